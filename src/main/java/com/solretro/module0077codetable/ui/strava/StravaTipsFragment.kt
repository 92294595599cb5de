/*
 * Shows the Strava guide screen inside StravaTipsActivity. initViews wires two actions on the
 * bound layout. The toolbar's navigation icon finishes the hosting activity. The button hands the
 * Strava authorization URI from StravaUtils to the system as an ACTION_VIEW intent.
 */
package com.solretro.module0077codetable.ui.strava

import android.content.Intent
import android.os.Bundle

import com.solretro.module0077codetable.R
import com.solretro.module0077codetable.databinding.Module0077FragmentStravaTipsBinding
import com.normevik.httplib.strava.StravaUtils
import com.normevik.modulebase.base.BaseEmptyVmFragment

/**
 * Strava指引页
 */
class StravaTipsFragment : BaseEmptyVmFragment<Module0077FragmentStravaTipsBinding>() {

    override fun getTAG(): String = "StravaTipsFragment"

    override fun getLayoutId(): Int = R.layout.module_0077_fragment_strava_tips

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.run {
            tbStravaTips.tbBase.setNavigationOnClickListener {
                requireActivity().finish()
            }
            btnStravaTips.setOnClickListener {
                // Whatever app handles ACTION_VIEW for this URI opens it, and this screen does not
                // wait for a result.
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        StravaUtils.buildAuthorizeUri()
                    )
                )
            }
        }
    }

    companion object {
        fun newInstance() = StravaTipsFragment()
    }
}
