/*
 * Shows fall-alert messages through data binding. The layout gets its view model from getViewModel
 * and its per-item hook from initViews, and the view model loads and groups the data itself. The
 * toolbar's back action closes the host activity. Each bound group row gets spacing added to its
 * nested list.
 */
package com.solretro.module0077codetable.ui.message

import android.os.Bundle
import android.os.Message

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.callatro.navigation.lib.base.DataBinder
import com.callatro.navigation.lib.base.addDivider
import com.callatro.navigation.lib.base.dip
import com.solretro.module0077codetable.R
import com.solretro.module0077codetable.databinding.Module0077FragmentFallAlertMessageBinding
import com.solretro.module0077codetable.databinding.Module0077ItemFallAlertMessageGroupBinding
import com.normevik.modulebase.base.BaseBindingFragment

class FallAlertMessageFragment : BaseBindingFragment<Module0077FragmentFallAlertMessageBinding, FallAlertMessageViewModel>() {
    override fun getTAG() = FallAlertMessageFragment::class.java.simpleName

    override fun getLayoutId(): Int = R.layout.module_0077_fragment_fall_alert_message

    override fun getViewModel(): FallAlertMessageViewModel = ViewModelProvider(this)[FallAlertMessageViewModel::class.java]

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.tbFallAlertMessage.tbBase.setNavigationOnClickListener { requireActivity().finish() }
        // Runs for every item the bound lists render. It reaches into the row's own nested
        // RecyclerView, so each group's messages are spaced apart.
        mBinding.binder = object : DataBinder {
            override fun bindData(
                adapter: RecyclerView.Adapter<*>,
                binding: ViewDataBinding,
                item: Any,
                position: Int
            ) {
                // Only group rows carry the nested list; other bound items are skipped
                val isGroupBinding = binding is Module0077ItemFallAlertMessageGroupBinding
                if (!isGroupBinding) return
                // The double-bang throws if a bound row has no view with this id. The transparent
                // 16dp bottom line is a gap between nested items, not a visible rule.
                // Added once per list: a rebound row keeps its one decoration.
                val list = binding.root.findViewById<RecyclerView>(R.id.iv_item_fall_message_data_list)!!
                if (list.itemDecorationCount == 0) {
                    list.addDivider(color = android.R.color.transparent, size = requireContext().dip(16))
                }
            }

        }
    }

    override fun initData() {}

    override fun uiHandlerMessage(msg: Message?) {}

    companion object {
        fun newInstance(): FallAlertMessageFragment {
            return FallAlertMessageFragment()
        }
    }

}
