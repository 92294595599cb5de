/*
 * Static helpers that map the scooter's numeric modes to string resource ids or unit labels,
 * convert distances and speeds between metric and British units with rounding to one decimal,
 * reverse password strings and enlarge the whole-number part of a displayed value. The mode
 * constants set the encoding that SPScooter's defaults and these mappers both compare against, so
 * changing one value affects both.
 */
package com.callatro.businesslib;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import com.normevik.modulebase.utils.LeafUtil;

public class ScooterUtils {

    /**
     * These are plain static ints that any code can read or reassign; the mappers compare against
     * their current values.
     */
    public static int ZEARSPEED = 0;  //0开机0速度
    public static int UNZEARSPEED = 1;  //1开机非0速度
    public static int UNITBRITISH = 1;  //英制
    public static int UNITMETRIC = 0;   //公制

    public static int CRUISE_ON = 1;
    public static int CRUISE_OFF = 0;

    public static int Night_start_close = 0;//关闭
    public static int Night_start_auto = 1;//自动开启
    public static int Night_start_time = 2;//定时开启
    public static int Night_start_now = 3;//立即开启

    /**
     * 返回开机模式str
     *
     * @param startUpMode
     */
    public static int getStartUpModeStr(int startUpMode) {
        // Any value other than ZEARSPEED, not just 1, maps to the non-zero-speed string.
        if (ZEARSPEED == startUpMode) {
            return R.string.electric_scooter_zero_speed;
        } else {
            return R.string.electric_scooter_nonzero_speed;
        }
    }

    /**
     * 返回公英制模式str
     *
     * @param unitMode
     */
    public static int getUnitModeStr(int unitMode) {
        if (UNITMETRIC == unitMode) {
            return R.string.electric_scooter_metric;
        } else {
            return R.string.electric_scooter_imperial;
        }
    }

    /**
     * Unknown values, like Night_start_close, fall through to the closed string.
     */
    public static int getNightMode(int nightMode) {
        if (Night_start_auto == nightMode) {
            return R.string.electric_scooter_auto_open;
        } else if (Night_start_time == nightMode) {
            return R.string.electric_scooter_timeed_on;
        } else if (Night_start_now == nightMode) {
            return R.string.electric_scooter_open_now;
        } else {
            return R.string.electric_scooter_close;
        }
    }

    /**
     * 返回单位公英制
     *
     * @param unitMode
     */
    public static String getUnitStr(int unitMode) {
        if (UNITMETRIC == unitMode) {
            return "Km";
        } else {
            return "Mile";
        }
    }

    /**
     * 返回单位公英制
     *
     * @param unitMode
     */
    public static String getUnitSpeedStr(int unitMode) {
        if (UNITMETRIC == unitMode) {
            return "Km/h";
        } else {
            return "MPH";
        }
    }


    /**
     * 距离单位换算公-》英
     *
     * @param unitMode
     * @param mileage
     * @return
     */
    public static float UnitConversion(String unitMode, float mileage) {
        // Only the exact label "Mile" converts; "Km" or any other label returns the input
        // unchanged and unrounded, and a null label throws.
        if (unitMode.equals("Mile")) {
            mileage = 0.6213712f * mileage;
            // Rounds to one decimal: 10 km gives 6.213712, times 10 is 62.137, which rounds to 62,
            // and dividing by 10 gives 6.2.
            mileage = (float) Math.round(mileage * 10) / 10;
        }
        return mileage;
    }

    public static float UnitConversion(int unitMode, Float mileage) {
        // A null input counts as 0, so the result is always a number.
        if (mileage == null) {
            mileage = 0.0f;
        }
        if (unitMode == UNITBRITISH) {
            mileage = 0.6213712f * mileage;
            mileage = (float) Math.round(mileage * 10) / 10;
        }
        return mileage;
    }

    /**
     * 环保数值单位换算 公英制
     * 里程-公-》英
     * 碳排放-公-》英
     * 速度-公-》英
     *
     * @param mode
     * @param nowMode
     * @param value
     * @return
     */
    public static float UnitChange(int mode, int nowMode, Float value) {
        if (value == null) {
            return 0f;
        }
        // When nowMode is British and mode is not, the value is multiplied by 1.609344; when
        // nowMode is not British and mode is, it is multiplied by 0.6213712; equal modes return
        // the value unrounded. With mode 0, nowMode 1 and value 5 this gives 8.04672, rounded to
        // 8.0.
        if (nowMode == UNITBRITISH) {
            if (mode != UNITBRITISH) {
                // value times 1609.344 is a double, so Math.round returns a long, which is cast to
                // float before dividing by 10.
                value = (float) Math.round((value * 1609.344 / 1000) * 10) / 10;//英-》公，保留1位小数
            }
        } else {
            if (mode == UNITBRITISH) {
                //公-》英
                value = (float) Math.round(0.6213712f * value * 10) / 10;
            }
        }

        return value;
    }

    /**
     * 反转密码字符串
     *
     * @param pw
     * @return
     */
    public static String getPawHex(String pw) {
        char[] chars = pw.toCharArray();
        StringBuilder pasw = new StringBuilder();
        // Walks from the last char to the first, so "1234" becomes "4321"; an empty string gives
        // an empty string, and null throws.
        for (int i = chars.length - 1; i >= 0; i--) {
            pasw.append(chars[i]);
        }
        return pasw.toString();
    }

    /**
     * 设置特定比例字体大小
     *
     * @param text
     * @return
     */
    public static SpannableString setValueText(Context context, String text) {
        SpannableString spanString = new SpannableString(text);
        // Splits on a literal dot; Java's split drops trailing empty parts, so "12." gives one
        // part and is sized like "12".
        String[] split = text.split("\\.");
        // With exactly one dot only the part before it is enlarged, so "12.5" sizes characters 0
        // to 2; two or more dots leave the text unstyled.
        if (split.length == 2) {
            // The size is the LeafUtil.dp2px result for 43, cast to int because AbsoluteSizeSpan
            // takes pixels.
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan((int) LeafUtil.dp2px(context, 43));
            spanString.setSpan(sizeSpan, 0, split[0].length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        } else if (split.length == 1) {
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan((int) LeafUtil.dp2px(context, 43));
            spanString.setSpan(sizeSpan, 0, split[0].length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return spanString;
    }
}
