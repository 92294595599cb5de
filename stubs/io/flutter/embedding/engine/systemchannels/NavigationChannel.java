/*
 * Stand-in for the Flutter engine (io.flutter, not served here): the navigation channel holds the
 * route the engine starts on, which the stand-in FlutterView shows in place of the Dart page.
 */
package io.flutter.embedding.engine.systemchannels;

public class NavigationChannel {
    private String initialRoute;

    public void setInitialRoute(String initialRoute) {
        this.initialRoute = initialRoute;
    }

    public String getInitialRoute() {
        return initialRoute;
    }
}
