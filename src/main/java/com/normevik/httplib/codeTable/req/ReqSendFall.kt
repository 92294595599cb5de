/*
 * Describes a fall report: who sent it, where, when, and which phone numbers to reach. toMap turns
 * it into string pairs. Several keys differ from the property names, and the phone list is
 * encrypted into one value.
 */
package com.normevik.httplib.codeTable.req

import com.normevik.httplib.HttpAESUtils
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

data class ReqSendFall(
    val UID: Long,
    val token: String,
    val address: String,
    val sendTime: String,
    val sendUser: String,
    val phone: List<String>,
){
    /**
     * These exceptions are declared for Java callers because the encryption runs inside toMap and
     * is not caught, so any failure there reaches the caller instead of a map.
     */
    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    /**
     * UID becomes "appUserId", sendTime "fallTime" and sendUser "nickName". For example, phones
     * ["138 0000", "139"] are joined to "1380000,139" before encryption.
     */
    fun toMap(): Map<String, String> {
        return mapOf(
            "appUserId" to UID.toString(),
            "token" to token,
            "address" to address,
            "fallTime" to sendTime,
            "nickName" to sendUser,
            // phone numbers are sent AES-encrypted, comma-separated and without spaces
            "phoneEncrypt" to  HttpAESUtils.encrypt(
                "REPLACE_WITH_AES_KEY", "REPLACE_WITH_AES_IV",
                phone.joinToString(",") { it.replace(" ", "") }
            )
        )
    }
}
