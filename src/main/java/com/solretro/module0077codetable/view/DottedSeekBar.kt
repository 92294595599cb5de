/*
 * A horizontal stepped seek bar that draws a grey track, a blue filled part with a soft shadow,
 * dots at every step and a white round thumb. Dragging the thumb maps the finger position onto 0
 * to maxProgress and snaps it to the nearest multiple of progressStep. Each change is redrawn and
 * reported with isEnd false, and the final value is reported with isEnd true on release. onDraw,
 * isPointInThumbArea and updateProgress each derive the thumb position from the same formula, so a
 * geometry change must be made in all three.
 */
package com.solretro.module0077codetable.view

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.core.graphics.toColorInt
import kotlin.math.abs
import kotlin.math.round

class DottedSeekBar(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    // 轨道已激活颜色
    private val trackActiveColor = "#2D85FE".toColorInt()
    private val trackInactiveColor = "#F5F5F5".toColorInt()

    private val dotColor = "#8CBDFF".toColorInt()
    private val thumbColor = Color.WHITE

    private val trackHeight = dpToPx(8f)
    /**
     * Dots are as tall as the track, so each one just fills the track height.
     */
    private val dotRadius = trackHeight / 2f
    private val thumbRadius = dpToPx(12f)
    /**
     * The hit area is twice the thumb radius and is tested as a square, not a circle.
     */
    private val thumbTouchRadius = thumbRadius * 2f
    private val thumbBorderWidth = dpToPx(2f)

    private var maxProgress = 100
    private var currentProgress = 50

    // 进度步长间隔
    private val progressStep = 10

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = dotColor
        style = Paint.Style.FILL
    }
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.FILL
    }

    private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = "#20000000".toColorInt() // 浅灰色阴影
        style = Paint.Style.FILL
        maskFilter = BlurMaskFilter(4f, BlurMaskFilter.Blur.NORMAL) // 阴影模糊半径
    }

    private val progressRect = RectF()

    private var isDragging = false
    private var lastX = 0f
    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop
    private var progressChangedListener: OnDottedSeekBarProgressChangedListener? = null
    private var isSeekBarEnabled = true // 启用状态标志

    init {
        val minHeight = (thumbRadius * 2 + paddingTop + paddingBottom).toInt()
        minimumHeight = minHeight
        // 使用软件层，使阴影的 BlurMaskFilter 生效
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    // 设置启用状态
    fun setSeekBarEnabled(enabled: Boolean) {
        isSeekBarEnabled = enabled
        invalidate()
    }

    fun setListener(listener: OnDottedSeekBarProgressChangedListener) {
        this.progressChangedListener = listener
    }

    /**
     * Sets the value without clamping, snapping or calling the listener.
     */
    fun setCurrentProgress(progress: Int) {
        if (currentProgress != progress) {
            currentProgress = progress
            invalidate()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val measuredHeight = (thumbRadius * 2 + paddingTop + paddingBottom).toInt()
        // Height is fixed to the thumb diameter plus vertical padding, whatever the parent allows.
        setMeasuredDimension(widthMeasureSpec, measuredHeight)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val centerY = height / 2f
        val seekBarWidth = (width - paddingStart - paddingEnd).toFloat()
        // The thumb center travels from trackStartX to trackEndX. Example: width 300px, no padding
        // and density 3 give thumbRadius 36 and progressWidth 228, and progress 50 puts the thumb
        // at 36 + 0.5 × 228 = 150.
        val progressWidth = seekBarWidth - thumbRadius * 2
        val progressRatio = currentProgress.toFloat() / maxProgress

        val trackStartX = paddingStart + thumbRadius
        val trackEndX = width - paddingEnd - thumbRadius
        trackPaint.color = trackInactiveColor
        canvas.drawRect(
            trackStartX,
            centerY - trackHeight / 2,
            trackEndX,
            centerY + trackHeight / 2,
            trackPaint
        )

        // The filled part starts dotRadius before the track so its rounded end covers the first
        // dot, and it ends dotRadius short of the thumb center, under the thumb.
        progressRect.set(
            paddingStart + thumbRadius - dotRadius,
            centerY - trackHeight / 2,
            paddingStart + thumbRadius - dotRadius + progressRatio * progressWidth,
            centerY + trackHeight / 2
        )
        canvas.drawRoundRect(
            progressRect,
            trackHeight / 2,
            trackHeight / 2,
            shadowPaint
        )
        trackPaint.color = trackActiveColor
        canvas.drawRoundRect(
            progressRect,
            trackHeight / 2,
            trackHeight / 2,
            trackPaint
        )

        for (i in 0..progressStep) {
            val progress = i * progressStep / maxProgress.toFloat()
            val dotX = trackStartX + progress * progressWidth
            canvas.drawCircle(dotX, centerY, dotRadius, dotPaint)
        }

        val thumbX = trackStartX + progressRatio * progressWidth
        canvas.drawCircle(thumbX, centerY, thumbRadius, shadowPaint) // 使用阴影画笔绘制圆心，产生阴影
        // Drawn smaller over the shadow-colored circle, leaving a thumbBorderWidth ring as the
        // border.
        canvas.drawCircle(thumbX, centerY, thumbRadius - thumbBorderWidth, thumbPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isSeekBarEnabled) return false

        val x = event.x
        val y = event.y

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Asked on every press, even outside the thumb, and released on up or cancel.
                parent.requestDisallowInterceptTouchEvent(true)
                lastX = x

                if (isPointInThumbArea(x, y)) {
                    isDragging = true
                    return true
                }
            }

            MotionEvent.ACTION_MOVE -> {
                if (isDragging) {
                    // lastX only moves after an update, so progress changes in hops of at least
                    // touchSlop pixels.
                    if (abs(x - lastX) > touchSlop) {
                        updateProgress(x)
                        lastX = x
                    }
                    return true
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isDragging = false
                parent.requestDisallowInterceptTouchEvent(false)
                // Sent on every up or cancel, including when no drag took place.
                progressChangedListener?.onProgressChanged(currentProgress, true)
            }
        }

        return super.onTouchEvent(event)
    }

    private fun isPointInThumbArea(x: Float, y: Float): Boolean {
        val centerY = height / 2f
        val seekBarWidth = (width - paddingStart - paddingEnd) - thumbRadius * 2
        val thumbX = paddingStart + thumbRadius + (currentProgress.toFloat() / maxProgress) * seekBarWidth

        return abs(x - thumbX) <= thumbTouchRadius && abs(y - centerY) <= thumbTouchRadius
    }

    private fun updateProgress(touchX: Float) {
        val seekBarWidth = (width - paddingStart - paddingEnd) - thumbRadius * 2
        val progress = (touchX - paddingStart - thumbRadius) / seekBarWidth
        val newProgress = (progress * maxProgress).coerceIn(0f, maxProgress.toFloat())

        // Rounds to the nearest step. Example: seekBarWidth 228, thumbRadius 36 and touchX 116
        // give 80/228 = 0.351, then 35.1, then 3.51 steps, which rounds to 4, so 40. The listener
        // is called even if the value did not change.
        currentProgress = (round(newProgress / progressStep) * progressStep).toInt()
        this.progressChangedListener?.onProgressChanged(
            currentProgress,
            false
        )
        invalidate()
    }

    private fun dpToPx(dp: Float): Float = dp * resources.displayMetrics.density

}
