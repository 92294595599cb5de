/*
 * Runs a power on/off stress test against a connected code-table device and logs each step as a
 * PressureTestData entry in PressureTestViewModel. startTest sets the service's pressure-test
 * flag, stamps the start time and calls doTest, which sends one powerOnOrOff command. With a
 * positive duration, MSG_PRESSURE_TEST re-enters doTest every duration seconds; with a duration of
 * 0, each device reply in codeTableBleCallback sends the next command. Connection changes pause or
 * resume that loop, stopTest or onDestroy ends it, and the logged list can be exported to a chosen
 * CSV document and then shared.
 */
package com.solretro.module0077codetable.ui.pressureTest

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Message
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.callatro.businesslib.codeTable.ble.ElinkCodeTableBleCallback
import com.callatro.businesslib.codeTable.service.ElinkCodeTableService
import com.callatro.navigation.lib.base.addDivider
import com.callatro.navigation.lib.base.dip
import com.solretro.module0077codetable.R
import com.solretro.module0077codetable.databinding.Module0077FragmentPressureTestBinding
import com.solretro.module0077codetable.ui.base.BaseCodeTableBindingFragment
import com.normevik.bluetoothlib.utils.BleLog
import com.normevik.modulebase.dialog.MyToast
import com.normevik.modulebase.utils.TimeUtils

class PressureTestFragment: BaseCodeTableBindingFragment<Module0077FragmentPressureTestBinding,PressureTestViewModel>() {

    /**
     * Counts device replies since the current test started; it is reset when a test starts and
     * again after the end record is written.
     */
    private var testCount = 0

    companion object {
        private const val MSG_PRESSURE_TEST = 1
    }

    // 创建文件选择器启动器
    private val createFileLauncher = registerForActivityResult(
        ActivityResultContracts.CreateDocument("text/csv")
    ) { uri ->
        uri?.let {
            // A cancelled picker gives a null uri, so nothing is exported; a chosen uri is written
            // first and then shared.
            exportCsv(it)
        }
    }

    /**
     * Each reply counts as one completed cycle and is logged with the current duration and
     * connection state.
     */
    private val codeTableBleCallback = object : ElinkCodeTableBleCallback {
        override fun onPowerOnOrOff() {
            testCount++
            BleLog.d(getTAG(), "onPowerOnOrOff: testCount=$testCount, duration=${getDurationInSeconds()}s")
            // 记录收到回复的数据
            mViewModel.addPressureTestData(PressureTestData(
                duration = getDurationInSeconds(),
                timestamp = System.currentTimeMillis(),
                startTime = mViewModel.startTime.value ?: 0L,
                endTime = null,
                count = testCount,
                message = "设备回复开/关机指令结果",
                connected = mViewModel.connected.value == true
            ))
            // Only in reply-driven mode (duration 0) does a reply trigger the next command, since
            // with a positive duration the handler timer already sends it. The command is skipped
            // once the test is stopped or the link is down.
            if (getDurationInSeconds() == 0L) {
                BleLog.d(getTAG(), "Duration is 0, sending command immediately")
                if (mViewModel.isTesting.value == true && connected){
                    codeTableDevice?.powerOnOrOff()
                }
            }
        }
    }

    override fun onConnectStatusChanged(connected: Boolean) {
        mViewModel.connected.value = connected
        BleLog.d(getTAG(), "onConnectStatusChanged: connected=$connected")
        // On reconnect during a test, doTest sends at once and restarts the timer, because the
        // pending tick was removed on disconnect.
        if (connected) {
            if (mViewModel.isTesting.value == true) {
                doTest()
                // 记录重连事件
                mViewModel.addPressureTestData(PressureTestData(
                    duration = getDurationInSeconds(),
                    timestamp = System.currentTimeMillis(),
                    startTime = mViewModel.startTime.value ?: 0L,
                    endTime = null,
                    count = testCount,
                    message = "重新连上设备，继续测试",
                    connected = connected
                ))
            }
        } else {
            if (mViewModel.isTesting.value == true) {
                // 记录断开事件
                mViewModel.addPressureTestData(PressureTestData(
                    duration = getDurationInSeconds(),
                    timestamp = System.currentTimeMillis(),
                    startTime = mViewModel.startTime.value ?: 0L,
                    endTime = null,
                    count = testCount,
                    message = "与设备断开连接",
                    connected = connected
                ))
            }
            // Dropping the pending tick ends the timer chain, so no commands fire while the link
            // is down; this runs even when no test is active.
            mHandler.removeMessages(MSG_PRESSURE_TEST)
        }
    }

    override fun getCodeTableBleCallback(): ElinkCodeTableBleCallback? {
        return codeTableBleCallback
    }

    override fun getTAG(): String = "PressureTestFragment"

    /**
     * Each MSG_PRESSURE_TEST calls doTest, which posts the next one, so a single message keeps the
     * chain going until it is removed.
     */
    override fun uiHandlerMessage(msg: Message?) {
        msg?.let {
            when (it.what) {
                MSG_PRESSURE_TEST -> {
                    doTest()
                }
                else -> {}
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.module_0077_fragment_pressure_test

    override fun getViewModel(): PressureTestViewModel = ViewModelProvider(this)[PressureTestViewModel::class.java]

    override fun initViews(savedInstanceState: Bundle?) {
        // 设置标题栏
        val toolbar = mBinding.tbPressureTest.tbBase
        toolbar.setNavigationOnClickListener {
            requireActivity().finish()
        }

        // 加载菜单
        toolbar.inflateMenu(R.menu.module_0077_menu_pressure_test)
        // Returns true for every item, so all menu clicks count as handled.
        toolbar.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.menu_share -> {
                    // 检查是否有数据可导出
                    mViewModel.getPressureTestDataList { dataList ->
                        if (dataList.isNotEmpty()) {
                            // 打开系统文件选择器
                            val fileName = "pressure_test_export_${TimeUtils.getTimeSecondAll(System.currentTimeMillis())}.csv"
                            // The name is only a suggestion for the system document picker; the
                            // chosen uri arrives in createFileLauncher.
                            createFileLauncher.launch(fileName)
                        } else {
                            MyToast.makeText(requireContext(), "暂无测试数据", 0)
                        }
                    }
                }
            }
            true
        }

        mBinding.btnPressureTest.setOnClickListener {
            if (mViewModel.isTesting.value == true) {
                // 停止测试
                stopTest()
            } else {
                // 开始测试
                startTest()
            }
        }
        // 添加分割线
        mBinding.rvPressureTest.addDivider(size = requireContext().dip(1))
    }

    /**
     * The returned LiveData is observed with the fragment as owner; true shares the same uri,
     * false shows a failure toast.
     */
    private fun exportCsv(uri: Uri) {
        val success = mViewModel.exportPressureDataStream(requireContext(), uri)
        success.observe(this) {
            if (it){
                shareFile(uri)
            }else{
                MyToast.makeText(requireContext(), "导出失败", 0)
            }
        }
    }

    private  fun shareFile(uri: Uri){
        // 创建分享意图
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/csv"
            putExtra(Intent.EXTRA_STREAM, uri)
            // The read grant lets the receiving app open the content uri.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        startActivity(Intent.createChooser(shareIntent, "分享 CSV 文件"))
    }

    override fun initData() {
        super.initData()
        // Seeds the connection state before initConfig, so records written before the first status
        // change carry the right value.
        mViewModel.connected.value = connected
        mViewModel.initConfig(requireContext(),deviceId)
    }

    /**
     * Falls back to 10 seconds when the value is null, empty or not a number: null becomes "10"
     * and then 10, "" gives 10, "abc" gives 10, and "30" gives 30.
     */
    private fun getDurationInSeconds(): Long {
        return try {
            val durationStr = mViewModel.pressureDuration.value ?: "10"
            if (durationStr.isEmpty()) 10L else durationStr.toLong()
        } catch (e: NumberFormatException) {
            BleLog.e(getTAG(), "getDurationInSeconds error: ${e.message}")
            10L
        }
    }

    /**
     * For example, 30 seconds gives a handler delay of 30000 ms.
     */
    private fun getDurationInMillis(): Long {
        return getDurationInSeconds() * 1000
    }

    /**
     * Does nothing without a connection. startTime is set before doTest so that all records share
     * it, and the start record is written after the first command is sent, while testCount is
     * still 0.
     */
    private fun startTest() {
        if (isNotConnected()){
            return
        }
        testCount = 0
        getService()?.setPressureTest(true)
        mViewModel.isTesting.value = true
        val currentTime = System.currentTimeMillis()
        mViewModel.startTime.value = currentTime
        doTest()
        // 记录测试开始时间
        mViewModel.addPressureTestData(PressureTestData(
            duration = getDurationInSeconds(),
            timestamp = currentTime,
            startTime = currentTime,
            endTime = null,
            count = testCount,
            message = "开始测试",
            connected = mViewModel.connected.value == true
        ))
    }

    /**
     * The command goes out before any scheduling, so the first cycle starts at once. If
     * getCodeTableDevice returns null the send is skipped, but a positive duration still schedules
     * the next tick.
     */
    private fun doTest() {
        val duration = getDurationInSeconds()
        BleLog.i(getTAG(), "doTest: duration=${duration}s")
        // 发送开/关机指令
        codeTableDevice?.powerOnOrOff()
        // 如果是自定义时间，定期发送指令
        if (duration > 0) {
            val delayMillis = getDurationInMillis()
            mHandler.sendEmptyMessageDelayed(MSG_PRESSURE_TEST, delayMillis)
            BleLog.d(getTAG(), "Scheduled next test in ${delayMillis}ms")
        } else {
            BleLog.d(getTAG(), "Duration is 0, will send command on callback")
        }
    }

    /**
     * The service flag and the pending tick are cleared before logging, so no further command goes
     * out. The end record carries the final count and both the start and end times, and the count
     * is reset only after that.
     */
    private fun stopTest() {
        BleLog.i(getTAG(), "stopTest: total test count=$testCount")
        getService()?.setPressureTest(false)
        mViewModel.isTesting.value = false
        mHandler.removeMessages(MSG_PRESSURE_TEST)

        val currentTime = System.currentTimeMillis()
        // 记录测试结束
        mViewModel.addPressureTestData(PressureTestData(
            duration = getDurationInSeconds(),
            timestamp = currentTime,
            startTime = mViewModel.startTime.value ?: 0L,
            endTime = currentTime,
            count = testCount,
            message = "结束测试",
            connected = mViewModel.connected.value == true
        ))
        testCount = 0
    }

    /**
     * Stops a running test so that its end record is written; the service flag is cleared again
     * after super.onDestroy even when no test was running.
     */
    override fun onDestroy() {
        BleLog.d(getTAG(), "onDestroy")
        if (mViewModel.isTesting.value == true) {
            stopTest()
        }
        super.onDestroy()
        getService()?.setPressureTest(false)
    }

    /**
     * Returns null when the host activity is not a PressureTestActivity, and then the
     * setPressureTest calls are skipped.
     */
    private fun getService():ElinkCodeTableService? {
        return (requireActivity() as? PressureTestActivity)?.service
    }
}
