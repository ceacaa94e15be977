/*
 * Hashes the UTF-8 bytes of the text with MD5 and returns 32 uppercase hex characters, two for
 * each of the 16 digest bytes.
 */
package com.tallania.app.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 加密：登录密码和IM密码以MD5（32位大写十六进制）发送
 */
public class EncryptUtils {

    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    public static String encrypt(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder(bytes.length * 2);
            for (int i = 0; i < bytes.length; i++) {
                // The mask after the shift undoes sign extension. Byte 0xF3 is -13, shifts to -1
                // and masks to 15, giving 'F', and its low nibble gives '3'.
                builder.append(HEX_DIGITS[(bytes[i] >> 4) & 0x0f]);
                builder.append(HEX_DIGITS[bytes[i] & 0x0f]);
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            // Both checked exceptions become IllegalStateException. Java requires every platform
            // to support MD5 and UTF-8.
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
