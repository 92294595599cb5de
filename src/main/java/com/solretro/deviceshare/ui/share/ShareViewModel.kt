/*
 * Drives the device-sharing screens: its request methods call ScooterHttpUtils or UserHttpUtils
 * with the user id, and usually the token, read from SP, and report results by posting to
 * SingleLiveData fields that the UI reads through same-named accessor functions. Messages meant
 * for the user go out as string resource ids on toastMsg, while server error codes from the user
 * lookup go to HttpCodeIm. A scanned invitation code is checked, decrypted, parsed into an
 * HttpDeviceShareBean and checked against the server before it is emitted on scanCodeDeviceData.
 * agreeInvitedByCode and sendAgreeInvited both report the updated bean on agreeInvitedData.
 */
package com.solretro.deviceshare.ui.share

import androidx.lifecycle.ViewModel

import com.solretro.deviceshare.R
import com.solretro.deviceshare.util.ShareDeviceHelper
import com.normevik.greendaolib.bean.Device
import com.normevik.greendaolib.bean.Room
import com.normevik.greendaolib.db.DBHelper
import com.normevik.httplib.HttpConfig
import com.normevik.httplib.app.bean.HttpDevice
import com.normevik.httplib.app.bean.HttpUserOther
import com.normevik.httplib.app.bean.HttpUserOtherBean
import com.normevik.httplib.app.user.UserHttpUtils
import com.normevik.httplib.device.Scooter.DeviceShareBean
import com.normevik.httplib.device.Scooter.DeviceShareListBean
import com.normevik.httplib.device.Scooter.HttpDeviceShareBean
import com.normevik.httplib.device.Scooter.ScooterHttpUtils
import com.normevik.modulebase.listener.HttpCodeIm
import com.normevik.modulebase.listener.OnHttpListenerIm
import com.normevik.modulebase.utils.L
import com.normevik.modulebase.utils.MD5Util
import com.normevik.modulebase.utils.SP
import com.normevik.modulebase.utils.SingleLiveData

/**
 * Log tag for checkScanCode; it is declared at top level, so it is not scoped to the class.
 */
const val TAG = "ShareViewModel"

class ShareViewModel : ViewModel() {

    /**
     * Created on first use, which happens only in getUserInfo.
     */
    private val userHttpUtils by lazy { UserHttpUtils() }

    /**
     * Carries R.string resource ids rather than text; it is set with value, not postValue, both in
     * direct checks and inside request callbacks.
     */
    val toastMsg by lazy { SingleLiveData<Int>() }

    /**
     * Gets a user only when the lookup returns code 200 with a user whose id differs from the
     * caller's.
     */
    val userData by lazy { SingleLiveData<HttpUserOther?>() }

    /**
     * 设备列表加载完毕
     */
    private val loadShareDeviceFinish by lazy { SingleLiveData<Boolean>() }

    /**
     * 分享的设备（被邀请人已同意）
     */
    private val sharedAgreeUserList by lazy { SingleLiveData<MutableList<HttpDeviceShareBean>?>() }

    /**
     * 被共享的设备列表
     */
    private val beInvitedDeviceList by lazy { SingleLiveData<MutableList<HttpDeviceShareBean>?>() }

    /**
     * 邀请操作处理完毕
     */
    private val agreeInvitedData by lazy { SingleLiveData<HttpDeviceShareBean?>() }

    /**
     * 删除分享设备完毕
     */
    private val deleteShareDeviceData by lazy { SingleLiveData<Boolean>() }

    /**
     * 扫描邀请码
     */
    private val scanCodeDeviceData by lazy { SingleLiveData<HttpDeviceShareBean?>() }

    /**
     * 设备共享名称修改
     */
    private val deviceNameData by lazy { SingleLiveData<String?>() }


    /**
     * 设备列表加载完毕
     */
    fun deviceListLoadFinish() = loadShareDeviceFinish

    /**
     * 分享的设备（被邀请人已同意）
     */
    fun sharedAgreeUserList() = sharedAgreeUserList

    /**
     * 被共享的设备列表
     */
    fun beInvitedDeviceList() = beInvitedDeviceList

    /**
     * 邀请操作处理完毕
     */
    fun agreeInvitedData() = agreeInvitedData

    /**
     * 删除分享设备完毕
     */
    fun deleteShareDeviceData() = deleteShareDeviceData

    /**
     * 扫描邀请码
     */
    fun scanCodeDeviceData() = scanCodeDeviceData

    /**
     * 设备共享名称修改
     */
    fun deviceNameData() = deviceNameData


    /**
     * The list is stored through ShareDeviceHelper rather than in a LiveData field; observers only
     * learn that loading ended, through loadShareDeviceFinish.
     */
    fun requestShareDeviceList() {
        ScooterHttpUtils.getInstance().getDeviceShareList(
            SP.getInstance().appUserId,
            object : OnHttpListenerIm<DeviceShareListBean>() {
                override fun onSuccess(bean: DeviceShareListBean?) {
                    super.onSuccess(bean)

                    // All four checks must pass: a null bean, a non-200 code, a null data or a
                    // null list leaves the helper untouched.
                    if (bean != null && 200 == bean.code &&
                        bean.data != null && bean.data.list != null
                    ) {
                        ShareDeviceHelper.addShareDevice(bean.data.list)
                    }

                    // Posted even when the guard above rejected the reply, so a waiting screen
                    // always gets the end signal after a successful call.
                    loadShareDeviceFinish.postValue(true)
                }

                override fun onFailed(bean: DeviceShareListBean?) {
                    super.onFailed(bean)
                    // A failed call also posts true, so true means the attempt finished, not that
                    // it succeeded.
                    loadShareDeviceFinish.postValue(true)
                }
            })
    }

    /**
     * On failure or on an invalid reply nothing is posted, so observers keep whatever list they
     * last received.
     */
    fun requestDeviceShareBeInvitedList() {
        ScooterHttpUtils.getInstance().getDeviceShareBeInvitedList(
            SP.getInstance().appUserId, SP.getInstance().token,
            object : OnHttpListenerIm<DeviceShareListBean>() {
                override fun onSuccess(bean: DeviceShareListBean?) {
                    super.onSuccess(bean)
                    if (bean != null && 200 == bean.code &&
                        bean.data != null && bean.data.list != null
                    ) {
                        beInvitedDeviceList.postValue(bean.data.list)
                    }
                }

                override fun onFailed(bean: DeviceShareListBean?) {
                    super.onFailed(bean)
                }
            })
    }

    /**
     * Same pattern as the invited list, filtered by deviceId and shareRole; only a valid reply
     * reaches sharedAgreeUserList.
     */
    fun requestDeviceShareAgreeUserList(deviceId: Long, shareRole: Int) {
        ScooterHttpUtils.getInstance().getDeviceShareAgreeUserList(
            SP.getInstance().appUserId, SP.getInstance().token, deviceId, shareRole,
            object : OnHttpListenerIm<DeviceShareListBean>() {
                override fun onSuccess(bean: DeviceShareListBean?) {
                    super.onSuccess(bean)
                    if (bean != null && 200 == bean.code &&
                        bean.data != null && bean.data.list != null
                    ) {
                        sharedAgreeUserList.postValue(bean.data.list)
                    }
                }

                override fun onFailed(bean: DeviceShareListBean?) {
                    super.onFailed(bean)
                }
            })
    }

    /**
     * The bean goes to the server as given; both outcomes are ignored, so callers get no signal
     * either way.
     */
    fun changeReadStatus(deviceShareBean: HttpDeviceShareBean) {
        ScooterHttpUtils.getInstance().changShareStatusRead(
            SP.getInstance().appUserId, deviceShareBean,
            object : OnHttpListenerIm<DeviceShareBean>() {
                override fun onSuccess(bean: DeviceShareBean?) {
                    super.onSuccess(bean)
                }

                override fun onFailed(bean: DeviceShareBean?) {
                    super.onFailed(bean)
                }
            })
    }

    fun changShareDeviceName(deviceShareId: Long, deviceName: String) {
        // With no local share record for the id, null is posted at once and no request is sent.
        val bean = ShareDeviceHelper.findShareDevice(deviceShareId) ?: let {
            deviceNameData.postValue(null)
            return
        }
        ScooterHttpUtils.getInstance().changShareDeviceName(
            SP.getInstance().appUserId, bean, deviceName,
            object : OnHttpListenerIm<DeviceShareBean>() {
                override fun onSuccess(bean: DeviceShareBean?) {
                    super.onSuccess(bean)
                    if (bean != null && 200 == bean.code) {
                        // On code 200 the new name is posted, which is null when the reply has no
                        // data; a non-200 success posts nothing.
                        deviceNameData.postValue(bean.data?.deviceName)
                    }
                }

                override fun onFailed(bean: DeviceShareBean?) {
                    super.onFailed(bean)
                    // Null doubles as the failure signal, the same value used when the record is
                    // missing.
                    deviceNameData.postValue(null)
                }
            })
    }

    fun deleteShareDevice(id: Long) {
        ScooterHttpUtils.getInstance().deleteDeviceShareData(
            SP.getInstance().appUserId, SP.getInstance().token, id,
            object : OnHttpListenerIm<DeviceShareBean>() {
                override fun onSuccess(bean: DeviceShareBean?) {
                    super.onSuccess(bean)
                    // Only a non-null bean with code 200 posts true; any other success reply, and
                    // every failure, posts false.
                    if (bean != null && 200 == bean.code) {
                        deleteShareDeviceData.postValue(true)
                        return
                    }

                    deleteShareDeviceData.postValue(false)
                }


                override fun onFailed(bean: DeviceShareBean?) {
                    super.onFailed(bean)
                    deleteShareDeviceData.postValue(false)
                }
            })
    }


    fun checkAndGetUserInfo(
        queryStr: String, deviceId: Long,
        shareRole: Int
    ) {
        // Compares the decimal text of the caller's id with the query, so for user id 42 a query
        // of "42" is refused locally without a request.
        if ("${SP.getInstance().appUserId}" == queryStr) {
            toastMsg.value = R.string.share_can_not_invite_self
            return
        }

        // Any other query goes to the server, where the returned user id is checked against the
        // caller again.
        getUserInfo(queryStr, deviceId, shareRole)
    }

    private fun getUserInfo(queryStr: String, deviceId: Long, shareRole: Int) {
        userHttpUtils.postGetUserDetailByEmail(SP.getInstance().appUserId,
            SP.getInstance().token, queryStr, object : UserHttpUtils.OnUserDataListener {
                // A null reply is ignored without any signal.
                override fun onSuccess(data: HttpUserOtherBean?) {
                    data?.let {
                        if (data.code == 200) {
                            val user = data.data
                            // checkIsSelf also sets toastMsg, so inviting oneself both shows that
                            // toast and sends code 9903 to HttpCodeIm.
                            if (user != null && !checkIsSelf(
                                    SP.getInstance().appUserId,
                                    user.appUserId
                                )
                            ) {
                                userData.postValue(data.data)
                            } else {
                                HttpCodeIm.getInstance().onCode(9903)
                            }

                        } else {
                            // Non-200 replies pass the server code and message on to HttpCodeIm
                            // instead of posting to userData.
                            HttpCodeIm.getInstance().onCode(data.code, data.msg)
                        }
                    }
                }

                override fun onFailed(data: HttpUserOtherBean?) {
                    data?.let {
                        // With a reply body its code and message are forwarded; with no body the
                        // fixed code 400 is reported instead.
                        HttpCodeIm.getInstance().onCode(it.code, it.msg)
                    } ?: also {
                        HttpCodeIm.getInstance().onCode(400)
                    }
                }
            }
        )
    }


    //为true时表示自己分享给自己
    private fun checkIsSelf(appUserId: Long, receiveUserId: Long): Boolean {
        // Returning true also shows the self-invite toast as a side effect.
        if (appUserId == receiveUserId) {
            toastMsg.value = R.string.share_can_not_invite_self
            return true
        }
        return false
    }

    //为true时表示已经添加过
    private fun checkIsAdd(shareStatus: Int): Boolean {
        // Only shareStatus 1 counts as already added and shows the matching toast; every other
        // value returns false silently.
        if (shareStatus == 1) {
            toastMsg.value = R.string.share_device_has_add
            return true
        }
        return false
    }


    //为true时表示数据有错
    fun checkDataIsError(appUserId: Long, receiveUserId: Long, shareStatus: Int): Boolean {
        // The || short-circuits, so when the ids match checkIsAdd never runs and only the
        // self-invite toast appears.
        return checkIsSelf(appUserId, receiveUserId) || checkIsAdd(shareStatus)
    }


    /**
     * Checks run in order: prefix, one query part, decryption, field count, expiry, self-share;
     * the first failure shows a toast and stops, except failed decryption and parse errors, which
     * stop silently.
     */
    fun checkScanCode(scanCode: String) {
        L.i(TAG, "scanCode: $scanCode")
        // Content must begin with the HttpConfig.HTTP_API address; anything else is rejected
        // before decryption.
        if (!scanCode.startsWith(HttpConfig.HTTP_API)) {
            toastMsg.value = R.string.share_unknown_content
            return
        }

        // Exactly one "?" is allowed: "A?x" gives two parts and passes, while "A?x?y" gives three
        // and is rejected.
        val strList = scanCode.split("?")
        if (strList.size != 2) {
            toastMsg.value = R.string.share_unknown_content
            return
        }

        // The text after "?" is decrypted with getDesDecrypt; a null result ends the method with
        // no toast.
        MD5Util.getDesDecrypt(strList[1])?.let {
            L.i(TAG, "decryptContent : $it")
            val shareStrs = it.split(",")
            // The plain text must hold exactly ten comma-separated fields: indexes 0 to 8 fill the
            // bean below and index 9 is the end time.
            if (shareStrs.size != 10) {
                toastMsg.value = R.string.share_unknown_content
                return
            }

            try {
                // The end time is compared with System.currentTimeMillis, so it is read as epoch
                // milliseconds; any value below the current time marks the code expired.
                val endTime: Long = shareStrs[shareStrs.size - 1].toLong()
                if (endTime < System.currentTimeMillis()) {
                    toastMsg.value = R.string.share_qrcode_invilid
                    return
                }

                // Scanning one's own code is refused before any request is made.
                val shareUserId: Long = shareStrs[1].toLong()
                if (shareUserId == SP.getInstance().appUserId) {
                    toastMsg.value = R.string.share_can_not_invite_self
                    return
                }

                // Fields map by position: 0 deviceId, 1 shareUserId, 2 shareRole, 3 shareUserName,
                // 4 cid, 5 vid, 6 pid, 7 deviceMac, 8 deviceName; a non-numeric value in a numeric
                // field throws.
                val bean = HttpDeviceShareBean().apply {
                    deviceId = shareStrs[0].toLong()
                    this.shareUserId = shareStrs[1].toLong()
                    shareRole = shareStrs[2].toInt()
                    shareUserName = shareStrs[3]
                    cid = shareStrs[4].toInt()
                    vid = shareStrs[5].toInt()
                    pid = shareStrs[6].toInt()
                    deviceMac = shareStrs[7]
                    deviceName = shareStrs[8]
                }

                requestDeviceIsExist(bean)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * The server is asked whether this device, sharer, receiver and role already have a share
     * record before the scan result is shown.
     */
    private fun requestDeviceIsExist(shareBean: HttpDeviceShareBean) {
        // The caller's id is sent twice: once as the acting user and once as the receiver of the
        // share.
        ScooterHttpUtils.getInstance().getDeviceShareExisted(
            SP.getInstance().appUserId, SP.getInstance().token, shareBean.deviceId,
            shareBean.shareUserId, SP.getInstance().appUserId, shareBean.shareRole,
            object : OnHttpListenerIm<DeviceShareListBean>() {
                override fun onSuccess(bean: DeviceShareListBean?) {
                    super.onSuccess(bean)
                    if (bean != null && 200 == bean.code && bean.data != null && bean.data.list != null) {
                        // When records exist only the first is examined; status 1 means already
                        // added, and any other status re-emits the server's record instead of the
                        // scanned bean.
                        if (bean.data.list.size > 0) {
                            val shareDevice = bean.data.list[0]
                            if (shareDevice.shareStatus == 1) {
                                toastMsg.value = R.string.share_device_has_add
                            } else {
                                scanCodeDeviceData.value = shareDevice
                            }
                        } else {
                            // With no record yet, the scanned bean is completed with the local
                            // main user's id, nickname and photo and with the current room id
                            // before it is emitted.
                            val userBean = DBHelper.getInstance().findUserMain()
                            val roomId = getRoomId()
                            shareBean.apply {
                                receiveUserId = userBean.appUserId
                                receiveUserName = userBean.nickname
                                receiveUserAvatars = userBean.photo
                                this.roomId = roomId
                            }

                            scanCodeDeviceData.value = shareBean
                        }
                    }
                }

                // A failed or invalid reply emits nothing, so the scan ends without feedback.
                override fun onFailed(bean: DeviceShareListBean?) {
                    super.onFailed(bean)
                }
            })
    }

    /**
     * Looks up the room of the home selected in SP; when the database has no matching room the id
     * falls back to 0L.
     */
    private fun getRoomId(): Long {
        val customerHomeId = SP.getInstance().selectedHomeId
        val roomBean: Room? = DBHelper.getInstance().findRoomMain(customerHomeId)

        return roomBean?.roomId ?: 0L

    }


    /**
     * The device is converted by formatDevice and the inviter's nickname comes from the local main
     * user; the invitee's id, nickname and photo come from the looked-up HttpUserOther.
     */
    fun sendInvited(device: Device, httpUserOther: HttpUserOther, shareRole: Int) {
        val userBean = DBHelper.getInstance().findUserMain()
        ScooterHttpUtils.getInstance().sendInvited(
            SP.getInstance().appUserId, SP.getInstance().token, shareRole,
            httpUserOther.appUserId, userBean.nickname, httpUserOther.nickname,
            httpUserOther.photo, formatDevice(device),
            object : OnHttpListenerIm<DeviceShareBean>() {
                override fun onSuccess(bean: DeviceShareBean?) {
                    super.onSuccess(bean)
                    // The success toast needs code 200 and non-null data; failures stay silent
                    // here.
                    if (bean != null && bean.code == 200 && bean.data != null) {
                        toastMsg.value = R.string.share_send_invitation_success

                        // Only role 1 triggers a refresh of the shared list, which in turn posts
                        // loadShareDeviceFinish.
                        if (1 == shareRole) {
                            //更新分享设备列表
                            requestShareDeviceList()
                        }
                    }
                }

                override fun onFailed(bean: DeviceShareBean?) {
                    super.onFailed(bean)
                }
            })
    }

    /**
     * Accepts an invitation built from a scanned code, sending the local user's nickname and photo
     * with it.
     */
    fun agreeInvitedByCode(httpDeviceShareBean: HttpDeviceShareBean) {
        val userBean = DBHelper.getInstance().findUserMain()
        ScooterHttpUtils.getInstance().agreeInvitedByCode(
            SP.getInstance().appUserId, SP.getInstance().token, userBean.nickname,
            userBean.photo, httpDeviceShareBean,
            object : OnHttpListenerIm<DeviceShareBean>() {
                override fun onSuccess(bean: DeviceShareBean?) {
                    super.onSuccess(bean)
                    if (bean != null && bean.code == 200 && bean.data != null) {
                        val data = bean.data
                        // The caller's bean is changed in place: id, shareStatus and createTime
                        // are copied from the reply before it is posted.
                        httpDeviceShareBean.apply {
                            id = data.id
                            shareStatus = data.shareStatus
                            createTime = data.createTime
                        }

                        dealAgreeSuccessData(httpDeviceShareBean)
                    }
                }

                override fun onFailed(bean: DeviceShareBean?) {
                    super.onFailed(bean)
                }
            })
    }

    /**
     * Accepts a pending invitation identified by its record id, device, sharer and role.
     */
    fun sendAgreeInvited(deviceShareBean: HttpDeviceShareBean) {
        ScooterHttpUtils.getInstance().agreeDeviceShareData(
            SP.getInstance().appUserId, SP.getInstance().token,
            deviceShareBean.id, deviceShareBean.deviceId,
            deviceShareBean.shareUserId, deviceShareBean.shareRole,
            object : OnHttpListenerIm<DeviceShareBean>() {
                override fun onSuccess(bean: DeviceShareBean?) {
                    super.onSuccess(bean)
                    if (bean != null && 200 == bean.code && bean.data != null) {
                        // readNum becomes 1 and readNumOfShare 0 locally, while id and the final
                        // shareStatus come from the reply, which overrides the 1 set first.
                        deviceShareBean.apply {
                            shareStatus = 1
                            readNum = 1
                            readNumOfShare = 0
                            id = bean.data.id
                            shareStatus = bean.data.shareStatus
                        }

                        dealAgreeSuccessData(deviceShareBean)
                    }
                }

                override fun onFailed(bean: DeviceShareBean?) {
                    super.onFailed(bean)
                }
            })
    }

    /**
     * Posts with postValue, so both accept paths can call it from a callback thread.
     */
    private fun dealAgreeSuccessData(bean: HttpDeviceShareBean) {
        agreeInvitedData.postValue(bean)
    }


    /**
     * Copies the local Device into the HttpDevice upload form, with the device type sent as cid.
     */
    private fun formatDevice(device: Device): HttpDevice {
        val uploadDevice = HttpDevice().apply {
            deviceId = device.deviceId
            mac = device.mac
            cid = device.type
            pid = device.pid
            vid = device.vid
            deviceName = device.deviceName
            // The room id comes from the currently selected home, not from the Device, so it is 0L
            // when that home has no room in the database.
            roomId = this@ShareViewModel.getRoomId()
        }

        return uploadDevice
    }

}
