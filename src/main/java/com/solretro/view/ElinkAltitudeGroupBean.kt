/*
 * Holds one styled data series and derives its shading and fill flags and its average x spacing
 * between points.
 */
package com.solretro.view

/**
 * By default the area is filled unless the series is a line with no shader color.
 */
data class ElinkAltitudeGroupBean(
    val color:Int,
    val isCurve:Boolean = false,
    var dataList:List<ElinkAltitudeDataBean>,
    val selectable:Boolean = false,
    val isLine:Boolean = false,
    val shaderColor:Int? = null,
    val fillArea:Boolean = !isLine || shaderColor != null,
    val fillColor:Int = color
){
    fun getHasShader():Boolean{
        return shaderColor != null
    }
    fun getStep():Float{
        // An empty list throws here; for example, x from 0 to 10 over 6 points gives a step of 2.
        if (dataList.size == 1) return 0f
        return (dataList.last().x-dataList.first().x)/(dataList.size-1)
    }
}
