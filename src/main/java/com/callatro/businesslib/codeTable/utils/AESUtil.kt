/*
 * Encrypts and decrypts strings with AES in ECB mode with PKCS5 padding, and carries the
 * ciphertext as Base64 text. Each call builds a new cipher from the secret's UTF-8 bytes, so no
 * state is shared between calls, and decrypt needs the same secret that encrypt used.
 */
package com.callatro.businesslib.codeTable.utils

import com.normevik.httplib.HttpConfig
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * Description: AES加解密
 *
 **/
object AESUtil {

    /**
     * 加密算法
     */
    private const val ALGORITHM = "AES"

    /**
     * 加密算法模式
     */
    private const val ALGORITHM_MODE = "AES/ECB/PKCS5Padding"

    /**
     * 加密
     * @param secret 密钥
     * @param data 待加密数据
     * @return 加密结果
     */
    @Throws(Exception::class)
    fun encrypt(secret: String = HttpConfig.APP_SECRET, data: String): String {
        // The secret must encode to 16, 24 or 32 bytes, or cipher.init throws.
        val secretKey = SecretKeySpec(secret.toByteArray(), ALGORITHM)
        val cipher = Cipher.getInstance(ALGORITHM_MODE)
        cipher.init(Cipher.ENCRYPT_MODE, secretKey)
        // Padding rounds the input up to whole 16-byte blocks, so 5 bytes become 16.
        val encrypted = cipher.doFinal(data.toByteArray())
        return android.util.Base64.encodeToString(encrypted, android.util.Base64.DEFAULT)
    }

    /**
     * 解密
     * @param secret 密钥
     * @param data 待解密数据
     * @return 解密结果
     */
    @Throws(Exception::class)
    fun decrypt(secret: String = HttpConfig.APP_SECRET, data: String): String {
        val secretKey = SecretKeySpec(secret.toByteArray(), ALGORITHM)
        val cipher = Cipher.getInstance(ALGORITHM_MODE)
        cipher.init(Cipher.DECRYPT_MODE, secretKey)
        // A wrong secret or altered data usually fails the padding check and throws.
        val decrypted = cipher.doFinal(android.util.Base64.decode(data, android.util.Base64.DEFAULT))
        return String(decrypted)
    }
}
