/*
 * Shows a single-column wheel picker in a dialog and reports the chosen row to a ClickListener.
 * Callers build it with newInstance, then supply rows and the starting index with setData and a
 * listener with setClickListener. All of this must happen before the view is created, because
 * onViewCreated reads these fields once to build the adapter and set up the views. Pressing the
 * top button reports the wheel's current index, its text and the switch state, then dismisses.
 */
package com.normevik.modulebase.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.normevik.modulebase.R
import com.normevik.modulebase.databinding.Module0077DialogChooseItemBinding
import com.normevik.modulebase.widget.wheel.OnWheelScrollListener
import com.normevik.modulebase.widget.wheel.WheelView

class ChooseItemDialog : BaseDialog() {
    private var listener: ClickListener? = null
    private lateinit var mBinding: Module0077DialogChooseItemBinding
    private var list1: ArrayList<String> = ArrayList<String>()
    /**
     * Shown as the title only when neither null nor empty; otherwise the title view is hidden.
     */
    private var title: String? = ""

    private var supportSwitch: Boolean = false
    private var switchChecked: Boolean = false
    private var topText: String = ""
    private var bottomText: String = ""
    private var unitText: String = ""
    /**
     * Starting row for both the wheel and the adapter's highlight; after that, the wheel's own
     * current item is what gets reported.
     */
    private var currentItem: Int = 0
    /**
     * These are color resource IDs, not color values, and the adapter takes them for unselected
     * and selected rows.
     */
    private val mUnselectedColor = R.color.blackTextColor
    private val mSelectedColor = R.color.blue
    /**
     * When true, a touch outside closes the dialog; when false, the back key is also consumed.
     */
    private var cancelBlank: Boolean = true

    companion object {
        @JvmStatic
        fun newInstance(
            title: String?,
            topText: String,
            cancelBlank: Boolean = true,
            unitText: String = "",
            supportSwitch: Boolean = false,
            switchChecked: Boolean = false
        ): ChooseItemDialog {
            return ChooseItemDialog().apply {
                this.title = title
                this.topText = topText
                this.unitText = unitText
                this.cancelBlank = cancelBlank
                this.supportSwitch = supportSwitch
                this.switchChecked = switchChecked
            }
        }
    }

    /**
     * Stores the given list itself rather than a copy and passes the index unchanged to the
     * adapter and wheel, so it must be called before onViewCreated for the rows to appear.
     */
    fun setData(list: ArrayList<String>, selectedIndex: Int): ChooseItemDialog {
        list1 = list
        this.currentItem = selectedIndex
        return this
    }

    /**
     * 设置点击监听器
     * @param clickListener ClickListener接口的实现类，用于处理点击事件
     * @return 返回当前对象，便于链式调用
     */
    fun setClickListener(clickListener: ClickListener): ChooseItemDialog {
        this.listener = clickListener
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = Module0077DialogChooseItemBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.MyDialog)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(cancelBlank)
        // Returning false when cancelBlank is true leaves the back key to normal dialog handling;
        // otherwise back is consumed and all other keys pass through.
        dialog.setOnKeyListener { _: DialogInterface?, keyCode: Int, _: KeyEvent? ->
            if (cancelBlank) return@setOnKeyListener false
            keyCode == KeyEvent.KEYCODE_BACK
        }
        return dialog
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = ChooseItemWheelAdapter(context, list1, currentItem, mSelectedColor, mUnselectedColor)
        adapter.setTextSize(R.dimen.module_base_dp_23, R.dimen.module_base_dp_23)
        mBinding.wvItem.setViewAdapter(adapter)
        mBinding.wvItem.setVisibleItems(3)
        mBinding.wvItem.invalidateWheel(true)
        mBinding.wvItem.setCurrentItem(currentItem)
        // The highlight follows the wheel both while its value changes and once scrolling stops:
        // each time, the text of the current row is handed to the adapter.
        mBinding.wvItem.addChangingListener { wheel: WheelView, oldValue: Int, newValue: Int ->
            adapter.setSelectedText(adapter.getItemText(wheel.currentItem) as String)
        }
        mBinding.wvItem.addScrollingListener(object : OnWheelScrollListener {
            override fun onScrollingStarted(wheel: WheelView) {
            }

            override fun onScrollingFinished(wheel: WheelView) {
                adapter.setSelectedText(adapter.getItemText(wheel.currentItem) as String)
            }
        })
        mBinding.tvTop.setOnClickListener {
            // onClickTop is always called before onConfirm, with the same index and text;
            // onConfirm also gets the switch state even when the switch is hidden.
            listener?.onClickTop(mBinding.wvItem.currentItem, adapter.getItemText(mBinding.wvItem.currentItem) as String)
            listener?.onConfirm(mBinding.wvItem.currentItem, adapter.getItemText(mBinding.wvItem.currentItem) as String, mBinding.swTitle.isChecked)
            dismiss()
        }
        // The bottom button closes the dialog without notifying the listener.
        mBinding.tvBottom.setOnClickListener {
            dismiss()
        }

        if (!title.isNullOrEmpty()) {
            mBinding.tvTitle.text = title
        } else {
            mBinding.tvTitle.visibility = View.GONE
        }

        // Set unit text visibility
        if (unitText.isEmpty()) {
            mBinding.tvUnit.visibility = View.GONE
        } else {
            mBinding.tvUnit.text = unitText
        }

        // Configure switch
        mBinding.swTitle.visibility = if (supportSwitch) View.VISIBLE else View.GONE
        // The initial state is set before the listener is attached, so it does not fire
        // onSwitchChanged.
        mBinding.swTitle.isChecked = switchChecked
        mBinding.swTitle.setOnCheckedChangeListener { _, checked ->
            listener?.onSwitchChanged(checked)
        }

        mBinding.tvTop.text = topText
    }


    /**
     * Only onClickTop must be implemented; the other two default to doing nothing.
     */
    interface ClickListener {
        fun onClickTop(selectedIndex: Int, selectedItem: String)
        fun onConfirm(selectedIndex: Int, selectedItem: String, isChecked: Boolean) {}
        fun onSwitchChanged(isChecked: Boolean) {}
    }

}
