/*
 * Hashes a string with MD5 and formats the 16 digest bytes as hexadecimal.
 */
package com.veltarel.tianshuai.tianshuai.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

    /**
     * 字符串（UTF-8）的 MD5，32 位小写十六进制
     */
    public static String getMd5Value(String str) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // & 0xFF makes the byte unsigned; without it, a negative byte such as -1 would
                // print as "ffffffff" instead of "ff".
                String hex = Integer.toHexString(b & 0xFF);
                // Pads single digits so every byte takes two characters, keeping the result 32
                // characters long: 0x0A becomes "0a".
                if (hex.length() == 1) {
                    sb.append('0');
                }
                sb.append(hex);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only when MD5 or UTF-8 is unavailable.
        return "";
    }
}
