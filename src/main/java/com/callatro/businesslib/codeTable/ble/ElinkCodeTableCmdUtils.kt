/*
 * Builds the raw command bytes that the app writes over BLE to a cycling code-table device, with
 * one stateless function per command. Each result starts with a one-byte command code from
 * ElinkCodeTableCmdType, followed by fields at fixed offsets. Many query/set pairs share one code
 * and differ only in a second byte: 0 for query and 1 for set. Multi-byte numbers go through the
 * toByteArray helpers, and most builders cut millisecond timestamps to seconds first. Only the
 * file-transfer builders use ElinkFileCmdType and wrap their payload in the A5 frame from
 * getA5Data; every other builder returns its bytes unframed.
 */
package com.callatro.businesslib.codeTable.ble

import com.pinwang.ailinkble.AiLinkPwdUtil

/**
 * 忆联码表ble指令生成类
 */
object ElinkCodeTableCmdUtils {

    /**
     * Kotlin Byte is signed, so -91 is the 0xA5 bit pattern that getA5Data puts at the head of
     * every framed packet.
     */
    const val A5_DATA_START: Byte = -91   //A5数据发送起始
    /**
     * 90 is the signed-byte form of 0x5A.
     */
    const val A5_DATA_END: Byte = 90      //A5数据发送结束
    /**
     * -89 is the signed-byte form of 0xA7.
     */
    const val A7_DATA_START: Byte = -89   //A7响应结果

    // The builders below call the ElinkCmdExtension converters in plain-function form.
    private fun toByteArray(value: Long): ByteArray = value.toByteArray()
    private fun toByteArray(value: Int): ByteArray = value.toByteArray()
    private fun toAltitudeBytes(altitude: Int): ByteArray = altitude.toAltitudeBytes()

    /**
     * 设置设备时间戳
     * @param timestamp 时间戳 毫秒，转换成秒后下发
     * @return ByteArray
     */
    fun setDeviceTimestamp(timestamp: Long): ByteArray {
        // Only whole seconds are sent, so 1700000000999 ms becomes 1700000000. The 7-byte buffer
        // holds the command byte, the converted seconds, the week and the zone byte. The week and
        // zone indexes follow timeStampBytes.size, so they land in the last two slots only when
        // the seconds convert to exactly 4 bytes.
        val timeStampInSeconds = timestamp / 1000
        val timeStampBytes = toByteArray(timeStampInSeconds)
        // Week and time zone are derived from the original millisecond value, not from the
        // truncated seconds.
        val week = timestamp.toElinkWeek()
        val timeZone = timestamp.toTimeZone()
        val cmd = ByteArray(7).apply {
            this[0] = ElinkCodeTableCmdType.DEVICE_TIMESTAMP.cmd
            System.arraycopy(timeStampBytes, 0, this, 1, timeStampBytes.size)
            this[timeStampBytes.size + 1] = week.value
            this[timeStampBytes.size + 2] = timeZoneToBytes(timeZone)
        }
        return cmd
    }

    /**
     * 时区转字节
     * @param timeZone 时区小时
     * @return Byte
     */
    private fun timeZoneToBytes(timeZone: Int): Byte {
        // The zone is in whole hours, so the result is always a multiple of 4 quarter-hour units.
        // For example, +8 gives 480 min, 32 units and byte 0x20. -5 gives -300 min and -20 units;
        // sign 0x80 plus 20 gives byte 0x94, which is -108 as a signed Byte.
        val timeZoneMinute = timeZone * 60

        // 计算时区的15分钟单位数
        val timeZoneTimes = timeZoneMinute / 15

        // 如果时区小于0, 设置符号位
        val symbolBase = if (timeZoneTimes < 0) 0x80 else 0x00
        // 将负数转为正数进行bit位操作
        val timeZoneTimesAbsValue = Math.abs(timeZoneTimes)

        // 只取时区单位数的低7位
        val low6Bits = timeZoneTimesAbsValue and 0x7F

        // 将高1位符号位和低7位拼接起来
        val timeZoneByte = symbolBase or low6Bits

        // The encoding is sign and magnitude, not two's complement: -1 hour gives 0x84, not 0xFC.
        return timeZoneByte.toByte()
    }

    /**
     * 设置用户信息：年龄、体重、身高等
     *
     * @param sex 性别
     * @param age 年龄
     * @param height 身高
     * @param weight 体重 公斤 体重扩大10倍使用
     * @return ByteArray
     */
    fun setUserInfo(
        sex: ElinkGender = ElinkGender.UNSET,
        age: Int = 0xFF,
        height: Int,
        weight: Float
    ): ByteArray {
        // Weight travels in tenths of a kilogram, truncated toward zero, so 65.57 kg becomes 655.
        val weightInt = (weight * 10).toInt()
        val weightBytes = toByteArray(weightInt)
        // Byte 1 is never written and stays 0. The weight bytes start at offset 5, so only two
        // bytes remain for them, and a longer conversion makes arraycopy throw.
        return ByteArray(7).apply {
            this[0] = ElinkCodeTableCmdType.USER_INFO.cmd
            this[2] = sex.value
            // toByte keeps only the low 8 bits. The default age of 0xFF therefore goes out as 0xFF
            // (-1 as Byte), and a height of 180 goes out as 0xB4 even though its signed value is
            // -76.
            this[3] = age.toByte()
            this[4] = height.toByte()
            System.arraycopy(weightBytes, 0, this, 5, weightBytes.size)
        }
    }

    /**
     * 心率警告提示使能开关：0-关闭提示 1-打开提示
     *
     * @param state 心率警告状态 true-打开 false-关闭
     * @param max 最大心率值
     */
    fun setHeartRateAlert(state: Boolean = false, max: Int): ByteArray {
        // The maximum heart rate is one byte, so values above 255 wrap; for example, 260 is sent
        // as 4.
        return byteArrayOf(
            ElinkCodeTableCmdType.HEART_RATE_ALERT.cmd,
            if (state) 1.toByte() else 0.toByte(), // 1 字节心率警告提示使能开关
            max.toByte()
        )
    }

    /**
     * 速度警告提示使能开关：0-关闭提示 1-打开提示
     *
     * @param state 速度警告状态 true-打开 false-关闭
     * @param max 最大速度
     */
    fun setSpeedAlert(state: Boolean = false, max: Int): ByteArray {
        // The layout is the same as the heart-rate alert: switch byte, then a one-byte maximum
        // that wraps above 255.
        return byteArrayOf(
            ElinkCodeTableCmdType.SPEED_ALERT.cmd,
            if (state) 1.toByte() else 0.toByte(),
            max.toByte()
        )
    }

    /**
     * 消息提示设置：主开关，来电，短信：0-关闭提示 1-打开提示
     *
     * @param mainState 代表主开关
     * @param phoneState 来电状态
     * @param messageState 短信状态
     * @return ByteArray
     */
    fun setMessageSwitch(
        mainState: Boolean,
        phoneState: Boolean,
        messageState: Boolean
    ): ByteArray {
        return byteArrayOf(
            ElinkCodeTableCmdType.MESSAGE_SWITCH.cmd,
            when (mainState) {
                true -> 1.toByte()
                false -> 0.toByte()
            },
            stateToByte(phoneState, messageState)
        )
    }

    // 将状态转换为按位表示的字节：来电开关占 bit1，短信开关占 bit2
    private fun stateToByte(phoneState: Boolean, messageState: Boolean): Byte {
        // Bit 0 is always 0. With phone and message both on, the byte is (1 shl 2) or (1 shl 1) =
        // 6. Phone alone gives 2, message alone gives 4, and both off give 0.
        val phoneIntState = if (phoneState) 1 else 0
        val messageIntState = if (messageState) 1 else 0
        // 根据需求确定每个状态在字节中的位位置
        val numberA = messageIntState shl 2  // numberA 放在第3位
        val numberB = phoneIntState shl 1     // numberB 放在第2位
        val result = numberA or numberB      // 合并为一个字节
        return result.toByte()
    }

    /****************
     * 轨迹运动设置
     ****************/

    /**
     * 获取gps定位模式
     *
     * @return ByteArray
     */
    fun queryGpsMode(): ByteArray {
        // The bare command byte is the query. setGpsMode reuses the same code with a payload, so
        // only the length differs.
        return byteArrayOf(
            ElinkCodeTableCmdType.GPS_MODE.cmd
        )
    }

    /**
     * 设置gps定位模式
     *
     * @return ByteArray
     */
    fun setGpsMode(
        currentMode: ElinkGpsMode,
        supportModes: List<ElinkGpsMode>
    ): ByteArray {
        // Byte 1 carries the active mode, and each supported mode follows as one byte in list
        // order. An empty list yields just the 2-byte header, and duplicates are sent as given.
        val bytePart1 = currentMode.value
        val modesBytes = supportModes.map { it.value }
        return ByteArray(2 + modesBytes.size).apply {
            this[0] = ElinkCodeTableCmdType.GPS_MODE.cmd
            this[1] = bytePart1
            System.arraycopy(modesBytes.toByteArray(), 0, this, 2, modesBytes.size)
        }
    }

    /**
     * 获取按键声音
     *
     * @return ByteArray
     */
    fun queryKeySoundState(): ByteArray {
        return byteArrayOf(
            ElinkCodeTableCmdType.KEY_SOUND_SWITCH.cmd
        )
    }

    /**
     * 设置按键声音
     *
     * @param state true打开  false关闭
     * @return ByteArray
     */
    fun setKeySoundState(state: Boolean): ByteArray {
        // byteArrayOf expects Byte, so the literals 1 and 0 are typed as Byte here without a
        // conversion call.
        return byteArrayOf(
            ElinkCodeTableCmdType.KEY_SOUND_SWITCH.cmd,
            if (state) 1 else 0
        )
    }

    /**
     * 获取提示音开关：开关-类型-音效:1 byte - 1 byte - n byte
     *
     * @return ByteArray
     */
    fun queryAlertSound(): ByteArray {
        return byteArrayOf(
            ElinkCodeTableCmdType.ALERT_SOUND.cmd
        )
    }

    /**
     * 提示音开关：开关-类型-音效:1 byte - 1 byte - n byte
     *
     * @param state true打开  false关闭
     * @param type 当前提示模式 设置音效
     * @param chords 音效 array
     * @return ByteArray
     */
    fun setAlertSound(
        state: Boolean,
        type: ElinkSoundType,
        chords: List<ElinkChords> = emptyList()
    ): ByteArray {
        // Each chord adds its cmd byte, in list order, after the switch and type bytes. With the
        // default empty list the command is exactly 3 bytes.
        val chordByteArray = chords.map { it.cmd }.toByteArray()
        return ByteArray(3 + chordByteArray.size).apply {
            this[0] = ElinkCodeTableCmdType.ALERT_SOUND.cmd
            this[1] = if (state) 1 else 0
            this[2] = type.value
            System.arraycopy(chordByteArray, 0, this, 3, chordByteArray.size)
        }
    }

    /**
     * 摔倒告警提示功能：0-关闭提示 1-打开提示
     *
     * @return ByteArray
     */
    fun queryFallAlert(): ByteArray {
        return byteArrayOf(
            ElinkCodeTableCmdType.FALL_ALERT.cmd
        )
    }

    /**
     * 摔倒告警提示功能：0-关闭提示 1-打开提示
     *
     * @param state true打开  false关闭
     * @return ByteArray
     */
    fun setFallAlert(state: Boolean): ByteArray {
        return byteArrayOf(
            ElinkCodeTableCmdType.FALL_ALERT.cmd,
            if (state) 1 else 0
        )
    }

    /**
     * 自动暂停功能：0-关闭 1-打开
     *
     * @return ByteArray
     */
    fun queryAutoPause(): ByteArray {
        return byteArrayOf(
            ElinkCodeTableCmdType.AUTO_PAUSE.cmd
        )
    }

    /**
     * 自动暂停功能：0-关闭 1-打开
     *
     * @param state true打开  false关闭
     * @return ByteArray
     */
    fun setAutoPause(state: Boolean): ByteArray {
        return byteArrayOf(
            ElinkCodeTableCmdType.AUTO_PAUSE.cmd,
            if (state) 1 else 0
        )
    }

    /**
     * 设备是否常亮：0-关闭 1-打开
     *
     * @return ByteArray
     */
    fun queryKeepScreenOn(): ByteArray {
        return byteArrayOf(
            ElinkCodeTableCmdType.KEEP_SCREEN_ON.cmd
        )
    }

    /**
     * 设备是否常亮：0-关闭 1-打开
     *
     * @param state true打开  false关闭
     * @return ByteArray
     */
    fun setKeepScreenOn(state: Boolean): ByteArray {
        return byteArrayOf(
            ElinkCodeTableCmdType.KEEP_SCREEN_ON.cmd,
            if (state) 1 else 0
        )
    }

    /**
     * 设置导航数据：导航状态:1 byte-导航转向:1 byte-前方剩余距离:4 byte-全程剩余距离:4 byte-全程距离:4 byte
     *
     * @param state 导航状态  1 byte
     * @param direction 导航转向  1 byte
     * @param forwardRemain 前方剩余距离  4 byte
     * @param totalRemain 全程剩余距离  4 byte
     * @param total 全程距离  4 byte
     * @return ByteArray
     */
    fun setNavigationData(
        state: ElinkNavigationState,
        direction: ElinkNavigationDirection,
        forwardRemain: Long,
        totalRemain: Long,
        total: Long
    ): ByteArray {
        // Each distance field starts where the previous one ends, so the offsets follow the
        // converted sizes. With 4-byte conversions the fields sit at offsets 3, 7 and 11, and the
        // array is 15 bytes long.
        val allBytes = toByteArray(forwardRemain)  // 转换前方剩余距离为字节数组
        val allRemainBytes = toByteArray(totalRemain) // 转换全程剩余距离为字节数组
        val totalBytes = toByteArray(total) // 转换全程距离为字节数组
        return ByteArray(3 + allBytes.size + allRemainBytes.size + totalBytes.size).apply {
            this[0] = ElinkCodeTableCmdType.NAVIGATION_DATA.cmd
            this[1] = state.value
            this[2] = direction.value
            System.arraycopy(allBytes, 0, this, 3, allBytes.size)
            System.arraycopy(allRemainBytes, 0, this, 3 + allBytes.size, allRemainBytes.size)
            System.arraycopy(
                totalBytes,
                0,
                this,
                3 + allBytes.size + allRemainBytes.size,
                totalBytes.size
            )
        }
    }

    /**
     * 获取单位类型
     *
     * @return ByteArray
     */
    fun queryUnitType(): ByteArray {
        return byteArrayOf(
            ElinkCodeTableCmdType.UNIT_TYPE.cmd
        )
    }

    /**
     * 设置单位类型
     *
     * @return ByteArray
     */
    fun setUnitType(unitType: ElinkUnitType): ByteArray {
        return byteArrayOf(
            ElinkCodeTableCmdType.UNIT_TYPE.cmd,
            unitType.value
        )
    }

    /**
     * 获取实时数据
     *
     * @return ByteArray
     */
    fun getDeviceRealtimeData(): ByteArray {
        return byteArrayOf(
            ElinkCodeTableCmdType.REALTIME_DATA.cmd
        )
    }

    /****************
     * 历史数据
     ****************/

    /**
     * 获取支持功能
     *
     * @return ByteArray
     */
    fun getSupportFunctions(): ByteArray {
        return byteArrayOf(
            ElinkCodeTableCmdType.SUPPORT_FUNCTIONS.cmd
        )
    }

    /**
     * 获取记录列表：起始索引:1 byte - 传输数目:1 byte - 时间戳:4 byte
     *
     * @param timestamp 时间戳 毫秒
     * @param current 当前索引  从0开始
     * @param total 传输数目
     * @param claimed 是否已认领
     * @return ByteArray
     */
    fun getRecordOverview(
        timestamp: Long,
        current: Int = 0,
        total: Int = 0,
        claimed: Boolean
    ): ByteArray {
        // claimed picks one of two command codes that share a layout: index, count, then the
        // seconds from offset 3. Index and count are single bytes, so values above 255 wrap.
        val timeStampInSeconds = timestamp / 1000
        val timeStampBytes = toByteArray(timeStampInSeconds)
        return ByteArray(7).apply {
            this[0] = if (!claimed) ElinkCodeTableCmdType.UNCLAIMED_RECORD_OVERVIEW.cmd else ElinkCodeTableCmdType.RECORD_OVERVIEW.cmd
            this[1] = current.toByte()       // 起始索引
            this[2] = total.toByte()         // 传输数目
            System.arraycopy(timeStampBytes, 0, this, 3, timeStampBytes.size)
        }

    }

    /**
     * 获取记录详情：时间戳 + 当前索引
     *
     * @param timestamp 时间戳 毫秒
     * @param current 当前索引
     * @return ByteArray
     */
    fun getRecordDetail(
        timestamp: Long,
        current: Int
    ): ByteArray {
        val timeStampInSeconds = timestamp / 1000
        val timeStampBytes = toByteArray(timeStampInSeconds)
        // current goes through the Int overload of toByteArray, while the seconds use the Long
        // overload. Both arrays must fit after the command byte in 7 bytes, or arraycopy throws.
        val currentBytes = toByteArray(current)
        return ByteArray(7).apply {
            this[0] = ElinkCodeTableCmdType.RECORD_DETAIL.cmd
            System.arraycopy(timeStampBytes, 0, this, 1, timeStampBytes.size)
            System.arraycopy(currentBytes, 0, this, 1 + timeStampBytes.size, currentBytes.size)
        }
    }

    /*********
     * 传感器
     *********/

    /**
     * 开始传感器通讯
     */
    fun scanSensors(
        state: ElinkSensorScanState,
        timeout: Int
    ): ByteArray {
        // Only two bytes follow the state at offset 2, so the converted timeout must be at most
        // two bytes long.
        val timeOutBytes = toByteArray(timeout)
        return ByteArray(4).apply {
            this[0] = ElinkCodeTableCmdType.SCAN_SENSORS.cmd
            this[1] = state.value
            System.arraycopy(timeOutBytes, 0, this, 2, timeOutBytes.size)
        }
    }

    /**
     * 连接传感器通讯：连接状态:1 byte-传感器类型:1 byte-mac地址类型:1 byte-mac
     */
    fun connectSensor(connectState: ElinkSensorConnectState, sensor: ElinkSensor): ByteArray {
        // bean内无需设置修改，只负责原样传递即可
        return byteArrayOf(
            ElinkCodeTableCmdType.CONNECT_DISCONNECT_SENSOR.cmd,
            connectState.value,
            sensor.type.value,
            sensor.macType
        ) + sensor.mac
    }

    /**
     * The start index is one byte, so indexes above 255 wrap.
     */
    fun getBoundSensorList(current: Int): ByteArray {
        return ByteArray(2).apply {
            this[0] = ElinkCodeTableCmdType.BIND_SENSOR_LIST.cmd
            this[1] = current.toByte()
        }
    }

    /**
     * 获取传感器固件信息
     * MAC地址和设备类型由开始扫描传感器通讯后获取
     *
     */
    fun getSensorFirmwareInfo(sensor: ElinkSensor): ByteArray {
        // The buffer grows with the MAC length, so a MAC of any size is copied whole after the
        // sensor type.
        return ByteArray(2 + sensor.mac.size).apply {
            this[0] = ElinkCodeTableCmdType.SENSOR_FIRMWARE_INFO.cmd
            this[1] = sensor.type.value
            System.arraycopy(sensor.mac, 0, this, 2, sensor.mac.size)
        }
    }

    /**
     * The switch is inverted compared with the other builders here: open = true sends 0 and false
     * sends 1. The MAC bytes are appended after the sensor type.
     */
    fun getSensorRealtimeData(open: Boolean, sensor: ElinkSensor): ByteArray {
        return byteArrayOf(
            ElinkCodeTableCmdType.SENSOR_REALTIME_DATA.cmd,
            if (open) 0.toByte() else 1.toByte(),
            sensor.type.value
        ) + sensor.mac
    }

    /*****************
     * 提醒事项
     * *****************/

    /**
     * 设置消息内容
     *
     * @param type 消息类型
     * @param title 消息标题
     * @param content 消息内容
     */
    fun setMessageDetail(
        type: ElinkMessageType,
        title: String,
        content: String
    ): ByteArray {
        // Hang-up and answer carry no text: both length bytes are 0, and title and content are
        // ignored.
        if (type == ElinkMessageType.HANG_UP || type == ElinkMessageType.ANSWER) {
            return byteArrayOf(
                ElinkCodeTableCmdType.MESSAGE_DETAILS.cmd,
                type.value,
                0.toByte(),
                0.toByte()
            )
        }

        // toByteArray without a charset encodes UTF-8, so the lengths count bytes. A title of two
        // Chinese characters is 6 bytes, not 2.
        val titleBytes = title.toByteArray()
        val contentBytes = content.toByteArray()

        val titleLength = titleBytes.size
        val contentLength = contentBytes.size

        // Each length is a single byte. A 300-byte content is announced as 44 while all 300 bytes
        // are still appended, so each part has to stay within 255 bytes for the lengths to match.
        return byteArrayOf(
            ElinkCodeTableCmdType.MESSAGE_DETAILS.cmd,
            type.value,
            titleLength.toByte(),
            contentLength.toByte(),
        ) + titleBytes + contentBytes

    }

    /************
     * 更多功能
     ***************/

    /**
     * 绑定指令
     * @param appUserId 用户id
     * @param bindState 绑定状态
     */
    fun bindDevice(appUserId: Long, bindState: ElinkBindState): ByteArray {
        // The 6-byte buffer holds the command, the user id and the state. The state index follows
        // appUserIdBytes.size, so the id must convert to exactly 4 bytes for the state to land in
        // the last slot.
        val appUserIdBytes = toByteArray(appUserId)
        return ByteArray(6).apply {
            this[0] = ElinkCodeTableCmdType.BIND_DEVICE.cmd
            System.arraycopy(appUserIdBytes, 0, this, 1, appUserIdBytes.size)
            this[1 + appUserIdBytes.size] = bindState.value
        }
    }

    /**
     * 获取当前骑行模式状态
     */
    fun getRideStatus(): ByteArray {
        return byteArrayOf(
            ElinkCodeTableCmdType.DEVICE_RIDE_STATUS.cmd
        )
    }

    /**
     * 设置当前骑行模式状态
     */
    fun setRideStatus(status: ElinkRideStatus): ByteArray {
        return byteArrayOf(
            ElinkCodeTableCmdType.DEVICE_RIDE_STATUS.cmd,
            status.value
        )
    }

    /**
     * 删除骑行记录
     *
     * @return byteArray
     */
    fun deleteRecord(): ByteArray {
        return byteArrayOf(
            ElinkCodeTableCmdType.DELETE_RECORD.cmd
        )
    }

    /**
     * 设置星历信息
     * @param isWrite true 写入 false 读取
     * @return byteArray
     */
    fun setEphemerisInfo(
        isWrite: Boolean,
        type: ElinkEphemerisType,
        expiredTimestamp: Long = -1
    ): ByteArray {
        val cmd = byteArrayOf(
            ElinkCodeTableCmdType.SET_EPHEMERIS_INFO.cmd,
            if (isWrite) 1 else 0,
            type.value
        )
        // -1 marks "no expiry", and the 3-byte header is sent alone. Any other value is read as
        // milliseconds and appended in seconds; for example, 1700000000000 becomes 1700000000.
        return if (expiredTimestamp == -1.toLong()) {
            cmd
        } else {
            cmd + toByteArray(expiredTimestamp / 1000)
        }
    }

    /**
     * 查询是否存在未上传数据
     * @param timestamp 当前骑行开始的时间戳，秒
     *
     * @return byteArray
     */
    fun queryHadRecord(timestamp: Long): ByteArray {
        // Unlike most builders here, this one does not divide the timestamp by 1000, so the caller
        // must pass seconds.
        return byteArrayOf(ElinkCodeTableCmdType.QUERY_HAD_RECORD.cmd) + toByteArray(timestamp)
    }

    /**
     * 记录上传完成
     *
     * @return byteArray
     */
    fun getRecordOver(): ByteArray {
        return byteArrayOf(ElinkCodeTableCmdType.GET_RECORD_OVER.cmd)
    }

    /**
     * 获取自动关机时间
     * @return byteArray
     */
    fun queryAutoShutdownTime(): ByteArray {
        // The 0 in the second byte marks a query. setAutoShutdownTime sends 1 there, with the
        // minutes in the third byte.
        return byteArrayOf(
            ElinkCodeTableCmdType.AUTO_SHUTDOWN_TIME.cmd,
            0,
            0,

            )
    }

    /**
     * 设置自动关机时间
     * @param time 分钟
     * @return byteArray
     */
    fun setAutoShutdownTime(time: Int): ByteArray {
        // Minutes are one byte, so values above 255 wrap.
        return byteArrayOf(
            ElinkCodeTableCmdType.AUTO_SHUTDOWN_TIME.cmd,
            1,
            time.toByte()
        )
    }

    /**
     * 海拔校准命令
     *
     * @param altitude 海拔值
     * @return byteArray
     */
    fun setAltitudeCalibration(altitude: Int): ByteArray {
        // The altitude bytes come from toAltitudeBytes and follow a fixed set flag of 1.
        val altitudeBytes = toAltitudeBytes(altitude)
        return byteArrayOf(
            ElinkCodeTableCmdType.ALTITUDE_CALIBRATION.cmd,
            1
        ) + altitudeBytes
    }

    /**
     * 设置预测星历密钥
     *
     * @param key 下发密钥
     * @param chipType 下发芯片类型
     * @return byteArray
     */
    fun setPredictEphemerisKey(key: String, chipType: ElinkChipType): ByteArray {

        val headerBytes = byteArrayOf(
            ElinkCodeTableCmdType.SET_PREDICT_EPHEMERIS_KEY.cmd,
            chipType.value,
        )
        // US_ASCII encoding replaces any non-ASCII character with '?', so the key is sent as one
        // byte per character. There is no length field, so the key ends where the command ends.
        val bytes = key.toByteArray(Charsets.US_ASCII)
        return headerBytes + bytes
    }

    /**
     * 获取自动暂停速度：1 byte
     * @return byteArray
     */
    fun queryAutoPauseSpeed(): ByteArray {
        // The query sends flag 0 with no speed byte.
        return byteArrayOf(
            ElinkCodeTableCmdType.AUTO_PAUSE_SPEED.cmd,
            0
        )
    }

    /**
     * 设置自动暂停速度
     *
     * @param speed 速度，下发时乘以10
     * @return byteArray
     */
    fun setAutoPauseSpeed(speed: Int): ByteArray {
        // Speed is sent in tenths, so 15 becomes 150 (0x96). Anything above 25 exceeds one byte
        // and wraps; for example, 26 gives 260 and is sent as 4.
        val realSpeed = speed * 10
        return byteArrayOf(
            ElinkCodeTableCmdType.AUTO_PAUSE_SPEED.cmd,
            1,
            realSpeed.toByte()
        )
    }

    /**
     * 查询屏幕亮度
     * @return byteArray
     */
    fun queryBacklightBrightness(): ByteArray {
        return byteArrayOf(
            ElinkCodeTableCmdType.BACKLIGHT_BRIGHTNESS.cmd,
            0
        )
    }

    /**
     * 设置屏幕亮度（白天夜晚）
     *
     * @param daytime 白天亮度值
     * @param night 夜晚亮度值
     * @return byteArray
     */
    fun setBacklightBrightness(daytime: Int, night: Int): ByteArray {
        // The day and night levels each take one byte after the set flag, and each wraps above
        // 255.
        return byteArrayOf(
            ElinkCodeTableCmdType.BACKLIGHT_BRIGHTNESS.cmd,
            1,
            daytime.toByte(),
            night.toByte()
        )
    }

    /**
     * 查询定位点
     * @return byteArray
     */
    fun queryPositioningType(): ByteArray {
        // This query/set pair follows the 0/1 flag pattern, and the set adds the type byte.
        return byteArrayOf(
            ElinkCodeTableCmdType.POSITIONING_TYPE.cmd,
            0
        )
    }

    /**
     * 设置定位点
     *
     * @param type 定位类型
     * @return byteArray
     */
    fun setPositioningType(type: ElinkPositioningType): ByteArray {
        return byteArrayOf(
            ElinkCodeTableCmdType.POSITIONING_TYPE.cmd,
            1,
            type.value
        )
    }

    /**
     * 查询摔倒告警提示类型
     * @return byteArray
     */
    fun queryFallAlertType(): ByteArray {
        return byteArrayOf(
            ElinkCodeTableCmdType.FALL_ALERT_TYPE.cmd,
            0
        )
    }

    /**
     * 设置摔倒告警提示类型
     *
     * @param type 告警提示类型
     * @return byteArray
     */
    fun setFallAlertType(type: ElinkFallAlertType): ByteArray {
        return byteArrayOf(
            ElinkCodeTableCmdType.FALL_ALERT_TYPE.cmd,
            1,
            type.value
        )
    }

    /**
     * 查询最后充电时间
     * @return byteArray
     */
    fun queryLastChargeTime(): ByteArray {
        return byteArrayOf(
            ElinkCodeTableCmdType.LAST_CHARGE_TIME.cmd
        )
    }


    /**
     * 查询自动翻页类型
     * @return byteArray
     */
    fun queryAutoPageTurning(): ByteArray {
        return byteArrayOf(
            ElinkCodeTableCmdType.AUTO_PAGE_TURNING.cmd,
            0
        )
    }

    /**
     * 设置自动翻页
     *
     * @param type 自动翻页类型
     * @return byteArray
     */
    fun setAutoPageTurning(type: ElinkAutoPageTurningType): ByteArray {
        return byteArrayOf(
            ElinkCodeTableCmdType.AUTO_PAGE_TURNING.cmd,
            1,
            type.value
        )
    }

    /**
     * 查询sn号
     * @return byteArray
     */
    fun querySNNumber(): ByteArray {
        // The query sends SN_NUMBER with flag 0.
        return byteArrayOf(
            ElinkCodeTableCmdType.SN_NUMBER.cmd,
            0
        )
    }

    /**
     * 设置sn号
     * @param sn sn号
     * @return byteArray
     */
    fun setSNNumber(
        sn: String,
    ): ByteArray {
        val headerBytes = byteArrayOf(
            ElinkCodeTableCmdType.SET_SN_NUMBER.cmd,
            1
        )
        // The set uses SET_SN_NUMBER, a different code from the query. The serial is ASCII, one
        // byte per character, with no length prefix.
        val bytes = sn.toByteArray(Charsets.US_ASCII)
        return headerBytes + bytes
    }

    /**
     * 获取自动骑行配置
     * @return byteArray
     */
    fun queryAutoStartRide(): ByteArray {
        return byteArrayOf(
            ElinkCodeTableCmdType.AUTO_START_RIDE.cmd,
            0
        )
    }

    /**
     * 自动骑行配置
     *
     * @param data 自动骑行配置数据
     * @return byteArray
     */
    fun setAutoStartRide(data: ElinkAutoStartRide): ByteArray {
        // The layout is command, set flag 1, switch, duration byte, then speed in tenths, so a
        // speed of 3 goes out as 30.
        return byteArrayOf(
            ElinkCodeTableCmdType.AUTO_START_RIDE.cmd,
            1,
            if (data.open) 1.toByte() else 0.toByte(),
            data.duration.toByte(),
            (data.speed * 10).toByte()
        )
    }

    /**
     * 根据时间戳删除记录：数目 + 各时间戳(秒)
     *
     * @return byteArray
     */
    fun deleteRecordByTimestamp(times: List<Long>): ByteArray {
        // The count byte comes before the timestamps. Each timestamp is cut from milliseconds to
        // seconds, converted, and joined by merge in list order. An empty list sends only the
        // command and a count of 0, and more than 255 entries wrap the count.
        return byteArrayOf(
            ElinkCodeTableCmdType.DELETE_RECORD_BY_TIMESTAMP.cmd,
            times.size.toByte()
        ) + times.map {
            toByteArray(it / 1000)
        }.merge()
    }

    /********
     * 数据开发
     *************/

    /**
     * 获取定位状态
     *
     * @return byteArray
     */
    fun queryLocationState(): ByteArray {
        return byteArrayOf(
            ElinkCodeTableCmdType.LOCATION_STATE.cmd
        )
    }

    /**
     * 获取GPS工程版本号
     *
     * @return byteArray
     */
    fun getGpsVersionEngineering(): ByteArray {
        return byteArrayOf(
            ElinkCodeTableCmdType.GET_GPS_VERSION_ENGINEERING.cmd,
            0
        )
    }

    /**
     * 获取GPS版本号
     *
     * @return byteArray
     */
    fun getGpsVersion(): ByteArray {
        return byteArrayOf(
            ElinkCodeTableCmdType.GET_GPS_VERSION.cmd,
            0
        )
    }

    /**
     * 设置GPS版本号：bootLoader大小 + rom1大小 + rom2大小 + 版本号
     *
     * @return byteArray
     */
    fun setGpsVersion(
        bootLoaderSize: Long,
        rom1Size: Long,
        rom2Size: Long,
        version: String
    ): ByteArray {
        val bootLoadBytes = toByteArray(bootLoaderSize)
        val rom1Bytes = toByteArray(rom1Size)
        val rom2Bytes = toByteArray(rom2Size)
        val versionBytes = version.toByteArray()
        // The set reuses the GET_GPS_VERSION code and is told apart by flag 1. The three sizes
        // follow in order, then the UTF-8 version string with no length field.
        val headBytes = byteArrayOf(
            ElinkCodeTableCmdType.GET_GPS_VERSION.cmd,
            1
        )
        return headBytes + bootLoadBytes + rom1Bytes + rom2Bytes + versionBytes
    }


    /**
     * 获取定位记录
     *
     * @return byteArray
     */
    fun getLocationRecord(): ByteArray {
        // The same code serves both reading and clearing: flag 0 reads here, and
        // clearLocationRecord sends 1.
        return byteArrayOf(
            ElinkCodeTableCmdType.LOCATION_RECORD.cmd,
            0
        )
    }

    /**
     * 删除定位记录
     *
     * @return byteArray
     */
    fun clearLocationRecord(): ByteArray {
        return byteArrayOf(
            ElinkCodeTableCmdType.LOCATION_RECORD.cmd,
            1
        )
    }

    /**
     * 删除星历
     *
     * @return byteArray
     */
    fun deleteEphemeris(type: ElinkDeleteEphemerisType): ByteArray {
        return byteArrayOf(
            ElinkCodeTableCmdType.DELETE_EPHEMERIS.cmd,
            type.value
        )
    }

    /**
     * 获取GPS的北斗还是伽利略
     *
     * @return byteArray
     */
    fun getGpsGalaxy(): ByteArray {
        return byteArrayOf(
            ElinkCodeTableCmdType.GET_GPS_GALAXY.cmd
        )
    }

    /**
     * 查找装备
     *
     * @param open true打开  false关闭
     * @return byteArray
     */
    fun findDevice(open: Boolean): ByteArray {
        // Byte 1 is the on/off switch, and the trailing 0 is always sent.
        return byteArrayOf(
            ElinkCodeTableCmdType.FIND_DEVICE.cmd,
            if (open) 1 else 0,
            0
        )
    }

    /**
     * 音量控制查询
     *
     * @return byteArray
     */
    fun queryVolumeControl(): ByteArray {
        return byteArrayOf(
            ElinkCodeTableCmdType.VOLUME_CONTROL.cmd,
            0
        )
    }

    /**
     * 音量控制设置
     *
     * @param open true打开  false关闭
     * @return byteArray
     */
    fun setVolumeControl(open: Boolean): ByteArray {
        // The set flag 1 is followed by the switch byte; queryVolumeControl sends only flag 0.
        return byteArrayOf(
            ElinkCodeTableCmdType.VOLUME_CONTROL.cmd,
            1,
            if (open) 1 else 0
        )
    }

    /**
     * 获取气压记录
     *
     * @return byteArray
     */
    fun getAirPressure(): ByteArray {
        return byteArrayOf(
            ElinkCodeTableCmdType.AIR_PRESSURE.cmd
        )
    }

    /**
     * 获取海拔自动校准
     *
     * @return byteArray
     */
    fun queryAutoAltitudeCalibration(): ByteArray {
        return byteArrayOf(
            ElinkCodeTableCmdType.AUTO_ALTITUDE_CALIBRATION.cmd,
            0
        )
    }

    /**
     * 设置海拔自动校准
     *
     * @param open 0关，1开
     * @return byteArray
     */
    fun setAutoAltitudeCalibration(open: Boolean): ByteArray {
        return byteArrayOf(
            ElinkCodeTableCmdType.AUTO_ALTITUDE_CALIBRATION.cmd,
            1,
            if (open) 1 else 0
        )
    }

    /**
     * 删除已经校正过的海拔
     *
     * @return byteArray
     */
    fun deleteCalibratedAltitude(): ByteArray {
        return byteArrayOf(
            ElinkCodeTableCmdType.DELETE_CALIBRATED_ALTITUDE.cmd
        )
    }

    /**
     * 获取协议版本号
     *
     * @return byteArray
     */
    fun queryProtocolVersion(): ByteArray {
        return byteArrayOf(
            ElinkCodeTableCmdType.PROTOCOL_VERSION.cmd
        )
    }

    /**
     * 获取传感器配置
     *
     * @return byteArray
     */
    fun querySensorSetting(): ByteArray {
        return byteArrayOf(
            ElinkCodeTableCmdType.SENSOR_SETTINGS.cmd,
            0
        )
    }

    /**
     * 设置传感器配置
     *
     * @return byteArray
     */
    fun setSensorSetting(type: ELinkSensorSettingType): ByteArray {
        // The set flag 1 is followed by the setting type; querySensorSetting sends flag 0 alone.
        return byteArrayOf(
            ElinkCodeTableCmdType.SENSOR_SETTINGS.cmd,
            1,
            type.value
        )
    }

    /**
     * 获取当前气压值
     *
     * @return byteArray
     */
    fun getPressureAndTemperature(): ByteArray {
        return byteArrayOf(
            ElinkCodeTableCmdType.PRESSURE_AND_TEMPERATURE.cmd,
            0
        )
    }

    /**
     * 设置海平面气压值
     *
     * @return byteArray
     */
    fun setSeaLevelPressure(pressure: Double, timestamp: Long = 0): ByteArray {
        // Pressure is sent in tenths and truncated, so 1013.25 becomes 10132. A timestamp of 0
        // means none was given; any other value is cut from milliseconds to seconds.
        return byteArrayOf(
            ElinkCodeTableCmdType.SET_SEA_LEVEL_PRESSURE.cmd
        ) + toByteArray((pressure * 10).toInt()) + if (timestamp != 0.toLong()) {
            toByteArray(timestamp / 1000)
        } else {
            // 未指定时间戳时使用当前时间(秒)加6小时
            val todayZeroTime = System.currentTimeMillis() / 1000 + 60 * 60 * 6
            toByteArray(todayZeroTime)
        }
    }

    /**
     * 进入生产测试
     *
     * @return byteArray
     */
    fun entryProductionTesting(): ByteArray {
        // Flag 0 enters production testing, and exitProductionTesting sends 1 under the same code.
        return byteArrayOf(
            ElinkCodeTableCmdType.PRODUCTION_TESTING.cmd,
            0
        )
    }

    /**
     * 退出生产测试
     *
     * @return byteArray
     */
    fun exitProductionTesting(): ByteArray {
        return byteArrayOf(
            ElinkCodeTableCmdType.PRODUCTION_TESTING.cmd,
            1
        )
    }

    /**
     * 开关机
     *
     * @return byteArray
     */
    fun powerOnOrOff(): ByteArray {
        // Only the value 0 is ever sent under this code; there are no separate on and off
        // builders.
        return byteArrayOf(
            ElinkCodeTableCmdType.POWER_ON_OR_OFF.cmd,
            0
        )
    }

    /**
     * 开始传输文件
     *
     * @return byteArray
     */
    fun startTransferFile(fileType: ElinkFileType, fileSize: Long): ByteArray {
        // The command is six bytes: file command, file type, then the size from offset 2, so the
        // size must convert to 4 bytes. The whole command is then framed by getA5Data.
        val cmd = ByteArray(6)
        cmd[0] = ElinkFileCmdType.START_TRANSFER_FILE.cmd
        cmd[1] = fileType.value
        val fileSizeBytes = toByteArray(fileSize)
        System.arraycopy(fileSizeBytes, 0, cmd, 2, fileSizeBytes.size)
        return getA5Data(cmd)
    }

    /**
     * chunked splits the bytes in order into pieces of mtuSize, with a shorter last piece: 10
     * bytes with mtuSize 4 give 4, 4 and 2. Empty input yields an empty list, and an mtuSize of 0
     * or less throws IllegalArgumentException. The bytes are boxed into a List<Byte> on the way.
     */
    fun chunkedFileBytes(fileBytes: ByteArray, mtuSize: Int): List<ByteArray> {
        return fileBytes.toList().chunked(mtuSize).map { it.toByteArray() }
    }


    /**
     * Each chunk goes out as file command, type, current, total, then the chunk bytes, all inside
     * one A5 frame. The framed packet is therefore larger than the chunk. The content has no
     * length field of its own, so its size follows from the frame length.
     */
    fun transferFile(
        content: ByteArray,
        current: Int,
        total: Int,
        fileType: ElinkFileType
    ): ByteArray {
        return getA5Data(
            byteArrayOf(
                ElinkFileCmdType.TRANSMITTING_FILE.cmd,
                fileType.value
            ) + toByteArray(current) + toByteArray(total) + content
        )
    }

    /**
     * The end command is two bytes, file command and type, framed like the other file commands.
     */
    fun endTransferFile(fileType: ElinkFileType): ByteArray {
        val cmd = ByteArray(2)
        cmd[0] = ElinkFileCmdType.END_TRANSFER_FILE.cmd
        cmd[1] = fileType.value
        return getA5Data(cmd)
    }

    /**
     * ELink-A5数据协议
     * 起始标志(1byte) + 数据长度(2byte) + 数据 + CRC校验(2byte)
     * CRC校验覆盖数据长度和数据
     *
     * @param payload 实际发送的数据
     * @return 终端发送的指令
     */
    fun getA5Data(payload: ByteArray): ByteArray {
        val head = byteArrayOf(A5_DATA_START)
        val contentLengthByteArray = toByteArray(payload.size)
        // The CRC covers the length field and the payload, not the start byte, and it is appended
        // last. For example, the 6-byte start-transfer command becomes start byte, a length field
        // for 6, the 6 bytes, then their CRC.
        val contentCrc16 = AiLinkPwdUtil.getCrc16(contentLengthByteArray + (payload))
        val contentCrc16ByteArray = toByteArray(contentCrc16)
        return head + contentLengthByteArray + (payload) + contentCrc16ByteArray
    }


}
