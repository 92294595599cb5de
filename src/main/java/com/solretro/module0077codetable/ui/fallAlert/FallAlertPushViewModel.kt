/*
 * Fetches a QR-code ticket for a device from the server, turns it into an image URL held in
 * LiveData, and sends a fall-alert template message when the stored alert switch is on.
 * initConfigs sets loadingQRCode before the request and clears it on both success and failure. A
 * non-empty ticket becomes qrCodeUrl through generateQRCode, while an empty one hands the server's
 * errmsg to the failure callback. User id and token are read from SP at the moment each request is
 * made.
 */
package com.solretro.module0077codetable.ui.fallAlert

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.callatro.businesslib.codeTable.utils.SPCodeTable
import com.normevik.httplib.BaseHttpBean
import com.normevik.httplib.OnHttpListener
import com.normevik.httplib.wechat.WechatHttpBean
import com.normevik.httplib.wechat.WechatHttpUtils
import com.normevik.modulebase.base.BaseViewModel
import com.normevik.modulebase.utils.L
import com.normevik.modulebase.utils.SP

class FallAlertPushViewModel : BaseViewModel() {
    val wechatHttpUtils by lazy { WechatHttpUtils() }

    //设备连接状态
    val connected = MutableLiveData(false)
    //二维码图片 URL
    val qrCodeUrl = MutableLiveData("")
    //二维码票据请求结果
    val wechatHttpBean = MutableLiveData<WechatHttpBean?>(null)
    //二维码加载状态
    val loadingQRCode = MutableLiveData(false)

    fun initConfigs( context: Context, deviceId: Long, failure: (String) -> Unit){
        loadingQRCode.value = true
        wechatHttpUtils.postGetWxQrCodeTicket(SP.getInstance().getAppUserId(), SP.getInstance().getToken(), deviceId,
            object : OnHttpListener<WechatHttpBean> {
                override fun onSuccess(data: WechatHttpBean?) {
                    wechatHttpBean.value = data
                    loadingQRCode.value = false
                    // A null body on success only clears the loading flag, and leaves both the
                    // callback and the URL untouched.
                    data?.let {
                        if (data.data?.ticket.isNullOrEmpty()) {
                            failure(data.data?.errmsg ?: "")
                        } else {
                            generateQRCode(context, data.data?.ticket ?: "")
                        }
                    }
                }

                override fun onFailed(data: WechatHttpBean?) {
                    wechatHttpBean.value = null
                    loadingQRCode.value = false
                    failure(data?.data?.errmsg ?: "")
                }
            })
    }

    fun generateQRCode(context: Context, data: String){
        // The ticket is appended, without encoding, as the ticket query parameter of the QR image
        // address.
        qrCodeUrl.value = "https://mp.weixin.qq.com/cgi-bin/showqrcode?ticket=$data"
    }

    override fun initData() {
    }

    fun pushFallMessage(context: Context?, deviceId: Long, address: String) {
        if (context == null) return
        // Nothing is sent unless the per-device fall-alert flag stored in SPCodeTable is true, and
        // a null context returns before that check.
        if (SPCodeTable.getInstance(context).getFallAlertState(deviceId)) {
            wechatHttpUtils.postPushTemplateMsg(SP.getInstance().getAppUserId()
                , SP.getInstance().getToken(), deviceId, 0, 1, address, object : OnHttpListener<BaseHttpBean>{
                    override fun onSuccess(data: BaseHttpBean?) {
                        L.i("跌倒消息推送成功")
                    }

                    override fun onFailed(data: BaseHttpBean?) {
                        L.i("跌倒消息推送失败")
                    }
                })
        }
    }
}
