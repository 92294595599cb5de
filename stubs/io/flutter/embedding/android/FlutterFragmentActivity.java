/*
 * Stand-in for the Flutter engine (io.flutter, not served here): an activity that shows a Dart
 * page. On create it makes its own engine, lets the subclass configure it (plugins, channels),
 * tells the plugins of this activity and shows the stand-in FlutterView for getInitialRoute();
 * on destroy the plugins are detached and the engine destroyed.
 */
package io.flutter.embedding.android;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterFragmentActivity extends FragmentActivity {
    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = new FlutterEngine(this);
        configureFlutterEngine(flutterEngine);
        flutterEngine.getPlugins().attachToActivity(this);
        setContentView(new FlutterView(this, getInitialRoute()));
    }

    @Override
    protected void onDestroy() {
        if (flutterEngine != null) {
            flutterEngine.getPlugins().detachFromActivity();
            flutterEngine.destroy();
            flutterEngine = null;
        }
        super.onDestroy();
    }

    protected FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }

    protected String getInitialRoute() {
        String route = getIntent() == null ? null : getIntent().getStringExtra("route");
        return route == null ? "/" : route;
    }
}
