/*
 * Hashes a string with MD5 and returns the 16-byte digest as 32 uppercase hex characters. The
 * string is encoded with the platform default charset, and any failure, including a null argument,
 * returns null.
 */
package com.lorlerex.app.utils;

import java.security.MessageDigest;

/**
 * 类描述 md5摘要
 */

public class MD5Util {

    public static final String MD5(String s) {
        char hexDigits[] = {
                '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C',
                'D', 'E', 'F' };
            try {
                byte[] btInput = s.getBytes();
                // 获得MD5摘要算法的 MessageDigest 对象
                MessageDigest mdInst = MessageDigest.getInstance("MD5");
                // 使用指定的字节更新摘要
                mdInst.update(btInput);
                // 获得摘要
                byte[] md = mdInst.digest();
                // 把摘要转换成十六进制的字符串形式
                int j = md.length;
                char str[] = new char[j * 2];
                int k = 0;
                for (int i = 0; i < j; i++) {
                    byte byte0 = md[i];
                    // >>> binds tighter than &, so the high nibble comes first: byte 0xAB widens
                    // to 0xFFFFFFAB, shifts to 0x0FFFFFFA and masks to A; the low nibble then
                    // gives B.
                    str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                    str[k++] = hexDigits[byte0 & 0xf];
                }
                return new String(str);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
}
