/*
 * Describes one device function entry: its type, integer title and icon values, and a red-dot
 * flag.
 */
package com.solretro.module0077codetable.bean

data class DeviceFunctionBean(
    //功能
    val type: DeviceFunctionType,
    //标题
    val title: Int,
    //图标名称
    val icon: Int,
    //是否显示红点
    val showRedPoint: Boolean = false,
)
