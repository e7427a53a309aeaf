/*
 * Reads screen size in pixels, converts dp and sp to pixels, and detects whether the navigation
 * bar is shown and how tall it is.
 */
package com.veltarel.tianshuai.tianshuai.util;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class DisplayUtil {

    /**
     * 屏幕高度（px），不含导航栏
     */
    public static int getMobileHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Taken from the context's resources instead of the real display size.
        return dm.heightPixels;
    }

    /**
     * 屏幕宽度（px）
     */
    public static int getMobileWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Uses the same rounding as DensityUtils.dp2px, adding 0.5 before truncating; for example,
        // 20dp at density 3 gives 60.
        return (int) (dipValue * scale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * 导航栏是否显示：屏幕实际高度大于可用高度时，差值就是导航栏
     */
    public static boolean isNavigationBarShow(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        Point realSize = new Point();
        // getSize gives the area apps can use and getRealSize gives the whole display; only
        // heights are compared, so a bar that takes width instead of height gives false.
        display.getSize(size);
        display.getRealSize(realSize);
        return realSize.y != size.y;
    }

    /**
     * 导航栏高度（px），取系统资源 navigation_bar_height，没有时为 0
     */
    public static int getNavigationBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        // The identifier is 0 when the system has no such dimen, so the result is 0. The value is
        // returned whether or not the bar is showing, so pair this with isNavigationBarShow.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
