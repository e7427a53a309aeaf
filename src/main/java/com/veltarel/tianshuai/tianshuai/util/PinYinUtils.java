/*
 * Maps a string to the uppercase pinyin of its first non-whitespace character using pinyin4j, or
 * to that character uppercased when it has no pinyin reading.
 */
package com.veltarel.tianshuai.tianshuai.util;

import java.util.regex.Pattern;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

public class PinYinUtils {

    /**
     * 取第一个非空白字符：汉字返回其大写拼音，否则返回该字符的大写形式；
     * 转换出错时，英文字母返回大写，其它字符返回"#"。
     *
     * @param c
     * @return String
     */
    public static String getPinyin(String c) {
        // Returned as null when the input is empty or only whitespace.
        String string = null;
        StringBuilder pybf = new StringBuilder();
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        char[] arr = c.toCharArray();
        for (char curchar : arr) {
            if (Character.isWhitespace(curchar)) {
                continue;
            }
            try {
                // Gives null for characters without a pinyin reading, such as Latin letters; for a
                // Chinese character only the first reading is kept, e.g. 张 gives ZHANG.
                String[] temp = PinyinHelper.toHanyuPinyinStringArray(curchar, defaultFormat);
                if (temp != null) {
                    string = temp[0].toUpperCase();
                } else {
                    String str = String.valueOf(curchar).toUpperCase();
                    string = str;
                }
            } catch (Exception e) {
                // Fallback when pinyin4j throws: a single letter is uppercased, anything else
                // becomes #.
                if (Pattern.matches("[a-z]|[A-Z]+", String.valueOf(curchar))) {
                    string = String.valueOf(curchar).toUpperCase();
                } else {
                    string = "#";
                }
            }
            // Stops after the first non-whitespace character, so " ab" gives "A".
            break;
        }
        return string;
    }
}
