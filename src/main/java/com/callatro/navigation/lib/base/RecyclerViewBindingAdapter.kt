/*
 * Binding adapters that attach one reusable data-binding adapter to a RecyclerView and feed it
 * items, an extra value, a click handler and a binder from layout attributes. Also provides
 * helpers for a divider decoration and dp-to-pixel conversion. The first binding creates the
 * adapter, and later bindings push changes into that same adapter.
 */
package com.callatro.navigation.lib.base

import android.content.Context
import androidx.annotation.ColorRes
import androidx.databinding.BindingAdapter
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.callatro.navigation.lib.BR
import com.callatro.navigation.lib.R
import com.fondesa.recyclerviewdivider.DividerBuilder
import com.fondesa.recyclerviewdivider.DividerDecoration

@BindingAdapter(value = ["items", "itemExt", "layoutId", "onItemClick", "binder"], requireAll = false)
fun setRecyclerViewItems(
    recyclerView: RecyclerView,
    items: List<Any>?,
    itemExt: Any? = null,
    layoutId: Int,
    onItemClick: OnItemClick?,
    binder: DataBinder? = null
) {
    // A null list leaves the RecyclerView and any existing adapter untouched, while an empty list
    // still reaches setData.
    items ?: return

    // The adapter is built only once per RecyclerView, so layoutId is captured here and later
    // layoutId values are not applied.
    if (recyclerView.adapter == null) {
        recyclerView.adapter = object : BaseDataBindingRecyclerAdapter<Any>() {
            override fun getLayoutId(): Int = layoutId
            override fun onBindData(binding: ViewDataBinding, item: Any, position: Int) {
                binding.setVariable(BR.item, item)
                binding.setVariable(BR.position, position)
                // Reads currentOnItemClick and currentItemExt at bind time rather than the
                // captured parameters, so values pushed later reach rows bound afterwards.
                binding.setVariable(BR.itemClick, getCurrentOnItemClick())
                binding.setVariable(BR.itemExt, getCurrentItemExt())
                binding.executePendingBindings()
            }
        }.apply {
            setBinder(binder)
            updateItemExt(itemExt)
            updateOnItemClick(onItemClick)
            setData(items)
        }
    } else {
        (recyclerView.adapter as BaseDataBindingRecyclerAdapter<Any>).apply {
            setBinder(binder)
            // Only push new extras / click handler when they actually changed
            if (getCurrentItemExt() != itemExt || getCurrentOnItemClick() != onItemClick) {
                updateItemExt(itemExt)
                updateOnItemClick(onItemClick)
            }
            setData(items)
        }
    }
}

fun RecyclerView.addDivider(
    @ColorRes color: Int = R.color.color_e7e7e7,
    startInset: Int = 0,
    endInset: Int = 0,
    size: Int = 1,
    showLast: Boolean = false
) {
    // Only the insets go through dip; size is passed unchanged.
    val builder: DividerBuilder = DividerDecoration.builder(context)
        .colorRes(color)
        .insets(
            context.dip(startInset),
            context.dip(endInset)
        )
        .size(size)
    if (showLast) builder.showLastDivider()
    builder.build().addTo(this)
}

fun Context.dip(value: Int): Int {
    val scale: Float = resources.displayMetrics.density
    // Truncates toward zero: 3 dp at density 2.75 gives 8.25 and returns 8.
    return (value * scale).toInt()
}
