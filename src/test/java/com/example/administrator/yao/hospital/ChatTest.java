/*
 * Tests customer-service chat notifications through Ntalker. setUp starts the shop, resets
 * Ntalker, clears the NotifyUnReadMsg static instance through reflection and opens the main
 * screen, which must be the SDK listener. One test delivers a message and an unread count of two,
 * then follows the notification it raises into the chat screen; the other shows that a count of
 * zero raises no notification.
 */
package com.example.administrator.yao.hospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.example.administrator.yao.Shop;
import com.example.administrator.yao.YaoTestRunner;
import com.example.administrator.yao.activity.ChatActivityEmpty;
import com.example.administrator.yao.activity.MainActivity;
import com.example.administrator.yao.global.NotifyUnReadMsg;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import cn.xiaoneng.uiapi.Ntalker;

/** J28: customer-service chat; an unread message raises the notification whose tap opens the chat. */
@RunWith(YaoTestRunner.class)
public class ChatTest {

    private MainActivity activity;
    private NotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        Shop.start();
        Ntalker.reset();
        Field single = NotifyUnReadMsg.class.getDeclaredField("mNotifyUnReadMsg");  // kept from an earlier test's app
        single.setAccessible(true);
        // Nulling the static field means nothing kept from an earlier test is reused in this one.
        single.set(null, null);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Robolectric records posted notifications on this manager's shadow, where the tests read
        // them.
        notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void anUnreadMessageRaisesTheNotificationThatOpensTheChat() {
        // The main screen must be the SDK listener, or the deliveries below would not reach the
        // app.
        assertSame(activity, Ntalker.getInstance().getSDKListener());
        Ntalker.getInstance().deliverChatMsg(false, "kf_9", "药小二客服", "张三", "您好", System.currentTimeMillis());
        // The count of 2 delivered here is the number shown in the notification text.
        Ntalker.getInstance().deliverUnReadMsg("kf_9", "药小二客服", "张三", "您好", 2);

        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("小能客服", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("药小二客服发来2条消息哦！", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The tap's intent is read back from the notification's pending intent.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ChatActivityEmpty.class.getName(), tap.getComponent().getClassName());

        // Opening the chat screen with that intent starts a chat with the sender's setting id and
        // group name, and the screen then finishes, as the checks below show.
        ChatActivityEmpty chat = Robolectric.buildActivity(ChatActivityEmpty.class, tap).setup().get();
        assertEquals("kf_9", Ntalker.getInstance().getChatSettingId());
        assertEquals("药小二客服", Ntalker.getInstance().getChatGroupName());
        assertTrue(chat.isFinishing());
    }

    @Test
    public void noUnreadMessageRaisesNoNotification() {
        // A count of 0 with an empty message must not notify.
        Ntalker.getInstance().deliverUnReadMsg("kf_9", "药小二客服", "张三", "", 0);
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
    }
}
