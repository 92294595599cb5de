/*
 * Static helpers for hex digests, AES and DES encryption with Base64 transport of the ciphertext,
 * and small URI text changes. The string-level methods wrap the byte-level ones: encryption turns
 * text into bytes, encrypts with a fixed key literal and Base64-encodes the result, and decryption
 * reverses those steps. AES keys are not taken from the key bytes directly. They are produced by a
 * KeyGenerator seeded from those bytes through a SecureRandom obtained with CryptoProvider, so
 * both directions must derive the same key from the same seed. Failures do not propagate: they are
 * logged or swallowed, and null is returned.
 */
package com.normevik.modulebase.utils;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.Provider;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class MD5Util {

    private final static String KEY = "";

    private static final String AES = "AES";
    private static final String DES = "DES";

    private static Context mContext;


    public static void init(Context cxt) {
        mContext = cxt;
    }


    /**
     * Returns lowercase hex, two digits per digest byte; text is encoded with the platform default
     * charset, and any exception, including a null text, yields null.
     */
    public static String getMd5(String text) {
        try {
            //创建一个提供信息摘要算法的对象
            MessageDigest md = MessageDigest.getInstance("");
            //计算后获得字节数组
            byte[] bs = md.digest(text.getBytes());
            //把数组每一字节换成16进制连成字符串
            StringBuilder sb = new StringBuilder(40);
            for (byte x : bs) {
                // A byte whose high nibble is zero would give a single hex digit, so a zero is
                // prepended: 0x0a becomes 0a while 0xaf stays af.
                if ((x & 0xff) >> 4 == 0) {
                    sb.append("0").append(Integer.toHexString(x & 0xff));
                } else {
                    sb.append(Integer.toHexString(x & 0xff));
                }
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }

    }


    /**
     * 加密aes
     *
     * @param content
     * @return
     */
    public static String getAesEncrypt(String content) {
        // Base64.DEFAULT wraps long output every 76 characters and ends it with a newline; trim
        // removes only the outer whitespace, so the inner line breaks remain.
        String display_Str = null;
        try {
            byte[] encrypt = aesEncrypt(content.getBytes(), "".getBytes());
            display_Str = Base64.encodeToString(encrypt, Base64.DEFAULT).trim();
        } catch (Exception e) {
            L.e(e.toString());
        }

        return display_Str;
    }

    /**
     * 解密aes
     *
     * @param content
     * @return
     */
    public static String getAesDecrypt(String content) {
        // Reverses getAesEncrypt; the final trim also strips any whitespace that was really at the
        // ends of the original text.
        String display_Str = null;
        try {
            byte[] decrypt = aesDecrypt(Base64.decode(content.getBytes(), Base64.DEFAULT), "".getBytes());
            display_Str = new String(decrypt).trim();
        } catch (Exception e) {
            L.e(e.toString());
        }
        return display_Str;
    }

    /**
     * @param sSrc 加密原数据
     * @param sKey 密
     * @return AES加密
     */
    public static byte[] aesEncrypt(byte[] sSrc, byte[] sKey) {
        //密钥生成器
        KeyGenerator kgen;
        // On failure the error goes to L.e, which also writes it to the log file, and null is
        // returned.
        try {
            kgen = KeyGenerator.getInstance(AES);
            // 1.初始化密钥生成器
            // 生成一个128位的随机源,根据传入的字节数组
            // 兼容低版本android
            SecureRandom random = SecureRandom.getInstance("", new CryptoProvider());
            // Seeding makes the generated key depend on sKey; aesDecrypt can rebuild the same
            // 128-bit key only if this random source yields the same bytes for the same seed.
            random.setSeed(sKey);
            //AES要求密钥长度为128
            kgen.init(128, random);
            // 2.产生原始对称密钥
            SecretKey originalKey = kgen.generateKey();
            // 3.获得原始对称密钥的字节数组
            byte[] rawKey = originalKey.getEncoded();
            // 4.根据字节数组生成AES密钥
            SecretKeySpec skeySpec = new SecretKeySpec(rawKey, AES);
            // 5.根据指定算法AES自成密码器
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // 6.初始化密码器，第一个参数为加密(Encrypt_mode)
            // 或者解密(Decrypt_mode)操作，第二个参数为使用的
            // KEY
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            // ECB with PKCS5 padding always pads, so the output length is the input length rounded
            // up to the next multiple of 16: 5 bytes give 16, and 16 bytes give 32.
            return cipher.doFinal(sSrc);

        } catch (Exception e) {
            L.e(e.toString());
            return null;
        }
    }

    /**
     * @param sSrc 解密原数据
     * @param sKey 密钥
     * @return AES解密
     */
    public static byte[] aesDecrypt(byte[] sSrc, byte[] sKey) {
        //密钥生成器
        KeyGenerator kgen;
        try {
            // Must mirror aesEncrypt step for step; a different seed, provider or key size yields
            // a different key, and doFinal then throws or returns wrong bytes.
            kgen = KeyGenerator.getInstance(AES);
            // 1.初始化密钥生成器
            // 生成一个128位的随机源,根据传入的字节数组
            // 兼容低版本android
            SecureRandom random = SecureRandom.getInstance("", new CryptoProvider());
            random.setSeed(sKey);
            kgen.init(128, random);
            // 2.产生原始对称密钥
            SecretKey originalKey = kgen.generateKey();
            // 3.获得原始对称密钥的字节数组
            byte[] rawKey = originalKey.getEncoded();
            // 4.根据字节数组生成AES密钥
            SecretKeySpec skeySpec = new SecretKeySpec(rawKey, AES);
            // 5.根据指定算法AES自成密码器
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // 6.初始化密码器，第一个参数为加密(Encrypt_mode)
            // 或者解密(Decrypt_mode)操作，第二个参数为使用的
            // KEY
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);

            return cipher.doFinal(sSrc);
        } catch (Exception e) {
            L.e(e.toString());
            return null;
        }
    }


    /**
     * 加密des
     *
     * @param content
     * @return
     */
    public static String getDesEncrypt(String content) {
        // Exceptions only print a stack trace, and a null result passes through the trim guard as
        // null.
        String display_Str = null;
        try {
            byte[] encrypt = desEncrypt(content.getBytes(), "".getBytes());
            display_Str = Base64.encodeToString(encrypt, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return display_Str != null ? display_Str.trim() : null;
    }

    /**
     * 解密des
     *
     * @param content
     * @return
     */
    public static String getDesDecrypt(String content) {
        // Any failure, including bad Base64 or a wrong key, is swallowed silently and null is
        // returned; unlike the AES variant, the result is not trimmed.
        String display_Str = null;
        try {
            byte[] decrypt = desDecrypt(Base64.decode(content, Base64.DEFAULT), "".getBytes());
            display_Str = new String(decrypt);
        } catch (Exception e) {
        }

        return display_Str;
    }


    /**
     * DESKeySpec uses the first 8 bytes of the key and throws if fewer are given; the
     * transformation DES takes the provider's default mode and padding.
     */
    private static byte[] desEncrypt(byte[] ming, byte[] MIY) throws Exception {
        SecureRandom sr = new SecureRandom();
        DESKeySpec desks = new DESKeySpec(MIY);
        SecretKeyFactory shuaxin = SecretKeyFactory.getInstance(DES);
        SecretKey keyutil = shuaxin.generateSecret(desks);
        Cipher ZHKey = Cipher.getInstance(DES);
        ZHKey.init(Cipher.ENCRYPT_MODE, keyutil, sr);
        return ZHKey.doFinal(ming);

    }

    // 解密

    private static byte[] desDecrypt(byte[] miwen, byte[] MIY) throws Exception {
        // Must use the same key bytes as desEncrypt; the key comes from the key spec alone, so the
        // SecureRandom passed to init does not change it.
        SecureRandom sr = new SecureRandom();
        DESKeySpec desks = new DESKeySpec(MIY);
        SecretKeyFactory shuaxin = SecretKeyFactory.getInstance(DES);
        SecretKey keyutil = shuaxin.generateSecret(desks);
        Cipher ZHKey = Cipher.getInstance(DES);
        ZHKey.init(Cipher.DECRYPT_MODE, keyutil, sr);
        return ZHKey.doFinal(miwen);
    }

    /**
     * url的链接转码
     *
     * @param url
     * @return
     */
    public static String encodeUrl(String url) {

        // Uri.encode percent-encodes, as UTF-8, every character other than letters, digits and
        // _-!.~'()* and the characters listed in the second argument.
        return Uri.encode(url, "");
    }


    /**
     * Swaps every slash for a hyphen, e.g. a/b/c gives a-b-c.
     */
    public static String replaceSlashToReduce(String locationStr) {
        String key = "/";
        String aimKey = "-";
        return locationStr.replace(key, aimKey);
    }

    /**
     * Does not exactly invert replaceSlashToReduce: hyphens already in the input also become
     * slashes, so a-b/c goes to a-b-c and comes back as a/b/c.
     */
    public static String replaceReduceToSlash(String fileNode) {
        String key = "-";
        String aimKey = "/";
        return fileNode.replace(key, aimKey);
    }


    /**
     * Minimal JCA provider that maps the SecureRandom.SHA1PRNG service, by class name, to a
     * Harmony implementation; both AES paths pass it to SecureRandom.getInstance.
     */
    private static final class CryptoProvider extends Provider {
        /**
         * Creates a Provider and puts parameters
         */
        public CryptoProvider() {
            super("Crypto", 1.0,
                    "HARMONY (SHA1 digest; SecureRandom; SHA1withDSA signature)");
            put("SecureRandom.SHA1PRNG",
                    "org.apache.harmony.security.provider.crypto.SHA1PRNG_SecureRandomImpl");
            put("SecureRandom.SHA1PRNG ImplementedIn", "Software");
        }
    }
}
