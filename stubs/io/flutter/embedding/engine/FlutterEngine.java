/*
 * Stand-in for the Flutter engine (io.flutter, not served here): no renderer and no Dart VM, only
 * what the host code uses: the DartExecutor that routes channel messages, the plugin registry and
 * the initial route, which the stand-in FlutterView shows in place of the Dart page.
 */
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.embedding.engine.systemchannels.NavigationChannel;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();
    private final PluginRegistry plugins;
    private final NavigationChannel navigationChannel = new NavigationChannel();

    public FlutterEngine(Context context) {
        plugins = new PluginRegistry(context.getApplicationContext(), this);
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public PluginRegistry getPlugins() {
        return plugins;
    }

    public void destroy() {
        plugins.removeAll();
    }

    public NavigationChannel getNavigationChannel() {
        return navigationChannel;
    }

    void setInitialRoute(String initialRoute) {
        navigationChannel.setInitialRoute(initialRoute);
    }

    /** The route the engine was started with (the stand-in view shows it). */
    public String getInitialRoute() {
        return navigationChannel.getInitialRoute();
    }
}
