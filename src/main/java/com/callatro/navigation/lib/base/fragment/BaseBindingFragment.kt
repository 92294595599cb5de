/*
 * Base data-binding fragment that inflates getLayoutId() into mBinding, ties the binding to the
 * fragment's view lifecycle and exposes mViewModel to the layout as the viewModel variable. Once the view
 * exists it runs initViews and then initData. Every lifecycle callback is logged under getTAG().
 */
package com.callatro.navigation.lib.base.fragment

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.callatro.navigation.lib.BR
import com.callatro.navigation.lib.base.Container

abstract class BaseBindingFragment<D : ViewDataBinding, VM : ViewModel> : Fragment(), Container<VM> {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    protected lateinit var mBinding: D

    /**
     * Created from getViewModel() on first access, at the latest in onCreateView, and kept for the
     * fragment instance, so it outlives view re-creation.
     */
    val mViewModel by lazy { getViewModel() }

    abstract fun getTAG(): String

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        // Without a lifecycle owner, LiveData used in binding expressions would not update the
        // views.
        mBinding.lifecycleOwner = viewLifecycleOwner
        mBinding.setVariable(BR.viewModel, mViewModel)
        // Evaluates bindings now, so the returned root is already populated when onViewCreated
        // runs.
        mBinding.executePendingBindings()
        Log.e(getTAG(), "$this, onCreateView, $mBinding")
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.e(getTAG(), "$this, onViewCreated")
        // initViews runs before initData, so data loading can rely on the views being set up.
        initViews(savedInstanceState)
        initData()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Log.e(getTAG(), "$this, onHiddenChanged: $hidden")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Log.e(getTAG(), "$this, onAttach")
    }

    override fun onDetach() {
        super.onDetach()
        Log.e(getTAG(), "$this, onDetach")
    }

    override fun onResume() {
        super.onResume()
        Log.e(getTAG(), "$this, onResume")
    }

    override fun onPause() {
        super.onPause()
        Log.e(getTAG(), "$this, onPause")
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.e(getTAG(), "$this, onDestroy")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.e(getTAG(), "$this, onDestroyView")
    }
}
