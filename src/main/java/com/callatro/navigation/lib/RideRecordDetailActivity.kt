/*
 * Shows the details of one ride by hosting a single RideRecordDetailFragment and passing it ride
 * data from the route extras. The extras are injected in onCreate, and the fragment is given data
 * once, on the first onResume.
 */
package com.callatro.navigation.lib

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.navi.AMapNavi
import com.callatro.navigation.lib.base.BaseFragActivity
import com.callatro.navigation.lib.fragment.detail.RideRecordDetailFragment
import com.normevik.modulebase.utils.ScreenUtil

class RideRecordDetailActivity : BaseFragActivity() {

    /**
     * These fields keep their defaults until ARouter.inject runs in onCreate, which always comes
     * before onResume reads them.
     */
    @Autowired(name = "time")
    @JvmField
    var time: Int = 0
    @Autowired(name = "distance")
    @JvmField
    var distance: Float = 0f
    @Autowired(name = "avgSpeed")
    @JvmField
    var avgSpeed: Float = 0f
    @Autowired(name = "maxSpeed")
    @JvmField
    var maxSpeed: Float = 0f
    @Autowired(name = "theEndTime")
    @JvmField
    var theEndTime: Long = 0
    @Autowired(name = "currentUnit")
    @JvmField
    var currentUnit = 0
    @Autowired(name = "pointListKey")
    @JvmField
    var pointListKey: Long = 0
    @Autowired(name = "dataId")
    @JvmField
    var dataId: Long = 0

    /**
     * Set on the first onResume, so returning to the screen does not send the ride data to the
     * fragment again.
     */
    var sendDataFlag = false


    /**
     * The same instance is returned by getFragment and getFlag and receives rideData, so all three
     * refer to one fragment.
     */
    private val rideRecordDetailFragment = RideRecordDetailFragment.newInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenUtil.hideStateBar(window)
        ScreenUtil.setBlackStateBar(window)
        //注入ARouter传递的参数
        ARouter.getInstance().inject(this)
    }

    override fun onResume() {
        super.onResume()
        if (!sendDataFlag) {
            sendDataFlag = true
            // A non-zero pointListKey takes priority and sends the full ride summary; otherwise a
            // non-zero dataId is sent, and if both are zero the fragment gets nothing.
            if (pointListKey!=0L) {
                rideRecordDetailFragment.rideData(time, maxSpeed, avgSpeed, currentUnit, theEndTime, distance, pointListKey)
            }else{
                if (dataId != 0L) {
                    rideRecordDetailFragment.rideData(dataId)
                }
            }
        }

    }

    override fun getFragment(): Fragment {
        return rideRecordDetailFragment
    }

    override fun getFlag(): String {
        return rideRecordDetailFragment.getTAG()
    }

    override fun onDestroy() {
        super.onDestroy()
        //销毁导航单例
        AMapNavi.destroy()
    }

}
