/*
 * Shows a system notification for each push message, and tapping it opens MainActivity. One shared
 * instance holds the context and the NotificationManager in static fields. A counter gives every
 * notification its own ID and PendingIntent request code, so later notifications don't replace
 * earlier ones.
 */
package com.velvitia.aestheticshow.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import com.lorvalin.NJJ.MainActivity;
import com.lorvalin.NJJ.R;
import com.lorvalin.NJJ.bean.PushMsgModel;

public class NotificationUtil {
    private static Context mContext = null;
    private volatile int NOTIFICATION_ID = 0;
    private static NotificationUtil instance = null;
    private static NotificationManager noManager = null;

    private NotificationUtil(Context context) {
        noManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static NotificationUtil getInstance(Context context) {
        // A new instance, with a new context, is made only when none exists or the manager is
        // null; otherwise the argument is ignored.
        if (instance == null || noManager == null) {
            instance = new NotificationUtil(context);
            mContext = context;
        }
        return instance;
    }

    private Bitmap icon = null;

    public void notificationPushMsg(PushMsgModel message) {
        // The large icon is decoded once and reused for later messages.
        if (icon == null)
            icon = BitmapFactory.decodeResource(mContext.getResources(),
                    R.drawable.push);
        Notification notification;
        Intent intent = null;
        switch (message.getType()) {
            case -1:
                intent = new Intent(mContext,MainActivity.class);
                break;
            default:
                intent = new Intent(mContext,MainActivity.class);
                break;
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 关键的一步，设置启动模式
        Intent[] arryintent;
        // When CommonUtil.checkIsRunningTopApp returns false, a fresh MainActivity is placed
        // beneath the target intent, since getActivities starts the array as a back stack with the
        // last intent on top.
        if (!CommonUtil.checkIsRunningTopApp(mContext)) {
            arryintent = new Intent[]{new Intent(mContext,MainActivity.class),intent};
        } else {
            arryintent = new Intent[]{intent};
        }
        PendingIntent pendingIntent = PendingIntent.getActivities(mContext,
                NOTIFICATION_ID, arryintent,
                PendingIntent.FLAG_ONE_SHOT);

        notification = new NotificationCompat.Builder(mContext)
                .setLargeIcon(icon)
                .setSmallIcon(R.drawable.push)
                .setTicker(message.getMsg())
                .setContentTitle(message.getTitle())
                .setContentText(message.getMsg()).setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setContentIntent(pendingIntent)
                .build();
        noManager.notify(NOTIFICATION_ID, notification);
        // Incrementing after notify means messages get IDs 0, 1, 2 and so on.
        NOTIFICATION_ID++;
    }

}
