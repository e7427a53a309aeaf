// Stand-in for XStatusBarHelper: lays an activity out under the status bar, colours the bar
// (black at a given alpha, or any colour) and pads views so they clear it.
package me.shihao.library;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class XStatusBarHelper {
    private static float sDefaultAlpha = 0.2f;

    /** the alpha immersiveStatusBar(Activity) uses */
    public static void setDefaultAlpha(float alpha) {
        sDefaultAlpha = alpha;
    }

    public static void immersiveStatusBar(Activity activity) {
        immersiveStatusBar(activity, sDefaultAlpha);
    }

    /** content goes under the status bar, which is drawn black at this alpha (0..1) */
    public static void immersiveStatusBar(Activity activity, float alpha) {
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        int a = (int) (Math.max(0f, Math.min(1f, alpha)) * 255);
        setStatusBarColor(window, Color.argb(a, 0, 0, 0));
    }

    /** the status bar in this colour, content below it as usual */
    public static void tintStatusBar(Activity activity, int color) {
        setStatusBarColor(activity.getWindow(), color);
    }

    private static void setStatusBarColor(Window window, int color) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * Keeps the content root from taking the status bar inset itself, so an immersive layout
     * really reaches under the bar; setHeightAndPadding moves the views that must clear it.
     */
    public static void forceFitsSystemWindows(Activity activity) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            content.getChildAt(i).setFitsSystemWindows(false);
        }
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** grows the view (e.g. a toolbar) by the status bar height and pads its top by as much */
    public static void setHeightAndPadding(Context context, View view) {
        int statusBarHeight = getStatusBarHeight(context);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null && lp.height > 0) {
            lp.height += statusBarHeight;
            view.setLayoutParams(lp);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
    }
}
