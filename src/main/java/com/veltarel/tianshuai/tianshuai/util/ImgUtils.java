/*
 * Identifies an image file's type from its first four bytes and falls back to the path's extension
 * when the header matches no known type.
 */
package com.veltarel.tianshuai.tianshuai.util;

import java.io.FileInputStream;
import java.io.IOException;

public class ImgUtils {

    /**
     * 根据文件头判断图片类型："gif"、"jpg"、"png"、"bmp"；
     * 文件头不认识或读不到时取扩展名（小写），没有扩展名返回 ""
     */
    public static String getFileType(String path) {
        byte[] head = new byte[4];
        // Stays 0 if the file cannot be opened, and read returns -1 for an empty file, so both
        // cases skip the header checks.
        int len = 0;
        FileInputStream is = null;
        try {
            is = new FileInputStream(path);
            len = is.read(head);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Each check compares the leading bytes with the signature of the type it returns; & 0xFF
        // turns signed bytes into 0–255 before comparing them with values above 127.
        if (len >= 4) {
            if (head[0] == 'G' && head[1] == 'I' && head[2] == 'F' && head[3] == '8') {
                return "gif";
            }
            if ((head[0] & 0xFF) == 0xFF && (head[1] & 0xFF) == 0xD8 && (head[2] & 0xFF) == 0xFF) {
                return "jpg";
            }
            if ((head[0] & 0xFF) == 0x89 && head[1] == 'P' && head[2] == 'N' && head[3] == 'G') {
                return "png";
            }
            if (head[0] == 'B' && head[1] == 'M') {
                return "bmp";
            }
        }
        // The fallback is the text after the last dot, lowercased: "photo.JPEG" with an
        // unrecognised header gives "jpeg", and a path without a dot gives "".
        int dot = path.lastIndexOf('.');
        return dot >= 0 ? path.substring(dot + 1).toLowerCase() : "";
    }
}
