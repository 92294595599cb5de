/*
 * Builds the system share sheet for a file (a record, a log) or a picture (the fall-alert QR
 * code). Files are handed out through the app's FileProvider ("<package>.fileProvider").
 */
package com.normevik.modulebase.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SystemShareUtils {

    /**
     * @param text  text sent along, may be ""
     * @param title title of the chooser
     * @param path  the file to share
     */
    public static Intent getSystemShare(Context context, String text, String title, String path) {
        File file = new File(path);
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type == null ? "*/*" : type);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        if (text != null && !text.isEmpty()) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, title);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return chooser;
    }

    /** Saves the picture as a PNG in the cache and shares it; null when it can't be written. */
    public static Intent getSystemShare(Context context, Bitmap bitmap) {
        File file = new File(context.getCacheDir(), "share_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return null;
        }
        return getSystemShare(context, "", "", file.getAbsolutePath());
    }
}
