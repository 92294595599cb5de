/*
 * Holds the fall-alert screen's state: per-device alert switches, the encrypted emergency contact
 * list and the flow that sends a test alert. initConfigs fills the switch LiveData from
 * SPCodeTable and decrypts the stored contacts into fallAlertContacts. addContact and
 * deleteContact change the database and that same in-memory list together. startLocation resolves
 * an address first, then hands it to the SMS or phone request, which runs on an IO coroutine and
 * reports back through callbacks. Call initConfigs before addContact, because the duplicate check
 * only sees contacts already loaded into the list.
 */
package com.solretro.module0077codetable.ui.fallAlert

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.callatro.businesslib.codeTable.utils.AESUtil
import com.callatro.businesslib.codeTable.utils.SPCodeTable
import com.solretro.locationlib.AMapLocationUtils
import com.normevik.greendaolib.db.DBHelper
import com.normevik.greendaolib.db.DbEmergencyContactsHelper
import com.normevik.httplib.codeTable.CodeTableHttpUtils
import com.normevik.httplib.codeTable.req.ReqSendFall
import com.normevik.httplib.codeTable.resp.RespSendPhoneFall
import com.normevik.httplib.strava.ApiResponse
import com.normevik.modulebase.base.BaseViewModel
import com.normevik.modulebase.utils.SP
import com.normevik.modulebase.utils.TimeUtils

class FallAlertViewModel : BaseViewModel() {

    // 连接状态
    val connected = MutableLiveData(false)

    /** The screen loads its settings through initConfigs, which needs the device id. */
    override fun initData() {}

    /*-----------跌倒报警start------------*/

    // 紧急联系人数据库
    private val dbEmergencyContactsHelper: DbEmergencyContactsHelper by lazy {
        DBHelper.getDbEmergencyContactsHelper()
    }
    /**
     * Both values are read from SP once, on first use, and kept for the ViewModel's lifetime, so
     * later changes in SP are not picked up here.
     */
    private val appUserId: Long by lazy { SP.getInstance().appUserId  }
    private val token: String by lazy { SP.getInstance().token }

    // 载入设置和联系人
    fun initConfigs(context: Context, deviceId: Long) {
        SPCodeTable.getInstance(context).apply {
            fallAlertSwitch.value = getFallAlertState(deviceId)
            fallAlertSmsSwitch.value = getFallAlertSmsState(deviceId)
            fallAlertPhoneSwitch.value = getFallAlertPhoneState(deviceId)
        }
        // Each stored row holds an encrypted name and phone; both are decrypted and kept with the
        // row id. The list replaces the LiveData value through the setter, so this must run on the
        // main thread.
        fallAlertContacts.value = dbEmergencyContactsHelper.getContacts(appUserId,deviceId).map {
            val name = AESUtil.decrypt(data = it.encryptedName);
            val phone = AESUtil.decrypt(data = it.encryptedPhone)
            FallAlertContacts(it.id,phone,name)
        }.toMutableList()
    }

    // 跌倒报警
    // 开关
    val fallAlertSwitch = MutableLiveData(false)
    // 触发短信开关
    val fallAlertSmsSwitch = MutableLiveData(false)
    // 触发电话开关
    val fallAlertPhoneSwitch = MutableLiveData(false)

    /*
        紧急联系人
     */

    val fallAlertContacts = MutableLiveData<MutableList<FallAlertContacts>>(ArrayList())

    /**
     * 添加紧急联系人
     * @param contact 紧急联系人
     * @param deviceId 设备key
     */
    fun addContact(contact: FallAlertContacts, deviceId: Long): Boolean{
        val value = fallAlertContacts.value ?: ArrayList()
        // The duplicate check compares plain phone numbers against the in-memory list only. Adding
        // "13812345678" twice returns false the second time without touching the database.
        if(value.firstOrNull { it.phone==contact.phone }!=null) return false
        // 判断手机号是否已经存在
        // 数据库操作
        val name = AESUtil.encrypt(data = contact.name)
        val phone = AESUtil.encrypt(data = contact.phone)
        // The returned row id goes into the copied contact, so deleteContact can later delete it
        // by id.
        val addContact = dbEmergencyContactsHelper.addContact(appUserId, deviceId, name, phone)
        value.add(contact.copy(id = addContact))
        // The same mutable list is changed in place and then posted, which lets this method be
        // called from any thread.
        fallAlertContacts.postValue(value)
        return true
    }

    /**
     * 删除紧急联系人
     */
    fun deleteContact(contact: FallAlertContacts){
        // 数据库操作
        dbEmergencyContactsHelper.deleteContact(contact.id)
        val value = fallAlertContacts.value ?: ArrayList()
        // FallAlertContacts supports copy, so it is a data class and remove matches on all fields
        // (id, phone and name), not on the id alone.
        value.remove(contact)
        fallAlertContacts.value = value
    }

    /**
     * 触发跌倒测试
     * @param isSms 是否短信报警
     * @param phone 电话
     * @param onFailure 任意失败(true定位失败，false请求失败)
     * @param onSuccess 成功
     */
    fun startLocation(isSms: Boolean, phone: String,onFailure: (success: Boolean) -> Unit,onSuccess: () -> Unit) {
        AMapLocationUtils.getInstance()
            .getLocation(false) { aMapLocation, province, city, dis, street, adcode, lon, lat, accuracy, speed ->
                // 地址最多取20个字符
                val addr = "$province$city$dis$street".take(20)
                if (addr.isEmpty()) {
                    onFailure(true)
                    return@getLocation
                }

                // The failure callbacks run on the IO coroutine, so they are wrapped in
                // launchOnMain here. success is already sent to the main thread inside the send
                // methods.
                if (isSms) {
                    sendSmsFall(phone, addr, onSuccess){
                        launchOnMain { onFailure(false) }
                    }
                } else {
                    sendPhoneFall(phone, addr, onSuccess){
                        launchOnMain { onFailure(false) }
                    }
                }
            }
    }

    /**
     * 发送跌倒短信测试
     */
    private fun sendSmsFall(phone: String, address:String, success: () -> Unit,onFailure: () -> Unit) {
        launchOnIo{
            // If no main user is found, the coroutine returns quietly and neither callback is ever
            // called.
            val user = DBHelper.getInstance().findUserMain() ?: return@launchOnIo
            // The nickname is cut to 16 characters, and the send time is taken from the current
            // clock.
            val req = ReqSendFall(
                UID = appUserId,
                token = token,
                address = address,
                sendTime = TimeUtils.getTimeSecondAll(System.currentTimeMillis()),
                sendUser = user.nickname.take(16),
                phone = listOf(phone)
            )
            when (val response = CodeTableHttpUtils.sendFall(req)) {
                is ApiResponse.Success -> {
                    val data = response.data
                    if (data.isOk()){
                        launchOnMain { success() }
                    }else{
                        // The server answered, but its business code says the request was not OK.
                        // That code and message are reported before the caller is told.
                        httpReqFailure(data.code, data.msg)
                        onFailure()
                    }
                }
                is ApiResponse.Error -> {
                    httpReqFailure(response.errorCode, response.message)
                    onFailure()
                }
                is ApiResponse.NetworkError -> {
                    httpReqFailure(response.code, response.message)
                    onFailure()
                }
            }
        }
    }

    /**
     * 触发电话测试
     */
    private fun sendPhoneFall(phone: String, address:String, success: () -> Unit,onFailure: () -> Unit) {
        launchOnIo{
            val user = DBHelper.getInstance().findUserMain() ?: return@launchOnIo
            val req = ReqSendFall(
                UID = appUserId,
                token = token,
                address = address,
                sendTime = TimeUtils.getTimeSecondAll(System.currentTimeMillis()),
                sendUser = user.nickname.take(16),
                phone = listOf(phone)
            )
            when (val response = CodeTableHttpUtils.sendPhoneFall(req)) {
                is ApiResponse.Success -> {
                    val data = response.data
                    if (data.isOk()){
                        // A phone request can succeed as a whole but still list numbers that could
                        // not be called. Only the first error's message is reported, with
                        // Int.MAX_VALUE as its code, and success is not called.
                        val data2: RespSendPhoneFall? = data.data
                        val callErrorList = data2?.callErrorList ?: emptyList()
                        if (callErrorList.isNotEmpty()) {
                            httpReqFailure(Int.MAX_VALUE, callErrorList[0].message)
                            onFailure()
                            return@launchOnIo
                        }
                        launchOnMain { success() }
                    }else{
                        httpReqFailure(data.code, data.msg)
                        onFailure()
                    }
                }
                is ApiResponse.Error -> {
                    httpReqFailure(response.errorCode, response.message)
                    onFailure()
                }
                is ApiResponse.NetworkError -> {
                    httpReqFailure(response.code, response.message)
                    onFailure()
                }
            }
        }
    }

    /**
     * 手机号验证
     */
    fun isValidPhoneNumber(phone: String): Boolean {
        // This accepts 11 digits that start with 1, with a second digit from 3 to 9. "13812345678"
        // passes; "12812345678" fails on the second digit, and a 10-digit number fails on length.
        val regex = Regex("^1[3-9]\\d{9}$")
        return phone.matches(regex)
    }

    // 跌倒报警测次数
    val fallAlertTestCount = MutableLiveData(0)

    /*-----------跌倒报警end------------*/

}
