/*
 * Shows a single action that opens AddDeviceActivity, with no list, handler messages or view
 * setup. It uses its own EmptyViewModel rather than the activity's shared one.
 */
package com.normevik.elink.activity.main.fragment

import android.os.Bundle
import android.os.Message
import androidx.lifecycle.ViewModelProvider
import com.normevik.elink.R
import com.normevik.elink.activity.add.AddDeviceActivity
import com.normevik.elink.databinding.FragmentMainNoDeviceBinding
import com.normevik.modulebase.base.BaseBindingFragment
import com.normevik.modulebase.base.EmptyViewModel

class NoDeviceFragment: BaseBindingFragment<FragmentMainNoDeviceBinding, EmptyViewModel>() {

    companion object {
        fun newInstance(): NoDeviceFragment {
            return NoDeviceFragment()
        }
    }
    override fun getTAG() = "NoDeviceFragment"

    override fun getLayoutId(): Int = R.layout.fragment_main_no_device

    override fun getViewModel(): EmptyViewModel {
        // Scoped to this fragment, so nothing is shared with the host activity.
        return ViewModelProvider(this).get(EmptyViewModel::class.java)
    }

    override fun initData() {
        // The listener is attached in initData, because initViews is left empty.
        mBinding.tvMainAddDevice.setOnClickListener {
            AddDeviceActivity.start(requireContext())
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
    }

    override fun uiHandlerMessage(msg: Message?) {
    }

}
