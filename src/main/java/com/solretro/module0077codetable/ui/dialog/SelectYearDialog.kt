/*
 * Year picker shown as an undimmed popup directly below an anchor view. A three-row wheel lists
 * the given strings, the centred row is highlighted as the wheel moves, and the confirm icon
 * reports the chosen index and text. newInstance sets the list, start index, anchor and cancel
 * flags on the instance. onCreateDialog applies the flags, onViewCreated builds the wheel and
 * onStart places the window from the anchor, so the anchor must be supplied before the dialog
 * starts. Every close ends in ClickListener.onDismiss.
 */
package com.solretro.module0077codetable.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solretro.module0077codetable.databinding.Module0077DialogSelectYearBinding
import com.normevik.modulebase.R
import com.normevik.modulebase.dialog.BaseDialog
import com.normevik.modulebase.utils.ScreenUtil
import com.normevik.modulebase.widget.wheel.OnWheelScrollListener
import com.normevik.modulebase.widget.wheel.WheelView

class SelectYearDialog : BaseDialog() {

    private lateinit var mBinding: Module0077DialogSelectYearBinding

    /**
     * Text items shown on the wheel; the confirm callback hands one of them back unchanged
     * together with its index.
     */
    private var items: ArrayList<String> = arrayListOf()
    /**
     * Index selected when the wheel opens; it is also passed to the adapter as the initially
     * highlighted row.
     */
    private var currentItem: Int = 0
    private var cancelBlank: Boolean = true
    private var cancelable: Boolean = true
    private var listener: ClickListener? = null
    /**
     * Both colours are resource ids handed to the adapter, not colour values.
     */
    private val mUnselectedColor = com.normevik.modulebase.R.color.color_f1f1f1
    private val mSelectedColor = com.solretro.module0077codetable.R.color.module_0077_color_3c3c3c
    /**
     * A lateinit field, so reading it in onStart fails unless newInstance supplied it.
     */
    private lateinit var anchorView: View

    fun setClickListener(clickListener: ClickListener): SelectYearDialog {
        listener = clickListener
        return this
    }

    /**
     * 将弹窗定位到anchorView的正下方
     */
    override fun onStart() {
        super.onStart()
        val dialog = getDialog()
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                //获取anchorView在屏幕上的位置
                val location = IntArray(2)
                anchorView.getLocationOnScreen(location)
                val x = location[0]
                // Example: an anchor whose top is at 400 px on screen, with a height of 120 and a
                // status bar of 60, gives y = 460. That is the anchor's bottom edge, measured
                // below the status bar.
                val y = location[1] + anchorView.height - ScreenUtil.getStatusHeight(requireContext())
                //宽度填满，高度自适应
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                //这里设置对齐方式为顶部和起点对齐
                window.setGravity(Gravity.START or Gravity.TOP)
                //设置位置
                val params = window.attributes
                // With START|TOP gravity, x and y act as offsets from the top-left, so the popup's
                // top meets the anchor's bottom.
                params.x = x
                params.y = y
                window.attributes = params
                //背景不变暗
                window.setDimAmount(0f)
            }
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(
            list: ArrayList<String>,
            selectedIndex: Int,
            anchorView: View,
            cancelBlank: Boolean = true,
            cancelable: Boolean = true
        ): SelectYearDialog {
            return SelectYearDialog().apply {
                this.items = list
                this.currentItem = selectedIndex
                this.anchorView = anchorView
                this.cancelBlank = cancelBlank
                this.cancelable = cancelable
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // One that the system recreates (rotation, process restore) lacks what newInstance set and
        // its listener, so it closes at once.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = Module0077DialogSelectYearBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.MyDialog)
        dialog.setCancelable(cancelable)
        dialog.setCanceledOnTouchOutside(cancelBlank)
        // When cancelBlank is false, Back key events are consumed here, so Back cannot close the
        // dialog even if cancelable is true.
        dialog.setOnKeyListener { _, keyCode, _ ->
            if (cancelBlank) {
                false
            } else {
                keyCode == KeyEvent.KEYCODE_BACK
            }
        }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * 初始化控件
     */
    fun initView() {
        val adapter = SelectYearWheelAdapter(context, items, currentItem, mSelectedColor, mUnselectedColor)
        adapter.setTextSize(
            com.solretro.module0077codetable.R.dimen.module_0077_dp_30,
            com.solretro.module0077codetable.R.dimen.module_0077_dp_30
        )
        mBinding.wvItem.viewAdapter = adapter
        // The adapter and the row count are set before invalidateWheel(true) so the redraw uses
        // them; currentItem is set last to scroll to the start row.
        mBinding.wvItem.visibleItems = 3
        mBinding.wvItem.invalidateWheel(true)
        mBinding.wvItem.currentItem = currentItem
        // Updating the highlight on every change keeps the coloured row following the wheel while
        // it moves; the scroll-finished callback repeats this once the wheel settles.
        mBinding.wvItem.addChangingListener { wheel, _, _ ->
            val selectedText = (adapter.getItemText(wheel.currentItem) as String)
            adapter.setSelectedText(selectedText)
        }
        mBinding.wvItem.addScrollingListener(object : OnWheelScrollListener {
            override fun onScrollingStarted(wheel: WheelView) {
            }

            override fun onScrollingFinished(wheel: WheelView) {
                val selectedText = (adapter.getItemText(wheel.currentItem) as String)
                adapter.setSelectedText(selectedText)
            }
        })
        mBinding.ivConfirm.setOnClickListener {
            // Index and text are read from the wheel at tap time; dismiss then leads to onDismiss,
            // so a confirm is always followed by the listener's onDismiss.
            listener?.onConfirm(mBinding.wvItem.currentItem, adapter.getItemText(mBinding.wvItem.currentItem) as String)
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs for every close, whether by confirm, Back or a touch outside.
        listener?.onDismiss()
    }

    interface ClickListener {
        fun onConfirm(selectedIndex: Int, selectedItem: String)
        fun onDismiss()
    }
}
