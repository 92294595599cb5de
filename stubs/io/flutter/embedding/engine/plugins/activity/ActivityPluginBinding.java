/*
 * Stand-in for the Flutter engine (io.flutter, not served here): the activity that shows an engine.
 */
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;

public interface ActivityPluginBinding {

    Activity getActivity();
}
