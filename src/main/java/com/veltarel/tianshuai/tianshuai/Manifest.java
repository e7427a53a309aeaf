/*
 * Holds the app's own permission name string for JPush push messages, nested so code can refer to
 * it as Manifest.permission.JPUSH_MESSAGE.
 */
package com.veltarel.tianshuai.tianshuai;

/**
 * 应用自定义的Permission
 */
public final class Manifest {

    public static final class permission {

        /**
         * JPush推送消息所需要的Permission
         */
        public static final String JPUSH_MESSAGE = "com.veltarel.tianshuai.tianshuai.permission.JPUSH_MESSAGE";

    }

}
