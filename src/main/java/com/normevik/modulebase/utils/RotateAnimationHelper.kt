/*
 * Spins an ImageView endlessly with an ObjectAnimator on its rotation property, keeping only a
 * weak reference to the view. start builds a new animator only when none is running, and stop and
 * release cancel it and drop it. pause and resume act on the existing animator, so the angle
 * carries on from where it was.
 */
package com.normevik.modulebase.utils

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import java.lang.ref.WeakReference

/**
 * 通用旋转动画辅助类
 * 
 * 特点：
 * 1. 自动管理图片的旋转状态
 * 2. 禁止切换前后台时重新开始、旋转角度异常等问题
 * 3. 使用 ObjectAnimator 进行旋转，可以通过 pause/resume 保持连续性
 */
class RotateAnimationHelper(
    imageView: ImageView
) {
    
    private val imageViewRef = WeakReference(imageView)
    private var animator: ObjectAnimator? = null
    
    /**
     * 开始旋转动画（无限循环）
     * 
     * @param duration 旋转一圈的时间（毫秒），默认 1000ms
     * @param clockwise 是否顺时针旋转，默认 true
     */
    fun start(
        duration: Long = 1000L,
        clockwise: Boolean = true
    ) {
        val imageView = imageViewRef.get() ?: return
        
        // 如果动画已经在运行，直接返回，禁止重新开始
        if (animator?.isRunning == true) {
            return
        }
        
        // 保存当前旋转角度作为起始角度
        val startAngle = imageView.rotation
        val endAngle = if (clockwise) {
            startAngle + 360f
        } else {
            startAngle - 360f
        }
        
        // 创建新的动画器
        animator = ObjectAnimator.ofFloat(
            imageView,
            View.ROTATION,
            startAngle,
            endAngle
        ).apply {
            this.duration = duration
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            start()
        }
    }
    
    /**
     * 停止旋转动画
     * 
     * @param resetRotation 是否重置旋转角度到 0，默认 true
     */
    fun stop(resetRotation: Boolean = true) {
        animator?.cancel()
        animator = null
        
        // 重置旋转角度
        if (resetRotation) {
            imageViewRef.get()?.rotation = 0f
        }
    }
    
    /**
     * 暂停动画（保持当前旋转状态）
     */
    fun pause() {
        animator?.pause()
    }
    
    /**
     * 恢复动画（从暂停位置继续，角度不会重置）
     */
    fun resume() {
        animator?.resume()
    }
    
    /**
     * 是否正在播放
     */
    fun isRunning(): Boolean {
        return animator?.isRunning == true
    }
    
    /**
     * 释放资源
     */
    fun release() {
        animator?.cancel()
        animator = null
        // Once the reference is cleared, start returns early and stop cannot reset any view, so
        // the helper cannot be reused.
        imageViewRef.clear()
    }
}
