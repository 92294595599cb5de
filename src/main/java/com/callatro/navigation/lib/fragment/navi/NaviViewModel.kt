/*
 * Holds observable riding-dashboard state for a navigation screen: speed, elapsed time, distance,
 * battery level and icon, light status, label texts and gear. Each value is seeded with a
 * placeholder default so observers can render before real data arrives.
 */
package com.callatro.navigation.lib.fragment.navi

import androidx.lifecycle.MutableLiveData
import com.callatro.navigation.lib.R
import com.normevik.modulebase.base.BaseViewModel

class NaviViewModel  : BaseViewModel(){
    // 当前懂效的挡位下标
    var currentGearIndex: Int = 0
    val speed = MutableLiveData<String>().also { it.value = "--" } // 当前速度
    val times = MutableLiveData<String>().also { it.value = "00:00:00" } // 骑行时间
    val distance = MutableLiveData<String>().also { it.value = "--" }   // 骑行里程
    val battery =  MutableLiveData<Int>().also { it.value = 100 }   // 电池显示
    val batteryIcon =  MutableLiveData<Int>().also { it.value = R.drawable.electric_scooter_riding_power_100 }   // 电池显示
    val lightOn = MutableLiveData<Boolean>().also { it.value = false }  // 灯光打开
    val currentDistance = MutableLiveData<Float>().also { it.value = 0f }  // 当前距离
    val speedStr = MutableLiveData<String>().also { it.value = "当前速度（km/h）" }
    val distanceStr = MutableLiveData<String>().also { it.value = "骑行里程（km）" }
    val timeStr = MutableLiveData<String>().also { it.value = "骑行时间" }
    /**
     * Gear levels run from 1 to 7, so valid values for currentGearIndex are 0 to 6.
     */
    val gearArr = arrayListOf(1,2,3,4,5,6,7,)
    /**
     * The gear is read from gearArr once, at construction, giving 1 for index 0; changing
     * currentGearIndex afterwards does not update this value.
     */
    val gear = MutableLiveData<Int>().also { it.value = gearArr[currentGearIndex]  }
    override fun initData() {

    }

}
