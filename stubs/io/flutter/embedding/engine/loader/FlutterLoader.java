/*
 * Stand-in for the Flutter engine (io.flutter, not served here): where the Dart bundle lies.
 */
package io.flutter.embedding.engine.loader;

public class FlutterLoader {

    public String findAppBundlePath() {
        return "flutter_assets";
    }
}
