// Stand-in for EaseUI's preference reader. It reads the app's own preference file ("config", the
// one util.SPUtils writes), so the user's photo and name saved at login are found here.
package com.hyphenate.easeui.utils;

import android.content.Context;

public class EaseSPUtils {
    private static final String FILE_NAME = "config";

    public static String getString(Context context, String key, String defValue) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }
}
