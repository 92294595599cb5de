/*
 * Runs the alert-sound screen for a connected device: system and custom sound lists, a master
 * alert-sound switch, and heart-rate and speed alerts with chosen upper limits. User actions are
 * blocked while disconnected. Allowed actions update the view model's LiveData, store the chosen
 * sound in spCodeTable by deviceId, and send the matching command through codeTableDevice. The
 * device reports its sound state back through codeTableBleCallback, which feeds the same view
 * model. initData registers the create/edit launcher and seeds alertSoundState, and the click
 * handlers and the alertSoundState getter depend on both being done.
 */
package com.solretro.module0077codetable.ui.sound

import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.callatro.businesslib.codeTable.bean.AlertSoundItem
import com.callatro.businesslib.codeTable.ble.ElinkChords
import com.callatro.businesslib.codeTable.ble.ElinkCodeTableBleCallback
import com.callatro.businesslib.codeTable.ble.ElinkSoundType
import com.callatro.navigation.lib.base.DataBinder
import com.callatro.navigation.lib.base.addDivider
import com.solretro.module0077codetable.R
import com.solretro.module0077codetable.databinding.Module0077FragmentAlertSoundBinding
import com.solretro.module0077codetable.databinding.Module0077ItemAlertSoundBinding
import com.solretro.module0077codetable.ui.base.BaseCodeTableBindingFragment
import com.solretro.module0077codetable.utils.AudioPlayer
import com.normevik.modulebase.dialog.ChooseItemDialog
import com.normevik.modulebase.dialog.HintDataDialogFragment
import com.normevik.modulebase.dialog.MyToast

class AlertSoundFragment : BaseCodeTableBindingFragment<Module0077FragmentAlertSoundBinding, AlertSoundViewModel>() {

    /**
     * Assigned only in initData. It is launched with an item id to edit a custom sound or with
     * null to create one. A true result reloads the sound lists.
     */
    private lateinit var toCreateSoundLauncher: ActivityResultLauncher<Long?>
    /**
     * Created on first use. stopAudioPlayer creates it even if nothing has played yet.
     */
    private val audioPlayer by lazy {
        AudioPlayer()
    }

    override fun getViewModel(): AlertSoundViewModel {
        return ViewModelProvider(this)[AlertSoundViewModel::class.java]
    }

    override fun getTAG(): String = "AlertSoundFragment"

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.tbAlertSound.tbBase.setNavigationOnClickListener { requireActivity().finish() }

        mBinding.rvSystemAlertSound.addDivider(com.normevik.modulebase.R.color.publicDividerBg, 28, 16, 1)
        mBinding.rvCustomAlertSound.addDivider(com.normevik.modulebase.R.color.publicDividerBg, 28, 16, 1, true)
        // One binder serves both lists. Every row click first checks the connection and stops any
        // preview, so a new action never overlaps running playback.
        mBinding.binder = object : DataBinder {
            override fun bindData(
                adapter: RecyclerView.Adapter<*>,
                binding: ViewDataBinding,
                item: Any,
                position: Int
            ) {
                binding as Module0077ItemAlertSoundBinding
                item as AlertSoundItem
                binding.clItemAlertSound.setOnClickListener {
                    // While disconnected, taps do nothing. This keeps the stored selection from
                    // drifting away from what the device holds.
                    if (isNotConnected()) return@setOnClickListener
                    stopAudioPlayer()
                    changedSelectedSound(item)
                }
                binding.flItemAlertSoundEdit.setOnClickListener {
                    if (isNotConnected()) return@setOnClickListener
                    stopAudioPlayer()
                    // Closes the list's open row menu before leaving for the editor.
                    mBinding.rvCustomAlertSound.closeMenu()
                    toCreateSoundLauncher.launch(item.id)
                }
                binding.flItemAlertSoundDelete.setOnClickListener {
                    if (isNotConnected()) return@setOnClickListener
                    stopAudioPlayer()
                    deleteSound(item)
                }
            }
        }

        mBinding.layoutCustomAlertSound.root.setOnClickListener {
            stopAudioPlayer()
            toCreateSoundLauncher.launch(null)
        }
        // The comparison with the LiveData value skips calls where the switch already matches the
        // stored state. When disconnected, the state is set to the opposite of the new position,
        // undoing the user's toggle instead of sending it.
        mBinding.switchAlertSound.setOnCheckedChangeListener { _, checked ->
            if (mViewModel.alertSoundState.value != checked) {
                if (isNotConnected()) {
                    mViewModel.alertSoundState.value = !checked
                    return@setOnCheckedChangeListener
                } else {
                    mViewModel.alertSoundState.value = checked
                    // Sends the new on/off state together with the type and chords of the sound
                    // currently stored for this device.
                    codeTableDevice?.setAlertSound(checked, selectedItem.type, selectedItem.chords)
                }
            }
        }
        // The early return skips calls where the view model item already has this checked state.
        // Without it, a state change from the view model would send a second, duplicate command.
        mBinding.layoutHeartRateAlert.switchItemAthleteInfo.setOnCheckedChangeListener { _, checked ->
            if (mViewModel.heartRateAlertItem.value?.checked == checked) return@setOnCheckedChangeListener
            if (isNotConnected()) {
                mViewModel.updateHeartRateAlert(!checked)
                return@setOnCheckedChangeListener
            } else {
                mViewModel.updateHeartRateAlert(checked)
                setHeartRateAlert()
            }
        }
        mBinding.layoutHeartRateUpperLimit.root.setOnClickListener {
            if (isNotConnected()) return@setOnClickListener
            toModifyHeartRateUpperLimit()
        }
        mBinding.layoutSpeedAlert.switchItemAthleteInfo.setOnCheckedChangeListener { _, checked ->
            if (mViewModel.speedAlertItem.value?.checked == checked) return@setOnCheckedChangeListener
            if (isNotConnected()) {
                mViewModel.updateSpeedAlert(!checked)
                return@setOnCheckedChangeListener
            } else {
                // A speed alert can only be enabled once an upper limit exists. If the limit value
                // is null or empty, the alert is forced off and nothing is sent.
                if (checked) {
                    val upperLimit = mViewModel.speedUpperLimitItem.value?.value
                    if (upperLimit.isNullOrEmpty()) {
                        MyToast.makeText(requireContext(), getString(com.normevik.modulebase.R.string.athlete_info_tips_speed_alert), Toast.LENGTH_SHORT)
                        mViewModel.updateSpeedAlert(false)
                        return@setOnCheckedChangeListener
                    }
                }
                mViewModel.updateSpeedAlert(checked)
                setSpeedAlert()
            }
        }
        mBinding.layoutSpeedUpperLimit.root.setOnClickListener {
            if (isNotConnected()) return@setOnClickListener
            toModifySpeedUpperLimit()
        }
    }

    /**
     * Exceptions from stopping are printed and swallowed, so the click or teardown that called
     * this still finishes.
     */
    private fun stopAudioPlayer() {
        try {
            audioPlayer.stop()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The device-reported state overwrites the local switch state. The reported type and chords go
     * to the view model with an empty completion lambda.
     */
    override fun getCodeTableBleCallback(): ElinkCodeTableBleCallback = codeTableBleCallback

    private val codeTableBleCallback: ElinkCodeTableBleCallback = object : ElinkCodeTableBleCallback {
        override fun onAlertSound(
            state: Boolean,
            type: ElinkSoundType?,
            chords: List<ElinkChords>
        ) {
            mViewModel.alertSoundState.value = state
            mViewModel.onAlertSound(requireContext(), type, chords) {}
        }
    }

    override fun onConnectStatusChanged(connected: Boolean) {
        mViewModel.connected.value = connected
    }

    override fun initData() {
        super.initData()
        // The connection flag is copied into the view model before the sound lists load, so the
        // first binding already reflects the link.
        mViewModel.connected.value = connected
        mViewModel.initSounds(requireContext(), selectedItem)
        // Seeds the value that the alertSoundState getter reads with !!.
        mViewModel.alertSoundState.value = spCodeTable.getAlertSoundState(deviceId)
        // Registration happens here, so any click that launches toCreateSoundLauncher before this
        // point would hit an uninitialised lateinit.
        toCreateSoundLauncher =
            registerForActivityResult(ToCreateSoundContract()) {
                if (it) {
                    mViewModel.getSounds(selectedItem)
                }
            }
    }

    override fun uiHandlerMessage(msg: Message) {
    }

    override fun getLayoutId(): Int = R.layout.module_0077_fragment_alert_sound

    /**
     * Read from storage on every access, so it always reflects the last setAlertSound or deletion.
     */
    private val selectedItem: AlertSoundItem
        get() = spCodeTable.getAlertSound(deviceId)

    /**
     * Throws if read before initData has set the LiveData.
     */
    private val alertSoundState: Boolean
        get() = mViewModel.alertSoundState.value!!

    /**
     * A preview plays whenever the item has chords, even for the sound that is already selected.
     * Re-tapping the current sound therefore only previews it. Otherwise the choice is stored
     * first and then sent. System types are sent without chords, while every other type carries
     * its chords. Any exception is printed and the selection attempt stops there.
     */
    private fun changedSelectedSound(item: AlertSoundItem) {
        try {
            if (item.chords.isNotEmpty()) {
                audioPlayer.playNotes(item.chords)
            }
            if (item.selected) return
            spCodeTable.setAlertSound(deviceId, item)
            when (item.type) {
                ElinkSoundType.SYSTEM_1, ElinkSoundType.SYSTEM_2 -> {
                    mViewModel.onSystemSoundSelected(item)
                    codeTableDevice?.setAlertSound(alertSoundState, item.type)
                }

                else -> {
                    mViewModel.onCustomSoundSelected(item)
                    codeTableDevice?.setAlertSound(
                        alertSoundState,
                        item.type,
                        item.chords
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun deleteSound(item: AlertSoundItem) {
        // The "cancel" slot carries the ok label and performs the deletion.
        HintDataDialogFragment.newInstance()
            .setTitle(getString(R.string.module_0077_title_delete_sound))
            .setContent(
                getString(R.string.module_0077_content_delete_sound),
                true
            )
            .setCancel(resources.getString(com.normevik.modulebase.R.string.ok_bt), 0)
            .setOk(resources.getString(com.normevik.modulebase.R.string.cancel_bt), 0)
            .setOnDialogListener(object : HintDataDialogFragment.OnDialogListener {
                // Deleting the selected custom sound makes the device fall back to SYSTEM_1,
                // keeping the current on/off state. The view model's deleteSound is given deviceId
                // so it can update the stored choice.
                override fun tvCancelListener(v: View) {
                    mBinding.rvCustomAlertSound.closeMenu()
                    mViewModel.deleteSound(requireContext(), deviceId, item)
                    if (item.selected) {
                        codeTableDevice?.setAlertSound(
                            alertSoundState,
                            ElinkSoundType.SYSTEM_1
                        )
                    }
                }

                // The slot labelled cancel performs no action here.
                override fun tvSucceedListener(v: View) {
                }

            }).show(childFragmentManager)
    }

    /**
     * Builds labels from heartRateRange by appending " bpm", for example 150 becomes "150 bpm".
     * The dialog preselects index selectedHeartRateUpper.
     */
    private fun toModifyHeartRateUpperLimit() {
        val unit = " bpm"
        val items = arrayListOf<String>()
        items.addAll(mViewModel.heartRateRange.map { "$it$unit" })
        val title = getString(com.normevik.modulebase.R.string.athlete_info_title_heart_rate_upper_limit)
        val confirm = getString(com.normevik.modulebase.R.string.ok_bt)
        ChooseItemDialog.newInstance(title, confirm,false)
            .setData(items, mViewModel.selectedHeartRateUpper)
            .setClickListener(object : ChooseItemDialog.ClickListener{
                // The limit is stored by list index, not by label text. Picking a limit also turns
                // the alert on if it was off, and the combined state is then sent.
                override fun onClickTop(selectedIndex: Int, selectedItem: String) {
                    mViewModel.updateHeartRateUpperLimit(selectedIndex)
                    if (mViewModel.heartRateAlertItem.value?.checked != true) {
                        mViewModel.updateHeartRateAlert(true)
                    }
                    setHeartRateAlert()
                }
            }).show(childFragmentManager)
    }

    private fun toModifySpeedUpperLimit() {
        val items = arrayListOf<String>()
        // Each label joins the range value and speedAlertUnit with a space.
        items.addAll(mViewModel.speedRange.map { "$it ${mViewModel.speedAlertUnit}" })
        val title = getString(com.normevik.modulebase.R.string.athlete_info_title_speed_upper_limit)
        val confirm = getString(com.normevik.modulebase.R.string.ok_bt)
        ChooseItemDialog.newInstance(title, confirm, false)
            .setData(items, mViewModel.selectedSpeedUpper)
            .setClickListener(object : ChooseItemDialog.ClickListener{
                // Same flow as the heart-rate dialog. The index is stored, the alert is enabled if
                // needed, and the result is sent.
                override fun onClickTop(selectedIndex: Int, selectedItem: String) {
                    mViewModel.updateSpeedUpperLimit(selectedIndex)
                    if (mViewModel.speedAlertItem.value?.checked != true) {
                        mViewModel.updateSpeedAlert(true)
                    }
                    setSpeedAlert()
                }
            }).show(childFragmentManager)
    }

    /**
     * Sends only when connected and the stored limit parses as an Int. For example "150" sends
     * 150, while null, empty or non-numeric text sends nothing. A missing alert item counts as
     * disabled.
     */
    private fun setHeartRateAlert() {
        if (isNotConnected()) return
        val enabled = mViewModel.heartRateAlertItem.value?.checked == true
        var range = mViewModel.heartRateUpperLimitItem.value?.value
        range?.toIntOrNull()?.let {
            codeTableDevice?.setHeartRateAlert(enabled, it)
        }
    }

    /**
     * Uses the same rule: nothing is sent unless the speed limit text parses as an Int.
     */
    private fun setSpeedAlert() {
        if (isNotConnected()) return
        val enabled = mViewModel.speedAlertItem.value?.checked == true
        mViewModel.speedUpperLimitItem.value?.value?.toIntOrNull()?.let {
            codeTableDevice?.setSpeedAlert(enabled, it)
        }
    }

    /**
     * Stops any preview so playback does not continue after the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopAudioPlayer()
    }
}
