/*
 * Gets one location from the Android LocationManager and reverse-geocodes it to a Chinese-locale
 * Address before reporting it. getLocation submits startLocation to a single-thread executor and
 * blocks the caller for up to ten seconds. startLocation picks the best enabled provider. It then
 * either reports that provider's last known location at once or registers for updates on a
 * background looper thread, off the main thread. The shared listener geocodes the first fix and
 * forwards it, with its address or with empty address parts when none resolves, after which
 * stopLocal removes the updates.
 */
package com.solretro.locationlib;

import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.HandlerThread;
import android.util.Log;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class SysLocationUtils {
    private static final String TAG = SysLocationUtils.class.getName();
    private static volatile SysLocationUtils instance;
    private Future<Boolean> mFuture;
    private OnLocationListener mListener;
    private LocationManager mLocationManager;
    private Context mContext = null;
    private ExecutorService mExecutorService = null;
    private HandlerThread mLocationThread = null;
    private LocationListener mLocationListener = new LocationListener() { // from class: com.solretro.locationlib.SysLocationUtils.1
        @Override // android.location.LocationListener
        public void onStatusChanged(String s, int i, Bundle bundle) {
        }

        @Override // android.location.LocationListener
        public void onLocationChanged(Location location) {
            // When geocoding yields no address (no geocoder backend or no network), the fix is
            // reported with its own coordinates and empty address parts. Either way the first fix
            // ends the updates.
            Address address = SysLocationUtils.this.getAddress(SysLocationUtils.this.mContext, location);
            Log.i(SysLocationUtils.TAG, "onLocationChanged: " + address);
            if (SysLocationUtils.this.mListener != null && address != null) {
                // Street number and address text are always empty here, and the accuracy flag is
                // always true.
                SysLocationUtils.this.mListener.onLocation(address.getAdminArea(), address.getLocality(), address.getSubLocality(), address.getFeatureName(), "", "", address.getLongitude(), address.getLatitude(), location.getAltitude(), true);
            } else if (SysLocationUtils.this.mListener != null) {
                SysLocationUtils.this.mListener.onLocation("", "", "", "", "", "", location.getLongitude(), location.getLatitude(), location.getAltitude(), true);
            }
            SysLocationUtils.this.stopLocal();
        }

        @Override // android.location.LocationListener
        public void onProviderEnabled(String s) {
        }

        @Override // android.location.LocationListener
        public void onProviderDisabled(String s) {
        }
    };

    public static SysLocationUtils getInstance() {
        return instance;
    }

    public static void init(Application context) {
        if (instance == null) {
            synchronized (SysLocationUtils.class) {
                if (instance == null) {
                    instance = new SysLocationUtils(context);
                }
            }
        }
    }

    private SysLocationUtils(Context context) {
        this.mContext = context;
        this.mExecutorService = Executors.newSingleThreadExecutor();
        this.mLocationThread = new HandlerThread("SysLocationUtils");
        this.mLocationThread.start();
    }

    public void getLocation(OnLocationListener listener) {
        // The listener is replaced even while a task is still running, so that task's result goes
        // to the newest caller.
        this.mListener = listener;
        if (this.mFuture != null && !this.mFuture.isDone()) {
            Log.i(TAG, "getLocation: 任务还在进行中,不再请求");
        } else {
            this.mFuture = this.mExecutorService.submit(new Callable<Boolean>() { // from class: com.solretro.locationlib.SysLocationUtils.2
                @Override // java.util.concurrent.Callable
                public Boolean call() {
                    SysLocationUtils.this.startLocation();
                    return true;
                }
            });
            try {
                // The caller waits until startLocation returns or ten seconds pass, and on timeout
                // the task is cancelled with interruption. The wait includes geocoding when a last
                // known location exists, but not fixes that arrive later from requested updates.
                this.mFuture.get(10L, TimeUnit.SECONDS);
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e2) {
                e2.printStackTrace();
            } catch (TimeoutException e3) {
                e3.printStackTrace();
                this.mFuture.cancel(true);
            }
        }
    }

    private void startLocation() {
        try {
            if (this.mLocationManager == null) {
                this.mLocationManager = (LocationManager) this.mContext.getSystemService("location");
            }
            Criteria criteria = new Criteria();
            criteria.setAccuracy(2);
            criteria.setAltitudeRequired(false);
            criteria.setBearingRequired(false);
            criteria.setCostAllowed(false);
            criteria.setPowerRequirement(1);
            // Only enabled providers are considered; null means none matches, and the request ends
            // without calling the listener.
            String provider = this.mLocationManager.getBestProvider(criteria, true);
            if (provider == null) {
                Log.e(TAG, "provider==null");
                return;
            }
            Location location = this.mLocationManager.getLastKnownLocation(provider);
            if (location != null) {
                this.mLocationListener.onLocationChanged(location);
            } else {
                // Fixes arriving every second or after a one-metre move are delivered on the
                // background mLocationThread through mLocationListener until stopLocal removes them.
                this.mLocationManager.requestLocationUpdates(provider, 1000L, 1.0f, this.mLocationListener, this.mLocationThread.getLooper());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first of at most one geocoder result. It returns null for a null location, an
     * empty result or any exception thrown by the geocoder.
     */
    public Address getAddress(Context mContext, Location location) {
        List<Address> result = null;
        try {
            if (location != null) {
                Geocoder gcd = new Geocoder(mContext, Locale.SIMPLIFIED_CHINESE);
                result = gcd.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (result != null && result.size() > 0) {
                    return result.get(0);
                }
                return null;
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Only logs when no LocationManager has been obtained yet.
     */
    public void stopLocal() {
        if (this.mLocationManager != null) {
            this.mLocationManager.removeUpdates(this.mLocationListener);
        }
        Log.i("TAG", "stopLocal: 停止定位");
    }
}
