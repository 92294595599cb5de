/*
 * Builds static route-map image URLs and total track distances for code table ride records,
 * choosing AMap or Google from the current user's map preference. Records are reduced to valid,
 * de-duplicated points, then filtered per provider, so the URL builder and the distance function
 * for a provider see the same points. AMap paths are plain longitude,latitude lists, while Google
 * paths are encoded polylines with a computed center and zoom. MapPoint inputs are either copied
 * into detail records or filtered directly by recorded ride time, which drops points whose implied
 * speed exceeds 100 m/s.
 */
package com.callatro.businesslib.codeTable.utils

import android.content.Context
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.CoordinateConverter
import com.amap.api.maps.model.LatLng
import com.solretro.lib.mapprovider.MapTypePreference
import com.normevik.greendaolib.bean.CodeTableRecordDetailData
import com.normevik.greendaolib.db.DbCodeTableDeviceHelper
import com.normevik.httplib.HttpConfig
import com.normevik.modulebase.utils.LanguageUtils
import com.normevik.modulebase.utils.SP
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.ln
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * @Description : 地图工具类
 */
object MapUtils {

    /**
     * Shared prefix for the start and end marker icons; the AMap URL uses START_PIC and END_PIC,
     * while the Google URL repeats the same icon addresses as literals.
     */
    private const val PIC_URL = "https://res.maps.example/map/gaode/line/"
    private const val START_PIC = PIC_URL + "morego_cid_0x0077_119_code_table_route_strat_ic.png"
    private const val END_PIC = PIC_URL + "morego_cid_0x0077_119_code_table_route_end_ic.png"

    /**
     * Returns a fixed AMap static map URL with a hard-coded path and markers; it ignores all
     * record data.
     */
    fun getExampleMapUrl(): String {
        return "https://restapi.amap.com/v3/staticmap?zoom=14&size=600*600&key=YOUR_AMAP_WEB_KEY&paths=5,0x5dbe90,1,,:113.001,28.195;113.001,28.195;113.001,28.196;113.001,28.196;113.001,28.197;113.001,28.197;113.001,28.198;113.000,28.198;113.000,28.198;113.000,28.199;113.000,28.199;112.999,28.199;112.999,28.200;112.999,28.200;112.998,28.200;112.998,28.201;112.998,28.201;112.997,28.201;112.997,28.201;112.997,28.202;112.996,28.202;112.996,28.202;112.995,28.202;112.995,28.202;112.994,28.202;112.994,28.202;112.994,28.202;112.993,28.202;112.993,28.202;112.992,28.202;112.992,28.202;112.991,28.202;112.991,28.201;112.991,28.201;112.990,28.201;112.990,28.201;112.990,28.200;112.989,28.200;112.989,28.200;112.989,28.199;112.988,28.199;112.988,28.199;112.988,28.198;112.988,28.198;112.987,28.198;112.987,28.197;112.987,28.197;112.987,28.196;112.987,28.196;112.987,28.195;112.987,28.195;112.987,28.195;112.987,28.194;112.987,28.194;112.987,28.193;112.987,28.193;112.987,28.192;112.988,28.192;112.988,28.192;112.988,28.191;112.988,28.191;112.989,28.191;112.989,28.190;112.989,28.190;112.990,28.190;112.990,28.189;112.990,28.189;112.991,28.189;112.991,28.189;112.991,28.188;112.992,28.188;112.992,28.188;112.993,28.188;112.993,28.188;112.994,28.188;112.994,28.188;112.994,28.188;112.995,28.188;112.995,28.188;112.996,28.188;112.996,28.188;112.997,28.188;112.997,28.189;112.997,28.189;112.998,28.189;112.998,28.189;112.998,28.190;112.999,28.190;112.999,28.190;112.999,28.191;113.000,28.191;113.000,28.191;113.000,28.192;113.000,28.192;113.001,28.192;113.001,28.193;113.001,28.193;113.001,28.194;113.001,28.194;113.001,28.195&markers=-1,https://res.maps.example/map/gaode/line/morego_cid_0x0077_119_code_table_route_strat_ic.png,0:113.001,28.195|-1,https://res.maps.example/map/gaode/line/morego_cid_0x0077_119_code_table_route_end_ic.png,0:113.000,28.192"
    }

    /**
     * 地图url获取
     */
    fun getMapUrl(context: Context, detailDataList: List<CodeTableRecordDetailData>): String {
        // Drops invalid points, then removes repeated coordinates using a latitude,longitude
        // string key; distinctBy keeps the first occurrence, so a spot revisited later in the ride
        // keeps only its first record.
        val notNullDataList = detailDataList.filterValidPoints()
            .distinctBy { "${it.latitude},${it.longitude}" }

        // An empty string means no map can be drawn.
        if (notNullDataList.isEmpty()) {
            return ""
        }

        // The provider is decided per app user id; calculateTotalDistance makes the same check, so
        // the shown distance follows the drawn route.
        return if (MapTypePreference.shouldUseAMap(context, SP.getInstance().appUserId)) {
            getAMapStaticUrl(context, notNullDataList)
        } else {
            getGoogleStaticUrl(notNullDataList)
        }
    }

    /**
     * Copies latitude, longitude and realRodeTime into detail records, then follows the whole
     * getMapUrl path, including validity filtering and de-duplication.
     */
    fun getMapUrlByPoints(context: Context, mapPoints: List<DbCodeTableDeviceHelper.MapPoint>): String {
        return getMapUrl(context, mapPoints.toRecordDetailDataList())
    }

    private fun getAMapStaticUrl(
        context: Context,
        notNullDataList: List<CodeTableRecordDetailData>
    ): String {
        // Its results expose latitude and longitude and are the same points calculateTotalDistance
        // measures for AMap.
        val filteredPoints = notNullDataList.filterAdjacentPoints(context)
        if (filteredPoints.isEmpty()) {
            return ""
        }

        // 高德指定结束和起点不算在内的组成一个url，限制LatLng个数小于等于800个
        val limitedList = if (filteredPoints.size > 800) {
            // Keeps the first and last points plus 798 evenly spaced interior picks, 800 in total.
            // Example: 1600 points gives step 1599/799 ≈ 2.0013, so pick 1 takes index 2 and pick
            // 798 takes index 1597; coerceIn keeps picks off the endpoints.
            val step = (filteredPoints.size - 1).toDouble() / (800 - 1)
            val pointListChange = listOf(filteredPoints.first()) +
                    (1..798).map {
                        filteredPoints[(it * step).toInt().coerceIn(1, filteredPoints.size - 2)]
                    } + filteredPoints.last()
            pointListChange
        } else {
            filteredPoints
        }
        // Each point is written as longitude,latitude, the reverse of the field order, with points
        // separated by semicolons.
        val pathUrl = limitedList.joinToString(";") {
            "${it.longitude},${it.latitude}"
        }
        // Sampling always retains the endpoints, so the markers sit exactly on the path ends.
        val startPoint = limitedList.first()
        val endPoint = limitedList.last()
        val startPointUrl = "${startPoint.longitude},${startPoint.latitude}"
        val endPointUrl = "${endPoint.longitude},${endPoint.latitude}"
        // 高德静态图url拼接
        val url =
            "https://restapi.amap.com/v3/staticmap?size=960*600&key=${HttpConfig.AMAP_WEB_KEY}" +
                    "&paths=5,0x2d85fe,1,,:${pathUrl}" +
                    "&markers=-1,$START_PIC,0:${startPointUrl}" +
                    "|-1,$END_PIC,0:${endPointUrl}"
        // Parameters are concatenated as they are, without URL encoding, unlike the Google URL.
        return url
    }

    private fun getGoogleStaticUrl(notNullDataList: List<CodeTableRecordDetailData>): String {
        // Google draws raw WGS84 coordinates, so filtering yields pairs whose first value is used
        // as latitude and second as longitude, the same points the Google distance calculation
        // uses.
        val wgs84List = notNullDataList.filterAdjacentPointsWgs84()
        if (wgs84List.isEmpty()) {
            return ""
        }
        
        // 路径点限制在 800 个以内，并以起点和终点为基准筛点
        val limitedWgs84List = if (wgs84List.size > 800) {
            // Same 800-point sampling as the AMap branch: endpoints kept, 798 interior picks
            // clamped to indices 1..size-2.
            val step = (wgs84List.size - 1).toDouble() / (800 - 1)
            listOf(wgs84List.first()) +
                    (1..798).map {
                        wgs84List[(it * step).toInt().coerceIn(1, wgs84List.size - 2)]
                    } + wgs84List.last()
        } else {
            wgs84List
        }
        
        // 绘制路线 (path=color:0xAARRGGBB|weight:3|enc:ENCODED_POLYLINE)
        val path = "color:0x2d85feff|weight:3|enc:${encodeGooglePolyline(limitedWgs84List)}"
        
        val startPoint = limitedWgs84List.first()
        val endPoint = limitedWgs84List.last()
        
        // Each value is URL-encoded as UTF-8 because it contains '|', ':' and icon URLs; the
        // markers place the custom icons at scale 2 on the latitude,longitude of the path ends.
        val encodedPath = java.net.URLEncoder.encode(path, "UTF-8")
        val encodedStart = java.net.URLEncoder.encode("scale:2|icon:https://res.maps.example/map/gaode/line/morego_cid_0x0077_119_code_table_route_strat_ic.png|${startPoint.first},${startPoint.second}", "UTF-8")
        val encodedEnd = java.net.URLEncoder.encode("scale:2|icon:https://res.maps.example/map/gaode/line/morego_cid_0x0077_119_code_table_route_end_ic.png|${endPoint.first},${endPoint.second}", "UTF-8")

        // 计算中心点和缩放级别
        val center = calculateCenter(limitedWgs84List)
        // Center and zoom come from the sampled points for a 640 by 400 image, the same dimensions
        // sent in size, so change both together.
        val zoom = calculateGoogleStaticZoom(limitedWgs84List, 640, 400, 10)
        
        val size = "640x400"
        
        // 根据应用语言设置确定谷歌静态图语言
        val locale = LanguageUtils.getLocale(SP.getInstance().languageId)
        // Chinese maps to zh-TW when the script is Hant or the country is TW, HK or MO, and to
        // zh-CN otherwise; any other locale sends its bare language code, so en-US becomes en.
        val googleLanguageCode = when (locale.language) {
            "zh" -> {
                if (locale.script == "Hant" || listOf("TW", "HK", "MO").contains(locale.country)) {
                    "zh-TW"
                } else {
                    "zh-CN"
                }
            }
            else -> locale.language
        }
        
        val url = "https://maps.googleapis.com/maps/api/staticmap?size=$size&center=${center.first},${center.second}&zoom=$zoom&path=" +
                "$encodedPath&markers=$encodedStart&markers=$encodedEnd&language=$googleLanguageCode&key=${HttpConfig.GOOGLE_MAPS_STATIC_KEY}"
        
        return url
    }

    /**
     * 计算总轨迹距离，跟随当前地图配置。
     * 高德走 AMap 距离，谷歌走 WGS84 距离，避免和绘制轨迹的轨迹规则不一致。
     */
    fun calculateTotalDistance(context: Context, detailDataList: List<CodeTableRecordDetailData>): Double {
        // Uses the same validity filter and de-duplication as getMapUrl, so both start from
        // identical points.
        val validPoints = detailDataList.filterValidPoints()
            .distinctBy { "${it.latitude},${it.longitude}" }

        // A single remaining point also gives 0.0, because the loops need at least two points.
        if (validPoints.isEmpty()) return 0.0

        var totalDistance = 0.0

        if (MapTypePreference.shouldUseAMap(context, SP.getInstance().appUserId)) {
            // 高德地图距离：沿用绘制轨迹的高德转换坐标和中间筛点规则，保证地图距离与轨迹一致。
            val aMapPoints = validPoints.filterAdjacentPoints(context)
            for (index in 1 until aMapPoints.size) {
                val prevPoint = aMapPoints[index - 1]
                val currentPoint = aMapPoints[index]
                // Each segment is the straight-line length in meters between consecutive kept
                // points.
                totalDistance += AMapUtils.calculateLineDistance(prevPoint, currentPoint)
            }
        } else {
            // 谷歌地图距离：使用 WGS84 原始经纬度，因为谷歌 Static Map 直接绘制 raw lat/lng。
            val googlePoints = validPoints.filterAdjacentPointsWgs84()
            for (index in 1 until googlePoints.size) {
                val (lat1, lng1) = googlePoints[index - 1]
                val (lat2, lng2) = googlePoints[index]
                totalDistance += calculateWgs84TrackPointDistanceMeters(lat1, lng1, lat2, lng2)
            }
        }
        
        // Converts meters to kilometers, so 2500 m of segments returns 2.5.
        return totalDistance / 1000.0
    }

    /**
     * Works on MapPoints directly: it applies no validity filter or coordinate de-duplication, and
     * its filtering uses realRodeTime.
     */
    fun calculateTotalDistanceByPoints(context: Context, mapPoints: List<DbCodeTableDeviceHelper.MapPoint>): Double {
        if (mapPoints.isEmpty()) return 0.0

        var totalDistance = 0.0
        if (MapTypePreference.shouldUseAMap(context, SP.getInstance().appUserId)) {
            val aMapPoints = filterAdjacentMapPointsForAMap(context, mapPoints)
            for (index in 1 until aMapPoints.size) {
                // Each point is converted from GPS to AMap coordinates before measuring, the same
                // conversion the AMap filter used when it chose which points to keep.
                val prevPoint = aMapPoints[index - 1].toAMapLatLng(context)
                val currentPoint = aMapPoints[index].toAMapLatLng(context)
                totalDistance += AMapUtils.calculateLineDistance(prevPoint, currentPoint)
            }
        } else {
            val googlePoints = filterAdjacentMapPointsWgs84(mapPoints)
            for (index in 1 until googlePoints.size) {
                val prevPoint = googlePoints[index - 1]
                val currentPoint = googlePoints[index]
                totalDistance += calculateWgs84TrackPointDistanceMeters(
                    prevPoint.latitude,
                    prevPoint.longitude,
                    currentPoint.latitude,
                    currentPoint.longitude
                )
            }
        }
        return totalDistance / 1000.0
    }

    /**
     * 谷歌地图静态图使用 WGS84 原始经纬度，因此距离也用 WGS84 直接计算。
     */
    fun calculateWgs84TrackPointDistanceMeters(
        startLatitude: Double,
        startLongitude: Double,
        endLatitude: Double,
        endLongitude: Double
    ): Double {
        // Callers treat the result as meters and divide their totals by 1000.
        return haversineDistanceMeters(startLatitude, startLongitude, endLatitude, endLongitude)
    }

    /**
     * 按记录时间筛掉速度明显异常的相邻点，距离使用 WGS84 原始经纬度计算。
     */
    fun filterAdjacentMapPointsWgs84(mapPoints: List<DbCodeTableDeviceHelper.MapPoint>): List<DbCodeTableDeviceHelper.MapPoint> {
        // The speed check measures raw latitude/longitude, matching what the Google branch of
        // calculateTotalDistanceByPoints sums.
        return filterAdjacentMapPoints(mapPoints) { prevPoint, currentPoint ->
            haversineDistanceMeters(
                prevPoint.latitude,
                prevPoint.longitude,
                currentPoint.latitude,
                currentPoint.longitude
            )
        }
    }

    /**
     * 按记录时间筛掉速度明显异常的相邻点，距离使用高德转换后的坐标计算。
     */
    fun filterAdjacentMapPointsForAMap(
        context: Context,
        mapPoints: List<DbCodeTableDeviceHelper.MapPoint>
    ): List<DbCodeTableDeviceHelper.MapPoint> {
        // Both points are converted on every comparison, because the reference is the last kept
        // point rather than the previous point.
        return filterAdjacentMapPoints(mapPoints) { prevPoint, currentPoint ->
            AMapUtils.calculateLineDistance(
                prevPoint.toAMapLatLng(context),
                currentPoint.toAMapLatLng(context)
            ).toDouble()
        }
    }

    /**
     * 点数超过 targetSize 时，先保留起点和终点，再均匀抽中间点。
     */
    fun sampleMapPoints(mapPoints: List<DbCodeTableDeviceHelper.MapPoint>, targetSize: Int): List<DbCodeTableDeviceHelper.MapPoint> {
        // A non-positive target, or a list already small enough, is returned as the same list.
        if (targetSize <= 0 || mapPoints.size <= targetSize) return mapPoints
        // A target of 1 keeps only the start point.
        if (targetSize == 1) return listOf(mapPoints.first())

        // Example: 10 points sampled to 4 gives step 9/3 = 3.0 and keeps indices 0, 3, 6 and 9; a
        // target of 2 leaves the loop empty, so only the endpoints remain.
        val step = (mapPoints.size - 1).toDouble() / (targetSize - 1)
        return buildList(targetSize) {
            add(mapPoints.first())
            for (index in 1 until targetSize - 1) {
                // The step exceeds 1 here, so interior picks strictly increase and never repeat;
                // coerceIn bounds them to 1..size-2.
                add(mapPoints[(index * step).toInt().coerceIn(1, mapPoints.size - 2)])
            }
            add(mapPoints.last())
        }
    }

    private fun filterAdjacentMapPoints(
        mapPoints: List<DbCodeTableDeviceHelper.MapPoint>,
        distanceMeters: (DbCodeTableDeviceHelper.MapPoint, DbCodeTableDeviceHelper.MapPoint) -> Double
    ): List<DbCodeTableDeviceHelper.MapPoint> {
        if (mapPoints.isEmpty()) return emptyList()

        // The first point is always kept. Every later point is compared with the last kept point,
        // so a rejected point never becomes the reference.
        val filteredPoints = arrayListOf<DbCodeTableDeviceHelper.MapPoint>()
        filteredPoints.add(mapPoints.first())
        var lastKeptPoint = mapPoints.first()

        for (index in 1 until mapPoints.size) {
            val currentPoint = mapPoints[index]
            // realRodeTime is in milliseconds, and integer division floors the gap to whole
            // seconds, so a point less than 1000 ms after the last kept point, or earlier, is
            // dropped.
            val rodeTimeSeconds = (currentPoint.realRodeTime - lastKeptPoint.realRodeTime) / 1000L
            // 记录时间没有前进的点直接丢弃
            if (rodeTimeSeconds <= 0L) {
                continue
            }
            val distanceMeters = distanceMeters(lastKeptPoint, currentPoint)
            // 平均速度超过 100m/s 视为异常点
            val maxReasonableDistanceByRodeTime = rodeTimeSeconds * 100.0
            // The negated <= makes a NaN distance count as too fast, so such a point is dropped.
            val isTooFastForRodeTime = !(distanceMeters <= maxReasonableDistanceByRodeTime)
            if (isTooFastForRodeTime) {
                continue
            }
            filteredPoints.add(currentPoint)
            lastKeptPoint = currentPoint
        }
        return filteredPoints
    }

    private fun DbCodeTableDeviceHelper.MapPoint.toAMapLatLng(context: Context): LatLng {
        // Builds a converter for each call and converts from GPS coordinates to AMap's coordinate
        // system.
        return CoordinateConverter(context)
            .coord(LatLng(latitude, longitude))
            .from(CoordinateConverter.CoordType.GPS)
            .convert()
    }

    /**
     * 把 MapPoint 转成 CodeTableRecordDetailData，记录时间使用实际骑行时间。
     */
    private fun List<DbCodeTableDeviceHelper.MapPoint>.toRecordDetailDataList(): List<CodeTableRecordDetailData> {
        // Only latitude, longitude and rodeTime are set, with rodeTime taken from realRodeTime in
        // seconds, which the realRodeTime extension turns back into the same milliseconds; every
        // other field keeps its default.
        return map { mapPoint ->
            CodeTableRecordDetailData().apply {
                latitude = mapPoint.latitude
                longitude = mapPoint.longitude
                rodeTime = mapPoint.realRodeTime / 1000
            }
        }
    }
}

// Turns recorded ride points into map-ready data. Filters drop empty coordinates and implausible
// jumps, and the remaining helpers support drawing a static map image. The filterAdjacentPoints
// pair each walk the list once. They keep a point only if it follows a run of 0,0 points, or if
// its speed from the last kept point is at most 100 m/s. One converts each point from GPS to AMap
// coordinates and measures with AMapUtils; the other keeps raw WGS84 pairs and measures with
// haversineDistanceMeters. The WGS84 pairs match the input of encodeGooglePolyline,
// calculateCenter and calculateGoogleStaticZoom, which share the same bounding-box scan.

/**
 * 按 Google Encoded Polyline 格式编码 `(latitude, longitude)` 序列。
 */
internal fun encodeGooglePolyline(path: List<Pair<Double, Double>>): String {
    // Empty input gives an empty string. Otherwise each point is written as a latitude delta then
    // a longitude delta against the previous point, starting from 0,0, so the first point is
    // written as absolute values.
    if (path.isEmpty()) return ""
    val result = StringBuilder()
    var prevLat = 0
    var prevLng = 0
    for ((lat, lng) in path) {
        // Math.rint rounds to the nearest 1e-5 degree, with halves going to even; e.g. 31.123456
        // becomes 3112346.
        val latE5 = Math.rint(lat * 1e5).toInt()
        val lngE5 = Math.rint(lng * 1e5).toInt()
        encodeSignedPolylineChunk(latE5 - prevLat, result)
        encodeSignedPolylineChunk(lngE5 - prevLng, result)
        prevLat = latE5
        prevLng = lngE5
    }
    return result.toString()
}

/**
 * Doubles the value and inverts negatives so the sign ends up in the lowest bit. It then emits
 * 5-bit groups lowest first, setting 0x20 on every group but the last and adding 63 to each. E.g.
 * 1 becomes 2 and is written as 'A'; -1 becomes 1 and is written as '@'.
 */
private fun encodeSignedPolylineChunk(num: Int, out: StringBuilder) {
    var value = num shl 1
    if (num < 0) value = value.inv()
    while (value >= 0x20) {
        out.append(((0x20 or (value and 0x1F)) + 63).toChar())
        value = value shr 5
    }
    out.append((value + 63).toChar())
}

/**
 * 返回 轨迹点 包围盒中心
 *
 * @param points 多个 `(latitude, longitude)`；须至少有一项。
 * @return 包围盒中心 `(latitude, longitude)`。
 */
internal fun calculateCenter(points: List<Pair<Double, Double>>): Pair<Double, Double> {
    // Empty input leaves the infinities in place, so both halves of the result come out NaN.
    var minLat = Double.POSITIVE_INFINITY
    var maxLat = Double.NEGATIVE_INFINITY
    var minLng = Double.POSITIVE_INFINITY
    var maxLng = Double.NEGATIVE_INFINITY
    for ((lat, lng) in points) {
        if (lat < minLat) minLat = lat
        if (lat > maxLat) maxLat = lat
        if (lng < minLng) minLng = lng
        if (lng > maxLng) maxLng = lng
    }
    return Pair((minLat + maxLat) / 2.0, (minLng + maxLng) / 2.0)
}

/**
 * Google Static Maps API：`zoom`（整数）计算，结果限制在 0..21，空集合返回 16。
 *
 * @param widthPx 截图宽度（px）。
 * @param heightPx 截图高度（px）。
 * @param paddingPx 每侧留白（px），计算时从宽高两侧扣除。
 */
internal fun calculateGoogleStaticZoom(
    points: List<Pair<Double, Double>>,
    widthPx: Int,
    heightPx: Int,
    paddingPx: Int
): Int {
    if (points.isEmpty()) return 16
    var minLat = Double.POSITIVE_INFINITY
    var maxLat = Double.NEGATIVE_INFINITY
    var minLng = Double.POSITIVE_INFINITY
    var maxLng = Double.NEGATIVE_INFINITY
    for ((lat, lng) in points) {
        if (lat < minLat) minLat = lat
        if (lat > maxLat) maxLat = lat
        if (lng < minLng) minLng = lng
        if (lng > maxLng) maxLng = lng
    }
    // Spans are floored at 1e-6 degree and the usable size at 1 pixel, so a single point, or
    // padding wider than the image, still yields a finite zoom that the final clamp brings into
    // 0..21.
    val latSpanRaw = (maxLat - minLat).coerceAtLeast(1e-6)
    val lngSpan = (maxLng - minLng).coerceAtLeast(1e-6)
    val mapW = (widthPx - 2 * paddingPx).coerceAtLeast(1)
    val mapH = (heightPx - 2 * paddingPx).coerceAtLeast(1)
    // 纬向跨度按墨卡托投影换算为占世界高度的比例
    val vSpanUsable = (calculateGoogleStaticZoomLatToRad(maxLat) - calculateGoogleStaticZoomLatToRad(minLat)) / PI
    // Each axis gets the zoom at which its span fills the usable pixels, and the smaller one wins
    // so both axes fit. E.g. 512 px usable and 0.01° of longitude gives log2((512/256)/(0.01/360))
    // ≈ 16.14, which is floored to 16.
    val zLng = calculateGoogleStaticZoomZoom(mapW, (lngSpan / 360.0))
    val zLat = calculateGoogleStaticZoomZoom(mapH, vSpanUsable)
    val z = floor(min(zLat, zLng)).toInt()
    return z.coerceIn(0, 21)
}

/**
 * Returns half the Mercator y of the latitude, atanh(sin φ), clamped to ±π before halving, so a
 * difference divided by π is the share of the world height. At exactly ±90° the log is infinite,
 * and the clamp turns it into ±π.
 */
private fun calculateGoogleStaticZoomLatToRad(deg: Double): Double {
    val s = sin(deg * PI / 180.0)
    return (ln((1 + s) / (1 - s)) / 2.0).coerceIn(-PI, PI) / 2.0
}

/**
 * span is floored at 1e-12 so a zero share cannot divide by zero.
 */
private fun calculateGoogleStaticZoomZoom(px: Int, span: Double): Double {
    // span：占世界宽度（或高度）的比例；256 为单个瓦片像素
    return ln((px / 256.0) / span.coerceAtLeast(1e-12)) / ln(2.0)
}

/**
 * Keeps, in order and in a new list, only the points whose latitude and longitude are both
 * non-null.
 */
fun List<CodeTableRecordDetailData>.filterValidPoints(): List<CodeTableRecordDetailData> {
    val list = mutableListOf<CodeTableRecordDetailData>()
    forEach {
        if (it.longitude != null && it.latitude != null) {
            list.add(it)
        }
    }
    return list
}

/**
 * 过滤有效点
 * 计算采样点的逻辑
 * 如果出现 跳点的情况，不需要绘制跳过的点
 * 设置一个标志位，如果在遇到 0,0点的情况，则下一个非0,0点直接保留(包含本身为非0,0点的情况)
 */
fun List<CodeTableRecordDetailData>.filterAdjacentPoints(context: Context): List<LatLng> {
    if (isEmpty()) {
        return emptyList()
    }

    // Null coordinates count as 0.0, so the track starts at the first point where either
    // coordinate is nonzero. An all-zero list yields an empty result.
    val curIndex = indexOfFirst { data ->
        (data.latitude ?: 0.0) != 0.0 || (data.longitude ?: 0.0) != 0.0
    }
    if (curIndex == -1) {
        return emptyList()
    }

    // A lone valid point at the end skips the loop and is returned as the only converted point.
    if (curIndex == size - 1) {
        // 首个有效点为最后一项时直接返回
        val data = get(curIndex)
        val convert = CoordinateConverter(context)
        return listOf(
            convert.coord(LatLng(data.latitude!!, data.longitude!!))
                .from(CoordinateConverter.CoordType.GPS).convert()
        )
    }

    // startPoint and startTime always hold the last kept point. A rejected point never becomes the
    // reference, so later points are measured against the last point kept.
    var startData = get(curIndex)
    var startTime = startData.realRodeTime
    var lastIsZeroPoint = false

    var startPoint = CoordinateConverter(context).coord(
        LatLng(
            startData.latitude!!,
            startData.longitude!!
        )
    ).from(CoordinateConverter.CoordType.GPS).convert()

    val latLngList = mutableListOf<LatLng>()
    latLngList.add(startPoint)

    for (i in curIndex + 1 until size) {
        val data = get(i)
        val latitude = data.latitude ?: 0.0
        val longitude = data.longitude ?: 0.0

        // 记录 0，0点
        if (latitude == 0.0 && longitude == 0.0) {
            lastIsZeroPoint = true
            continue
        }

        // 转换GPS点为高德点
        val nextPoint = CoordinateConverter(context).coord(LatLng(latitude, longitude))
            .from(CoordinateConverter.CoordType.GPS)
            .convert()

        val nextRideTime = data.realRodeTime

        // 相邻两个点的时间
        val deltaTimeSec = (nextRideTime - startTime) / 1000

        // 如果前一个点为 0,0点，后一个点直接保留
        if (lastIsZeroPoint) {
            latLngList.add(nextPoint)

            lastIsZeroPoint = false

            startPoint = nextPoint
            startTime = data.realRodeTime
            continue
        }

        // 其他正常情况，相邻两个轨迹点的平均速度不超过 100 m/s 时保留
        val distance = AMapUtils.calculateLineDistance(startPoint, nextPoint)
        // The time difference divided by 1000 must be positive, and the distance may be at most
        // 100 times that value in metres; e.g. a value of 5 allows up to 500 m.
        if (deltaTimeSec > 0 && distance <= 100 * deltaTimeSec) {
            latLngList.add(nextPoint)

            startPoint = nextPoint
            startTime = data.realRodeTime
        }
    }

    return latLngList
}

/**
 * 与 [filterAdjacentPoints] 相同逻辑，输出 **WGS84 经纬度**，不经过 [CoordinateConverter]。
 */
fun List<CodeTableRecordDetailData>.filterAdjacentPointsWgs84(): List<Pair<Double, Double>> {
    if (isEmpty()) {
        return emptyList()
    }

    val curIndex = indexOfFirst { data ->
        (data.latitude ?: 0.0) != 0.0 || (data.longitude ?: 0.0) != 0.0
    }
    if (curIndex == -1) {
        return emptyList()
    }

    if (curIndex == size - 1) {
        val data = get(curIndex)
        return listOf(data.latitude!! to data.longitude!!)
    }

    var startData = get(curIndex)
    var startTime = startData.realRodeTime
    var lastIsZeroPoint = false

    // Points stay as raw (latitude, longitude) pairs, so distances come from
    // haversineDistanceMeters instead of AMapUtils.
    var startPoint = startData.latitude!! to startData.longitude!!
    val latLngList = mutableListOf<Pair<Double, Double>>()
    latLngList.add(startPoint)

    for (i in curIndex + 1 until size) {
        val data = get(i)
        val latitude = data.latitude ?: 0.0
        val longitude = data.longitude ?: 0.0

        if (latitude == 0.0 && longitude == 0.0) {
            lastIsZeroPoint = true
            continue
        }

        val nextPoint = latitude to longitude
        val nextRideTime = data.realRodeTime

        val deltaTimeSec = (nextRideTime - startTime) / 1000

        if (lastIsZeroPoint) {
            latLngList.add(nextPoint)
            lastIsZeroPoint = false
            startPoint = nextPoint
            startTime = data.realRodeTime
            continue
        }

        val distance = haversineDistanceMeters(
            startPoint.first,
            startPoint.second,
            nextPoint.first,
            nextPoint.second
        )
        // As in the converted version, a point too far for the elapsed time is skipped and the
        // reference stays put.
        if (deltaTimeSec > 0 && distance <= 100 * deltaTimeSec) {
            latLngList.add(nextPoint)
            startPoint = nextPoint
            startTime = data.realRodeTime
        }
    }

    return latLngList
}

/** 近似球面距离（米），用于相邻点链（WGS84） */
internal fun haversineDistanceMeters(
    lat1: Double,
    lon1: Double,
    lat2: Double,
    lon2: Double
): Double {
    // Works on a sphere with a mean radius of 6,371 km: a is the haversine of the central angle
    // and c is that angle in radians. E.g. 0.001° of latitude gives about 111 m.
    val earthR = 6_371_000.0
    val dLat = Math.toRadians(lat2 - lat1)
    val dLon = Math.toRadians(lon2 - lon1)
    val a = sin(dLat / 2) * sin(dLat / 2) +
        cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLon / 2) * sin(dLon / 2)
    val c = 2 * atan2(sqrt(a), sqrt(1 - a))
    return c * earthR
}
