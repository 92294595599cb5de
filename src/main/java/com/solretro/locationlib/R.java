package com.solretro.locationlib;

public final class R {
    private R() {
    }
}
