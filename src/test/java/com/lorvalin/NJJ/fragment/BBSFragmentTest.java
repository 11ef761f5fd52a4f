/*
 * Tests the forum tab: the hot list and banners filled from the backend, the page each element
 * opens, and the pull-to-refresh header and footer. Each test first waits for the four hot entries
 * so the tab's initial load has finished before it acts.
 */
package com.lorvalin.NJJ.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;
import android.widget.ListView;

import com.lorvalin.NJJ.AppTestBase;
import com.lorvalin.NJJ.MainActivity;
import com.lorvalin.NJJ.R;
import com.msl.view.pullview.MsLPullToRefreshView;

import org.junit.Test;

public class BBSFragmentTest extends AppTestBase {

    @Test
    public void forumHomeShowsServerDataAndOpensItsPages() throws Exception {
        MainActivity main = openTab("论坛");
        final ListView hot = (ListView) main.findViewById(R.id.mbbs_listList);
        waitFor(() -> hot.getAdapter().getCount() == 4);
        // A banner drawable being set shows the banner image was bound.
        assertTrue(((ImageView) main.findViewById(R.id.bbs_img_banner)).getDrawable() != null);

        // Position 1 is the second entry, whose page is topic 11.
        hot.performItemClick(null, 1, 1);
        assertEquals("http://api.forum-service.example/topic/11", openedPage(main));
        main.findViewById(R.id.bbs_img_banner).performClick();
        assertEquals("http://api.forum-service.example/topic/1", openedPage(main));
        main.findViewById(R.id.img_interested_2).performClick();
        assertEquals("http://api.forum-service.example/interest/1", openedPage(main));
        main.findViewById(R.id.layout_bbs_bgt).performClick();
        assertEquals("http://api.app.example/page/14", openedPage(main));
        main.findViewById(R.id.bbs_img_hotbanner).performClick();
        // Each click records one started intent, which openedPage consumes and checks in turn.
        assertEquals("http://api.forum-service.example/topic/99", openedPage(main));
    }

    @Test
    public void pullDownRefreshesAndHidesTheHeaderWhenDone() throws Exception {
        MainActivity main = openTab("论坛");
        final MsLPullToRefreshView refresh =
                (MsLPullToRefreshView) main.findViewById(R.id.mhome_RefreshView);
        final ListView hot = (ListView) main.findViewById(R.id.mbbs_listList);
        waitFor(() -> hot.getAdapter().getCount() == 4);

        // A 300-pixel drag down from near the top starts a refresh; four entries afterwards show
        // that refreshing replaces the list rather than appending to it.
        drag(refresh, 100, 20, 0, 300);
        assertTrue(refresh.getHeaderView().isWorking());
        waitFor(() -> !refresh.getHeaderView().isWorking());
        assertEquals(4, hot.getAdapter().getCount());

        // A 5-pixel drag stays under the refresh threshold and must not start the header.
        drag(refresh, 100, 20, 0, 5);
        assertFalse(refresh.getHeaderView().isWorking());
    }

    @Test
    public void failedPullsStopTheirSpinnersAndSaySo() throws Exception {
        MainActivity main = openTab("论坛");
        final MsLPullToRefreshView refresh =
                (MsLPullToRefreshView) main.findViewById(R.id.mhome_RefreshView);
        final ListView hot = (ListView) main.findViewById(R.id.mbbs_listList);
        waitFor(() -> hot.getAdapter().getCount() == 4);

        // The helper cuts the network and checks that both spinners stop; the list keeping four
        // entries shows that a failed load keeps the existing data.
        pullBothWaysWithoutNetwork(refresh);
        assertEquals(4, hot.getAdapter().getCount());
    }
}
