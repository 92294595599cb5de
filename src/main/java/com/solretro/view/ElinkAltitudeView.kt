/*
 * Draws an altitude-style line chart with labelled grid axes, one or more data series, an optional
 * dashed average line and a selectable vertical marker, and lets the user pick a point by touch.
 * Callers set axis ticks, series and colours through setters, each of which redraws the view.
 * onDraw then works out the plot rectangle and pixels-per-unit scales from the current size,
 * padding and label metrics. It paints grid, labels, clipped series, average and selection in that
 * order. The plot origin (realStart, realBottom) and xAxisSpace are stored during drawing and
 * reused by touch handling, so touches are only mapped once a draw has run.
 */
package com.solretro.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.Shader
import android.os.SystemClock
import android.os.Trace
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * 海拔视图
 */
class ElinkAltitudeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Single Paint shared by every draw step; each helper calls reset() first because the previous
     * step may leave a style, shader or dash effect on it.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Paths are created once and reset for each series, so drawing allocates no new paths; path
     * holds the stroked line and shaderPath the closed fill outline beneath it.
     */
    private val path by lazy { Path() }
    private val shaderPath by lazy { Path() }
    private val textBounds by lazy { Rect() }

    /** Y轴集合。从小到大排序。 */
    private var yAxisList = listOf(
        ElinkAltitudeAxisBean(0F),
        ElinkAltitudeAxisBean(3F),
        ElinkAltitudeAxisBean(6F),
        ElinkAltitudeAxisBean(10F),
        ElinkAltitudeAxisBean(13F),
        ElinkAltitudeAxisBean(16F),
        ElinkAltitudeAxisBean(20F),
    )
    /** x轴集合。从小到大排序 */
    private var xAxisList = listOf(
        ElinkAltitudeAxisBean(0F, null, "m"),
        ElinkAltitudeAxisBean(195F, null, "m"),
        ElinkAltitudeAxisBean(390F, null, "m"),
        ElinkAltitudeAxisBean(584F, null, "m"),
        ElinkAltitudeAxisBean(779F, null, "m"),
        ElinkAltitudeAxisBean(974F, null, "m"),
        ElinkAltitudeAxisBean(1170F, "1.2", "km"),
    )
    /** 坐标点数据集合。不在y轴内，会被截断。 */
    private var dataList = listOf<ElinkAltitudeGroupBean>()

    /** 坐标颜色 */
    private var axisLabelColor: Int = Color.parseColor("#9E9E9E")

    /** 网格线颜色 */
    private var gridLineColor: Int = Color.parseColor("#9E9E9E")

    /**
     * Colour of the dashed horizontal line drawn at averageData.
     */
    private var averageLineColor: Int = Color.parseColor("#0D6CFF")

    /**
     * Colour of the vertical selection line and, when enabled, of the dot at the selected value.
     */
    private var selectedLineColor: Int = Color.parseColor("#0D6CFF")

    /**
     * When false, the selection is shown only as the vertical line, without the dot.
     */
    private var showSelectedPoint: Boolean = true

    /** 轴文本大小 */
    private var axisLabelTextSize: Float = 12F.sp2px()
    /** 均值数据 */
    private var averageData: Int? = null
    /** y轴数据点的间隔 */
    private val yAxisCount: Float
        get() = yAxisList.last().index - yAxisList.first().index
    /** x轴数据点的间隔。 */
    private val xAxisCount: Float
        get() = xAxisList.last().index - xAxisList.first().index
    /** 坐标与刻度轴的间隔 */
    private var axisAndLabelSpace = 10F.dp2px()
    /** 选中的数据 */
    private var selectedData: ElinkAltitudeDataBean? = null
    /** x轴数据点的间隔。 */
    private var xAxisSpace = 0F
    /** 真实的起始位置 */
    private var realStart = drawStart.toFloat()
    /** 真实的底部位置 */
    private var realBottom = drawBottom.toFloat()
    /** 实际绘制的起始位置（已考虑自身padding） */
    private val drawStart: Int
        get() = paddingStart

    /** 实际绘制的底部位置（已考虑自身padding） */
    private val drawBottom: Int
        get() = height - paddingBottom

    /**
     * Right, top and size of the content box inside the padding are recomputed from the current
     * size on every access, so they are only meaningful after layout.
     */
    private val drawEnd: Int
        get() = width - paddingEnd

    private val drawTop: Int
        get() = paddingTop

    private val drawHeight: Int
        get() = height - paddingTop - paddingBottom

    private val drawWidth: Int
        get() = width - paddingStart - paddingEnd

    /**
     * Receives the point chosen by touch, after selectedData has been updated.
     */
    private var listener: OnElinkAltitudeViewClickListener? = null
    /**
     * Y of the last ACTION_DOWN, used to detect a mostly vertical drag that should be handed back
     * to the parent.
     */
    private var downY = 0F

    /**
     * With perf logging off it draws directly; otherwise drawing is wrapped in a Trace section and
     * logged to "TrackDetailPerf" when it takes at least 16 ms or the series hold 1000 or more
     * points in total.
     */
    override fun onDraw(canvas: Canvas) {
        if (!trackDetailPerfLogEnabled) {
            drawChartContent(canvas)
            return
        }
        val totalPointCount = dataList.fold(0) { acc, group -> acc + group.dataList.size }
        val drawStartMs = SystemClock.elapsedRealtime()
        Trace.beginSection("TrackDetail/ElinkAltitudeView.onDraw")
        try {
            drawChartContent(canvas)
        } finally {
            // The finally block closes the trace section and logs the timing even if drawing
            // throws.
            Trace.endSection()
            val costMs = SystemClock.elapsedRealtime() - drawStartMs
            if (costMs >= 16L || totalPointCount >= 1000) {
                Log.d(
                    "TrackDetailPerf",
                    "ElinkAltitudeView.onDraw cost=${costMs}ms groupSize=${dataList.size} pointSize=$totalPointCount width=$width height=$height"
                )
            }
        }
    }

    private fun drawChartContent(canvas: Canvas) {
        super.onDraw(canvas)
        // Nothing is drawn without at least one tick on each axis, which also keeps the non-null
        // assertion in getYAxisMaxLabelWidth from failing.
        if (yAxisList.isEmpty() || xAxisList.isEmpty()) return

        // 坐标轴最大label的宽度
        val yAxisLabelWidth = getYAxisMaxLabelWidth()
        // 底部文本的高度
        val xAxisLabelHeight = getXAxisLabelHeight()
        // y轴刻度的高度。
        val yAxisSpace = 1F * (drawHeight - xAxisLabelHeight - axisAndLabelSpace) / yAxisCount
        // x轴坐标的距离。
        xAxisSpace = 1F * (drawWidth - yAxisLabelWidth - axisAndLabelSpace) / xAxisCount
        // realBottom is the pixel Y of the lowest tick and realStart the pixel X of the first
        // tick; e.g. with the default 0..20 y ticks, a 300 px content box, 30 px x-label height
        // and a 10 px gap, each y unit is (300-30-10)/20 = 13 px and realBottom is 260.
        realBottom = drawBottom - xAxisLabelHeight - axisAndLabelSpace
        realStart = drawStart + yAxisLabelWidth + axisAndLabelSpace
        // 绘制网格线
        drawGridLines(canvas, yAxisSpace)
        // 绘制X轴
        drawXAxis(canvas)
        // 绘制Y轴
        drawYAxis(canvas, yAxisLabelWidth, yAxisSpace)
        // 绘制数据线
        val saveCount = canvas.save()
        // Series are clipped to the plot rectangle so values above the top tick or past the right
        // edge do not spill over the labels; the average and selection are drawn after restore and
        // do their own range checks.
        canvas.clipRect(realStart, drawTop.toFloat(), drawEnd.toFloat(), realBottom)
        drawDataLines(canvas, yAxisSpace)
        canvas.restoreToCount(saveCount)
        // 绘制平均线
        drawAverageLine(canvas, yAxisSpace)
        // 绘制选中的线
        drawSelectedLine(canvas, yAxisSpace)
    }

    /**
     * Height of the first x label's bounds, measured with axisLabelTextSize, is used as the height
     * of the whole x-label row.
     */
    private fun getXAxisLabelHeight(): Int {
        paint.reset()
        paint.isAntiAlias = true
        paint.color = axisLabelColor
        paint.textSize = axisLabelTextSize
        paint.textAlign = Paint.Align.RIGHT
        val label = xAxisList.first().label
        paint.getTextBounds(label, 0, label.length, textBounds)
        return textBounds.height()
    }

    /**
     * Picks the label with the most characters and returns its measured width, which sets the left
     * margin reserved for y labels; the !! requires a non-empty yAxisList.
     */
    private fun getYAxisMaxLabelWidth(): Float {
        val label = yAxisList.map { it.label }.maxByOrNull { it.length }!!
        paint.reset()
        paint.isAntiAlias = true
        paint.color = axisLabelColor
        paint.textSize = axisLabelTextSize
        paint.textAlign = Paint.Align.RIGHT
        return paint.measureText(label)
    }

    // 绘制X坐标轴
    private fun drawXAxis(canvas: Canvas) {
        paint.reset()
        paint.isAntiAlias = true
        paint.color = axisLabelColor
        paint.textSize = axisLabelTextSize
        paint.textAlign = Paint.Align.CENTER
        // Each label is centred near its tick on the bottom edge of the content box, shifted left
        // by a quarter of its width.
        xAxisList.forEachIndexed { i, xAxis ->
            val index = xAxis.index - xAxisList.first().index
            val label = xAxis.label
            paint.getTextBounds(label, 0, label.length, textBounds)
            val xWidth = textBounds.width()
            val x = realStart + index * xAxisSpace - (if (i in xAxisList.indices) xWidth / 4F else 0F)
            // A label whose right edge would pass the view width is pulled back so that it ends 2
            // dp inside the view.
            var spaceX = if (x + xWidth > width) width - xWidth / 2F - 2F.dp2px() else x
            canvas.drawText(label, spaceX, drawBottom.toFloat(), paint)
        }
    }

    // 绘制Y坐标轴
    private fun drawYAxis(canvas: Canvas, yAxisLabelWidth: Float, yAxisSpace: Float) {
        paint.reset()
        paint.isAntiAlias = true
        paint.color = axisLabelColor
        paint.textSize = axisLabelTextSize
        paint.textAlign = Paint.Align.RIGHT
        val label = yAxisList.first().label
        paint.getTextBounds(label, 0, label.length, textBounds)
        // Integer offset from a grid line to the text baseline that centres the label on the line;
        // e.g. bounds from -12 to 3 give 15/2 - 3 = 4, so the baseline sits 4 px below the line.
        val centerYOff = textBounds.height() / 2 - textBounds.bottom
        yAxisList.forEach {
            val index = it.index - yAxisList.first().index
            val y = realBottom - index * yAxisSpace + centerYOff

            // With right alignment every label ends at the same x, just left of the gap before the
            // plot.
            canvas.drawText(it.label, drawStart + yAxisLabelWidth, y, paint)
        }
    }

    // 绘制坐标轴网格线
    private fun drawGridLines(canvas: Canvas, yAxisSpace: Float) {
        paint.reset()
        paint.isAntiAlias = true
        paint.color = gridLineColor
        paint.strokeWidth = 0.5F.dp2px()
        // Horizontal grid lines run from the plot start to the right content edge at each y tick.
        yAxisList.forEach {
            val index = it.index - yAxisList.first().index
            canvas.drawLine(
                /* startX = */ realStart,
                /* startY = */ realBottom - index * yAxisSpace,
                /* stopX = */ drawEnd.toFloat(),
                /* stopY = */ realBottom - index * yAxisSpace,
                /* paint = */ paint
            )
        }
        // Vertical lines at each x tick reach from the baseline up to the top padding.
        xAxisList.forEach {
            val index = it.index - xAxisList.first().index
            canvas.drawLine(
                /* startX = */ realStart + index * xAxisSpace,
                /* startY = */ realBottom,
                /* stopX = */ realStart + index * xAxisSpace,
                /* stopY = */ drawTop.toFloat(),
                /* paint = */ paint
            )
        }
    }

    // 绘制数据线
    private fun drawDataLines(canvas: Canvas, yAxisSpace: Float) {
        // Each series is built into path and shaderPath, then drawn with the fill first and the
        // stroke on top.
        for (groupData in dataList) {
            path.reset()
            shaderPath.reset()
            // Values are placed relative to the lowest y tick, while a point's x is in x-axis
            // units counted from realStart without subtracting the first x tick.
            val bottomY = yAxisList.first().index
            var lastCanvasX = 0F
            var lastCanvasY = 0F
            var hasCurrentSegment = false
            for (data in groupData.dataList) {
                val canvasX = realStart + data.x * xAxisSpace
                // Stops at the first point right of the plot, so later points in the series are
                // never drawn; points are expected in increasing x.
                if (canvasX > drawEnd) {
                    break
                }
                // Values below the lowest tick are pinned to the baseline; values above the top
                // are left for the clip to cut.
                val canvasY = (realBottom - (data.y - bottomY) * yAxisSpace).let {
                    if (it > realBottom) realBottom else it
                }
                // A new subpath starts at the first point and at every point flagged isDisconnect,
                // leaving a gap; when filling, the previous area is first dropped to the baseline
                // and closed.
                if (!hasCurrentSegment || data.isDisconnect) {
                    if (hasCurrentSegment && groupData.fillArea) {
                        shaderPath.lineTo(lastCanvasX, realBottom)
                        shaderPath.close()
                    }
                    path.moveTo(canvasX, canvasY)
                    if (groupData.fillArea) {
                        // The fill outline starts on the baseline below the point and rises to it,
                        // so each segment's fill is a closed shape between the line and the
                        // baseline.
                        shaderPath.moveTo(canvasX, realBottom)
                        shaderPath.lineTo(canvasX, canvasY)
                    }
                    hasCurrentSegment = true
                } else {
                    if (groupData.isCurve) {
                        // This value is half the horizontal gap. Both control points sit at the
                        // midpoint x, the first at the previous height and the second at the new
                        // one, which gives an S-shaped step with flat ends. For points at x 100
                        // and 140 both controls are at x 120.
                        val oneThirdMiniPercent = (canvasX - lastCanvasX) / 2F
                        path.cubicTo(
                            lastCanvasX + oneThirdMiniPercent,
                            lastCanvasY,
                            lastCanvasX + oneThirdMiniPercent,
                            canvasY,
                            canvasX,
                            canvasY
                        )
                        if (groupData.fillArea) {
                            shaderPath.cubicTo(
                                lastCanvasX + oneThirdMiniPercent,
                                lastCanvasY,
                                lastCanvasX + oneThirdMiniPercent,
                                canvasY,
                                canvasX,
                                canvasY
                            )
                        }
                    } else {
                        path.lineTo(canvasX, canvasY)
                        if (groupData.fillArea) {
                            shaderPath.lineTo(canvasX, canvasY)
                        }
                    }
                }
                if (hasCurrentSegment) {
                    lastCanvasX = canvasX
                    lastCanvasY = canvasY
                }
            }
            // Closes the last open segment down to the baseline before the fill is painted.
            if (hasCurrentSegment) {
                if (groupData.fillArea) {
                    shaderPath.lineTo(lastCanvasX, realBottom)
                    shaderPath.close()
                    paint.reset()
                    paint.isAntiAlias = true
                    paint.color = groupData.fillColor
                    paint.style = Paint.Style.FILL
                    // With shaderColor set, the fill fades vertically from that colour at the top
                    // padding to transparent at the baseline, taking the place of fillColor;
                    // without it, fillColor is used flat.
                    paint.shader = groupData.shaderColor?.let { shaderColor ->
                        LinearGradient(
                            realStart,
                            paddingTop.toFloat(),
                            realStart,
                            realBottom,
                            shaderColor,
                            Color.TRANSPARENT,
                            Shader.TileMode.CLAMP
                        )
                    }
                    canvas.drawPath(shaderPath, paint)
                }
                // The stroke is optional, so a series can be drawn as a fill only.
                if (groupData.isLine) {
                    paint.reset()
                    paint.isAntiAlias = true
                    paint.color = groupData.color
                    paint.strokeWidth = 2F.dp2px()
                    paint.style = Paint.Style.STROKE
                    canvas.drawPath(path, paint)
                }
            }
        }
    }

    // 绘制平均数据线
    private fun drawAverageLine(canvas: Canvas, yAxisSpace: Float) {
        // Nothing is drawn until setAverageData has been called.
        averageData?.let {
            paint.reset()
            paint.isAntiAlias = true
            paint.color = averageLineColor
            paint.strokeWidth = 1F.dp2px()
            paint.style = Paint.Style.STROKE
            paint.pathEffect = DashPathEffect(floatArrayOf(4F.dp2px(), 4F.dp2px()), 0F)
            val bottomY = yAxisList.first().index
            // Uses the same scale as the series; e.g. 10 on a 0..20 axis with 13 px per unit and
            // realBottom 260 lands at y 130.
            val averageY = (realBottom - (it - bottomY) * yAxisSpace)
            // Outside the plot's vertical range the line is skipped rather than clipped; this
            // return leaves drawAverageLine from inside the inline let.
            if (averageY < drawTop || averageY > realBottom) {
                return
            }
            canvas.drawLine(realStart, averageY, drawEnd.toFloat(), averageY, paint)
        }
    }

    // 绘制选中线
    private fun drawSelectedLine(canvas: Canvas, yAxisSpace: Float) {
        selectedData?.let {
            paint.reset()
            paint.isAntiAlias = true
            paint.color = selectedLineColor
            paint.strokeWidth = 2F.dp2px()
            paint.style = Paint.Style.STROKE
            // The selected point's x uses the same mapping as the series, so a point picked by
            // touch lines up with the drawn curve.
            val canvasX = realStart + it.x * xAxisSpace
            canvas.drawLine(canvasX, drawTop.toFloat(), canvasX, realBottom, paint)
            if (showSelectedPoint) {
                val bottomY = yAxisList.first().index
                val canvasY = (realBottom - (it.y - bottomY) * yAxisSpace)
                // The dot is drawn only when its value lies between the top padding and the
                // baseline, while the vertical line is always drawn.
                if (canvasY <= realBottom && drawTop <= canvasY) {
                    paint.style = Paint.Style.FILL
                    canvas.drawCircle(canvasX, canvasY, 3F.dp2px(), paint)
                }
            }
        }
    }

    /**
     * Always consumes the event. On down the parent is asked not to intercept, so horizontal
     * scrubbing selects points. A move more than 60 dp vertically from the down point hands the
     * gesture back to the parent, and up or cancel releases it.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when(event?.action) {
            MotionEvent.ACTION_DOWN -> {
                parent.requestDisallowInterceptTouchEvent(true)
                downY = event.y
                doItemClick(event.x.toInt(), downY.toInt())
            }
            MotionEvent.ACTION_MOVE -> {
                // Once past this threshold, the move no longer changes the selection.
                if (abs(event.y - downY) > 60F.dp2px()) {
                    parent.requestDisallowInterceptTouchEvent(false)
                    return true
                }
                doItemClick(event.x.toInt(), event.y.toInt())
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return true
    }

    /**
     * Maps a touch to a point of the first selectable series, stores it as the selection, notifies
     * the listener and redraws.
     */
    private fun doItemClick(x: Int, y: Int) {
        val topY = drawTop
        val bottomY = realBottom.toInt()
        // Touches above the top padding or below the baseline are ignored.
        if (y > bottomY || topY > y) {
            return
        }
        val selectableGroup = dataList.firstOrNull { it.selectable } ?: return
        // xAxisSpace stays 0 until the first draw, so touches before drawing end here; a zero y
        // range also ends here.
        if (xAxisSpace <= 0F || yAxisCount <= 0F) return

        // Recomputes the same y scale drawChartContent uses, since only xAxisSpace was kept in a
        // field.
        val yAxisSpace = (drawHeight - getXAxisLabelHeight() - axisAndLabelSpace) / yAxisCount
        if(yAxisSpace <= 0F) return
        val yIndex = yAxisList.first().index
        // Converts the touch pixel back to y-axis units; e.g. y 130 with realBottom 260 and 13 px
        // per unit gives 0 + 130/13 = 10.
        val touchY = yIndex + (realBottom - y) / yAxisSpace
        // x is passed as a raw pixel together with realStart and xAxisSpace; a null result leaves
        // the current selection unchanged.
        val data = findNearestDrawnPointFromScreenTouch(
            selectableGroup.dataList,
            x.toFloat(),
            touchY,
            realStart,
            xAxisSpace,
        ) ?: return
        selectedData = data
        listener?.onItemClicked(data)
        invalidate()
    }

    /**
     * 设置Y轴刻度。
     *
     * @param yAxisList Y轴刻度数据。从小到大排序。
     */
    fun setYAxisList(yAxisList: List<ElinkAltitudeAxisBean>) {
        // The list is taken as given and must be sorted ascending, since first() and last() are
        // used as the axis bounds; series already passed to setDataList are not rescaled.
        this.yAxisList = yAxisList
        invalidate()
    }

    /**
     * 设置X轴刻度。
     *
     * @param xAxisList x轴刻度数据。从小到大排序。
     */
    fun setXAxisList(xAxisList: List<ElinkAltitudeAxisBean>) {
        // Only the first and last indices set the x scale; the ticks in between only place labels
        // and grid lines.
        this.xAxisList = xAxisList
        invalidate()
    }

    /**
     * @param dataList 线条分组数据，第一组会按Y轴范围缩放
     * @param firstDataMinY 第一个线条数据的最小值
     * @param firstDataMaxY 第一个线条数据的最大值
     */
    fun setDataList(
        dataList: List<ElinkAltitudeGroupBean>,
        firstDataMinY: Float? = null,
        firstDataMaxY: Float? = null,
    ) {
        // Rescaling applies only with at least two series and both bounds given. The first series'
        // y values are then mapped linearly from firstDataMinY..firstDataMaxY onto the current y
        // tick range, so it can share the chart with another series. E.g. bounds 100..300 on a
        // 0..20 axis turn 200 into 10.
        if (dataList.size >= 2 && firstDataMinY != null && firstDataMaxY != null) {
            val firstDataRange = firstDataMaxY - firstDataMinY
            val firstBottom = yAxisList.first().index
            val firstTop = yAxisList.last().index
            // The first group's dataList is replaced on the group object itself, so the caller's
            // group also holds the rescaled values; the y axis must already be set, because its
            // current range is used.
            dataList.first().apply {
                this.dataList = this.dataList.map { data ->
                    data.copy(
                        y = if (firstDataRange == 0F) firstBottom
                        else ((data.y - firstDataMinY) / firstDataRange) * (firstTop - firstBottom) + firstBottom
                    )
                }
            }
        }
        this.dataList = dataList
        invalidate()
    }

    fun setAxisLabelColor(color: Int) {
        axisLabelColor = color
        invalidate()
    }

    fun setGridLineColor(color: Int) {
        gridLineColor = color
        invalidate()
    }

    fun setAverageLineColor(color: Int) {
        averageLineColor = color
        invalidate()
    }

    fun setSelectedLineColor(color: Int) {
        selectedLineColor = color
        invalidate()
    }

    fun setShowSelectedPoint(showSelectedPoint: Boolean) {
        // Skips the redraw when the flag does not change.
        if (this.showSelectedPoint == showSelectedPoint) return
        this.showSelectedPoint = showSelectedPoint
        invalidate()
    }

    fun setAxisLabelTextSize(textSize: Float) {
        // Takes sp and stores pixels; the value is used when measuring labels for the plot
        // margins and when drawing them.
        this.axisLabelTextSize = textSize.sp2px()
        invalidate()
    }

    /**
     * The value is in y-axis units and is drawn as a dashed line at that height.
     */
    fun setAverageData(averageData: Int) {
        this.averageData = averageData
        invalidate()
    }

    fun setAxisAndLabelSpace(axisAndLabelSpace: Float) {
        // Takes dp and stores pixels; this is the gap between the labels and the plot on both
        // axes.
        this.axisAndLabelSpace = axisAndLabelSpace.dp2px()
        invalidate()
    }

    /**
     * Passing null removes the selection; the listener is not notified for selections set this
     * way.
     */
    fun setSelectedData(data: ElinkAltitudeDataBean?) {
        this.selectedData = data
        invalidate()
    }

    fun setListener(listener: OnElinkAltitudeViewClickListener) {
        this.listener = listener
    }

    /**
     * Converts with the current display metrics; used by field initialisers and during drawing
     * alike.
     */
    private fun Float.sp2px(): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this, resources.displayMetrics)
    }

    private fun Float.dp2px(): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, resources.displayMetrics)
    }

    companion object {
        /**
         * Volatile so that a change made on another thread is seen by the next onDraw; the flag
         * applies to every instance.
         */
        @Volatile
        private var trackDetailPerfLogEnabled = false

        /** Enables trace sections and perf logs for onDraw. */
        fun setTrackDetailPerfLogEnabled(enable: Boolean) {
            trackDetailPerfLogEnabled = enable
        }
    }
}

/*
 * Maps a touch on the altitude chart to one data point. The screen entry point clamps touches
 * outside the plotted span to the first or last point, converts screen x to data units and
 * delegates to findNearestDrawnPoint. That function binary-searches a list sorted by x, then
 * prefers the point closest in y among points sharing nearly the same x.
 */


fun findNearestDrawnPointFromScreenTouch(
    dataList: List<ElinkAltitudeDataBean>,
    touchScreenX: Float,
    touchDataY: Float,
    dataStartScreenX: Float,
    xAxisSpace: Float,
): ElinkAltitudeDataBean? {
    if (dataList.isEmpty() || xAxisSpace <= 0F) {
        return null
    }
    val startScreenX = dataStartScreenX + dataList.first().x * xAxisSpace
    val endScreenX = dataStartScreenX + dataList.last().x * xAxisSpace
    if (touchScreenX < startScreenX) return dataList.first()
    if (touchScreenX > endScreenX) return dataList.last()

    //使用findNearestDrawnPoint和更宽容的tolerance
    val tolerance = 1f / xAxisSpace
    val touchDataX = ((touchScreenX - dataStartScreenX) / xAxisSpace)
        .coerceIn(dataList.first().x, dataList.last().x)
    return findNearestDrawnPoint(dataList, touchDataX, touchDataY, tolerance)
}

fun findNearestDrawnPoint(
    dataList: List<ElinkAltitudeDataBean>,
    touchX: Float,
    touchY: Float,
    sameScreenXTolerance: Float = 0F,
): ElinkAltitudeDataBean? {
    if (dataList.isEmpty()) return null

    // Binary search for the first index whose x is not less than touchX
    var lowerBound = 0
    var upperBound = dataList.size
    while (lowerBound < upperBound) {
        val mid = (lowerBound + upperBound) ushr 1
        if (dataList[mid].x < touchX) {
            lowerBound = mid + 1
        } else {
            upperBound = mid
        }
    }
    // The list must be sorted by ascending x. If touchX exceeds every x, lowerBound equals size
    // and both indices land on the last element. A tie goes to the lower index, and xs 0, 1, 2
    // with touchX 1.4 pick index 1 (0.4 beats 0.6).
    val startIndex = lowerBound.coerceAtMost(dataList.lastIndex)
    val previousIndex = (lowerBound - 1).coerceAtLeast(0)
    val xIndex =
        if (abs(dataList[previousIndex].x - touchX) <= abs(dataList[startIndex].x - touchX)) {
            previousIndex
        } else {
            startIndex
        }
    val targetX = dataList[xIndex].x
    val tolerance = sameScreenXTolerance.coerceAtLeast(0F)
    var fromIndex = xIndex
    // Widens the range to every neighbour within tolerance of targetX; with zero tolerance only
    // exact x duplicates join, and the lowest |dy| wins, then the lowest |dx|.
    while (fromIndex > 0 && targetX - dataList[fromIndex - 1].x <= tolerance) {
        fromIndex--
    }
    var toIndex = xIndex
    while (toIndex < dataList.lastIndex && dataList[toIndex + 1].x - targetX <= tolerance) {
        toIndex++
    }

    var nearest = dataList[fromIndex]
    var nearestDy = abs(nearest.y - touchY)
    var nearestDx = abs(nearest.x - touchX)
    for (index in fromIndex + 1..toIndex) {
        val candidate = dataList[index]
        val dy = abs(candidate.y - touchY)
        val dx = abs(candidate.x - touchX)
        if (dy < nearestDy || (dy == nearestDy && dx < nearestDx)) {
            nearest = candidate
            nearestDy = dy
            nearestDx = dx
        }
    }
    return nearest
}

/**
 * Groups are never empty, so each x keeps its highest-y point, in the order each x first appears.
 */
internal fun List<ElinkAltitudeDataBean>.distinctMaxYByX(): List<ElinkAltitudeDataBean> =
    groupBy { it.x }.mapValues { (_, values) -> values.maxByOrNull { it.y }!! }.values.toList()
