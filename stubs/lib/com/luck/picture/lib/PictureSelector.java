// Stand-in for PictureSelector 2.x (not the library's code), written from the app's calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picking media is done by the device: {@link PictureSelectionModel#forResult(int)} starts
 * ACTION_GET_CONTENT for "image/*" for result, from the activity or fragment given to create().
 * The result comes back to that caller's onActivityResult, and {@link #obtainMultipleResult(Intent)}
 * turns its Uri(s) (getData() or ClipData) into LocalMedia whose paths name a local copy in the
 * app's cache (file: Uris are used in place).
 */
public final class PictureSelector {

    private static Context appContext;

    final Activity activity;
    final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        Context c = activity != null ? activity : fragment.requireContext();
        appContext = c.getApplicationContext();
    }

    public static PictureSelector create(@NonNull Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(@NonNull Fragment fragment) {
        return new PictureSelector(null, fragment);
    }

    /** mimeType from PictureMimeType (only ofImage() is known). */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType);
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) return result;
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) uris.add(clip.getItemAt(i).getUri());
            }
        }
        if (uris.isEmpty() && data.getData() != null) uris.add(data.getData());
        for (int i = 0; i < uris.size(); i++) {
            Uri uri = uris.get(i);
            String mime = typeOf(uri);
            String path = localPath(uri, mime, i);
            if (path != null) result.add(new LocalMedia(path, path, path, mime != null ? mime : "image/*"));
        }
        return result;
    }

    private static String typeOf(Uri uri) {
        try {
            return appContext != null ? appContext.getContentResolver().getType(uri) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String localPath(Uri uri, String mime, int index) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) return uri.getPath();
        if (appContext == null) return null;
        String ext = mime != null ? MimeTypeMap.getSingleton().getExtensionFromMimeType(mime) : null;
        File out = new File(PictureFileUtils.cacheDir(appContext),
                "IMG_" + System.currentTimeMillis() + "_" + index + "." + (ext != null ? ext : "jpg"));
        try (InputStream in = appContext.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) return null;
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) os.write(buf, 0, n);
            return out.getAbsolutePath();
        } catch (Exception e) {
            Log.w("PictureSelector", "cannot copy " + uri, e);
            out.delete();
            return null;
        }
    }
}
