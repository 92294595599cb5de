package com.normevik.modulebase.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.normevik.modulebase.R;

/**
 * Shows a user's avatar (a URL of the app's image server) as a circle, with the default avatar
 * while it loads and when it can't be had.
 */
public class AvatarUtils {

    public static void showDefaultImgWithCache(Context context, ImageView imageView, String url) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.morego_default_avatar)
                .error(R.mipmap.morego_default_avatar)
                .circleCrop();
        Glide.with(context.getApplicationContext()).load(url).apply(options).into(imageView);
    }

    /**
     * Without the fade-in, so that reloading the same avatar doesn't flash.
     *
     * @param size the avatar's edge in pixels, its corners rounded to a circle
     */
    public static void showAvatarNoFlash(Context context, ImageView imageView, int size, String url) {
        GlideShowImgUtil.showRoundImgNoflash(context, R.mipmap.morego_default_avatar, url, imageView, size / 2);
    }
}
