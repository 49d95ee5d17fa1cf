package com.example.administrator.yao.global;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.example.administrator.yao.activity.ChatActivityEmpty;

/**
 * Posts and cancels the app's status-bar notification. Every post uses id 0, so a new post
 * replaces the one on screen, and dissmissNotifyCation clears it.
 */
public class NotifyUnReadMsg {

	/**
	 * Lazily created single instance. The Context from the first call is kept, and the context
	 * argument of later calls is ignored.
	 */
	public static NotifyUnReadMsg getInstance(Context context) {
		if (mNotifyUnReadMsg == null) {
			mNotifyUnReadMsg = new NotifyUnReadMsg(context);
		}
		return mNotifyUnReadMsg;
	}

	private static NotifyUnReadMsg mNotifyUnReadMsg = null;

	NotificationManager notificationManager;
	Context context;

	private NotifyUnReadMsg(Context context) {
		this.context = context;
	}

	/**
	 * 设置通知栏公告显示
	 * 
	 * @param drawable
	 * @param title
	 * @param mesageString
	 * @param c
	 */

	public void setNotiType(int drawable, String title, String mesageString, Class c) {
		// 1.得到一个 NotificationManager
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// 2.获取一个通知栏
		Intent notifyIntent = new Intent(context, c);
		// Request code 0 with flags 0 returns any matching PendingIntent already issued,
		// unchanged.
		PendingIntent appIntent = PendingIntent.getActivity(context, 0, notifyIntent, 0);
		Notification myNoti = new Notification();
		// 3.设置属性值
		// 点击自动消失
		myNoti.flags = Notification.FLAG_AUTO_CANCEL;
		// 通知栏显示所用到的图片
		myNoti.icon = drawable;
		// 状态栏滚动提示文字
		myNoti.tickerText = title;
		// 设置通知栏的标题和显示内容
		myNoti = new Notification.Builder(context).setSmallIcon(drawable).setTicker(title).setAutoCancel(true).setContentTitle(title).setContentText(mesageString).setContentIntent(appIntent).build();

		// defaults is set after build(), so the vibration applies to the Notification actually
		// posted. The Builder result replaces the object whose fields were set above.
		myNoti.defaults = Notification.DEFAULT_VIBRATE;
		// 4.发送通知
		notificationManager.notify(0, myNoti);
	}

	/**
	 *
	 * @param drawable
	 * @param title
	 * @param mesageString
	 * @param c
	 * @param settingid
	 * @param setting
	 * @param userid
	 * @param msgcontent
	 * @param messagecount
	 *            个数
	 */
	public void setNotiToChat(int drawable, String title, String mesageString, Class c,String settingid,String  setting, String userid, final String msgcontent, int messagecount) {
		// 1.得到一个 NotificationManager
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// 2.获取一个通知栏
		Intent notifyIntent = new Intent(context, c);
		notifyIntent.putExtra(ChatActivityEmpty.settingidString, settingid);
		notifyIntent.putExtra(ChatActivityEmpty.kidString, setting);
		// FLAG_UPDATE_CURRENT makes the settingid and kid extras overwrite those of an earlier
		// PendingIntent with request code 0.
		PendingIntent appIntent = PendingIntent.getActivity(context, 0, notifyIntent,PendingIntent.FLAG_UPDATE_CURRENT);
		Notification myNoti = new Notification();
		// 3.设置属性值
		// 点击自动消失
		myNoti.flags = Notification.FLAG_AUTO_CANCEL;
		// 通知栏显示所用到的图片
		myNoti.icon = drawable;
		// 状态栏滚动提示文字

		myNoti.tickerText = title;
		// 设置通知栏的标题和显示内容
		myNoti = new Notification.Builder(context).setSmallIcon(drawable).setTicker(title).setAutoCancel(true).setContentTitle(title).setContentText(mesageString).setContentIntent(appIntent).build();

		myNoti.defaults = Notification.DEFAULT_VIBRATE;
		// 4.发送通知
		notificationManager.notify(0, myNoti);
	}



	/**
	 * 取消通知
	 */
	public void dissmissNotifyCation() {
		// The manager stays null until a setNoti method has run, so cancelling before any post
		// does nothing.
		if (notificationManager != null) {
			notificationManager.cancel(0);
		}

	}
}
