/*
 * Drives the shop tab of MainActivity and checks what its grids and banner show, which page each
 * tap opens, that picking a city in CityList reloads the goods for that city, and that failed
 * pulls keep the goods already shown. goodsNames joins the goods grid's names with single spaces,
 * so a whole grid can be compared as one string.
 */
package com.lorvalin.NJJ.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvalin.NJJ.AppTestBase;
import com.lorvalin.NJJ.MainActivity;
import com.lorvalin.NJJ.R;
import com.lorvalin.NJJ.bean.GoodsModel;
import com.msl.citylist.CityList;
import com.msl.view.pullview.MsLPullToRefreshView;
import com.msl.view.sliding.MsLSlidingPlayView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class ShopFragmentTest extends AppTestBase {

    private static String goodsNames(GridView goods) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < goods.getAdapter().getCount(); i++) {
            names.append(((GoodsModel) goods.getAdapter().getItem(i)).getGoodsName()).append(' ');
        }
        // trim drops the space left after the last name. An empty grid gives an empty string.
        return names.toString().trim();
    }

    @Test
    public void shopShowsItsGridsAndOpensTheirPages() throws Exception {
        MainActivity main = openTab("商城");
        final GridView goods = (GridView) main.findViewById(R.id.mtj_goods_grid);
        // Goods arrive after the tab opens, so each test waits for at least one before reading the
        // grids.
        waitFor(() -> goods.getAdapter().getCount() > 0);
        assertEquals("实木地板 智能马桶 北京仓吊灯", goodsNames(goods));
        // The goods-type grid and the voucher grid are read without waiting; they are expected to
        // be filled by the time the goods grid is.
        assertEquals(4, ((GridView) main.findViewById(R.id.shop_goodstype_grid)).getAdapter().getCount());
        assertEquals(2, ((GridView) main.findViewById(R.id.djq_shop_grid)).getAdapter().getCount());

        // Position 1 is the second item in each grid, so the second goods item's page and the
        // second voucher's page open.
        goods.performItemClick(null, 1, 1);
        assertEquals("http://api.shop.example/goods/2", openedPage(main));
        ((GridView) main.findViewById(R.id.djq_shop_grid)).performItemClick(null, 1, 1);
        assertEquals("http://api.shop.example/voucher/1", openedPage(main));
        main.findViewById(R.id.img_banner_tm_3).performClick();
        assertEquals("http://api.shop.example/sale/2", openedPage(main));
        main.findViewById(R.id.layout_shop_djq).performClick();
        assertEquals("http://api.app.example/page/8", openedPage(main));
    }

    @Test
    public void aTapOnABannerPageOpensThatPagesAd() throws Exception {
        MainActivity main = openTab("商城");
        final MsLSlidingPlayView banner = (MsLSlidingPlayView) main.findViewById(R.id.home_viewpager);
        // The banner fills after loading. Page index 2 is the third and last of the three pages.
        waitFor(() -> banner.getCount() == 3);
        banner.getPage(2).performClick();
        assertEquals("http://api.shop.example/promo/2", openedPage(main));
    }

    @Test
    public void cityPickedInCityListReloadsTheShopForIt() throws Exception {
        MainActivity main = openTab("商城");
        final GridView goods = (GridView) main.findViewById(R.id.mtj_goods_grid);
        waitFor(() -> goods.getAdapter().getCount() > 0);

        main.findViewById(R.id.Search_city).performClick();
        // The city button starts CityList for a result. The recorded intent is used to build that
        // activity, so it gets the same extras.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        CityList cities = Robolectric.buildActivity(CityList.class, request.intent).setup().get();
        ListView list = (ListView) cities.findViewById(R.id.public_allcity_list);
        // Item 1 is the second city in the list.
        assertEquals("上海市", list.getAdapter().getItem(1));
        list.performItemClick(null, 1, 1);
        // Picking a city ends CityList with RESULT_CITY and a data intent.
        assertEquals(CityList.RESULT_CITY, shadowOf(cities).getResultCode());
        Intent data = shadowOf(cities).getResultIntent();

        // Handing the result back to main runs its result handling as a real return would. The
        // label then shows the picked name without its final character.
        shadowOf(main).receiveResult(request.intent, shadowOf(cities).getResultCode(), data);
        assertEquals("上海", ((TextView) main.findViewById(R.id.Search_city_txt)).getText().toString());
        // Only the city-limited item changes; the two goods shown for every city stay first.
        waitFor(() -> goodsNames(goods).equals("实木地板 智能马桶 上海仓瓷砖"));
    }

    @Test
    public void failedPullsStopTheirSpinnersAndSaySo() throws Exception {
        MainActivity main = openTab("商城");
        final MsLPullToRefreshView refresh =
                (MsLPullToRefreshView) main.findViewById(R.id.mshop_RefreshView);
        final GridView goods = (GridView) main.findViewById(R.id.mtj_goods_grid);
        waitFor(() -> goods.getAdapter().getCount() > 0);

        pullBothWaysWithoutNetwork(refresh);
        // Both failed pulls leave the goods loaded before them in place.
        assertEquals("实木地板 智能马桶 北京仓吊灯", goodsNames(goods));
    }
}
