/*
 * A pill-shaped slide-to-confirm button drawn from a rounded background, centred text and two
 * bitmaps, one of which moves. In lock mode the start bitmap slides right from the left edge; in
 * unlock mode the end bitmap slides left from the right edge. In both modes sliderX is the
 * distance travelled from the resting edge. onMeasure makes the thumb as wide as the view is tall,
 * and onSizeChanged decodes both bitmaps scaled to fit that height. Releasing at full travel calls
 * Callback.success; otherwise a 300 ms animator eases sliderX back to 0. setMode swaps the bitmaps
 * and text and resets the slider.
 */
package com.solretro.smartscooter.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.solretro.smartscooter.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LockSliderButton extends View {
    //滑块宽度，等于控件高度
    private int sliderWidth = 0;
    //bitmap资源
    private Bitmap startBitmap, endBitmap;
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    //背景画笔
    private Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    //左侧lock背景图
    private int imgLockStartResId;
    //右侧lock背景图
    private int imgLockEndResId;
    //左侧unlock背景图
    private int imgUnLockStartResId;
    //右侧unlock背景图
    private int imgUnLockEndResId;
    //锁定、解锁文字
    private String lockText = "", unLockText = "";
    //模式
    private int mode;
    //偏移量
    private float sliderPadding = dp2px(1);
    private float textSize;
    private int textColor;
    private int btnBackgroundColor;
    private RectF mRectF = new RectF();
    //处于滑动中
    private boolean isSliding = false;
    //滑动的X坐标
    private float sliderX;
    private Callback callback;
    /**
     * A single animator reused for every spring-back; its start and end values are set on each
     * release.
     */
    private ValueAnimator mAnimator = new ValueAnimator();

    public LockSliderButton(Context context) {
        this(context, null);
    }

    public LockSliderButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LockSliderButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


        //自定义属性获取
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LockSliderButton, defStyleAttr, 0);
        imgLockStartResId = typedArray.getResourceId(R.styleable.LockSliderButton_lock_start_img, -1);
        imgLockEndResId = typedArray.getResourceId(R.styleable.LockSliderButton_lock_end_img, -1);
        imgUnLockStartResId = typedArray.getResourceId(R.styleable.LockSliderButton_unlock_start_img, -1);
        imgUnLockEndResId = typedArray.getResourceId(R.styleable.LockSliderButton_unlock_end_img, -1);
        // 0 is LockMode.STATUS_LOCK, so lock mode is the default.
        mode = typedArray.getInt(R.styleable.LockSliderButton_lockMode, 0);
        textSize = typedArray.getDimension(R.styleable.LockSliderButton_slider_text_size, dp2px(10));
        textColor = typedArray.getColor(R.styleable.LockSliderButton_slider_text_color, Color.WHITE);
        btnBackgroundColor = typedArray.getColor(R.styleable.LockSliderButton_slider_background, Color.BLACK);
        lockText = typedArray.getString(R.styleable.LockSliderButton_lock_text);
        if (lockText == null) lockText = "";
        unLockText = typedArray.getString(R.styleable.LockSliderButton_unlock_text);
        if (unLockText == null) unLockText = "";
        // All attributes are read before recycle, which returns the array to the system.
        typedArray.recycle();


        //初始化画笔
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        backgroundPaint.setColor(btnBackgroundColor);

        //属性动画
        initAnimator();

    }

    private void initAnimator() {
        mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mAnimator.setDuration(300);
        // Each frame writes sliderX and redraws, so the animation and dragging drive the same
        // field.
        mAnimator.addUpdateListener(animation -> {
            sliderX = (float) animation.getAnimatedValue();
            invalidate();

        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The thumb is square: its width equals the measured height.
        sliderWidth = getMeasuredHeight();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bitmaps depend on the height, so they are decoded again whenever the size changes.
        initBitmap();
    }

    private void initBitmap() {
        // Does nothing before layout, when there is no size to scale to.
        if (getWidth() == 0 || getHeight() == 0) return;
        //最终要显示的bitmap的大小
        int bitmapSize = (int) (getHeight() - sliderPadding * 2);
        if (mode == LockMode.STATUS_LOCK) {
            //获取bitmap并调整大小至匹配view
            startBitmap = getImage(imgLockStartResId, bitmapSize);
            endBitmap = getImage(imgLockEndResId, bitmapSize);
        } else {
            startBitmap = getImage(imgUnLockStartResId, bitmapSize);
            endBitmap = getImage(imgUnLockEndResId, bitmapSize);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘制背景
        drawBackground(canvas);
        //绘制中间文字
        drawCenterText(canvas);
        //绘制Slider图片
        drawSliderBitmap(canvas);
    }

    private void drawSliderBitmap(Canvas canvas) {
        if (startBitmap == null || endBitmap == null) return;
        if (mode == LockMode.STATUS_LOCK) {
            //绘制Slider
            canvas.drawBitmap(startBitmap, sliderX + sliderPadding, sliderPadding, backgroundPaint);
            // In lock mode the end bitmap stays at the right edge.
            canvas.drawBitmap(endBitmap, getWidth() - sliderWidth + sliderPadding, sliderPadding, backgroundPaint);
        } else {
            //绘制Slider
            canvas.drawBitmap(startBitmap, sliderPadding, sliderPadding, backgroundPaint);
            // In unlock mode the end bitmap moves left from its resting place by sliderX.
            canvas.drawBitmap(endBitmap, getWidth() - sliderWidth + sliderPadding - sliderX, sliderPadding, backgroundPaint);
        }

    }

    private void drawBackground(Canvas canvas) {
        mRectF.set(0, 0, getWidth(), getHeight());
        // Both corner radii are set to sliderWidth, which is the view height.
        canvas.drawRoundRect(mRectF, sliderWidth, sliderWidth, backgroundPaint);
    }

    private void drawCenterText(Canvas canvas) {
        String text = mode == LockMode.STATUS_LOCK ? lockText : unLockText;
        float temp = textPaint.descent() - textPaint.ascent();
        //获取基线Y坐标
        float textY = getHeight() / 2f - temp / 2f - textPaint.ascent();
        //绘制文字时要先将字体中心转换到view正中心
        canvas.drawText(text, getWidth() / 2f, textY, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When disabled, the callback is told and false is returned, so the gesture is not
        // consumed.
        if (!isEnabled()) {
            if (callback != null) callback.onUnable();
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (isStartSliding(event)) {
                    mAnimator.cancel();
                    isSliding = true;
                    // Stops scrolling parents from taking over the drag once it has started on the
                    // thumb.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isSliding) {
                    if (mode == LockMode.STATUS_LOCK) {
                        // Keeps the thumb centred under the finger; for example, sliderWidth 100
                        // and finger at 300 give sliderX 250.
                        sliderX = event.getX() - sliderWidth / 2f;
                    } else {
                        // Mirrored for the right edge; for example, width 1000, sliderWidth 100
                        // and finger at 700 give 1000 - 50 - 700 = 250.
                        sliderX = getWidth() - sliderWidth / 2f - event.getX();
                    }
                    fitSlideX();
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (isSliding) {
                    isSliding = false;
                    // Counts as success only when the thumb was clamped to full travel, width -
                    // sliderWidth.
                    if (sliderX < getWidth() - sliderWidth) {
                        //回弹
                        mAnimator.setFloatValues(sliderX, 0);
                        mAnimator.start();
                    } else {
                        // sliderX stays at the end after success until setMode resets it.
                        if (callback != null) callback.success();
                    }
                }
                // Runs on every up or cancel, even when no slide started.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // Always true while enabled, so the later MOVE and UP events of the gesture keep arriving.
        return true;
    }

    private boolean isStartSliding(MotionEvent event) {
        if (mode == LockMode.STATUS_LOCK && event.getX() >= sliderX && event.getX() <= sliderX + sliderWidth) {
            return true;
        } else if (LockMode.STATUS_UNLOCK == mode && event.getX() <= getWidth() && event.getX() >= getWidth() - sliderWidth) {
            return true;
        }
        return false;
    }

    private void fitSlideX() {
        if (sliderX < 0) {
            sliderX = 0;
        }
        sliderX = Math.max(sliderX, 0);
        // Clamps sliderX to [0, width - sliderWidth].
        sliderX = Math.min(sliderX, getWidth() - sliderWidth);
    }

    private float dp2px(float dp) {
        // Uses system display metrics and needs no Context, so it can run in field initializers
        // before the constructor.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    //获取指定宽高的bitmap
    private Bitmap getImage(int id, int size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // First pass reads only the image bounds into outWidth.
        options.inJustDecodeBounds = true;
        options.inScaled = false;
        BitmapFactory.decodeResource(getResources(), id, options);
        options.inJustDecodeBounds = false;
        options.inScaled = true;
        // Setting inDensity to the source width and inTargetDensity to size scales by
        // size/outWidth, so the width becomes size and the height keeps its proportion; for
        // example, a 200 px source and size 96 give a scale of 0.48.
        options.inDensity = options.outWidth;
        options.inTargetDensity = size;
        return BitmapFactory.decodeResource(getResources(), id, options);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setMode(int mode) {
        boolean modeChange = this.mode != mode;
        if (!modeChange) {
            // Same mode with the slider already at rest needs no work.
            if (sliderX == 0) {
                return;
            }
        }
        this.mode = mode;
        if (modeChange) {
            // Bitmaps are decoded again only when the mode actually changes, but the slider is
            // reset either way.
            initBitmap();
        }
        sliderX = 0;
        invalidate();
    }

    public interface Callback {
        void success();

        /**
         * A no-op default, so implementers only need to provide success.
         */
        default void onUnable() {
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface LockMode {
        int STATUS_LOCK = 0;
        int STATUS_UNLOCK = 1;
    }
}
