/*
 * Builds the "my account" tab: it shows the logged-in user's avatar, name and an engineer-only
 * entry, and turns taps on menu rows into screens. Most rows first check that the user is logged
 * in; if not, they open the login screen, otherwise they open a web page whose address is read
 * from shared preferences under a key per row. The avatar, name and entry views are held in static
 * fields, so the static InitUserInfo can refresh them from the shared application user after
 * login, logout or when the tab becomes visible. The inflated view is cached and reused when the
 * fragment's view is recreated.
 */
package com.lorvalin.NJJ.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvitia.aestheticshow.http.MsLHttpUtil;
import com.velvitia.aestheticshow.http.MsLRequestParams;
import com.velvitia.aestheticshow.http.MsLStringHttpResponseListener;
import com.velvitia.aestheticshow.util.AppSharedPreferences;
import com.velvitia.aestheticshow.util.MsLDialogUtil;
import com.velvitia.aestheticshow.util.MsLJsonUtil;
import com.velvitia.aestheticshow.util.MsLStrUtil;
import com.velvitia.aestheticshow.util.MsLToastUtil;
import com.velvitia.aestheticshow.util.SystemUtil;
import com.velvitia.aestheticshow.util.UILUtils;
import com.lorvalin.NJJ.R;
import com.lorvalin.NJJ.activity.LoginActivity;
import com.lorvalin.NJJ.activity.MoreActivity;
import com.lorvalin.NJJ.activity.WebViewDetail;
import com.lorvalin.NJJ.bean.NJJResult;
import com.lorvalin.NJJ.bean.User;
import com.lorvalin.NJJ.bean.UserResult;
import com.lorvalin.NJJ.global.AppApplication;

/**
 * Registers itself as the click listener for every tappable row, so onClick dispatches on the view
 * id.
 */
public class MyFragment extends Fragment implements View.OnClickListener {
	private RelativeLayout ll_user;
	private LinearLayout ll_my_order, ll_my_info,ll_my_yuyue,ll_my_zwjl,ll_my_jls;
	/**
	 * Static so the static InitUserInfo can toggle its visibility; each new view from onCreateView
	 * overwrites it.
	 */
	private static LinearLayout ll_my_gongc;
	private ImageView btn_more_set,img_my_msg;
	private TextView tv_my_msg;
	private LinearLayout ll_mybrowse, ll_mypoints, ll_mygetpoints,
			ll_user_setting,ll_my_cart;
	private static LinearLayout ll_my_pwd,ll_out_login,ll_my_kbpj;
	/**
	 * Reassigned on every onCreateView call, even when the cached view is returned, so it tracks
	 * the current host activity.
	 */
	private static Activity mActivity = null;
	
	/**
	 * Null until InitView runs; InitUserInfo uses this as its sign that the views exist yet.
	 */
	private static	ImageView  user_logo ;
	private static TextView txt_user_name,txt_user_type,tv_my_des_note;
	private View view;
	/**
	 * Holds the shared mUser read by every login check and by InitUserInfo; set before InitView so
	 * it is ready before any refresh can pass the null check.
	 */
	private static AppApplication application;
	private MsLHttpUtil httpUtil;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mActivity = getActivity();
		// A cached view already has its listeners and fields set, so inflation, wiring and the
		// first refresh run only once per fragment instance.
		if (view != null) {
			return view;
		} else {
			view = inflater.inflate(R.layout.fragment_my, container, false);
			application = (AppApplication)mActivity.getApplication();
			httpUtil = MsLHttpUtil.getInstance(mActivity);
			InitView();
			initEvents();
			InitUserInfo();
			return view;
		}

	}

	private void InitView() {
		user_logo = (ImageView) view.findViewById(R.id.user_logo);	 
		txt_user_name = (TextView) view.findViewById(R.id.txt_user_name);
		ll_user = (RelativeLayout) view.findViewById(R.id.ll_user);
		ll_my_order = (LinearLayout) view.findViewById(R.id.ll_my_order);
		ll_my_info = (LinearLayout) view.findViewById(R.id.ll_my_info);
		ll_my_yuyue = (LinearLayout)view.findViewById(R.id.ll_my_yuyue);
		ll_my_zwjl = (LinearLayout)view.findViewById(R.id.ll_my_zwjl);
		ll_my_jls = (LinearLayout)view.findViewById(R.id.ll_my_jls);
		ll_my_gongc = (LinearLayout)view.findViewById(R.id.ll_my_gongc);		
		btn_more_set = (ImageView) view
				.findViewById(R.id.btn_more_set);
		img_my_msg = (ImageView)view.findViewById(R.id.img_my_msg);
		tv_my_msg = (TextView)view.findViewById(R.id.tv_my_msg);
		ll_my_pwd = (LinearLayout)view.findViewById(R.id.ll_my_pwd);
		ll_out_login = (LinearLayout)view.findViewById(R.id.ll_out_login);
		ll_my_kbpj = (LinearLayout)view.findViewById(R.id.ll_my_kbpj);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			InitUserInfo();
		}
	}

	private void initEvents() {		
		ll_user.setOnClickListener(this);
		ll_my_order.setOnClickListener(this);
		ll_my_info.setOnClickListener(this);
		ll_my_yuyue.setOnClickListener(this);
		ll_my_zwjl.setOnClickListener(this);
		ll_my_jls.setOnClickListener(this);
		ll_my_gongc.setOnClickListener(this);
		btn_more_set.setOnClickListener(this);
		tv_my_msg.setOnClickListener(this);
		ll_my_pwd.setOnClickListener(this);
		ll_out_login.setOnClickListener(this);
		ll_my_kbpj.setOnClickListener(this);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The cached view stays attached to its old container; detaching it here lets onCreateView
		// return it again without it already having a parent.
		ViewGroup parent = (ViewGroup) view.getParent();
		parent.removeView(view);
	}

	@Override
	public void onClick(View v) {		
		Intent intent = null;
		// Logged-out taps on any login-gated row go through toLogin with the same request code
		// 20000 that onActivityResult checks.
		switch (v.getId()) {
		case R.id.ll_user:
			// 点击头像
			if(!application.mUser.isLoginUser()){
				toLogin(20000);
			}
			break;		
		case R.id.ll_my_info:
			// 我的资料
			if(!application.mUser.isLoginUser()){
				toLogin(20000);
			}else{
				// Each logged-in row opens the same web view screen and differs only in the
				// preferences key used to look up its page address.
				intent = new Intent(mActivity, WebViewDetail.class);
				intent.putExtra("url", AppSharedPreferences.getAppSharedPreferences(mActivity).getValueFromPrefrences("url_20", ""));
				// Started through the activity, so its result goes to the host activity and not to
				// this fragment's onActivityResult.
				mActivity.startActivityForResult(intent, 20000);
			}
			break;
		case R.id.ll_my_order:
			if(!application.mUser.isLoginUser()){
				toLogin(20000);
			}else{
				intent = new Intent(mActivity, WebViewDetail.class);
				intent.putExtra("url", AppSharedPreferences.getAppSharedPreferences(mActivity).getValueFromPrefrences("url_21", ""));
				mActivity.startActivityForResult(intent, 20000);			
			}
			break;
		case R.id.ll_my_yuyue:
			// 我的预约
			if(!application.mUser.isLoginUser()){
				toLogin(20000);
			}else{
				intent = new Intent(mActivity, WebViewDetail.class);
				intent.putExtra("url", AppSharedPreferences.getAppSharedPreferences(mActivity).getValueFromPrefrences("url_22", ""));
				mActivity.startActivityForResult(intent, 20000);
			}
			break;
		case R.id.ll_my_zwjl:
			if(!application.mUser.isLoginUser()){
				toLogin(20000);
			}else{
				intent = new Intent(mActivity, WebViewDetail.class);
				intent.putExtra("url", AppSharedPreferences.getAppSharedPreferences(mActivity).getValueFromPrefrences("url_23", ""));
				mActivity.startActivityForResult(intent, 20000);
			}
			break;
		case R.id.ll_my_jls:
			if(!application.mUser.isLoginUser()){
				toLogin(20000);
			}else{
				intent = new Intent(mActivity, WebViewDetail.class);
				intent.putExtra("url", AppSharedPreferences.getAppSharedPreferences(mActivity).getValueFromPrefrences("url_24", ""));
				mActivity.startActivityForResult(intent, 20000);
			}
			break;
		case R.id.ll_my_kbpj:
			// 客户点评
			if(!application.mUser.isLoginUser()){
				toLogin(20000);
			}else{
				intent = new Intent(mActivity, WebViewDetail.class);
				intent.putExtra("url", AppSharedPreferences.getAppSharedPreferences(mActivity).getValueFromPrefrences("url_28", ""));
				mActivity.startActivityForResult(intent, 20000);
			}
			break;
		case R.id.ll_my_gongc:
			// 我的工程
			if(!application.mUser.isLoginUser()){
				toLogin(20000);
			}else{
				intent = new Intent(mActivity, WebViewDetail.class);
				intent.putExtra("url", AppSharedPreferences.getAppSharedPreferences(mActivity).getValueFromPrefrences("url_25", ""));
				mActivity.startActivityForResult(intent, 20000);
			}
			break;
		case R.id.ll_my_pwd:
			// 修改密码
			if(!application.mUser.isLoginUser()){
				toLogin(20000);
			}else{
				intent = new Intent(mActivity, WebViewDetail.class);
				intent.putExtra("url", AppSharedPreferences.getAppSharedPreferences(mActivity).getValueFromPrefrences("url_26", ""));
				mActivity.startActivityForResult(intent, 20000);
			}
			break;		
		case R.id.btn_more_set:
			// Opens without a login check and without waiting for a result.
			startActivity(new Intent(mActivity, MoreActivity.class));
			break;
		case R.id.ll_out_login:
			// 退出登录
			application.clearLoginParams();
			InitUserInfo();
			MsLToastUtil.showToast("已退出");
			break;
		default:
			break;
		}
	}
	
	
	
	/**
	 * Started through the fragment rather than mActivity, so the result is delivered to this
	 * fragment's onActivityResult.
	 */
	public void toLogin(int requestCode){
		Intent  loginIntent = new Intent(mActivity, LoginActivity.class);
		startActivityForResult(loginIntent, requestCode);
	}

	public static void InitUserInfo() {
		// Returns without touching anything when called before the first inflation, for example
		// from setUserVisibleHint or from outside this class.
		if (user_logo == null) {
			return;
		}
 	    // An empty icon value shows the placeholder drawable directly; otherwise the image loader
 	    // also uses it while loading.
 	    if (!MsLStrUtil.isEmpty(application.mUser.getMemberIcon())) {
 	    	UILUtils.displayImageLogo(mActivity, application.mUser.getMemberIcon(), user_logo, R.drawable.user_loading);
		} else {
			user_logo.setImageResource(R.drawable.user_loading);
		}
		if (!MsLStrUtil.isEmpty(application.mUser.getName())) {
			txt_user_name.setText(application.mUser.getName());
		} else {
			txt_user_name.setText("");
		} 
		
		// Only the value 1 shows the engineer entry; any other value, such as 0 after logout,
		// hides it and removes its space.
		if(application.mUser.getIsEngineer() == 1){
			ll_my_gongc.setVisibility(View.VISIBLE);
		}else{
			ll_my_gongc.setVisibility(View.GONE);
		}
	}
	
	
	private void  UserLogin(){
		
		MsLRequestParams params = new MsLRequestParams();
		params.put("mobile", application.mUser.getMobile());
		params.put("password", application.mUser.getPassword());
		params.put("Mac", SystemUtil.getMac());
		params.put("AppVersion", SystemUtil.GetAppVersion(mActivity));
		params.put("SystemVersion", SystemUtil.getSystemVersion());
		params.put("Browser", "");
		params.put("MemberID", String.valueOf(application.mUser.getMemberId()));
		
		String url = "http://api.app.example/V1.0/Member/Login.ashx";
		httpUtil.get(url, params, new MsLStringHttpResponseListener() {
			@Override
			public void onStart() {

			}

			@Override
			public void onFinish() {

			}

			@Override
			public void onSuccess(int statusCode, String content) {
				MsLDialogUtil.remove();
				NJJResult result = new NJJResult(content);
				if (result.getRetCode() > 0) {								
					User user = new User();
					UserResult userResult = MsLJsonUtil.fromJson(content,
							UserResult.class);			
					User userR = userResult.getBody();
					if(userR !=null){
						user.setMemberId(userR.getMemberId());
						user.setMemberIcon(userR.getMemberIcon());					
						user.setName(userR.getName());
						user.setIsEngineer(userR.getIsEngineer());
					}
					user.setMobile(application.mUser.getMobile());
					user.setPassword(application.mUser.getPassword());
					user.setLoginUser(true);
					application.updateLoginParams(user);
					InitUserInfo();
				}else{	
					MsLToastUtil.showToast(mActivity, result.getRetMsg());
				}
			}

			@Override
			public void onFailure(int statusCode, String content, Throwable error) {
				
			}
		});
	}
	
	@Override
	public void onActivityResult(int requestCode,
			int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a return from the login screen with the login result code refreshes the header; a
		// cancelled login or any other request leaves it unchanged.
		if (requestCode == 20000
				&& resultCode == LoginActivity.RESULT_LOGIN) {
			InitUserInfo();
		}
	}
	
	
	class MyReceiver extends BroadcastReceiver{  
		  
      @Override  
      public void onReceive(Context context, Intent intent) {  
       
      }  
    }  
	
	LocalBroadcastManager broadcastManager = null;	
}
