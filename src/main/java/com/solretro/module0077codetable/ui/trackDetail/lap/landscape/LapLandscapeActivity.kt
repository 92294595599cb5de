/*
 * Opens a landscape screen for a list of lap rows. start packs the list into the intent as a
 * parcelable extra, and getFragment reads it back and passes it to
 * LapLandscapeFragment.newInstance. onCreate sets a white root background and forces landscape
 * orientation.
 */
package com.solretro.module0077codetable.ui.trackDetail.lap.landscape

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.solretro.module0077codetable.ui.trackDetail.lap.TrackDetailLapData
import com.normevik.modulebase.base.BaseFragEmptyVMActivity

class LapLandscapeActivity : BaseFragEmptyVMActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.root.setBackgroundResource(android.R.color.white)
        // Requesting landscape after super.onCreate fixes this screen to landscape whatever the
        // device rotation.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    override fun getFlag(): String = LapLandscapeActivity::class.java.simpleName

    override fun getFragment(): Fragment {
        // A missing extra becomes an empty list, so the fragment is always created with a non-null
        // list.
        val dataList = intent.getParcelableArrayListExtra<TrackDetailLapData>(EXTRA_DATA_LIST) ?: ArrayList()
        return LapLandscapeFragment.newInstance(dataList)
    }

    companion object {

        private const val EXTRA_DATA_LIST = "EXTRA_DATA_LIST"

        fun start(context: Context, dataList: ArrayList<TrackDetailLapData>) {
            context.startActivity(
                Intent(context, LapLandscapeActivity::class.java).apply {
                    putParcelableArrayListExtra(EXTRA_DATA_LIST, dataList)
                }
            )
        }
    }
}
