/*
 * Holds the header row and the lap rows of the landscape lap table. The header reuses
 * TrackDetailLapData, filling each of its nine fields with a localized label instead of a value,
 * so header and data rows share one type.
 */
package com.solretro.module0077codetable.ui.trackDetail.lap.landscape

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.solretro.module0077codetable.R
import com.solretro.module0077codetable.ui.trackDetail.lap.TrackDetailLapData
import com.normevik.modulebase.base.BaseViewModel

class LapLandscapeViewModel : BaseViewModel() {

    val titleData = MutableLiveData<TrackDetailLapData>()

    /**
     * Set by the fragment from its arguments; it has no value until then.
     */
    val lapDataList = MutableLiveData<List<TrackDetailLapData>>()

    fun initTitleData(context: Context) {
        // The labels are positional, so their order must follow the TrackDetailLapData constructor
        // parameters, or headers land over the wrong columns.
        titleData.value = TrackDetailLapData(
            context.getString(R.string.module_0077_track_detail_lap_number),
            context.getString(R.string.module_0077_time),
            context.getString(R.string.module_0077_distance),
            context.getString(R.string.module_0077_equilibrium_speed),
            context.getString(R.string.module_0077_avg_hr_format),
            context.getString(R.string.module_0077_climb_height_format),
            context.getString(R.string.module_0077_altitude),
            context.getString(R.string.module_0077_calories),
            context.getString(R.string.module_0077_cadence_avg),
        )
    }

    /**
     * Nothing to load here; all data arrives through initTitleData and the fragment.
     */
    override fun initData() = Unit
}
