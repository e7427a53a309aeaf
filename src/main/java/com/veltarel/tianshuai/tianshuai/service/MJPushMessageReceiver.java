package com.veltarel.tianshuai.tianshuai.service;

import cn.jpush.android.service.JPushMessageReceiver;

/**
 * 自定义JPushMessageReceiver, 继承自 JPushMessageReceiver
 */
public class MJPushMessageReceiver extends JPushMessageReceiver {
}
