/*
 * Shows the AGNSS help layout inside the base binding fragment. Its only behaviour is closing the
 * host activity when the toolbar's navigation icon is tapped.
 */
package com.solretro.module0077codetable.ui.agnss

import android.os.Bundle

import com.solretro.module0077codetable.R
import com.solretro.module0077codetable.databinding.Module0077FragmentAgnssHelpBinding
import com.normevik.modulebase.base.BaseEmptyVmFragment

class AGNSSHelpFragment :
    BaseEmptyVmFragment<Module0077FragmentAgnssHelpBinding>() {

    companion object {
        fun newInstance(): AGNSSHelpFragment {
            return AGNSSHelpFragment()
        }
    }

    override fun getTAG(): String {
        return "AGNSSHelpFragment"
    }

    override fun getLayoutId(): Int {
        return R.layout.module_0077_fragment_agnss_help
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Finishes the whole activity rather than popping a back stack entry, since
        // AGNSSHelpActivity hosts only this fragment.
        mBinding.tbAgnss.tbBase.setNavigationOnClickListener {
            requireActivity().finish()
        }
    }

}
