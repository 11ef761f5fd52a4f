/*
 * Tests the me tab logged out and logged in. Logged out, the name is empty, ll_my_gongc is hidden,
 * member items open LoginActivity and the settings button opens MoreActivity. Logged in, the name
 * shows and items open web pages; logging out clears the name and the global user. The last test
 * nulls MyFragment's static fields and makes a new fragment visible, which must not throw.
 */
package com.lorvalin.NJJ.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.lorvalin.NJJ.AppTestBase;
import com.lorvalin.NJJ.MainActivity;
import com.lorvalin.NJJ.R;
import com.lorvalin.NJJ.activity.LoginActivity;
import com.lorvalin.NJJ.activity.MoreActivity;
import com.lorvalin.NJJ.global.AppApplication;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class MyFragmentTest extends AppTestBase {

    /**
     * getNextStartedActivity consumes the recorded intent, so each call returns what the click
     * just before started.
     */
    private static String startedClass(MainActivity main) {
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void itemsOpenLoginWhenLoggedOutAndSettingsAlways() throws Exception {
        MainActivity main = openTab("我的");
        assertEquals("", ((TextView) main.findViewById(R.id.txt_user_name)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.ll_my_gongc).getVisibility());
        main.findViewById(R.id.ll_my_order).performClick();
        assertEquals(LoginActivity.class.getName(), startedClass(main));
        main.findViewById(R.id.btn_more_set).performClick();
        // The settings button opens MoreActivity even while logged out.
        assertEquals(MoreActivity.class.getName(), startedClass(main));
    }

    @Test
    public void loggedInUserSeesNameAndPagesThenLogsOut() throws Exception {
        logIn();
        MainActivity main = openTab("我的");
        TextView name = (TextView) main.findViewById(R.id.txt_user_name);
        assertEquals("张三", name.getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_my_gongc).getVisibility());
        main.findViewById(R.id.ll_my_order).performClick();
        // Logged in, the order item opens its web page instead of login.
        assertEquals("http://api.app.example/page/21", openedPage(main));
        main.findViewById(R.id.ll_my_gongc).performClick();
        assertEquals("http://api.app.example/page/25", openedPage(main));

        main.findViewById(R.id.ll_out_login).performClick();
        assertEquals("已退出", ShadowToast.getTextOfLatestToast());
        assertEquals("", name.getText().toString());
        assertFalse(AppApplication.getInstance().mUser.isLoginUser());
        main.findViewById(R.id.ll_my_info).performClick();
        // After logout, member items open LoginActivity again.
        assertEquals(LoginActivity.class.getName(), startedClass(main));
    }

    @Test
    public void aPagerMayShowTheTabBeforeItsViewExists() {
        // As in a fresh process, where no Me tab has built its views yet.
        ReflectionHelpers.setStaticField(MyFragment.class, "application", null);
        ReflectionHelpers.setStaticField(MyFragment.class, "user_logo", null);
        // The fragment has no view yet; the test passes if showing it does not throw while these
        // fields are null.
        new MyFragment().setUserVisibleHint(true);
    }
}
