/*
 * The round progress dial of the firmware screens: a ring of scale marks, the first progress
 * percent of them coloured from colorProgressStart to colorProgressEnd, and the percentage in the
 * middle while setShowText(true). setProgress is also the target of an ObjectAnimator "progress".
 * Attributes: moduleota's OtaCircleScaleProgressView styleable.
 */
package com.solretro.ota.ui.view

import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.solretro.moduleota.R

class OtaCircleScaleProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val evaluator = ArgbEvaluator()
    private var colorNormal = Color.LTGRAY
    private var colorProgressStart = Color.BLUE
    private var colorProgressEnd = Color.BLUE
    private var scaleWidth: Float
    private var scaleHeight: Float
    private var progress = 0
    private var showText = false

    init {
        val density = resources.displayMetrics.density
        val array = context.obtainStyledAttributes(attrs, R.styleable.OtaCircleScaleProgressView)
        colorNormal = array.getColor(R.styleable.OtaCircleScaleProgressView_colorNormal, colorNormal)
        colorProgressStart = array.getColor(R.styleable.OtaCircleScaleProgressView_colorProgressStart, colorProgressStart)
        colorProgressEnd = array.getColor(R.styleable.OtaCircleScaleProgressView_colorProgressEnd, colorProgressStart)
        paint.color = array.getColor(R.styleable.OtaCircleScaleProgressView_progressTextColor, Color.BLACK)
        paint.textSize = array.getDimension(R.styleable.OtaCircleScaleProgressView_progressTextSize, 28 * density)
        scaleWidth = array.getDimension(R.styleable.OtaCircleScaleProgressView_scaleWidth, 2 * density)
        scaleHeight = array.getDimension(R.styleable.OtaCircleScaleProgressView_scaleHeight, 12 * density)
        array.recycle()
        paint.textAlign = Paint.Align.CENTER
    }

    fun setProgress(progress: Int) {
        this.progress = progress.coerceIn(0, 100)
        invalidate()
    }

    fun setShowText(showText: Boolean) {
        this.showText = showText
        invalidate()
    }

    fun setProgressEndColor(color: Int) {
        colorProgressEnd = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = width / 2f
        val cy = height / 2f
        val radius = minOf(cx, cy) - scaleWidth
        val textColor = paint.color
        paint.strokeWidth = scaleWidth
        for (mark in 0 until SCALE_COUNT) {
            val percent = mark * 100 / SCALE_COUNT
            paint.color = if (percent < progress) {
                evaluator.evaluate(percent / 100f, colorProgressStart, colorProgressEnd) as Int
            } else {
                colorNormal
            }
            canvas.save()
            canvas.rotate(mark * 360f / SCALE_COUNT, cx, cy)
            canvas.drawLine(cx, cy - radius, cx, cy - radius + scaleHeight, paint)
            canvas.restore()
        }
        paint.color = textColor
        if (showText) {
            canvas.drawText("$progress%", cx, cy - (paint.descent() + paint.ascent()) / 2, paint)
        }
    }

    private companion object {
        const val SCALE_COUNT = 100
    }
}
