/*
 * Holds app-wide constants: a debug switch, WeChat and QQ app id and secret or key strings, and a
 * set of int action codes.
 */
package com.veltarel.tianshuai.tianshuai.app;

public class AppConst {
    public static final boolean IS_DEBUG = false;

    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    public static final String QQ_APP_KEY = "YOUR_QQ_APP_KEY";

    /**
     * The codes are distinct values from 0 to 10, but they are not in declaration order (this one
     * is 1, the next is 0), so match them by name and never by position.
     */
    public static final int IS_NOT_OWNER = 1;
    public static final int EDIT_GROUP_NAME = 0;
    public static final int EDIT_GROUP_NOTICE = 2;
    public static final int IS_GROUP_BLOCKED = 3;
    public static final int GROUP_ADD_USER = 4;
    public static final int GROUP_DEL_USER = 5;
    public static final int TO_GROUP_DETAILS = 6;
    public static final int QUIT_GROUP = 7;
    public static final int GROUP_DESC = 8;
    public static final int GROUP_NOTICE = 9;
    public static final int EDIT_GROUP_DESC = 10;
}
