/*
 * Extracts image addresses from an HTML string with two regular expressions.
 */
package com.veltarel.tianshuai.tianshuai.util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HtmlUtils {

    /**
     * 按出现顺序取出 html 中所有 img 标签的 src，没有图片时返回空数组
     */
    public static String[] getHtmlImageSrc(String html) {
        List<String> srcList = new ArrayList<>();
        // Matches each img tag from its start up to the first '>', ignoring case.
        Matcher img = Pattern.compile("<img\\b[^>]*>", Pattern.CASE_INSENSITIVE).matcher(html);
        // Takes the first src value in single or double quotes; an unquoted src or a tag without
        // src adds nothing. For example, <IMG alt="a" SRC='x.png'> yields x.png.
        Pattern srcPattern = Pattern.compile("src\\s*=\\s*[\"']([^\"']*)[\"']", Pattern.CASE_INSENSITIVE);
        while (img.find()) {
            Matcher src = srcPattern.matcher(img.group());
            if (src.find()) {
                srcList.add(src.group(1));
            }
        }
        return srcList.toArray(new String[srcList.size()]);
    }
}
