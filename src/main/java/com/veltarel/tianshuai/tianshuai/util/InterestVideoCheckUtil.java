/*
 * Pulls the first src attribute value out of an HTML snippet such as an iframe tag, returning an
 * empty string when nothing matches.
 */
package com.veltarel.tianshuai.tianshuai.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InterestVideoCheckUtil {
    private static String firstMatch(String text, String regex) {
        Pattern pattern = Pattern.compile(regex);
        Matcher m = pattern.matcher(text);
        while (m.find()) {
            return m.group(0);
        }
        return "";
    }

    public static String iframeCode(String code) {
        // Case-insensitive; the lookbehind and lookahead keep the quotes out of the match.
        String regex = "(?i)(?<=src=\"|src=')[^\"]*(?=\"|')";
        return firstMatch(code, regex);
    }
}
