/*
 * Draws scanned devices as labelled circles placed around the view centre, each at a random angle
 * and at a distance set by its signal strength. addDevice finds a free spot and stores a bean in
 * mList. onDraw paints every bean in list order with its border, clipped icon, bind badge, name
 * and MAC tail. onTouchEvent reports the list index of every circle under a lifted finger. Badges
 * appear only after setBindImage has supplied bitmaps, and refreshBitmap updates an entry's icon
 * or name by MAC.
 */
package com.normevik.elink.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.normevik.elink.R;

import java.util.ArrayList;
import java.util.Random;

public class ScanDeviceView extends View {

    private Context mContext;
    private int mRadius;//圆形半径

    private Paint mPaint;
    private Random mRandom;

    private int mColorBorder;//边框颜色
    private int mColorBackground;//背景色
    private int mColorFont;//字体颜色

    private ArrayList<ScanDeviceBean> mList;
    /**
     * Scratch bitmap holding the most recently scaled icon. It is overwritten for each bean drawn.
     */
    private Bitmap mBitmap;
    private Bitmap mBitmapBind;
    private Bitmap mBitmapUnBind;

    private Path mPath;


    public interface OnSelectListener {
        void onSelect(int position);
    }

    private OnSelectListener mOnSelectListener;


    public ScanDeviceView(Context context) {
        this(context, null);
    }

    public ScanDeviceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScanDeviceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Seeded with the current time, so placement angles differ between runs.
        mRandom = new Random(System.currentTimeMillis());
        mList = new ArrayList<>();
        // Every circle uses this fixed 35dp radius, and placement spacing, icon size and the touch
        // hit area are all derived from it.
        mRadius = dp2px(35);

        mColorBorder = mContext.getResources().getColor(R.color.public_press_bg);
        mColorBackground = mContext.getResources().getColor(com.normevik.modulebase.R.color.public_white);
        mColorFont = mContext.getResources().getColor(R.color.colorPrimary);

        mPaint = new Paint();
        mPath = new Path();

        mPaint.setAntiAlias(true);
        mPaint.setTextSize(dp2px(14));
        mPaint.setTextAlign(Paint.Align.CENTER);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = dp2px(300);
        int height = dp2px(300);
        // Only an AT_MOST spec, such as wrap_content, falls back to 300dp. Any other mode takes
        // the spec size as it is.
        if (View.MeasureSpec.getMode(widthMeasureSpec) != View.MeasureSpec.AT_MOST) {
            width = View.MeasureSpec.getSize(widthMeasureSpec);
        }
        if (View.MeasureSpec.getMode(heightMeasureSpec) != View.MeasureSpec.AT_MOST) {
            height = View.MeasureSpec.getSize(heightMeasureSpec);
        }

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    }


    @Override
    protected void onDraw(Canvas canvas) {
        for (ScanDeviceBean bean : mList) {
            mPaint.setStrokeWidth(dp2px(1));
            mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            mPaint.setColor(mColorBorder);
            // This circle is filled and stroked at the same radius as the background fill drawn
            // next. Once that fill covers the inside, only the outer half of the 1dp stroke
            // remains visible as the border.
            canvas.drawCircle(bean.x, bean.y, mRadius, mPaint);

            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mColorBackground);
            canvas.drawCircle(bean.x, bean.y, mRadius, mPaint);

            canvas.save();
            mPath.reset();
            mPath.addCircle(bean.x, bean.y, mRadius, Path.Direction.CCW);
            // Clipping to the circle keeps the square icon inside the round outline. save and
            // restore confine the clip to this one bean.
            canvas.clipPath(mPath);
            //画图片
            if (bean.mBitmap == null) {
                // With no custom bitmap, the resource icon is decoded and rescaled on every draw.
                // The icon is 20dp smaller than the diameter and inset by 10dp, which leaves a
                // ring of background around it.
                Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), bean.resId);
                mBitmap = Bitmap.createScaledBitmap(bitmap, mRadius * 2 - dp2px(20), mRadius * 2 - dp2px(20), true);
            } else {
                mBitmap = Bitmap.createScaledBitmap(bean.mBitmap, mRadius * 2 - dp2px(20), mRadius * 2 - dp2px(20), true);
            }
            canvas.drawBitmap(mBitmap, bean.x - mRadius + dp2px(10), bean.y - mRadius + dp2px(10), mPaint);
            canvas.restore();

            // The badge sits in the lower-right corner of the circle's bounding square, offset by
            // the badge's own width and height.
            if (bean.mBind) {
                if (mBitmapBind != null) {
                    canvas.drawBitmap(mBitmapBind, bean.x + mRadius - mBitmapBind.getWidth(),
                            bean.y + mRadius - mBitmapBind.getHeight(), mPaint);
                }
            } else {
                if (mBitmapUnBind != null) {
                    canvas.drawBitmap(mBitmapUnBind, bean.x + mRadius - mBitmapUnBind.getWidth(),
                            bean.y + mRadius - mBitmapUnBind.getHeight(), mPaint);
                }
            }

            // Text is centred on the circle's x because the paint was set to CENTER alignment. The
            // name is drawn 15dp below the circle and the MAC tail 30dp below. The tail is the
            // substring from index 12, so "AA:BB:CC:DD:EE:FF" shows as "EE:FF".
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mColorFont);

            //名称
            canvas.drawText(bean.name, bean.x, bean.y + mRadius + dp2px(15), mPaint);
            //MAC地址
            canvas.drawText(bean.mMac.substring(12, bean.mMac.length()), bean.x, bean.y + mRadius + dp2px(30), mPaint);
        }


    }

    /**
     * 添加设备
     *
     * @param mac   MAC地址
     * @param rssi  RSSI
     * @param name  名称
     * @param resId 图标
     * @param mBind true 显示绑定图标, false 显示未绑定图标
     */
    public boolean addDevice(String mac, int rssi, String name, int resId, boolean mBind) {
        //根据RSSI算出最大半径
        int mR = (int) (Math.abs(rssi + 40) / 100f * (getWidth() - mRadius * 2) / 2f) + mRadius;

        // The distance comes from the RSSI line above. With width 600px, radius 100px and rssi
        // -90, |-90+40|/100 is 0.5, times (600-200)/2 gives 100, and adding the radius gives mR
        // 200, the distance used, so the circle ends 300px from the centre, at the view's edge. An
        // rssi of -40 puts mR at exactly the radius.
        int mR2 = mR;

        // Up to 30 random angles are tried. If none is clear of the existing circles, the device
        // is not added and the method returns false.
        for (int i = 0; i < 30; i++) {
            //随机角度
            int angle = mRandom.nextInt(360);
            //终点的横坐标
            int cropX = (int) (mR2 * Math.cos(angle * Math.PI / 180)) + getWidth() / 2;
            //终点的纵坐标
            int cropY = (int) (mR2 * Math.sin(angle * Math.PI / 180)) + getHeight() / 2;

            //判断是否存在已绘制的圆中
            boolean isOnline = false;

            // A candidate spot is rejected when its centre lies within twice (radius + 15dp) of an
            // existing centre, which keeps both circles and their labels apart.
            for (ScanDeviceBean bean : mList) {
                int mX = bean.x - cropX;
                int mY = bean.y - cropY;
                if (Math.sqrt(mX * mX + mY * mY) <= (mRadius + dp2px(15)) * 2) {
                    isOnline = true;
                    break;
                }
            }

            if (isOnline) continue;

            // The empty-name check sits inside the loop, so a nameless device that lands on free
            // spots uses up all 30 attempts and returns false.
            if (TextUtils.isEmpty(name)) continue;

            mList.add(new ScanDeviceBean(mac, resId, name, rssi, cropX, cropY, mBind));

            // Only a successful add triggers a redraw.
            invalidate();
            return true;
        }

        return false;
    }

    public void setBindImage(int bindImage, int unBindImage) {
        // A resource id of 0 or less clears that badge, so beans in that state are drawn with no
        // badge.
        if (bindImage > 0) {
            mBitmapBind = BitmapFactory.decodeResource(mContext.getResources(), bindImage);
        } else {
            mBitmapBind = null;
        }

        if (unBindImage > 0) {
            mBitmapUnBind = BitmapFactory.decodeResource(mContext.getResources(), unBindImage);
        } else {
            mBitmapUnBind = null;
        }
    }


    public void cleanDevice() {
        mList.clear();
        invalidate();
    }

    public void setOnSelectListener(OnSelectListener mOnSelectListener) {
        this.mOnSelectListener = mOnSelectListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                for (int i = 0; i < mList.size(); i++) {
                    ScanDeviceBean bean = mList.get(i);
                    if (mOnSelectListener != null) {
                        // The hit test uses each circle's bounding square rather than the circle
                        // itself, so the corners just outside the outline also count. If squares
                        // overlap, one tap can report more than one index.
                        if (Math.abs(event.getX() - bean.x) <= mRadius &&
                                Math.abs(event.getY() - bean.y) <= mRadius) {
                            mOnSelectListener.onSelect(i);
                        }
                    }
                }
                break;
            default:
                // Returning true for every action except up keeps the gesture's events arriving,
                // so ACTION_UP is delivered here. The up event itself returns false.
                return true;
        }

        return false;
    }

    private int dp2px(float dp) {
        return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Per-device record. x and y are the circle centre in view pixels and are fixed when the
     * device is added.
     */
    private class ScanDeviceBean {
        int resId;//图标
        /**
         * Stays null until refreshBitmap supplies a bitmap. While it is null, the resource icon
         * resId is drawn instead.
         */
        Bitmap mBitmap = null;
        String mMac;
        String name;//名称
        int rssi;//RSSI
        int x;//X轴
        int y;//Y轴
        boolean mBind;

        private ScanDeviceBean(String mac, int resId, String name, int rssi, int x, int y, boolean mBind) {
            this.resId = resId;
            this.name = name;
            this.rssi = rssi;
            this.x = x;
            this.y = y;
            this.mBind = mBind;
            this.mMac = mac;
        }

        private void setBitmap(Bitmap bitmap) {
            mBitmap = bitmap;
        }


        private void setName(String name) {
            this.name = name;
        }
    }

    public void refreshBitmap(String mac, String name, Bitmap bitmap) {
        for (int i = 0; i < mList.size(); i++) {
            ScanDeviceBean bean = mList.get(i);
            // The MAC is matched case-insensitively and only the first match is updated. An
            // unknown MAC changes nothing and causes no redraw.
            if (bean.mMac.equalsIgnoreCase(mac)) {
                bean.setBitmap(bitmap);
                bean.setName(name);
                mList.set(i, bean);
                invalidate();
                break;
            }
        }
    }

    /**
     * Same lookup as the overload above, but it keeps the current icon and changes only the name.
     */
    public void refreshBitmap(String mac, String name) {
        for (int i = 0; i < mList.size(); i++) {
            ScanDeviceBean bean = mList.get(i);
            if (bean.mMac.equalsIgnoreCase(mac)) {
                bean.setName(name);
                mList.set(i, bean);
                invalidate();
                break;
            }
        }
    }
}
