/*
 * Moves navigation controls down so the turn card sits just below a given top inset, by changing
 * the controls' top margin after each global layout. Callers pass the inset to update, which
 * stores it and requests layout. The listener added at construction then applies it through the
 * supplied view lookups. The factories supply lookups for AMap and Google views, and close
 * detaches the listener.
 */
package com.callatro.navigation.lib.utils

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.amap.api.navi.R
import com.google.android.libraries.geo.navcore.turncard.views.TurnCardContainerLayout

internal class NavigationControlsInsets private constructor(
    private val root: ViewGroup,
    private val findControls: () -> View?,
    private val findCard: (View) -> View?,
) : AutoCloseable {
    private val cardBounds = Rect()
    /**
     * Four density-independent pixels rounded to the nearest pixel, for example 11 at density
     * 2.75.
     */
    private val cardGap = (4 * root.resources.displayMetrics.density + 0.5f).toInt()
    private val observer: ViewTreeObserver = root.viewTreeObserver
    /**
     * Stays null until the first update, and applyInset does nothing before then.
     */
    private var topInset: Int? = null

    private var controls: View? = null
    /**
     * The margin the current controls view had when first seen. Any adjustment is kept at or above
     * it.
     */
    private var originalTopMargin = 0

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        applyInset()
    }

    init {
        observer.addOnGlobalLayoutListener(layoutListener)
    }

    fun update(top: Int) {
        if (topInset == top) {
            return
        }

        topInset = top
        root.requestLayout()
    }

    private fun applyInset() {
        val top = topInset ?: return
        val controls = findControls()
        val params = controls?.layoutParams as? ViewGroup.MarginLayoutParams
        // A different controls view, null included, resets the recorded original margin, so a
        // recreated view gets its own baseline.
        if (controls != this.controls) {
            this.controls = controls
            originalTopMargin = params?.topMargin ?: 0
        }
        // Skipped while a layout is pending, since positions would be stale. The next global
        // layout tries again.
        if (controls == null || params == null || controls.isLayoutRequested) {
            return
        }

        val card = findCard(controls)
        if (card == null || card.height <= 0 || card.isLayoutRequested) {
            return
        }

        cardBounds.set(0, 0, card.width, card.height)
        // Converts the card's rectangle into root coordinates so its top can be compared with the
        // inset.
        root.offsetDescendantRectToMyCoords(card, cardBounds)

        // 控件下移到卡片下方，但不少于原始上边距
        val expected = (params.topMargin + top + cardGap - cardBounds.top)
            .coerceAtLeast(originalTopMargin)
        // The card lies inside, or is, the controls view, so it moves with the margin. A margin of
        // 10, an inset of 50, a gap of 4 and a card top of 30 give 34, which puts the card top at
        // 54. Returning when the value is unchanged avoids reassigning params and triggering
        // another layout.
        if (params.topMargin == expected) {
            return
        }

        params.topMargin = expected
        controls.layoutParams = params
    }

    override fun close() {
        if (observer.isAlive) {
            observer.removeOnGlobalLayoutListener(layoutListener)
        }
        // The root may hold a newer observer than the one captured at construction, so the
        // listener is removed from that one too.
        if (root.viewTreeObserver != observer && root.viewTreeObserver.isAlive) {
            root.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        }
        controls = null
    }

    companion object {
        /**
         * The card is whichever of the portrait or landscape expand containers inside the controls
         * is visible and has height.
         */
        fun forAMap(root: ViewGroup): NavigationControlsInsets {
            return NavigationControlsInsets(
                root = root,
                findControls = { root.findViewById(R.id.navi_sdk_navi_container) },
                findCard = { controls ->
                    listOf(
                        R.id.navi_sdk_lbs_navi_expand_port,
                        R.id.navi_sdk_lbs_navi_expand_land,
                    ).mapNotNull { id -> controls.findViewById<View>(id) }
                        .firstOrNull { card -> card.visibility == View.VISIBLE && card.height > 0 }
                },
            )
        }

        /**
         * The turn card layout serves as both controls and card, so its own margin is the one
         * adjusted.
         */
        fun forGoogle(root: ViewGroup): NavigationControlsInsets {
            return NavigationControlsInsets(
                root = root,
                findControls = { root.findGoogleCard() },
                findCard = { it },
            )
        }

        /**
         * Depth-first search that returns the first TurnCardContainerLayout in child order, or
         * null.
         */
        private fun View.findGoogleCard(): View? {
            (this as? TurnCardContainerLayout)?.let { card ->
                return card
            }

            if (this !is ViewGroup) return null

            for (index in 0 until childCount) {
                val card = getChildAt(index).findGoogleCard()
                if (card != null) {
                    return card
                }
            }

            return null
        }
    }
}
