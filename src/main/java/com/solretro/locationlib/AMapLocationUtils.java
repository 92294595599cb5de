/*
 * Gives one-shot location fixes with address details through the AMap location SDK, as the
 * concrete MyLocationUtils singleton. init stores the instance in the shared base-class field.
 * getLocation records the listener and starts a client, building it when none exists. When a fix
 * arrives, the inner listener destroys the client and then passes the address fields and
 * coordinates to the listener.
 */
package com.solretro.locationlib;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class AMapLocationUtils extends MyLocationUtils {
    private Context mContext;
    private AMapLocationClient mLocationClient;
    private OnLocationListener mListener;

    /**
     * Double-checked locking with the volatile base field creates only one instance even if init
     * runs concurrently; later calls are ignored, so the first Application passed is kept.
     */
    public static void init(Application context) {
        if (instance == null) {
            synchronized (AMapLocationUtils.class) {
                if (instance == null) {
                    instance = new AMapLocationUtils(context);
                }
            }
        }
    }

    private AMapLocationUtils(Context context) {
        this.mContext = context;
    }

    @Override // com.solretro.locationlib.MyLocationUtils
    public void getLocation(boolean useGps, OnLocationListener listener) {
        // Any failure while starting the SDK client is only printed, and the listener is then
        // never called.
        try {
            this.mListener = listener;
            startLocation(useGps);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startLocation(boolean useGps) throws Exception {
        // Options are only built along with a new client, so useGps applies to the first call and
        // to the first call after stopLocal; calls in between reuse the earlier options.
        if (this.mLocationClient == null) {
            // The SDK refuses to build a client until the privacy policy shown at the first start
            // is reported as shown and agreed (as AMapAltitudeUtils does).
            AMapLocationClient.updatePrivacyShow(this.mContext, true, true);
            AMapLocationClient.updatePrivacyAgree(this.mContext, true);
            this.mLocationClient = new AMapLocationClient(this.mContext);
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setOnceLocation(true);
            option.setOnceLocationLatest(true);
            option.setMockEnable(true);
            option.setNeedAddress(true);
            option.setSensorEnable(useGps);
            option.setGpsFirst(useGps);
            this.mLocationClient.setLocationOption(option);
            this.mLocationClient.setLocationListener(new MyLocationListener());
        }
        this.mLocationClient.startLocation();
    }

    @Override // com.solretro.locationlib.MyLocationUtils
    public void release() {
        stopLocal();
    }

    public void stopLocal() {
        AMapLocationClient aMapLocationClient = this.mLocationClient;
        if (aMapLocationClient != null) {
            aMapLocationClient.stopLocation();
            // The client is destroyed and nulled, so the next getLocation creates a fresh one.
            this.mLocationClient.onDestroy();
            this.mLocationClient = null;
        }
    }

    public class MyLocationListener implements AMapLocationListener {
        @Override // com.amap.api.location.AMapLocationListener
        public void onLocationChanged(AMapLocation location) {
            if (location != null) {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                String province = location.getProvince();
                String city = location.getCity();
                String district = location.getDistrict();
                String street = location.getStreet();
                String streetNumber = location.getStreetNum();
                location.getCityCode();
                location.getAdCode();
                location.getFloor();
                location.getPoiName();
                String addressText = location.getAddress();
                double altitude = location.getAltitude();
                // A null or empty address becomes an empty string, while the other address fields
                // are passed on as returned.
                if (TextUtils.isEmpty(addressText)) {
                    addressText = "";
                }
                boolean isGpsAccurate = location.getGpsAccuracyStatus() == 1;
                // Teardown happens before the callback, so a listener that calls getLocation again
                // from onLocation gets a new client.
                AMapLocationUtils.this.stopLocal();
                if (AMapLocationUtils.this.mListener != null) {
                    AMapLocationUtils.this.mListener.onLocation(province, city, district, street, streetNumber, addressText, longitude, latitude, altitude, isGpsAccurate);
                }
            }
        }
    }
}
