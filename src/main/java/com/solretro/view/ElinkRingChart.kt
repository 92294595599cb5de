/*
 * Draws a donut chart. Each entry becomes a pie slice of 360 × percent degrees, going clockwise
 * from twelve o'clock. A centred circle in the background colour then covers the middle, leaving a
 * ring mHeight pixels thick. setData replaces the entries and requests a redraw.
 */
package com.solretro.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class ElinkRingChart : View {

    private val mList = mutableListOf<ElinkRingChartDataBean>()

    private var mHeight: Int = (16 * resources.displayMetrics.density).toInt()

    private var mBgColorId: Int = 0

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(
        context,
        attributeSet,
        0
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
    }


    private val paint: Paint = Paint().apply {
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (mList.isEmpty()) return
        val width = width.toFloat()
        val height = height.toFloat()
        val centerX = width / 2
        val centerY = height / 2
        // The inner radius is based on width; a width of 200 px with mHeight 16 gives 84, so the
        // ring is 16 px wide.
        val radis = (width - 2 * mHeight) / 2
        var currentAngle = -90f // 起始角度
        // When all percents sum to zero, a full grey disc stands in for the slices.
        if (mList.map { it.percent }.sum() == 0f) {
            paint.color = Color.GRAY
            canvas.drawArc(0f, 0f, width, height, -90f, 360f, true, paint)
        } else {
            for (item in mList) {
                // A percent of 0.25 sweeps 90 degrees, and the next slice starts where this one
                // ended.
                var sweepAngle = 360 * item.percent
                paint.color = context.getColor(item.colorId)
                canvas.drawArc(0f, 0f, width, height, currentAngle, sweepAngle, true, paint)
                currentAngle += sweepAngle // 更新当前角度
            }
        }
        if (mBgColorId != 0) paint.color = context.getColor(mBgColorId)
        canvas.drawCircle(centerX, centerY, radis, paint)
    }

    fun setData(
        list: List<ElinkRingChartDataBean>,
        height: Int = 0,
        bgColorId: Int = R.color.view_white
    ) {
        // An empty list is ignored and the previous entries stay drawn; a height of 0 keeps the
        // current thickness.
        if (list.isEmpty()) return
        mList.clear()
        mList.addAll(list)
        if (height != 0) {
            this.mHeight = height
        }
        this.mBgColorId = bgColorId
        invalidate()
    }
}
