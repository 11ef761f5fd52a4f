/*
 * Covers three message paths: the home message dialog built by DialogUtil, push messages posted
 * through NotificationUtil, and a broadcast that registers the app id with WXAPIFactory. Each test
 * drives the app code under Robolectric and reads the results through shadows: the latest alert
 * dialog, the posted notifications with the intents behind them, and the list of registered apps.
 */
package com.lorvalin.NJJ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lorvalin.NJJ.activity.DialogUtil;
import com.lorvalin.NJJ.bean.PushMsgModel;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.velvitia.aestheticshow.util.NotificationUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

public class MessagesTest extends AppTestBase {

    @Test
    public void homeMessageDialogShowsItsTextsAndItsButtonOpensThePage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Arguments are title, subtitle, button text, rating and page url; the asserts below check
        // that each lands in its own view.
        new DialogUtil(main, R.layout.dialog_home_msg).showHomeMsgAlert("新年活动", "全场八折",
                "去看看", 4, "http://api.shop.example/promo/9");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("新年活动", ((TextView) dialog.findViewById(R.id.txt_homemsg_title)).getText().toString());
        assertEquals("全场八折", ((TextView) dialog.findViewById(R.id.txt_sub_title)).getText().toString());
        assertEquals(4f, ((RatingBar) dialog.findViewById(R.id.home_msg_rate)).getRating(), 0f);
        Button go = (Button) dialog.findViewById(R.id.btn_home_msg);
        assertEquals("去看看", go.getText().toString());
        // The action button must both dismiss the dialog and start the web page screen with the
        // given url.
        go.performClick();
        assertFalse(dialog.isShowing());
        assertEquals("http://api.shop.example/promo/9", openedPage(main));

        new DialogUtil(main, R.layout.dialog_home_msg).showHomeMsgAlert("t", "s", "b", 1, "u");
        AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        // The close button only dismisses, so no started activity is recorded afterwards.
        second.findViewById(R.id.btn_home_msg_close).performClick();
        assertFalse(second.isShowing());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void pushMessagePostsANotificationThatOpensTheMainScreen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PushMsgModel msg = new PushMsgModel();
        // Type -1 here and type 2 below must both open MainActivity; FLAG_ACTIVITY_NEW_TASK is
        // needed because a notification starts it from outside any activity.
        msg.setType(-1);
        msg.setTitle("装修提醒");
        msg.setMsg("您的预算已用过半");
        NotificationUtil.getInstance(app).notificationPushMsg(msg);

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(nm).getAllNotifications();
        assertEquals(1, posted.size());
        Notification n = posted.get(0);
        assertEquals("装修提醒", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("您的预算已用过半", n.extras.getString(Notification.EXTRA_TEXT));
        Intent[] opened = shadowOf(n.contentIntent).getSavedIntents();
        // A pending intent can hold several intents; the last one is the screen the user sees.
        Intent shown = opened[opened.length - 1];
        assertEquals(MainActivity.class.getName(), shown.getComponent().getClassName());
        assertTrue((shown.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        msg.setType(2);
        NotificationUtil.getInstance(app).notificationPushMsg(msg);
        posted = shadowOf(nm).getAllNotifications();
        // The first notification stays posted, so the count grows to two and the new one is at
        // index 1.
        assertEquals(2, posted.size());
        opened = shadowOf(posted.get(1).contentIntent).getSavedIntents();
        assertEquals(MainActivity.class.getName(),
                opened[opened.length - 1].getComponent().getClassName());
    }

    @Test
    public void weChatRefreshBroadcastRegistersTheApp() {
        // Comparing with the count before keeps the check independent of registrations already in
        // the list.
        int before = WXAPIFactory.getRegisteredApps().size();
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        // The broadcast is delivered on the main looper, so it has to be idled before the list is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> registered = WXAPIFactory.getRegisteredApps();
        assertEquals(before + 1, registered.size());
        assertEquals("WX_APP_ID_PLACEHOLDER", registered.get(registered.size() - 1));
    }
}
