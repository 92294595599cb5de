/*
 * Runs the fall-alert settings screen for a connected device. It has a main switch that is sent to
 * the device, SMS and phone-call notification switches stored per deviceId, and a list of at most
 * three emergency contacts, entered by hand or picked from the phone's contacts. Each toggle first
 * writes the view model's LiveData and then spCodeTable; the main switch also sends a command
 * through codeTableDevice. The device's reply arrives in onSetResult and overwrites both places. A
 * test alert goes through the location permission, the view model's location lookup and then the
 * activity's service. While a test count event reports a nonzero value, test sends are blocked,
 * and so is removal of the first contact.
 */
package com.solretro.module0077codetable.ui.fallAlert

import android.Manifest
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.provider.ContactsContract
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.callatro.businesslib.codeTable.bean.ElinkFallAlertTestDataEvent
import com.callatro.businesslib.codeTable.ble.ELinkSensorSettingType
import com.callatro.businesslib.codeTable.ble.ElinkAirPressure
import com.callatro.businesslib.codeTable.ble.ElinkAutoPageTurningType
import com.callatro.businesslib.codeTable.ble.ElinkAutoStartRide
import com.callatro.businesslib.codeTable.ble.ElinkBatteryState
import com.callatro.businesslib.codeTable.ble.ElinkBindState
import com.callatro.businesslib.codeTable.ble.ElinkChipType
import com.callatro.businesslib.codeTable.ble.ElinkChords
import com.callatro.businesslib.codeTable.ble.ElinkCodeState
import com.callatro.businesslib.codeTable.ble.ElinkCodeTableBleCallback
import com.callatro.businesslib.codeTable.ble.ElinkCodeTableCmdType
import com.callatro.businesslib.codeTable.ble.ElinkCodeTableRecordDetail
import com.callatro.businesslib.codeTable.ble.ElinkCodeTableRecordOverview
import com.callatro.businesslib.codeTable.ble.ElinkDeleteEphemerisType
import com.callatro.businesslib.codeTable.ble.ElinkEphemerisType
import com.callatro.businesslib.codeTable.ble.ElinkFallAlertType
import com.callatro.businesslib.codeTable.ble.ElinkFileType
import com.callatro.businesslib.codeTable.ble.ElinkGender
import com.callatro.businesslib.codeTable.ble.ElinkGpsGalaxy
import com.callatro.businesslib.codeTable.ble.ElinkGpsMode
import com.callatro.businesslib.codeTable.ble.ElinkLocationRecord
import com.callatro.businesslib.codeTable.ble.ElinkPositioningType
import com.callatro.businesslib.codeTable.ble.ElinkRideStatus
import com.callatro.businesslib.codeTable.ble.ElinkSensor
import com.callatro.businesslib.codeTable.ble.ElinkSensorConnectState
import com.callatro.businesslib.codeTable.ble.ElinkSensorFirmwareInfo
import com.callatro.businesslib.codeTable.ble.ElinkSensorScanState
import com.callatro.businesslib.codeTable.ble.ElinkSensorType
import com.callatro.businesslib.codeTable.ble.ElinkSoundType
import com.callatro.businesslib.codeTable.ble.ElinkSupportFunction
import com.callatro.businesslib.codeTable.ble.ElinkUnitType
import com.callatro.businesslib.codeTable.ble.ElinkWeek
import com.callatro.navigation.lib.base.DataBinder
import com.callatro.navigation.lib.base.addDivider
import com.solretro.module0077codetable.R
import com.solretro.module0077codetable.databinding.Module0077FragmentFallAlertBinding
import com.solretro.module0077codetable.databinding.Module0077ItemsFallAlertContactsBinding
import com.solretro.module0077codetable.ui.base.BaseCodeTableBindingFragment
import com.solretro.module0077codetable.view.DialogInputPhone
import com.solretro.modulepermission.permission.CheckLocationPermissionUtils
import com.solretro.modulepermission.permission.CheckPermissionUtils
import com.solretro.view.NormalTipsDialog
import com.normevik.modulebase.core.DataObserver
import com.normevik.modulebase.dialog.MyToast
import com.normevik.modulebase.dialog.OpenPhotoDialog

import unnamed.DataEventCenter

class FallAlertFragment : BaseCodeTableBindingFragment<Module0077FragmentFallAlertBinding, FallAlertViewModel>() {
    override fun getTAG(): String = javaClass.simpleName
    override fun getLayoutId(): Int = R.layout.module_0077_fragment_fall_alert
    /**
     * The view model is taken from the activity's ViewModelProvider, so every call returns the
     * same instance, shared with other fragments of that activity. requireActivity makes this
     * throw if the fragment is not attached.
     */
    override fun getViewModel(): FallAlertViewModel = ViewModelProvider(requireActivity()).get(FallAlertViewModel::class.java)
    /**
     * Built on first use in showChoosePhoneDialog and then reused, so its listener is created only
     * once.
     */
    private var mChoosePhoneDialog: OpenPhotoDialog? = null
    private var mChooseTestTypeDialog: OpenPhotoDialog? = null
    /**
     * Overwritten on every showCheckTestTypeDialog call and read only when a button of the reused
     * test-type dialog is pressed. A press therefore always tests the most recently chosen
     * contact.
     */
    private var mTestContact: FallAlertContacts? = null

    companion object {
        /**
         * Used both to check the permission and to request it in checkContactPermission.
         */
        private val READ_CONTACTS_PERMISSION = arrayOf(Manifest.permission.READ_CONTACTS)
    }

    /**
     * Registered as a property initializer, so registration happens while the fragment is
     * constructed, before it is created. A null Uri means the picker closed without a choice, and
     * nothing happens.
     */
    private val pickContactLauncher =
        registerForActivityResult(ActivityResultContracts.PickContact()) { uri: Uri? ->
            uri?.let { handleContactResult(it) }
        }

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.tbTitle.tbBase.setNavigationOnClickListener { requireActivity().finish() }
        // Does nothing when the switch already matches fallAlertSwitch. A state pushed from the
        // view model therefore does not re-run the enable or disable logic or send another
        // command.
        mBinding.swFallAlert.setOnCheckedChangeListener { _, isChecked ->
            if (mViewModel.fallAlertSwitch.value == isChecked) return@setOnCheckedChangeListener
            if (isNotConnected()) {
                //switch 反弹
                mViewModel.fallAlertSwitch.value = !isChecked
                return@setOnCheckedChangeListener
            }
            if (isChecked) {
                // The location permission check is started with no callback, so enabling continues
                // without waiting for its outcome.
                CheckLocationPermissionUtils(activity).checkPermissions(null)
            }
            // Turning on takes effect at once. Turning off goes through a confirmation dialog,
            // whose cancel button turns the switch back on.
            if (isChecked) {
                setFallAlertSwitch(true)
            } else {
                showCloseFallAlertTips()
            }
        }
        mBinding.swFallAlertSms.setOnCheckedChangeListener { _, isChecked ->
            if (mViewModel.fallAlertSmsSwitch.value == isChecked) return@setOnCheckedChangeListener
            // The SMS switch is only kept in the view model and in per-device storage; no command
            // is sent to the device here. When it is switched on while the contact list is empty,
            // showNotificationTips offers to add a contact.
            mViewModel.fallAlertSmsSwitch.value = isChecked
            spCodeTable.setFallAlertSmsState(deviceId, isChecked)
            showNotificationTips(true, isChecked)
        }
        mBinding.swFallAlertPhone.setOnCheckedChangeListener { _, isChecked ->
            if (mViewModel.fallAlertPhoneSwitch.value == isChecked) return@setOnCheckedChangeListener
            // Same flow as the SMS switch, but for phone-call alerts, with isSms false passed to
            // showNotificationTips.
            mViewModel.fallAlertPhoneSwitch.value = isChecked
            spCodeTable.setFallAlertPhoneState(deviceId, isChecked)
            showNotificationTips(false, isChecked)
        }
        mBinding.tvFallPush.setOnClickListener {
            // Requires connected to hold a value. initData sets it from the base class, and
            // onConnectStatusChanged keeps it current.
            FallAlertPushActivity.start(requireContext(), deviceId, mViewModel.connected.value!!)
        }
        mBinding.tvFallAlertAddContact.setOnClickListener {
            // A null list counts as zero contacts. With three contacts already present, a toast is
            // shown and the choose dialog is not opened.
            if ((mViewModel.fallAlertContacts.value?.size ?: 0) >= 3) {
                MyToast.makeText(
                    requireContext(),
                    getString(R.string.module_0077_fall_alert_contacts_max_limit),
                    Toast.LENGTH_SHORT
                )
                return@setOnClickListener
            }
            showChoosePhoneDialog()
        }
        mBinding.rvFallAlertContact.addDivider(com.normevik.modulebase.R.color.publicDividerBg, size = 1)
        // Called for each contact row. The listeners capture the row's position and contact at
        // bind time, so a click acts on the item that was bound to that row.
        mBinding.binder = object : DataBinder {
            override fun bindData(
                adapter: RecyclerView.Adapter<*>,
                binding: ViewDataBinding,
                item: Any,
                position: Int
            ) {
                val itemBinding = binding as Module0077ItemsFallAlertContactsBinding
                val contact = item as FallAlertContacts
                itemBinding.ivFallAlertContactRemove.setOnClickListener {
                    // Removing the row at position 0 is ignored while fallAlertTestCount is above
                    // zero. The !! means the count must already hold a value when this is clicked.
                    if (position == 0 && mViewModel.fallAlertTestCount.value!! > 0) {
                        return@setOnClickListener
                    }
                    showDeleteDialog(contact)
                }
                itemBinding.tvFallAlertContactSend.setOnClickListener {
                    // Any value other than 0 blocks the test, including null. For example, a count
                    // of null or 2 returns without doing anything.
                    if (mViewModel.fallAlertTestCount.value != 0) return@setOnClickListener
                    val smsEnabled = (mViewModel.fallAlertSmsSwitch.value == true)
                    val callEnabled = (mViewModel.fallAlertPhoneSwitch.value == true)
                    // The enabled channels decide the flow. Both enabled asks which test to send,
                    // one enabled sends that test directly (true for SMS, false for a call), and
                    // none enabled shows a toast.
                    when {
                        smsEnabled && callEnabled -> {
                            showCheckTestTypeDialog(contact)
                        }

                        smsEnabled -> {
                            getAddress(true, contact)
                        }

                        callEnabled -> {
                            getAddress(false, contact)
                        }

                        else -> {
                            MyToast.makeText(
                                requireContext(),
                                getString(R.string.module_0077_pls_open_notification_switch),
                                Toast.LENGTH_SHORT
                            )
                        }
                    }
                }
            }
        }
        mBinding.tvFallAlertBottomTips.apply {
            val bottomTipsString = getString(R.string.module_0077_fall_alert_bottom_tips)
            // The helper turns the tips string into a spannable with clickable parts.
            // LinkMovementMethod is what lets the TextView pass taps to those spans, and the
            // transparent highlight hides the colour flash on a tap.
            text = FallAlertKeepAliveHelper.createBottomTipsSpannable(
                this@FallAlertFragment,
                bottomTipsString
            )
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = ContextCompat.getColor(requireContext(), android.R.color.transparent)
        }
    }

    /**
     * Writes the view model, then storage, then the device command. When codeTableDevice is null
     * only local state changes. A later onSetResult for FALL_ALERT replaces both local values with
     * what the device reports.
     */
    private fun setFallAlertSwitch(open: Boolean) {
        mViewModel.fallAlertSwitch.value = open
        spCodeTable.setFallAlertState(deviceId, open)
        codeTableDevice?.setFallAlert(open)
    }

    /**
     * The reused three-button dialog maps its photo callback to picking from the phone's contacts
     * and its camera callback to typing a number by hand. Each button dismisses the dialog first.
     */
    fun showChoosePhoneDialog() {
        if (mChoosePhoneDialog == null) {
            mChoosePhoneDialog = OpenPhotoDialog(
                requireContext(),
                object : OpenPhotoDialog.DialogListener {
                    override fun onCancelListener(view: View) {
                        mChoosePhoneDialog?.dismiss()
                    }

                    override fun onOpenPhotoListener(view: View) {
                        mChoosePhoneDialog?.dismiss()
                        checkContactPermission {
                            // PickContact takes no input, so launch receives null. The result
                            // comes back in pickContactLauncher's callback.
                            pickContactLauncher.launch(null)
                        }
                    }

                    override fun onOpenCameraListener(view: View) {
                        mChoosePhoneDialog?.dismiss()
                        showInputPhoneDialog()
                    }
                }
            )
        }
        mChoosePhoneDialog?.showWithTexts(
            cameraText = getString(R.string.module_0077_input_phone_number),
            photoText = getString(R.string.module_0077_choose_phone_number)
        )
    }

    /**
     * In the test-type dialog, the photo callback sends an SMS test (isSms true) and the camera
     * callback sends a phone test (isSms false), for the contact saved in mTestContact.
     */
    private fun showCheckTestTypeDialog(item: FallAlertContacts) {
        // the dialog is reused, so the contact to test is kept in a field
        mTestContact = item
        if (mChooseTestTypeDialog == null) {
            mChooseTestTypeDialog = OpenPhotoDialog(
                requireContext(),
                object : OpenPhotoDialog.DialogListener {
                    override fun onCancelListener(view: View) {
                        mChooseTestTypeDialog?.dismiss()
                    }

                    override fun onOpenPhotoListener(view: View) {
                        mChooseTestTypeDialog?.dismiss()
                        mTestContact?.let { getAddress(true, it) }
                    }

                    override fun onOpenCameraListener(view: View) {
                        mChooseTestTypeDialog?.dismiss()
                        mTestContact?.let { getAddress(false, it) }
                    }
                }
            )
        }
        mChooseTestTypeDialog?.showWithTexts(
            cameraText = getString(R.string.module_0077_fall_alert_phone_test),
            photoText = getString(R.string.module_0077_fall_alert_sms_test)
        )
    }

    /**
     * A new DialogInputPhone is created on each call. The checks run in order: empty name, name
     * longer than 16 characters, empty phone, phone rejected by isValidPhoneNumber, then
     * addContact returning false. Any failure shows a toast and keeps the dialog open; it is
     * dismissed only after the contact is added. For example, a 17-character name shows the
     * name_too_long message.
     */
    private fun showInputPhoneDialog() {
        val inputPhoneTips = getString(R.string.module_0077_input_phone_number)
        val dialogInputPhone = DialogInputPhone.newInstance()
        val dialogPhone = dialogInputPhone.setTitle(inputPhoneTips, 0)
            .setOk(getString(com.normevik.modulebase.R.string.ok_bt), 0)
            .setCancel(getString(com.normevik.modulebase.R.string.cancel_bt), 0)
            .setOnDialogListener(object : DialogInputPhone.OnDialogListener {
                override fun onCancelClick() {
                }

                override fun onOkClick(name: String, phone: String) {
                    if (name.isEmpty()) {
                        MyToast.makeText(
                            requireContext(), getString(R.string.module_0077_name_is_null), Toast.LENGTH_SHORT
                        )
                        return
                    } else if (name.length > 16) {
                        MyToast.makeText(
                            requireContext(), getString(R.string.module_0077_name_too_long), Toast.LENGTH_SHORT
                        )
                        return
                    } else if (phone.isEmpty()) {
                        MyToast.makeText(
                            requireContext(), getString(R.string.module_0077_phone_is_null), Toast.LENGTH_SHORT
                        )
                        return
                    } else if (!mViewModel.isValidPhoneNumber(phone)) {
                        MyToast.makeText(
                            requireContext(), getString(R.string.module_0077_phone_is_error), Toast.LENGTH_SHORT
                        )
                        return
                    } else if (!mViewModel.addContact(
                            FallAlertContacts(phone = phone.replace(" ", ""), name = name),
                            deviceId
                        )
                    ) {
                        MyToast.makeText(
                            requireContext(), getString(R.string.module_0077_fall_alert_contacts_added), Toast.LENGTH_SHORT
                        )
                        return
                    }
                    dialogInputPhone.dismiss()
                }
            })
        dialogPhone.show(childFragmentManager, "DialogInputPhone")
    }

    /**
     * When the permission is already granted, success runs at once. Otherwise a request is made
     * with the explanatory text, and success is run from requestPermission's callback.
     */
    private fun checkContactPermission(success: () -> Unit) {
        if (CheckPermissionUtils.checkPermissionIsOk(
                requireContext(),
                READ_CONTACTS_PERMISSION
            )
        ) {
            success.invoke()
        } else {
            CheckPermissionUtils(
                this, READ_CONTACTS_PERMISSION,
                getString(R.string.module_0077_contacts_permission_tips)
            ).requestPermission {
                success.invoke()
            }
        }
    }

    /**
     * Everything runs only after the location permission check passes. The loading indicator is
     * shown before startLocation and hidden in both of its callbacks. The first callback receives
     * needGps and shows the location error toast only when it is true. The second callback starts
     * the test.
     */
    private fun getAddress(isSms: Boolean, item: FallAlertContacts) {
        CheckLocationPermissionUtils(activity).checkPermissions {
            showLoading()
            mViewModel.startLocation(
                isSms,
                item.phone,
                { needGps ->
                    hideLoading()
                    if (needGps) {
                        MyToast.makeText(
                            requireContext(),
                            getString(R.string.module_0077_location_error),
                            Toast.LENGTH_SHORT
                        )
                    }
                },
                {
                    hideLoading()
                    (requireActivity() as? FallAlertActivity)?.getService()?.startFallAlertTest()
                    showTestSuccessTips()
                }
            )
        }
    }

    private fun handleContactResult(contactUri: Uri) {
        // Reads only the display name from the picked contact's Uri. The phone numbers live in a
        // separate table and are fetched by getPhoneNumbers.
        val cursor: Cursor? = requireContext().contentResolver.query(
            contactUri,
            arrayOf(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME),
            null,
            null,
            null
        )
        // use closes the cursor even if the block throws. An empty cursor skips the whole block
        // without any message.
        cursor?.use {
            if (it.moveToFirst()) {
                val name = it.getString(0)
                Log.d("Contact", "Name: $name")
                val info =
                    contactUri.lastPathSegment?.let { it1 -> getPhoneNumbers(it1) }
                Log.d("Contact", info.toString())
                if (info == null) {
                    MyToast.makeText(
                        requireContext(),
                        getString(R.string.module_0077_contact_phone_error),
                        Toast.LENGTH_SHORT
                    )
                } else if (!mViewModel.isValidPhoneNumber(info.phone.replace(" ", ""))) {
                    MyToast.makeText(
                        requireContext(),
                        getString(R.string.module_0077_contact_phone_error),
                        Toast.LENGTH_SHORT
                    )
                } else if (!mViewModel.addContact(
                        FallAlertContacts(phone = info.phone.replace(" ", ""), name = name!!),
                        deviceId
                    )
                ) {
                    MyToast.makeText(
                        requireContext(),
                        getString(R.string.module_0077_fall_alert_contacts_added),
                        Toast.LENGTH_SHORT
                    )
                }
            }
        }
    }

    /**
     * Collects every number of the given contact. defaultPhone is the last row flagged IS_PRIMARY,
     * firstPhone is the first row of the descending times_used order, and null is returned when
     * the contact has no numbers. Example: two numbers used 5 and 2 times, with the second marked
     * primary, give firstPhone as the first, defaultPhone as the second, and a list of both.
     */
    private fun getPhoneNumbers(contactId: String): ContactPhoneInfo? {
        val phoneList = mutableListOf<String>()
        var defaultPhone: String? = null
        var firstPhone: String? = null

        requireContext().contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            arrayOf(
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.IS_PRIMARY,
                "times_used"  // 添加使用频率列
            ),
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
            arrayOf(contactId),
            "times_used DESC"  // 按使用频率降序
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                // Each row is read by its position in the projection: 0 is NUMBER and 1 is
                // IS_PRIMARY.
                val phoneNumber = cursor.getString(0)!!
                phoneList.add(phoneNumber)

                // 标记默认号码
                if (cursor.getInt(1) == 1) defaultPhone = phoneNumber

                // 记录第一个号码（最高使用频率）
                if (firstPhone == null) firstPhone = phoneNumber
            }
        }

        return if (phoneList.isEmpty()) null else {
            ContactPhoneInfo(
                defaultPhone,
                firstPhone,
                phoneList
            )
        }
    }

    /**
     * OK sends the off state to the device. Cancel calls setFallAlertSwitch(true), which turns the
     * switch back on and sends the on state again, because the switch had already been toggled
     * off.
     */
    private fun showCloseFallAlertTips() {
        NormalTipsDialog.newInstance()
            .setContent(getString(R.string.module_0077_fall_alert_close_tips), true)
            .setOk(getString(com.normevik.modulebase.R.string.ok_bt), 0)
            .setCancel(getString(com.normevik.modulebase.R.string.cancel_bt), 0)
            .setOnDialogListener(object : NormalTipsDialog.OnDialogListener {
                override fun onOkClick() {
                    setFallAlertSwitch(false)
                }

                override fun onCancelClick() {
                    setFallAlertSwitch(true)
                }
            }).show(childFragmentManager)
    }

    /**
     * Only an OK button is set, and neither callback does anything; the dialog just confirms that
     * the test was sent.
     */
    private fun showTestSuccessTips() {
        NormalTipsDialog.newInstance()
            .setContent(getString(R.string.module_0077_fall_alert_test_success), true)
            .setOk(getString(com.normevik.modulebase.R.string.ok_bt), 0)
            .setOnDialogListener(object : NormalTipsDialog.OnDialogListener {
                override fun onOkClick() {
                }

                override fun onCancelClick() {
                }
            }).show(childFragmentManager)
    }

    /**
     * Prompts only when a channel is being switched on and the contact list is empty or null. For
     * example, turning SMS on with two contacts shows nothing.
     */
    private fun showNotificationTips(isSms: Boolean, open: Boolean) {
        if (!open) return
        if (mViewModel.fallAlertContacts.value?.isNotEmpty() == true) return
        val message: String =
            if (isSms) getString(R.string.module_0077_fall_alert_sms_open_tips)
            else getString(R.string.module_0077_fall_alert_phone_open_tips)
        NormalTipsDialog.newInstance()
            .setContent(message, true)
            .setOk(getString(com.normevik.modulebase.R.string.ok_bt), 0)
            .setCancel(getString(com.normevik.modulebase.R.string.cancel_bt), 0)
            .setOnDialogListener(object : NormalTipsDialog.OnDialogListener {
                override fun onOkClick() {
                    // OK leads straight to the add-contact choice. The switch stays on.
                    showChoosePhoneDialog()
                }

                override fun onCancelClick() {
                    // Cancel switches the same channel back off, in both the view model and
                    // storage, because a channel without contacts has no one to notify.
                    if (isSms) {
                        mViewModel.fallAlertSmsSwitch.value = false
                        spCodeTable.setFallAlertSmsState(deviceId, false)
                    } else {
                        mViewModel.fallAlertPhoneSwitch.value = false
                        spCodeTable.setFallAlertPhoneState(deviceId, false)
                    }
                }
            }).show(childFragmentManager)
    }

    /**
     * Runs right after a deletion and reads the list as it stands then. It shows only when no
     * contacts remain and at least one channel is not false; a null switch value also counts as
     * not false.
     */
    private fun showDeleteAllContactsTips() {
        if (mViewModel.fallAlertContacts.value?.isNotEmpty() == true) return
        if (mViewModel.fallAlertPhoneSwitch.value == false && mViewModel.fallAlertSmsSwitch.value == false) return
        NormalTipsDialog.newInstance()
            .setContent(getString(R.string.module_0077_fall_alert_no_contact), true)
            .setOk(getString(com.normevik.modulebase.R.string.ok_bt), 0)
            .setCancel(getString(com.normevik.modulebase.R.string.cancel_bt), 0)
            .setOnDialogListener(object : NormalTipsDialog.OnDialogListener {
                // OK turns both notification channels off in the view model and in storage. Cancel
                // leaves them on with no contacts.
                override fun onOkClick() {
                    mViewModel.fallAlertPhoneSwitch.value = false
                    mViewModel.fallAlertSmsSwitch.value = false
                    spCodeTable.setFallAlertPhoneState(deviceId, false)
                    spCodeTable.setFallAlertSmsState(deviceId, false)
                }

                override fun onCancelClick() {
                }
            }).show(childFragmentManager)
    }

    private fun showDeleteDialog(item: FallAlertContacts) {
        NormalTipsDialog.newInstance()
            .setContent(getString(R.string.module_0077_fall_alert_contacts_delete), true)
            .setOk(getString(com.normevik.modulebase.R.string.ok_bt), 0)
            .setCancel(getString(com.normevik.modulebase.R.string.cancel_bt), 0)
            .setOnDialogListener(object : NormalTipsDialog.OnDialogListener {
                // Deletion happens only on OK, and the empty-list check follows it in the same
                // click.
                override fun onOkClick() {
                    mViewModel.deleteContact(item)
                    showDeleteAllContactsTips()
                }

                override fun onCancelClick() {
                }
            }).show(childFragmentManager)
    }

    override fun getCodeTableBleCallback(): ElinkCodeTableBleCallback {
        return codeTableBleCallback
    }

    /**
     * super.initData runs first, so connected and deviceId are available. The connection state is
     * copied into the view model before the settings are loaded for this deviceId.
     */
    override fun initData() {
        super.initData()
        mViewModel.connected.value = connected
        mViewModel.initConfigs(requireContext(), deviceId)
        // The observer is tied to the view's lifecycle, so it stops with the view. postValue
        // delivers the count on the main thread whatever thread the event comes from.
        DataEventCenter.observe(viewLifecycleOwner,
            ElinkFallAlertTestDataEvent::class.java,
            object : DataObserver<ElinkFallAlertTestDataEvent> {
                override fun onDataChanged(data: ElinkFallAlertTestDataEvent) {
                    mViewModel.fallAlertTestCount.postValue(data.testCount)
                }
            })
    }

    /**
     * Every callback except onSetResult only passes through to the interface's default
     * implementation. The base class gets this object through getCodeTableBleCallback.
     */
    private val codeTableBleCallback = object : ElinkCodeTableBleCallback {
        override fun onBindSensorList(
            currentBindSensorNum: Int,
            maxBindSensorNum: Int,
            result: List<ElinkSensor>
        ) {
            super.onBindSensorList(currentBindSensorNum, maxBindSensorNum, result)
        }

        override fun onGetSensor(result: ElinkSensor) {
            super.onGetSensor(result)
        }

        override fun onSensorData(
            realTime: Boolean,
            sensorType: ElinkSensorType?,
            sensorUUid: ByteArray,
            sensorValue: Int
        ) {
            super.onSensorData(realTime, sensorType, sensorUUid, sensorValue)
        }

        override fun onSensorScan(scanState: ElinkSensorScanState?, sensorType: Int) {
            super.onSensorScan(scanState, sensorType)
        }

        override fun onRealtimeData(
            batteryState: ElinkBatteryState?,
            batteryLevel: Int,
            isAutoPowerOn: Boolean,
            isAutoReconnect: Boolean,
            isSoundAlertOpen: Boolean
        ) {
            super.onRealtimeData(
                batteryState,
                batteryLevel,
                isAutoPowerOn,
                isAutoReconnect,
                isSoundAlertOpen
            )
        }

        override fun onPowerOnOrOff() {
            super.onPowerOnOrOff()
        }

        override fun onBindDevice(
            timestamp: Long,
            bindSubDeviceState: ElinkBindState?,
            isBind: Boolean
        ) {
            super.onBindDevice(timestamp, bindSubDeviceState, isBind)
        }

        override fun onDeviceTimestamp(time: Long, week: ElinkWeek?, sport: Int) {
            super.onDeviceTimestamp(time, week, sport)
        }

        override fun onUserInfo(
            gender: ElinkGender,
            height: Int,
            weight: Int,
            stepCmLength: Double
        ) {
            super.onUserInfo(gender, height, weight, stepCmLength)
        }

        override fun onUnitType(info: ElinkUnitType) {
            super.onUnitType(info)
        }

        override fun onGpsMode(isOpen: ElinkGpsMode, mode: List<ElinkGpsMode>) {
            super.onGpsMode(isOpen, mode)
        }

        override fun onPositioningType(isSwitch: Boolean, type: ElinkPositioningType) {
            super.onPositioningType(isSwitch, type)
        }

        override fun onUnclaimedRecordOverview(
            totalBarCount: Int,
            currentBarCount: Int,
            result: List<ElinkCodeTableRecordOverview>
        ) {
            super.onUnclaimedRecordOverview(totalBarCount, currentBarCount, result)
        }

        override fun onRecordOverview(
            totalBarCount: Int,
            currentBarCount: Int,
            result: List<ElinkCodeTableRecordOverview>
        ) {
            super.onRecordOverview(totalBarCount, currentBarCount, result)
        }

        override fun onRecordDetail(
            timestamp: Long,
            totalBarCount: Int,
            currentBarCount: Int,
            result: List<ElinkCodeTableRecordDetail>
        ) {
            super.onRecordDetail(timestamp, totalBarCount, currentBarCount, result)
        }

        override fun onWriteRecordDetail(recordTimestamp: Long, id: Int, state: Int) {
            super.onWriteRecordDetail(recordTimestamp, id, state)
        }

        override fun onDeleteRecordByTimestamp(state: ElinkCodeState) {
            super.onDeleteRecordByTimestamp(state)
        }

        override fun onDeleteRecord() {
            super.onDeleteRecord()
        }

        // Only the FALL_ALERT reply is handled, and its result becomes the switch state in both
        // the view model and storage. For example, if the user turns the switch on and the device
        // reports false, the switch goes back off and false is stored. Replies for other commands
        // are ignored.
        override fun onSetResult(cmd: ElinkCodeTableCmdType, result: Boolean) {
            when (cmd) {
                ElinkCodeTableCmdType.FALL_ALERT -> {
                    mViewModel.fallAlertSwitch.value = result
                    spCodeTable.setFallAlertState(deviceId, result)
                }

                else -> {}
            }
        }

        override fun onGpsVersion(
            isNav: Boolean,
            version: String,
            bleInfo: Long,
            fgaInfo: Long,
            cfgInfo: Long
        ) {
            super.onGpsVersion(isNav, version, bleInfo, fgaInfo, cfgInfo)
        }

        override fun onSNNumber(deviceSN: String) {
            super.onSNNumber(deviceSN)
        }

        override fun onGpsGalaxy(result: List<ElinkGpsGalaxy>) {
            super.onGpsGalaxy(result)
        }

        override fun onAutoPageTurning(state: Boolean, type: ElinkAutoPageTurningType) {
            super.onAutoPageTurning(state, type)
        }

        override fun onHadNewRecord(hadNewRecordTimestamp: Long) {
            super.onHadNewRecord(hadNewRecordTimestamp)
        }

        override fun onAutoAltitudeCalibration(isOpen: Boolean, metre: Boolean) {
            super.onAutoAltitudeCalibration(isOpen, metre)
        }

        // Message-switch reports from the device take the default path. The SMS and phone switches
        // on this screen come from spCodeTable and the view model, not from this callback.
        override fun onMessageSwitch(isOpen: Boolean, sms: Boolean, phone: Boolean) {
            super.onMessageSwitch(isOpen, sms, phone)
        }

        override fun onLocationRecord(
            isOpen: Boolean,
            result: List<ElinkLocationRecord>
        ) {
            super.onLocationRecord(isOpen, result)
        }

        override fun onEndTransferFile(
            type: ElinkFileType,
            txResult: ElinkCodeState
        ) {
            super.onEndTransferFile(type, txResult)
        }

        override fun onStartTransferFile(
            type: ElinkFileType,
            size: Long,
            state: ElinkCodeState
        ) {
            super.onStartTransferFile(type, size, state)
        }

        override fun onTransferFileResult(
            index: Int,
            total: Int,
            transferType: ElinkFileType,
            ElinkCodeState: ElinkCodeState
        ) {
            super.onTransferFileResult(index, total, transferType, ElinkCodeState)
        }

        override fun onSetSeaLevelPressure(pressure: Double, timestamp: Long) {
            super.onSetSeaLevelPressure(pressure, timestamp)
        }

        override fun onSetPredictEphemerisKey(
            type: ElinkChipType,
            state: ElinkCodeState
        ) {
            super.onSetPredictEphemerisKey(type, state)
        }

        override fun onSetEphemerisInfo(
            downloadError: Boolean,
            type: ElinkEphemerisType,
            uploadSuccessNum: Long
        ) {
            super.onSetEphemerisInfo(downloadError, type, uploadSuccessNum)
        }

        override fun onDeleteEphemeris(type: ElinkDeleteEphemerisType) {
            super.onDeleteEphemeris(type)
        }

        override fun onLastChargeTime(timestamp: Long, second: Int) {
            super.onLastChargeTime(timestamp, second)
        }

        override fun onSensorSetting(settingState: Boolean, sensorType: ELinkSensorSettingType) {
            super.onSensorSetting(settingState, sensorType)
        }

        override fun onProductionTesting(goDownLandingTest: Boolean, stopTest: Boolean) {
            super.onProductionTesting(goDownLandingTest, stopTest)
        }

        override fun onSupportFunctions(functions: List<ElinkSupportFunction>) {
            super.onSupportFunctions(functions)
        }

        override fun onVolumeControl(sound: Boolean, navigate: Boolean) {
            super.onVolumeControl(sound, navigate)
        }

        override fun onBacklightBrightness(open: Boolean, brightness: Int, time: Int) {
            super.onBacklightBrightness(open, brightness, time)
        }

        override fun onSensorConnectStateChanged(
            connectState: ElinkSensorConnectState?,
            sensorType: ElinkSensorType?,
            sensorUUid: ByteArray,
            batteryValue: Byte
        ) {
            super.onSensorConnectStateChanged(
                connectState,
                sensorType,
                sensorUUid,
                batteryValue
            )
        }

        override fun onAlertSound(open: Boolean, gender: ElinkSoundType?, settings: List<ElinkChords>) {
            super.onAlertSound(open, gender, settings)
        }

        override fun onSpeedAlert(open: Boolean, alertSpeedValue: Int) {
            super.onSpeedAlert(open, alertSpeedValue)
        }

        override fun onHeartRateAlert(open: Boolean, alertHeartRateValue: Int) {
            super.onHeartRateAlert(open, alertHeartRateValue)
        }

        override fun onPressureAndTemperature(pressure: Double, temperature: Double) {
            super.onPressureAndTemperature(pressure, temperature)
        }

        override fun onAutoShutdownTime(open: Boolean, time: Int, batteryLevelList: List<Int>) {
            super.onAutoShutdownTime(open, time, batteryLevelList)
        }

        override fun onAutoStartRide(open: Boolean, rideType: ElinkAutoStartRide) {
            super.onAutoStartRide(open, rideType)
        }

        override fun onRideStatus(status: ElinkRideStatus) {
            super.onRideStatus(status)
        }

        override fun onAutoPauseSpeed(state: Boolean, vel: Int) {
            super.onAutoPauseSpeed(state, vel)
        }

        // Fall-alert type reports also take the default path; onSetResult is the only callback
        // that changes fallAlertSwitch.
        override fun onFallAlertType(
            isOpen: Boolean,
            alertType: ElinkFallAlertType
        ) {
            super.onFallAlertType(isOpen, alertType)
        }

        override fun onLocationState(IsOpen: Boolean) {
            super.onLocationState(IsOpen)
        }

        override fun onFindDevice(isOpen: Boolean, v: Int) {
            super.onFindDevice(isOpen, v)
        }

        override fun onGpsLoadState(mode: String, isSuccess: Boolean) {
            super.onGpsLoadState(mode, isSuccess)
        }

        override fun onAltitudeCalibration(success: Boolean, metre: Int) {
            super.onAltitudeCalibration(success, metre)
        }

        override fun onDeleteCalibratedAltitude(success: Boolean) {
            super.onDeleteCalibratedAltitude(success)
        }

        override fun onAirPressure(result: ElinkAirPressure) {
            super.onAirPressure(result)
        }

        override fun onGpsVersionEngineering(version: String) {
            super.onGpsVersionEngineering(version)
        }

        override fun onNavigationData(navigation: Boolean) {
            super.onNavigationData(navigation)
        }

        override fun onSensorFirmwareInfo(info: ElinkSensorFirmwareInfo) {
            super.onSensorFirmwareInfo(info)
        }
    }

    /**
     * This fragment handles no UI messages.
     */
    override fun uiHandlerMessage(msg: Message) {
    }

    /**
     * Keeps the view model's connected value current. The push-settings screen is started with
     * that value, so it receives the state current at the time of the click.
     */
    override fun onConnectStatusChanged(connected: Boolean) {
        mViewModel.connected.value = connected
    }

    /**
     * OpenPhotoDialog shows album/camera/cancel texts; here its rows are relabelled once shown
     * (its views exist after onCreate): the camera row carries the first choice and the photo row
     * the second, so each label names what its callback does.
     */
    private fun OpenPhotoDialog.showWithTexts(cameraText: String, photoText: String) {
        show()
        findViewById<TextView>(com.normevik.modulebase.R.id.tv_dialog_photo_open_camera)?.text = cameraText
        findViewById<TextView>(com.normevik.modulebase.R.id.tv_dialog_photo_open_photo)?.text = photoText
        findViewById<TextView>(com.normevik.modulebase.R.id.tv_dialog_photo_cancel)?.text =
            getString(com.normevik.modulebase.R.string.cancel_bt)
    }
}
