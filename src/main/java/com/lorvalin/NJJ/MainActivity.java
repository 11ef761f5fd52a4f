/*
 * Builds the main screen as a FragmentTabHost with four tabs, each tab name paired with the
 * fragment class at the same index. Before the tabs are built, onCreate starts a request for the
 * link list. When a good reply comes, its listener writes each link into the app's shared
 * preferences under "url_" plus the link's ID, where other screens can read it. A failed request
 * is ignored, so whatever links were stored earlier stay in place.
 */
package com.lorvalin.NJJ;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lorvalin.NJJ.bean.UrlModel;
import com.lorvalin.NJJ.bean.UrlResult;
import com.lorvalin.NJJ.fragment.BBSFragment;
import com.lorvalin.NJJ.fragment.MyFragment;
import com.lorvalin.NJJ.fragment.NoteFragment;
import com.lorvalin.NJJ.fragment.ShopFragment;
import com.velvitia.aestheticshow.http.MsLHttpUtil;
import com.velvitia.aestheticshow.http.MsLRequestParams;
import com.velvitia.aestheticshow.http.MsLStringHttpResponseListener;
import com.velvitia.aestheticshow.util.AppSharedPreferences;
import com.velvitia.aestheticshow.util.MsLJsonUtil;

/**
 * The main screen: the forum home, shop, notebook and me tabs. On create it loads the link
 * table, kept as url_&lt;ID&gt; for the screens.
 */
public class MainActivity extends FragmentActivity {

	/**
	 * TAB_NAMES and TAB_FRAGMENTS are parallel arrays, and index i of each forms one tab. The loop
	 * runs over TAB_NAMES.length, so TAB_FRAGMENTS must be at least as long.
	 */
	private static final String[] TAB_NAMES = { "论坛", "商城", "记账本", "我的" };
	private static final Class<?>[] TAB_FRAGMENTS = { BBSFragment.class, ShopFragment.class,
			NoteFragment.class, MyFragment.class };

	private FragmentTabHost mTabHost;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		loadUrlTable();
		mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		// setup has to run before any addTab call; fragments are placed in the R.id.realtabcontent
		// container.
		mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
		for (int i = 0; i < TAB_NAMES.length; i++) {
			// The name serves both as the tab's tag and as its indicator text, so two tabs with
			// the same name would share a tag.
			mTabHost.addTab(mTabHost.newTabSpec(TAB_NAMES[i]).setIndicator(tabView(TAB_NAMES[i])),
					TAB_FRAGMENTS[i], null);
		}
	}

	private View tabView(String name) {
		// Inflating with a null parent drops the layout_ attributes on the root of tab_indicator.
		View view = LayoutInflater.from(this).inflate(R.layout.tab_indicator, null);
		((TextView) view.findViewById(R.id.tv_bar_home)).setText(name);
		return view;
	}

	private void loadUrlTable() {
		String url = "http://api.app.example/V1.0/Android/GetUrlList.ashx";
		MsLHttpUtil.getInstance(this).get(url, new MsLRequestParams(),
				new MsLStringHttpResponseListener() {
					@Override
					public void onSuccess(int statusCode, String content) {
						UrlResult result = MsLJsonUtil.fromJson(content, UrlResult.class);
						// Only a positive return code with a non-null body is stored. Each link
						// goes to key "url_" + ID, so a link with ID 3 lands in "url_3" and
						// replaces any earlier value there.
						if (result.getRetCode() > 0 && result.getBody() != null) {
							AppSharedPreferences prefs = AppSharedPreferences
									.getAppSharedPreferences(MainActivity.this);
							for (UrlModel link : result.getBody()) {
								prefs.setValueToPrefrences("url_" + link.getID(), link.getUrlStr());
							}
						}
					}

					// On failure nothing is written, and keys from an earlier start remain as they
					// were.
					@Override
					public void onFailure(int statusCode, String content, Throwable error) {
					}
				});
	}
}
