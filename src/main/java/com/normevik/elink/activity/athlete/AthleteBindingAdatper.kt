/*
 * Binding adapters that fill athlete-list views from an AthleteItem or raw values, each returning
 * early or showing a fallback when there is nothing to show.
 */
package com.normevik.elink.activity.athlete

import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.normevik.modulebase.R
import com.normevik.modulebase.utils.AvatarUtils

@BindingAdapter("athleteAvatar")
fun setAthleteAvatar(view: ImageView, athleteAvatar: String?) {
    // Empty or null avatars leave the image view untouched.
    if (!athleteAvatar.isNullOrEmpty()) AvatarUtils.showDefaultImgWithCache(view.context, view, athleteAvatar)
}

@BindingAdapter("athleteValue")
fun setAthleteValue(view: TextView, item: AthleteItem) {
    // Empty value shows the "unset" string; for GENDER, "1" shows male and any other non-empty
    // value shows female; other types show data, e.g. "70 kg".
    view.text =
        if (item.value.isNullOrEmpty()) view.context.getString(R.string.athlete_info_unset) else if (item.type == AthleteItemType.GENDER) view.context.getString(
            if (item.value == "1") R.string.male else R.string.female
        ) else item.data
}

@BindingAdapter("athleteTitle")
fun setAthleteTitle(view: TextView, title: Int) {
    // Zero is AthleteItem's default title, so the text is left unchanged.
    if (title == 0) return
    view.text = view.context.getString(title)
}

@BindingAdapter("athleteSubtitle")
fun setAthleteSubtitle(view: TextView, item: AthleteItem) {
    if (item.subtitle.isEmpty()) return
    // Wraps data between the first two subtitle strings, e.g. prefix + "180 bpm" + suffix.
    view.text = view.context.getString(item.subtitle[0]) + item.data + view.context.getString(item.subtitle[1])
}
