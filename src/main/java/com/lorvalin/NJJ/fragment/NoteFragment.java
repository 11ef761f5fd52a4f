/*
 * Shows a member's budget summary and a paged list of expense detail entries fetched from a remote
 * service, with pull-to-refresh, load-more at the end of the list, swipe-to-delete and an editable
 * budget amount. refreshTask requests page 0, clears the shared list mlist and refills it, the
 * summary text views and the vertical progress bar; loadMoreTask advances currentPage and appends
 * the next page to the same list. DeleteNote and EditNote send one change each and, on a positive
 * return code, call refreshTask so the list and totals are rebuilt. The inflated layout is kept
 * across view recreations, and refreshTask runs each time the view is requested or the fragment
 * becomes visible to a logged-in user.
 */
package com.lorvalin.NJJ.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.velvitia.aestheticshow.http.MsLHttpUtil;
import com.velvitia.aestheticshow.http.MsLRequestParams;
import com.velvitia.aestheticshow.http.MsLStringHttpResponseListener;
import com.velvitia.aestheticshow.util.AppSharedPreferences;
import com.velvitia.aestheticshow.util.CommonDateUtil;
import com.velvitia.aestheticshow.util.MsLDialogUtil;
import com.velvitia.aestheticshow.util.MsLJsonUtil;
import com.velvitia.aestheticshow.util.MsLStrUtil;
import com.velvitia.aestheticshow.util.MsLToastUtil;
import com.velvitia.aestheticshow.util.NumberUtils;
import com.velvitia.aestheticshow.util.ScreenUtils;
import com.velvitia.aestheticshow.util.SystemUtil;
import com.msl.view.progress.VerticalProgressBar;
import com.msl.view.pullview.MsLPullToRefreshView;
import com.lorvalin.NJJ.R;
import com.lorvalin.NJJ.activity.LoginActivity;
import com.lorvalin.NJJ.activity.WebViewDetail;
import com.lorvalin.NJJ.adapter.NoteAdapter;
import com.lorvalin.NJJ.bean.NJJResult;
import com.lorvalin.NJJ.bean.NoteDetailModel;
import com.lorvalin.NJJ.bean.NoteModel;
import com.lorvalin.NJJ.bean.NoteResult;
import com.lorvalin.NJJ.global.AppApplication;

import java.util.ArrayList;
import java.util.List;

public class NoteFragment extends Fragment implements View.OnClickListener {
	
private Activity mActivity = null;
private View layout;
private ImageView bbs_img_banner;
//请求分页数据的页数
private int currentPage = 1;
/**
 * Sent as PageSize on every list request, so each page holds up to 20 entries.
 */
private int pageSize = 20;
//数据刷新控件
private MsLPullToRefreshView mhomeRefreshView = null;

private SwipeMenuListView listNote = null;
private NoteAdapter noteAdapter = null;
/**
 * The same list instance is handed to noteAdapter; refreshes clear it and load-more appends to it,
 * and the item-click and swipe-menu positions index straight into it.
 */
private List<NoteDetailModel> mlist = null;
private ImageView img_home_msg;
private TextView tv_home_msg;
private LinearLayout ll_home_search;
private ImageView img_jserver_1;
private MsLHttpUtil httpUtil;
private Button btn_note;
private TextView tv_note_edit;

private AppApplication application;
private TextView tv_note_TotalAmount;
private TextView tv_note_UsedAmount;
private TextView tv_note_Balance;
private TextView tv_note_month;
private TextView tv_note_year;
private ImageView img_jserver_2;
private ImageView img_jserver_3;
private MyReceiver receiver;
LocalBroadcastManager broadcastManager = null;

/**
 * Shows the balance as a percentage of the total amount, animated by runProportion.
 */
private VerticalProgressBar myProcessBar = null;
@Override
public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	// Caches the host activity and application here because onCreateView reads application.mUser
	// before any view exists.
	mActivity = getActivity();
	application = (AppApplication) mActivity.getApplication();
}

@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	// A user who is not logged in is sent to login with request code 3400, but the view is still
	// built and returned below.
	if (!application.mUser.isLoginUser()) {
		toLogin(3400);
	}
	// When a layout survives from an earlier creation it is reused and only its data reloaded, so
	// InitView and its listeners are set up once per inflated layout.
	if (layout != null) {
		refreshTask();
		return layout;
	}
	layout = inflater.inflate(R.layout.fragment_note, container, false);
	httpUtil = MsLHttpUtil.getInstance(mActivity);
	InitView();
	refreshTask();
	return layout;
}

@Override
public void onDestroyView() {
	super.onDestroyView();
	// Detaches the cached layout from its old container so onCreateView can return it again
	// without it already having a parent.
	ViewGroup parent = (ViewGroup) layout.getParent();
	parent.removeView(layout);
}

@Override
public void setUserVisibleHint(boolean isVisibleToUser) {
	super.setUserVisibleHint(isVisibleToUser);
	// Each time the page becomes visible it either opens login and stops, or reloads from page 0.
	if (isVisibleToUser) {
		if (!application.mUser.isLoginUser()) {
			toLogin(3400);
			return;
		}else {
			refreshTask();
		}
	}
}
/**
 * Steps the bar from 0 up to t, one unit every 10 ms on a new thread; for example t = 75 gives 76
 * steps, about 760 ms.
 */
private void runProportion(final int t) {
	new Thread() {
		public void run() {
			try {
				for (int i = 0; i <= t; i++) {
					Thread.sleep(10);
					myProcessBar.setProgress(i);
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

	}.start();
}
public void InitView() {
	mhomeRefreshView = (MsLPullToRefreshView) layout
			.findViewById(R.id.mnote_RefreshView);
	mhomeRefreshView
			.setOnHeaderRefreshListener(new MsLPullToRefreshView.OnHeaderRefreshListener() {

				@Override
				public void onHeaderRefresh(MsLPullToRefreshView view) {
					refreshTask();
				}

			});
	mhomeRefreshView.setOnFooterLoadListener(new MsLPullToRefreshView.OnFooterLoadListener() {

		@Override
		public void onFooterLoad(MsLPullToRefreshView view) {
			loadMoreTask();
		}

	});

	mhomeRefreshView.getHeaderView().setHeaderProgressBarDrawable(
			getResources().getDrawable(R.drawable.progress_circular));
	mhomeRefreshView.getFooterView().setFooterProgressBarDrawable(
			getResources().getDrawable(R.drawable.progress_circular));
	// Adapter updates rely on mutating this list and calling notifyDataSetChanged rather than
	// replacing the list.
	mlist = new ArrayList<NoteDetailModel>();
	noteAdapter = new NoteAdapter(mActivity,mlist);
	
	listNote = (SwipeMenuListView) layout.findViewById(R.id.list);
	listNote.setAdapter(noteAdapter);
	listNote.setOnItemClickListener(onNoteItemListener);
	SwipeMenuCreator creator = new SwipeMenuCreator() {

		@Override
		public void create(SwipeMenu menu) {
			// create "delete" item
			
			SwipeMenuItem deleteItem = new SwipeMenuItem(
					getActivity());
			// set item background
			deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
					0x3F, 0x25)));
			// set item width
			deleteItem.setWidth(ScreenUtils.getScreenWidth(getActivity()) / 4);
			// set item title
			deleteItem.setTitle("删除");
			// set item title fontsize
			deleteItem.setTitleSize(18);
			// set item title font color
			deleteItem.setTitleColor(Color.WHITE);
			// add to menu
			menu.addMenuItem(deleteItem);
		}
	};
	// set creator
	listNote.setMenuCreator(creator);

	listNote.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
		@Override
		public void onMenuItemClick(int position, SwipeMenu menu, int index) {
			// The row is removed only after the server confirms, through the refresh DeleteNote
			// triggers on success.
			NoteDetailModel dm = mlist.get(position);
			DeleteNote(dm.getID());
		}
	});
	listNote.setOnScrollListener(new AbsListView.OnScrollListener() {
		// Index of the last visible row, updated on every scroll event and read when scrolling
		// stops.
		private int lastItemIndex;
		private boolean topindex = false;
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			//listView停止滚动
			if(scrollState==AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
				// Loads the next page when scrolling stops with the last row visible; e.g.
				// firstVisibleItem 12 and visibleItemCount 8 give lastItemIndex 19, which matches
				// a 20-row list.
				if(lastItemIndex==noteAdapter.getCount()-1){
					loadMoreTask();
				}
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
			//当前页面底数
			lastItemIndex = firstVisibleItem + visibleItemCount-1 ;
		}

	});
	myProcessBar = (VerticalProgressBar) layout.findViewById(R.id.budget_pb);
	tv_note_TotalAmount = (TextView) layout.findViewById(R.id.tv_note_TotalAmount);
	tv_note_UsedAmount = (TextView) layout.findViewById(R.id.tv_note_UsedAmount);
	tv_note_Balance = (TextView) layout.findViewById(R.id.tv_note_Balance);
	tv_note_month = (TextView) layout.findViewById(R.id.tv_note_month);
	tv_note_year = (TextView) layout.findViewById(R.id.tv_note_year);
	btn_note  = (Button) layout.findViewById(R.id.btn_note);
	btn_note.setOnClickListener(this);
	tv_note_edit = (TextView) layout.findViewById(R.id.tv_note_edit);
	tv_note_edit.setOnClickListener(this);
}
public void refreshTask() {
	// Restarts paging at index 0, so following load-more calls request 1, 2 and so on.
	currentPage = 0;
	MsLRequestParams params = new MsLRequestParams();
	params.put("PageSize", String.valueOf(pageSize));
	params.put("PageIndex", String.valueOf(currentPage));
	// Every list request also carries device, app version, member ID and city details.
	params.put("Mac", SystemUtil.getMac());
	params.put("AppVersion", SystemUtil.GetAppVersion(mActivity));// app版本
	params.put("SystemVersion",SystemUtil.getSystemVersion());// 当前系统版本
	params.put("Browser", "");// 当前系统浏览器
	params.put("MemberID", String.valueOf(application.mUser.getMemberId()));//用户ID
	params.put("CityName",application.cityName);
	params.put("DeviceVersion", SystemUtil.getDeviceBrand()+SystemUtil.getSystemModel());
	String url = "http://api.notebook.example/V1.0/Member/GetAccountToolDetailList.ashx";
	httpUtil.get(url, params, new MsLStringHttpResponseListener() {

		@Override
		public void onStart() {
			//显示加载框
			
			MsLDialogUtil.showloadingdialog(mActivity, "载入中...");
		}

		@Override
		public void onFinish() {
		}

		@Override
		public void onSuccess(int statusCode, String content) {
			//数据返回成功
			MsLDialogUtil.remove();
			// The list is cleared before the return code is checked, so a non-positive code leaves
			// it empty with a no-data toast.
			mlist.clear();
			noteAdapter.notifyDataSetChanged();
			NJJResult result = new NJJResult(content);
			// NJJResult reads the return code, and only a positive one counts as success; the same
			// content is then parsed again as NoteResult to reach the body.
			if (result.getRetCode() > 0) {
				
				NoteResult mnoteResult = MsLJsonUtil.fromJson(content, NoteResult.class);
				
				NoteModel mnote = mnoteResult.getBody();
				tv_note_TotalAmount.setText(NumberUtils.formatPrice(mnote.getTotalAmount()));
				tv_note_UsedAmount.setText(NumberUtils.formatPrice(mnote.getUsedAmount()));
				tv_note_Balance.setText(NumberUtils.formatPrice(mnote.getBalance()));
				tv_note_month.setText(CommonDateUtil.getFormatDetaMonth(CommonDateUtil.getStringDate())+"");
				tv_note_year.setText(CommonDateUtil.getFormatDetaYer(CommonDateUtil.getStringDate())+"");
				// Balance over total times 100, truncated to int for the bar; e.g. a balance of
				// 300.0 against a total of 1200.0 gives 25.
				double p = mnote.getBalance()/mnote.getTotalAmount()*100;
				runProportion((int)p);
				List<NoteDetailModel> mnotelist = mnote.getData();
				if (mnotelist != null && mnotelist.size() > 0) {
					mlist.addAll(mnotelist);
					noteAdapter.notifyDataSetChanged();
					// addAll has already copied the references into mlist, so clearing the
					// response list leaves the adapter's data intact.
					mnotelist.clear();
				}
			}else{
				MsLToastUtil.showToast(mActivity, "无数据记录");
			}
			// The header refresh indicator is stopped on both the success and failure paths.
			mhomeRefreshView.onHeaderRefreshFinish();
		}

		@Override
		public void onFailure(int statusCode, String content,
				Throwable error) {
			MsLDialogUtil.remove();
			mhomeRefreshView.onHeaderRefreshFinish();
			MsLToastUtil.showToast(mActivity, "网络连接失败");
		}

	});
}
public void loadMoreTask() {
	// The page index is advanced before the request is sent.
	currentPage = currentPage + 1;
	MsLRequestParams params = new MsLRequestParams();
	params.put("PageSize", String.valueOf(pageSize));
	params.put("PageIndex", String.valueOf(currentPage));
	params.put("Mac", SystemUtil.getMac());
	params.put("AppVersion", SystemUtil.GetAppVersion(mActivity));// app版本
	params.put("SystemVersion",SystemUtil.getSystemVersion());// 当前系统版本
	params.put("Browser", "");// 当前系统浏览器
	params.put("MemberID", String.valueOf(application.mUser.getMemberId()));//用户ID
	params.put("CityName",application.cityName);
	params.put("DeviceVersion", SystemUtil.getDeviceBrand()+SystemUtil.getSystemModel());
	String url = "http://api.notebook.example/V1.0/Member/GetAccountToolDetailList.ashx";
	httpUtil.get(url, params, new MsLStringHttpResponseListener() {

		@Override
		public void onStart() {
			//显示加载框
			
			MsLDialogUtil.showloadingdialog(mActivity, "载入中...");
		}

		@Override
		public void onFinish() {
		}

		@Override
		public void onSuccess(int statusCode, String content) {
			//数据返回成功
			MsLDialogUtil.remove();
			NJJResult result = new NJJResult(content);
			// Results are appended without clearing, and a non-positive code is shown as no more
			// entries; this path refreshes the amount labels but not the month, year or progress
			// bar.
			if (result.getRetCode() > 0) {
				
				NoteResult mnoteResult = MsLJsonUtil.fromJson(content, NoteResult.class);
				
				NoteModel mnote = mnoteResult.getBody();
				tv_note_TotalAmount.setText(NumberUtils.formatPrice(mnote.getTotalAmount()));
				tv_note_UsedAmount.setText(NumberUtils.formatPrice(mnote.getUsedAmount()));
				tv_note_Balance.setText(NumberUtils.formatPrice(mnote.getBalance()));
				List<NoteDetailModel> mnotelist = mnote.getData();
				if (mnotelist != null && mnotelist.size() > 0) {
					mlist.addAll(mnotelist);
					noteAdapter.notifyDataSetChanged();
					mnotelist.clear();
				}
			}else{
				MsLToastUtil.showToast(mActivity, "已经没有了");
			}
			// Stops the footer loading indicator whether or not rows were added.
			mhomeRefreshView.onFooterLoadFinish();
		}

		@Override
		public void onFailure(int statusCode, String content,
				Throwable error) {
			MsLDialogUtil.remove();
			mhomeRefreshView.onFooterLoadFinish();
			MsLToastUtil.showToast(mActivity, "网络连接失败");
		}

	});
}
/**
 * Deletes one entry by its server ID; on success the server message is shown and the list reloads
 * from page 0 so mlist positions match the server again.
 */
public void DeleteNote(int id ) {
	
	MsLRequestParams params = new MsLRequestParams();
	params.put("ID", String.valueOf(id));
	String url = "http://api.notebook.example/V1.0/Member/DeleteAccountToolDetail.ashx";
	httpUtil.get(url, params, new MsLStringHttpResponseListener() {

		@Override
		public void onStart() {
			//显示加载框
			
			MsLDialogUtil.showloadingdialog(mActivity, "处理中...");
		}

		@Override
		public void onFinish() {
		}

		@Override
		public void onSuccess(int statusCode, String content) {
			//数据返回成功
			MsLDialogUtil.remove();
			NJJResult result = new NJJResult(content);
			if (result.getRetCode() > 0) {
				MsLToastUtil.showToast(mActivity, result.getRetMsg());
				refreshTask();
				
			}else{
				MsLToastUtil.showToast(mActivity, result.getRetMsg());
			}
		}

		@Override
		public void onFailure(int statusCode, String content,
				Throwable error) {
			MsLDialogUtil.remove();
			MsLToastUtil.showToast(mActivity, "网络连接失败");
		}

	});
}
/**
 * 跳转到登陆页面
 * @param requestCode
 */
public void toLogin(int requestCode) {
	// Started from the host activity, so the result is delivered to that activity's
	// onActivityResult with the given request code.
	Intent loginIntent = new Intent(mActivity, LoginActivity.class);
	mActivity.startActivityForResult(loginIntent, requestCode);
}
/**
 * Updates the member's budget: "fields" names BudgetAmount and "values" carries the amount text
 * from the dialog; on success the summary reloads to show the new total.
 */
public void EditNote(String values ) {
	
	MsLRequestParams params = new MsLRequestParams();
	params.put("fields", "BudgetAmount");
	params.put("values", values);
	params.put("Mac", SystemUtil.getMac());
	params.put("AppVersion", SystemUtil.GetAppVersion(mActivity));// app版本
	params.put("SystemVersion",SystemUtil.getSystemVersion());// 当前系统版本
	params.put("Browser", "");// 当前系统浏览器
	params.put("MemberID", String.valueOf(application.mUser.getMemberId()));//用户ID
	params.put("CityName",application.cityName);
	params.put("DeviceVersion", SystemUtil.getDeviceBrand()+SystemUtil.getSystemModel());
	String url = "http://api.notebook.example/V1.0/Member/UpdateMemberInfo.ashx";
	httpUtil.get(url, params, new MsLStringHttpResponseListener() {

		@Override
		public void onStart() {
			//显示加载框
			
			MsLDialogUtil.showloadingdialog(mActivity, "处理中...");
		}

		@Override
		public void onFinish() {
		}

		@Override
		public void onSuccess(int statusCode, String content) {
			//数据返回成功
			MsLDialogUtil.remove();
			NJJResult result = new NJJResult(content);
			if (result.getRetCode() > 0) {
				MsLToastUtil.showToast(mActivity, result.getRetMsg());
				refreshTask();
			}else{
				MsLToastUtil.showToast(mActivity, result.getRetMsg());
			}
		}

		@Override
		public void onFailure(int statusCode, String content,
				Throwable error) {
			MsLDialogUtil.remove();
			MsLToastUtil.showToast(mActivity, "网络连接失败");
		}

	});
}

/**
 * Opens a dialog that is pre-filled with the current total and sends the new budget only when the
 * entered value parses above zero.
 */
private void showNoteDialog() {
	AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
	View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_nickname,null);
	final EditText noteET = (EditText) view.findViewById(R.id.dialog_edittext);
	final Button cancleBtn = (Button) view.findViewById(R.id.dialog_cancle);
	final Button sureBtn = (Button) view.findViewById(R.id.dialog_sure);
	String price = tv_note_TotalAmount.getText().toString();
	// Removes any ￥ sign from the displayed total so that the field starts with just the number.
	noteET.setText(price.replace("￥", ""));
	
	noteET.setInputType(InputType.TYPE_CLASS_NUMBER);
	builder.setView(view);
	final AlertDialog dialog = builder.create();
	dialog.show();
	cancleBtn.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			dialog.dismiss();
		}
	});
	sureBtn.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			String notevalues = noteET.getText().toString();
			// Empty input and a value of zero or less both show the same toast and keep the dialog
			// open.
			if(!MsLStrUtil.isEmpty(notevalues)){
				if(Double.valueOf(notevalues)>0.00){
					EditNote(notevalues);
					dialog.dismiss();
				}else{
					MsLToastUtil.showToast("预算不能小于0");
				}
			}else{
				MsLToastUtil.showToast("预算不能小于0");
			}
		}
	});
	
}
private AdapterView.OnItemClickListener onNoteItemListener = new AdapterView.OnItemClickListener() {

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Opens the tapped entry's detail URL in WebViewDetail under request code 20000.
		NoteDetailModel model = mlist.get(position);
		Intent intent = new Intent(mActivity,WebViewDetail.class);
		intent.putExtra("url", model.getGoToUrl());
		startActivityForResult(intent, 20000);
		
	}
};
@Override
public void onClick(View v) {
	switch (v.getId()) {
	case R.id.tv_note_edit:
		showNoteDialog();
		break;
	case R.id.btn_note:
		// The budget button requires login; otherwise it opens the URL stored in preferences under
		// "url_18", or an empty string when none is stored.
		if (!application.mUser.isLoginUser()) {
			toLogin(20000);
			return;
		}else {
			Intent intent = new Intent(mActivity,WebViewDetail.class);
			intent.putExtra("url",AppSharedPreferences.getAppSharedPreferences(mActivity).getValueFromPrefrences("url_18", ""));
			startActivityForResult(intent, 20000);
		}
		
		break;

	default:
		break;
	}
}

@Override
public void onActivityResult(int requestCode, int resultCode, Intent data) {
	super.onActivityResult(requestCode, resultCode, data);
	// Reloads whenever a started activity returns result code 0x0043, whichever request started
	// it.
	switch (resultCode) {
	case 0x0043:
		refreshTask();
		break;
	default:
		break;
	}
}

class MyReceiver extends BroadcastReceiver{
	@Override
	public void onReceive(Context context, Intent intent) {
	 }
 }
}
