/*
 * Draws a horizontal seek bar as a rounded background track, a rounded filled track up to the
 * thumb, and a circular thumb, and turns horizontal drags into an integer progress clamped to
 * [min, max]. Styled attributes set the colors, sizes and range in init. onSizeChanged then
 * recomputes the geometry and reapplies the progress, so the thumb lands correctly once the view
 * has a size. Touch input flows from onTouchEvent through calProgress into the progress setter,
 * which stores the clamped value and the thumb x. setMax and setMin keep processAccount equal to
 * the range that calProgress scales by.
 */
package com.solretro.view

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View

/**
 * 圆角seekbar
 */

class RoundSeekBar @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attributeSet, defStyleAttr) {

    /**
     * Shared by all three shapes in onDraw; its color is reset before each shape is drawn.
     */
    private var paint = Paint(Paint.ANTI_ALIAS_FLAG)

    //初始状态下的自身宽高
    private var barWidth = width.toFloat()
    /**
     * Width and height are still zero at construction, so these start at zero until onSizeChanged
     * sets the real geometry.
     */
    private var centorY = height / 2f
    private var centorX = width / 2f
    private var startX = paddingStart.toFloat()

    private var mProgress = -1
    private var mMax = 100
    private var mMin = 0
    /**
     * X of the thumb center in pixels; the progress setter keeps it within [startX, startX +
     * barWidth].
     */
    private var circleCentorX = -1f
    /**
     * Span that calProgress scales the touch fraction by; setMax and setMin recompute it after
     * every change.
     */
    private var processAccount = mMax - mMin

    var callBack: CallBack? = null

    //滑块，进度条，已选中进度条的颜色
    private var thumbColor = 0
    private var trackBackgroundColor = 0
    private var trackProgressColor = 0

    //滑块，进度条的高度
    private var thumbRadius = 0.0f
    private var barHeight = 0.0f

    /**
     * Is the user currently sliding the seek bar?
     */
    private var isSliding = false

    /** Whether [.setMax] has been called.  */
    private var mMaxInitialized = false

    /** Whether [.setMin] has been called.  */
    private var mMinInitialized = false

    /**
     * Setting progress never calls callBack; only touch input reports changes. With range 0..100,
     * startX 8 and barWidth 200, progress 25 puts the thumb at 58.
     */
    var progress:Int
    get() = mProgress
    set(progress) {
        /*
        the limit, the max is the maximum, the min is the minimum
         */
        mProgress = progress.coerceAtLeast(mMin).coerceAtMost(mMax)
        circleCentorX = (startX + barWidth * ((mProgress - mMin) * 1.0f / (mMax - mMin))).coerceAtLeast(startX).coerceAtMost(startX + barWidth)
        invalidate()
    }

    /**
     * setMax runs before setMin, so a styled min above max is cut down to max (max 50, min 80
     * gives min 50). Progress is assigned last so it is clamped to the final range.
     */
    init {
        val typedArray = context.obtainStyledAttributes(
            attributeSet, R.styleable.RoundSeekBar, defStyleAttr, 0
        )
        thumbColor = typedArray.getColor(R.styleable.RoundSeekBar_thumbColor, Color.BLUE)
        trackBackgroundColor =
            typedArray.getColor(R.styleable.RoundSeekBar_trackBackgroundColor, Color.LTGRAY)
        trackProgressColor =
            typedArray.getColor(R.styleable.RoundSeekBar_trackProgressColor, Color.BLACK)
        thumbRadius = typedArray.getDimension(R.styleable.RoundSeekBar_thumbRadius, dp2px(8f))
        barHeight = typedArray.getDimension(R.styleable.RoundSeekBar_barHeight, dp2px(16f))
        setMax(typedArray.getInt(R.styleable.RoundSeekBar_max, 100))
        setMin(typedArray.getInt(R.styleable.RoundSeekBar_min, 0))
        progress = typedArray.getInt(R.styleable.RoundSeekBar_progress, 0)

        typedArray.recycle()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Leaves room for the thumb at both ends: width 216 with no padding and thumbRadius 8
        // gives barWidth 200.
        barWidth = w - paddingStart - paddingEnd - thumbRadius * 2
        centorX = paddingStart + barWidth / 2
        centorY = paddingTop + barHeight / 2
        startX = (paddingStart + thumbRadius)
        // Reassigning the current progress recomputes circleCentorX from the new startX and
        // barWidth.
        progress = mProgress
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        //进度条
        paint.style = Paint.Style.FILL
        paint.color = trackBackgroundColor
        canvas.drawRoundRect(
            paddingStart.toFloat(),
            paddingTop.toFloat(),
            width.toFloat() - paddingEnd.toFloat(),
            paddingTop.toFloat() + barHeight,
            thumbRadius,
            thumbRadius,
            paint
        )
        //选中进度条
        paint.color = trackProgressColor
        // The filled part ends one thumb radius past the thumb center, reaching the thumb's right
        // edge.
        canvas.drawRoundRect(
            paddingStart.toFloat(),
            paddingTop.toFloat(),
            circleCentorX + thumbRadius,
            paddingTop + barHeight,
            thumbRadius,
            thumbRadius,
            paint
        )
        //滑块
        paint.color = thumbColor
        canvas.drawCircle(circleCentorX, centorY, thumbRadius, paint)
    }

    /**
     * Returns true for every event while enabled, so the view keeps receiving the rest of the
     * gesture.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (!this.isEnabled){
            return false
        }
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                if (isStartSliding(event)) {
                    isSliding = true
                    // Keeps an ancestor from taking over the drag; released again on up or cancel.
                    parent.requestDisallowInterceptTouchEvent(true)
                    calProgress(event.x)
                    callBack?.onStartTrackingTouch(this)
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (isSliding) {
                    calProgress(event.x)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (isSliding) {
                    isSliding = false
                    callBack?.onStopTrackingTouch(this)
                }
                // Released even when no drag started, so the parent regains interception after
                // every gesture.
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return true
    }

    /**
     * With startX 8, barWidth 200, range 0..100 and touchX 108, the fraction 0.5 gives 50. Touches
     * left of startX give negative values that the setter clamps to mMin. onProgressChanged fires
     * on every call, even when the value is unchanged.
     */
    private fun calProgress(touchX: Float) {
        val chose = touchX - startX
        val result = (chose / barWidth)
        progress = (processAccount * result).toInt() + mMin
        callBack?.onProgressChanged(mProgress)
    }

    /**
     * 判断是否在可滑动范围内，true是在进度条附近
     */
    private fun isStartSliding(event: MotionEvent): Boolean {
        // Only x is checked, so a press at any height within the view can start a drag.
        return event.x >= paddingStart && event.x <= (width - paddingEnd)
    }


    /**
     * Once min is set, a lower max is raised to it (min 10 and setMax(5) give max 10). When max
     * actually changes, progress is capped to it.
     */
    fun setMax(newMax: Int) {
        var max = newMax
        if (mMinInitialized && max < mMin) {
            max = mMin
        }
        mMaxInitialized = true
        if (mMinInitialized && max != mMax) {
            mMax = max
            mProgress = mProgress.coerceAtMost(max)
            postInvalidate()
        } else {
            mMax = max
        }
        processAccount = mMax - mMin
    }

    /**
     * Sets the minimum possible value for the progress.
     *
     * @param min the new minimum value
     */
    fun setMin(min: Int) {
        var newMin = min
        // A min above max is lowered to max: max 100 and setMin(150) give min 100.
        if (mMaxInitialized && min > mMax) {
            newMin = mMax
        }
        mMinInitialized = true
        if (mMaxInitialized && min != mMin) {
            mMin = newMin
            mProgress = mProgress.coerceAtLeast(newMin)
            postInvalidate()
        } else {
            mMin = newMin
        }
        processAccount = mMax - mMin
    }

    /*
     px dp转换
     */
    private fun dp2px(dpVal: Float): Float {
        // Uses the system display metrics, not the view's context, for the dp defaults.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dpVal, Resources.getSystem().displayMetrics
        )
    }

    /*
    callBack for change progress
     */
    interface CallBack {
        fun onProgressChanged(progress: Int)
        /**
         * Called after the drag's first onProgressChanged.
         */
        fun onStartTrackingTouch(seekBar: RoundSeekBar?)
        /**
         * Called on up or cancel only if a drag had started.
         */
        fun onStopTrackingTouch(seekBar: RoundSeekBar?)
    }
}
