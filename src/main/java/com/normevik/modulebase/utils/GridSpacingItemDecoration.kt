/*
 * Spreads a fixed pixel gap evenly between the columns of a grid RecyclerView. It gives each item
 * left and right offsets that sum to the gap between neighbours, and leaves the outer edges at
 * zero.
 */
package com.normevik.modulebase.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 自定义GridLayoutManager Item的分割线
 * <p>
 *     此类将根据传入的 spanCount 和 spacing 参数，
 *     计算每个项在网格中的左右间隔，并设置相应的 outRect 值。
 *     在使用 RecyclerView 时，可以通过 addItemDecoration() 方法将此分割器添加到
 *     RecyclerView 中，以达到自定义 GridLayoutManager 项间距的目的。
 * </p>
 */
class GridSpacingItemDecoration(
    private val spanCount: Int,    // 列数
    private val spacing: Int,      // 间距
    private val includeTopEdge: Boolean = false,  // 是否包含顶部边缘间距
    private val includeBottomEdge: Boolean = false // 是否包含底部边缘间距
) : RecyclerView.ItemDecoration() {
    /**
     * Example with spanCount 3 and spacing 12: column 0 gets 0/8, column 1 gets 4/4 and column 2
     * gets 8/0, so each inner gap is 8+4 = 12.
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Deriving the column from position % spanCount assumes every item occupies exactly one
        // span.
        val position = parent.getChildAdapterPosition(view)    // 项在适配器中的位置
            .takeIf { it != RecyclerView.NO_POSITION } ?: parent.getChildLayoutPosition(view)

        // item位于第几列
        val column = position % spanCount

        // 左右间距（等分）
        outRect.left = spacing * column / spanCount
        outRect.right = spacing - (column + 1) * spacing / spanCount

        // 顶部和底部间距
        if (includeTopEdge) {
            // When enabled, top and bottom spacing is applied to every item, not just the first or
            // last row.
            outRect.top = spacing
        }
        if (includeBottomEdge) {
            outRect.bottom = spacing
        }
    }
}
