/*
 * Shows the heart-rate zones and lets the user change the maximum rate and each zone through
 * picker dialogs backed by HeartRateRangeViewModel. When data loads, the view model is seeded from
 * the main user stored in the database. Each picker reads its option list and current index from
 * the view model and writes the chosen value back through an update call. Reset asks for
 * confirmation before clearing the edits. Save persists through the view model, hands the current
 * maximum back to the calling activity and closes it.
 */
package com.normevik.elink.activity.athlete.range

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.normevik.elink.R
import com.normevik.elink.activity.athlete.percent.HeartRatePercentActivity
import com.normevik.elink.databinding.FragmentHeartRateRangeBinding
import com.normevik.greendaolib.db.DBHelper
import com.normevik.modulebase.R as BaseR
import com.normevik.modulebase.base.BaseBindingFragment
import com.normevik.modulebase.dialog.ChooseItemDialog
import com.normevik.modulebase.dialog.HintDataDialogFragment

/**
 * mBinding and mViewModel are not declared here, so they come from BaseBindingFragment, built from
 * getLayoutId and getViewModel.
 */
class HeartRateRangeFragment :
    BaseBindingFragment<FragmentHeartRateRangeBinding, HeartRateRangeViewModel>() {

    companion object {
        /**
         * Puts the device id in the arguments Bundle under "device_id" rather than in a field, so
         * the value survives when the framework re-creates the fragment.
         */
        fun newInstance(deviceId: Long): HeartRateRangeFragment {
            val fragment = HeartRateRangeFragment()
            val args = Bundle().apply {
                putLong("device_id", deviceId)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun getTAG(): String {
        return HeartRateRangeFragment::class.java.simpleName
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_heart_rate_range
    }

    override fun getViewModel(): HeartRateRangeViewModel {
        // Scoping the provider to this fragment keeps the edited values in the view model across
        // configuration changes, until the fragment is finally destroyed.
        return ViewModelProvider(this).get(HeartRateRangeViewModel::class.java)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.run {
            // The back arrow finishes without calling setResult, so the caller receives the
            // default cancelled result and nothing is saved.
            tbHeartRateRange.tbBase.setNavigationOnClickListener { requireActivity().finish() }

            tvHeartRateRangeEdit.setOnClickListener { toModifyMax() }
            tvHeartRateRangeTips.setOnClickListener { HeartRatePercentActivity.start(requireContext()) }
            // A ConstraintLayout Group only lists view ids, so every referenced view gets its own
            // listener. Tapping any label or value in a zone row opens that zone's picker.
            groupHeartRateRangeExtreme.referencedIds.forEach {
                root.findViewById<View>(it).setOnClickListener { _ ->
                    toModifyExtreme()
                }
            }
            groupHeartRateRangeAnaerobic.referencedIds.forEach {
                root.findViewById<View>(it).setOnClickListener { _ ->
                    toModifyAnaerobic()
                }
            }
            groupHeartRateRangeAerobic.referencedIds.forEach {
                root.findViewById<View>(it).setOnClickListener { _ ->
                    toModifyAerobic()
                }
            }
            groupHeartRateRangeBurning.referencedIds.forEach {
                root.findViewById<View>(it).setOnClickListener { _ ->
                    toModifyBurning()
                }
            }
            groupHeartRateRangeWarm.referencedIds.forEach {
                root.findViewById<View>(it).setOnClickListener { _ ->
                    toModifyWarm()
                }
            }
            groupHeartRateRangeNormal.referencedIds.forEach {
                root.findViewById<View>(it).setOnClickListener { _ ->
                    toModifyNormal()
                }
            }

            tvHeartRateRangeReset.setOnClickListener { reset() }
            tvHeartRateRangeSave.setOnClickListener {
                // Saving runs before the result is built, so the caller is only told of the new
                // maximum after the view model has stored it.
                mViewModel.save(requireContext())
                val activity = requireActivity()
                val intent = Intent().apply {
                    putExtra("MAX_HEART_RATE", mViewModel.max.value)
                }
                // The result must be set before finish, or the calling activity would not receive
                // it.
                activity.setResult(Activity.RESULT_OK, intent)
                requireActivity().finish()
            }
        }
    }

    override fun initData() {
        val user = DBHelper.getInstance().findUserMain()
        // The !! means a missing main user throws a NullPointerException here. A main user must
        // exist before this screen opens.
        mViewModel.initConfigs(requireContext(), user!!)
    }

    override fun uiHandlerMessage(msg: Message) {

    }

    private fun toModifyMax() {
        // Each range value is shown as a label such as "185 bpm", and the dialog opens on the row
        // at selectedMax. The third argument is passed as false for every picker on this screen.
        ChooseItemDialog.newInstance(
            getString(BaseR.string.athlete_info_title_max_heart_rate),
            getString(BaseR.string.ok_bt),
            false
        ).setData(ArrayList(mViewModel.maxRange.map { "$it bpm" }), mViewModel.selectedMax)
            .setClickListener(object : ChooseItemDialog.ClickListener {
                // The dialog reports only the row index, and getMax turns it back into a
                // heart-rate value. The label text in selectedItem is ignored, so the labels never
                // have to be parsed.
                override fun onClickTop(selectedIndex: Int, selectedItem: String) {
                    val max = mViewModel.getMax(selectedIndex)
                    mViewModel.updateMax(max)
                }
            }).show(childFragmentManager)
    }

    /**
     * Uses the same picker pattern as the maximum, with extremeRange as the options and
     * selectedExtreme as the starting row.
     */
    private fun toModifyExtreme() {
        ChooseItemDialog.newInstance(
            getString(BaseR.string.title_heart_rate_extreme),
            getString(BaseR.string.ok_bt),
            false
        ).setData(ArrayList(mViewModel.extremeRange.map { "$it bpm" }), mViewModel.selectedExtreme)
            .setClickListener(object : ChooseItemDialog.ClickListener {
                override fun onClickTop(selectedIndex: Int, selectedItem: String) {
                    val extreme = mViewModel.getExtreme(selectedIndex)
                    mViewModel.updateExtreme(extreme)
                }
            })
            .show(childFragmentManager)
    }

    /**
     * Opens on selectedAnaerobic. The chosen row is mapped back through getAnaerobic before
     * updateAnaerobic stores it.
     */
    private fun toModifyAnaerobic() {
        ChooseItemDialog.newInstance(
            getString(BaseR.string.title_heart_rate_anaerobic),
            getString(BaseR.string.ok_bt),
            false
        ).setData(ArrayList(mViewModel.anaerobicRange.map { "$it bpm" }), mViewModel.selectedAnaerobic)
            .setClickListener(object : ChooseItemDialog.ClickListener {
                override fun onClickTop(selectedIndex: Int, selectedItem: String) {
                    val anaerobic = mViewModel.getAnaerobic(selectedIndex)
                    mViewModel.updateAnaerobic(anaerobic)
                }
            })
            .show(childFragmentManager)
    }

    /**
     * Opens on selectedAerobic. The chosen row is mapped back through getAerobic before
     * updateAerobic stores it.
     */
    private fun toModifyAerobic() {
        ChooseItemDialog.newInstance(
            getString(BaseR.string.title_heart_rate_aerobic),
            getString(BaseR.string.ok_bt),
            false
        ).setData(ArrayList(mViewModel.aerobicRange.map { "$it bpm" }), mViewModel.selectedAerobic)
            .setClickListener(object : ChooseItemDialog.ClickListener {
                override fun onClickTop(selectedIndex: Int, selectedItem: String) {
                    val aerobic = mViewModel.getAerobic(selectedIndex)
                    mViewModel.updateAerobic(aerobic)
                }
            })
            .show(childFragmentManager)
    }

    /**
     * Opens on selectedBurning. The chosen row is mapped back through getBurning before
     * updateBurning stores it.
     */
    private fun toModifyBurning() {
        ChooseItemDialog.newInstance(
            getString(BaseR.string.title_heart_rate_burning),
            getString(BaseR.string.ok_bt),
            false
        ).setData(ArrayList(mViewModel.burningRange.map { "$it bpm" }), mViewModel.selectedBurning)
            .setClickListener(object : ChooseItemDialog.ClickListener {
                override fun onClickTop(selectedIndex: Int, selectedItem: String) {
                    val burning = mViewModel.getBurning(selectedIndex)
                    mViewModel.updateBurning(burning)
                }
            })
            .show(childFragmentManager)
    }

    /**
     * Opens on selectedWarm. The chosen row is mapped back through getWarm before updateWarm
     * stores it.
     */
    private fun toModifyWarm() {
        ChooseItemDialog.newInstance(
            getString(BaseR.string.title_heart_rate_warm),
            getString(BaseR.string.ok_bt),
            false
        ).setData(ArrayList(mViewModel.warmRange.map { "$it bpm" }), mViewModel.selectedWarm)
            .setClickListener(object : ChooseItemDialog.ClickListener {
                override fun onClickTop(selectedIndex: Int, selectedItem: String) {
                    val warm = mViewModel.getWarm(selectedIndex)
                    mViewModel.updateWarm(warm)
                }
            })
            .show(childFragmentManager)
    }

    /**
     * Opens on selectedNormal. The chosen row is mapped back through getNormal before updateNormal
     * stores it.
     */
    private fun toModifyNormal() {
        ChooseItemDialog.newInstance(
            getString(BaseR.string.title_heart_rate_normal),
            getString(BaseR.string.ok_bt),
            false
        ).setData(ArrayList(mViewModel.normalRange.map { "$it bpm" }), mViewModel.selectedNormal)
            .setClickListener(object : ChooseItemDialog.ClickListener {
                override fun onClickTop(selectedIndex: Int, selectedItem: String) {
                    val normal = mViewModel.getNormal(selectedIndex)
                    mViewModel.updateNormal(normal)
                }
            })
            .show(childFragmentManager)
    }

    /**
     * Asks for confirmation before resetting the zones. The OK button gets the blue rectangle
     * background and the message uses the black text colour.
     */
    private fun reset() {
        HintDataDialogFragment.newInstance()
            .setContent(
                getString(BaseR.string.reset_heart_rate_range_tips),
                true,
                ContextCompat.getColor(requireContext(), R.color.blackTextColor)
            )
            .setCancel(resources.getString(BaseR.string.cancel_bt), 0)
            .setOk(
                resources.getString(BaseR.string.ok_bt),
                0,
                ContextCompat.getDrawable(requireContext(), BaseR.drawable.bg_btn_rectangle_blue)
            )
            .setOnDialogListener(object : HintDataDialogFragment.OnDialogListener {
                // Only the confirm button calls the view model's reset. Nothing is saved or
                // returned to the caller until the save button is pressed.
                override fun tvSucceedListener(v: View) {
                    mViewModel.reset()
                }

                // Cancel leaves the current values untouched and does nothing beyond what the
                // dialog itself does when a button is pressed.
                override fun tvCancelListener(v: View) {
                }
            }).show(childFragmentManager)
    }
}
