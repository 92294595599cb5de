/*
 * Data-binding adapters that fill ride-record list rows: the month header, device icon, title,
 * distance, duration, altitude or speed value with its unit label, and the route map thumbnail.
 * Each adapter chooses its fields by isCodeTable. One kind of record uses the code-table fields
 * converted through CodeTableUnitUtils, and the other uses the plain distance, ridingTime and
 * avgSpeed fields. For the thumbnail, setRecordImgItem first stores the expected URL in the
 * ImageView tag, and loadImageWithRetryAndUpload then asks Glide for that URL. If the load fails,
 * it rebuilds a map from cached track points, downloads it to the cache folder, uploads it to OSS
 * and reloads it a second later; every async step checks the Activity, window attachment and tag
 * before touching the view, and logs failures through a background scope.
 */
package com.solretro.module0077codetable.ui.rideRecord

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.callatro.businesslib.codeTable.sync.RecordDetailSyncCoordinator
import com.callatro.businesslib.codeTable.sync.RecordKey
import com.callatro.businesslib.codeTable.sync.TrackDetailAvailability
import com.callatro.businesslib.codeTable.utils.CodeTableConnLogCache
import com.callatro.businesslib.codeTable.utils.MapUtils
import com.solretro.module0077codetable.R
import com.solretro.module0077codetable.bean.MonthBean
import com.solretro.module0077codetable.utils.loadCodeTableImageWithCache
import com.normevik.greendaolib.bean.RecordCombinedData
import com.normevik.greendaolib.db.DBHelper
import com.normevik.httplib.HttpConfig
import com.normevik.httplib.codeTable.CodeTableHttpUtils
import com.normevik.httplib.oss.OssUploadFilesUtils
import com.normevik.httplib.strava.ApiResponse
import com.normevik.modulebase.utils.CodeTableUnitUtils
import com.normevik.modulebase.utils.DeviceTypeUtils
import com.normevik.modulebase.utils.TimeUtils
import com.normevik.modulebase.utils.dp2px
import com.normevik.modulebase.utils.formatDecimalString
import java.math.RoundingMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Process-wide IO scope for diagnostic log writes. SupervisorJob keeps one failed write from
 * cancelling the others, and this private scope is never cancelled.
 */
private val recordMapLogScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

/**
 * Fire-and-forget: it returns at once and writes on IO, so main-thread callers never wait on the
 * database lookup or the log write. Only the application context is captured, so a queued write
 * does not hold an Activity.
 */
private fun logRecordMapLoad(context: Context, deviceId: Long, step: String, msg: String) {
    val appContext = context.applicationContext
    recordMapLogScope.launch {
        // The device MAC is looked up for each entry. A missing device is logged as "unknown"
        // rather than skipping the entry.
        val mac = DBHelper.getInstance().findDevice(deviceId)?.mac ?: "unknown"
        CodeTableConnLogCache.appendTrackDetailMapBeta(appContext, deviceId, mac, step, msg)
    }
}

@BindingAdapter("recordMonthItem")
fun setRecordMonthItem(view: TextView, item: MonthBean) {
    view.text = item.monthTitle
}

@BindingAdapter("recordItemType")
fun setRecordItemType(view: ImageView, item: RecordCombinedData) {
    // Code-table records must carry a deviceId here, because the !! throws during binding if it is
    // null.
    if (item.isCodeTable()) {
        val deviceId = item.deviceId!!
        loadCodeTableImageWithCache(view.context, view, deviceId, item.devicePid)
    } else {
        Glide.with(view.context).load(DeviceTypeUtils.getDeviceBindImage(51)).into(view)
    }

}

@BindingAdapter("recordItemTitle")
fun setRecordItemTitle(view: TextView, item: RecordCombinedData) {
    // Code-table rows are titled by uploadTime and other rows by createTime. Both are asserted
    // non-null, so a missing time throws while binding.
    val time = if (item.isCodeTable()) item.uploadTime!! else item.createTime!!
    val title = TimeUtils.getTimeMinuteAll(time, "-") + " " + view.context.getString(R.string.module_0077_record_ride)
    view.text = title
}

@BindingAdapter("recordItemDistance")
fun setRecordItemDistance(view: TextView, item: RecordCombinedData) {
    // Code-table distance goes through the unit converter with the record's own imperial flag, and
    // a null or unparsable distanceAll counts as 0.0. Other records show distance as stored, with
    // no conversion.
    val distance = if (item.isCodeTable()) {
        CodeTableUnitUtils.getDistanceData(false, item.unitIsImperial, item.distanceAll?.toDoubleOrNull() ?: 0.0)
    } else {
        item.distance?.toDouble() ?: 0.0
    }

    // Values above 100 keep one decimal, truncated, so 123.456 shows as 123.4. A value of 100 or
    // less, such as 99.5, takes the two-decimal path instead.
    if (distance > 100) {
        val distanceStr = distance.formatDecimalString(1, RoundingMode.DOWN)
        view.text = distanceStr
    } else {
        val distanceStr = distance.formatDecimalString(2)
        view.text = distanceStr
    }

}

@BindingAdapter("recordItemDistanceUnit")
fun setRecordItemDistanceUnit(view: TextView, isImperial: Boolean) {
    val unit = CodeTableUnitUtils.getDistanceUnit(isImperial)
    val distanceUnit = view.context.getString(R.string.module_0077_distance) + "(${unit})"
    view.text = distanceUnit
}

@BindingAdapter("recordItemTime")
fun setRecordItemTime(view: TextView, item: RecordCombinedData) {
    // Both duration fields are read as seconds by formatTime, and a null one shows "--".
    val time = if (item.isCodeTable()) item.timeTravelled else item.ridingTime
    view.text = time.formatTime()
}

@BindingAdapter("recordItemAltitude")
fun setRecordItemAltitude(view: TextView, item: RecordCombinedData) {
    // For records not from the code table, this slot shows avgSpeed instead of an altitude.
    // setRecordItemAltitudeUnit labels it with the speed unit when isAltitude is false.
    val altitude = if (item.isCodeTable()) {
        CodeTableUnitUtils.getAltitudeData(
            false, item.unitIsImperial, item.elevationMax ?: 0
        )
    } else {
        item.avgSpeed
    }
    view.text = altitude.toString()
}

@BindingAdapter("recordItemIsAltitude", "recordItemIsImperial")
fun setRecordItemAltitudeUnit(view: TextView, isAltitude: Boolean, isImperial: Boolean) {
    // One label view serves both meanings: max height with the altitude unit when isAltitude is
    // true, otherwise speed with the speed unit.
    val altitudeUnit = if (isAltitude) view.context.getString(R.string.module_0077_max_height) + "(${
        CodeTableUnitUtils.getAltitudeUnit(
            isImperial
        )
    })"
    else view.context.getString(R.string.module_0077_speed) + "(${CodeTableUnitUtils.getSpeedUnit(isImperial)})"
    view.text = altitudeUnit
}

/**
 * Widens to Long so that Int and Long durations share one formatter and its null handling.
 */
fun Int?.formatTime(): String {
    return this?.toLong().formatTime()
}

fun Long?.formatTime(): String {
    if (this == null) {
        return "--"
    }
    // Hours are not wrapped at 24, so 3725 seconds gives 01:02:05 and 90000 seconds gives
    // 25:00:00.
    val hours = this / 3600
    val minutes = (this % 3600) / 60
    val seconds = this % 60
    return "%02d:%02d:%02d".format(hours, minutes, seconds)
}


@BindingAdapter("recordYearSelectable")
fun setRecordYearSelectable(view: TextView, selectable: Boolean) {
    // The drawables are cleared first because bound views are reused. Without this, a row that
    // becomes non-selectable would keep the previous arrow.
    view.setCompoundDrawablesRelative(null, null, null, null)
    if (selectable) {
        ContextCompat.getDrawable(view.context, R.mipmap.morego_cid_0x0077_119_code_table_record_year_select_ic)?.let {drawableRight->
            val size = view.context.dp2px(12F).toInt()
            drawableRight.setBounds(0, 0, size, size)

            view.setCompoundDrawablesRelative(null, null, drawableRight, null)
        }
    }
}

/**
 * requireAll = false lets either attribute be bound alone. A missing recordCorners arrives as null
 * and is treated like 0, which means no crop or rounding.
 */
@BindingAdapter(value = ["recordImgItem", "recordCorners"], requireAll = false)
fun setRecordImgItem(imageView: ImageView, imgItem: RecordCombinedData?, corners: Int? = 0) {
    // 清空旧图片和状态，避免显示旧数据
    imageView.setImageDrawable(null)
    imageView.background = null
    
    // 清除可能存在的旧的 Glide 请求
    Glide.with(imageView.context).clear(imageView)

    // No file URL means there is no route map, so the placeholder background is shown and no Glide
    // request starts.
    if (imgItem == null || imgItem.fileUrl.isNullOrEmpty()) {
        imageView.setBackgroundResource(R.drawable.module_0077_record_no_route) // 设置默认图片
        return
    }

    // The stored path points at the track JSON, and its image sits at the same path with .png, so
    // a/b/123.json loads a/b/123.png. replace swaps every ".json" in the string, not only the
    // suffix.
    val url = imgItem.fileUrl!!.replace(".json", ".png")
    // The last path segment without its extension (123 in that example) names the regenerated map
    // both locally and in OSS. It is passed as fileName, while uploadTime goes in as the record
    // timestamp.
    val timestamp = "${imgItem.fileUrl!!.substringAfterLast("/").substringBeforeLast(".")}"

    // 记录当前请求的 URL，用于重试时判断是否还是同一个请求
    imageView.tag = url

    // Crop and rounding apply only when the corner radius is positive; the radius is given in dp
    // and converted to pixels. Otherwise plain options keep Glide's default fitting.
    val options = if ((corners ?: 0) > 0) {
        RequestOptions.bitmapTransform(
            MultiTransformation(
                CenterCrop(),
                RoundedCorners(imageView.context.dp2px((corners ?: 0).toFloat()).toInt())
            )
        )
    } else {
        RequestOptions()
    }

    // 尝试加载图片，如果失败则重新生成并上传
    loadImageWithRetryAndUpload(imageView.context, imageView, url, imgItem.appUserId!!, imgItem.deviceId!!, timestamp, imgItem.uploadTime!!, options)
}

/**
 * 加载图片，失败时重新生成地图并上传
 */
fun loadImageWithRetryAndUpload(
    context: Context,
    imageView: ImageView,
    imageUrl: String,
    appUserId: Long,
    deviceId: Long,
    fileName: String,
    timestamp: Long,
    options: RequestOptions
) {
    // Glide loads the stored PNG. The listener acts only on failure, where it starts the
    // regenerate, download, upload and reload chain.
    Glide.with(context)
        .load(imageUrl)
        .apply(options)
        .listener(object : RequestListener<Drawable> {
            // Runs once for each failed request. The recovery below is asynchronous, and this
            // method returns before any of it finishes.
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                Log.e("Glide", "地图加载失败，尝试重新生成、上传并加载")
                logRecordMapLoad(
                    context, deviceId, "recordMapLoadFailed",
                    "initial glide load failed: imageUrl=$imageUrl, model=$model, cause=${e?.rootCauses?.firstOrNull()?.message ?: e?.message ?: "unknown"}"
                )
                
                // 重新生成地图图片
                val mapOssPath = "${HttpConfig.appId}/${appUserId}/${deviceId}/${fileName}.png"
                // The OSS key and the local cache path share the same file name, so the file
                // downloaded here is the one that gets uploaded.
                val file = "${context.cacheDir}/json/$deviceId/${fileName}.png"
                
                // This scope uses the main dispatcher so the result branches run on the UI thread,
                // while the heavy steps switch to IO with withContext. The scope is not tied to
                // the view, which is why later steps recheck the view's state.
                CoroutineScope(SupervisorJob() + Dispatchers.Main).launch {
                    val mapUrl = withContext(Dispatchers.IO) {
                        val appContext = context.applicationContext
                        val recordKey = RecordKey(deviceId, timestamp)
                        // Track points are read only when the sync coordinator reports the detail
                        // as CACHED for this device and timestamp. Any other state passes an empty
                        // list to getMapUrlByPoints.
                        val availability = RecordDetailSyncCoordinator.getAvailability(appContext, recordKey)
                        val mapPoint = if (availability == TrackDetailAvailability.CACHED) {
                            DBHelper.getDbCodeTableDeviceHelper().getMapPointsByTimestamp(deviceId, timestamp)
                        } else {
                            emptyList()
                        }
                        MapUtils.getMapUrlByPoints(context, mapPoint)
                    }
                    
                    // An empty URL ends the chain, and the placeholder is shown only if the row
                    // still shows this record.
                    if (mapUrl.isEmpty()) {
                        Log.d("Glide", "地图图片下载失败: mapUrl 为空")
                        logRecordMapLoad(
                            context, deviceId, "recordMapLoadFailed",
                            "map image regenerate skipped: mapUrl empty, imageUrl=$imageUrl, fileName=$fileName, ts=$timestamp"
                        )
                        setRecordMapDefaultIfStillValid(imageView, imageUrl)
                        return@launch
                    }
                    
                    
                    // 下载地图图片
                    val result = withContext(Dispatchers.IO) {
                        // The per-device cache folder may not exist on first use, so its parent
                        // folders are created before the download writes the file.
                        val localFile = java.io.File(file)
                        localFile.parentFile?.let { parent ->
                            if (!parent.exists()) {
                                parent.mkdirs()
                            }
                        }
                        CodeTableHttpUtils.downloadExternalUrl(
                            mapUrl,
                            java.io.File(file)
                        )
                    }
                    
                    // Only a successful download leads to an upload. Every error, network failure
                    // or other result type is logged and falls back to the placeholder.
                    when (result) {
                        is ApiResponse.Success -> {
                            // 上传地图图片到 OSS
                            OssUploadFilesUtils().upAvatarOss(
                                context,
                                mapOssPath,
                                file,
                                object : OssUploadFilesUtils.OnOssListener {
                                    // The reload URL is built from the OSS key that was just
                                    // uploaded. The reload is posted to the main looper because
                                    // Glide must set the ImageView on the UI thread.
                                    override fun onSuccess(request: PutObjectRequest?) {
                                        // 上传成功后，延迟重新加载图片
                                        val mapOssUrl = "http://res.example/${mapOssPath}"
                                        Log.d("Glide", "地图上传成功，重新加载：$mapOssUrl")
                                        logRecordMapLoad(
                                            context, deviceId, "recordMapLoadFailed",
                                            "map image upload success, retry load: mapOssUrl=$mapOssUrl, local=$file, imageUrl=$imageUrl, ts=$timestamp"
                                        )
                                        
                                        // 延迟重新加载
                                        Handler(Looper.getMainLooper()).postDelayed({
                                            // 检查 Activity 和 ImageView 是否还存在
                                            val viewContext = imageView.context
                                            // Glide.with rejects a destroyed Activity, so the
                                            // reload stops here once the screen is finishing or
                                            // gone.
                                            if (viewContext is Activity && (viewContext.isFinishing || viewContext.isDestroyed)) {
                                                Log.w("Glide", "Activity 已销毁，取消地图图片重新加载")
                                                logRecordMapLoad(
                                                    context, deviceId, "recordMapLoadFailed",
                                                    "retry load cancelled: activity destroyed, mapOssUrl=$mapOssUrl, imageUrl=$imageUrl, ts=$timestamp"
                                                )
                                                return@postDelayed
                                            }
                                            
                                            // A detached view is no longer on screen, so the
                                            // reload is dropped.
                                            if (!imageView.isAttachedToWindow) {
                                                Log.w("Glide", "ImageView 已从窗口分离，取消地图图片重新加载")
                                                logRecordMapLoad(
                                                    context, deviceId, "recordMapLoadFailed",
                                                    "retry load cancelled: imageView detached, mapOssUrl=$mapOssUrl, imageUrl=$imageUrl, ts=$timestamp"
                                                )
                                                return@postDelayed
                                            }
                                            
                                            // 检查 tag 是否还是原来的 URL
                                            if (imageView.tag != imageUrl && imageView.tag != mapOssUrl) {
                                                logRecordMapLoad(
                                                    context, deviceId, "recordMapLoadFailed",
                                                    "retry load cancelled: imageView tag changed, tag=${imageView.tag}, expected=$imageUrl/$mapOssUrl, ts=$timestamp"
                                                )
                                                return@postDelayed
                                            }
                                            
                                            // Both caches are skipped so the freshly uploaded file
                                            // is fetched from the network, not from any earlier
                                            // cached result for this URL.
                                            Glide.with(viewContext)
                                                .load(mapOssUrl)
                                                .apply(options)
                                                .diskCacheStrategy(DiskCacheStrategy.NONE) // 跳过磁盘缓存
                                                .skipMemoryCache(true) // 跳过内存缓存
                                                .into(imageView)
                                        }, 1000) // 延迟1秒
                                    }

                                    // A failed upload still shows the placeholder, but only if the
                                    // row is still bound to the original URL.
                                    override fun onFailed(
                                        request: PutObjectRequest?,
                                        errorDetail: String
                                    ) {
                                        Log.d("Glide", "地图上传失败: $errorDetail")
                                        logRecordMapLoad(
                                            context, deviceId, "recordMapLoadFailed",
                                            "map image upload failed: $errorDetail, mapUrl=$mapUrl, imageUrl=$imageUrl, local=$file, ts=$timestamp"
                                        )
                                        setRecordMapDefaultIfStillValid(imageView, imageUrl)
                                    }

                                    override fun onUploading(
                                        currentSize: Long,
                                        totalSize: Long
                                    ) {
                                    }
                                })
                        }
                        is ApiResponse.Error -> {
                            Log.d("Glide", "地图图片下载失败")
                            logRecordMapLoad(
                                context, deviceId, "recordMapLoadFailed",
                                "map image download failed: error=${result.errorCode} ${result.message}, mapUrl=$mapUrl, imageUrl=$imageUrl, ts=$timestamp"
                            )
                            setRecordMapDefaultIfStillValid(imageView, imageUrl)
                        }
                        is ApiResponse.NetworkError -> {
                            Log.d("Glide", "地图图片下载失败")
                            logRecordMapLoad(
                                context, deviceId, "recordMapLoadFailed",
                                "map image download failed: network=${result.code} ${result.message}, mapUrl=$mapUrl, imageUrl=$imageUrl, ts=$timestamp"
                            )
                            setRecordMapDefaultIfStillValid(imageView, imageUrl)
                        }
                        else -> {
                            logRecordMapLoad(
                                context, deviceId, "recordMapLoadFailed",
                                "map image download failed: unknown result=${result::class.java.simpleName}, mapUrl=$mapUrl, imageUrl=$imageUrl, ts=$timestamp"
                            )
                            setRecordMapDefaultIfStillValid(imageView, imageUrl)
                        }
                    }
                }
                
                return false // 返回 false，让 Glide 继续显示 error 图片
            }

            // Success needs no extra work, and returning false lets Glide set the drawable on the
            // view.
            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                return false
            }
        })
        .into(imageView)
}

/**
 * Shared fallback for every failed recovery step. It is posted to the main looper because callers
 * may run on other threads, such as the OSS callback.
 */
private fun setRecordMapDefaultIfStillValid(imageView: ImageView, expectedUrl: String) {
    Handler(Looper.getMainLooper()).post {
        // 检查 Activity 和 ImageView 状态，防止异步操作后访问无效的 UI 对象
        val context = imageView.context
        // These are the same guards as the delayed reload: a dead Activity or a detached view is
        // left untouched.
        if (context is Activity && (context.isFinishing || context.isDestroyed)) {
            Log.w("Glide", "Activity 已销毁，取消设置默认图")
            return@post
        }
        
        // 检查 ImageView 是否还在窗口中
        if (!imageView.isAttachedToWindow) {
            Log.w("Glide", "ImageView 已从窗口分离，取消设置默认图")
            return@post
        }
        
        // A changed tag means the row was rebound to another record, so this record's late failure
        // must not overwrite it. Only the original URL counts here, while the reload check also
        // accepts the OSS URL.
        if (imageView.tag != expectedUrl) {
            return@post
        }

        // The drawable is cleared because the placeholder is set as a background and would be
        // hidden behind any image still on the view.
        imageView.setImageDrawable(null)
        imageView.setBackgroundResource(R.drawable.module_0077_record_no_route)
    }
}
