/*
 * Carries an ephemeris record with file download URLs, the user's latitude, longitude and mask, an
 * optional secret key and a required expiry time. Nullable fields default to null.
 */
package com.normevik.httplib.codeTable.resp

/**
 * fileUrlList turns null future URLs into empty strings and then drops every empty entry. For
 * example, if only fileUrlFuture2 is set, the result is {2=url}.
 */
data class RespEphemerisData(
    val companyType:Int,
    val ephemerisTypes:Int,
    /**
     *星历文件下载地址
     */
    val fileUrl:String?=null,
    /**
     *当前返回记录的id
     */
    val id:Int?=null,
    /**
     *用户当前的经纬度信息
     */
    val satelliteLat:String,
    val satelliteLon:String,
    val satelliteMask:Int,
    val satelliteSystemTypes:String?=null,
    val fileUrlFutureAll:String?=null,
    val secretKey:String?=null,
    val expireTime:Long,
    val fileUrlFuture1:String?=null,
    val fileUrlFuture2:String?=null,
    val fileUrlFuture4:String?=null,
    val fileUrlFuture5:String?=null){
    /**
     * 以序号 1、2、4、5 为键，只返回非空的 fileUrlFuture 地址
     */
    val fileUrlList: Map<Int,String> get() = mapOf(Pair(1,fileUrlFuture1?:""),Pair(2,fileUrlFuture2?:""),Pair(4,fileUrlFuture4?:""),Pair(5,fileUrlFuture5?:"")).filter { it.value.isNotEmpty() }
}
