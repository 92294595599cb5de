/*
 * Stand-in for the Flutter engine (io.flutter, not served here). The Dart pages are not rebuilt:
 * in place of the rendered page this view shows a plain label with the page's route.
 */
package io.flutter.embedding.android;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class FlutterView extends FrameLayout {

    public FlutterView(Context context, String route) {
        super(context);
        setBackgroundColor(Color.rgb(0xE3, 0xF2, 0xFD));
        TextView label = new TextView(context);
        label.setText("Flutter page " + (route == null ? "/" : route));
        label.setTextColor(Color.rgb(0x0D, 0x47, 0xA1));
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
