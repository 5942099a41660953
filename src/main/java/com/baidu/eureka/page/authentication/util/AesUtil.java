/*
 * Encrypts and decrypts strings with AES in ECB mode with PKCS5 padding, and carries the
 * ciphertext as Base64 text through Base64Util.
 */
package com.baidu.eureka.page.authentication.util;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密解密
 */
public class AesUtil {

    public static final String AES_KEY = "AES_KEY_PLACEHOLDER";

    public static String decrypt(String content, String key) {
        byte[] enCodeFormat = null;
        try {
            // The key's bytes in the platform default charset must be 16, 24 or 32 long, or init
            // throws; decrypt wraps any such failure in IllegalStateException.
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            // Base64Util skips whitespace between four-character groups, so the spaced output of
            // encrypt decodes unchanged.
            byte[] byteContent = Base64Util.decode(content);
            enCodeFormat = cipher.doFinal(byteContent);
        } catch (Exception e) {
            throw new IllegalStateException("AES decrypt failed", e);
        }
        return new String(enCodeFormat);
    }

    /**
     * 加密
     */
    public static String encrypt(String content, String key) {
        byte[] result = null;
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
            // The plaintext is encoded, and decrypt's result is decoded, with the platform default
            // charset.
            byte[] byteContent = content.getBytes();
            result = cipher.doFinal(byteContent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return Base64Util.encode(result);
    }
}
