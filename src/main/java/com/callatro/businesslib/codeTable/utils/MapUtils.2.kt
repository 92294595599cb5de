/*
 * Turns recorded ride points into map-ready data. Filters drop empty coordinates and implausible
 * jumps, and the remaining helpers support drawing a static map image. The filterAdjacentPoints
 * pair each walk the list once. They keep a point only if it follows a run of 0,0 points, or if
 * its speed from the last kept point is at most 100 m/s. One converts each point from GPS to AMap
 * coordinates and measures with AMapUtils; the other keeps raw WGS84 pairs and measures with
 * haversineDistanceMeters. The WGS84 pairs match the input of encodeGooglePolyline,
 * calculateCenter and calculateGoogleStaticZoom, which share the same bounding-box scan.
 */
package com.callatro.businesslib.codeTable.utils

import android.content.Context
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.CoordinateConverter
import com.amap.api.maps.model.LatLng
import com.normevik.greendaolib.bean.CodeTableRecordDetailData
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.ln
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt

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
    var startTime = startData.getRealRodeTime()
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

        val nextRideTime = data.getRealRodeTime()

        // 相邻两个点的时间
        val deltaTimeSec = (nextRideTime - startTime) / 1000

        // 如果前一个点为 0,0点，后一个点直接保留
        if (lastIsZeroPoint) {
            latLngList.add(nextPoint)

            lastIsZeroPoint = false

            startPoint = nextPoint
            startTime = data.getRealRodeTime()
            continue
        }

        // 其他正常情况，相邻两个轨迹点的平均速度不超过 100 m/s 时保留
        val distance = AMapUtils.calculateLineDistance(startPoint, nextPoint)
        // The time difference divided by 1000 must be positive, and the distance may be at most
        // 100 times that value in metres; e.g. a value of 5 allows up to 500 m.
        if (deltaTimeSec > 0 && distance <= 100 * deltaTimeSec) {
            latLngList.add(nextPoint)

            startPoint = nextPoint
            startTime = data.getRealRodeTime()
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
    var startTime = startData.getRealRodeTime()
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
        val nextRideTime = data.getRealRodeTime()

        val deltaTimeSec = (nextRideTime - startTime) / 1000

        if (lastIsZeroPoint) {
            latLngList.add(nextPoint)
            lastIsZeroPoint = false
            startPoint = nextPoint
            startTime = data.getRealRodeTime()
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
            startTime = data.getRealRodeTime()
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
