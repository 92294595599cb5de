/*
 * Stand-in for the Google Navigation SDK (not served here): the layout of the turn card inside
 * NavigationView's guidance UI. The stand-in NavigationView shows no turn card.
 */
package com.google.android.libraries.geo.navcore.turncard.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TurnCardContainerLayout extends FrameLayout {

    public TurnCardContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
