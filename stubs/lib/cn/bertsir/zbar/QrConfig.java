// Stand-in for the zbar QR scanning library cn.bertsir.zbar (not the library's code), written from the app's calls.
package cn.bertsir.zbar;

/**
 * How a scan is asked for. The scan itself is done by a scanner app on the device (see
 * {@link QrManager}); the scan type and the description text go to it, the look-and-feel settings
 * are kept for it but a scanner app draws its own screen.
 */
public class QrConfig {
    /** Scan types: QR codes, barcodes, all, custom format. */
    public static final int TYPE_QRCODE = 1, TYPE_BARCODE = 2, TYPE_ALL = 3, TYPE_CUSTOM = 4;

    String desText = "";
    boolean showDes = true;
    boolean showLight = true;
    boolean showTitle = true;
    boolean showAlbum = true;
    boolean needCrop;
    int cornerColor;
    int lineColor;
    int lineSpeed;
    int scanType = TYPE_QRCODE;
    int scanViewType;
    int customBarcodeFormat;
    boolean playSound = true;
    int dingPath;
    boolean onlyCenter;
    String titleText = "";
    int titleBackgroundColor;
    int titleTextColor;
    boolean showZoom;
    boolean autoZoom;
    int screenOrientation;

    public static class Builder {
        private final QrConfig c = new QrConfig();

        /** Text shown under the viewfinder. */
        public Builder setDesText(String text) {
            c.desText = text;
            return this;
        }

        public Builder setShowDes(boolean show) {
            c.showDes = show;
            return this;
        }

        public Builder setShowLight(boolean show) {
            c.showLight = show;
            return this;
        }

        public Builder setShowTitle(boolean show) {
            c.showTitle = show;
            return this;
        }

        public Builder setShowAlbum(boolean show) {
            c.showAlbum = show;
            return this;
        }

        public Builder setNeedCrop(boolean crop) {
            c.needCrop = crop;
            return this;
        }

        public Builder setCornerColor(int color) {
            c.cornerColor = color;
            return this;
        }

        public Builder setLineColor(int color) {
            c.lineColor = color;
            return this;
        }

        public Builder setLineSpeed(int speed) {
            c.lineSpeed = speed;
            return this;
        }

        /** One of TYPE_QRCODE, TYPE_BARCODE, TYPE_ALL, TYPE_CUSTOM. */
        public Builder setScanType(int type) {
            c.scanType = type;
            return this;
        }

        public Builder setScanViewType(int type) {
            c.scanViewType = type;
            return this;
        }

        public Builder setCustombarcodeformat(int format) {
            c.customBarcodeFormat = format;
            return this;
        }

        public Builder setPlaySound(boolean play) {
            c.playSound = play;
            return this;
        }

        /** A raw resource to play on success. */
        public Builder setDingPath(int rawRes) {
            c.dingPath = rawRes;
            return this;
        }

        public Builder setIsOnlyCenter(boolean onlyCenter) {
            c.onlyCenter = onlyCenter;
            return this;
        }

        public Builder setTitleText(String text) {
            c.titleText = text;
            return this;
        }

        public Builder setTitleBackgroudColor(int color) {
            c.titleBackgroundColor = color;
            return this;
        }

        public Builder setTitleTextColor(int color) {
            c.titleTextColor = color;
            return this;
        }

        public Builder setShowZoom(boolean show) {
            c.showZoom = show;
            return this;
        }

        public Builder setAutoZoom(boolean auto) {
            c.autoZoom = auto;
            return this;
        }

        /** 0 landscape, 1 portrait. */
        public Builder setScreenOrientation(int orientation) {
            c.screenOrientation = orientation;
            return this;
        }

        public QrConfig create() {
            return c;
        }
    }
}
