/*
 * Wraps one private SharedPreferences file named THIRD that stores a Fitbit token string and
 * on/off flags for Fitbit and a health-kit link, kept per user and per device. init must run once
 * with a Context before getInstance is used, because getInstance returns null until then; every
 * write goes through the shared apply helper.
 */
package com.normevik.modulethird.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPThird {

    public static final String FITBITTOKEN = "fitbittoken";

    private SharedPreferences sp;
    private static SPThird instance;

    private SPThird(Context context){
        sp = context.getSharedPreferences("THIRD",Context.MODE_PRIVATE);
    }

    public static SPThird getInstance(){
        return instance;
    }

    /**
     * Double-checked creation: later calls, even with a different Context, keep the first
     * instance.
     */
    public static void init(Context context){
        if (instance == null){
            synchronized (SPThird.class) {
                if (instance == null){
                    instance = new SPThird(context);
                }
                return;
            }
        }
    }
    /**
     * Writes asynchronously; if apply throws, it falls back to a blocking commit and logs the
     * exception.
     */
    private void apply(SharedPreferences.Editor editor){
        try {
            editor.apply();
        }catch (Exception e){
            editor.commit();
            e.printStackTrace();
        }
    }
    /**
     * Returns an empty string when no token has been saved.
     */
    public   String getFitBitToken(){
        return sp.getString("FitBitToken","");
    }

    public void  saveFitBitToken(String token){
        SharedPreferences.Editor edit =  sp.edit();
        edit.putString("FitBitToken",token);
        apply(edit);
    }

    /**
     * The key joins userid, a fixed tag and deviceid, e.g. user 5 and device 12 give
     * "5ISOPENBIT12".
     */
    public void saveIsOpenFitBit(long userid,long deviceid, boolean isopen){
        SharedPreferences.Editor edit =  sp.edit();
        edit.putBoolean(userid+"ISOPENBIT"+deviceid, isopen);
        apply(edit);
    }
    /**
     * Defaults to false when the flag was never saved.
     */
    public   boolean IsOpenFitBit(long userid,long deviceid){
        return sp.getBoolean(userid+"ISOPENBIT"+deviceid, false);
    }
    public void saveIsOpenHealthkit(long userid,long deviceid, boolean isopen) {
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean(userid + "Healthkit"+deviceid, isopen);
        apply(edit);
    }
    public   boolean IsOpenHealthkit(long userid,long deviceid){
        return sp.getBoolean(userid+"Healthkit"+deviceid, false);
    }

    /**
     * Removes the keys the save methods build for user id 0, with userId in the device position:
     * userId 7 removes "0Healthkit7" and "0ISOPENBIT7".
     */
    public void clearZeroUserData(long userId) {
        remove("0" +"Healthkit" + userId);
        remove("0" +"ISOPENBIT"+userId);
    }

    public void remove(String key) {
        SharedPreferences.Editor edit = sp.edit();
        edit.remove(key);
        apply(edit);
    }
}
