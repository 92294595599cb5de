/*
 * Uploads cycling records in batches built by splitSaveCyclingBatch, sending each one in turn
 * through the per-batch overload with a 1-based index.
 */
package com.callatro.businesslib.codeTable.service

import com.normevik.httplib.codeTable.resp.RespCyclingRecord

/**
 * 分批上传骑行记录，拆分为多批时打印拆分上传日志，结束后重置上传标志。
 */
internal suspend fun ElinkCodeTableService.saveDeDataCyclingBatch(recordList: List<RespCyclingRecord>) {
    try {
        if (recordList.isNotEmpty()) {
            val batches = splitSaveCyclingBatch(recordList)
            // Logs only when the records were split; the device id comes from the first record, or
            // from mDeviceId if that is null.
            if (batches.size > 1) {
                recordSyncLog(
                    scene = "saveDeDataCyclingBatch",
                    content = "拆分上传 total=${recordList.size}, batch=${batches.size}",
                    deviceId = recordList.firstOrNull()?.deviceId ?: mDeviceId
                )
            }
            batches.forEachIndexed { index, batch ->
                saveDeDataCyclingBatch(
                    batch = batch,
                    batchIndex = index + 1,
                    batchTotal = batches.size
                )
            }
        }
    } finally {
        // The finally block clears the upload flag even for an empty list or a batch that throws.
        isUploadingRecord.set(false)
    }
}
