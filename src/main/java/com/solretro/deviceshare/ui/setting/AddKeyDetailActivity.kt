/*
 * Runs the screen that adds a key to the device: it reads the chosen key type from the intent,
 * puts the device into add-key mode and shows a 30-second search countdown driven by a main-looper
 * handler. initView must run before initData, because initData uses the views and the handler that
 * initView creates. The countdown state lives in countdownNum and is shared by the handler, the
 * retry path and the pairing callback. Pairing results from SkateboardDevice end the screen in one
 * of three ways: on success it opens the name editor, on a limit status it shows a dialog, and on
 * timeout it shows a retry prompt.
 */
package com.solretro.deviceshare.ui.setting

import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.callatro.businesslib.KeyBean
import com.callatro.businesslib.SkateboardDevice
import com.solretro.deviceshare.base.BaseActivity
import com.solretro.deviceshare.util.getKeyDefaultName
import com.solretro.view.NormalTipsDialog
import com.normevik.modulebase.R
import com.normevik.modulebase.utils.L
import java.lang.ref.WeakReference

// Key types: 1 = 433 key, 2 = BLE key, 3 = NFC key
class AddKeyDetailActivity : BaseActivity(), View.OnClickListener, SkateboardDevice.OnNotifyOtherSetting {

    /**
     * Holds the key type: 1 is 433, 2 is BLE, 3 is NFC. It chooses the title, the tips and image,
     * and the mode that is started and quit. It stays 2 when the intent has no extra.
     */
    private var keyType:Int = 2
    private lateinit var tvTips:TextView
    private lateinit var imgKeyNFC:ImageView
    private lateinit var imgKeyOther:ImageView
    private lateinit var imgSearch:ImageView
    private lateinit var tvCountdown:TextView
    private lateinit var tvErrorTips:TextView
    private lateinit var tvRetry:TextView
    /**
     * Holds the seconds left in the search. It is reset to 30 on timeout and on status 6, so a
     * retry always starts from a full countdown.
     */
    private var countdownNum = 30
    companion object{
        const val MSG_COUNTDOWN = 101
        const val TAG: String = "AddKeyDetailActivity"
    }
    private lateinit var animationSearch: AnimationDrawable
    private lateinit var myHandler: MyHandler
    private var tipsDialog: NormalTipsDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        window.setBackgroundDrawableResource(R.color.public_white)
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutId(): Int {
        return com.solretro.deviceshare.R.layout.setting_activity_add_key_detail
    }

    /**
     * Any value other than 1 or 3 falls back to the BLE title.
     */
    override fun getTitleText(): String {
        return when(keyType){
            1 -> getString(com.solretro.deviceshare.R.string.setting_add_433_key)
            3 -> getString(com.solretro.deviceshare.R.string.setting_add_nfc_key)
            else -> getString(com.solretro.deviceshare.R.string.setting_add_ble_key)
        }
    }

    override fun initView() {
        // This is assigned before super.initView(), so keyType already holds the intent's value
        // while the base initialisation runs.
        keyType = intent.getIntExtra("TYPE_KEY_SELECT", 2)
        super.initView()
        tvTips = findViewById(com.solretro.deviceshare.R.id.tv_tips)
        imgKeyNFC = findViewById(com.solretro.deviceshare.R.id.img_key_nfc)
        imgKeyOther = findViewById(com.solretro.deviceshare.R.id.img_key_other)
        imgSearch = findViewById(com.solretro.deviceshare.R.id.img_search)
        tvCountdown = findViewById(com.solretro.deviceshare.R.id.tv_countdown)
        tvErrorTips = findViewById(com.solretro.deviceshare.R.id.tv_error_tips)
        tvRetry = findViewById(com.solretro.deviceshare.R.id.tv_retry)
        tvRetry.setOnClickListener(this)
        // The handler has to exist here, because initData posts the first countdown tick to it.
        myHandler = MyHandler(this)
    }

    override fun initData() {
        imgSearch.setImageResource(com.solretro.deviceshare.R.drawable.animation_search_key)
        // The cast needs the resource set on the line above to be an AnimationDrawable.
        // refreshViewByType starts this animation, so the assignment must come first.
        animationSearch = imgSearch.drawable as AnimationDrawable
        refreshViewByType()
        // The first tick fires after one second, and each tick reschedules the next one until the
        // count reaches zero.
        myHandler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000)
        // With no device instance the countdown still runs, but no listener is registered and
        // add-key mode is never started.
        if (SkateboardDevice.getInstance() != null) {
            SkateboardDevice.getInstance().setOnNotifyOtherSetting(this)
            SkateboardDevice.getInstance().startAddKey(keyType)
        }
    }

    /**
     * Only types 1, 2 and 3 change the tips and images; any other value keeps the layout's
     * defaults. Every call also clears the timeout UI and restarts the search animation.
     */
    private fun refreshViewByType() {
        when (keyType) {
            2 -> {
                tvTips.text = getString(com.solretro.deviceshare.R.string.setting_add_ble_or_433_key_tips)
                imgKeyOther.visibility = View.VISIBLE
                imgKeyNFC.visibility = View.GONE
                imgKeyOther.setImageResource(com.solretro.deviceshare.R.drawable.morego_add_key_nfc_ic8)
            }
            1 -> {
                tvTips.text = getString(com.solretro.deviceshare.R.string.setting_add_ble_or_433_key_tips)
                imgKeyOther.visibility = View.VISIBLE
                imgKeyNFC.visibility = View.GONE
                imgKeyOther.setImageResource(com.solretro.deviceshare.R.drawable.morego_add_key_nfc_ic7)
            }
            3 -> {
                tvTips.text = getString(com.solretro.deviceshare.R.string.setting_add_nfc_key_tips)
                imgKeyOther.visibility = View.GONE
                imgKeyNFC.visibility = View.VISIBLE
            }
        }
        tvRetry.visibility = View.GONE
        tvErrorTips.visibility = View.GONE
        tvCountdown.visibility = View.VISIBLE
        animationSearch.start()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            com.solretro.deviceshare.R.id.tv_retry -> searchAgain()
        }
    }
    /**
     * After a timeout countdownNum is already 30, so "30S" is shown. initData then re-registers
     * the listener that was removed at timeout and starts add-key mode again.
     */
    private fun searchAgain() {
        tvCountdown.text = "${countdownNum}S"
        initData()
    }

    /**
     * The activity finishes after starting the editor, so going back does not return to this
     * search screen.
     */
    private fun toEditName(keyBean: KeyBean) {
        val intent = Intent(this, EditKeyNameActivity::class.java)
        intent.putExtra("device_id", deviceId_2)
        intent.putExtra("KEY_INFO", keyBean)
        startActivity(intent)
        finish()
    }

    /**
     * Each MSG_COUNTDOWN tick decrements countdownNum and shows it. For example, starting from 30,
     * the 30th tick shows "0S" and switches to the timeout state.
     */
    inner class MyHandler(activity: AddKeyDetailActivity) : Handler(Looper.getMainLooper()) {

        private val mWeakReference = WeakReference(activity)
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_COUNTDOWN -> {
                    // The decrement happens on the outer instance before the weak reference is
                    // checked.
                    countdownNum--
                    val addKeyActivity = mWeakReference.get()
                    if (addKeyActivity != null) {
                        addKeyActivity.tvCountdown.text = "${addKeyActivity.countdownNum}S"
                        if (addKeyActivity.countdownNum == 0) {
                            addKeyActivity.countdownNum = 30
                            addKeyActivity.tvRetry.visibility = View.VISIBLE
                            addKeyActivity.tvTips.text = addKeyActivity.getString(com.solretro.deviceshare.R.string.setting_time_out_tips)
                            addKeyActivity.tvErrorTips.visibility = View.VISIBLE
                            addKeyActivity.tvCountdown.visibility = View.GONE
                            addKeyActivity.animationSearch.stop()
                            // This drops any pending tick, so the count cannot go below zero after
                            // the timeout.
                            removeMessages(MSG_COUNTDOWN)
                            addKeyActivity.quitAddKeyMode()
                            // The device listener is unregistered at timeout, so later pairing
                            // notifications no longer reach this screen until a retry.
                            addKeyActivity.removeCallback()
                        } else {
                            sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000)
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        animationSearch.stop()
        // Removing every pending tick keeps the handler from touching views after the activity is
        // destroyed.
        myHandler.removeCallbacksAndMessages(null)
        // Add-key mode is quit here even if the timeout already quit it.
        quitAddKeyMode()
    }

    override fun onPause() {
        super.onPause()
        // A finishing screen drops its device listener here, before the screen it returns to or
        // opens registers its own.
        if (isFinishing) {
            removeCallback()
        }
    }

    private fun quitAddKeyMode() {
        if (SkateboardDevice.getInstance() != null) {
            SkateboardDevice.getInstance().quitKeyMode(keyType)
        }
    }

    override fun isLight(): Boolean {
        return false
    }

    private fun removeCallback() {
        if (SkateboardDevice.getInstance() != null) {
            SkateboardDevice.getInstance().setOnNotifyOtherSetting(null)
        }
    }

    /**
     * Status 5 closes the screen, and status 6 shows the limit dialog. Any other status is only
     * logged.
     */
    override fun onKeyPair(status: Int, type: Int) {
        L.i(TAG, "onKeyPair, status : $status , type : $type")
        if (isDestroyed || isFinishing) return
        if (status == 5) {
            finish()
        }
        if (status == 6) {
            // The dialog is built once and reused if status 6 arrives again. Its text names the
            // current key type.
            if (tipsDialog == null) {
                tipsDialog = NormalTipsDialog.newInstance()
                    .setContent(getString(com.solretro.deviceshare.R.string.setting_add_key_limit_tips,getKeyTypeName(keyType)), true)
                    .setOk(getString(R.string.got_bt), 0)
                    .setOnDialogListener(object : NormalTipsDialog.OnDialogListener {
                        override fun onOkClick() {
                            finish()
                        }

                        override fun onCancelClick() {

                        }
                    })
            }
            tipsDialog?.show(supportFragmentManager)
            // The countdown is stopped and reset, so the timeout UI will not appear behind the
            // dialog.
            myHandler.removeMessages(MSG_COUNTDOWN)
            countdownNum = 30
        }
    }

    /**
     * The keyType parameter shadows the field, so the default name and the KeyBean use the type
     * the device reports. The name is sent to the device before the editor opens; nothing happens
     * if there is no device instance.
     */
    override fun onKeyAddSuccess(keyType: Int, keyId: String) {
        if (isDestroyed || isFinishing) return
        SkateboardDevice.getInstance()?.let { device ->
            val keyDefaultName = getKeyDefaultName(this, keyType)
            val keyBean = KeyBean(keyDefaultName, keyId, keyType)
            device.editKeyName(keyBean)
            toEditName(keyBean)
        }
    }

    /**
     * Unknown types give an empty string, which leaves the name out of the limit message.
     */
    private fun getKeyTypeName(keyType: Int): String{
        return when(keyType){
            2 -> getString(com.solretro.deviceshare.R.string.key_name_ble)
            1 -> getString(com.solretro.deviceshare.R.string.key_name_433)
            3 -> getString(com.solretro.deviceshare.R.string.key_name_nfc)
            else -> ""
        }
    }
}
