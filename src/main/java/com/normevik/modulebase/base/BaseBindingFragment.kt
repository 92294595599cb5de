/*
 * Fragment counterpart of the binding base: the layout is inflated and bound in onCreateView, and
 * the setup hooks run in onViewCreated once the view exists. Subclasses can set extra binding
 * variables in onInflateDataBiding before pending bindings execute. Lifecycle callbacks are logged
 * under getTAG. The loading dialog and the Bluetooth tips dialog are shown through
 * childFragmentManager. mHandler delivers main-thread messages to uiHandlerMessage (UiMessageHandler)
 * and is cleared in onDestroy.
 */
package com.normevik.modulebase.base

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.solretro.modulepermission.openBle
import com.normevik.modulebase.BR
import com.normevik.modulebase.R
import com.normevik.modulebase.dialog.HintDataDialogFragment
import com.normevik.modulebase.dialog.LoadingIosDialogFragment
import java.lang.ref.WeakReference

abstract class BaseBindingFragment<D : ViewDataBinding, VM : BaseViewModel> : Fragment(),
    Container<VM>, UiMessageHandler {
    abstract fun getTAG(): String?
    lateinit var mBinding: D
        protected set
    private var mDialogFragment: LoadingIosDialogFragment? = null

    val mViewModel: VM by lazy {
        getViewModel()
    }

    protected val mHandler by lazy {
        FragmentHandler(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        mBinding.lifecycleOwner = viewLifecycleOwner
        // Reading mViewModel here creates it through getViewModel.
        mBinding.setVariable(BR.viewModel, mViewModel)
        // The subclass hook runs after viewModel is set but before executePendingBindings, so any
        // variables it adds are applied in the same pass.
        onInflateDataBiding(mBinding)
        mBinding.executePendingBindings()
        Log.e(getTAG(), "$this, onCreateView, $mBinding")
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.e(getTAG(), "$this, onViewCreated")
        // The same order as the activity: views, then fragment data, then view model data.
        initViews(savedInstanceState)
        initData()
        mViewModel.initData()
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
        // Drops pending messages so none reach uiHandlerMessage after destruction; if mHandler was
        // never used, this first access creates it.
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.e(getTAG(), "$this, onDestroyView")
    }

    open fun onInflateDataBiding(dataBinding: ViewDataBinding) {

    }

    /**
     * Untitled dialog with cancel and turn-on buttons; tapping the confirm button asks the host
     * activity to enable Bluetooth, and requireActivity throws if the fragment is detached at that
     * moment.
     */
    protected fun showBleTipsDialog() {
        HintDataDialogFragment.newInstance()
            .setTitle(null)
            .setContent(getString(R.string.bluetooth_off_tips_txt), true)
            .setCancel(getString(R.string.cancel_bt), 0)
            .setOk(
                getString(R.string.turn_on_bt_txt),
                ContextCompat.getColor(requireContext(), R.color.public_white),
                null
            )
            .setBottom(true)
            .setOnDialogListener(object : HintDataDialogFragment.OnDialogListener {

                override fun tvSucceedListener(view: View?) {
                    requireActivity().openBle()
                }

            })?.show(childFragmentManager, "BleTipsDialog")
    }

    protected fun showLoading() {
        // The dialog is created once and reused on later calls.
        if (mDialogFragment == null) {
            mDialogFragment = LoadingIosDialogFragment()
        }
        mDialogFragment?.show(childFragmentManager)
    }

    fun hideLoading() {
        mDialogFragment?.dismiss()
    }

    class FragmentHandler(fragment: BaseBindingFragment<*, *>) :
        Handler(Looper.getMainLooper()) {
        private val mActivity: WeakReference<BaseBindingFragment<*, *>> = WeakReference(fragment)

        override fun handleMessage(msg: Message) {
            mActivity.get()?.uiHandlerMessage(msg)
        }
    }
}
