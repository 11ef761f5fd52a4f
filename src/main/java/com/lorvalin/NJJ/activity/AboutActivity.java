/*
 * Shows the About screen: a centred green title bar with a back logo, and the app version read
 * once at creation. While the screen is visible, it reports page views to Umeng analytics.
 */
package com.lorvalin.NJJ.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.velvitia.aestheticshow.util.CommonUtil;
import com.velvitia.aestheticshow.view.ioc.MsLIocView;
import com.msl.view.titlebar.MsLTitleBar;
import com.lorvalin.NJJ.R;
import com.lorvalin.NJJ.global.AppApplication;
import com.umeng.analytics.MobclickAgent;

/**
 * 关于
 */
public class AboutActivity extends MsLActivity implements
		OnClickListener {

	private AppApplication application;
	private MsLTitleBar mAbTitleBar;
	private Context mContext;
	@MsLIocView(id = R.id.tv_app_version)
	TextView tv_app_version;
	private final String mPageName = "AboutActivity";

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setAbContentView(R.layout.activity_about);
		mContext = this;
		// The cast requires the application object provided by MsLActivity to be an
		// AppApplication; any other type throws ClassCastException here.
		application = (AppApplication) abApplication;
		// 获取标题栏
		mAbTitleBar = this.getTitleBar();
		mAbTitleBar.setTitleText("关于");
		// 设置字体大小
		mAbTitleBar.setTitleTextSize(38);
		mAbTitleBar.setLogo(R.drawable.button_selector_back);
		mAbTitleBar.setTitleBarBackground(R.color.aap_bg_green);
		mAbTitleBar
				.setTitleBarGravity(Gravity.CENTER, Gravity.CENTER);

		initView();
	}

	private void initView() {
		// The version string gets a lowercase v in front, so a version of 1.2 is shown as v1.2.
		tv_app_version.setText("v" + CommonUtil.GetAppVersion(mContext));
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page start and page end use the same name across onResume and onPause, so each visit is
		// timed from a resume to the pause that follows it.
		MobclickAgent.onPageStart(mPageName);
		MobclickAgent.onResume(mContext);

	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(mPageName);
		MobclickAgent.onPause(mContext);

	}

	@Override
	public void onClick(View v) {
		// No view is registered with this listener here, and the switch has only a default branch,
		// so every click is ignored.
		switch (v.getId()) {

		default:
			break;
		}

	}

}
