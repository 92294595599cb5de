/*
 * Runs the avatar change flow for an Activity or a Fragment host. ShowDialog offers the gallery or
 * the camera, and the chosen image is cropped at size 160 through PhotoUtils. The crop is then
 * copied to a file and uploaded with OssUploadFilesUtils, and the stored name is handed to
 * ChangeListener.onSuccess. Camera and crop are started with startActivityForResult on whichever
 * host was given. So the host must forward its results to onActivityResult, and call
 * onPermissionsOk if it handles permission results itself. Every step shares one file, mImagePath,
 * and its Uri photoOutputUri, both fixed in the constructor.
 */
package com.normevik.modulebase.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.solretro.modulepermission.permission.CheckCameraPermissionUtils;
import com.solretro.modulepermission.permission.OnPermissionListener;
import com.normevik.httplib.oss.OssUploadFilesUtils;
import com.normevik.modulebase.R;
import com.normevik.modulebase.dialog.HintDataDialog;
import com.normevik.modulebase.dialog.LoadingIosDialogFragment;
import com.normevik.modulebase.dialog.MyToast;
import com.normevik.modulebase.dialog.OpenPhotoDialog;

import java.io.File;

public class ChageAvatarUtils {

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult, so each step
     * needs a distinct value. PERMISSIONCAMERA is matched only in onPermissionsOk.
     */
    private final int CAMERA_RETURN = 2;
    private final int CROP_RETURN = 4;
    private final int PERMISSIONCAMERA = 2000;
    /**
     * Path of photo.jpg in the external cache dir. The camera, the crop below API 30 and the copy
     * all use this one file, so each new flow overwrites the last.
     */
    private String mImagePath;
    private AppCompatActivity context;
    /**
     * Uri of that same file. It is given to the camera as EXTRA_OUTPUT and, on API 30 and up, to
     * the crop as its output.
     */
    private Uri photoOutputUri;
    private ChangeListener changeListener;
    private OssUploadFilesUtils ossUploadHttpUtils;
    /**
     * Name from newImagePath for the upload in progress; this is the value onSuccess reports.
     */
    private String mPhoto="";
    private OpenPhotoDialog mOpenPhotoDialog;
    /**
     * Non-null only when built from a Fragment. Launches then go through the Fragment, so results
     * arrive in its onActivityResult.
     */
    private Fragment fragment;
    private LoadingIosDialogFragment mDialogFragment;
    private HintDataDialog mHintDataDialog;

    public ChageAvatarUtils(AppCompatActivity context, ChangeListener changeListener) {
        this.context = context;
        this.changeListener = changeListener;
        mImagePath = context.getExternalCacheDir() + "/photo.jpg";
        File outputImage = new File(mImagePath);
        try {
            // On API 30 and up, the Uri comes from a MediaStore insert of an image row whose DATA
            // column points at mImagePath. Below that, FileProvider7 builds it from the File.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DATA, outputImage.getAbsolutePath());
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, outputImage.getName());
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                photoOutputUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            } else {
                photoOutputUri = FileProvider7.getUriForFile(context, outputImage);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If a branch throws before a Uri is set, this falls back to FileProvider with the
            // authority package name plus ".fileProvider". That authority must match a provider in
            // the manifest, or getUriForFile throws here too.
            if (photoOutputUri == null) {
                photoOutputUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", outputImage);
            }

        }
    }

    public ChageAvatarUtils(Fragment fragment, ChangeListener changeListener) {
        this.fragment = fragment;
        // The Fragment must already be attached to an AppCompatActivity, because getActivity is
        // cast and used at once for the cache dir. Uri selection and fallback below match the
        // Activity constructor.
        this.context = (AppCompatActivity) fragment.getActivity();
        this.changeListener = changeListener;
        mImagePath = context.getExternalCacheDir() + "/photo.jpg";
        File outputImage = new File(mImagePath);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DATA, outputImage.getAbsolutePath());
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, outputImage.getName());
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                photoOutputUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            } else {
                photoOutputUri = FileProvider7.getUriForFile(context, outputImage);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (photoOutputUri == null) {
                photoOutputUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", outputImage);
            }
        }
    }

    //显示选择弹框
    public void ShowDialog() {
        // The chooser is built once and reused; each branch dismisses it after starting its work.
        if (mOpenPhotoDialog == null) {
            mOpenPhotoDialog = new OpenPhotoDialog(context, new OpenPhotoDialog.DialogListener() {
                @Override
                public void onCancelListener(View view) {
                    mOpenPhotoDialog.dismiss();
                }

                @Override
                public void onOpenPhotoListener(View view) {
                    openPhoto();
                    mOpenPhotoDialog.dismiss();
                }

                @Override
                public void onOpenCameraListener(View view) {
                    initPermissionsCamera();
                    mOpenPhotoDialog.dismiss();
                }
            });
        }
        mOpenPhotoDialog.show();
        // Deletes any photo.jpg left from an earlier flow each time the chooser opens, so the
        // camera or crop writes into a fresh file.
        File file = new File(mImagePath);
        if (file.exists()) {
            file.delete();
        }
    }

    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The camera writes the full image to photoOutputUri, which onActivityResult reads next,
        // so no image data is expected in the result Intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoOutputUri);
        if (fragment != null) {
            fragment.startActivityForResult(intent, CAMERA_RETURN);
        } else {
            context.startActivityForResult(intent, CAMERA_RETURN);
        }
    }

    private void openPhoto() {
        if (fragment != null) {
            SystemImagePicker.pickImage(fragment, new SystemImagePicker.OnImagePickedListener() {
                @Override
                public void onImagePicked(Uri uri) {
                    if (uri != null) {
                        // A null Uri from the picker ends the flow with no crop. A picked image
                        // goes straight to the crop at size 160.
                        startPhotoZoom(uri, 160);
                    }
                }
            });
        } else {
            SystemImagePicker.pickImage(context, new SystemImagePicker.OnImagePickedListener() {
                @Override
                public void onImagePicked(Uri uri) {
                    if (uri != null) {
                        startPhotoZoom(uri, 160);
                    }
                }
            });
        }
    }


    private void startPhotoZoom(Uri uri, int size) {
        Intent intent;
        // The crop output is photoOutputUri on API 30 and up, or the path mImagePath below. Both
        // name the same photo.jpg that onActivityResult copies afterwards.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            intent = PhotoUtils.startPhotoZoom(uri, photoOutputUri, size);
        } else {
            intent = PhotoUtils.startPhotoZoom(context, uri, mImagePath, size);
        }
        if (fragment != null) {
            fragment.startActivityForResult(intent, CROP_RETURN);
        } else {
            context.startActivityForResult(intent, CROP_RETURN);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK and other request codes are ignored, so a host can forward
        // every result here. A camera result leads to a crop of photoOutputUri, and a crop result
        // leads to spinner, copy and upload.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case CAMERA_RETURN://相机
                startPhotoZoom(photoOutputUri, 160);
                break;
            case CROP_RETURN://裁剪
                // The spinner goes up before the copy because the upload finishes on a callback.
                // Every exit of updataAiLiyun dismisses it.
                showLoading();
                String path = PhotoUtils.CopyImageToCatch(context, photoOutputUri, mImagePath);
                updataAiLiyun(path);
                break;
        }
    }

    /**
     * 上传到阿里云OSS
     */
    private void updataAiLiyun(String mImagePath) {
        // The parameter shadows the mImagePath field. The upload name is drawn into mPhoto before
        // the empty check. An empty path hides the spinner, and a failed upload shows
        // upload_failed_tips; both report changeListener.onFailed.
        if (ossUploadHttpUtils == null) {
            ossUploadHttpUtils = new OssUploadFilesUtils();
        }
        mPhoto = ossUploadHttpUtils.newImagePath();
        if(TextUtils.isEmpty(mImagePath)){
            dismissLoading();
            changeListener.onFailed();
            return;
        }
        ossUploadHttpUtils.upAvatarOss(context, mPhoto, mImagePath, new OssUploadFilesUtils.OnOssListener() {
            @Override
            public void onSuccess(PutObjectRequest request) {
                changeListener.onSuccess(mPhoto);
                dismissLoading();
            }

            @Override
            public void onFailed(PutObjectRequest request, String msg) {
                MyToast.makeText(context, R.string.upload_failed_tips, Toast.LENGTH_SHORT);
                dismissLoading();
                changeListener.onFailed();
            }

            @Override
            public void onUploading(long currentSize, long totalSize) {

            }
        });
    }

    private void initPermissionsCamera() {
        // A missing camera permission is requested, and the camera opens from the success
        // callback; no other outcome is handled. The extra dismiss is harmless because the
        // chooser's listener has already dismissed it.
        if (!CheckCameraPermissionUtils.checkPermissionIsOk(context)) {
            CheckCameraPermissionUtils checkPermissionCameraUtils = new CheckCameraPermissionUtils(context);
            checkPermissionCameraUtils.checkPermissions(new OnPermissionListener() {
                @Override
                public void onPermissionsSuccess(String[] permissions) {
                    openCamera();
                    if (mOpenPhotoDialog != null) {
                        mOpenPhotoDialog.dismiss();
                    }
                }
            });
        } else {
            openCamera();
            if (mOpenPhotoDialog != null) {
                mOpenPhotoDialog.dismiss();
            }
        }
    }

    /**
     * Entry for hosts that route permission results themselves. PERMISSIONCAMERA (2000) opens the
     * camera, and other codes are ignored.
     */
    public void onPermissionsOk(int requestcode) {
        switch (requestcode) {
            case PERMISSIONCAMERA://相机
                openCamera();
                if (mOpenPhotoDialog != null) {
                    mOpenPhotoDialog.dismiss();
                }
                break;
        }
    }


    public interface ChangeListener {
        void onSuccess(String photo);
        void onFailed();
    }

    /**
     * Reuses one LoadingIosDialogFragment. Exceptions from show are printed and swallowed, so the
     * flow carries on without a spinner.
     */
    private void showLoading() {
        try {
            if (mDialogFragment == null) {
                mDialogFragment = new LoadingIosDialogFragment();
            }
            mDialogFragment.show(context.getSupportFragmentManager());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dismissLoading() {
        try {
            // isShow keeps dismiss from running on a dialog that never appeared, for example after
            // showLoading threw.
            if (mDialogFragment != null && mDialogFragment.isShow()) {
                mDialogFragment.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
