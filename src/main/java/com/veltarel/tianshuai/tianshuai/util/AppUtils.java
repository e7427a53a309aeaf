/*
 * Checks whether a package is installed by asking PackageManager for its info.
 */
package com.veltarel.tianshuai.tianshuai.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {

    /**
     * 判断手机上是否安装了包名为 packageName 的应用
     */
    public static boolean isAvailable(Context context, String packageName) {
        try {
            // Flags 0 asks only for basic info; a NameNotFoundException means the package was not
            // found, which gives false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
