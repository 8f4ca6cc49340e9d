// Stand-in for the zbar QR scanning library cn.bertsir.zbar (not the library's code), written from the app's calls.
package cn.bertsir.zbar;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.widget.Toast;

/**
 * Scanning is done by the device: {@link #startScan} starts the implicit intent
 * {@value #ACTION_SCAN} for result (from a headless fragment added to the activity), which scanner
 * apps answer with RESULT_OK and the text in the extra {@value #EXTRA_RESULT}. That text, and only
 * that, is handed to the callback; a cancelled or empty result calls nothing.
 */
public class QrManager {

    public static final String ACTION_SCAN = "com.google.zxing.client.android.SCAN";
    public static final String EXTRA_RESULT = "SCAN_RESULT";

    public interface OnScanResultCallback {
        void onScanSuccess(String result);
    }

    private static final QrManager INSTANCE = new QrManager();
    private QrConfig config = new QrConfig();

    public static QrManager getInstance() {
        return INSTANCE;
    }

    public QrManager init(QrConfig config) {
        if (config != null) this.config = config;
        return this;
    }

    public void startScan(Activity activity, OnScanResultCallback callback) {
        Intent intent = new Intent(ACTION_SCAN);
        if (config.scanType == QrConfig.TYPE_QRCODE) intent.putExtra("SCAN_MODE", "QR_CODE_MODE");
        else if (config.scanType == QrConfig.TYPE_BARCODE) intent.putExtra("SCAN_MODE", "ONE_D_MODE");
        if (config.showDes && config.desText != null) intent.putExtra("PROMPT_MESSAGE", config.desText);
        intent.putExtra("BEEP_ENABLED", config.playSound);

        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        ScanFragment fragment = (ScanFragment) fm.findFragmentByTag(ScanFragment.TAG);
        if (fragment == null) {
            fragment = new ScanFragment();
            fm.beginTransaction().add(fragment, ScanFragment.TAG).commitNowAllowingStateLoss();
        }
        fragment.scan(intent, callback);
    }

    /** Starts the scanner for result and takes its answer. */
    public static class ScanFragment extends Fragment {
        static final String TAG = "cn.bertsir.zbar.QrManager.scan";
        private static final int REQUEST_SCAN = 0x5c;
        private OnScanResultCallback callback;

        void scan(Intent intent, OnScanResultCallback callback) {
            this.callback = callback;
            try {
                startActivityForResult(intent, REQUEST_SCAN);
            } catch (ActivityNotFoundException e) {
                this.callback = null;
                Log.w("QrManager", "no scanner app answers " + ACTION_SCAN, e);
                Toast.makeText(getContext(), "No QR code scanner app is installed", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST_SCAN) return;
            OnScanResultCallback cb = callback;
            callback = null;
            if (cb == null || resultCode != Activity.RESULT_OK || data == null) return;
            String text = data.getStringExtra(EXTRA_RESULT);
            if (text != null && !text.isEmpty()) cb.onScanSuccess(text);
        }
    }
}
