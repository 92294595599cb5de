/*
 * Shows a list of tips one at a time in a banner, with a message, two action buttons, a close icon
 * and a row of dot indicators. submitItems replaces the list, rebuilds the dots and picks a
 * starting tip. switchTo then binds the text, recolors the dots and reports the current tip
 * through the change callback. Horizontal swipes on the banner step to the neighbouring tip with a
 * short slide-and-fade, except for gestures that start inside the actions row. Button clicks pass
 * the current tip to whichever callbacks have been registered, so callbacks set after submitItems
 * miss the first change report.
 */
package com.solretro.module0077codetable.ui.home

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.solretro.module0077codetable.R
import kotlin.math.abs

class HomeTipsBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Holds string resource ids, which are resolved in bindItem. When showNeglect is false the
     * neglect button is set to GONE, but its text is still bound.
     */
    data class TipItem(
        val type: HomeTipType,
        val messageResId: Int,
        val neglectTextResId: Int,
        val allowTextResId: Int,
        val showNeglect: Boolean = true,
    )

    private val tvMessage: TextView
    private val ivClose: ImageView
    private val tvNeglect: TextView
    private val tvAllow: TextView
    private val llIndicator: LinearLayout
    private val llActions: LinearLayout

    private var downX = 0f
    private var downY = 0f
    /**
     * Minimum movement in pixels before a move counts as a drag. This keeps small finger jitter
     * during a tap from being claimed as a swipe.
     */
    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop
    private var isHorizontalDragging = false
    /**
     * Set on ACTION_DOWN when the touch lands on the actions row, and read by the later events of
     * that same gesture.
     */
    private var ignoreSwipeThisGesture = false

    private var items: List<TipItem> = emptyList()
    /**
     * Not reset when an empty list is submitted. currentItem still returns null in that case
     * because getOrNull is out of range on an empty list.
     */
    private var currentIndex = 0

    private var onTipClose: ((TipItem) -> Unit)? = null
    private var onNeglectClick: ((TipItem) -> Unit)? = null
    private var onAllowClick: ((TipItem) -> Unit)? = null
    private var onTipChanged: ((TipItem?) -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.module_0077_view_home_tips_banner, this, true)
        tvMessage = findViewById(R.id.tv_home_tips_message)
        ivClose = findViewById(R.id.iv_home_tips_close)
        tvNeglect = findViewById(R.id.tv_home_tips_neglect)
        tvAllow = findViewById(R.id.tv_home_tips_allow)
        llIndicator = findViewById(R.id.ll_home_tips_indicator)
        llActions = findViewById(R.id.ll_home_tips_actions)

        // Returning true for ACTION_DOWN is what makes the view receive the MOVE and UP events of
        // the gesture.
        setOnTouchListener { _, event -> handleSwipe(event) }

        // All three click handlers do nothing while the list is empty, because currentItem is
        // null.
        ivClose.setOnClickListener {
            currentItem()?.let { onTipClose?.invoke(it) }
        }
        tvNeglect.setOnClickListener {
            currentItem()?.let { onNeglectClick?.invoke(it) }
        }
        tvAllow.setOnClickListener {
            currentItem()?.let { onAllowClick?.invoke(it) }
        }
    }

    fun setOnTipClose(listener: (TipItem) -> Unit) {
        onTipClose = listener
    }

    fun setOnNeglectClickListener(listener: (TipItem) -> Unit) {
        onNeglectClick = listener
    }

    fun setOnAllowClickListener(listener: (TipItem) -> Unit) {
        onAllowClick = listener
    }

    fun setOnTipChangedListener(listener: (TipItem?) -> Unit) {
        onTipChanged = listener
    }

    /**
     * With items [A, B, C] and preserveType B, the banner stays on index 1. If B is absent or
     * preserveType is null, it starts at index 0. An empty list clears the texts and reports null
     * instead of switching.
     */
    fun submitItems(newItems: List<TipItem>, preserveType: HomeTipType? = null) {
        items = newItems
        buildIndicators()
        if (items.isEmpty()) {
            tvMessage.text = ""
            tvNeglect.text = ""
            tvAllow.text = ""
            onTipChanged?.invoke(null)
            return
        }
        val target = preserveType?.let { type -> items.indexOfFirst { it.type == type }.takeIf { it >= 0 } } ?: 0
        switchTo(target)
    }

    fun currentTipType(): HomeTipType? = currentItem()?.type

    private fun currentItem(): TipItem? = items.getOrNull(currentIndex)

    private fun handleSwipe(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Avoid conflicting with action button clicks, let buttons handle taps directly.
                ignoreSwipeThisGesture = isInActionsArea(event.rawX, event.rawY)
                if (ignoreSwipeThisGesture) {
                    return false
                }
                downX = event.x
                downY = event.y
                isHorizontalDragging = false
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                if (ignoreSwipeThisGesture) {
                    return false
                }
                val dx = event.x - downX
                val dy = event.y - downY
                // A drag is claimed only once horizontal travel exceeds the slop and is larger
                // than vertical travel. After that the parent is told not to intercept, so a
                // scrolling container cannot take the gesture away.
                if (!isHorizontalDragging && abs(dx) > touchSlop && abs(dx) > abs(dy)) {
                    isHorizontalDragging = true
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
                return isHorizontalDragging
            }

            MotionEvent.ACTION_UP -> {
                if (ignoreSwipeThisGesture) {
                    ignoreSwipeThisGesture = false
                    return false
                }
                // The decision uses total horizontal displacement, not isHorizontalDragging. A
                // mostly vertical gesture can still switch tips if it drifts far enough sideways.
                // At density 2 the threshold is 48 px, so a dx of -60 moves to the next tip.
                val deltaX = event.x - downX
                val swipeThreshold = dp(24)
                if (abs(deltaX) > swipeThreshold) {
                    if (deltaX < 0) {
                        // Swiping left moves forward. At the last tip switchTo clamps the index
                        // and returns early, so nothing happens.
                        switchTo(currentIndex + 1, animate = true, direction = 1)
                    } else {
                        switchTo(currentIndex - 1, animate = true, direction = -1)
                    }
                }
                // Hands intercept control back to the parent for the next gesture.
                parent?.requestDisallowInterceptTouchEvent(false)
                isHorizontalDragging = false
                return true
            }

            MotionEvent.ACTION_CANCEL -> {
                ignoreSwipeThisGesture = false
                parent?.requestDisallowInterceptTouchEvent(false)
                isHorizontalDragging = false
                return true
            }
        }
        return false
    }

    /**
     * Compares screen coordinates, because rawX and rawY are relative to the screen and not to
     * this view. Both edges are inclusive.
     */
    private fun isInActionsArea(rawX: Float, rawY: Float): Boolean {
        val location = IntArray(2)
        llActions.getLocationOnScreen(location)
        val left = location[0].toFloat()
        val top = location[1].toFloat()
        val right = left + llActions.width
        val bottom = top + llActions.height
        return rawX in left..right && rawY in top..bottom
    }

    /**
     * The index is clamped to the list bounds. The early return applies only to animated calls
     * that land on the same tip, so edge swipes replay neither the animation nor the callback.
     * Non-animated calls always rebind, which lets submitItems refresh the tip at an unchanged
     * index.
     */
    private fun switchTo(index: Int, animate: Boolean = false, direction: Int = 0) {
        if (items.isEmpty()) return
        val target = index.coerceIn(0, items.lastIndex)
        if (target == currentIndex && animate) return
        currentIndex = target
        val item = items[currentIndex]
        if (animate) {
            animateSwitch(item, direction)
        } else {
            bindItem(item)
        }
        updateIndicators(currentIndex)
        onTipChanged?.invoke(item)
    }

    private fun bindItem(item: TipItem) {
        tvMessage.text = context.getString(item.messageResId)
        tvNeglect.visibility = if (item.showNeglect) VISIBLE else GONE
        tvNeglect.text = context.getString(item.neglectTextResId)
        tvAllow.text = context.getString(item.allowTextResId)
    }

    private fun animateSwitch(item: TipItem, direction: Int) {
        val duration = 170L
        // For direction 1 (next), the translation is negative, so the old content slides out to
        // the left. The new content then enters from the right, at positive 18 dp.
        val translation = dp(18) * if (direction >= 0) -1f else 1f
        val targets = listOf(tvMessage, tvNeglect, tvAllow)
        // Stops any running animation so that quick repeated swipes do not stack. A canceled
        // fade-out skips its end action, so binding is left to the newest animation.
        targets.forEach { it.animate().cancel() }
        targets.forEach { view ->
            view.animate()
                .alpha(0f)
                .translationX(translation)
                .setDuration(duration / 2)
                .withEndAction {
                    // Only the message view's end action rebinds and starts the fade-in. Binding
                    // and the fade-in therefore happen once, not once per animated view.
                    if (view === tvMessage) {
                        bindItem(item)
                        targets.forEach { target ->
                            target.translationX = -translation
                            target.animate()
                                .alpha(1f)
                                .translationX(0f)
                                .setDuration(duration)
                                .start()
                        }
                    }
                }
                .start()
        }
    }

    /**
     * Adds one gray dot per item and hides the row when there are zero or one items.
     * updateIndicators later colors the selected dot.
     */
    private fun buildIndicators() {
        llIndicator.removeAllViews()
        if (items.size <= 1) {
            llIndicator.visibility = GONE
            return
        }
        llIndicator.visibility = VISIBLE
        items.forEachIndexed { index, _ ->
            val dot = View(context)
            val params = LinearLayout.LayoutParams(dp(6), dp(6)).apply {
                marginEnd = dp(6)
            }
            dot.layoutParams = params
            dot.background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(ContextCompat.getColor(context, com.normevik.modulebase.R.color.grayTextColor))
            }
            llIndicator.addView(dot)
        }
    }

    private fun updateIndicators(selected: Int) {
        val active = ContextCompat.getColor(context, R.color.module_0077_color_027eff)
        val normal = ContextCompat.getColor(context, com.normevik.modulebase.R.color.grayTextColor)
        // Loops over childCount rather than items, so it never indexes past the dots that actually
        // exist.
        for (index in 0 until llIndicator.childCount) {
            val dot = llIndicator.getChildAt(index)
            (dot.background as? GradientDrawable)?.setColor(if (index == selected) active else normal)
        }
    }

    /**
     * The result is truncated toward zero. For example, 24 dp at density 2.75 gives 66 px.
     */
    private fun dp(value: Int): Int = (value * resources.displayMetrics.density).toInt()
}
