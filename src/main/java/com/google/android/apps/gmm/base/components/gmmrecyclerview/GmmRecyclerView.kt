/*
 * A RecyclerView subclass that keeps its own copy of the item touch listeners, so interception can
 * tell whether any are registered. When none are, ACTION_DOWN records a start point and
 * ACTION_MOVE declines to intercept moves that run against the layout manager's only scroll axis.
 * scrollBy and smoothScrollBy go through d, which offers the distance to a nested-scrolling parent
 * before scrolling the rest. DefaultItemAnimator is refused, and the view starts with no animator.
 */
package com.google.android.apps.gmm.base.components.gmmrecyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.view.ViewCompat
import com.google.android.libraries.navigation.internal.adh.h
import com.google.android.libraries.navigation.internal.adh.j
import com.google.android.libraries.navigation.internal.op.ah
import com.google.android.libraries.navigation.internal.op.ai
import com.google.android.libraries.navigation.internal.op.dg
import com.google.android.libraries.navigation.internal.op.n
import com.google.android.libraries.navigation.internal.ou.f
import com.google.android.libraries.navigation.internal.ou.g
import com.google.android.libraries.navigation.internal.ou.m
import kotlin.math.abs

/**
 * A RecyclerView that offers its scrolls to a nested-scrolling parent and does not intercept
 * drags across its only scroll axis.
 */
open class GmmRecyclerView : androidx.recyclerview.widget.RecyclerView {
    /**
     * While this list holds any entry, interception falls back to the default behavior.
     */
    private val d: MutableList<androidx.recyclerview.widget.RecyclerView.OnItemTouchListener> =
        mutableListOf()
    /**
     * b and c hold the x and y of the last ACTION_DOWN seen while d was empty; ACTION_MOVE
     * measures its travel from them.
     */
    private var b = 0f
    private var c = 0f

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        // Replaces any animator the base constructor installed with none.
        setItemAnimator(null)
    }


    /**
     * Adds a listener of touches dispatched to any child of this view.
     */
    final override fun addOnItemTouchListener(listener: androidx.recyclerview.widget.RecyclerView.OnItemTouchListener) {
        super.addOnItemTouchListener(listener)
        // Each add appends an entry, so a listener added twice must be removed twice before d is
        // empty.
        d.add(listener)
    }

    /**
     * Does not intercept a move that runs across the only axis the layout manager can scroll.
     */
    final override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // With item touch listeners registered, keep the default interception.
        if (d.isNotEmpty()) {
            return super.onInterceptTouchEvent(event)
        }

        // Matches the raw action, so actions that carry a pointer index go to the default branch.
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                b = event.x
                c = event.y
                super.onInterceptTouchEvent(event)
            }
            MotionEvent.ACTION_MOVE -> {
                val layoutManager = this.layoutManager
                // A null layout manager, or one that scrolls both or neither axis, leaves both
                // flags false and keeps the default interception.
                val canScrollHorizontallyOnly = layoutManager != null &&
                        layoutManager.canScrollHorizontally() &&
                        !layoutManager.canScrollVertically()
                val canScrollVerticallyOnly = layoutManager != null &&
                        !layoutManager.canScrollHorizontally() &&
                        layoutManager.canScrollVertically()
                val xDiff = abs(b - event.x)
                val yDiff = abs(c - event.y)

                // The dominant axis is the one the user is moving along.
                val isVerticalAxisDominant = xDiff < yDiff
                val isHorizontalAxisDominant = xDiff > yDiff
                // With a horizontal-only layout manager, a move from (100,100) to (105,130) gives
                // xDiff 5 and yDiff 30, so the vertical drag is left to others. Equal travel on
                // both axes falls through to the default.
                if ((canScrollHorizontallyOnly && isVerticalAxisDominant) ||
                    (canScrollVerticallyOnly && isHorizontalAxisDominant)
                ) {
                    false
                } else {
                    super.onInterceptTouchEvent(event)
                }
            }
            else -> super.onInterceptTouchEvent(event)
        }
    }

    /**
     * Removes an OnItemTouchListener.
     */
    final override fun removeOnItemTouchListener(listener: androidx.recyclerview.widget.RecyclerView.OnItemTouchListener) {
        d.remove(listener)
        super.removeOnItemTouchListener(listener)
    }

    final override fun scrollBy(dx: Int, dy: Int) {
        d(dx, dy) { x, y -> super.scrollBy(x, y) }
    }

    /**
     * Refuses a DefaultItemAnimator: it is logged and no animator is set instead.
     */
    final override fun setItemAnimator(animator: androidx.recyclerview.widget.RecyclerView.ItemAnimator?) {
        // The is-check also catches subclasses; any other animator or null goes to the base class.
        if (animator is androidx.recyclerview.widget.DefaultItemAnimator) {
            (e.e(com.google.android.libraries.navigation.internal.zk.a.a).I(1) as h).u(
                "Do not pass an instance of `DefaultItemAnimator` to `setItemAnimator`. " +
                        "See b/380192164"
            )
            super.setItemAnimator(null)
            return
        }

        super.setItemAnimator(animator)
    }

    final override fun smoothScrollBy(dx: Int, dy: Int) {
        // The nested scroll ends as soon as the smooth scroll is started.
        d(dx, dy) { x, y -> super.smoothScrollBy(x, y) }
    }

    // Starts a nested scroll when there is no nested-scrolling parent yet and lets it consume
    // part of the distance before scrolling the rest.
    private fun d(dx: Int, dy: Int, doScroll: (Int, Int) -> Unit) {
        var dx = dx
        var dy = dy
        val hasNestedParent = ViewCompat.hasNestedScrollingParent(this)
        // If a nested parent already exists, the whole distance goes straight to doScroll without
        // a pre-scroll.
        val isNestedScrolling = if (!hasNestedParent) ViewCompat.startNestedScroll(
            this,
            (if (dx != 0) ViewCompat.SCROLL_AXIS_HORIZONTAL else ViewCompat.SCROLL_AXIS_NONE) or
                    (if (dy != 0) ViewCompat.SCROLL_AXIS_VERTICAL else ViewCompat.SCROLL_AXIS_NONE)
        ) else false
        if (isNestedScrolling) {
            val nestedPreScrolled = intArrayOf(0, 0)
            // The parent writes its consumed amounts here: with dy 100 and 40 consumed, doScroll
            // gets dy 60.
            ViewCompat.dispatchNestedPreScroll(this, dx, dy, nestedPreScrolled, null)
            dx -= nestedPreScrolled[0]
            dy -= nestedPreScrolled[1]
        }
        doScroll(dx, dy)
        if (isNestedScrolling) {
            // Ends only the nested scroll this call started.
            ViewCompat.stopNestedScroll(this)
        }
    }

    companion object {
        /**
         * Created once from this class's qualified name and shared by every instance.
         */
        private val e: j =
            j.d("com.google.android.apps.gmm.base.components.gmmrecyclerview.GmmRecyclerView")

        /**
         * Creates a layout for the given items with the given properties applied.
         */
        @JvmStatic
        fun c(layoutItems: dg, vararg args: m): g {
            // ai.a gets the same array that is then wrapped, so the wrapping call sees any change
            // it makes.
            val values = arrayOf<Any>(1)
            ai.a(values)
            val layout = f(com.google.android.libraries.navigation.internal.g.a.a,
                com.google.android.libraries.navigation.internal.ow.g.c(
                    com.google.android.libraries.navigation.internal.ow.e(values)
                ),
                ah.ac(n(layoutItems))
            ).e(*args)
            return layout
        }

    }
}
