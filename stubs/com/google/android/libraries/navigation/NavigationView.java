/*
 * Stand-in for the Google Navigation SDK (com.google.android.libraries.navigation, not served
 * here). Its map renderer is not rebuilt: the view is a plain panel with a label, takes the
 * lifecycle calls and settings the app makes, and never hands out a map (getMapAsync keeps the
 * callback, as a map that has not loaded yet would).
 */
package com.google.android.libraries.navigation;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.maps.OnMapReadyCallback;

import java.util.ArrayList;
import java.util.List;

public class NavigationView extends FrameLayout {
    private final List<OnMapReadyCallback> mapCallbacks = new ArrayList<>();
    private final List<OnNavigationUiChangedListener> uiListeners = new ArrayList<>();
    private boolean navigationUiEnabled = true;

    public NavigationView(Context context) {
        this(context, null);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xDD, 0xE8, 0xD0));
        TextView label = new TextView(context);
        label.setText("Google map");
        label.setTextColor(Color.rgb(0x33, 0x4D, 0x1F));
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        mapCallbacks.clear();
        uiListeners.clear();
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        mapCallbacks.add(callback);
    }

    public void setNavigationUiEnabled(boolean enabled) {
        if (navigationUiEnabled == enabled) {
            return;
        }
        navigationUiEnabled = enabled;
        for (OnNavigationUiChangedListener listener : new ArrayList<>(uiListeners)) {
            listener.onNavigationUiChanged(enabled);
        }
    }

    public boolean isNavigationUiEnabled() {
        return navigationUiEnabled;
    }

    public void setReportIncidentButtonEnabled(boolean enabled) {
    }

    public void addOnNavigationUiChangedListener(OnNavigationUiChangedListener listener) {
        uiListeners.add(listener);
    }

    public interface OnNavigationUiChangedListener {
        void onNavigationUiChanged(boolean isNavigationUiEnabled);
    }
}
