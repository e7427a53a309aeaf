package com.veltarel.tianshuai.tianshuai.easeui.runtimepermissions;

/**
 * 权限的枚举
 */
enum Permissions
{
    /**
     * 授权
     */
    GRANTED,

    /**
     * 拒绝
     */
    DENIED,

    /**
     * 无此权限
     */
    NOT_FOUND

}
