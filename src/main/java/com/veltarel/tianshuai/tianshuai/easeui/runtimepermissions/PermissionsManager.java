/*
 * Keeps, in one process-wide instance, the last grant result received for each permission name.
 */
package com.veltarel.tianshuai.tianshuai.easeui.runtimepermissions;

import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 运行时权限管理：记录 Activity 收到的权限申请结果
 */
public class PermissionsManager {

    private static PermissionsManager mInstance;

    private final Map<String, Permissions> mPermissions = new HashMap<>();

    /**
     * The instance is created lazily on first call. The method is synchronized so that two threads
     * cannot each build one.
     */
    public static synchronized PermissionsManager getInstance() {
        if (mInstance == null) {
            mInstance = new PermissionsManager();
        }
        return mInstance;
    }

    /**
     * 由 Activity 的 onRequestPermissionsResult 调用，记下每个权限是否被授予
     */
    public synchronized void notifyPermissionsChange(String[] permissions, int[] grantResults) {
        // The loop stops at the shorter array, so unpaired entries are ignored. A permission seen
        // again overwrites its earlier result, and a null array throws.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            mPermissions.put(permissions[i],
                    grantResults[i] == PackageManager.PERMISSION_GRANTED ? Permissions.GRANTED : Permissions.DENIED);
        }
    }
}
