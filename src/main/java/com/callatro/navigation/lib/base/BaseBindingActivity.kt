/*
 * Base activity that inflates the subclass layout through data binding, ties it to this activity's
 * lifecycle and exposes the view model as the layout's viewModel variable. It then calls initViews
 * and initData, in that order.
 */
package com.callatro.navigation.lib.base

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import com.callatro.navigation.lib.BR
import com.normevik.modulebase.BaseLanguageActivity

abstract class BaseBindingActivity<D : ViewDataBinding, VM : ViewModel> : BaseLanguageActivity(),
    Container<VM> {
    protected lateinit var mBinding: D

    /**
     * Created on first access, which is the setVariable call in onCreate, so getViewModel must
     * already work at that point.
     */
    protected val mViewModel: VM by lazy { getViewModel() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: D = DataBindingUtil.setContentView(this, getLayoutId())
        binding.lifecycleOwner = this
        binding.setVariable(BR.viewModel, mViewModel)
        binding.executePendingBindings()
        mBinding = binding
        initViews(savedInstanceState)
        initData()
    }
}
