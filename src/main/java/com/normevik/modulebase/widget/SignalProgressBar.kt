package com.normevik.modulebase.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Signal strength of a found device as five rising bars; value (0..5) of them are filled.
 */
class SignalProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val onColor = context.getColor(com.normevik.modulebase.R.color.base_blue)
    private val offColor = Color.parseColor("#DDDDDD")

    var value: Int = 0
        set(value) {
            field = value.coerceIn(0, BARS)
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val gap = width / (BARS * 3f)
        val barWidth = (width - gap * (BARS - 1)) / BARS
        for (i in 0 until BARS) {
            val left = i * (barWidth + gap)
            val top = height - height * (i + 1) / BARS.toFloat()
            paint.color = if (i < value) onColor else offColor
            canvas.drawRect(left, top, left + barWidth, height.toFloat(), paint)
        }
    }

    private companion object {
        const val BARS = 5
    }
}
