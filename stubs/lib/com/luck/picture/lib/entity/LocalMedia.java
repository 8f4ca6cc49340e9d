// Stand-in for PictureSelector 2.x (not the library's code), written from the app's calls.
package com.luck.picture.lib.entity;

import java.io.Serializable;

/** One selected item: a readable local file (the picked content copied into the app's cache). */
public class LocalMedia implements Serializable {
    private final String path;
    private final String cutPath;
    private final String compressPath;
    private final String mimeType;

    public LocalMedia(String path, String cutPath, String compressPath, String mimeType) {
        this.path = path;
        this.cutPath = cutPath;
        this.compressPath = compressPath;
        this.mimeType = mimeType;
    }

    public String getPath() {
        return path;
    }

    /** The cropped file; this stand-in does not crop, so it is the local copy. */
    public String getCutPath() {
        return cutPath;
    }

    /** The compressed file; this stand-in does not recompress, so it is the local copy. */
    public String getCompressPath() {
        return compressPath;
    }

    @Override
    public String toString() {
        return "LocalMedia{" + path + ", " + mimeType + "}";
    }
}
