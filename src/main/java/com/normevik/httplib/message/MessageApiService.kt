package com.normevik.httplib.message

import com.normevik.httplib.codeTable.resp.BaseRespBean
import com.normevik.httplib.codeTable.resp.BaseRespListBean
import retrofit2.Response
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * Message Api Service
 */
interface MessageApiService {

    /**
     * Add or update message
     */
    @POST("api/sysMsg/saveOrUpdateSysMsg")
    suspend fun addOrUpdateMessage(@QueryMap req: Map<String, String>): Response<BaseRespBean<MessageData>>

    /**
     * get message list
     */
    @POST("api/sysMsg/getSysMsgPage")
    suspend fun getMessageList(@QueryMap req: Map<String, String>): Response<BaseRespListBean<MessageData>>
}
