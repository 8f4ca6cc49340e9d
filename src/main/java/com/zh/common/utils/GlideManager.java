package com.zh.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loading with Glide 4. Calls with a null context or for a screen that is already gone
 * are ignored.
 */
public class GlideManager {

    /**
     * Loads the image at url, cropped to fill the view.
     */
    public static void loadUrl(Context context, String url, ImageView imageView) {
        if (!canLoad(context, imageView)) {
            return;
        }
        Glide.with(context).load(url)
                .apply(new RequestOptions().centerCrop())
                .into(imageView);
    }

    /**
     * Like loadUrl, with a placeholder while loading and an error image.
     */
    public static void loadUrl(Context context, String url, ImageView imageView, int placeholder, int error) {
        if (!canLoad(context, imageView)) {
            return;
        }
        Glide.with(context).load(url)
                .apply(new RequestOptions().centerCrop().placeholder(placeholder).error(error))
                .into(imageView);
    }

    /**
     * Loads a large picture (e.g. a cover), shown whole inside the view.
     */
    public static void loadUrlBig(Context context, String url, ImageView imageView) {
        if (!canLoad(context, imageView)) {
            return;
        }
        Glide.with(context).load(url)
                .apply(new RequestOptions().fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(imageView);
    }

    /**
     * Loads an avatar from a URL, showing defaultAvatar while loading, on error or without URL.
     */
    public static void loadAvatarUrl(Context context, String url, ImageView imageView, int defaultAvatar) {
        if (!canLoad(context, imageView)) {
            return;
        }
        Glide.with(context).load(url)
                .apply(avatarOptions().placeholder(defaultAvatar).error(defaultAvatar).fallback(defaultAvatar))
                .into(imageView);
    }

    /**
     * Shows an avatar from a resource.
     */
    public static void loadAvatarUrl(Context context, int resId, ImageView imageView) {
        if (!canLoad(context, imageView)) {
            return;
        }
        Glide.with(context).load(resId)
                .apply(avatarOptions())
                .into(imageView);
    }

    /**
     * Shows an avatar from a local file path (or URL), read fresh each time.
     */
    public static void loadAvatarUrl(Context context, String path, ImageView imageView) {
        if (!canLoad(context, imageView)) {
            return;
        }
        Glide.with(context).load(path)
                .apply(avatarOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(imageView);
    }

    /**
     * Avatars go into round views (CircleImageView), which do not support Glide's cross-fade.
     */
    private static RequestOptions avatarOptions() {
        return new RequestOptions().centerCrop().dontAnimate();
    }

    private static boolean canLoad(Context context, ImageView imageView) {
        if (context == null || imageView == null) {
            return false;
        }
        Context base = context;
        while (base instanceof ContextWrapper && !(base instanceof Activity)) {
            Context next = ((ContextWrapper) base).getBaseContext();
            if (next == null || next == base) {
                break;
            }
            base = next;
        }
        if (base instanceof Activity) {
            Activity activity = (Activity) base;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
