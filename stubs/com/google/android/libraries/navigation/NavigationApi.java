/*
 * Stand-in for the Google Navigation SDK (com.google.android.libraries.navigation, not served
 * here). The guidance engine is not rebuilt: getNavigator answers, on the main thread, with
 * ErrorCode.NOT_AUTHORIZED, as the SDK does for an app without a navigation key, and there is no
 * road-snapped location provider.
 */
package com.google.android.libraries.navigation;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

public final class NavigationApi {

    private NavigationApi() {
    }

    public static void getNavigator(Activity activity, final NavigatorListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(ErrorCode.NOT_AUTHORIZED));
    }

    public static RoadSnappedLocationProvider getRoadSnappedLocationProvider(Application application) {
        return null;
    }

    public interface NavigatorListener {
        void onNavigatorReady(Navigator navigator);

        void onError(int errorCode);
    }

    public static final class ErrorCode {
        public static final int NOT_AUTHORIZED = 1;
        public static final int TERMS_NOT_ACCEPTED = 2;
        public static final int NETWORK_ERROR = 3;
        public static final int LOCATION_PERMISSION_MISSING = 4;

        private ErrorCode() {
        }
    }
}
