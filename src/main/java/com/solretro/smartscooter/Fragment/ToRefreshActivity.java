/*
 * Callback from a tab fragment to its host activity: onEvent(20) tells ScooterMainActivity that a
 * ride ended, so it reloads the history tab.
 */
package com.solretro.smartscooter.Fragment;

public interface ToRefreshActivity {
    void onEvent(int id);
}
