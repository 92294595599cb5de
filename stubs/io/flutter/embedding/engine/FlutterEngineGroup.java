/*
 * Stand-in for the Flutter engine (io.flutter, not served here): makes engines started at a Dart
 * entry point and an initial route.
 */
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterEngineGroup {

    public FlutterEngineGroup(Context context) {
    }

    public FlutterEngine createAndRunEngine(Options options) {
        FlutterEngine engine = new FlutterEngine(options.context);
        engine.setInitialRoute(options.initialRoute);
        engine.getDartExecutor().executeDartEntrypoint(options.dartEntrypoint);
        return engine;
    }

    public static class Options {
        private final Context context;
        private DartExecutor.DartEntrypoint dartEntrypoint;
        private String initialRoute;

        public Options(Context context) {
            this.context = context;
        }

        public Options setDartEntrypoint(DartExecutor.DartEntrypoint dartEntrypoint) {
            this.dartEntrypoint = dartEntrypoint;
            return this;
        }

        public Options setInitialRoute(String initialRoute) {
            this.initialRoute = initialRoute;
            return this;
        }
    }
}
