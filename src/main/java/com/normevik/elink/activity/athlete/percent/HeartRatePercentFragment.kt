/*
 * Builds the percentage screen body: a toolbar whose back arrow closes the host activity, and a
 * vertical RecyclerView for the heart-rate zone rows. BaseBindingFragment gets the layout from
 * getLayoutId and the model from getViewModel, and initViews then configures the views through
 * mBinding. No adapter or items are set in this file, and initData and uiHandlerMessage have empty
 * bodies.
 */
package com.normevik.elink.activity.athlete.percent

import android.os.Bundle
import android.os.Message

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.callatro.navigation.lib.base.addDivider
import com.callatro.navigation.lib.base.dip
import com.normevik.elink.R
import com.normevik.elink.databinding.FragmentHeartRatePercentBinding
import com.normevik.modulebase.base.BaseBindingFragment

class HeartRatePercentFragment : BaseBindingFragment<FragmentHeartRatePercentBinding, HeartRatePercentViewModel>() {

    override fun getTAG(): String {
        return HeartRatePercentFragment::class.java.simpleName
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_heart_rate_percent
    }

    override fun getViewModel(): HeartRatePercentViewModel {
        // ViewModelProvider(this) scopes the model to this fragment, so the same instance comes
        // back after a configuration change.
        return ViewModelProvider(this)[HeartRatePercentViewModel::class.java]
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.tbHeartRatePercent.tbBase.setNavigationOnClickListener {
            // This closes the whole host activity, not just this fragment.
            requireActivity().finish()
        }
        mBinding.rvHeartRatePercent.apply {
            // This turns off the overscroll glow at both ends of the list.
            overScrollMode = RecyclerView.OVER_SCROLL_NEVER
            layoutManager = LinearLayoutManager(requireContext())
            // The divider colour is transparent, so it only adds a gap, and dip(10) gives 10 dp
            // scaled for the device density.
            addDivider(
                com.callatro.navigation.lib.R.color.color_transparent,
                0,
                0,
                requireContext().dip(10),
                false
            )
        }
    }

    override fun initData() {
    }

    override fun uiHandlerMessage(msg: Message) {
    }

    companion object {
        fun newInstance(): HeartRatePercentFragment {
            return HeartRatePercentFragment()
        }
    }
}
