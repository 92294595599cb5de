/*
 * Shows one ride record: summary figures bound to the view model, the track drawn as a textured
 * polyline on an AMap navi view, and a share action that merges screenshots into one JPEG. Data
 * arrives through one of two rideData overloads. One takes live values plus a key into
 * NaviHelper.pointMap, then asks for a location and uploads the trace. The other loads a stored
 * record from the database and hands its geojson track to the view model for download. initViews
 * must run before the live overload, because getLocation posts through myHandler; the pointList
 * observer set in initData draws the route, and onDestroy clears the shared point map and any
 * pending upload message.
 */
package com.callatro.navigation.lib.fragment.detail

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.View

import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import cn.net.zalvotia.modulecustomize.CustomizeInfoUtils

import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.PolylineOptions
import com.amap.api.navi.AMapNaviView
import com.amap.api.navi.AMapNaviViewOptions
import com.amap.api.navi.model.AMapNaviPath
import com.callatro.businesslib.ScooterUtils
import com.callatro.navigation.lib.R
import com.callatro.navigation.lib.base.fragment.BaseNavFragment
import com.callatro.navigation.lib.bean.RecordLatLng
import com.callatro.navigation.lib.databinding.FragmentRideRecordDetailBinding
import com.callatro.navigation.lib.impl.ITrackPath
import com.callatro.navigation.lib.utils.NaviHelper
import com.callatro.navigation.lib.utils.dp2px
import com.solretro.locationlib.AMapLocationUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.normevik.greendaolib.bean.CustomizeInfo
import com.normevik.greendaolib.bean.Device
import com.normevik.greendaolib.db.DBHelper
import com.normevik.httplib.HttpConfig
import com.normevik.modulebase.utils.DeviceTypeUtils
import com.normevik.modulebase.utils.GlideShowImgUtil
import com.normevik.modulebase.utils.SP
import com.normevik.modulebase.utils.ScreenUtil
import com.normevik.modulebase.utils.TimeUtils

import java.io.File
import java.io.FileOutputStream
import java.lang.ref.WeakReference
import java.util.ArrayList

class RideRecordDetailFragment :
    BaseNavFragment<FragmentRideRecordDetailBinding, RideRecordDetailViewModel>() {

    override fun getTAG(): String = "RideRecordDetailFragment"
    /**
     * Created in initViews; being lateinit, any getLocation call before that throws instead of
     * posting.
     */
    private lateinit var myHandler: MyHandler

    override fun initAMapNaviView(): AMapNaviView {
        return mBinding.amapNaviView
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_ride_record_detail
    }

    override fun getViewModel(): RideRecordDetailViewModel {
        return ViewModelProvider(this).get(RideRecordDetailViewModel::class.java)
    }

    companion object {
        /**
         * Message code for the trace upload; MyHandler ignores every other what, and the delayed
         * fallback and the immediate post share this code so removeMessages can cancel whichever
         * is pending.
         */
        const val UPLOAD_TRACE = 101

        fun newInstance(): RideRecordDetailFragment {
            return RideRecordDetailFragment()
        }
    }


    /**
     * Hides the car overlay, traffic lights and the default navigation layout so the map shows
     * only what this screen adds; the text panels are prepared before the data arrives.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        myHandler = MyHandler(this)
        val mapView = mBinding.amapNaviView
        mapView.setCarOverlayVisible(false)
        mapView.setTrafficLightsVisible(false)
        mapView.setShowMode(2)
        val options = AMapNaviViewOptions()
        options.isLayoutVisible = false
        mapView.viewOptions = options

        initDataView()
        initBottomView()
    }

    /**
     * The font asset is loaded once and applied to the distance and the three stat values; the
     * icons identify each stat row.
     */
    private fun initDataView() {
        //字体定义
        val typeface = Typeface.createFromAsset(requireActivity().assets, "Oswald-Regular.ttf")
        mBinding.apply {
            tvRecordDetailDistance.typeface = typeface

            layoutRideRecordDetailTime.ivItemRideRecordDetail.setImageResource(R.mipmap.ic_ride_title_time)
            layoutRideRecordDetailTime.tvItemRideRecordDetailValue.typeface = typeface

            layoutRideRecordDetailAvgSpeed.ivItemRideRecordDetail.setImageResource(R.mipmap.ic_ride_avg_speed)
            layoutRideRecordDetailAvgSpeed.tvItemRideRecordDetailValue.typeface = typeface

            layoutRideRecordDetailMaxSpeed.ivItemRideRecordDetail.setImageResource(R.mipmap.ic_ride_max_speed)
            layoutRideRecordDetailMaxSpeed.tvItemRideRecordDetailValue.typeface = typeface
        }
    }

    /**
     * Display strings go into LiveData for the layout, while the raw numbers go into plain fields
     * that MyHandler later reads for uploadData, so both sets must be written together.
     * pointListKey serves twice: as the lookup key into NaviHelper.pointMap and as the stamp that
     * names the saved trace path.
     */
    fun rideData(
        time: Int,
        maxSpeed: Float,
        avgSpeed: Float,
        currentUnit: Int,
        theEndTime: Long,
        distance: Float,
        pointListKey: Long
    ) {
        mViewModel.time.value = TimeUtils.getTimeMinuteAll(theEndTime, "/")
        mViewModel.distance.value = distance.toString()
        mViewModel.distanceUnit.value =
            ScooterUtils.getUnitStr(currentUnit)
        mViewModel.speedUnit.value =
            ScooterUtils.getUnitSpeedStr(
                currentUnit
            )
        mViewModel.rideTime.value = TimeUtils.getTimeHMS(time)
        mViewModel.avgSpeedStr.value = avgSpeed.toString()
        mViewModel.maxSpeedStr.value = maxSpeed.toString()
        mViewModel.timeInt = time
        mViewModel.maxSpeed = maxSpeed
        mViewModel.avgSpeed = avgSpeed
        mViewModel.currentUnit = currentUnit
        mViewModel.theEndTime = theEndTime
        mViewModel.distanceFloat = distance

        // Reads from the map shared through NaviHelper, so onDestroy clearing it is what releases
        // these points.
        mViewModel.pointList.value = NaviHelper.pointMap[pointListKey]

        getLocation(pointListKey)
    }

    /**
     * Fills the same view model fields from the first stored row for dataId; a null or empty query
     * result leaves the screen unchanged and starts no download.
     */
    fun rideData(dataId: Long) {
        val electricScooterData = DBHelper.getDbElectricScooterHelper()
            .getElectricScooterData(dataId)
        if (electricScooterData != null && electricScooterData.isNotEmpty()) {
            val scooterData = electricScooterData[0]
            mViewModel.time.value = TimeUtils.getTimeMinuteAll(scooterData.createTime, "/")
            mViewModel.distance.value = scooterData.distance.toString()
            mViewModel.distanceUnit.value =
                ScooterUtils.getUnitStr(scooterData.distanceUnit)
            mViewModel.speedUnit.value =
                ScooterUtils.getUnitSpeedStr(scooterData.distanceUnit)
            mViewModel.rideTime.value = TimeUtils.getTimeHMS(scooterData.ridingTime)
            mViewModel.avgSpeedStr.value = scooterData.avgSpeed
                .toString()
            mViewModel.maxSpeedStr.value = scooterData.maxSpeed
                .toString()
            mViewModel.timeInt = scooterData.ridingTime
            mViewModel.maxSpeed = scooterData.maxSpeed
            mViewModel.avgSpeed = scooterData.avgSpeed
            mViewModel.currentUnit = scooterData.distanceUnit
            mViewModel.theEndTime = scooterData.createTime
            mViewModel.distanceFloat = scooterData.distance
            val trackPoint = scooterData.trackPoint
            // Only a track reference ending in "geojson" is fetched; any other value, or null,
            // leaves the map without a route.
            if (trackPoint != null && trackPoint.endsWith("geojson")) {
                mViewModel.downLoadTrackFile(trackPoint)
            }
        }
    }


    /**
     * Parses a JSON array of RecordLatLng into LatLng in the same order; any exception during
     * parsing or copying returns an empty list rather than propagating.
     */
    @Suppress("UNCHECKED_CAST")
    private fun formatData(formatJsonStr: String?): List<LatLng> {
        try {
            val list =
                Gson().fromJson(formatJsonStr, object : TypeToken<List<RecordLatLng>>() {}.type)
                        as List<RecordLatLng>
            val result = ArrayList<LatLng>()
            for (i in list.indices) {
                val latLng = list[i]
                val trimLatLng = LatLng(latLng.lat, latLng.lng)
                result.add(trimLatLng)
            }
            return result
        } catch (e: Exception) {
            return ArrayList()
        }
    }

    /**
     * Races a 4-second fallback against the location callback. When a usable fix arrives first,
     * the callback cancels the pending fallback and posts an immediate message carrying the
     * resolved place name in mViewModel.location.
     */
    private fun getLocation(stamp: Long) {
        // Upload after 4 seconds even if no location arrives
        myHandler.sendMessageDelayed(Message.obtain().apply {
            obj = stamp
            what = UPLOAD_TRACE
        }, 4 * 1000L)
        AMapLocationUtils.getInstance().getLocation(false) { s, s1, s2, s3, s4, s5, d, d1, d2, z ->
            if (d == 0.0) {
                return@getLocation
            }
            if (d1 == 0.0) {
                return@getLocation
            }
            if (!myHandler.hasMessages(UPLOAD_TRACE)) {
                return@getLocation
            }
            myHandler.removeMessages(UPLOAD_TRACE)
            // s1, s2 and s3 are joined with no separator, and a non-empty s5 replaces the joined
            // value entirely.
            mViewModel.location = s1 + s2 + s3
            if (s5.isNotEmpty()) {
                mViewModel.location = s5
            }
            myHandler.sendMessage(Message.obtain().apply {
                obj = stamp
                what = UPLOAD_TRACE
            })
        }
    }

    /**
     * Converts the points back into RecordLatLng JSON; a null list yields the literal "{}", an
     * object rather than an array.
     */
    private fun getTrackPointJson(pointList: List<LatLng>?): String {
        pointList?.let {
            val gsonBuilder = Gson()
            val latLngList = ArrayList<RecordLatLng>()
            it.indices.forEach { index ->
                latLngList.add(RecordLatLng(it[index].latitude, it[index].longitude))
            }
            return gsonBuilder.toJson(latLngList)
        }
        return "{}"
    }

    /**
     * The share banner defaults to the share_title string and changes only when the current device
     * is found. A customize entry matching its type, vid and pid then allows a client-specific
     * bind name, which falls back to share_title when the lookup returns null. The device image
     * loads from bindUrl, with the type's main image as default.
     */
    private fun initBottomView() {
        val mDeviceId = SP.getInstance().currentDeviceId
        val mDevice: Device? =
            DBHelper.getInstance().findDevice(mDeviceId)
        mBinding.apply {
            tvRideRecordDetailShareTips.text = getString(
                com.callatro.businesslib.R.string.electric_scooter_down_app,
                getString(com.normevik.modulebase.R.string.app_name)
            )

            tvRideRecordDetailShare.text = getString(com.callatro.businesslib.R.string.share_title)
            mDevice?.let {
                var customizeInfo: CustomizeInfo? = null
                val customize = DBHelper.getCustomize()
                if (customize != null) {
                    customizeInfo = customize.getCustomizeInfo(
                        it.type, it.vid, it.pid
                    )
                }
                var deviceBindName = getString(com.callatro.businesslib.R.string.share_title)
                if (customizeInfo != null) {
                    deviceBindName =
                        CustomizeInfoUtils.getInstance(requireContext())
                            .getDeviceBindNameByClient(customizeInfo.cid, customizeInfo.name)
                            ?: getString(
                                com.callatro.businesslib.R.string.share_title
                            )
                }
                tvRideRecordDetailShare.text = deviceBindName
                GlideShowImgUtil.showDefaultImg(
                    requireContext(),
                    DeviceTypeUtils.getDeviceMainImage(it.type),
                    it.bindUrl,
                    ivRideRecordDetailBottomShare
                )
            }
        }

    }

    /**
     * Back finishes the host activity rather than popping the fragment. The observer draws only
     * when there are at least two points, so an empty or one-point list leaves the map blank.
     */
    override fun initData() {
        mBinding.ivRideRecordDetailBack.setOnClickListener {
            requireActivity().finish()
        }
        mBinding.ivRideRecordDetailShare.setOnClickListener {
            share()
        }
        val pointList = mViewModel.pointList
        pointList.observe(this, Observer {
            if (it.size > 1) {
                val options = PolylineOptions()
                options.addAll(it)
                options.width(20f)
                options.isUseTexture = true
                options.customTexture = BitmapDescriptorFactory.fromResource(R.drawable.map_alr)
                mAMap.addPolyline(options)
                // The first and last points become the start and end markers, and the bounds of
                // every point frame the camera.
                moveAMapCamera(it[0], it[it.size - 1], getLatLngBounds(it))
            }
        })
    }


    /**
     * Every point is included, so one stray coordinate widens the framed area.
     */
    private fun getLatLngBounds(pointList: List<LatLng>): LatLngBounds {
        val builder = LatLngBounds.builder()
        for (i in pointList.indices) {
            builder.include(pointList[i])
        }
        return builder.build()
    }

    /**
     * Fits the bounds with 200 px padding over a 1 ms animation; the start and end markers are
     * added only in onFinish, so a cancelled animation leaves the route without markers.
     */
    private fun moveAMapCamera(pointStart: LatLng, pointEnd: LatLng, latLngBounds: LatLngBounds) {
        val cameraUpdate = CameraUpdateFactory.newLatLngBounds(latLngBounds, 200)
        mAMap.animateCamera(cameraUpdate, 1, object : AMap.CancelableCallback {
            override fun onFinish() {
                val markerStart = MarkerOptions().icon(
                    BitmapDescriptorFactory.fromResource(
                        R.drawable.ic_map_start
                    )
                ).position(pointStart).draggable(true)
                val markerEnd = MarkerOptions().icon(
                    BitmapDescriptorFactory.fromResource(
                        R.drawable.ic_map_end
                    )
                ).position(pointEnd)
                mAMap.addMarker(markerStart)
                mAMap.addMarker(markerEnd)
            }

            override fun onCancel() {

            }
        })
    }

    /**
     * Fits the path bounds, then moves the camera target 0.008 degrees south of where it settled,
     * for example from latitude 30.000 to 29.992, keeping the longitude.
     */
    private fun moveAMapCamera(mainPath: AMapNaviPath) {
        val cameraUpdate = CameraUpdateFactory.newLatLngBounds(mainPath.boundsForPath, 200)
        mAMap.animateCamera(cameraUpdate, 1, object : AMap.CancelableCallback {
            override fun onFinish() {
                mAMap.cameraPosition.run {
                    Log.e(getTAG(), "point $this")
                    mAMap.animateCamera(
                        CameraUpdateFactory.changeLatLng(
                            LatLng(
                                this.target.latitude - 0.008,
                                this.target.longitude
                            )
                        ), 1, null
                    )
                }

            }

            override fun onCancel() {

            }
        })
    }

    /**
     * Only the two-argument screenshot callback acts, and only when the map bitmap is non-null;
     * the card and bottom banner are captured from their views at that moment.
     */
    private fun share() {
        mAMap.getMapScreenShot(object : AMap.OnMapScreenShotListener {
            override fun onMapScreenShot(bitmap: Bitmap?) {

            }

            override fun onMapScreenShot(bitmap: Bitmap?, status: Int) {
                bitmap?.let {
                    val cardViewBitmap = screenshot(mBinding.cvRideRecordDetail)
                    val bottomBitmap = ScreenUtil.getViewBitmap(mBinding.clRideRecordDetailShare)
                    doShare(
                        it,
                        bottomBitmap,
                        cardViewBitmap
                    )

                }
            }
        })
    }

    /**
     * Does nothing when external cache storage is unavailable. The share folder is emptied each
     * time, so it holds only the newest image, named by the current time in milliseconds.
     */
    private fun doShare(
        mapScreenShot: Bitmap, bottomShareBitmap: Bitmap,
        bottomScreenShot: Bitmap
    ) {
        val cacheFile = requireActivity().externalCacheDir
        cacheFile?.run {
            val cachePath = this.absolutePath + File.separator + "share"
            Log.i(getTAG(), "share_cache path $cachePath")
            val file = File(cachePath)
            if (file.exists()) {
                file.listFiles()?.forEach {
                    it.delete()
                }
            } else {
                Log.i(getTAG(), "创建目录---------------------")
                file.mkdirs()
            }
            val cacheImageFile = File(file, System.currentTimeMillis().toString() + ".jpg")
            val out = FileOutputStream(cacheImageFile)
            val shareBitmap = compoundBitmap(mapScreenShot, bottomShareBitmap, bottomScreenShot)
            shareBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
            out.close()

            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "image/jpeg"
            // FileProvider resolves this file only when the manifest declares a provider with the
            // authority packageName + ".fileProvider" and a path covering the external cache share
            // folder; otherwise getUriForFile throws.
            val shareUri = FileProvider.getUriForFile(
                requireContext(),
                requireActivity().packageName + ".fileProvider",
                cacheImageFile
            )
            shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri)
            startActivity(Intent.createChooser(shareIntent, requireActivity().packageName))
            // Recycling happens after the JPEG has been written, so the shared file no longer
            // depends on these bitmaps.
            shareBitmap.recycle()
            mapScreenShot.recycle()
            bottomScreenShot.recycle()
        }

    }

    /**
     * Draws the view onto a bitmap 1 dp larger on every side, with an inner-blurred rounded
     * rectangle behind it as a shadow. At a density of 3, a 300×200 px view with 3 px padding
     * gives a 306×206 bitmap, and the translate places the view at (3, 3).
     */
    private fun screenshot(view: View): Bitmap {
        val padding = dp2px(1f)
        val tempColor = "#EEEEEE"
        val shadowColor = Color.parseColor(tempColor)
        val bitmap = Bitmap.createBitmap(
            view.width + padding.toInt() * 2,
            view.height + padding.toInt() * 2,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        val radius = dp2px(12f)
        val paint = Paint()
        paint.color = shadowColor
        paint.maskFilter = BlurMaskFilter(
            dp2px(100f), BlurMaskFilter.Blur.INNER
        )
        canvas.drawRoundRect(
            RectF(
                0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat()
            ), radius, radius, paint
        )
        canvas.translate(padding, padding)
        view.draw(canvas)
        return bitmap
    }

    /**
     * Stacks the map screenshot, the bottom banner and the card into one image. The banner
     * overlaps the last 80 dp + 15 dp of the map, and the card sits 15 dp from the left with its
     * bottom edge 15 dp above the map's bottom. At a density of 3, a 1080×1920 map and a 300 px
     * banner give 1920 + 300 − 240 − 45 = 1935 px of height, with the banner starting at y = 1635;
     * a 600 px card is drawn at y = 1920 − 600 − 45 = 1275.
     */
    private fun compoundBitmap(
        mapScreenShot: Bitmap, bottomShareBitmap: Bitmap,
        bottomScreenShot: Bitmap
    ): Bitmap {
        val height: Float = dp2px(80f)
        val padding: Float = dp2px(15f)
        val paint = Paint()
        val bitmap = Bitmap.createBitmap(
            mapScreenShot.width,
            (mapScreenShot.height + bottomShareBitmap.height - height - padding).toInt(),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.parseColor("#F5F5F5"))
        canvas.drawBitmap(mapScreenShot, 0f, 0f, paint)
        canvas.drawBitmap(
            bottomShareBitmap,
            0f,
            (mapScreenShot.height - height - padding),
            paint
        )
        canvas.drawBitmap(
            bottomScreenShot,
            padding,
            (mapScreenShot.height - bottomScreenShot.height - padding),
            paint
        )
        return bitmap
    }

    /**
     * Clearing pointMap drops every stored track, not only this record's, and removing the
     * handler's messages stops a pending upload from running after the fragment is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        NaviHelper.pointMap.clear()
        myHandler.removeCallbacksAndMessages(null)
    }


    /**
     * Runs on the main looper and reaches the fragment through the weak reference, returning early
     * if it has been collected.
     */
    inner class MyHandler(fragment: RideRecordDetailFragment) :
        Handler(Looper.getMainLooper()) {
        private val mWeakReference: WeakReference<RideRecordDetailFragment> =
            WeakReference(fragment)
        override fun handleMessage(msg: Message) {
            val mRideHelp = mWeakReference.get()
            if (mRideHelp == null || msg.what != UPLOAD_TRACE) {
                return
            }
            mRideHelp.apply {
                // Removes any other queued upload message before starting this upload.
                removeMessages(UPLOAD_TRACE)
                val stamp = msg.obj
                // A stamp that is not a Long falls back to the current time in milliseconds for
                // the path name.
                val stampLong = if (stamp is Long) stamp else null
                val savePathName = stampLong ?: System.currentTimeMillis()

                // Uploads whatever pointList holds when the message runs, which may be null if the
                // key had no entry in pointMap.
                val pathList = mViewModel.pointList.value
                val dataSavePath =
                    NaviHelper.getDataSavePath(
                        HttpConfig.appId,
                        SP.getInstance().appUserId, savePathName
                    )
                val formatTrackJson = NaviHelper.formatTrackJson(pathList)
                NaviHelper.uploadTraceToOss(
                    requireContext(),
                    formatTrackJson,
                    dataSavePath,
                    object : ITrackPath {
                        // Runs once the upload reports its stored path, then sends the raw ride
                        // values kept by rideData, the location and that path to the view model,
                        // with the constant 3 as the last argument.
                        override fun onSavePath(path: String) {
                            mViewModel.uploadData(
                                mViewModel.timeInt,
                                mViewModel.maxSpeed,
                                mViewModel.avgSpeed,
                                mViewModel.currentUnit,
                                mViewModel.theEndTime,
                                mViewModel.distanceFloat,
                                mViewModel.location,
                                path,
                                3
                            )
                        }
                    })
            }
        }
    }

}
