// Stand-in for PictureSelector 2.x (not the library's code), written from the app's calls.
package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

public final class PictureFileUtils {

    private PictureFileUtils() {
    }

    /** The folder in the app's cache where picked media are copied. */
    public static File cacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "picture_selector");
        if (!dir.isDirectory()) dir.mkdirs();
        return dir;
    }

    /** Deletes the copies made for earlier selections. */
    public static void deleteCacheDirFile(Context context) {
        File[] files = cacheDir(context).listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isFile()) f.delete();
        }
    }
}
