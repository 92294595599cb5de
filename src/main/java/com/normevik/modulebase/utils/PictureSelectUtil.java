/*
 * Picks a picture for an avatar or a QR code: from the gallery or the camera, optionally cropped
 * to a square by the system crop screen, then handed to the callback as a Uri. The requests run
 * through a small headless fragment added to the caller's screen, which receives the results.
 */
package com.normevik.modulebase.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class PictureSelectUtil {

    private static final String TAG = "PictureSelectFragment";

    private final FragmentManager fragmentManager;
    private final Context context;
    private boolean camera = false;
    private boolean crop = false;
    private OnCallback callback;

    private PictureSelectUtil(Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    public static PictureSelectUtil with(FragmentActivity activity) {
        return new PictureSelectUtil(activity, activity.getSupportFragmentManager());
    }

    public static PictureSelectUtil with(Fragment fragment) {
        return new PictureSelectUtil(fragment.requireContext(), fragment.getChildFragmentManager());
    }

    public PictureSelectUtil gallery() {
        camera = false;
        return this;
    }

    public PictureSelectUtil camera() {
        camera = true;
        return this;
    }

    /** Crops the picture to a square before it is handed on. */
    public PictureSelectUtil crop() {
        crop = true;
        return this;
    }

    public PictureSelectUtil setCallback(OnCallback callback) {
        this.callback = callback;
        return this;
    }

    /** Opens the gallery or the camera. */
    public void select() {
        SelectFragment fragment = new SelectFragment();
        fragment.camera = camera;
        fragment.crop = crop;
        fragment.callback = callback;
        fragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    /** A file path for the picture: its own path when it has one, else a copy in the cache. */
    public static String getFileFromMediaUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).canRead()) {
                    return path;
                }
            }
        } catch (Exception ignored) {
            // Not a media-store Uri: copied below.
        }
        File copy = new File(context.getCacheDir(), "picture_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            return copy.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    public static Bitmap getBitmapByUri(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    public interface OnCallback {
        void onCallback(Uri uri);
    }

    /** Headless fragment that starts the picker and the crop screen and takes their results. */
    public static class SelectFragment extends Fragment {
        private static final int REQUEST_PICK = 1;
        private static final int REQUEST_CROP = 2;
        boolean camera;
        boolean crop;
        OnCallback callback;
        private Uri cameraUri;
        private Uri cropUri;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) {
                // Recreated without its caller: nothing to deliver to.
                finish();
                return;
            }
            Intent intent;
            if (camera) {
                File file = new File(requireContext().getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
                cameraUri = FileProvider.getUriForFile(requireContext(), requireContext().getPackageName() + ".fileProvider", file);
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else {
                intent = new Intent(Intent.ACTION_PICK);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            }
            try {
                startActivityForResult(intent, REQUEST_PICK);
            } catch (ActivityNotFoundException e) {
                finish();
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (resultCode != Activity.RESULT_OK) {
                finish();
                return;
            }
            if (requestCode == REQUEST_PICK) {
                Uri picked = camera ? cameraUri : (data == null ? null : data.getData());
                if (picked != null && crop && startCrop(picked)) {
                    return;
                }
                deliver(picked);
            } else if (requestCode == REQUEST_CROP) {
                deliver(cropUri);
            }
        }

        private boolean startCrop(Uri source) {
            File file = new File(requireContext().getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
            cropUri = FileProvider.getUriForFile(requireContext(), requireContext().getPackageName() + ".fileProvider", file);
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(source, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 300);
            intent.putExtra("outputY", 300);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            try {
                startActivityForResult(intent, REQUEST_CROP);
                return true;
            } catch (ActivityNotFoundException e) {
                // No crop screen on this phone: the picture goes on uncropped.
                return false;
            }
        }

        private void deliver(Uri uri) {
            if (uri != null) {
                callback.onCallback(uri);
            }
            finish();
        }

        private void finish() {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
