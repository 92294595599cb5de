/*
 * A horizontal slide-to-confirm control that is drawn entirely in code. It paints a rounded track
 * with three fading chevrons on the right, a centred caption, and a square slider that leaves a
 * faint trail behind it. Touch handling moves the slider under the finger through sliderX and
 * redraws. On release short of the right end, mAnimator animates sliderX back to 0. On release at
 * the end, the registered callback runs and the slider stays there until reStart is called.
 */
package com.callatro.navigation.lib.widget

import android.annotation.SuppressLint
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import com.callatro.navigation.lib.R

@SuppressLint("ClickableViewAccessibility")
class SliderButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * 滑动背景画笔
     */
    private val mBackgroundPaint: Paint
    /**
     * Shared by the right-side chevrons and the slider's white arrow, so each drawing step sets
     * its own colour and alpha before use.
     */
    private val mArrowPaint: Paint
    /**
     * Reused for every chevron and arrow and reset before each one, so onDraw allocates no new
     * paths.
     */
    private val arrowPath: Path
    private val mTextPaint: Paint

    /**
     * 滑块动画
     */
    private val mAnimator: ValueAnimator

    /**
     * 滑块画笔
     */
    private val mSliderPaint: Paint

    /**
     * 右侧箭头之间的间距
     */
    private val mRightArrowsPadding = 30f

    /**
     * 滑块相对于view的padding
     */
    private val mSliderPadding = 14f


    /**
     * 滑块左侧X坐标
     */
    private var sliderX = 0f

    /**
     * 滑块宽度
     */
    private var sliderWidth = 0f

    /**
     * 是否正在滑动，避免在非滑动区域滑动同样会滑动滑块问题
     */
    private var isSliding = false


    /**
     * 滑块初始坐标
     */
    private var initialSliderX = 0f

    /**
     * 滑块中间显示的文字
     */
    private var sliderText: String? = null

    /**
     * 绘制用的矩形区域
     */
    private val mRectF: RectF

    /**
     * 滑块拉到最右侧后的回调
     */
    private var callback: (() -> Unit)? = null

    init {
        mRectF = RectF()

        //初始化背景画笔
        mBackgroundPaint = Paint()
        mBackgroundPaint.color = Color.parseColor("#eeeeee")
        mBackgroundPaint.isAntiAlias = true

        //初始化箭头画笔
        mArrowPaint = Paint()
        mArrowPaint.isAntiAlias = true
        mArrowPaint.style = Paint.Style.STROKE
        mArrowPaint.strokeWidth = 4f
        mArrowPaint.strokeCap = Paint.Cap.ROUND
        arrowPath = Path()


        //初始化文字画笔
        mTextPaint = Paint()
        mTextPaint.isAntiAlias = true
        // This provisional size is overwritten a few lines below by the styled sliderTextSize
        // attribute.
        mTextPaint.textSize = px2sp(18f)
        mTextPaint.color = Color.parseColor("#333333")
        mTextPaint.textAlign = Paint.Align.CENTER


        mAnimator = ValueAnimator()
        //使用插值器，这里使用加速减速插值器
        mAnimator.interpolator = AccelerateDecelerateInterpolator()
        mAnimator.duration = 300
        // Each animation frame writes the interpolated position into sliderX and redraws, which is
        // how the spring-back reaches onDraw.
        mAnimator.addUpdateListener { animation: ValueAnimator ->
            sliderX = animation.animatedValue as Float
            invalidate()
        }

        //初始化滑块画笔
        mSliderPaint = Paint()
        mSliderPaint.color = Color.RED
        mSliderPaint.isAntiAlias = true

        //获取自定义属性
        val ta = context.obtainStyledAttributes(attrs, R.styleable.SliderButton)
        // getDimension returns pixels, so a missing attribute yields 18 px, not 18 sp.
        val textSize =
            ta.getDimension(R.styleable.SliderButton_sliderTextSize, 18f)
        val sliderColor = ta.getColor(R.styleable.SliderButton_sliderColor, Color.RED)
        val sliderTextColor =
            ta.getColor(R.styleable.SliderButton_sliderTextColor, Color.BLACK)
        sliderText = ta.getString(R.styleable.SliderButton_sliderText)
        mTextPaint.textSize = textSize
        mTextPaint.color = sliderTextColor
        mSliderPaint.color = sliderColor
        ta.recycle()
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The slider is as wide as the view is tall, so it is square before padding and every
        // geometry value below scales with the height.
        sliderWidth = measuredHeight.toFloat()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawBackground(canvas)
        drawTitle(canvas)
        drawSlider(canvas)
    }

    /**
     * 绘制文字
     *
     * @param canvas 画布
     */
    private fun drawTitle(canvas: Canvas) {

        if (sliderText != null) {
            val textHeight = mTextPaint.descent() - mTextPaint.ascent()
            // Centres the text box vertically. For example, with height 100, ascent -14 and
            // descent 4, textHeight is 18 and the baseline is 50 - 9 + 14 = 55.
            val baseline: Float = height / 2 - textHeight / 2f - mTextPaint.ascent()
            canvas.drawText(sliderText!!, 1.0f * width / 2, baseline, mTextPaint)
        }
    }

    /**
     * 绘制背景
     *
     * @param canvas 画布
     */
    private fun drawBackground(canvas: Canvas) {
        // The Kotlin indexed-set convention calls RectF.set(left, top, right, bottom), filling the
        // whole view.
        mRectF[0f, 0f, width.toFloat()] = height.toFloat()
        canvas.drawRoundRect(mRectF, sliderWidth, sliderWidth, mBackgroundPaint)
        // For example, with width 600 and sliderWidth 100, arrowWidth is 12 and the rightmost
        // chevron (i = 2) has its tip at x = 600 - 44 = 556 and its open ends at x = 544. Each
        // lower i shifts the chevron 30 px further left.
        val arrowWidth = sliderWidth * 0.12f

        for (i in 0..2) {
            mArrowPaint.color = Color.BLACK
            // Alpha runs 150, 100, 50 for i = 0, 1, 2, so the leftmost chevron is darkest and the
            // chevrons fade toward the right edge.
            mArrowPaint.alpha = (2 - i) * 50 + 50
            arrowPath.reset()
            arrowPath.moveTo(
                (width - 1f * (2 - i) * mRightArrowsPadding) - (sliderWidth + arrowWidth) / 2, (
                        height / 2 - arrowWidth * 0.75f).toFloat()
            )
            arrowPath.lineTo(
                (width - 1f * (2 - i) * mRightArrowsPadding) - (sliderWidth - arrowWidth) / 2,
                height / 2f
            )
            arrowPath.lineTo(
                (width - 1f * (2 - i) * mRightArrowsPadding) - (sliderWidth + arrowWidth) / 2, (
                        height / 2 + arrowWidth * 0.75f).toFloat()
            )
            canvas.drawPath(arrowPath, mArrowPaint)
        }


    }

    /**
     * 绘制滑块
     *
     * @param canvas 画布
     */
    private fun drawSlider(canvas: Canvas) {
        //绘制滑块背景
        mSliderPaint.alpha = 51
        // The trail spans from the left padding to the slider's right edge at about 20% opacity
        // (alpha 51 of 255). It is drawn before the slider so the opaque slider covers its end.
        mRectF[mSliderPadding, mSliderPadding, sliderX + sliderWidth - mSliderPadding] =
            height - mSliderPadding
        canvas.drawRoundRect(mRectF, sliderWidth, sliderWidth, mSliderPaint)
        // Restores full opacity, because the same paint draws the solid slider next.
        mSliderPaint.alpha = 255
        //绘制滑块
        mRectF[sliderX + mSliderPadding, 0 + mSliderPadding, sliderX + sliderWidth - mSliderPadding] =
            height - mSliderPadding
        // The corner radius is half the padded width, which turns the slider into a near-circle or
        // pill shape.
        canvas.drawRoundRect(
            mRectF,
            (sliderWidth - mSliderPadding) / 2,
            (sliderWidth - mSliderPadding) / 2,
            mSliderPaint
        )

        //绘制箭头
        val arrowWidth = sliderWidth * 0.2f
        mArrowPaint.color = Color.WHITE
        arrowPath.reset()
        // The white chevron is centred in the slider and points right. It is 20% of the slider
        // width wide, and its height is 1.5 times that width.
        arrowPath.moveTo(
            sliderX + (sliderWidth - arrowWidth) / 2, (height / 2).toFloat() - arrowWidth * 0.75f
        )
        arrowPath.lineTo(sliderX + (sliderWidth + arrowWidth) / 2, height / 2f)
        arrowPath.lineTo(
            sliderX + (sliderWidth - arrowWidth) / 2, (height / 2).toFloat() + arrowWidth * 0.75f
        )
        canvas.drawPath(arrowPath, mArrowPaint)
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            // A drag starts only when the press lands horizontally inside the slider, so touches
            // elsewhere on the track never move it.
            MotionEvent.ACTION_DOWN -> if (event.x >= sliderX && event.x <= sliderX + sliderWidth) {
                mAnimator.cancel()
                isSliding = true
                initialSliderX = sliderX
            }
            // Centres the slider under the finger, clamped between 0 and width - sliderWidth so it
            // never leaves the track.
            MotionEvent.ACTION_MOVE -> if (isSliding) {
                sliderX =
                    (event.x - sliderWidth / 2).coerceIn(0f, width - sliderWidth)
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (isSliding) {
                isSliding = false
                // Only the exact clamped maximum counts as completion. Any smaller position
                // springs back to 0 over 300 ms.
                if (sliderX < width - sliderWidth) {
                    //回弹到原位置
                    mAnimator.setFloatValues(sliderX, 0f)
                    mAnimator.start()
                } else {
                    //拉到最后
                    callback?.invoke()
                }
            }
            else -> {}
        }
        // Consuming every event, including DOWN outside the slider, ensures that MOVE and UP keep
        // arriving at this view.
        return true
    }

    /**
     * 根据手机的分辨率从 px 的单位 转为 sp(正常字体大小)
     */
    private fun px2sp(pxVal: Float): Float {
        // Divides by scaledDensity and adds 0.5. For example, 18 at scaledDensity 3 gives 6.5.
        val fontScale = context.resources.displayMetrics.scaledDensity
        return pxVal / fontScale + 0.5f
    }

    /**
     * Replaces any previous listener. The listener runs once per release at the end position.
     */
    fun setCallback(callback: () -> Unit) {
        this.callback = callback
    }

    /**
     * Jumps back to the start with no animation. This is needed after completion, because a
     * completed slide stays at the right end.
     */
    fun reStart() {
        sliderX = 0f
        invalidate()
    }


}
