/*
 * Fetches the app configuration for CodeTableHttpUtils.appConfigId and returns the ApiResponse
 * that getSysAppConfigBySign produces.
 */
package com.normevik.httplib.codeTable

import com.normevik.httplib.codeTable.req.ReqAppConfig
import com.normevik.httplib.codeTable.resp.BaseRespBean
import com.normevik.httplib.codeTable.resp.RespAppConfig
import com.normevik.httplib.strava.ApiResponse

internal suspend fun loadCommonSysAppConfig(): ApiResponse<BaseRespBean<RespAppConfig>> {
    return CodeTableHttpUtils.getSysAppConfigBySign(
        ReqAppConfig(
            id = CodeTableHttpUtils.appConfigId
        )
    )
}
