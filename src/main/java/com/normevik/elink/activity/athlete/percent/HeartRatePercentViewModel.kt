/*
 * Supplies the six heart-rate zones for the percentage screen, each as colour and string resource
 * ids. The list is built once when the view model is created and is exposed as LiveData for
 * binding. Nothing in this class changes the list afterwards.
 */
package com.normevik.elink.activity.athlete.percent

import androidx.lifecycle.MutableLiveData

import com.normevik.modulebase.R
import com.normevik.modulebase.base.BaseViewModel

class HeartRatePercentViewModel : BaseViewModel() {

    /**
     * List order is the display order, from normal through warm-up, fat-burning, aerobic and
     * anaerobic to extreme. The ids come from modulebase's R, not the app's R.
     */
    val items = MutableLiveData(
        listOf(
            HeartRatePercentItem(
                R.color.color_9F9F9F,
                R.string.title_heart_rate_normal,
                R.string.tips_heart_rate_normal
            ),
            HeartRatePercentItem(
                R.color.color_1596F1,
                R.string.title_heart_rate_warm,
                R.string.tips_heart_rate_warm
            ),
            HeartRatePercentItem(
                R.color.color_3BC438,
                R.string.title_heart_rate_burning,
                R.string.tips_heart_rate_burning
            ),
            HeartRatePercentItem(
                R.color.color_FAB40C,
                R.string.title_heart_rate_aerobic,
                R.string.tips_heart_rate_aerobic
            ),
            HeartRatePercentItem(
                R.color.color_F85F08,
                R.string.title_heart_rate_anaerobic,
                R.string.tips_heart_rate_anaerobic
            ),
            HeartRatePercentItem(
                R.color.color_F31129,
                R.string.title_heart_rate_extreme,
                R.string.tips_heart_rate_extreme
            )
        )
    )

    override fun initData() {
    }
}
