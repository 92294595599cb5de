/*
 * Handles the result of one map PNG upload to OSS. On either result it closes the perf marker and
 * logs the OSS path, the overview file URL and the timestamp. Only on success does it broadcast a
 * record-changed event so that listeners refresh. Each instance is bound to a single upload,
 * because the paths and the timestamp are fixed when it is built.
 */
package com.solretro.module0077codetable.ui.trackDetail

import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.normevik.httplib.oss.OssUploadFilesUtils
import com.normevik.modulebase.config.BroadcastConfig

class MapPngUploadListener(
    private val uploadMarker: TrackDetailPerfMarker,
    private val viewModel: TrackDetailViewModel,
    private val context: Context,
    private val deviceId: Long,
    private val mapOssPath: String,
    private val overviewFileUrl: String,
    private val timestamp: Long
) : OssUploadFilesUtils.OnOssListener {
    override fun onSuccess(request: PutObjectRequest?) {
        uploadMarker.end {
            "result=success oss=$mapOssPath"
        }
        viewModel.trackDetailMapLog(
            context,
            deviceId,
            "uploadRecordMapPng",
            "png upload ok: oss=$mapOssPath json=$overviewFileUrl timestamp=$timestamp"
        )
        // This is the only place the broadcast is sent, so a failed upload triggers no refresh.
        LocalBroadcastManager.getInstance(context)
            .sendBroadcast(Intent(BroadcastConfig.BROAD_RECYCLING_RECORD_CHANGED))
    }

    override fun onFailed(request: PutObjectRequest?, errorDetail: String) {
        uploadMarker.end {
            "result=failed error=$errorDetail oss=$mapOssPath"
        }
        viewModel.trackDetailMapLog(
            context,
            deviceId,
            "uploadRecordMapPng",
            "png upload failed: $errorDetail oss=$mapOssPath json=$overviewFileUrl timestamp=$timestamp"
        )
    }

    /**
     * Progress updates are ignored, and only the final result is recorded.
     */
    override fun onUploading(currentSize: Long, totalSize: Long) = Unit
}
