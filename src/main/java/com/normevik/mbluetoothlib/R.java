package com.normevik.mbluetoothlib;

public final class R {
    private R() {

    }
}
