/*
 * Turns recorded track points into GeoJSON, writes the text to a cache file and uploads it to OSS.
 * It can also download a stored track back as text. Both transfers report only through ITrackPath:
 * onSavePath receives the preview URL or an empty string, and onTrackJson receives the downloaded
 * body or an empty string. The upload and download helpers are created on first use and then
 * reused, held in this singleton.
 */
package com.callatro.navigation.lib.utils

import android.content.Context
import android.util.Log
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.amap.api.maps.model.LatLng
import com.callatro.navigation.lib.impl.ITrackPath
import com.fasterxml.jackson.databind.ObjectMapper
import com.normevik.httplib.download.DownLoadFileHttpUtils
import com.normevik.httplib.download.OnResponseDownloadListener
import com.normevik.httplib.oss.OssUploadFilesUtils
import com.normevik.modulebase.utils.L
import com.normevik.modulebase.utils.TimeUtils
import okhttp3.ResponseBody
import org.geojson.Feature
import org.geojson.FeatureCollection
import org.geojson.LineString
import org.geojson.LngLatAlt
import java.io.File
import java.io.FileWriter
import java.io.IOException

object NaviHelper {

    const val TAG = "NaviHelper"

    const val FILE_TYPE = "geojson"

    private var uploadFilesUtils: OssUploadFilesUtils? = null
    private var downLoadFileHttpUtils: DownLoadFileHttpUtils? = null
    val pointMap = HashMap<Long, List<LatLng>>()


    /**
     * 格式化轨迹为json字符串
     */
    fun formatTrackJson(pointList: List<LatLng>?): String {
        // Null or empty input returns an empty string, not a collection with no features.
        if (pointList.isNullOrEmpty()) {
            L.iw(TAG, "没有轨迹:")
            return ""
        }
        val json = FeatureCollection()
        val feature = Feature()
        val lineString = LineString()
        // GeoJSON positions put longitude first, so each LatLng is swapped as it is added.
        pointList.forEach {
            lineString.add(LngLatAlt(it.longitude, it.latitude))
        }
        feature.geometry = lineString
        // The single LineString feature is wrapped in a FeatureCollection and serialized with a
        // new Jackson ObjectMapper on each call.
        val result = ObjectMapper().writeValueAsString(json.apply {
            add(feature)
        })
        return result
    }

    fun getDataSavePath(appId: Int, appUserId: Long, stamp: Long): Array<String> {
        val result = arrayOf("", "")
        // For appId 3, user 42 and stamp 1000 the name is 3_42_1000.geojson. Index 0 holds a
        // per-day remote directory that ends in a slash, built by TimeUtils with an underscore
        // separator.
        val fileName = "${appId}_${appUserId}_${stamp}.$FILE_TYPE"
        result[0] = "map/track/${TimeUtils.getTimeDayAll(stamp, "_")}/"
        result[1] = fileName
        return result
    }


    fun createFileDirectories(context: Context, directoryName: String): String {
        try {
            val externalCacheDir = context.applicationContext.externalCacheDir
            var surfaceFileParent: String = externalCacheDir?.path ?: ""
            val surfaceFilePath = surfaceFileParent + File.separator + directoryName
            val file = File(surfaceFilePath)
            if (!file.exists()) {
                //创建File对象的目录
                file.mkdirs()
            }
            // On any exception the stack trace is printed and an empty string is returned.
            return surfaceFilePath
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    fun uploadTraceToOss(context: Context, json: String, paths: Array<String>, trackPathImpl: ITrackPath) {

        try {
            val fileName = paths[1]
            // The remote object key is the day directory plus the file name. The same key builds
            // the preview URL below.
            val filePath = paths[0] + fileName
            val surfaceFilePath = createFileDirectories(context, "track")


            val file = File(surfaceFilePath, fileName)

            // An existing file is overwritten by the writer below. Only a failed creation stops
            // here with an empty path.
            if (!file.exists() && !file.createNewFile()) {
                Log.e(TAG, "创建文件失败!")
                trackPathImpl.onSavePath("")
                return
            }

            // 写入内容到文件
            FileWriter(file).use {
                it.write(json)
                it.flush()
            }

            // 确保uploadFilesUtils已初始化
            if (uploadFilesUtils == null) {
                // The single uploader instance is kept and reused on later calls.
                uploadFilesUtils = OssUploadFilesUtils()
            }
            val uploadPath = file.path
            uploadFilesUtils?.upAvatarOss(
                context,
                filePath,
                uploadPath,
                object : OssUploadFilesUtils.OnOssListener {
                    override fun onSuccess(request: PutObjectRequest?) {
                        // The preview URL is the download root URL joined with the same object key
                        // that was uploaded.
                        val previewPath = DownLoadFileHttpUtils.getRootUrl() + filePath
                        L.i(TAG, "onSuccess: 轨迹上传成功:$previewPath")
                        trackPathImpl.onSavePath(previewPath)
                    }

                    override fun onFailed(request: PutObjectRequest?, errorDetail: String) {
                        L.i(TAG, "轨迹上传失败: $errorDetail")
                        trackPathImpl.onSavePath("")
                    }

                    override fun onUploading(currentSize: Long, totalSize: Long) {
                    }
                })
        } catch (e: Exception) {
            // Any exception while creating or writing the file, or while starting the upload,
            // still reports an empty path.
            e.printStackTrace()
            trackPathImpl.onSavePath("")
        }
    }


    fun downLoadTrackFile(url: String, trackPathImpl: ITrackPath) {
        if (downLoadFileHttpUtils == null) {
            downLoadFileHttpUtils = DownLoadFileHttpUtils()
        }
        downLoadFileHttpUtils?.downloadFile(url, object : OnResponseDownloadListener {
            override fun <T : Any?> onSuccess(data: T?) {
                // The body is read on a new thread, so onTrackJson is called off the listener's
                // thread. A result that is not a ResponseBody produces no callback; an IOException
                // reports an empty string.
                Thread {
                    if (data is ResponseBody) {
                        try {
                            val json = data.string()
                            trackPathImpl.onTrackJson(json)
                        } catch (e: IOException) {
                            e.printStackTrace()
                            trackPathImpl.onTrackJson("")
                        }
                    }

                }.start()

            }

            override fun <T : Any?> onFailed(data: T?) {
                // Failure reports an empty string directly on the listener's thread.
                trackPathImpl.onTrackJson("")
            }

        })
    }

}
