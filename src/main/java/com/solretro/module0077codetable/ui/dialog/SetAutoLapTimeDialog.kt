/*
 * Shows a dialog that can't be cancelled, with three wheels for picking an auto-lap time as
 * two-digit hour, minute and second strings, and passes the chosen three to a listener on confirm.
 * newInstance stores the starting strings in arguments, onViewCreated turns them into list
 * indices, and initView builds the hour wheel and then calls updateMinuteAndSecond to fill the
 * minute and second wheels. Each finished hour scroll rebuilds the minute and second lists and
 * wheels and shifts the stored indices so the shown minute keeps its value where it can. The
 * confirm button reads the three index fields, which are the shared state.
 */
package com.solretro.module0077codetable.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solretro.module0077codetable.R
import com.solretro.module0077codetable.databinding.Module0077DialogSetAutoLapTimeBinding
import com.normevik.modulebase.dialog.BaseDialog
import com.normevik.modulebase.dialog.ChooseItemWheelAdapter
import com.normevik.modulebase.widget.wheel.OnWheelScrollListener
import com.normevik.modulebase.widget.wheel.WheelView

class SetAutoLapTimeDialog : BaseDialog() {

    companion object {
        private const val EXTRA_SELECTED_HOUR = "selectedHour"

        private const val EXTRA_SELECTED_MINUTE = "selectedMinute"
        private const val EXTRA_SELECTED_SECOND = "selectedSecond"
        /**
         * With no arguments given, the dialog starts at 00:30:00.
         */
        @JvmStatic
        fun newInstance(
            selectedHour: String = "00",
            selectedMinute: String = "30",
            selectedSecond: String = "00"
        ): SetAutoLapTimeDialog {
            val dialog = SetAutoLapTimeDialog()
            val args = Bundle()
            args.putString(EXTRA_SELECTED_HOUR, selectedHour)
            args.putString(EXTRA_SELECTED_MINUTE, selectedMinute)
            args.putString(EXTRA_SELECTED_SECOND, selectedSecond)
            dialog.arguments = args
            return dialog
        }
    }

    private lateinit var mBinding: Module0077DialogSetAutoLapTimeBinding
    private lateinit var hourAdapter: ChooseItemWheelAdapter
    /**
     * Both adapters are replaced on every hour change. The wheel listeners read these fields when
     * they run, so they always use the newest adapter.
     */
    private var minuteAdapter: ChooseItemWheelAdapter? = null
    private var secondAdapter: ChooseItemWheelAdapter? = null

    private var onAutoLapTimeListener: ((hour: String, minute: String, second: String) -> Unit)? =
        null

    fun setOnAutoLapTimeListener(listener: (hour: String, minute: String, second: String) -> Unit) {
        onAutoLapTimeListener = listener
    }

    /**
     * These are positions in the current lists, not values, so updateMinuteAndSecond must adjust
     * them whenever it rebuilds a list.
     */
    private var selectedHourIndex = 0
    private var selectedMinuteIndex = 0
    private var selectedSecondIndex = 0

    private val unselectedColor = R.color.module_0077_color_3c3c3c
    private val selectedColor = R.color.module_0077_color_0082fe

    /**
     * It starts empty so the first updateMinuteAndSecond call never returns early.
     */
    private var preSelectedHour = ""
    /**
     * There are 13 hour entries, "00" through "12".
     */
    private val hourList = arrayListOf<String>().apply { addAll(generateList(0, 12)) }
    private val minuteList = arrayListOf<String>().apply { addAll(generateList(0, 59)) }
    private val secondList = arrayListOf<String>().apply { addAll(generateList(0, 59)) }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), com.normevik.modulebase.R.style.MyDialog).apply {
            // Only the confirm and cancel buttons close the dialog. The key listener returns
            // false, so it consumes no key.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setOnKeyListener { _, _, _ -> false }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = Module0077DialogSetAutoLapTimeBinding.inflate(inflater, container, false)

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These fallbacks differ from the newInstance defaults and apply only when a key is
        // missing from the arguments.
        val selectedHour = arguments?.getString(EXTRA_SELECTED_HOUR) ?: "01"
        val selectedMinute = arguments?.getString(EXTRA_SELECTED_MINUTE) ?: "00"
        val selectedSecond = arguments?.getString(EXTRA_SELECTED_SECOND) ?: "00"
        selectedHourIndex = hourList.indexOf(selectedHour)
        selectedMinuteIndex = minuteList.indexOf(selectedMinute)
        selectedSecondIndex = secondList.indexOf(selectedSecond)

        initView()
    }

    private fun initView() {
        mBinding.apply {
            hourAdapter = ChooseItemWheelAdapter(
                context,
                hourList,
                selectedHourIndex,
                selectedColor,
                unselectedColor
            )
            hourAdapter.setTextSize(R.dimen.module_0077_dp_23, R.dimen.module_0077_dp_23)
            wvSetAutoLapTimeHour.apply {
                viewAdapter = hourAdapter
                visibleItems = 3
                invalidateWheel(true)
                currentItem = selectedHourIndex
                // This only recolours the centred item while the wheel moves. The selected index
                // is committed in onScrollingFinished.
                addChangingListener { wheel, _, _ ->
                    val text = hourAdapter.getItemText(wheel.currentItem) as String
                    hourAdapter.setSelectedText(text)
                }
                addScrollingListener(object : OnWheelScrollListener {
                    override fun onScrollingStarted(wheel: WheelView) {
                        // The other wheels are halted so their indices settle before the hour
                        // scroll finishes and may rebuild their lists.
                        wvSetAutoLapTimeMinute.stopScrolling()
                        wvSetAutoLapTimeSecond.stopScrolling()
                    }

                    override fun onScrollingFinished(wheel: WheelView) {
                        selectedHourIndex = wheel.currentItem
                        val text = (hourAdapter.getItemText(wheel.currentItem) as String)
                        hourAdapter.setSelectedText(text)

                        // The minute and second wheels are rebuilt only while isShow holds.
                        if (isShow) {
                            updateMinuteAndSecond(text)
                        }
                    }
                })
            }

            // This is the first fill of the minute and second wheels. It runs without the isShow
            // check.
            updateMinuteAndSecond(hourList[selectedHourIndex])

            // Values are read from the lists as they stand when confirm is clicked, so they match
            // whatever the last hour change rebuilt.
            tvSetAutoLapTimeConfirm.setOnClickListener {
                onAutoLapTimeListener?.invoke(
                    hourList[selectedHourIndex],
                    minuteList[selectedMinuteIndex],
                    secondList[selectedSecondIndex]
                )
                dismiss()
            }

            tvSetAutoLapTimeCancel.setOnClickListener {
                dismiss()
            }
        }
    }

    // Hour "00" offers minutes 01-59 only; hour "12" allows only 00:00 for minutes and seconds.
    private fun updateMinuteAndSecond(selectedHour: String) {
        // Scrolling back to the same hour keeps the minute and second wheels and their indices
        // unchanged.
        if (selectedHour == preSelectedHour) {
            return
        }
        minuteList.clear()
        when (selectedHour) {
            "00" -> {
                secondList.clear()
                minuteList.addAll(generateList(1, 59))
                secondList.addAll(generateList(0, 59))
                // Minutes now start at "01", so the index moves down one to keep the same value.
                // For example, index 30 ("30") becomes 29, which is still "30". Index 0 ("00")
                // stays 0 and now shows "01".
                selectedMinuteIndex = if (selectedMinuteIndex != 0) {
                    selectedMinuteIndex - 1
                } else {
                    selectedMinuteIndex
                }
            }

            "12" -> {
                secondList.clear()
                // Each list holds only "00", so both indices must be 0 to stay in range.
                minuteList.addAll(generateList(0, 0))
                secondList.addAll(generateList(0, 0))
                selectedMinuteIndex = 0
                selectedSecondIndex = 0
            }

            else -> {
                secondList.clear()
                minuteList.addAll(generateList(0, 59))
                secondList.addAll(generateList(0, 59))
                // This undoes the shift from the "00" branch. For example, index 29 ("30") in
                // 01..59 becomes 30, which is "30" in 00..59. Leaving hour "12" keeps indices of
                // 0, so the wheels show 00:00.
                selectedMinuteIndex = if (preSelectedHour == "00") {
                    selectedMinuteIndex + 1
                } else {
                    selectedMinuteIndex
                }
            }
        }
        preSelectedHour = selectedHour
        // Both wheels get fresh adapters because the list sizes may have changed.
        setMinuteWheel()
        setSecondWheel()
    }

    private fun setMinuteWheel() {
        minuteAdapter =
            ChooseItemWheelAdapter(context, minuteList, selectedMinuteIndex, selectedColor, unselectedColor).apply {
                setTextSize(R.dimen.module_0077_dp_23, R.dimen.module_0077_dp_23)
            }

        mBinding.apply {
            wvSetAutoLapTimeMinute.apply {
                viewAdapter = minuteAdapter
                visibleItems = 3
                // The wheel starts at the index updateMinuteAndSecond computed.
                currentItem = selectedMinuteIndex
                addChangingListener { wheel, _, _ ->
                    val text = (minuteAdapter?.getItemText(wheel.currentItem) as String)
                    minuteAdapter?.setSelectedText(text)
                }
                addScrollingListener(object : OnWheelScrollListener {
                    override fun onScrollingStarted(wheel: WheelView) {
                    }

                    override fun onScrollingFinished(wheel: WheelView) {
                        // This commits the minute that the confirm button will read.
                        selectedMinuteIndex = wheel.currentItem
                        val text = (minuteAdapter?.getItemText(wheel.currentItem) as String)
                        minuteAdapter?.setSelectedText(text)
                    }
                })
            }
        }
    }

    private fun setSecondWheel() {
        secondAdapter =
            ChooseItemWheelAdapter(context, secondList, selectedSecondIndex, selectedColor, unselectedColor).apply {
                setTextSize(R.dimen.module_0077_dp_23, R.dimen.module_0077_dp_23)
            }

        mBinding.apply {
            wvSetAutoLapTimeSecond.apply {
                viewAdapter = secondAdapter
                visibleItems = 3
                currentItem = selectedSecondIndex
                addChangingListener { wheel, _, _ ->
                    val text = (secondAdapter?.getItemText(wheel.currentItem) as String)
                    secondAdapter?.setSelectedText(text)
                }
                addScrollingListener(object : OnWheelScrollListener {
                    override fun onScrollingStarted(wheel: WheelView) {
                    }

                    override fun onScrollingFinished(wheel: WheelView) {
                        // This commits the second that the confirm button will read.
                        selectedSecondIndex = wheel.currentItem
                        val text = (secondAdapter?.getItemText(wheel.currentItem) as String)
                        secondAdapter?.setSelectedText(text)
                    }
                })
            }
        }
    }

    private fun generateList(from: Int, to: Int): List<String> {
        // Each number is padded to two digits, so generateList(1, 3) gives "01", "02", "03" and
        // generateList(0, 0) gives just "00".
        return (from..to).map { it.toString().padStart(2, '0') }
    }
}
