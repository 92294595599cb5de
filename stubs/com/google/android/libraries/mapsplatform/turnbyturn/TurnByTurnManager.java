/*
 * Stand-in for the Google Navigation SDK's turn-by-turn feed (mapsplatform.turnbyturn, not served
 * here): reads the NavInfo that a feed message (what 7200) carries in its bundle, under the keys
 * of NavInfo.
 */
package com.google.android.libraries.mapsplatform.turnbyturn;

import android.os.Bundle;

import com.google.android.libraries.mapsplatform.turnbyturn.model.NavInfo;

public class TurnByTurnManager {

    public static TurnByTurnManager createInstance() {
        return new TurnByTurnManager();
    }

    public NavInfo readNavInfoFromBundle(Bundle bundle) {
        return NavInfo.fromBundle(bundle);
    }
}
