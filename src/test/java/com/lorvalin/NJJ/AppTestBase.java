package com.lorvalin.NJJ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TabHost;

import com.lorvalin.NJJ.activity.WebViewDetail;
import com.lorvalin.NJJ.bean.User;
import com.lorvalin.NJJ.global.AppApplication;
import com.msl.view.pullview.MsLPullToRefreshView;
import com.velvitia.aestheticshow.util.AppSharedPreferences;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.concurrent.Callable;

import stub.backend.BackendServer;

/** Runs each test against a fresh copy of the backend stand-in's data. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start();
        // Reset gives every test the same starting data, whatever earlier tests changed.
        backend.reset();
    }

    /** Points the proxy setting at a closed port, so that every request fails to connect. */
    protected static void cutNetwork() throws IOException {
        // Port 0 takes a free port. Closing the socket at once leaves nothing listening there, so
        // every connect is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
    }

    /**
     * With the network cut, a pull down, then a pull up at the scrolled end: each must stop its
     * spinner and say that the network failed.
     */
    protected static void pullBothWaysWithoutNetwork(final MsLPullToRefreshView refresh)
            throws Exception {
        cutNetwork();
        // This drags down 300 pixels from (100, 20), which the next line requires to start the
        // header refresh.
        drag(refresh, 100, 20, 0, 300);
        assertTrue(refresh.getHeaderView().isWorking());
        waitFor(() -> !refresh.getHeaderView().isWorking());
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());

        // Scroll the content to its end before pulling up.
        refresh.getChildAt(1).scrollTo(0, 100000);
        // This drags up 200 pixels from y 250.
        drag(refresh, 100, 250, 0, -200);
        assertTrue(refresh.getFooterView().isWorking());
        waitFor(() -> !refresh.getFooterView().isWorking());
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline is wall-clock time. Between checks the main looper runs its queued work,
        // and the thread then sleeps 20 ms so that work on other threads can progress.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not met in time");
    }

    /** Launches the app, waits for its link table and shows the tab of that name. */
    protected static MainActivity openTab(String tag) throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The link table counts as stored once url_28 holds a value.
        waitFor(() -> !AppSharedPreferences.getAppSharedPreferences(main)
                .getValueFromPrefrences("url_28", "").isEmpty());
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag(tag);
        // Let the tab switch and the fragment's start-up run before returning.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The "url" of the web page screen that the activity opened last. */
    protected static String openedPage(android.app.Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next screen
        // opened.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewDetail.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("url");
    }

    /** A finger put down at (x, y) of the view, moved by (dx, dy) and lifted. */
    protected static void drag(View view, float x, float y, float dx, float dy) {
        // All events share one down time. The moves come 10 ms apart, and the lift comes at 50 ms.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The drag is split into four equal steps, e.g. a dy of 300 moves by 75, 150, 225 and 300.
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE,
                    x + dx * i / 4, y + dy * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x + dx,
                y + dy, 0));
    }

    /** Logs member 101 in, the way LoginActivity keeps a member. */
    protected static User logIn() {
        User user = new User();
        user.setMemberId(101);
        user.setName("张三");
        user.setIsEngineer(1);
        user.setMobile("13800000001");
        user.setPassword("secret1");
        user.setLoginUser(true);
        // The user is stored through the application, so screens read it as a logged-in member.
        AppApplication.getInstance().updateLoginParams(user);
        return user;
    }
}
