/*
 * Draws a horizontal heart-rate zone bar with percentage labels beneath it. The bar has a
 * fixed-width rounded left cap in the first item's color, then one segment per adjacent pair of
 * items in dataList, each as wide as the gap between their percents. onDraw lays out roundRectF
 * and rectF, then drawRoundRect fills the bar and drawTexts adds labels and ticks. The labels come
 * from the fixed baseDataList rather than dataList, so setDataList changes only the segments.
 */
package com.normevik.elink.activity.athlete.range

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.normevik.modulebase.utils.dp2px
import com.normevik.modulebase.utils.sp2px

/**
 * 运动心率区域View
 */
class HeartRateRangeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs,
    defStyleAttr
) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = Color.GRAY
    }
    /**
     * Width of the rounded left cap, which sits outside the percent-scaled part of the bar.
     */
    private val startLength = context.dp2px(20f)
    private val paddingHorizontal = context.dp2px(10f)
    private val textSize = context.sp2px(10f)
    /**
     * Also used as the bar height, because onDraw sets rectH to radius.
     */
    private val radius = context.dp2px(7.5f)


    private val rectF = RectF()
    private val roundRectF = RectF()

    private val path = Path()
    private val textBounds = Rect()
    private val indicatorHeight = context.dp2px(6f)
    private val unit = "%"
    private val dataList = mutableListOf(
        HeartRateRangeViewData(30, Color.GRAY),
        HeartRateRangeViewData(40, Color.GRAY),
        HeartRateRangeViewData(50, Color.BLUE),
        HeartRateRangeViewData(60, Color.GREEN),
        HeartRateRangeViewData(70, Color.YELLOW),
        HeartRateRangeViewData(80, Color.CYAN),
        HeartRateRangeViewData(90, Color.RED),
        HeartRateRangeViewData(100, Color.BLACK),
    )

    /**
     * The label positions and texts come from this fixed list, so they stay the same when
     * setDataList replaces the segments.
     */
    private val baseDataList = listOf(30, 40, 50, 60, 70, 80, 90, 100)

    /**
     * With the default list this is 100 - 30 = 70, and drawRoundRect divides the bar width by it.
     * An empty list makes first() throw.
     */
    private fun getTotalPercent(): Int {
        return dataList.last().percent - dataList.first().percent

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val top = paddingTop.toFloat()
        val rectH = radius
        val bottom = paddingTop + rectH
        val start = paddingLeft + paddingHorizontal
        val end = width - paddingRight - paddingHorizontal

        // roundRectF is reused for the last segment inside drawRoundRect, so onDraw resets it to
        // the left cap on every frame.
        roundRectF.left = start
        roundRectF.top = top
        roundRectF.right = start + startLength
        roundRectF.bottom = bottom

        rectF.left = roundRectF.right
        rectF.top = top
        rectF.right = end
        rectF.bottom = bottom

        drawRoundRect(canvas)

        // 绘制文本
        drawTexts(canvas)
    }


    @SuppressLint("DrawAllocation")
    private fun drawRoundRect(canvas: Canvas) {
        path.reset()
        path.addRoundRect(
            roundRectF,
            floatArrayOf(
                radius, radius,
                0f, 0f, 0f, 0f,
                radius, radius
            ), Path.Direction.CW
        )
        paint.color = dataList.first().color
        canvas.drawPath(path, paint)
        // Example: if rectF is 700px wide, unitWidth is 10. The 50→60 item then starts at left +
        // 200 - 1 and spans 100 + 2 pixels. The extra pixel on each side overlaps neighbouring
        // segments to hide seams.
        val unitWidth = rectF.width() / getTotalPercent()
        for (index in 0 until dataList.size - 1) {
            val currentItem = dataList[index]
            val nextItem = dataList[index + 1]
            val currentPercent = nextItem.percent - currentItem.percent
            val left = rectF.left + (currentItem.percent - dataList.first().percent) * unitWidth - 1
            val right = left + currentPercent * unitWidth + 2
            path.reset()
            // Only the final segment gets rounded right corners. Each segment uses the color of
            // its starting item, so the last item's color is never drawn.
            if (index == dataList.size - 2) {
                roundRectF.left = left
                roundRectF.top = rectF.top
                roundRectF.right = right
                roundRectF.bottom = rectF.bottom
                path.addRoundRect(
                    roundRectF,
                    floatArrayOf(
                        0f, 0f,
                        radius, radius,
                        radius, radius,
                        0f, 0f
                    ), Path.Direction.CW
                )
            } else {
                path.addRect(left, rectF.top, right, rectF.bottom, Path.Direction.CW)
            }
            paint.color = currentItem.color
            canvas.drawPath(path, paint)
        }
    }

    private fun drawIndicator(canvas: Canvas, top: Float, center: Float) {
        paint.color = Color.GRAY
        canvas.drawLine(
            center,
            top,
            center,
            top + indicatorHeight, paint
        )
    }

    @SuppressLint("DrawAllocation")
    private fun drawTexts(canvas: Canvas) {
        // Pixels per percent over the label range, for example 700 / 70 = 10, so the 60% label
        // lands 300px right of rectF.left.
        val precent = rectF.width() / (baseDataList.last() - baseDataList.first()).toFloat()
        for (i in baseDataList.indices) {
            // The last label is drawn after the loop at rectF.right, with no tick.
            if (i == baseDataList.size - 1) {
                break
            }
            val data = baseDataList[i]
            val offset = data - baseDataList.first()
            val xOffset = rectF.left + offset * precent
            val text = "$data$unit"
            drawText(
                canvas, text, rectF.bottom + indicatorHeight,
                xOffset
            )
            // The tick drops indicatorHeight below the bar, and the label's top starts at that
            // same depth.
            drawIndicator(canvas, rectF.bottom, xOffset)
        }

        val text = "${baseDataList.last()}$unit"
        val xOffset = rectF.right
        drawText(
            canvas, text, rectF.bottom + indicatorHeight,
            xOffset
        )
    }

    private fun drawText(canvas: Canvas, text: String, top: Float, center: Float) {
        paint.color = Color.BLACK
        paint.textSize = textSize
        // Subtracting half the measured width centers the text on the tick. The baseline sits 1.5
        // text heights below top.
        val width = paint.measureText(text)
        paint.getTextBounds(text, 0, text.length, textBounds)

        canvas.drawText(
            text, center - width / 2,
            top + textBounds.height() * 1.5f, paint
        )
    }

    /**
     * Copies the items into the internal list and then calls invalidate so the view redraws. Items
     * must be sorted by percent for the segment widths to be positive.
     */
    fun setDataList(dataList: List<HeartRateRangeViewData>) {
        this.dataList.clear()
        this.dataList.addAll(dataList)
        invalidate()
    }

}
