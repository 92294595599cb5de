/*
 * Scans a QR code either live from the camera or from a picture chosen in the gallery.
 * CaptureHelper is built in initView around the surface and viewfinder views, and it owns the
 * camera and decoding. The activity forwards its lifecycle to the helper and resumes the preview
 * only once camera permission is granted. Gallery images are turned into a Bitmap and handed to
 * the same helper's decodeQR.
 */
package com.solretro.deviceshare.ui.scan

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.SurfaceView
import android.view.View
import android.widget.ImageView
import com.solretro.deviceshare.R
import com.solretro.deviceshare.base.BaseActivity
import com.solretro.modulepermission.permission.CheckCameraPermissionUtils
import com.king.zxing.CaptureHelper
import com.king.zxing.OnCaptureCallback
import com.king.zxing.ViewfinderView
import com.normevik.modulebase.utils.PictureSelectUtil

class ScanCodeActivity : BaseActivity(), View.OnClickListener, OnCaptureCallback {

    /**
     * Nullable, so every lifecycle forward is a no-op if initView has not built the helper.
     */
    private var captureHelper: CaptureHelper? = null

    private lateinit var surfaceView: SurfaceView
    private lateinit var viewfinderView: ViewfinderView
    private lateinit var ivGallery: ImageView

    override fun getLayoutId(): Int {
        return R.layout.share_activity_scan
    }

    override fun getTitleText(): String {
        return getString(R.string.share_scan_code)
    }

    override fun initView() {
        super.initView()
        surfaceView = findViewById(R.id.surface_view)
        viewfinderView = findViewById(R.id.viewfinder_view)
        ivGallery = findViewById(R.id.iv_gallery)
        ivGallery.setOnClickListener(this)
        captureHelper = CaptureHelper(this, surfaceView, viewfinderView)
        captureHelper?.setOnCaptureCallback(this)
        // Called only after the helper is built and its callback set, since it works on the
        // surface and viewfinder views found above.
        captureHelper?.onCreate()
    }

    override fun initData() {
        // If permission is already granted, nothing happens here and onResume starts the preview.
        if (!hasCameraPermission()) {
            val permission = CheckCameraPermissionUtils(this)
            // Recreate so the camera preview starts once the permission result is in
            permission.checkPermissions {
                recreate()
            }
        }
    }

    override fun isLight(): Boolean {
        return true
    }

    private fun hasCameraPermission(): Boolean {
        return CheckCameraPermissionUtils.checkPermissionIsOk(this)
    }

    override fun onResume() {
        super.onResume()
        // Without permission the preview is not resumed, while onPause and onDestroy still forward
        // unconditionally.
        if (hasCameraPermission()) {
            captureHelper?.onResume()
        }
    }

    override fun onPause() {
        super.onPause()
        captureHelper?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        captureHelper?.onDestroy()
    }

    override fun onResultCallback(result: String?): Boolean {
        // Returning false leaves the scan result to CaptureHelper's own handling instead of
        // consuming it here.
        return false
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.iv_gallery) {
            openGallery()
        }
    }

    private fun openGallery() {
        PictureSelectUtil.with(this).gallery()
            .setCallback(object : PictureSelectUtil.OnCallback {
                override fun onCallback(uri: Uri?) {
                    // Tries the file path resolved from the Uri first. If decodeFile returns null,
                    // the image is read straight from the Uri instead.
                    var bitmap = BitmapFactory.decodeFile(
                        PictureSelectUtil.getFileFromMediaUri(
                            mContext,
                            uri
                        )
                    )
                    if (null == bitmap) {
                        bitmap = PictureSelectUtil.getBitmapByUri(mContext, uri)
                    }
                    captureHelper?.decodeQR(bitmap)
                }
            })
            .select()
    }
}
