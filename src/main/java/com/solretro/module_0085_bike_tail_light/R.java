package com.solretro.module_0085_bike_tail_light;

public final class R {

    private R() {
    }
}
