/*
 * Stand-in for the Google Navigation SDK (not served here): how a simulated ride moves.
 */
package com.google.android.libraries.navigation;

public class SimulationOptions {
    private float speedMultiplier = 1f;

    public SimulationOptions speedMultiplier(float speedMultiplier) {
        this.speedMultiplier = speedMultiplier;
        return this;
    }

    public float getSpeedMultiplier() {
        return speedMultiplier;
    }
}
