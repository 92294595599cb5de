/*
 * Shows a static usage help page from its layout, with no view model. Its only behavior is the
 * toolbar navigation button, which finishes the host activity.
 */
package com.solretro.module0077codetable.ui.usageHelp

import android.os.Bundle
import com.solretro.module0077codetable.R
import com.solretro.module0077codetable.databinding.Module0077FragmentUsageHelpBinding
import com.normevik.modulebase.base.BaseEmptyVmFragment

class UsageHelpFragment : BaseEmptyVmFragment<Module0077FragmentUsageHelpBinding>() {

    /**
     * javaClass is the runtime class, so a subclass would report its own name.
     */
    override fun getTAG(): String = javaClass.simpleName

    override fun getLayoutId(): Int = R.layout.module_0077_fragment_usage_help

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.tbUsageHelp.tbBase.setNavigationOnClickListener {
            requireActivity().finish()
        }
    }

    companion object {

        fun newInstance(): UsageHelpFragment = UsageHelpFragment()
    }
}
