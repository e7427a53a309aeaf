/*
 * Downloads an image over HttpURLConnection and decodes it into a Bitmap.
 */
package com.veltarel.tianshuai.tianshuai.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetBitmapUtils {

    /**
     * 下载网络图片，失败时返回 null。会阻塞，需在子线程调用
     */
    public static Bitmap getBitmap(String url) {
        Bitmap bitmap = null;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // The 5-second connect and read timeouts limit how long the calling thread blocks.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            // decodeStream returns null when the response is not a decodable image, so null stands
            // for both network and format failures.
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                // Released in finally whether or not the request succeeded.
                conn.disconnect();
            }
        }
        return bitmap;
    }
}
