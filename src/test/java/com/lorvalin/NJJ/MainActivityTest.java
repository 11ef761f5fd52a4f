/*
 * Checks that launching the main activity fills the forum hot list with the backend's four
 * entries, starts on the tab tagged 论坛, stores the link table in shared preferences and gives the
 * list a positive height.
 */
package com.lorvalin.NJJ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.velvitia.aestheticshow.util.AppSharedPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTestBase {

    @Test
    public void launchShowsForumHomeAndStoresLinkTable() throws Exception {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ListView hot = (ListView) activity.findViewById(R.id.mbbs_listList);
        // The list fills after an asynchronous load, so the test polls for the count before
        // reading the first row.
        waitFor(() -> hot.getAdapter().getCount() == 4);
        assertEquals("新房装修全记录", ((TextView) hot.getAdapter().getView(0, null, hot)
                .findViewById(R.id.tv_news_title)).getText().toString());
        TabHost tabHost = (TabHost) activity.findViewById(android.R.id.tabhost);
        assertEquals("论坛", tabHost.getCurrentTabTag());
        // A non-empty url_28 is taken as the link table being saved, after which url_10 can be
        // read.
        waitFor(() -> !AppSharedPreferences.getAppSharedPreferences(activity)
                .getValueFromPrefrences("url_28", "").isEmpty());
        assertEquals("http://api.app.example/page/10", AppSharedPreferences
                .getAppSharedPreferences(activity).getValueFromPrefrences("url_10", ""));
        assertTrue(hot.getLayoutParams().height > 0);
    }
}
