/*
 * Validates mobile numbers with one regular expression.
 */
package com.veltarel.tianshuai.tianshuai.util;

import java.util.regex.Pattern;

public class RegexUtils {

    /**
     * 验证手机号：1 开头，第二位 3-9，共 11 位数字
     */
    public static boolean checkMobile(String mobile) {
        // Requires a full match: "13812345678" passes, while "12812345678" and 10-digit input
        // fail; a null argument throws.
        return Pattern.matches("^1[3-9]\\d{9}$", mobile);
    }
}
