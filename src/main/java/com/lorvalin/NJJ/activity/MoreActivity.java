/*
 * Settings screen: it shows the app version and the cache size, and offers cache clearing through
 * a dialog, the About screen and logout. It also controls the brightness of this window only. The
 * toggle shows a slider whose release sets the window brightness, and turning the toggle off
 * applies the system brightness to the window again. Both paths divide a brightness value by 255
 * to get the 0 to 1 window range.
 */
package com.lorvalin.NJJ.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.velvitia.aestheticshow.util.CacheUtils;
import com.velvitia.aestheticshow.util.CommonUtil;
import com.velvitia.aestheticshow.util.MsLToastUtil;
import com.velvitia.aestheticshow.view.ioc.MsLIocView;
import com.msl.dialogfragment.CacheDialogFragment;
import com.msl.view.titlebar.MsLTitleBar;
import com.lorvalin.NJJ.R;
import com.lorvalin.NJJ.fragment.MyFragment;
import com.lorvalin.NJJ.global.AppApplication;
import com.umeng.analytics.MobclickAgent;

/**
 * 更多
 */
public class MoreActivity extends MsLActivity implements
		OnClickListener {

	private AppApplication application;
	private Context mContext;
	private Button btn_logout;

	private LinearLayout layout_recom_apps;
	private LinearLayout layout_about;
	private ToggleButton mTgLight;
	private MsLTitleBar mAbTitleBar;
	private final String mPageName = "MoreActivity";

	/**
	 * Container of the brightness slider; the toggle shows or hides it.
	 */
	@MsLIocView(id = R.id.layout_night_mode)
	LinearLayout mViewNightMode;

	// TextView
	@MsLIocView(id = R.id.tv_cache_size)
	TextView tv_cache_size;
	@MsLIocView(id = R.id.tv_version)
	TextView tv_version;

	// SeekBar
	@MsLIocView(id = R.id.seekBar_light)
	SeekBar mSeekBarBrightness;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setAbContentView(R.layout.activity_more);
		mContext = this;
		application = (AppApplication) abApplication;
		// 获取标题栏
		mAbTitleBar = this.getTitleBar();
		mAbTitleBar.setTitleText("设置");
		// 设置字体大小
		mAbTitleBar.setTitleTextSize(38);
		mAbTitleBar.setLogo(R.drawable.button_selector_back);
		mAbTitleBar.setTitleBarBackground(R.color.bg_green);
		mAbTitleBar
				.setTitleBarGravity(Gravity.CENTER, Gravity.CENTER);

		initView();
		initCacheSize();
	}

	private void initView() {
		this.findViewById(R.id.layout_clear_cache).setOnClickListener(this);

		tv_version.setText("V" + CommonUtil.GetAppVersion(this));
		btn_logout = (Button) this.findViewById(R.id.btn_logout);
		btn_logout.setOnClickListener(this);

		layout_recom_apps = (LinearLayout) this
				.findViewById(R.id.layout_recom_apps);
		layout_recom_apps.setOnClickListener(this);
		layout_about = (LinearLayout) this.findViewById(R.id.layout_about);
		layout_about.setOnClickListener(this);

		mTgLight = (ToggleButton) findViewById(R.id.tgbtn_lightness_ctrl);
		mTgLight.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {

				if (isChecked) {
					// 显示滑竿
					mViewNightMode.setVisibility(View.VISIBLE);
					initBrightness();
				} else {
					// 隐藏滑竿
					mViewNightMode.setVisibility(View.GONE);
					// Toggle off: the system brightness is applied to the window again. The
					// default -1 gives a negative fraction and a stored 0 gives 0, so in both
					// cases the guard leaves screenBrightness unchanged. For example, a system
					// value of 128 becomes 128/255 ≈ 0.50.
					int tmpInt = Settings.System.getInt(getContentResolver(),
							Settings.System.SCREEN_BRIGHTNESS, -1);
					LayoutParams wl = getWindow().getAttributes();
					float tmpFloat = (float) tmpInt / 255;
					if (tmpFloat > 0 && tmpFloat <= 1) {
						wl.screenBrightness = tmpFloat;
					}
					// The attributes are written back to the window so the change takes effect.
					getWindow().setAttributes(wl);
				}
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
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
		Intent intent;
		switch (v.getId()) {
		case R.id.layout_clear_cache:
			this.clearCache();
			break;
		case R.id.layout_about:
			intent = new Intent(MoreActivity.this, AboutActivity.class);
			startActivity(intent);
			break;
		case R.id.btn_logout:
			// Logout stays on this screen: it clears the stored login data first, then resets user
			// info through MyFragment's static method.
			application.clearLoginParams();
			MyFragment.InitUserInfo();
			MsLToastUtil.showToast("已退出");
			break;
		default:
			break;
		}
	}

	/**
	 * Any failure while reading the cache size is swallowed, leaving the label with whatever text
	 * the layout gave it.
	 */
	private void initCacheSize() {
		try {
			String cacheSize = CacheUtils.getCacheSize(MoreActivity.this);
			tv_cache_size.setText(cacheSize);
		} catch (Exception e) {
		}
	}

	private void clearCache() {
		// 弹出清除缓存对话框
		CacheDialogFragment cacheDialogFragment = new CacheDialogFragment();
		// The size label is handed to the dialog, because this activity reads the cache size only
		// once, in onCreate.
		cacheDialogFragment.setTextView(tv_cache_size);
		cacheDialogFragment.show(this.getSupportFragmentManager(), null);
	}

	private void initBrightness() {
		int normal;
		// The slider starts at the current system brightness, or at 255 when the setting cannot be
		// read.
		normal = Settings.System.getInt(getContentResolver(),
				Settings.System.SCREEN_BRIGHTNESS, 255);
		mSeekBarBrightness.setProgress(normal);
		// A new listener is attached each time the toggle turns on, replacing the previous one.
		mSeekBarBrightness
				.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
						// Brightness is applied only when the finger is lifted, not while
						// dragging. Values below 80 are raised to 80, so a progress of 40 gives
						// 80/255 ≈ 0.31, while 255 gives 1.0.
						int tmpInt = seekBar.getProgress();
						if (tmpInt < 80) {
							tmpInt = 80;
						}
						LayoutParams wl = getWindow().getAttributes();
						float tmpFloat = (float) tmpInt / 255;
						if (tmpFloat > 0 && tmpFloat <= 1) {
							wl.screenBrightness = tmpFloat;
						}
						getWindow().setAttributes(wl);
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {
					}
				});
	}

}
