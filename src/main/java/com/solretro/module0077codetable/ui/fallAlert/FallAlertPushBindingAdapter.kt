/*
 * Data-binding adapters for fall-alert layouts: they load a QR code image, draw a colored initial
 * avatar for each contact, and show an underlined countdown or test label.
 */
package com.solretro.module0077codetable.ui.fallAlert

import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.normevik.modulebase.R
import com.normevik.modulebase.utils.GlideShowImgUtil
import com.normevik.modulebase.widget.RoundBgTextView

@BindingAdapter("qrcode")
fun ImageView.setQrcode(url: String) {
    // An empty URL skips loading and leaves the view's current image.
    if (url.isEmpty()) return
    GlideShowImgUtil.showDefaultImg(this.context, 0, url, this)
}

// 联系人头像/首字
@BindingAdapter("contactsAvatar", "contactsPosition")
fun RoundBgTextView.setContactsAvatar(contact: FallAlertContacts, position: Int) {
    val bgResIds = intArrayOf(
        R.color.avatar_bg_0,
        R.color.avatar_bg_1,
        R.color.avatar_bg_2,
        R.color.avatar_bg_3,
        R.color.avatar_bg_4,
        R.color.avatar_bg_5
    )
    // Colors cycle by list position, so position 7 uses avatar_bg_1 (7 % 6).
    val bgRes = bgResIds[position % bgResIds.size]
    this.setImg(false)
    this.setBackgroundColorText(bgRes)
    // Uses the first character of the name, or of the phone when the name is empty.
    val firstChar = contact.name.firstOrNull() ?: contact.phone.first()
    this.setText(firstChar.toString())
}

// 接收测试：显示剩余秒或可测试文案，并带下划线
@BindingAdapter("contactTestCount")
fun TextView.setContactTest(testCount: Int) {
    // A positive count shows the seconds left, such as "5s". Zero or less shows the test label.
    val text = if (testCount > 0) "${testCount}s"
    else this.context.getString(com.solretro.module0077codetable.R.string.module_0077_fall_alert_test)
    val spannable = SpannableString(text)
    spannable.setSpan(UnderlineSpan(), 0, spannable.length, 0)
    this.text = spannable
}
