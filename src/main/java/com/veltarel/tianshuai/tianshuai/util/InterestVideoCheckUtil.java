package com.veltarel.tianshuai.tianshuai.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InterestVideoCheckUtil {
    private static String getSubUtilSimple(String soap, String rgex) {
        Pattern pattern = Pattern.compile(rgex);
        Matcher m = pattern.matcher(soap);
        while (m.find()) {
            return m.group(0);
        }
        return "";
    }

    public static String iframeCode(String code) {
        // The lookbehind and lookahead keep src= and the quotes out of the match, so group 0 is
        // the bare value. Matching ignores case.
        String rgex = "(?i)(?<=src=\"|src=')[^\"]*(?=\"|')";
        return getSubUtilSimple(code, rgex);
    }
}
