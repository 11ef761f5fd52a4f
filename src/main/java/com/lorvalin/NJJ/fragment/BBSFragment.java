/*
 * Shows a forum home screen that is filled from one GET request: a top banner image, a list of ad
 * rows, three fixed "interested" images and a lower banner. A tap on any of them opens
 * WebViewDetail with a target address. refreshTask and loadMoreTask send the same request and
 * rebuild the same sections from the reply. They differ in the order they fill the sections and in
 * which pull indicator they stop, header or footer. The response handlers write the shared state
 * (mList, mtttj_List, topbanner_url, footbanner_url), and onClick and the row listener read it
 * later. The fixed section links come from shared preferences, not from the reply.
 */
package com.lorvalin.NJJ.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velvitia.aestheticshow.http.MsLHttpUtil;
import com.velvitia.aestheticshow.http.MsLRequestParams;
import com.velvitia.aestheticshow.http.MsLStringHttpResponseListener;
import com.velvitia.aestheticshow.util.AppSharedPreferences;
import com.velvitia.aestheticshow.util.CommonUtil;
import com.velvitia.aestheticshow.util.MsLJsonUtil;
import com.velvitia.aestheticshow.util.MsLToastUtil;
import com.velvitia.aestheticshow.util.SystemUtil;
import com.velvitia.aestheticshow.util.UILUtils;
import com.msl.view.pullview.MsLPullToRefreshView;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.lorvalin.NJJ.R;
import com.lorvalin.NJJ.activity.WebViewDetail;
import com.lorvalin.NJJ.adapter.BBsListAdapter;
import com.lorvalin.NJJ.bean.AdsModel;
import com.lorvalin.NJJ.bean.HomeAdsResult;
import com.lorvalin.NJJ.bean.NJJResult;
import com.lorvalin.NJJ.global.AppApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * One fragment instance is the click listener for every view wired in InitView; onClick tells them
 * apart by view id.
 */
public class BBSFragment extends Fragment implements View.OnClickListener {

	/**
	 * Host activity, captured in onCreateView; it serves as the Context for HTTP, toasts and the
	 * adapter, and it launches every detail page.
	 */
	private Activity mActivity = null;
	/**
	 * Kept across view recreation, so onCreateView returns the same inflated tree instead of
	 * inflating again.
	 */
	private View layout; // 视图容器
	/**
	 * Source of the member id and city name sent with each request.
	 */
	private AppApplication application=null;
	private int currentPage = 1;
	private int pageSize = 5;
	private MsLPullToRefreshView mhomeRefreshView = null;
	private TextView tv_home_msg;
	private ImageView img_home_msg;
	private GridView mqcqg_goods_grid = null;
	/**
	 * Obtained in onCreateView and needed by both request methods, so refreshTask must not run
	 * before it is set.
	 */
	private MsLHttpUtil httpUtil;
	/**
	 * Holds the Data3 items from the latest successful reply; onClick reads positions 0 to 2 to
	 * find the targets of the three interested images.
	 */
	private List<AdsModel> mList = null;
	private List<AdsModel> bannerlist = null;
	/**
	 * Target of the top banner, taken from the first Data1 item; it stays an empty string until a
	 * reply supplies one.
	 */
	private String topbanner_url="";
	/**
	 * Target of the lower banner, taken from the first Data4 item; it is empty until a reply
	 * supplies one.
	 */
	private String footbanner_url="";
	private ListView mtttj_goods_grid = null;
	private BBsListAdapter specialAdaper = null;
	/**
	 * Backing list shared with specialAdaper, so it is changed in place and followed by
	 * notifyDataSetChanged rather than replaced.
	 */
	private List<AdsModel> mtttj_List = null;
	private LinearLayout Search_city;
	private TextView Search_city_txt;
	private MyReceiver receiver;
	LocalBroadcastManager broadcastManager = null;
	private ImageView img_interested_1, img_interested_2, img_interested_3, bbs_img_banner, bbs_img_hotbanner;
	private LinearLayout layout_bbs_zxrz, layout_bbs_ltzb, layout_bbs_hrg, layout_bbs_xjx, layout_bbs_bgt, ll_bbs_hotht, ll_bbs_xqmore, ll_bbs_hotmore, ll_home_search;

	/**
	 * mActivity and application are set before the cache check, so they are refreshed on every
	 * call. InitView and the first refreshTask run only on the first call for this fragment
	 * instance.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mActivity = getActivity();
		application=(AppApplication) mActivity.getApplication();
		// 防止重复加载视图
		if (null != layout) {
			return layout;
		}
		layout = inflater.inflate(R.layout.fragment_bbs, container, false);
		httpUtil = MsLHttpUtil.getInstance(mActivity);
		// InitView must come first, because the response handler writes into the lists, adapter
		// and views it creates.
		InitView();
		refreshTask();
		return layout;
	}

	/**
	 * Detaches the kept layout from its container so the next onCreateView can return it; a view
	 * that still has a parent cannot be added to another container.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ViewGroup parent = (ViewGroup) layout.getParent();
		parent.removeView(layout);
	}

	/**
	 * Looks up each view in the inflated layout, wires the click and pull listeners, and creates
	 * the empty lists and adapter that the response handlers fill.
	 */
	public void InitView() {
		mhomeRefreshView = (MsLPullToRefreshView) layout
				.findViewById(R.id.mhome_RefreshView);
		// 搜索
		tv_home_msg = (TextView) layout.findViewById(R.id.tv_home_msg);
		tv_home_msg.setOnClickListener(this);
		// 消息
		img_home_msg = (ImageView) layout.findViewById(R.id.img_home_msg);

		// Pulling down reloads every section through refreshTask.
		mhomeRefreshView
				.setOnHeaderRefreshListener(new MsLPullToRefreshView.OnHeaderRefreshListener() {

					@Override
					public void onHeaderRefresh(MsLPullToRefreshView view) {
						refreshTask();
					}
				});
		// Pulling up calls loadMoreTask, which sends the same request as refreshTask.
		mhomeRefreshView
				.setOnFooterLoadListener(new MsLPullToRefreshView.OnFooterLoadListener() {

					@Override
					public void onFooterLoad(MsLPullToRefreshView view) {
						loadMoreTask();
					}
				});
		mhomeRefreshView.getHeaderView().setHeaderProgressBarDrawable(
				getResources().getDrawable(R.drawable.progress_circular));
		mhomeRefreshView.getFooterView().setFooterProgressBarDrawable(
				getResources().getDrawable(R.drawable.progress_circular));

		// 精选推荐
		mList = new ArrayList<AdsModel>();

		// 热卖
		mtttj_List = new ArrayList<AdsModel>();
		// The adapter gets the same list instance that the handlers clear and refill, so
		// notifyDataSetChanged is enough to show new rows.
		specialAdaper = new BBsListAdapter(mActivity,mtttj_List);
		mtttj_goods_grid = (ListView) layout
				.findViewById(R.id.mbbs_listList);
		mtttj_goods_grid.setFocusable(false);
		img_interested_1 = (ImageView) layout.findViewById(R.id.img_interested_1);
		img_interested_1.setOnClickListener(this);
		img_interested_2 = (ImageView) layout.findViewById(R.id.img_interested_2);
		img_interested_2.setOnClickListener(this);
		img_interested_3 = (ImageView) layout.findViewById(R.id.img_interested_3);
		img_interested_3.setOnClickListener(this);
		mtttj_goods_grid.setAdapter(specialAdaper);
		// Row taps are resolved by position in mtttj_List.
		mtttj_goods_grid.setOnItemClickListener(ontttj_Listener);
		ll_home_search = (LinearLayout) layout.findViewById(R.id.ll_home_search);
		ll_home_search.setOnClickListener(this);
		layout_bbs_zxrz = (LinearLayout) layout.findViewById(R.id.layout_bbs_zxrz);
		layout_bbs_zxrz.setOnClickListener(this);
		layout_bbs_ltzb = (LinearLayout) layout.findViewById(R.id.layout_bbs_ltzb);
		layout_bbs_ltzb.setOnClickListener(this);
		layout_bbs_hrg = (LinearLayout) layout.findViewById(R.id.layout_bbs_hrg);
		layout_bbs_hrg.setOnClickListener(this);
		layout_bbs_xjx = (LinearLayout) layout.findViewById(R.id.layout_bbs_xjx);
		layout_bbs_xjx.setOnClickListener(this);
		layout_bbs_bgt = (LinearLayout) layout.findViewById(R.id.layout_bbs_bgt);
		layout_bbs_bgt.setOnClickListener(this);
		ll_bbs_hotht = (LinearLayout) layout.findViewById(R.id.ll_bbs_hotht);
		ll_bbs_hotht.setOnClickListener(this);
		ll_bbs_xqmore = (LinearLayout) layout.findViewById(R.id.ll_bbs_xqmore);
		ll_bbs_xqmore.setOnClickListener(this);
		ll_bbs_hotmore = (LinearLayout) layout.findViewById(R.id.ll_bbs_hotmore);
		ll_bbs_hotmore.setOnClickListener(this);
		bbs_img_banner = (ImageView) layout.findViewById(R.id.bbs_img_banner);
		bbs_img_banner.setOnClickListener(this);
		bbs_img_hotbanner = (ImageView) layout.findViewById(R.id.bbs_img_hotbanner);
		bbs_img_hotbanner.setOnClickListener(this);
	}
	
	/**
	 * Sends device, app, member and city details as query parameters and rebuilds each section
	 * from the reply. The success handler and the failure handler both end the header refresh
	 * animation.
	 */
	public void refreshTask(){
		currentPage = 1;
		MsLRequestParams params = new MsLRequestParams();
		params.put("Mac", SystemUtil.getMac());
		params.put("AppVersion", SystemUtil.GetAppVersion(mActivity));
		params.put("SystemVersion", SystemUtil.getSystemVersion());
		params.put("Browser", "");
		// application.mUser must be non-null here, because getMemberId is called on it directly.
		params.put("MemberID", String.valueOf(application.mUser.getMemberId()));
		params.put("CityName", application.cityName);
		// Brand and model are joined with no separator.
		params.put("DeviceVersion", SystemUtil.getDeviceBrand()+SystemUtil.getSystemModel());

		String url = "http://api.forum-service.example/V1.0/Android/TopicIndex.ashx";
		httpUtil.get(url,
				params, new MsLStringHttpResponseListener() {
					@Override
					public void onStart() {

					}

					@Override
					public void onSuccess(int statusCode, String content) {
						// Both lists are emptied before the return code is checked, so a no-data
						// reply leaves the rows and the interested targets empty. The banner urls
						// keep their old values.
						mList.clear();
						mtttj_List.clear();
						specialAdaper.notifyDataSetChanged();
						NJJResult result = new NJJResult(content);
						// A positive return code takes the parsing path; zero or a negative code
						// shows the no-data toast instead.
						if (result.getRetCode() > 0) {
							HomeAdsResult mhome_buyoneResult = MsLJsonUtil.fromJson(
									content, HomeAdsResult.class);
							List<AdsModel> bannerads = mhome_buyoneResult
									.getBody().getData1();
							// A section that is missing or empty in the reply is skipped, so its
							// image views keep whatever they last showed.
							if (null != bannerads && bannerads.size() > 0) {
								InitData(bannerads);
							}
							
							List<AdsModel> home_special = mhome_buyoneResult
									.getBody().getData2();
							if (null != home_special && home_special.size() > 0) {
								// The height is recomputed after notifyDataSetChanged so the newly
								// added rows are counted.
								mtttj_List.addAll(home_special);
								specialAdaper.notifyDataSetChanged();
								CommonUtil
										.setListViewHeightBasedOnChildren(mtttj_goods_grid);
								// addAll has already copied the references into mtttj_List, so
								// emptying the parsed list does not change what the adapter shows.
								home_special.clear();
							}
							List<AdsModel> interestedads = mhome_buyoneResult
									.getBody().getData3();
							if (null != interestedads && interestedads.size() > 0) {
								// mList keeps the items for onClick, while InitDataInterested only
								// loads their images.
								mList.addAll(interestedads);
								InitDataInterested(interestedads);
							}
							
							List<AdsModel> hotBanner = mhome_buyoneResult
									.getBody().getData4();
							if (null != hotBanner && hotBanner.size() > 0) {
								InitDataBanner4(hotBanner);
							}
							
						} else {
							MsLToastUtil.showToast(mActivity, "无数据记录");
						}
						// Stops the header spinner on both the data path and the no-data path.
						mhomeRefreshView.onHeaderRefreshFinish();
					}

					@Override
					public void onFailure(int statusCode, String content,
							Throwable error) {
						// A failed request also stops the spinner and then shows a
						// connection-failed toast.
						mhomeRefreshView.onHeaderRefreshFinish();
						MsLToastUtil.showToast(mActivity, "网络连接失败");
					}

					@Override
					public void onFinish() {

					}
				});
	}
	
    /**
     * Sends the same request and resets currentPage to 1, just as refreshTask does. It fills Data3
     * before Data2 and ends the footer load animation instead of the header one.
     */
    public void loadMoreTask() {
	currentPage = 1;
	MsLRequestParams params = new MsLRequestParams();
	params.put("Mac", SystemUtil.getMac());
	params.put("AppVersion", SystemUtil.GetAppVersion(mActivity));
	params.put("SystemVersion", SystemUtil.getSystemVersion());
	params.put("Browser", "");
	params.put("MemberID", String.valueOf(application.mUser.getMemberId()));
	params.put("CityName", application.cityName);
	params.put("DeviceVersion", SystemUtil.getDeviceBrand()+SystemUtil.getSystemModel());

	String url = "http://api.forum-service.example/V1.0/Android/TopicIndex.ashx";
	httpUtil.get(url,
			params, new MsLStringHttpResponseListener() {
				@Override
				public void onStart() {

				}

				@Override
				public void onSuccess(int statusCode, String content) {
					// The lists are cleared before filling, so the reply replaces the shown items
					// instead of adding to them.
					mList.clear();
					mtttj_List.clear();
					specialAdaper.notifyDataSetChanged();
					NJJResult result = new NJJResult(content);
					if (result.getRetCode() > 0) {
						HomeAdsResult mhome_buyoneResult = MsLJsonUtil.fromJson(
								content, HomeAdsResult.class);
						List<AdsModel> bannerads = mhome_buyoneResult
								.getBody().getData1();
						if (null != bannerads && bannerads.size() > 0) {
							InitData(bannerads);
						}
						List<AdsModel> interestedads = mhome_buyoneResult
								.getBody().getData3();
						if (null != interestedads && interestedads.size() > 0) {
							mList.addAll(interestedads);
							InitDataInterested(interestedads);
						}
						List<AdsModel> home_special = mhome_buyoneResult
								.getBody().getData2();
						if (null != home_special && home_special.size() > 0) {
							mtttj_List.addAll(home_special);
							specialAdaper.notifyDataSetChanged();
							CommonUtil.setListViewHeightBasedOnChildren(mtttj_goods_grid);
							home_special.clear();
						}
						List<AdsModel> hotBanner = mhome_buyoneResult
							.getBody().getData4();
						if (null != hotBanner && hotBanner.size() > 0) {
							InitDataBanner4(hotBanner);
						}
					} else {
						MsLToastUtil.showToast(mActivity, "无数据记录");
					}
					// Footer counterpart of onHeaderRefreshFinish in refreshTask; it runs on both
					// the data path and the no-data path.
					mhomeRefreshView.onFooterLoadFinish();
				}

				@Override
				public void onFailure(int statusCode, String content,
						Throwable error) {
					// A failed request still ends the footer animation before the toast appears.
					mhomeRefreshView.onFooterLoadFinish();
					MsLToastUtil.showToast(mActivity, "网络连接失败");
				}

				@Override
				public void onFinish() {

				}
			});
	}
    
    /**
     * Stores the first Data1 item's target for the top banner and loads its image into
     * bbs_img_banner; any later items are ignored. Both callers pass only non-empty lists.
     */
    private void InitData(List<AdsModel> adsList) {	
		topbanner_url = adsList.get(0).getGoToUrl();
		if (adsList.size() > 0) {
			// The image listeners only forward to the default behaviour and ignore progress, so
			// the load has no extra side effects.
			UILUtils.displayImageList(
					adsList.get(0).getImageUrl(),
					bbs_img_banner, R.drawable.ic_loading_large,
					new SimpleImageLoadingListener() {
						@Override
						public void onLoadingComplete(
								String imageUri, View view,
								Bitmap loadedImage) {
							super.onLoadingComplete(imageUri, view,
									loadedImage);
						}
					}, new ImageLoadingProgressListener() {

						@Override
						public void onProgressUpdate(
								String imageUri, View view,
								int current, int total) {

						}
					});
		}
    }
    
	/**
	 * Maps list positions 0, 1 and 2 to the three interested image views; items past index 2 fall
	 * to default and are skipped. For example, with two items only img_interested_1 and
	 * img_interested_2 get new images, and the third keeps its previous one.
	 */
	private void InitDataInterested(List<AdsModel> adsList) {
			for (int i = 0; i < adsList.size(); i++) {
				switch(i) {
					case 0:
						UILUtils.displayImageList(
								adsList.get(i).getImageUrl(),
								img_interested_1, R.drawable.ic_loading_large,
								new SimpleImageLoadingListener() {
									@Override
									public void onLoadingComplete(
											String imageUri, View view,
											Bitmap loadedImage) {
										super.onLoadingComplete(imageUri, view,
												loadedImage);
									}
								}, new ImageLoadingProgressListener() {
		
									@Override
									public void onProgressUpdate(
											String imageUri, View view,
											int current, int total) {
		
									}
								}, 10);						
						break;
					case 1:
						UILUtils.displayImageList(
								adsList.get(i).getImageUrl(),
								img_interested_2, R.drawable.ic_loading_large,
								new SimpleImageLoadingListener() {
									@Override
									public void onLoadingComplete(
											String imageUri, View view,
											Bitmap loadedImage) {
										super.onLoadingComplete(imageUri, view,
												loadedImage);
									}
								}, new ImageLoadingProgressListener() {
		
									@Override
									public void onProgressUpdate(
											String imageUri, View view,
											int current, int total) {
		
									}
								}, 10);						
						break;
					case 2:
						UILUtils.displayImageList(
								adsList.get(i).getImageUrl(),
								img_interested_3, R.drawable.ic_loading_large,
								new SimpleImageLoadingListener() {
									@Override
									public void onLoadingComplete(
											String imageUri, View view,
											Bitmap loadedImage) {
										super.onLoadingComplete(imageUri, view,
												loadedImage);
									}
								}, new ImageLoadingProgressListener() {
		
									@Override
									public void onProgressUpdate(
											String imageUri, View view,
											int current, int total) {
		
									}
								}, 10);							
						break;
					default:
						break;	
				}
			}
		}
	/**
	 * Works like InitData for the lower banner: the first Data4 item sets footbanner_url and the
	 * image of bbs_img_hotbanner. The caller makes sure the list is not empty.
	 */
	private void InitDataBanner4(List<AdsModel> adsList) {
		footbanner_url = adsList.get(0).getGoToUrl();
	
		UILUtils.displayImageList(
				adsList.get(0).getImageUrl(),
				bbs_img_hotbanner, R.drawable.ic_loading_large,
				new SimpleImageLoadingListener() {
					@Override
					public void onLoadingComplete(
							String imageUri, View view,
							Bitmap loadedImage) {
						super.onLoadingComplete(imageUri, view,
								loadedImage);
					}
				}, new ImageLoadingProgressListener() {
	
					@Override
					public void onProgressUpdate(
							String imageUri, View view,
							int current, int total) {
	
					}
				}, 10);
	}
	/**
	 * Every branch opens WebViewDetail with request code 20000. The banner targets come from the
	 * last reply and the interested images from mList by position. The fixed sections read the
	 * preference keys url_10 to url_17, with an empty string as the default.
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.bbs_img_banner:
			Intent intent_adsgoto = new Intent(mActivity,WebViewDetail.class);
			intent_adsgoto.putExtra("url", topbanner_url);
			mActivity.startActivityForResult(intent_adsgoto, 20000);
			break;
		case R.id.layout_bbs_zxrz:
			Intent intent_zxrz = new Intent(mActivity,WebViewDetail.class);
			intent_zxrz.putExtra("url", AppSharedPreferences.getAppSharedPreferences(mActivity).getValueFromPrefrences("url_10",""));
			mActivity.startActivityForResult(intent_zxrz, 20000);
			break;
		case R.id.layout_bbs_ltzb:
			Intent intent_ltzb = new Intent(mActivity,WebViewDetail.class);
			intent_ltzb.putExtra("url", AppSharedPreferences.getAppSharedPreferences(mActivity).getValueFromPrefrences("url_11",""));
			mActivity.startActivityForResult(intent_ltzb, 20000);
			break;
		case R.id.layout_bbs_hrg:
			Intent intent_hrg = new Intent(mActivity,WebViewDetail.class);
			intent_hrg.putExtra("url", AppSharedPreferences.getAppSharedPreferences(mActivity).getValueFromPrefrences("url_12",""));
			mActivity.startActivityForResult(intent_hrg, 20000);
			break;
		case R.id.layout_bbs_xjx:
			Intent intent_xjx = new Intent(mActivity,WebViewDetail.class);
			intent_xjx.putExtra("url", AppSharedPreferences.getAppSharedPreferences(mActivity).getValueFromPrefrences("url_13",""));
			mActivity.startActivityForResult(intent_xjx, 20000);
			break;
		case R.id.layout_bbs_bgt:
			Intent intent_bgt = new Intent(mActivity,WebViewDetail.class);
			intent_bgt.putExtra("url", AppSharedPreferences.getAppSharedPreferences(mActivity).getValueFromPrefrences("url_14",""));
			mActivity.startActivityForResult(intent_bgt, 20000);
			break;
		case R.id.ll_bbs_hotht:
			Intent intent_hotht = new Intent(mActivity,WebViewDetail.class);
			intent_hotht.putExtra("url", AppSharedPreferences.getAppSharedPreferences(mActivity).getValueFromPrefrences("url_15",""));
			mActivity.startActivityForResult(intent_hotht, 20000);
			break;
		case R.id.ll_bbs_xqmore:
			Intent intent_xqmore = new Intent(mActivity,WebViewDetail.class);
			intent_xqmore.putExtra("url", AppSharedPreferences.getAppSharedPreferences(mActivity).getValueFromPrefrences("url_16",""));
			mActivity.startActivityForResult(intent_xqmore, 20000);
			break;
		case R.id.img_interested_1:
			Intent intent_interested_1 = new Intent(mActivity,WebViewDetail.class);
			// The url extra is added only when mList has an item at that position; otherwise the
			// intent is sent with no url extra at all.
			if (mList.size()>0) {
				intent_interested_1.putExtra("url", mList.get(0).getGoToUrl());
			}
			mActivity.startActivityForResult(intent_interested_1, 20000);
			break;
		case R.id.img_interested_2:
			Intent intent_interested_2 = new Intent(mActivity,WebViewDetail.class);
			// The second image needs at least two items in mList, and the third needs three.
			if (mList.size()>1) {
				intent_interested_2.putExtra("url", mList.get(1).getGoToUrl());
			}
			mActivity.startActivityForResult(intent_interested_2, 20000);
			break;
		case R.id.img_interested_3:
			Intent intent_interested_3 = new Intent(mActivity,WebViewDetail.class);
			if (mList.size()>2) {
				intent_interested_3.putExtra("url", mList.get(2).getGoToUrl());
			}
			mActivity.startActivityForResult(intent_interested_3, 20000);
			break;
		case R.id.ll_bbs_hotmore:
			Intent intent_hotmore = new Intent(mActivity,WebViewDetail.class);
			intent_hotmore.putExtra("url", AppSharedPreferences.getAppSharedPreferences(mActivity).getValueFromPrefrences("url_17",""));
			mActivity.startActivityForResult(intent_hotmore, 20000);
			break;
		case R.id.bbs_img_hotbanner:
			Intent intent_adsgoto_1 = new Intent(mActivity,WebViewDetail.class);
			intent_adsgoto_1.putExtra("url", footbanner_url);
			mActivity.startActivityForResult(intent_adsgoto_1, 20000);
			break;		
		default:
			break;
		}
	}

	/**
	 * Takes the tapped row's item from mtttj_List by position; this works because the list is only
	 * changed together with notifyDataSetChanged, so positions match the rows shown.
	 */
	private AdapterView.OnItemClickListener ontttj_Listener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			AdsModel ads = mtttj_List.get(position);
			Intent intent=new Intent(mActivity,WebViewDetail.class);
			intent.putExtra("url", ads.getGoToUrl());
			mActivity.startActivityForResult(intent, 20000);
		}
		
	};

	class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

		}

	}
}
