/*
 * Horizontal bar made of coloured segments (e.g. the training-load levels), each with its tips
 * text below it, and a round marker at the current progress. Progress and segment bounds share
 * one scale: the bar runs from the first segment's start to the last segment's end.
 */
package com.solretro.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

class ColorSegmentProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val segments = mutableListOf<Segment>()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val barRect = RectF()
    private var textColor = Color.GRAY

    /** Where the marker stands, on the segments' scale; it is kept within the bar. */
    var progress: Float = 0F
        set(value) {
            field = value
            invalidate()
        }

    fun addSegments(list: List<Segment>) {
        segments.addAll(list)
        invalidate()
    }

    fun setTextColor(color: Int) {
        textColor = color
        invalidate()
    }

    private fun dp(value: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(dp(36F).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (segments.isEmpty()) return
        val min = segments.minOf { it.start }
        val max = segments.maxOf { it.end }
        if (max <= min) return
        val radius = dp(6F)
        val left = paddingLeft + radius
        val right = width - paddingRight - radius
        val barTop = dp(6F)
        val barHeight = dp(6F)
        val scale = (right - left) / (max - min)
        paint.textAlign = Paint.Align.CENTER
        paint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10F, resources.displayMetrics)
        for (segment in segments) {
            val start = left + (segment.start - min) * scale
            val end = left + (segment.end - min) * scale
            paint.color = segment.color
            barRect.set(start, barTop, end, barTop + barHeight)
            canvas.drawRect(barRect, paint)
            if (segment.tips.isNotEmpty()) {
                paint.color = textColor
                canvas.drawText(segment.tips, (start + end) / 2, barTop + barHeight + dp(14F), paint)
            }
        }
        val markerX = left + (progress.coerceIn(min, max) - min) * scale
        val current = segments.firstOrNull { progress >= it.start && progress <= it.end } ?: segments.last()
        paint.color = Color.WHITE
        canvas.drawCircle(markerX, barTop + barHeight / 2, radius, paint)
        paint.color = current.color
        canvas.drawCircle(markerX, barTop + barHeight / 2, radius * 0.6F, paint)
    }
}
