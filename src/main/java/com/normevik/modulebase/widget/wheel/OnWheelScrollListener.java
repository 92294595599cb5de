package com.normevik.modulebase.widget.wheel;

/**
 * Told when the user starts moving the wheel and when it has settled on an item.
 */
public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
