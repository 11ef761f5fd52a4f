/*
 * Exercises login and the web page screen. submit builds LoginActivity from an intent, types the
 * mobile and password and clicks login. A right pair finishes the screen with RESULT_LOGIN and
 * sets the global user, and handing that result back to MainActivity shows the member's name on
 * the me tab. A wrong pair leaves the screen open and toasts the server's message.
 */
package com.lorvalin.NJJ.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.lorvalin.NJJ.AppTestBase;
import com.lorvalin.NJJ.MainActivity;
import com.lorvalin.NJJ.R;
import com.lorvalin.NJJ.global.AppApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTestBase {

    /**
     * Returns right after the click; the login request completes later, so callers wait for
     * isFinishing or a toast.
     */
    private static LoginActivity submit(Intent intent, String mobile, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.edit_uid)).setText(mobile);
        ((EditText) login.findViewById(R.id.edit_psw)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void rightLoginFromMeTabReturnsAndShowsTheName() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("我的");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        main.findViewById(R.id.ll_user).performClick();
        // The recorded request gives the exact intent that receiveResult must later be matched
        // against.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), request.intent.getComponent().getClassName());

        final LoginActivity login = submit(request.intent, "13800000001", "secret1");
        waitFor(login::isFinishing);
        assertEquals(LoginActivity.RESULT_LOGIN, shadowOf(login).getResultCode());
        assertTrue(AppApplication.getInstance().mUser.isLoginUser());
        assertEquals(101, AppApplication.getInstance().mUser.getMemberId());

        // receiveResult finds the request code from this intent and delivers onActivityResult;
        // null data is enough, since the name is read from the global user.
        shadowOf(main).receiveResult(request.intent, shadowOf(login).getResultCode(), null);
        assertEquals("张三", ((TextView) main.findViewById(R.id.txt_user_name)).getText().toString());
    }

    @Test
    public void wrongLoginShowsTheServersMessageAndStays() throws Exception {
        final LoginActivity login = submit(new Intent(), "13800000001", "wrong");
        // A toast appearing marks the server's answer as handled.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(AppApplication.getInstance().mUser.isLoginUser());
    }

    @Test
    public void webPageScreenLoadsItsUrlAndBackCloses() {
        Intent intent = new Intent().putExtra("url", "http://api.app.example/page/20");
        WebViewDetail page = Robolectric.buildActivity(WebViewDetail.class, intent).setup().get();
        // The screen loads its url extra straight into the WebView, which the shadow records.
        assertEquals("http://api.app.example/page/20",
                shadowOf((android.webkit.WebView) page.findViewById(R.id.wv_news_oauth))
                        .getLastLoadedUrl());
        // The back image finishes the screen.
        page.findViewById(R.id.img_newsdetail_back).performClick();
        assertTrue(page.isFinishing());
    }
}
