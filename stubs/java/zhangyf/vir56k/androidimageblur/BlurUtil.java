// Stand-in for androidimageblur's BlurUtil: shrinks a bitmap and box-blurs its pixels.
package zhangyf.vir56k.androidimageblur;

import android.graphics.Bitmap;

public class BlurUtil {

    /**
     * @param scaleRatio the bitmap is shrunk by this factor first (1 keeps its size)
     * @param radius     blur radius in pixels of the shrunk bitmap
     * @return a new blurred bitmap, or null if sentBitmap is null
     */
    public static Bitmap doBlur(Bitmap sentBitmap, int scaleRatio, int radius) {
        if (sentBitmap == null) {
            return null;
        }
        int ratio = Math.max(1, scaleRatio);
        int w = Math.max(1, sentBitmap.getWidth() / ratio);
        int h = Math.max(1, sentBitmap.getHeight() / ratio);
        Bitmap bitmap = Bitmap.createScaledBitmap(sentBitmap, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return bitmap;
        }
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] temp = new int[w * h];
        // one horizontal and one vertical pass of a box blur
        boxBlur(pixels, temp, w, h, radius, 1, w);
        boxBlur(temp, pixels, h, w, radius, w, 1);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Averages each pixel with its neighbours within radius along one direction.
     * Lines are length long (step apart inside a line), and there are count lines (lineStep apart).
     */
    private static void boxBlur(int[] in, int[] out, int length, int count, int radius, int step, int lineStep) {
        for (int line = 0; line < count; line++) {
            int base = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int p = in[base + k * step];
                    a += p >>> 24;
                    r += (p >> 16) & 0xFF;
                    g += (p >> 8) & 0xFF;
                    b += p & 0xFF;
                    n++;
                }
                out[base + i * step] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }
}
