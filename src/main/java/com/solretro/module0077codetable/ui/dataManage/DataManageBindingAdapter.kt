/*
 * Data-binding adapters for the data-management screen. The first shows a synchronized or
 * not-synchronized icon and hides it unless the record is saved. The second turns a sync event
 * into a status line based on syncRecordStatus. Status 0 hides the view, 1 shows progress, 2 shows
 * a hint whose tail is coloured and underlined, and 3 shows a completion message.
 */
package com.solretro.module0077codetable.ui.dataManage

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.callatro.businesslib.codeTable.bean.ElinkCodeTableRecordSyncDataEvent
import com.solretro.module0077codetable.R

/**
 * With requireAll = true, the adapter runs only when a layout sets both attributes.
 */
@BindingAdapter("setDataClaimed", "setDataSaved", requireAll = true)
fun ImageView.setDataClaimedIcon(claimed: Boolean, saved: Boolean) {
    // INVISIBLE rather than GONE keeps the icon's space in the layout when the record is not
    // saved.
    visibility = if (saved) View.VISIBLE else View.INVISIBLE
    setImageResource(
        if (claimed)
            R.mipmap.morego_cid_0x0077_119_code_table_home_function_data_synchronize_ic
        else
            R.mipmap.morego_cid_0x0077_119_code_table_home_function_data_no_synchronize_ic
    )
}

@BindingAdapter("dataManageSyncData")
fun TextView.setDataManageSyncRecord(data: ElinkCodeTableRecordSyncDataEvent) {
    // Visibility is set before the when, so status 0 returns with the view hidden and its old text
    // untouched. Any other status, including unknown ones that fall to else, leaves the view
    // visible.
    visibility = if (data.syncRecordStatus == 0)
        View.GONE else View.VISIBLE

    when (data.syncRecordStatus) {
        0 -> return
        2 -> {

            val notUploadHint =
                context.getString(R.string.module_0077_sync_data_manage_await)

            // Text after the '*' marker is highlighted
            val mRegex = Regex("(?<=[*]).*")

            // The lookbehind starts the match just after the first '*' and runs to the end of that
            // line. For "Tap *upload", the match is "upload".
            val mResult = mRegex.find(notUploadHint)

            val mRegexStr = mResult?.value ?: ""

            // The stars are stripped before display, so the highlight offset is looked up again in
            // the stripped text. "Tap *upload" becomes "Tap upload", giving start 4 and end 10.
            val mSysRegexStr = notUploadHint.replace("*", "")
            val spanHint = SpannableString(mSysRegexStr)
            // With no '*' in the string, the hint is shown plain with no spans.
            if (mRegexStr.isNotEmpty()) {
                val start = mSysRegexStr.indexOf(mRegexStr)
                val end = start + mRegexStr.length
                spanHint.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            context,
                            R.color.module_0077_color_027eff
                        )
                    ),
                    start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spanHint.setSpan(UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            text = spanHint
        }

        3 -> {
            text = context.getString(R.string.module_0077_sync_data_complete)
        }

        1 -> {
            text = StringBuilder().apply {
                append(context.getString(R.string.module_0077_home_sync_data))
                append(data.current)
                append(", ")
                append(context.getString(R.string.module_0077_home_progress))
                // Multiplying by 1.0 forces floating-point division. For example, detailCurrent 3
                // and detailTotal 4 give 75.0, which is truncated to 75.
                append((data.detailCurrent * 1.0 / data.detailTotal * 100).toInt())
                append("%...")
                // Appends the overall count, for example "(2/5)" when current is 2 and total is 5.
                append("(${data.current}/${data.total})")
            }.toString()
        }

        else -> {}
    }
}
