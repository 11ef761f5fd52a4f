/*
 * Logs a member in. The mobile and password from two fields are sent to the member login service
 * together with device details, and a loading dialog is shown while the request runs. If the
 * reply's return code is positive, a new User is built from the reply body plus the entered mobile
 * and password. That User is handed to AppApplication.updateLoginParams, which keeps it and saves
 * it, and the activity then finishes with RESULT_LOGIN. Any other reply shows the server's
 * message, and a network failure shows a fixed message. The loading dialog is removed in both
 * callbacks.
 */
package com.lorvalin.NJJ.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.lorvalin.NJJ.R;
import com.lorvalin.NJJ.bean.NJJResult;
import com.lorvalin.NJJ.bean.User;
import com.lorvalin.NJJ.bean.UserResult;
import com.lorvalin.NJJ.global.AppApplication;
import com.velvitia.aestheticshow.http.MsLHttpUtil;
import com.velvitia.aestheticshow.http.MsLRequestParams;
import com.velvitia.aestheticshow.http.MsLStringHttpResponseListener;
import com.velvitia.aestheticshow.util.MsLDialogUtil;
import com.velvitia.aestheticshow.util.MsLJsonUtil;
import com.velvitia.aestheticshow.util.MsLToastUtil;
import com.velvitia.aestheticshow.util.SystemUtil;

/**
 * 登录: mobile and password against the member service; on success the member is kept and
 * the caller gets result 20001.
 */
public class LoginActivity extends MsLActivity implements View.OnClickListener {

	/**
	 * Passed to setResult after a successful login, so the calling screen can tell a login from a
	 * plain back press.
	 */
	public static final int RESULT_LOGIN = 20001;

	private AppApplication application;
	private EditText edit_uid;
	private EditText edit_psw;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setAbContentView creates the title bar, so it must run before any getTitleBar call
		// below.
		setAbContentView(R.layout.activity_login);
		// abApplication is set in MsLActivity.onCreate, which is why this line comes after
		// super.onCreate.
		application = (AppApplication) abApplication;
		getTitleBar().setTitleText("登录");
		getTitleBar().setTitleTextSize(38);
		getTitleBar().setLogo(R.drawable.button_selector_back);
		getTitleBar().setTitleBarBackground(R.color.bg_green);
		getTitleBar().setTitleBarGravity(Gravity.CENTER, Gravity.CENTER);
		edit_uid = (EditText) findViewById(R.id.edit_uid);
		edit_psw = (EditText) findViewById(R.id.edit_psw);
		findViewById(R.id.btn_login).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_login) {
			// The mobile is trimmed but the password is sent exactly as typed, including any
			// spaces.
			userLogin(edit_uid.getText().toString().trim(), edit_psw.getText().toString());
		}
	}

	private void userLogin(final String mobile, final String password) {
		MsLRequestParams params = new MsLRequestParams();
		params.put("mobile", mobile);
		params.put("password", password);
		params.put("Mac", SystemUtil.getMac());
		params.put("AppVersion", SystemUtil.GetAppVersion(this));
		params.put("SystemVersion", SystemUtil.getSystemVersion());
		params.put("Browser", "");
		// This is the current member id. When nobody is logged in, application.mUser is a fresh
		// User, so 0 is sent.
		params.put("MemberID", String.valueOf(application.mUser.getMemberId()));

		String url = "http://api.app.example/V1.0/Member/Login.ashx";
		MsLHttpUtil.getInstance(this).get(url, params, new MsLStringHttpResponseListener() {
			@Override
			public void onStart() {
				MsLDialogUtil.showloadingdialog(LoginActivity.this, "登录中...");
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				MsLDialogUtil.remove();
				NJJResult result = new NJJResult(content);
				// Only a positive return code counts as success.
				if (result.getRetCode() > 0) {
					// A new User is filled here rather than the old one. If the reply has no body,
					// the User gets only the mobile, password and login flag, with member id 0 and
					// a null name.
					User user = new User();
					User userR = MsLJsonUtil.fromJson(content, UserResult.class).getBody();
					if (userR != null) {
						user.setMemberId(userR.getMemberId());
						user.setMemberIcon(userR.getMemberIcon());
						user.setName(userR.getName());
						user.setIsEngineer(userR.getIsEngineer());
					}
					user.setMobile(mobile);
					user.setPassword(password);
					user.setLoginUser(true);
					// updateLoginParams sets mUser and also stores the user as JSON in
					// preferences, so the login survives a restart.
					application.updateLoginParams(user);
					setResult(RESULT_LOGIN);
					finish();
				} else {
					MsLToastUtil.showToast(LoginActivity.this, result.getRetMsg());
				}
			}

			@Override
			public void onFailure(int statusCode, String content, Throwable error) {
				// The dialog is removed before the toast is shown, so it does not stay on screen
				// after a failed request.
				MsLDialogUtil.remove();
				MsLToastUtil.showToast(LoginActivity.this, "网络连接失败");
			}
		});
	}
}
