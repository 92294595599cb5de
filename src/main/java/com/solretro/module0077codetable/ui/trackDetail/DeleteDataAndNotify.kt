/*
 * Removes a track record from the server, if it has one there, and from every local store, then
 * reports the outcome through callback. A record with no id is deleted locally at once. Otherwise
 * the local rows are removed only after the server replies with an ok body, and any failure leaves
 * them in place and reports false.
 */
package com.solretro.module0077codetable.ui.trackDetail

import com.normevik.greendaolib.bean.CodeTableRecordData
import com.normevik.greendaolib.db.DBHelper
import com.normevik.httplib.codeTable.CodeTableHttpUtils
import com.normevik.httplib.codeTable.req.ReqDeleteCyclingRecord
import com.normevik.httplib.strava.ApiResponse
import com.normevik.modulebase.utils.SP

internal suspend fun TrackDetailViewModel.deleteDataAndNotify(data: CodeTableRecordData, callback: (Boolean) -> Unit) {
    // A null id means the record never received a server id, so no request is sent.
    if (data.id == null) {
        // The record, detail, sync-store and overview rows are all found by uploadTime, and the
        // device-side ones also by deviceId.
        dbHelper.deleteRecordByUploadTime(data.uploadTime, appUserId)
        dbDeviceHelper.deleteDetailDataByTimestamp(data.deviceId, data.uploadTime)
        DBHelper.getRecordDetailSyncStore()
            .delete(data.deviceId, data.uploadTime)
        dbDeviceHelper.deleteOverviewDataByTimestamp(data.deviceId, data.uploadTime)
        notifyDeleteResult(callback, success = true)
        return
    }

    // 云端记录：先请求服务器删除，成功后再清理本地数据
    val req = ReqDeleteCyclingRecord(data.id, appUserId, SP.getInstance().token)
    when (val result = CodeTableHttpUtils.deleteCyclingRecord(req)) {
        is ApiResponse.Error -> {
            httpReqFailure(result.errorCode, result.message)
            notifyDeleteResult(callback, success = false)
            return
        }

        is ApiResponse.NetworkError -> {
            httpReqFailure(result.code, result.message)
            notifyDeleteResult(callback, success = false)
            return
        }

        is ApiResponse.Success -> {
            val bean = result.data
            // A Success response can still carry a refusal in its body, so isOk decides whether
            // local data is cleared.
            if (bean.isOk) {
                dbHelper.deleteRecordByUploadTime(data.uploadTime, appUserId)
                dbDeviceHelper.deleteDetailDataByTimestamp(data.deviceId, data.uploadTime)
                DBHelper.getRecordDetailSyncStore().delete(data.deviceId, data.uploadTime)
                dbDeviceHelper.deleteOverviewDataByTimestamp(data.deviceId, data.uploadTime)
                notifyDeleteResult(callback, success = true)
                return
            }
            notifyDeleteResult(callback, success = false)
            httpReqFailure(bean.code, bean.msg)
        }
    }
}
