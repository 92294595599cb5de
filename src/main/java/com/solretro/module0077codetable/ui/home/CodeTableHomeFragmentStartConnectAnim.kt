/*
 * Starts or stops the fragment's shared rotationAnimator on a view. A start request for a view
 * that is already spinning returns early; otherwise any current animation is cancelled before
 * stopping or restarting.
 */
package com.solretro.module0077codetable.ui.home

import android.view.View

internal fun CodeTableHomeFragment.startConnectAnim(
    startAnim: Boolean,
    view: View
) {
    // 如果正在开始动画，并且动画正在进行，则直接返回，避免重复启动
    if (startAnim) {
        if (rotationAnimator?.isRunning == true && rotationAnimator?.target == view) {
            return
        }
    }

    // 取消当前动画
    rotationAnimator?.let {
        it.cancel()
    }

    // 如果需要停止动画，则直接停止
    if (!startAnim) {
        stopAnimation(view)
        return
    }

    // 启动旋转动画
    startRotationAnimation(view)
}
