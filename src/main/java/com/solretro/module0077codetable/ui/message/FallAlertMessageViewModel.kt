/*
 * Loads the user's messages in one large request and exposes them grouped by the year and month in
 * each title. initData starts the load, and the result is parsed off the main thread. Groups are
 * posted to messageList, and any failure goes to httpReqFailure instead.
 */
package com.solretro.module0077codetable.ui.message

import androidx.lifecycle.MutableLiveData

import com.normevik.httplib.message.MessageData
import com.normevik.httplib.message.MessageHttpUtils
import com.normevik.httplib.message.ReqMessageList
import com.normevik.httplib.strava.ApiResponse
import com.normevik.modulebase.base.BaseViewModel
import com.normevik.modulebase.utils.SP

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class FallAlertMessageViewModel : BaseViewModel() {
    /**
     * Read from SP on first use, then kept for the life of this view model.
     */
    private val appUserId: Long by lazy { SP.getInstance().appUserId }
    private val token: String by lazy { SP.getInstance().token }

    val messageList = MutableLiveData<List<FallAlertMessageGroupData>>()

    override fun initData() {
        getDataList()
    }

    /**
     * Asks for page start with a page size of 10000, so one call covers up to 10000 messages.
     */
    private fun getDataList(start: Int = 1) {
        launchOnIo {
            when (val response = MessageHttpUtils.getMessageList(
                ReqMessageList(
                    appUserId, token, start, 10000
                )
            )) {
                is ApiResponse.Success -> {
                    if (response.data.isOk) {
                        // A null data or list posts nothing and leaves messageList unchanged.
                        response.data.data?.list?.let {
                            messageList.postValue(groupByDay(it))
                        }
                    } else {
                        httpReqFailure(response.data.code, response.data.msg)
                    }
                }

                is ApiResponse.Error -> httpReqFailure(response.errorCode, response.message)
                is ApiResponse.NetworkError -> httpReqFailure(response.code, response.message)
            }
        }
    }

    /**
     * The key is year and month, not day. mutableMapOf keeps insertion order, so groups follow the
     * order in which each group's first message came from the server.
     */
    private fun groupByDay(itemList: List<MessageData>): List<FallAlertMessageGroupData> {
        val groupMap = mutableMapOf<String, MutableList<MessageData>>()
        itemList.forEach {
            val yearMonth = extractYearMonth(it.msgTitle)
            groupMap.getOrPut(yearMonth) { mutableListOf() }.add(it)
        }
        return groupMap.map { it ->
            FallAlertMessageGroupData(groupTime = it.key, items = it.value)
        }
    }

    private fun extractYearMonth(dateTimeStr: String): String {
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
        // Throws if a title is not exactly in yyyy-MM-dd HH:mm form.
        val dateTime = LocalDateTime.parse(dateTimeStr, formatter)
        val yearMonthFormatter = DateTimeFormatter.ofPattern("yyyy-MM")
        return dateTime.format(yearMonthFormatter)
    }
}
