/*
 * Wraps Glide loading into ImageViews with fixed placeholder, cache and rounding settings, and
 * adds bitmap download, disk preload and a per-type JPEG store under the app files dir. Most
 * loaders sign requests with ObjectKey(key). Glide folds the signature into its cache keys, so
 * assigning a new key makes signed loads miss their old entries and fetch again, while unsigned
 * loaders keep theirs. Requests mostly use the application context, so they are not tied to an
 * Activity lifecycle; showGifImgOnce and urlToBitmap use the given context instead.
 */
package com.normevik.modulebase.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.normevik.modulebase.BaseApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutionException;

public class GlideShowImgUtil {

    /**
     * Public and mutable, starting at 1. Every request built after a change uses new cache keys
     * for signed loads.
     */
    public static long key = 1;

    /**
     * 圆角图片(不缓存)
     *
     * @param context
     * @param defaultImg 默认图片
     * @param url        图片对应url
     * @param imageView  imageView
     */
    public static void showRoundImgNoCache(final Context context, int defaultImg, String url, ImageView imageView, int roundRadius) {
        // Skips both the memory and the disk cache, so every call reloads url. roundRadius is the
        // radius given to GlideRoundTransform.
        RequestOptions options = new RequestOptions()
                //占位符
                .placeholder(defaultImg)
                //不缓存到内存级别
                .skipMemoryCache(true)
                //不缓存资源
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                //设置图片圆角角度
                .transform(new GlideRoundTransform(context, roundRadius));

        Glide.with(context.getApplicationContext()).load(url).apply(options).into(imageView);
    }

    /**
     * 圆角图片(缓存)
     *
     * @param context
     * @param defaultImg  默认图片
     * @param url         图片对应url
     * @param imageView   imageView
     * @param roundRadius 设置图片圆角角度
     */
    public static void showRoundImg(final Context context, int defaultImg, String url, ImageView imageView, int roundRadius) {
        // Caches the transformed result on disk as RESOURCE and in memory, keyed with the current
        // signature.
        RequestOptions options = new RequestOptions()
                //占位符
                .placeholder(defaultImg)
                .signature(new ObjectKey(key))
                //缓存
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .skipMemoryCache(false)
                //设置图片圆角角度
                .transform(new GlideRoundTransform(context, roundRadius));

        Glide.with(context.getApplicationContext()).load(url).apply(options).into(imageView);
    }

    /**
     * 圆角图片(缓存)
     *
     * @param context
     * @param defaultImg  默认图片
     * @param url         图片对应url
     * @param imageView   imageView
     * @param roundRadius 设置图片圆角角度
     */
    public static void showRoundImgNoflash(final Context context, int defaultImg, String url, ImageView imageView, int roundRadius) {
        // Same caching and signature as showRoundImg, but with no placeholder and with Glide's
        // RoundedCorners instead of GlideRoundTransform.
        RequestOptions options = new RequestOptions()
                .signature(new ObjectKey(key))
                //缓存
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .skipMemoryCache(false)
                //设置图片圆角角度
                .transform(new RoundedCorners(roundRadius));

        Glide.with(context.getApplicationContext()).load(url).apply(options).into(imageView);
    }

    /**
     * 圆角图片
     *
     * @param context
     * @param defaultImg        默认图片
     * @param url        图片对应url
     * @param imageView   imageView
     * @param roundRadius 设置图片圆角角度
     */
    public static void showAngleImgNoFlash(final Context context, int defaultImg, String url, ImageView imageView, int roundRadius) {
        // Same as showRoundImgNoflash, except defaultImg is shown while loading.
        RequestOptions options = new RequestOptions()
                //占位符
                .placeholder(defaultImg)
                .signature(new ObjectKey(key))
                //缓存
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .skipMemoryCache(false)
                //设置图片圆角角度
                .transform(new RoundedCorners(roundRadius));

        Glide.with(context.getApplicationContext()).load(url).apply(options).into(imageView);
    }

    /**
     * 普通Img
     *
     * @param context
     * @param defaultImg 默认图片
     * @param url        图片对应url
     * @param imageView  imageView
     */
    public static void showDefaultImg(final Context context, int defaultImg, String url, ImageView imageView) {
        // The two wrappers differ only in flag: true signs with key, while false, used by
        // showDefaultImgDevice, keeps device images cached across key changes.
        showDefaultImg(context, defaultImg, url, imageView, true);
    }

    public static void showDefaultImgDevice(final Context context, int defaultImg, String url, ImageView imageView) {
        showDefaultImg(context, defaultImg, url, imageView, false);
    }


    /**
     * 普通Img,可选是否使用缓存的key
     *
     * @param context
     * @param defaultImg 默认图片
     * @param url        图片对应url
     * @param imageView  imageView
     * @param flag       是否设置修改时间
     */
    public static void showDefaultImg(final Context context, int defaultImg, String url, ImageView imageView, boolean flag) {
        RequestOptions options;
        // Both branches cache the decoded result on disk as RESOURCE. Only the flag-true branch
        // adds the key signature, so the unsigned one reuses earlier cached copies of the same
        // url.
        if (flag) {
            options = new RequestOptions()
                    .signature(new ObjectKey(key))
                    //占位符
                    .placeholder(defaultImg)
                    //缓存
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        } else {
            options = new RequestOptions()
                    //占位符
                    .placeholder(defaultImg)
                    //缓存
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        }

        Glide.with(context.getApplicationContext()).load(url).apply(options).into(imageView);
    }

    public static void showDefaultImgWithCache(final Context context, int defaultImg, int errDefaultImg, String url, ImageView imageView) {
        // errDefaultImg is shown if the load fails. circleCrop is set on the builder after
        // apply(options), and the result is cropped to a circle.
        RequestOptions options = new RequestOptions()
                .signature(new ObjectKey(key))
                //占位符
                .placeholder(defaultImg)
                .error(errDefaultImg)
                .centerInside()
                //缓存
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        Glide.with(context.getApplicationContext()).load(url).apply(options).circleCrop().into(imageView);
    }

    /**
     * 设置默认图片和占位位图片+机型的修改时间(防止闪一下)
     *
     * @param context
     * @param defaultImg
     * @param data
     * @param imageView
     */
    public static void showDefaultImg(final Context context, int defaultImg, Integer data, ImageView imageView) {
        // Loads a resource id given as an Integer, signed with key, using Glide's default disk
        // strategy since none is set.
        RequestOptions options = new RequestOptions()
                .signature(new ObjectKey(key))
                //占位符
                .placeholder(defaultImg);
        Glide.with(context.getApplicationContext()).load(data).apply(options).into(imageView);
    }

    /**
     * 设置默认图片+机型的修改时间(防止闪一下)
     *
     * @param context
     * @param resourceId
     * @param imageView
     */
    public static void showDefaultImg(final Context context, int resourceId, ImageView imageView) {
        // Signed load of a resource id with no placeholder. showGifImgOnce uses it to put the
        // static image back once the animation ends.
        RequestOptions options = new RequestOptions()
                .signature(new ObjectKey(key))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context.getApplicationContext()).load(resourceId).apply(options).into(imageView);
    }

    /**
     * 不缓存的图片
     *
     * @param context
     * @param defaultImg
     * @param data
     * @param imageView
     */
    public static void showDefaultImgNoCache(final Context context, int defaultImg, String data, ImageView imageView) {
        // Like showRoundImgNoCache without rounding: nothing is cached in memory or on disk, so
        // data is fetched on every call.
        RequestOptions options = new RequestOptions()
                //占位符
                .placeholder(defaultImg)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(context.getApplicationContext()).load(data).apply(options).into(imageView);

    }


    /**
     * gif动画（只播放一次）
     *
     * @param resourceId
     * @param defaultImg
     * @param imageView
     */
    public static void showGifImgOnce(Context context, int resourceId, final int defaultImg, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                //占位符
                .placeholder(defaultImg)
                .skipMemoryCache(true);
        // Uses the given context rather than the application context, so this request follows that
        // context's lifecycle.
        Glide.with(context)
                .asGif()
                .apply(options)
                .load(resourceId)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (resource != null) {
                            // setLoopCount(1) plays the GIF once. When it ends, the callback loads
                            // defaultImg through the three-argument showDefaultImg, so the view
                            // rests on a static image.
                            resource.setLoopCount(1);
                            resource.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                                @Override
                                public void onAnimationEnd(Drawable drawable) {
                                    showDefaultImg(context, defaultImg, imageView);
                                }
                            });
                        }
                        // Returning false from both listener methods lets Glide go on to set the
                        // drawable or error on imageView as usual.
                        return false;
                    }
                })
                .into(imageView);

    }

    /**
     * 图片下载回调
     */
    public interface onDownImgCallback<T> {
        void success(T bitmap);

    }


    /**
     * 图片转成Bitmap
     *
     * @param context   上下文
     * @param successCB 回调
     * @param url       图片地址
     */
    public static void downloadImg(Context context, String url, onDownImgCallback successCB) {
        // A null context returns without ever calling successCB.
        if (context == null) {
            return;
        }
        // One callback covers both outcomes: success(bitmap) when loaded and success(null) on
        // failure. Implementations must therefore handle null.
        Glide.with(context.getApplicationContext())
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@Nullable Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (successCB != null) {
                            successCB.success(resource);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        if (successCB != null) {
                            successCB.success(null);
                        }
                    }
                });
    }


    /**
     * 预加载图片
     */
    public static void prestrain(Context context, String imgUrl) {
        if (context == null) {
            return;
        }
        // skipMemoryCache together with DiskCacheStrategy.ALL fills only the disk cache. preload
        // fetches with no view attached, under an unsigned cache key.
        RequestOptions options = new RequestOptions()
                //不缓存到内存
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL);//缓存
        Glide.with(context.getApplicationContext()).load(imgUrl).apply(options).preload();
    }

    /*-------------------------------------做好了头像在APP里面的存储--------------------------------*/
    private static String url = BaseApplication.getInstance().getFilesDir().getPath() + File.separator + "customer";

    /**
     * Writes bmp to <files dir>/customer/<path>.jpg, the naming read by urlToBitmap,
     * getUrlFilepath and fileisexit. The static url is computed at class load from
     * BaseApplication.getInstance(), so the application object must exist first. Returns early
     * unless external storage reports MEDIA_MOUNTED.
     */
    private static void copy(String path, Bitmap bmp) {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return;
        }
        ByteArrayOutputStream fos = new ByteArrayOutputStream();
        // The whole image is compressed to JPEG at quality 100 in memory, then written in one go.
        // FileOutputStream truncates, so an existing file is replaced from the start.
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        //把压缩后的数据转成字节数组
        byte[] byt1 = fos.toByteArray();
        // 创建自定义文件夹，判断是否有这个文件夹，如果没有则自动创建
        File file = new File(url);
        // mkdirs creates customer and any missing parent directories on first use.
        if (!file.exists()) {
            file.mkdirs();
        }

        File file1 = null;
        try {
            file1 = new File(url + File.separator + path + ".jpg");
            if (!file1.exists()) {
                //在指定的文件夹中创建文件
                file1.createNewFile();
            }
            FileOutputStream fos2 = new FileOutputStream(file1);
            fos2.write(byt1);
            fos2.close(); //关闭流
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 本地缓存的图片文件转bitmap
     */
    public static Bitmap urlToBitmap(Context context, String type_id) {
        Bitmap myBitmap = null;
        try {
            // submit().get() blocks until Glide decodes the file, so this must run off the main
            // thread, where Glide rejects the call. A missing or unreadable file surfaces as
            // ExecutionException, and null is returned.
            File file = new File(url + File.separator + type_id + ".jpg");
            myBitmap = Glide.with(context)
                    .asBitmap()
                    .load(file)
                    .submit()
                    .get();

        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        }
        return myBitmap;
    }

    /**
     * 获取文件
     *
     * @param type_id
     * @return
     */
    public static File getUrlFilepath(String type_id) {
        // Only builds the path <files dir>/customer/<type_id>.jpg; the file may not exist, which
        // fileisexit checks with the same rule.
        return new File(url + File.separator + type_id + ".jpg");
    }

    /**
     * 判断文件是否存在
     */
    public static boolean fileisexit(String type_id) {
        File file1 = new File(url + File.separator + type_id + ".jpg");
        return file1.exists();
    }

}
