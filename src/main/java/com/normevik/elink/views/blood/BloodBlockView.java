/*
 * Draws a blood pressure grading chart as nested coloured rectangles anchored at the bottom-left
 * corner, then places a white dot at the reading passed to refresh. onSizeChanged turns the
 * margins and weight lists into pixel bounds and a pixel size per weight unit. onDraw uses those
 * sizes to draw the axes, the blocks with their boundary labels, and the marker, whose position
 * comes from piecewise linear interpolation between the value boundaries. refresh stores the
 * reading, swaps the label set and unit for the chosen standard, then requests a redraw.
 */
package com.normevik.elink.views.blood;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.normevik.elink.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BloodBlockView extends View {

    private Paint mPaint;

    private Path mPath;

    private int mRight, mLeft, mBottom, mTop;

    private int mColorLine, mColorFont, mColorWhite;

    private Context mContext;

    private String mXText, mXUnit, mYText, mYUnit;

    /**
     * Both start at -1, so onDraw hides the marker until refresh supplies values of zero or more.
     */
    private int mCurX, mCurY;

    //x轴上 各色块的分界值
    private List<Integer> mXNumList = Arrays.asList(0, 80, 85, 90, 100, 110, 150);

    /**
     * y轴上各色块的分界值
     */
    private List<Integer> mYNumList = Arrays.asList(0, 120, 130, 140, 160, 180, 230);

    private List<String> mXshowList = Arrays.asList("0", "80", "85", "90", "100", "110", "150");
    private List<String> mYshowList = Arrays.asList("0", "120", "130", "140", "160", "180", "230");

    /**
     * Pixel length of one weight unit on each axis; set in onSizeChanged, so it stays 0 until the
     * first layout.
     */
    private int mXWeight, mYWeight;

    //x轴上 各色块所占的比例
    private List<Integer> mXWeightList = Arrays.asList(3, 1, 1, 1, 1, 1, 1);

    /**
     * y轴上所占各色块的比例
     */
    private List<Integer> mYWeightList = Arrays.asList(3, 1, 1, 1, 1, 1, 1);

    private List<Integer> mColorList;

    public BloodBlockView(Context context) {
        this(context, null);
    }

    public BloodBlockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BloodBlockView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // A software layer lets the shadow from setShadowLayer show on the circle marker.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        this.mContext = context;
        mColorLine = mContext.getResources().getColor(R.color.lightGrayTextColor);

        mColorFont = mContext.getResources().getColor(R.color.grayTextColor);
        mColorWhite = mContext.getResources().getColor(com.normevik.modulebase.R.color.public_white);

        mXText = "低压";
        mXUnit = "(mmHg)";
        mYText = "高压";
        mYUnit = "(mmHg)";

        mColorList = new ArrayList<Integer>() {{
            add(mContext.getResources().getColor(R.color.colorB1));
            add(mContext.getResources().getColor(R.color.colorB2));
            add(mContext.getResources().getColor(R.color.colorB3));
            add(mContext.getResources().getColor(R.color.colorB4));
            add(mContext.getResources().getColor(R.color.colorB5));
            add(mContext.getResources().getColor(R.color.colorB6));
        }};

        mPaint = new Paint();
        mPaint.setAntiAlias(true);

        mPaint.setTextSize(dp2px(10));

        mPath = new Path();

        mCurX = -1;
        mCurY = -1;

    }

    /**
     * Takes effect only on the next draw, because no invalidate is called here.
     */
    public void setXYTtitle(String x, String y) {
        mXText = x;
        mYText = y;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int wWrap = dp2px(100);
        int hWrap = dp2px(100);

        int wValue;
        // AT_MOST falls back to 100dp; EXACTLY and UNSPECIFIED use the spec size as given.
        if (wMode != MeasureSpec.AT_MOST) {
            wValue = wSize;
        } else {
            wValue = wWrap;
        }
        int hValue;
        if (hMode != MeasureSpec.AT_MOST) {
            hValue = hSize;
        } else {
            hValue = hWrap;
        }
        setMeasuredDimension(wValue, hValue);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mLeft = dp2px(55);
        mRight = w - dp2px(65);
        mTop = dp2px(20);
        mBottom = h - dp2px(35);
        int allW = 0;
        for (int i : mXWeightList) {
            allW += i;
        }
        // This equals mRight - mLeft split into allW units with integer division. With seven
        // weights summing to 9, a 900 px plot gives 100 px per unit, and the remainder pixels are
        // left unused at the right end.
        mXWeight = (w - mLeft - (w - mRight)) / allW;

        int allH = 0;
        for (int i : mYWeightList) {
            allH += i;
        }
        mYWeight = (h - mTop - (h - mBottom)) / allH;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int allW, allH;
        //坐标轴
        mPaint.setColor(mColorLine);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(1);
        mPath.reset();
        mPath.moveTo(mLeft, mTop);
        mPath.lineTo(mLeft, mBottom);
        mPath.lineTo(mRight, mBottom);
        canvas.drawPath(mPath, mPaint);

        mPaint.setColor(mColorFont);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(mXText, mRight + dp2px(2), mBottom - dp2px(5), mPaint);
        canvas.drawText(mXUnit, mRight + dp2px(2), mBottom + dp2px(10), mPaint);

        mPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(mYText, mLeft - dp2px(8), mTop - dp2px(5), mPaint);
        canvas.drawText(mYUnit, mLeft - dp2px(8), mTop + dp2px(10), mPaint);

        //色块
        mPaint.setStyle(Paint.Style.FILL);
        // Blocks are drawn from largest to smallest, so each smaller block paints over the corner
        // of the larger one. Block i spans the cumulative weights 0..i, so block 0 covers 3 units
        // (up to 80 on X) and block 5 covers 8 units (up to 150).
        for (int i = mColorList.size() - 1; i >= 0; i--) {
            allH = 0;
            allW = 0;
            for (int j = 0; j <= i; j++) {
                allH += mYWeightList.get(j);
                allW += mXWeightList.get(j);
            }
            int top = mBottom - mYWeight * allH;
            int right = mLeft + mXWeight * allW;

            mPaint.setColor(mColorList.get(i));
            canvas.drawRect(mLeft, top, right, mBottom, mPaint);

            //刻度值
            if (i < mColorList.size() - 1) {
                mPaint.setColor(mColorFont);
                mPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(mXshowList.get(i + 1), right, mBottom + dp2px(15), mPaint);

                mPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(mYshowList.get(i + 1), mLeft - dp2px(5), top + dp2px(3), mPaint);
            }
        }

        //在图上标出用户血压位置
        if (mCurX >= mXNumList.get(0) && mCurY >= mYNumList.get(0)) {
            allW = 0;
            for (int i = 0; i < mXWeightList.size(); i++) {
                allW += mXWeightList.get(i);
            }
            allH = 0;
            for (int i = 0; i < mYWeightList.size(); i++) {
                allH += mYWeightList.get(i);
            }
            float curX, curY;

            // Zero is handled here so that the loop below always matches at i of 1 or more, which
            // keeps get(i - 1) in range.
            if (mCurX == 0) {
                curX = mLeft;
            } else if (mCurX > mXNumList.get(mXNumList.size() - 1)) {
                // A value above the last boundary is clamped to the sum of all seven weights, the
                // axis end, one unit beyond the 150 boundary.
                curX = mLeft + mXWeight * allW;
            } else {
                curX = 0;
                for (int i = 0; i < mXNumList.size(); i++) {
                    if (mCurX <= mXNumList.get(i)) {
                        int num = 0;
                        int left = 0;
                        // After this loop, left holds the weights 0..i-2 and num holds the weights
                        // 0..i-1, the pixel span of the value range between boundaries i-1 and i.
                        // For example, mCurX = 82 matches i = 2 (85), giving left = 3 and num = 4;
                        // with 100 px per unit, curX = mLeft + 300 + 2/5 * 100 = mLeft + 340.
                        for (int j = 0; j < i; j++) {
                            left = num;
                            num += mXWeightList.get(j);
                        }
                        int mXLeft = mLeft + mXWeight * left;
                        int mXRight = mLeft + mXWeight * num;
                        curX = mXLeft + (mCurX - mXNumList.get(i - 1)) * 1.0f / (mXNumList.get(i) - mXNumList.get(i - 1)) * 1.0f * (mXRight - mXLeft);
                        break;
                    }
                }
            }
            // Same mapping as X, but measured upward from mBottom, since screen Y grows downward.
            if (mCurY == 0) {
                curY = mBottom;
            } else if (mCurY > mYNumList.get(mYNumList.size() - 1)) {
                curY = mBottom - mYWeight * allH;
            } else {
                curY = 0;
                for (int i = 0; i < mYNumList.size(); i++) {
                    if (mCurY <= mYNumList.get(i)) {
                        int num = 0;
                        int left = 0;
                        for (int j = 0; j < i; j++) {
                            left = num;
                            num += mYWeightList.get(j);
                        }
                        int mYBottom = mBottom - mYWeight * left;
                        int mYTop = mBottom - mYWeight * num;

                        curY = mYBottom - (mCurY - mYNumList.get(i - 1)) * 1.0f / (mYNumList.get(i) - mYNumList.get(i - 1)) * 1.0f * (mYBottom - mYTop);
                        break;
                    }
                }
            }

            mPaint.setColor(mColorWhite);
            // The shadow is cleared right after the circle so that the next draw's lines and text
            // are not shadowed.
            mPaint.setShadowLayer(2f, 0, 0, mColorFont);
            canvas.drawCircle(curX, curY, dp2px(5), mPaint);
            mPaint.clearShadowLayer();
        }
    }

    /**
     * The Y value comes before the X value in the parameter list.
     */
    public void refresh(int curY, int curX, int standard) {
        mCurY = curY;
        mCurX = curX;
        setstandard(standard);
        invalidate();
    }

    private int dp2px(float dpValue) {
        float scale = mContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel, e.g. 10dp at density 2.75 gives 27.5 + 0.5,
        // truncated to 28.
        return (int) (dpValue * scale + 0.5f);

    }

    private void setstandard(int standard) {
        // Zero selects the mmHg labels; any other value selects the kPa labels and units.
        if (standard == 0) {
            mXshowList = Arrays.asList("0", "80",
                    "85", "90", "100", "110", "150");
            mYshowList = Arrays.asList("0", "120",
                    "130", "140", "160", "180", "230");

            mXUnit = "(mmHg)";
            mYUnit = "(mmHg)";
        } else {
            mXshowList = Arrays.asList("0", "10.6",
                    "11.3", "12", "13.3", "14.6", "19.9");
            mYshowList = Arrays.asList("0", "15.9",
                    "17.3", "18.6", "21.3", "23.9", "30.6");

            mXUnit = "(Kpa)";
            mYUnit = "(Kpa)";
        }
    }

}
