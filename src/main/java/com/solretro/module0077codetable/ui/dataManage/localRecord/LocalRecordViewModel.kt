/*
 * Loads one device's overview records off the main thread and publishes them as LiveData.
 * overviewDataList receives every record, and claimedDataList receives the result of
 * getAllUnclaimedOverviewDataByDeviceId.
 */
package com.solretro.module0077codetable.ui.dataManage.localRecord

import androidx.lifecycle.MutableLiveData
import com.normevik.greendaolib.bean.CodeTableLocalRecord
import com.normevik.greendaolib.db.DBHelper
import com.normevik.greendaolib.db.DbCodeTableDeviceHelper
import com.normevik.modulebase.base.BaseViewModel

class LocalRecordViewModel : BaseViewModel() {

    val overviewDataList = MutableLiveData<List<CodeTableLocalRecord>>()
    val claimedDataList = MutableLiveData<List<CodeTableLocalRecord>>()

    /**
     * Fetched once, the first time initConfig runs.
     */
    private val dbCodeTableDeviceHelper: DbCodeTableDeviceHelper by lazy {
        DBHelper.getDbCodeTableDeviceHelper()
    }

    fun initConfig(deviceId: Long) {
        // Both queries run in order in one IO coroutine. postValue delivers each list to observers
        // on the main thread.
        launchOnIo {
            overviewDataList.postValue(dbCodeTableDeviceHelper.getAllOverviewDataByDeviceId(deviceId))
            claimedDataList.postValue(dbCodeTableDeviceHelper.getAllUnclaimedOverviewDataByDeviceId(deviceId))
        }
    }

    override fun initData() {

    }
}
