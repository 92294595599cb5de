/*
 * Handles the result of one JSON file upload to OSS inside a sequential chain over recordList. On
 * success it launches IO work that fetches the map image, sets the file URL on the record, saves
 * the record, replaces its list entry, deletes the local file and moves on to index + 1. On
 * failure it logs, still moves on, and shows a notification. Each result advances the chain once,
 * so records upload one at a time.
 */
package com.callatro.businesslib.codeTable.service

import android.content.Context
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.normevik.bluetoothlib.utils.BleLog
import com.normevik.greendaolib.bean.CodeTableRecordData
import com.normevik.greendaolib.db.DbCodeTableDeviceHelper
import com.normevik.httplib.oss.OssUploadFilesUtils
import com.normevik.modulebase.utils.TimeUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * [ElinkCodeTableService.uploadRecordJsonFile] 的 OSS JSON 上传结果监听：
 * - 成功后下载地图 / 回填 fileUrl / 保存数据库 / 删除本地文件 / 推动下一条
 * - 失败时打印日志 + 推动下一条 + 错误通知
 */
internal class UploadRecordJsonFileListener(
    private val ossJsonFilePath: String,
    private val service: ElinkCodeTableService,
    private val context: Context,
    private val recordDeviceId: Long,
    private val fileName: String,
    private val exportMapPoints: List<DbCodeTableDeviceHelper.MapPoint>,
    private val record: CodeTableRecordData,
    private val recordList: MutableList<CodeTableRecordData>,
    private val index: Int,
    private val jsonFile: File,
    private val callback: (List<CodeTableRecordData>) -> Unit,
    private val timestamp: Long,
) : OssUploadFilesUtils.OnOssListener {

    override fun onUploading(currentSize: Long, totalSize: Long) {}

    override fun onSuccess(request: PutObjectRequest?) {
        // The URL is built from the OSS object path the file was uploaded to.
        val resultUrl = "http://res.oss-files.example/$ossJsonFilePath"
        service.serviceScope.launch(Dispatchers.IO) {
            service.downloadRecordMapImage(
                context = context,
                appUserId = service.appUserId,
                deviceId = recordDeviceId,
                fileName = fileName,
                mapPoints = exportMapPoints,
                jsonFileUrl = resultUrl
            )

            // fileUrl is set only after the map download call returns, so the saved record and its
            // list entry both carry it.
            record.fileUrl = resultUrl
            service.codeTableDBHelper.addRecord(record)
            recordList[index] = record

            try {
                jsonFile.delete()
            } catch (e: Exception) {
                BleLog.e("ElinkCodeTableService", "删除临时文件失败: ${e.message}")
                service.recordSyncLog(
                    tag = "uploadRecordJsonFile",
                    message = "删除临时文件失败: ${e.message}",
                    deviceId = recordDeviceId
                )
            }

            service.uploadRecordJsonFile(recordList, index + 1,  callback)
        }
    }

    override fun onFailed(request: PutObjectRequest?, errorDetail: String) {
        BleLog.e("ElinkCodeTableService", "JSON 文件上传失败: $errorDetail")
        service.recordSyncLog(
            tag = "uploadRecordJsonFile",
            message = "JSON 文件上传失败: $errorDetail",
            deviceId = recordDeviceId
        )
        // Moving on after a failure keeps one bad upload from stalling the later records; this
        // record's list entry is left unchanged. The notification below is shown on the callback's
        // thread while the next upload runs on IO.
        service.serviceScope.launch(Dispatchers.IO) {
            service.uploadRecordJsonFile(recordList, index + 1,  callback)
        }
        // The notification text labels the failure with the record's full timestamp, total
        // distance and formatted travel time.
        val distanceAll = (record.distanceAll)
        val timeTravelled = service.formatTime(record.timeTravelled)
        val fullRecordTime = TimeUtils.getTimeSecondAll(timestamp)
        service.showErrorNotification("[$fullRecordTime, $distanceAll, $timeTravelled]JSON文件上传失败")
    }
}
