/*
 * The Strava token of the user: access and refresh token and the expiry time in seconds. Stored
 * as JSON in SPCodeTable, under the same names Strava uses.
 */
package com.normevik.httplib.strava.resp

import com.google.gson.annotations.SerializedName

data class RespStravaToken(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("refresh_token") val refreshToken: String,
    @SerializedName("expires_at") val expiresAt: Long,
    @SerializedName("expires_in") val expiresIn: Long? = null,
    @SerializedName("token_type") val tokenType: String? = null,
)
