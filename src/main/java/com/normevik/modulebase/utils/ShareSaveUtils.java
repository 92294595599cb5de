package com.normevik.modulebase.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ScrollView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 分享view保存为图片
 */
public class ShareSaveUtils {
    /**
     * Callback used by the save methods; each method calls onSuccess only after its output stream
     * has been flushed and closed.
     */
    public interface OnSaveListener {
        void onSuccess();

        void onFailure();
    }

    /**
     * 获取指定View截图
     */
    public static Bitmap screenshotView(View view) {
        // Height of the bitmap to create: for a ScrollView it is the sum of its children's
        // heights, so content scrolled out of sight is included; for other views it is their
        // laid-out height.
        int h = 0;
        if (view instanceof ScrollView) {
            ScrollView sv = (ScrollView) view;
            //ScollView高度 = 该ScollView子view的高度累加
            for (int i = 0; i < sv.getChildCount(); i++) {
                h += sv.getChildAt(i).getHeight();
            }
        } else {
            h += view.getHeight();
        }
        // RGB_565 has no alpha channel, so transparent areas of the view come out opaque in the
        // bitmap. A width or height of 0 makes createBitmap throw.
        Bitmap b = Bitmap.createBitmap(view.getWidth(), h, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(b);
        view.draw(canvas);
        return b;
    }

    /**
     * 将图片压缩到100kB以内
     *
     * @param bitmap 要压缩的图片
     * @return 压缩后的图片
     */
    public static Bitmap compressImage(Bitmap bitmap) {
        //质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The first pass at quality 100 only measures the size; its bytes are kept if they are
        // already 100 KB or less.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // Quality for the next pass. The first loop pass still compresses at 100, then it drops by
        // 10 each time: 100, 90, 80, and so on.
        int options = 100;

        //图片大于100kB时循环降低质量压缩
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) {
            //重置baos即让下一次的写入覆盖之前的内容
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);//质量压缩到原来的options%
            // The loop stops once the integer KB count is 100 or less, e.g. 102,399 bytes gives 99
            // KB and ends the loop.
            options -= 10;
        }

        //生成压缩后的图片
        return BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, null);
    }

    /**
     * 将bitmap保存在本地
     */
    public static String savePic(Bitmap shareBitmap, String savePath, ShareSaveUtils.OnSaveListener onSaveListener) {
        // Builds timestamped file names in the form year-month-day_hour-minute-second; Locale.US
        // keeps the digits ASCII.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US);
        File file = new File(savePath);
        // mkdir creates only the last directory level; if a parent is missing, the
        // FileOutputStream below throws and onFailure is called.
        if (!file.isDirectory()) {
            try {
                file.mkdir();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Concatenates the directory, the "AiLink_" prefix, the timestamp and ".jpg", so two saves
        // in the same second target the same name.
        String path = file + "/AiLink_" + sf.format(new Date()) + ".jpg";
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            shareBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
            // onSuccess runs only after the JPEG at quality 90 is written, flushed and closed.
            onSaveListener.onSuccess();
        } catch (FileNotFoundException e) {
            onSaveListener.onFailure();
            e.printStackTrace();
        } catch (IOException e) {
            onSaveListener.onFailure();
            e.printStackTrace();
        }
        // The built path is returned whether or not the write succeeded.
        return path;
    }

    /**
     * 保存bitmap到本地
     */
    public static void saveImageToGallery(Context context, Bitmap bitmap, ShareSaveUtils.OnSaveListener onSaveListener) {
        // Target folder "Alink" at the root of external storage, created with a single-level mkdir
        // if it is missing.
        File appDir = new File(Environment.getExternalStorageDirectory(), "Alink");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // The file name is the current time in milliseconds, e.g. 1700000000000.jpg.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            // onSuccess runs after the file is written; the catch blocks below print the
            // exception and call onFailure.
            onSaveListener.onSuccess();
        } catch (FileNotFoundException e) {
            onSaveListener.onFailure();
            e.printStackTrace();
        } catch (IOException e) {
            onSaveListener.onFailure();
            e.printStackTrace();
        }

        // 通知图库更新
        String inserted = null;
        try {
            // Also inserts the written file into the MediaStore image collection; this runs even
            // when the file write above failed.
            inserted = MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        if (inserted == null) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file)));
        }
    }

    public static void saveImage(Context context, String path, String fileName,
                                 Bitmap bitmap, ShareSaveUtils.OnSaveListener onSaveListener) {
        try {
            File file = new File(path, fileName);
            // On Q and later the image goes through a MediaStore insert; on earlier versions it is
            // written directly to path/fileName.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // MIME type is looked up from the file name's extension alone.
                String mimeType = getMimeType(file);
                // android Q及以上通过MediaStore保存到DCIM
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
                values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
                // RELATIVE_PATH places the new entry under the shared DCIM folder, not under the
                // given path.
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
                ContentResolver contentResolver = context.getContentResolver();
                Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                // If the insert returns no Uri nothing is written and onFailure is called.
                if (uri != null) {
                    OutputStream os = contentResolver.openOutputStream(uri);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                    os.flush();
                    os.close();
                    onSaveListener.onSuccess();
                } else {
                    onSaveListener.onFailure();
                }
            } else {
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
                onSaveListener.onSuccess();
            }
            // 通知图库更新
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file));
            context.sendBroadcast(mediaScanIntent);
        } catch (IOException e) {
            onSaveListener.onFailure();
            e.printStackTrace();
        }
    }

    /**
     * Uses the JDK file-name map, which returns null for an unknown extension; that null then goes
     * into the MediaStore values.
     */
    public static String getMimeType(File file) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentTypeFor = fileNameMap.getContentTypeFor(file.getName());

        return contentTypeFor;
    }


}
