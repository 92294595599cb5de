/*
 * Binding adapters for the range screen: one shows two lines of tips with the second line in blue.
 * The other resolves each item's colour resource and then passes the list to HeartRateRangeView.
 */
package com.normevik.elink.activity.athlete.range

import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter

import com.normevik.modulebase.R

@BindingAdapter("heartRateRangeTips", "heartRateRangeTipsMore")
fun setHeartRateRangeTips(view: TextView, tips: Int, more: Int) {
    val one = view.context.getString(tips)
    val two = view.context.getString(more)
    // The span starts just after the newline. For example, if one is "Zone" (4 characters), it
    // covers index 5 up to 5 + two.length, which is only the second line.
    view.text = SpannableString("$one\n$two").apply {
        setSpan(
            ForegroundColorSpan(view.context.getColor(R.color.base_blue)),
            one.length + 1,
            one.length + two.length + 1,
            SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}

@BindingAdapter("heartRateRangeDataList")
fun setHeartRateRangeDataList(view: HeartRateRangeView, dataList: List<HeartRateRangeViewData>) {
    // copy swaps the colour resource id for the resolved colour int and leaves the input list
    // unchanged.
    val list = dataList.map { it.copy(color = ContextCompat.getColor(view.context, it.color)) }
    view.setDataList(list)
}
