/*
 * Runs a timed distance-calibration flow against the SkateboardDevice singleton. The button starts
 * it, the device reports distance codes back through onDistanceCalibration, and the screen moves
 * through the Calibration states via refreshStatus. A main-looper handler drives two countdowns: a
 * 60-second overall limit, and a 5-second hold before the user may confirm. Each step is written
 * to the device through sendData with the latest percentage. curStatus is the state that onClick,
 * onDistanceCalibration and onDestroy branch on, and only refreshStatus assigns it. A local
 * connect-status broadcast re-runs initData and locks the button while disconnected.
 */
package com.solretro.deviceshare.ui.setting

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.callatro.businesslib.ScooterSingleHelper
import com.callatro.businesslib.SkateboardDevice
import com.solretro.deviceshare.R
import com.solretro.deviceshare.base.BaseActivity
import com.normevik.modulebase.dialog.MyToast
import com.normevik.modulebase.widget.WaterWaveView

/**
 * Implements OnNotifyOtherSetting so the device can push calibration reports. It registers itself
 * as that listener in initData and clears the listener when the device reports CONFIRM and in onDestroy.
 */
class DistanceCalibrationActivity : BaseActivity(), View.OnClickListener, SkateboardDevice.OnNotifyOtherSetting {

    /**
     * Percentage sent with every sendData call. The initial 50 is replaced in initData by the
     * stored HID sensitivity, and later by each TOO_NEAR or RIGHT_DISTANCE report, which is only
     * accepted in 0..100.
     */
    private var curPercentage = 50

    private lateinit var tvCalibration: TextView

    private lateinit var clTips: ConstraintLayout

    private lateinit var tvTipsMain: TextView

    private lateinit var tvTipsSub: TextView

    private lateinit var imgPhone: ImageView

    private lateinit var imgCar: ImageView

    private lateinit var viewSuccess: TextView

    private lateinit var waterWaveView: WaterWaveView

    /**
     * @see [Calibration.PREPARE]
     */
    private var curStatus = Calibration.PREPARE

    /**
     *倒计时时间,60秒
     */
    private var countdownTime = 60

    /**
     * 二次确认时间，5秒
     */
    private var confirmTime = 5

    /**
     * 倒计时 1002
     */
    val MSG_COUNTDOWN = 1002

    /**
     * 二次确认 1003
     */
    val MSG_CONFIRM = 1003

    private var msgTime = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        window.setBackgroundDrawableResource(com.normevik.modulebase.R.color.public_white)
        super.onCreate(savedInstanceState)
        // Registers the connect-status receiver once per instance, and onDestroy unregisters the
        // same receiver object.
        registerConnectBroadcast()
    }

    override fun getLayoutId() = R.layout.setting_activity_distance_calibration
    override fun getTitleText() = getString(R.string.setting_distance_calibration)
    override fun isLight() = false

    override fun initView() {
        super.initView()
        tvCalibration = findViewById(R.id.tv_calibration)
        clTips = findViewById(R.id.cl_tips)
        tvTipsMain = findViewById(R.id.tv_calibration_tips_main)
        tvTipsSub = findViewById(R.id.tv_calibration_tips_sub)
        imgPhone = findViewById(R.id.img_phone)
        imgCar = findViewById(R.id.img_car)
        viewSuccess = findViewById(R.id.view_success)
        waterWaveView = findViewById(R.id.water_wave_view)

        tvCalibration.setOnClickListener(this)
    }

    /**
     * Resets the screen to PREPARE, then reloads the threshold and asks the device for its current
     * calibration. It also runs on every connect-status broadcast, so a reconnect restarts the
     * flow from PREPARE. Without a device instance no listener is set, and sendData later returns
     * false, so nothing advances.
     */
    override fun initData() {
        refreshStatus(Calibration.PREPARE)
        // 获取当前阈值
        curPercentage = ScooterSingleHelper.getInstance().getHIDSensitivity()
        if (SkateboardDevice.getInstance() != null) {
            SkateboardDevice.getInstance().setOnNotifyOtherSetting(this)
            // 查询距离校准
            SkateboardDevice.getInstance().queryDistanceCalibration()
        }
    }

    /**
     * Called from the button in CONFIRM. It tells the device the current percentage is the right
     * distance, and only if that was sent does it move to SUCCESS and drop both timers, so the
     * countdown cannot later time out. Half a second later it asks the device for its HID status
     * again.
     */
    private fun finishCalibration() {
        if (sendData(Calibration.RIGHT_DISTANCE, curPercentage)) {
            refreshStatus(Calibration.SUCCESS)
            handler.removeMessages(MSG_COUNTDOWN)
            handler.removeMessages(MSG_CONFIRM)
            handler.postDelayed({
                // 延迟后重新获取HID状态
                SkateboardDevice.getInstance().getHIDStatus()
            }, 500)
        }
    }

    /**
     * Reached when the 60-second countdown hits zero. The screen goes to ERROR, the device is told
     * TOO_FAR with the last known percentage, and the button then offers a retry through
     * startCalibration.
     */
    private fun showTimeOut() {
        refreshStatus(Calibration.ERROR)
        sendData(Calibration.TOO_FAR, curPercentage)
    }

    /**
     * Tells the device to begin with PREPARE, then resets the countdown to 60 and schedules the
     * first tick one second later. The ERROR retry also goes through here, so the count always
     * restarts from 60.
     */
    private fun startCalibration() {
        if (sendData(Calibration.PREPARE, curPercentage)) {
            countdownTime = 60
            refreshStatus(Calibration.START)
            handler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000)
        }
    }

    /**
     * Configures and starts the ripple shown from START on, while the other states only recolour
     * it or stop and hide it.
     */
    private fun initWaveView(color: Int) {
        waterWaveView.visibility = View.VISIBLE
        waterWaveView.setStyle(Paint.Style.FILL_AND_STROKE)
        // 设置波纹扩散的时间
        waterWaveView.setDuration(2400)
        // 设置一次扩散的时间
        waterWaveView.setSpeed(800)
        // 设置波纹扩散最大半径
        waterWaveView.setMaxRadius(33f)
        // 设置波纹的颜色
        waterWaveView.setColor(color)

        // 开始动画
        waterWaveView.start()
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.tv_calibration) {
            // Button actions follow curStatus. START and RIGHT_DISTANCE have no branch, and
            // refreshStatus disables the button in those states.
            when (curStatus) {
                Calibration.PREPARE,
                Calibration.ERROR -> startCalibration()

                Calibration.CONFIRM -> finishCalibration()

                Calibration.SUCCESS -> finish()
            }
        }
    }

    /**
     * Device callback carrying a Calibration code and a percentage, and calls arriving while the
     * activity is finishing are dropped.
     */
    override fun onDistanceCalibration(status: Int, distancePercentage: Int) {
        if (isDestroyed || isFinishing) {
            return
        }
        // Once the screen shows ERROR or SUCCESS, only a CONFIRM report gets through. For example,
        // a START report arriving after a timeout leaves the retry screen as it is.
        if ((Calibration.ERROR != curStatus && Calibration.SUCCESS != curStatus) || status == Calibration.CONFIRM) {
            // A START report while already in START changes nothing. Otherwise it returns the
            // screen to START and cancels a pending confirm hold, resetting it to 5 seconds.
            if (status == Calibration.START && distancePercentage in 0..100) {
                // 开始校准
                if (curStatus != status) {
                    refreshStatus(Calibration.START)
                    handler.removeMessages(MSG_CONFIRM)
                    confirmTime = 5
                }
            } else if (status == Calibration.TOO_NEAR && distancePercentage in 0..100) {
                // 距离过近 更新阈值
                curPercentage = distancePercentage
                // A too-near report takes its percentage as the new threshold and begins the
                // 5-second hold unless one is already running, while the 60-second countdown
                // keeps running.
                refreshStatus(Calibration.RIGHT_DISTANCE)
                if (!handler.hasMessages(MSG_CONFIRM)) {
                    handler.sendEmptyMessageDelayed(MSG_CONFIRM, 1000)
                }
            } else if (status == Calibration.RIGHT_DISTANCE && distancePercentage in 0..100) {
                // 距离正确 更新阈值并停止计时
                curPercentage = distancePercentage
                // Clears every pending message and post on the handler, which stops both
                // countdowns while curStatus stays unchanged.
                handler.removeCallbacksAndMessages(null)
            } else if (status == Calibration.TOO_FAR) {
                // 距离过远
                refreshStatus(Calibration.ERROR)
            } else if (status == Calibration.CONFIRM) {
                // 直接退出
                SkateboardDevice.getInstance().setOnNotifyOtherSetting(null)
                // Detaches the listener before finishing so no further reports reach this
                // instance. onDestroy then sends CONFIRM to the device if the screen had left
                // PREPARE.
                finish()
            }
        }
    }

    /**
     * Runs on the main looper so its view updates happen on the UI thread. Each message
     * reschedules itself every second until its counter reaches zero.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (MSG_COUNTDOWN == msg.what) {
                // 倒计时
                countdownTime--
                tvTipsMain.text = getString(R.string.setting_calibrating)+"($countdownTime)"
                // With countdownTime set to 60, the first tick shows 59 and the sixtieth shows 0
                // and times out, about 60 seconds after the start.
                if (countdownTime == 0) {
                    // 校准超时
                    removeMessages(MSG_COUNTDOWN)
                    removeMessages(MSG_CONFIRM)
                    showTimeOut()
                } else {
                    sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000)
                }
            } else if (MSG_CONFIRM == msg.what) {
                // 二次确认
                confirmTime--
                tvCalibration.text =
                    getString(R.string.setting_confirm_used_this_distance) + "($confirmTime)"
                // Starting from 5, the hold ticks 4, 3, 2, 1, 0. At 0 the button becomes the
                // enabled confirm button, and the counter is reset to 5 for the next hold.
                if (confirmTime == 0) {
                    // 刷新按钮为二次确认状态
                    refreshStatus(Calibration.CONFIRM)
                    confirmTime = 5
                } else {
                    sendEmptyMessageDelayed(MSG_CONFIRM, 1000)
                }
            }
        }
    }

    /**
     * Returns true only when a device instance exists, which callers use as the condition for
     * changing state. It does not report whether the device accepted the value.
     */
    private fun sendData(status: Int, distancePercentage: Int): Boolean {
        if (SkateboardDevice.getInstance() != null) {
            SkateboardDevice.getInstance().setDistanceCalibrationConfig(status, distancePercentage)
            return true
        }
        return false
    }

    /**
     * Applies the views for one Calibration state and records it in curStatus last, so the next
     * click or device report branches on the state just shown. The button is disabled in START and
     * RIGHT_DISTANCE so the user cannot confirm before the hold ends.
     */
    private fun refreshStatus(status: Int) {
        if (Calibration.PREPARE == status) {
            // 准备状态
            clTips.visibility = View.VISIBLE
            tvCalibration.text = getString(R.string.setting_start_calibration)
            tvTipsMain.text = getString(R.string.setting_please_stay_in_right_distance)
            tvTipsSub.text = ""
            imgPhone.setImageResource(R.drawable.morego_range_calibration_car_ic2)
            tvCalibration.isEnabled = true
            waterWaveView.visibility = View.GONE
        } else if (Calibration.START == status) {
            // 开始校准
            clTips.visibility = View.VISIBLE
            tvCalibration.text = getString(R.string.setting_confirm_used_this_distance)
            tvTipsMain.text = getString(R.string.setting_calibrating) + "($countdownTime)"
            tvTipsSub.text = getString(R.string.setting_please_stay_in_right_distance)
            imgPhone.setImageResource(R.drawable.morego_range_calibration_car_ic2)
            tvCalibration.isEnabled = false
            initWaveView(ContextCompat.getColor(this, com.normevik.modulebase.R.color.color_a2cbfc))
        } else if (Calibration.RIGHT_DISTANCE == status) {
            // 距离正确，准备进入二次确认过程
            clTips.visibility = View.VISIBLE
            // Shows the hold count next to the label, and the handler rewrites this text on each
            // confirm tick.
            tvCalibration.text = getString(R.string.setting_confirm_used_this_distance) + "($confirmTime)"
            tvTipsMain.text = getString(R.string.setting_calibrating) + "($countdownTime)"
            tvTipsSub.text = getString(R.string.setting_please_stay_in_right_distance)
            imgPhone.setImageResource(R.drawable.morego_range_calibration_car_ic2)
            tvCalibration.isEnabled = false
            // The ripple is only recoloured here and not started, since starting happens on
            // entering START.
            waterWaveView.setColor(ContextCompat.getColor(this, com.normevik.modulebase.R.color.color_a2cbfc))
        } else if (Calibration.CONFIRM == status) {
            // 二次确认
            clTips.visibility = View.VISIBLE
            tvCalibration.text = getString(R.string.setting_confirm_used_this_distance)
            tvTipsMain.text = getString(R.string.setting_calibrating) + "($countdownTime)"
            tvTipsSub.text = getString(R.string.setting_please_stay_in_right_distance)
            imgPhone.setImageResource(R.drawable.morego_range_calibration_car_ic2)
            tvCalibration.isEnabled = true
            waterWaveView.setColor(ContextCompat.getColor(this, com.normevik.modulebase.R.color.color_a2cbfc))
        } else if (Calibration.SUCCESS == status) {
            // 校准成功
            clTips.visibility = View.GONE
            tvCalibration.text = getString(R.string.setting_done)
            tvCalibration.isEnabled = true
            waterWaveView.stop()
            waterWaveView.visibility = View.GONE
        } else if (Calibration.ERROR == status) {
            // 错误，准备重新校准
            clTips.visibility = View.VISIBLE
            tvCalibration.text = getString(R.string.setting_retry_calibration)
            tvTipsMain.text = getString(R.string.setting_time_out_tips)
            tvTipsSub.text = getString(R.string.setting_calibration_time_out_tips)
            imgPhone.setImageResource(R.drawable.morego_range_calibration_car_ic3)
            tvCalibration.isEnabled = true
            waterWaveView.stop()
            waterWaveView.visibility = View.GONE
        }
        // The success view replaces both device images, and every other state brings them back.
        if (Calibration.SUCCESS == status) {
            viewSuccess.visibility = View.VISIBLE
            imgCar.visibility = View.GONE
            imgPhone.visibility = View.GONE
        } else {
            viewSuccess.visibility = View.GONE
            imgCar.visibility = View.VISIBLE
            imgPhone.visibility = View.VISIBLE
        }

        val color: Int = if (Calibration.ERROR == status) {
            // 错误状态下字体显示红色
            ContextCompat.getColor(this, com.normevik.modulebase.R.color.publicWarningRed)
        } else {
            ContextCompat.getColor(this, com.normevik.modulebase.R.color.blackTextColor)
        }
        tvTipsMain.setTextColor(color)
        curStatus = status
    }

    /**
     * 校准状态
     */
    object Calibration {
        /**
         * Codes shared with the device: the same values are sent by sendData and received in
         * onDistanceCalibration. SUCCESS and ERROR are only ever screen states in this class and
         * are never sent.
         */
        const val PREPARE = 1

        const val START = 2

        const val TOO_NEAR = 3

        const val TOO_FAR = 4

        const val RIGHT_DISTANCE = 5

        const val CONFIRM = 6

        const val SUCCESS = 7

        const val ERROR = 8
    }

    override fun onDestroy() {
        super.onDestroy()
        // Leaving after calibration has begun sends CONFIRM with the current percentage to the
        // device, while a screen still in PREPARE sends nothing.
        if (Calibration.PREPARE != curStatus) {
            sendData(Calibration.CONFIRM, curPercentage)
        }
        // Dropping all handler work stops ticks that would otherwise update views of a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null)
        waterWaveView.stop()
        SkateboardDevice.getInstance()?.setOnNotifyOtherSetting(null)

        //取消广播注册
        val localBroadcastManager = LocalBroadcastManager.getInstance(this)
        localBroadcastManager.unregisterReceiver(broadcastReceiver)
    }

    private fun registerConnectBroadcast() {
        val intentFilter = IntentFilter()
        // The same string serves as the action and as the boolean extra key read in onReceive.
        intentFilter.addAction("zalvotia.net.modulescooter.connect_status")
        val localBroadcastManager = LocalBroadcastManager.getInstance(this)
        localBroadcastManager.registerReceiver(broadcastReceiver, intentFilter)
    }

    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing extra counts as disconnected.
            val status = intent.getBooleanExtra("zalvotia.net.modulescooter.connect_status", false)
            isConnectView(status)
        }
    }

    // 更新蓝牙连接状态的布局
    private fun isConnectView(status: Boolean) {
        // Re-running initData resets the screen to PREPARE and queries the device again, whether
        // the broadcast reports a connect or a disconnect.
        initData()
        if (!status) {
            MyToast.makeText(
                this,
                com.callatro.businesslib.R.string.electric_scooter_ota_device_disconnect,
                Toast.LENGTH_SHORT
            )
            // On disconnect both timers are cancelled so no timeout fires. The button, which
            // initData had just enabled, stays disabled until a connected broadcast arrives.
            handler.removeMessages(MSG_COUNTDOWN)
            handler.removeMessages(MSG_CONFIRM)
            // 不可校准
            tvCalibration.isEnabled = false
        } else {
            // 可校准
            handler.removeMessages(MSG_COUNTDOWN)
            handler.removeMessages(MSG_CONFIRM)
            confirmTime = 5
            tvCalibration.isEnabled = true
        }
    }
}
