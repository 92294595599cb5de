/*
 * Base activity that sets a data-binding layout as its content, binds the view model into it and
 * then runs the setup hooks in a fixed order. The view model is created lazily through the
 * Container's getViewModel on first use, which happens inside onCreate. One loading dialog
 * instance is reused for every show and hide. Messages sent through mHandler run on the main
 * looper and reach uiHandlerMessage through a weak reference.
 */
package com.normevik.modulebase.base

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.normevik.modulebase.BR
import com.normevik.modulebase.BaseLanguageActivity
import com.normevik.modulebase.dialog.LoadingIosDialogFragment
import java.lang.ref.WeakReference

abstract class BaseBindingActivity<D : ViewDataBinding, VM : BaseViewModel> :
    BaseLanguageActivity(), Container<VM> {

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: D
        protected set

    private var mDialogFragment: LoadingIosDialogFragment? = null

    protected val mHandler by lazy { ActivityHandler(this) }
    /**
     * First read at the setVariable call in onCreate, so getViewModel must work by then.
     */
    val mViewModel: VM by lazy { getViewModel() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, getLayoutId())
        mBinding.lifecycleOwner = this
        // The view model is bound before initViews so layout expressions already see it, and
        // executePendingBindings applies them at once instead of on the next frame.
        mBinding.setVariable(BR.viewModel, mViewModel)
        mBinding.executePendingBindings()
        // Views are set up first, then the activity's data, then the view model's data.
        initViews(savedInstanceState)
        initData()
        mViewModel.initData()
    }

    protected fun showLoading() {
        // The dialog is created once and reused on later calls.
        if (mDialogFragment == null) {
            mDialogFragment = LoadingIosDialogFragment()
        }
        mDialogFragment?.show(supportFragmentManager)
    }

    fun hideLoading() {
        mDialogFragment?.dismiss()
    }

    /**
     * Shows the fragment tagged [flag] if it is already attached, otherwise adds [frag]
     * under that tag; after a state restore the existing fragment is looked up by tag.
     */
    protected fun addFragment(
        containerId: Int,
        savedInstanceState: Bundle?,
        frag: Fragment,
        flag: String
    ) {
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // After recreation the FragmentManager has already restored its fragments, so the passed
        // frag is a fresh instance; looking up by tag shows the restored one instead of adding a
        // second copy.
        if (savedInstanceState != null) {
            val fragment = fragmentManager.findFragmentByTag(flag)
            if (fragment != null) {
                if (fragment.isAdded) {
                    transaction.show(fragment)
                } else {
                    transaction.add(containerId, frag, flag)
                }
            } else {
                transaction.add(containerId, frag, flag)
            }
        } else {
            if (frag.isAdded) {
                transaction.show(frag)
            } else {
                transaction.add(containerId, frag, flag)
            }
        }
        transaction.commit()
    }

    /**
     * No-op by default; subclasses override to handle messages posted to mHandler.
     */
    open fun uiHandlerMessage(msg: Message?) {

    }

    class ActivityHandler(fragment: BaseBindingActivity<*, *>) :
        Handler(Looper.getMainLooper()) {
        /**
         * Weak reference: once the activity is collected, messages still in the queue are dropped.
         */
        private val mActivity: WeakReference<BaseBindingActivity<*, *>> = WeakReference(fragment)

        override fun handleMessage(msg: Message) {
            mActivity.get()?.uiHandlerMessage(msg)
        }
    }

}
