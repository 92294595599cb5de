/*
 * Loads and exports one device record from the code table database. initDatas fills the LiveData
 * fields from a background coroutine. shareRecord later writes the already loaded detail list to a
 * JSON file in the cache directory, so it depends on initDatas having delivered its data first.
 */
package com.solretro.module0077codetable.ui.deviceRecord

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.normevik.greendaolib.bean.CodeTableOverViewData
import com.normevik.greendaolib.bean.CodeTableRecordDetailData
import com.normevik.greendaolib.db.DBHelper
import com.normevik.modulebase.base.BaseViewModel
import com.normevik.modulebase.utils.FileUtils
import com.normevik.modulebase.utils.GsonUtils

import kotlin.random.Random

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeviceRecordViewModel : BaseViewModel() {

    private val deviceDBHelper by lazy { DBHelper.getDbCodeTableDeviceHelper() }

    val codeOverviewData: MutableLiveData<CodeTableOverViewData> = MutableLiveData()
    val detailDataList: MutableLiveData<List<CodeTableRecordDetailData>> = MutableLiveData()
    val rideTime: MutableLiveData<Long> = MutableLiveData()

    override fun initData() {

    }

    fun initDatas(deviceId: Long, timestamp: Long, isClaim: Boolean = false) {
        // Set synchronously with value. The database results are posted from the IO thread and
        // arrive later.
        rideTime.value = timestamp
        viewModelScope.launch(Dispatchers.IO) {
            // Claim records come from the unclaimed overview query. The detail list query is the
            // same in both cases.
            if (isClaim) {
                codeOverviewData.postValue(deviceDBHelper.getUnclaimedOverviewDataByTimestamp(deviceId, timestamp))
            } else {
                codeOverviewData.postValue(deviceDBHelper.getOverviewDataByTimestamp(deviceId, timestamp))
            }
            detailDataList.postValue(deviceDBHelper.getDetailDataList(deviceId, timestamp))
        }
    }

    /**
     * 分享记录
     */
    fun shareRecord(context: Context, deviceId: Long, timestamp: Long, callback: (path: String) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            // If the details are not loaded yet or the list is empty, nothing is written and
            // callback gets an empty path.
            detailDataList.value.orEmpty().let {
                if (it.isNotEmpty()) {
                    try {
                        // The random suffix lies in 100000..999999, so it always has six digits.
                        // For example, timestamp 1000 and a draw of 123456 give 1000_123456.json,
                        // so repeated shares of one record do not reuse the same file.
                        val fileName = "${timestamp}_${Random.nextInt(100000, 1000000)}"
                        val path = "${context.cacheDir}/json/${deviceId}/${fileName}.json"
                        val fileByPath = FileUtils.getFileByPath(path)
                        fileByPath.parentFile?.mkdirs()
                        fileByPath.bufferedWriter().use { bw ->
                            GsonUtils.codeTableDetailDataListToJson(it, bw)
                        }
                        callback(path)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        callback("")
                    }
                } else {
                    callback("")
                }
            }
        }
    }

}
