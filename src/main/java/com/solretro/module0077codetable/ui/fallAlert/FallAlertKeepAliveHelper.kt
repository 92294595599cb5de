/*
 * Builds the bottom tip text for fall-alert screens. The quoted part becomes a colored, underlined
 * link that opens KeepAliveTipsActivity.
 */
package com.solretro.module0077codetable.ui.fallAlert

import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.solretro.keepalivelib.activity.KeepAliveTipsActivity
import com.solretro.module0077codetable.R

/**
 * 摔倒提醒的保活提示：
 * - 底部提示文案中双引号内的内容高亮、添加下划线并可点击跳转到保活说明页
 */
object FallAlertKeepAliveHelper {

    /**
     * 创建底部提示文案的富文本：
     * - 高亮并下划线引号内内容
     * - 点击引号内容跳转到说明页
     */
    @JvmStatic
    fun createBottomTipsSpannable(fragment: Fragment, text: String): SpannableString {
        val result = SpannableString(text.replace("\"", ""))
        val start = text.indexOf('"')
        // Indexes are taken from the text with quotes, but spans go on the text without them.
        // Removing the opening quote shifts the closing one left by one, so end is the exclusive
        // end of the quoted content. For example, ab"cd"e gives start 2 and end 4, which spans
        // "cd" in "abcde". With no quote or with a single quote, no span is added.
        val end = text.lastIndexOf('"') - 1
        if (start in 0..end) {
            result.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        fragment.requireContext(),
                        R.color.module_0077_color_0082fe
                    )
                ),
                start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // 引号内添加下划线并可点击
            result.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    fragment.startActivity(
                        Intent(
                            fragment.requireContext(),
                            KeepAliveTipsActivity::class.java
                        )
                    )
                }

                // The link color is set again here and an underline is forced, so the link draws
                // in the same color as the foreground span.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = true
                    ds.color = ContextCompat.getColor(
                        fragment.requireContext(),
                        R.color.module_0077_color_0082fe
                    )
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // The returned text never contains quotes, even when no span was added.
        return result
    }
}
