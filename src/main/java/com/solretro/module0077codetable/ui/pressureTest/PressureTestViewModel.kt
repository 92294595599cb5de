/*
 * Holds a device pressure test screen's state as LiveData and saves each test entry to the
 * database. Call initConfig first so device is set, because every later database read and write
 * uses that device's id, or 0 if none was found. New entries go to the front of the in-memory list
 * and are saved on an IO coroutine. Export and list retrieval read all of the device's rows back.
 */
package com.solretro.module0077codetable.ui.pressureTest

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.normevik.greendaolib.bean.CodeTablePressureTestData
import com.normevik.greendaolib.bean.Device
import com.normevik.greendaolib.db.DBHelper
import com.normevik.greendaolib.db.DbCodeTablePressureTestHelper
import com.normevik.modulebase.base.BaseViewModel
import com.normevik.modulebase.utils.TimeUtils

class PressureTestViewModel : BaseViewModel() {
    val connected = MutableLiveData(false)
    val device = MutableLiveData<Device?>()
    val isTesting = MutableLiveData(false)
    val pressureDuration = MutableLiveData("10")
    val dataList = MutableLiveData(mutableListOf<PressureTestData>())
    val startTime = MutableLiveData(0L)
    override fun initData() {
    }

    fun initConfig(context: Context,deviceId:Long){
        device.value = DBHelper.getInstance().findDevice(deviceId)
    }

    private val pressureTestDBHelper: DbCodeTablePressureTestHelper by lazy {
        DBHelper.getDbCodeTablePressureTestHelper()
    }

    fun addPressureTestData(data: PressureTestData) {
        dataList.value?.add(0,data)
        // Setting the same list instance again makes observers fire, which the in-place add alone
        // would not do.
        dataList.value=dataList.value

        launchOnIo {
            pressureTestDBHelper.addData(data.toDbData(device.value?.deviceId?:0))
        }
    }

    fun clearPressureTestData(){
        // Clears in place without setting the value again, so observers are not notified and
        // stored rows are kept.
        dataList.value?.clear()
    }

    /**
     * 导出 CSV
     */
    fun exportPressureDataStream(context: Context, uri: Uri): LiveData<Boolean> {
        val data= MutableLiveData<Boolean>()
        launchOnIo {
            try {
                val allDataByDeviceId = pressureTestDBHelper.getAllDataByDeviceId(device.value?.deviceId ?: 0)
                // use closes the writer and its stream even if writing throws; the exception then
                // reaches the catch below, which posts false.
                context.contentResolver.openOutputStream(uri)?.bufferedWriter(Charsets.UTF_8).use { w ->
                    // No stream could be opened for the uri
                    if (w == null) {
                        data.postValue(false)
                        // Returning from the coroutine skips the later postValue(true).
                        return@launchOnIo
                    }
                    w.appendLine("开始时间,时间,测试次数,测试消息,是否连接,间隔时间,结束时间")
                    allDataByDeviceId.forEach {
                        val startTime = TimeUtils.getTimeSecondAll(it.startTime)
                        val endTime = TimeUtils.getTimeSecondAll(it.timestamp)
                        val count = it.count
                        // Doubles inner quotes so a message like say "hi" stays inside its quoted
                        // CSV field as say ""hi"".
                        val message = it.message.replace("\"", "\"\"")
                        val isConnected = it.connected
                        val duration = it.duration
                        // A null endTime becomes an empty quoted field.
                        val endTimeC =
                            if (it.endTime == null) "" else TimeUtils.getTimeSecondAll(it.endTime)
                        w.appendLine("\"$startTime\",\"$endTime\",${count},\"$message\",${isConnected},${duration},\"$endTimeC\"")
                        // Flushing each row means rows written before a failure still reach the
                        // stream.
                        w.flush()
                    }
                }
                data.postValue(true)
            } catch (e: Exception) {
                e.printStackTrace()
                data.postValue(false)
            }
        }
        return data
    }

    fun getPressureTestDataList(callback:(List<CodeTablePressureTestData>)->Unit){
        launchOnIo {
            val allDataByDeviceId = pressureTestDBHelper.getAllDataByDeviceId(device.value?.deviceId ?: 0)
            // Calls back on the main thread so the callback can touch the UI.
            launchOnMain {
                callback(allDataByDeviceId)
            }
        }
    }
}
