/*
 * Encrypts a string with AES in CBC mode with PKCS5 padding and returns single-line Base64 text.
 */
package com.normevik.httplib

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object HttpAESUtils {

    fun encrypt(
        secret: String,
        key: String,
        content: String
    ): String {
        // Both inputs are cut or padded with '0' to 16 characters, e.g. "abc" becomes
        // "abc0000000000000"; secret becomes the 128-bit key, key the IV.
        val adjustedSecret = secret.take(16).padEnd(16, '0')
        val adjustedKey = key.take(16).padEnd(16, '0')

        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        val keySpec = SecretKeySpec(adjustedSecret.toByteArray(Charsets.UTF_8), "AES")
        val ivSpec = IvParameterSpec(adjustedKey.toByteArray(Charsets.UTF_8))
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec)
        val encryptedBytes = cipher.doFinal(content.toByteArray(Charsets.UTF_8))
        // NO_WRAP leaves out line breaks, so the result fits in one header or field.
        return Base64.encodeToString(encryptedBytes, Base64.NO_WRAP)
    }
}
