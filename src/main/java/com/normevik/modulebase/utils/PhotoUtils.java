/*
 * Crop and copy steps of the avatar flow (ChageAvatarUtils): the system crop screen for a square
 * picture of the given size, written to a Uri or a file path, and copying the result to a file.
 */
package com.normevik.modulebase.utils;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class PhotoUtils {

    /** Crops source to a size x size square written to output. */
    public static Intent startPhotoZoom(Uri source, Uri output, int size) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", size);
        intent.putExtra("outputY", size);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        // The grant flags reach only the data and clip Uris, so the output goes in the clip too.
        intent.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, output));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    /** The same, written to the file at outputPath, which the crop screen gets as a content Uri. */
    public static Intent startPhotoZoom(Context context, Uri source, String outputPath, int size) {
        return startPhotoZoom(source, FileProvider7.getUriForFile(context, new File(outputPath)), size);
    }

    /**
     * Copies the picture at uri to the file at path; returns path, or null when it can't be read
     * or written. The picture is read whole before path is opened, as uri may name that same file.
     */
    public static String CopyImageToCatch(Context context, Uri uri, String path) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream picture = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                picture.write(buffer, 0, read);
            }
            try (OutputStream out = new FileOutputStream(path)) {
                picture.writeTo(out);
            }
            return path;
        } catch (Exception e) {
            return null;
        }
    }
}
