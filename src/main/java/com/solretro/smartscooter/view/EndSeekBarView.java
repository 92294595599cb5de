/*
 * Draws a thick rounded horizontal track with centred text, an arrow bitmap near its right end and
 * a thumb bitmap centred at moveX. Dragging the thumb from the left end fills the track in the
 * slide colour and reports progress to the SlideListener. Reaching within 50 px of the right end
 * snaps the thumb there and calls onSlideEnd once per press. Releasing short of the end snaps it
 * back and calls onCancel. onMeasure records the size that onDraw and onTouchEvent use, and
 * restart() puts the thumb back at the left end.
 */
package com.solretro.smartscooter.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.solretro.smartscooter.R;

public class EndSeekBarView extends View {
    private int width;
    private int height;
    private Paint paint;
    private Context mContext;
    /**
     * X of the thumb centre in view pixels: equals padding at rest and width - padding once the
     * slide has completed.
     */
    private float moveX;
    private int padding;
    private int textColorD;
    private int bgColor;
    private int slideColor;
    private SlideListener slideListener;
    private Bitmap go;
    private Bitmap gogogo;
    /**
     * Overwritten in the constructor by the EndView title attribute when it is set.
     */
    private String textStr = "结束";
    private int textWidth;
    private int lineHeight;
    private boolean isCanMove;
    /**
     * Ensures onSlideEnd fires only once per press; ACTION_DOWN sets it back to true.
     */
    private boolean endOne = true;

    public EndSeekBarView(Context context) {
        this(context, null);
    }

    public EndSeekBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EndSeekBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);//设置画笔
        paint.setStrokeCap(Paint.Cap.ROUND);//会使线的两端凸起半个圆
        paint.setTextSize(dp2px(20));
        lineHeight = dp2px(60);
        // The stroke width equals lineHeight and the caps are round, so the track is a 60dp-thick
        // pill whose caps reach lineHeight/2 past each end point.
        paint.setStrokeWidth(lineHeight);
        bgColor = Color.rgb(51, 51, 51);

        // A plain colour background set in XML becomes the track colour, and the view background
        // is cleared so only the drawn track shows.
        Drawable drawable = getBackground();
        if (drawable instanceof ColorDrawable) {
            bgColor = ((ColorDrawable) drawable).getColor();
            setBackground(null);
        }
        paint.setStyle(Paint.Style.FILL);
        textColorD = Color.WHITE;
        slideColor = Color.rgb(0xff, 64, 64);
        paint.setColor(bgColor);
        padding = dp2px(35);
        // The thumb starts at the left end of the track.
        moveX = padding;


        //从自定义属性赋值
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EndView);
        String title = typedArray.getString(R.styleable.EndView_titile);
        if (title != null) {
            textStr = title;
        }
        typedArray.recycle();
        go = BitmapFactory.decodeResource(getResources(), R.mipmap.ailink_electric_scoote_end_ride_ic, null);
        gogogo = BitmapFactory.decodeResource(getResources(), R.mipmap.ailink_electric_scoote_arrow_ic, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Stores the spec sizes, and onDraw centres everything on height >> 1.
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(bgColor);
        paint.setStrokeWidth(lineHeight);
        // The track runs from padding to width - padding along the vertical centre.
        canvas.drawLine(padding, height >> 1, width - padding, height >> 1, paint);
        // The arrow's left edge sits at width - 1.8 * padding; for example, width 1000 px and
        // padding 105 px give x = 811.
        canvas.drawBitmap(gogogo, width - padding * 1.8f, height / 2f - gogogo.getHeight() / 2, paint);
        textWidth = getTextWidth(paint, textStr);
        paint.setColor(textColorD);
        // The text is centred horizontally using its summed glyph widths, with the baseline 25 px
        // below the vertical centre.
        canvas.drawText(textStr,
                (width >> 1) - (textWidth >> 1),
                (height >> 1) + 25,
                paint);
        // The filled part is drawn only after the thumb has left its start position.
        if (moveX != padding) {
            paint.setColor(slideColor);
            canvas.drawLine(padding, height >> 1, moveX, height >> 1, paint);
        }
        // The thumb bitmap is centred on moveX and drawn last so it sits above the fill.
        canvas.drawBitmap(go, moveX - go.getWidth() / 2, (height >> 1) - go.getHeight() / 2, paint);
    }

    private int dp2px(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, mContext.getResources().getDisplayMetrics());
    }

    /**
     * 获取文本的宽度
     */
    private int getTextWidth(Paint paint, String str) {
        // Adds the width of each character rounded up; for example, widths 10.2 and 9.6 give 11 +
        // 10 = 21. Returns 0 for null or empty text.
        int iRet = 0;
        if (str != null && str.length() > 0) {
            int len = str.length();
            float[] widths = new float[len];
            paint.getTextWidths(str, widths);
            for (int j = 0; j < len; j++) {
                iRet += (int) Math.ceil(widths[j]);
            }
        }
        return iRet;
    }

    public void setSlideListener(SlideListener slideListener) {
        this.slideListener = slideListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press counts only within 50 px on either side of the left end, i.e. x in
                // [padding - 50, padding + 50].
                if (x >= padding && x <= padding + 50 || x <= padding && x >= padding - 50) {
                    isCanMove = true;
                    endOne = true;
                } else {
                    isCanMove = false;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (isCanMove) {
                    moveX = x;
                    // Progress is a percentage of the whole view width, taken before clamping; for
                    // example, moveX 500 in a 1000 px view gives 50, and a finger outside the view
                    // gives values below 0 or above 100.
                    slideListener.onProgress((int) (moveX / width * 100));
                    // Snaps to the right end once within 50 px of it.
                    if (moveX >= width - padding - 50) {
                        moveX = width - padding;
                        if (endOne) {
                            endOne = false;
                            slideListener.onSlideEnd();
                        }
                    } else if (moveX <= padding) {
                        moveX = padding;
                        slideListener.onCancel();

                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // After a completed slide moveX equals width - padding, so no cancel fires and the
                // thumb stays at the end until restart().
                if (moveX < width - padding) {
                    moveX = padding;
                    slideListener.onCancel();
                }
                invalidate();
                return true;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 从新开始
     */
    public void restart() {
        moveX = padding;
        invalidate();
    }

    public interface SlideListener {
        void onProgress(int speed);

        void onCancel();

        void onSlideEnd();
    }
}
