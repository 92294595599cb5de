/*
 * Shows the lap table in landscape. newInstance stores the lap list in the arguments bundle.
 * initData first fills the view model's title row with labels and then copies the argument list
 * into lapDataList. The toolbar's navigation button closes the screen.
 */
package com.solretro.module0077codetable.ui.trackDetail.lap.landscape

import android.os.Bundle
import android.os.Message
import androidx.lifecycle.ViewModelProvider
import com.solretro.module0077codetable.R
import com.solretro.module0077codetable.databinding.Module0077FragmentLapLandscapeBinding
import com.solretro.module0077codetable.ui.trackDetail.lap.TrackDetailLapData
import com.normevik.modulebase.base.BaseBindingFragment

class LapLandscapeFragment : BaseBindingFragment<Module0077FragmentLapLandscapeBinding, LapLandscapeViewModel>() {

    override fun getTAG(): String = LapLandscapeFragment::class.java.simpleName

    override fun getLayoutId(): Int = R.layout.module_0077_fragment_lap_landscape

    override fun getViewModel(): LapLandscapeViewModel =
        ViewModelProvider(this)[LapLandscapeViewModel::class.java]

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.tbLapLandscape.tbBase.setNavigationOnClickListener {
            // Finishes the whole host activity, not just this fragment.
            requireActivity().finish()
        }
    }

    override fun initData() {
        mViewModel.initTitleData(requireContext())
        // If the arguments or the list are absent, lapDataList stays unset rather than becoming
        // empty.
        arguments?.getParcelableArrayList<TrackDetailLapData>(EXTRA_DATA_LIST)?.let {
            mViewModel.lapDataList.value = it
        }
    }

    override fun uiHandlerMessage(msg: Message) = Unit

    companion object {

        /**
         * This key matches the activity's own private constant by value only. The fragment reads
         * just its own arguments bundle, which newInstance fills.
         */
        private const val EXTRA_DATA_LIST = "EXTRA_DATA_LIST"

        fun newInstance(dataList: ArrayList<TrackDetailLapData>): LapLandscapeFragment {
            return LapLandscapeFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(EXTRA_DATA_LIST, dataList)
                }
            }
        }
    }
}
