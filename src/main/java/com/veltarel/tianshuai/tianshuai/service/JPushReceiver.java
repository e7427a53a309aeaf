/*
 * Receives push broadcasts and acts according to the intent action. Registration broadcasts and
 * intents without extras are ignored, and custom messages are only logged. An arriving
 * notification is logged and turns on the new-message markers on the main screen and the dynamic
 * page. Opening a notification launches the dynamic-messages screen and then clears every push
 * notification.
 */
package com.veltarel.tianshuai.tianshuai.service;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.veltarel.tianshuai.tianshuai.activity.MainActivity;
import com.veltarel.tianshuai.tianshuai.dongtai.DynamicFragment;
import com.veltarel.tianshuai.tianshuai.dongtai.ui.DynamicMessageActivity;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 极光推送自定义接收器
 */
public class JPushReceiver extends BroadcastReceiver {
	private static String TAG = "JPushReceiver";

	private NotificationManager nm;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		Bundle bundle = intent.getExtras();
		
		// The null check runs first so that the later branches can read from bundle without
		// testing it again.
		if (bundle == null || JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			// 没有数据或注册 ID 广播时不处理
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			LogUtils.i("接收到推送下来的自定义消息" + bundle.getString(JPushInterface.EXTRA_MESSAGE), TAG);
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			LogUtils.i( "=========================================================",TAG);
			LogUtils.i( "接收到推送下来的通知 title    " +  bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE) , TAG);
			LogUtils.i( "接收到推送下来的通知 msg      " +  bundle.getString(JPushInterface.EXTRA_ALERT) , TAG);
			LogUtils.i( "接收到推送下来的通知 type     " +  bundle.getString(JPushInterface.EXTRA_ALERT_TYPE),TAG);
			LogUtils.i( "接收到推送下来的通知 id       " +  bundle.getString(JPushInterface.EXTRA_MSG_ID),TAG);
			LogUtils.i( "接收到推送下来的通知 id       " +  bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID), TAG);

			//收到新消息通知
				MainActivity.updateDynamicNewMessagePoint(context);
				// Both markers are set for every arriving notification, whatever its type or
				// content.
				DynamicFragment.setNewMessagePointState();

		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			Intent i = new Intent(context, DynamicMessageActivity.class);
			// NEW_TASK is required because the activity is started from a receiver's context
			// rather than from an activity.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(i);
			// This clears every push notification still shown, not only the one that was tapped.
			JPushInterface.clearAllNotifications(context);
		}
	}

	//接收到通知执行
	private void receivingNotification(Context context, Bundle bundle){
	}

	//打开通知执行
	private void openNotification(Context context, Bundle bundle){
		String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
		try {
			new JSONObject(extras).optString("myKey");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


}
