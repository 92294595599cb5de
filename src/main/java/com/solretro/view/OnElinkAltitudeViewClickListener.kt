package com.solretro.view

/**
 * 海拔图表点击监听器
 * 用于处理用户点击坐标点的事件
 */
interface OnElinkAltitudeViewClickListener {
    /**
     * 当用户点击某个数据点时调用
     * @param bean 被点击的数据点
     */
    fun onItemClicked(bean: ElinkAltitudeDataBean)
}
