/*
 * Maps an integer device type code to the image and name the bind and home screens show for it.
 * There are two image lookups and one name lookup, each a plain switch with no shared state. Codes
 * come in pairs (74/75, 76/77, 78/79) plus 51, 70, 81, 119, 133, 253 and 255. Any other code falls
 * through to the starting value, 0 for images and "" for names, so callers must treat those as no
 * match.
 */
package com.normevik.modulebase.utils;

import android.content.Context;

import com.normevik.modulebase.R;

public class DeviceTypeUtils {
    /**
     * 获取设备在绑定界面显示的图标
     */
    public static int getDeviceBindImage(int deviceType) {
        // 0 is never a valid Android resource id, so callers can test for it to detect an unlisted
        // code.
        int deviceTypeImage = 0;
        // Each pair shares one image; for example, 74 and 75 both give morego_home_pic_type_2. The
        // codes 51, 70 and 81 share the scooter image.
        switch (deviceType) {
            case 74:
            case 75:
                deviceTypeImage = R.mipmap.morego_home_pic_type_2;
                break;
            case 76:
            case 77:
                deviceTypeImage = R.mipmap.morego_home_pic_type_3;
                break;
            case 78:
            case 79:
                deviceTypeImage = R.mipmap.morego_home_type_4;
                break;
            case 253:
                deviceTypeImage = R.mipmap.morego_add_pic_7;
                break;
            case 51:
            case 70:
            case 81:
                deviceTypeImage = R.mipmap.morego_scooter_type;
                break;
            case 133:
                deviceTypeImage = R.mipmap.morego_add_pic_tail_light;
                break;
            case 119:
                deviceTypeImage = R.mipmap.morego_add_pic_6;
                break;
            case 255:
                deviceTypeImage = R.mipmap.morego_add_pic_4;
                break;

        }
        return deviceTypeImage;
    }

    /**
     * 获取设备在首页显示的图标
     */
    public static int getDeviceMainImage(int deviceType) {
        // Same codes and default as getDeviceBindImage, with the home-screen drawables instead. A
        // new code has to be added here, in getDeviceBindImage and in getDeviceBindName to keep
        // the three aligned.
        int deviceTypeImage = 0;
        switch (deviceType) {
            case 74:
            case 75:
                deviceTypeImage = R.mipmap.morego_home_pic_2;
                break;
            case 76:
            case 77:
                deviceTypeImage = R.mipmap.morego_home_pic_3;
                break;
            case 78:
            case 79:
                deviceTypeImage = R.mipmap.morego_home_pic_4;
                break;
            case 253:
                deviceTypeImage = R.mipmap.morego_add_serch_pic_8;
                break;
            case 133:
                deviceTypeImage = R.mipmap.morego_add_search_tail_light;
                break;
            case 119:
                deviceTypeImage = R.mipmap.morego_add_serch_pic_7;
                break;
            case 51:
            case 70:
            case 81:
                deviceTypeImage = R.mipmap.more_go_electric_scooter_home;
                break;
            case 255:
                deviceTypeImage = R.mipmap.morego_add_serch_pic_5;
                break;
        }
        return deviceTypeImage;
    }





    /**
     * 获取设备在绑定界面显示的名字
     */
    public static String getDeviceBindName(Context context, int deviceType) {
        String deviceTypeImage = "";
        // A null Context returns "" instead of throwing, since every name is read from a string
        // resource.
        if (context == null) {
            return deviceTypeImage;
        }
        // In each pair, the second code takes the first code's string with "4G" appended. For
        // example, 77 gives the device_type_name_smart_electric text followed by 4G. The scooter
        // codes break the pattern: 51 and 81 get the plain name, while 70 gets it plus 4G.
        switch (deviceType) {
            case 74:
                deviceTypeImage = context.getString(R.string.device_type_name_smart_bile);
                break;
            case 75:
                deviceTypeImage = context.getString(R.string.device_type_name_smart_bile) + "4G";
                break;
            case 76:
                deviceTypeImage = context.getString(R.string.device_type_name_smart_electric);
                break;
            case 77:
                deviceTypeImage = context.getString(R.string.device_type_name_smart_electric) + "4G";
                break;
            case 78:
                deviceTypeImage = context.getString(R.string.device_type_name_smart_smooth);
                break;
            case 79:
                deviceTypeImage = context.getString(R.string.device_type_name_smart_smooth) + "4G";
                break;
            case 255:
                deviceTypeImage = context.getString(R.string.device_type_electric_motorcycle);
                break;
            case 253:
                deviceTypeImage = context.getString(R.string.device_type_electric_vehicle_antitheft);
                break;
            case 133:
                deviceTypeImage = context.getString(R.string.device_type_bike_tail_light);
                break;
            case 51:
            case 81:
                deviceTypeImage = context.getString(R.string.device_type_name_smart_scooter_ailink);
                break;
            case 70:
                //4G
                deviceTypeImage = context.getString(R.string.device_type_name_smart_scooter_ailink)+"4G";
                break;
            case 119:
                deviceTypeImage = context.getString(R.string.device_type_code_table);
                break;
        }
        return deviceTypeImage;
    }



}
