/*
 * Builds the shop tab: one pull-to-refresh screen holding a sliding banner, a goods-type grid,
 * four fixed limited-sale images, a voucher grid and a recommended-goods grid. onCreateView
 * inflates the layout only on its first call and returns the same view later; that first call
 * wires every view through InitView and onclick_gridview, then starts refreshTask. Both
 * refreshTask and loadMoreTask send the same GET request with city, device and member parameters,
 * clear the four backing lists, and refill them from the five data sections of the reply. Those
 * lists and their adapters are the state shared between the loaders and the click handlers. Taps
 * open WebViewDetail with a url extra, and picking a city stores the new name in the application
 * and reloads.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvitia.aestheticshow.http.MsLHttpUtil;
import com.velvitia.aestheticshow.http.MsLRequestParams;
import com.velvitia.aestheticshow.http.MsLStringHttpResponseListener;
import com.velvitia.aestheticshow.util.AppSharedPreferences;
import com.velvitia.aestheticshow.util.MsLJsonUtil;
import com.velvitia.aestheticshow.util.MsLToastUtil;
import com.velvitia.aestheticshow.util.SystemUtil;
import com.velvitia.aestheticshow.util.UILUtils;
import com.msl.citylist.CityList;
import com.msl.view.pullview.MsLPullToRefreshView;
import com.msl.view.sliding.MsLSlidingPlayView;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.lorvalin.NJJ.R;
import com.lorvalin.NJJ.activity.WebViewDetail;
import com.lorvalin.NJJ.adapter.ShopDjqAdaper;
import com.lorvalin.NJJ.adapter.ShopGoodsRecommendAdaper;
import com.lorvalin.NJJ.adapter.ShopGoodsTypeAdaper;
import com.lorvalin.NJJ.bean.AdsModel;
import com.lorvalin.NJJ.bean.GoodsModel;
import com.lorvalin.NJJ.bean.NJJResult;
import com.lorvalin.NJJ.bean.ShopAdsResult;
import com.lorvalin.NJJ.global.AppApplication;

import java.util.ArrayList;
import java.util.List;

public class ShopFragment extends Fragment implements View.OnClickListener{
	
	/**
	 * Supplies cityName and mUser, which every request reads; cityName is also rewritten by
	 * onActivityResult.
	 */
	private AppApplication application;
	private Activity mActivity = null;
	/**
	 * Both refreshTask and loadMoreTask set this to 1, and it is not sent with the request.
	 */
	private int currentPage = 1;
	private int pageSize = 5;
	
	private MsLPullToRefreshView mhomeRefreshView = null;
	private GridView shop_goodstype_grid = null;
	private ShopGoodsTypeAdaper buyoneAdaper = null;
	/**
	 * Backing list of buyoneAdaper; it is refilled in place with clear and addAll followed by
	 * notifyDataSetChanged, so the list object given to the adapter is never replaced.
	 */
	private List<AdsModel> mgoodtypeList = null;
	
	private MsLSlidingPlayView home_viewpager = null;
	/**
	 * Points at the ad list InitPager last built pages from; the banner click listener indexes it,
	 * and it stays null until a reply carries at least one ad.
	 */
	private List<AdsModel> bannerlist = null;
	/**
	 * Page views for the banner, kept between calls: InitPager clears this list instead of
	 * allocating a new one after the first time.
	 */
	private ArrayList<View> pagerListView;
	private ArrayList<View> bannerListView;
	/**
	 * Limited-sale ads; the four fixed images read indexes 0 to 3 from it when tapped.
	 */
	private List<AdsModel> mtmList = null;
	
	private GridView djq_shop_grid = null;
	private ShopDjqAdaper mvoucherAdaper = null;
	private List<AdsModel> mvoucherList = null;
	
	private GridView mgoods_grid = null;
	private ShopGoodsRecommendAdaper mgoodsAdaper = null;
	private List<GoodsModel> mgoodsList = null;
	
	private LinearLayout ll_home_search;
	private RelativeLayout layout_shop_xstm_more;
	private ImageView img_banner_tm_1;
	private ImageView img_banner_tm_2;
	private ImageView img_banner_tm_3;
	private ImageView img_banner_tm_4;
	private RelativeLayout layout_shop_djq;
	private ImageView img_home_msg;
	private FrameLayout fl_layout_home_banner;
	private TextView tv_home_msg;
	private LinearLayout layout_home_category;
	private LinearLayout layout_home_designer;
	private LinearLayout layout_home_store;
	private LinearLayout Search_city;
	private TextView Search_city_txt;
	TextView tv_shop_goodmore;
	
	
	private MyReceiver receiver;	
	LocalBroadcastManager broadcastManager = null;
	
	/**
	 * On the first call this inflates, sets up views and starts the first load. Later calls return
	 * the kept view with its loaded data, which works only because onDestroyView detached it from
	 * its old parent.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {  
		mActivity=getActivity();
		// The application object must be an AppApplication, or this cast throws
		// ClassCastException.
		application=(AppApplication) mActivity.getApplication();
		if (layout != null) {
			// reuse the already built view
		} else {
		 layout = inflater.inflate(R.layout.fragment_shop, container, false);   
		 // Obtained once together with the layout; both loaders send their requests through it.
		 httpUtil=MsLHttpUtil.getInstance(mActivity);
		 InitView();
		 refreshTask();
		}
		return layout;
	}
	
    /**
     * A View can have only one parent, and adding the kept layout to a new container while it is
     * still attached throws IllegalStateException, so it is removed here.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ViewGroup parent = (ViewGroup) layout.getParent();
        parent.removeView(layout);
    }

    private MsLHttpUtil httpUtil = null;
	/**
	 * Inflated root view, kept for the fragment's lifetime; every findViewById goes through it.
	 */
	private View layout;
	
	/**
	 * Must run after layout is inflated. Pulling down calls refreshTask and pulling up calls
	 * loadMoreTask, each on the same refresh view.
	 */
	public void InitView()
	{
		mhomeRefreshView = (MsLPullToRefreshView) layout.findViewById(R.id.mshop_RefreshView);
		
		Search_city=(LinearLayout) layout.findViewById(R.id.Search_city);
		Search_city.setOnClickListener(this);
		
		Search_city_txt=(TextView) layout.findViewById(R.id.Search_city_txt);
		// Shows the city name with every 市 character removed; here application.cityName itself
		// keeps the full name, while onActivityResult stores the stripped form.
		Search_city_txt.setText(application.cityName.replace("市", ""));
		
		tv_home_msg=(TextView) layout.findViewById(R.id.tv_home_msg);
		tv_home_msg.setOnClickListener(this);
		
		img_home_msg=(ImageView) layout.findViewById(R.id.img_home_msg);
		
		 //设置下拉刷新监听器
     	mhomeRefreshView.setOnHeaderRefreshListener(new MsLPullToRefreshView.OnHeaderRefreshListener() {
			
			@Override
			public void onHeaderRefresh(MsLPullToRefreshView view) {
				refreshTask();
			}
		});

     	//设置上提加载更多刷新监听器
     	mhomeRefreshView.setOnFooterLoadListener(new MsLPullToRefreshView.OnFooterLoadListener() {
			
			@Override
			public void onFooterLoad(MsLPullToRefreshView view) {
				loadMoreTask();
			}
		});
     	
     	// Header and footer use the same circular progress drawable.
     	mhomeRefreshView.getHeaderView().setHeaderProgressBarDrawable(getResources().getDrawable(R.drawable.progress_circular));
     	mhomeRefreshView.getFooterView().setFooterProgressBarDrawable(getResources().getDrawable(R.drawable.progress_circular));
		
		// Creates the lists and adapters that the request callbacks use, so it must finish before
		// any reply arrives; the request starts only after InitView returns.
		onclick_gridview(); 
	}
	
	
	/**
	 * Creates the four backing lists and the three adapters, binds each grid to its adapter and
	 * click listener, and routes the remaining fixed views to onClick.
	 */
	private void onclick_gridview() {
		home_viewpager=(MsLSlidingPlayView) layout.findViewById(R.id.home_viewpager);
		home_viewpager.setOnItemClickListener(new MsLSlidingPlayView.AbOnItemClickListener() {
			
			@Override
			public void onClick(int position) {
				// position indexes bannerlist, and InitPager adds one page per entry of that same
				// list in order, so page i opens ad i.
				AdsModel ads=bannerlist.get(position);
				Intent intent=new Intent(mActivity,WebViewDetail.class);
				intent.putExtra("url", ads.getGoToUrl());
				// Going through mActivity, the result is delivered to the activity's
				// onActivityResult, not to this fragment's.
				mActivity.startActivityForResult(intent, 20000);
			}
		});
		
		// Only holds data; the four limited-sale images are filled by InitData2.
		mtmList=new ArrayList<>();
		
		mgoodtypeList=new ArrayList<>();
		buyoneAdaper=new ShopGoodsTypeAdaper(mActivity	, mgoodtypeList);
		shop_goodstype_grid = (GridView) layout.findViewById(R.id.shop_goodstype_grid);
		shop_goodstype_grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		shop_goodstype_grid.setAdapter(buyoneAdaper);
		// onGoodsTypeListener is a field initializer, so it is already assigned when this runs.
		shop_goodstype_grid.setOnItemClickListener(onGoodsTypeListener);
		
		mvoucherList=new ArrayList<>();
		mvoucherAdaper=new ShopDjqAdaper(mActivity, mvoucherList);
		djq_shop_grid = (GridView) layout.findViewById(R.id.djq_shop_grid);
		djq_shop_grid.setAdapter(mvoucherAdaper);
		djq_shop_grid.setOnItemClickListener(onVoucherListener);
		
		  
		mgoodsList=new ArrayList<>();
		mgoodsAdaper=new ShopGoodsRecommendAdaper(mActivity, mgoodsList);
		mgoods_grid = (GridView) layout.findViewById(R.id.mtj_goods_grid);
		mgoods_grid.setAdapter(mgoodsAdaper);
		mgoods_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				// The grid position maps directly to the index in mgoodsList.
				GoodsModel gmodel=mgoodsList.get(position);
				Intent intent=new Intent(mActivity,WebViewDetail.class);
	 			intent.putExtra("url", gmodel.getGoToUrl());
	 			mActivity.startActivityForResult(intent,20000);
			}
		});
		
		ll_home_search=(LinearLayout) layout.findViewById(R.id.ll_home_search);
		ll_home_search.setOnClickListener(this);
		
		layout_shop_xstm_more = (RelativeLayout) layout.findViewById(R.id.layout_shop_xstm_more);
		layout_shop_xstm_more.setOnClickListener(this);
		
		layout_shop_djq=(RelativeLayout) layout.findViewById(R.id.layout_shop_djq);
		layout_shop_djq.setOnClickListener(this);
		
		img_banner_tm_1=(ImageView) layout.findViewById(R.id.img_banner_tm_1);
		img_banner_tm_1.setOnClickListener(this);
		img_banner_tm_2=(ImageView) layout.findViewById(R.id.img_banner_tm_2);
		img_banner_tm_2.setOnClickListener(this);
		img_banner_tm_3=(ImageView) layout.findViewById(R.id.img_banner_tm_3);
		img_banner_tm_3.setOnClickListener(this);
		img_banner_tm_4=(ImageView) layout.findViewById(R.id.img_banner_tm_4);
		img_banner_tm_4.setOnClickListener(this);
		
		tv_shop_goodmore=(TextView) layout.findViewById(R.id.tv_shop_goodmore);
		tv_shop_goodmore.setOnClickListener(this);
		
	}
	
	
	/**
	 * 下拉刷新任务
	 */
	public void refreshTask()
	{
		//首次加载
		currentPage = 1;
		// Query parameters are the current city, device brand and model, MAC, app version, OS
		// version, an empty Browser and the member id; application.mUser must be non-null or
		// getMemberId throws NullPointerException.
		MsLRequestParams params = new MsLRequestParams();
		
		params.put("CityName", application.cityName);
		// Brand and model are joined with no separator.
		params.put("DeviceVersion", SystemUtil.getDeviceBrand()+SystemUtil.getSystemModel());
		params.put("Mac", SystemUtil.getMac());
		params.put("AppVersion", SystemUtil.GetAppVersion(mActivity));
		params.put("SystemVersion", SystemUtil.getSystemVersion());
		params.put("Browser", "");
		params.put("MemberID",String.valueOf(application.mUser.getMemberId()));
		String url = "http://api.shop.example/V1.0/Android/Index.ashx";
		httpUtil.get(url, params, new MsLStringHttpResponseListener() {
			
			@Override
			public void onStart() {
			}
			
			@Override
			public void onFinish() {
			}
			
			@Override
			public void onSuccess(int statusCode, String content) {
				// All four lists are cleared before retCode is checked, so a reply with retCode 0
				// or less leaves the grids empty. The banner and fixed images are not touched and
				// keep their previous content.
				mgoodtypeList.clear();
				mtmList.clear();
				mgoodsList.clear();
				mvoucherList.clear();
				// Adapters are told at once so the grids stop showing rows for the entries just
				// removed.
				buyoneAdaper.notifyDataSetChanged();
				mvoucherAdaper.notifyDataSetChanged();
				mgoodsAdaper.notifyDataSetChanged();
				// Only a positive retCode leads to the full parse into ShopAdsResult.
				NJJResult result=new NJJResult(content);
				if (result.getRetCode()>0) {
					ShopAdsResult mhome_buyoneResult=MsLJsonUtil.fromJson(content, ShopAdsResult.class);
					
					/*********广告********/
					List<AdsModel> home_ads=mhome_buyoneResult.getBody().getData1();
					// Data1 feeds the banner; a null or empty section leaves the previous banner
					// pages in place.
					if (home_ads!=null && home_ads.size()>0) {
						InitPager(home_ads);
					}
					
					/***********更多**********/
					List<AdsModel> home_buyone=mhome_buyoneResult.getBody().getData2();
					if (home_buyone!=null && home_buyone.size()>0) {
						mgoodtypeList.addAll(home_buyone);
						buyoneAdaper.notifyDataSetChanged();
						// The reply's own list is emptied after copying, so only the copy in
						// mgoodtypeList remains.
						home_buyone.clear();
					}
					
					/*********限时特卖***********/
					List<AdsModel> home_xsxg=mhome_buyoneResult.getBody().getData3();
					if (home_xsxg!=null && home_xsxg.size()>0) {
						mtmList.addAll(home_xsxg);
						// InitData2 loads images from the reply list, while mtmList keeps the copy
						// that the image taps read.
						InitData2(home_xsxg);
					}
					
					/***********代金券**********/
					List<AdsModel> home_special=mhome_buyoneResult.getBody().getData4();
					if (home_special!=null && home_special.size()>0) {
						mvoucherList.addAll(home_special);
						mvoucherAdaper.notifyDataSetChanged();
						home_special.clear();
					}
					
					/**********推荐商品**************/
					List<GoodsModel> mgoods=mhome_buyoneResult.getBody().getData5();
					if (mgoods!=null && mgoods.size()>0) {
						mgoodsList.addAll(mgoods);
						mgoodsAdaper.notifyDataSetChanged();
						mgoods.clear();
					}
				}
				else {
					MsLToastUtil.showToast(mActivity, "无数据记录");
				}
				//通知下拉控件完成刷新操作
				mhomeRefreshView.onHeaderRefreshFinish();
			}
			
			@Override
			public void onFailure(int statusCode, String content, Throwable error) {
				// On failure the header spinner is stopped and nothing is cleared, so the lists
				// keep their previous content.
				mhomeRefreshView.onHeaderRefreshFinish();
				MsLToastUtil.showToast(mActivity, "网络连接失败");
			}
		});
	}
	
	/**
	 * 加载更多任务
	 */
	public void loadMoreTask()
	{
		// Sends the same request as refreshTask with no page parameter and handles the reply the
		// same way, so the result replaces every list instead of appending; only the finishing
		// call differs, using onFooterLoadFinish.
		currentPage = 1;
		MsLRequestParams params = new MsLRequestParams();
		
		params.put("CityName", application.cityName);
		params.put("DeviceVersion", SystemUtil.getDeviceBrand()+SystemUtil.getSystemModel());
		params.put("Mac", SystemUtil.getMac());
		params.put("AppVersion", SystemUtil.GetAppVersion(mActivity));
		params.put("SystemVersion", SystemUtil.getSystemVersion());
		params.put("Browser", "");
		params.put("MemberID",String.valueOf(application.mUser.getMemberId()));
		String url = "http://api.shop.example/V1.0/Android/Index.ashx";
		httpUtil.get(url, params, new MsLStringHttpResponseListener() {
			
			@Override
			public void onStart() {
			}
			
			@Override
			public void onFinish() {
			}
			
			@Override
			public void onSuccess(int statusCode, String content) {
				// Clears every list first, exactly as refreshTask does.
				mgoodtypeList.clear();
				mtmList.clear();
				mgoodsList.clear();
				mvoucherList.clear();
				buyoneAdaper.notifyDataSetChanged();
				mvoucherAdaper.notifyDataSetChanged();
				mgoodsAdaper.notifyDataSetChanged();
				NJJResult result=new NJJResult(content);
				if (result.getRetCode()>0) {
					ShopAdsResult mhome_buyoneResult=MsLJsonUtil.fromJson(content, ShopAdsResult.class);
					
					/*********广告********/
					List<AdsModel> home_ads=mhome_buyoneResult.getBody().getData1();
					if (home_ads!=null && home_ads.size()>0) {
						InitPager(home_ads);
					}
					
					/***********更多**********/
					List<AdsModel> home_buyone=mhome_buyoneResult.getBody().getData2();
					if (home_buyone!=null && home_buyone.size()>0) {
						mgoodtypeList.addAll(home_buyone);
						buyoneAdaper.notifyDataSetChanged();
						home_buyone.clear();
					}
					
					/*********限时特卖***********/
					List<AdsModel> home_xsxg=mhome_buyoneResult.getBody().getData3();
					if (home_xsxg!=null && home_xsxg.size()>0) {
						mtmList.addAll(home_xsxg);
						InitData2(home_xsxg);
					}
					
					/***********代金券**********/
					List<AdsModel> home_special=mhome_buyoneResult.getBody().getData4();
					if (home_special!=null && home_special.size()>0) {
						mvoucherList.addAll(home_special);
						mvoucherAdaper.notifyDataSetChanged();
						home_special.clear();
					}
					
					/**********推荐商品**************/
					List<GoodsModel> mgoods=mhome_buyoneResult.getBody().getData5();
					if (mgoods!=null && mgoods.size()>0) {
						mgoodsList.addAll(mgoods);
						mgoodsAdaper.notifyDataSetChanged();
						mgoods.clear();
					}
				}
				else {
					MsLToastUtil.showToast(mActivity, "无数据记录");
				}
				//通知下拉控件完成刷新操作
				mhomeRefreshView.onFooterLoadFinish();
			}
			
			@Override
			public void onFailure(int statusCode, String content, Throwable error) {
				// Stops the footer spinner on failure; the lists keep their previous content.
				mhomeRefreshView.onFooterLoadFinish();
				MsLToastUtil.showToast(mActivity, "网络连接失败");
			}
		});
	}
	
	
	
	/**
	 * Stops autoplay, removes the old pages, inflates one page per ad with its image loaded from
	 * the ad's URL, adds them and restarts autoplay. For example, a reply with three ads yields
	 * three pages, and tapping the third page opens bannerlist.get(2).
	 */
	private void InitPager(List<AdsModel> adsList) {
		if (pagerListView!=null) {
			pagerListView.clear();
		}
		else{
			pagerListView=new ArrayList<>();
		}
		// The banner keeps the reply's list itself; the caller does not clear this section
		// afterwards, so click indexes stay valid.
		bannerlist=adsList;
		home_viewpager.setNavHorizontalGravity(Gravity.CENTER);
		home_viewpager.stopPlay();
	    home_viewpager.removeAllViews();
	    if (adsList!=null && adsList.size()>0) {
		    for (int i = 0; i < adsList.size(); i++) {
				// With a null parent, layout parameters on the item's root element are not
				// applied.
				View view=LayoutInflater.from(getActivity()).inflate(R.layout.play_home_pager_view_item, null);
				ImageView imageView=(ImageView) view.findViewById(R.id.mimg_home_pager);
				UILUtils.displayImage(mActivity, adsList.get(i).getImageUrl(), imageView);
				pagerListView.add(view);
			}
		    home_viewpager.addViews(pagerListView);
		}
	    home_viewpager.startPlay();
	}

	/**
	 * Loads the images of the first four ads into the four fixed views by index, showing
	 * ic_loading_large while each loads. Ads past index 3 are ignored, and with fewer than four
	 * ads the remaining views keep whatever they showed before. The listeners only pass through to
	 * the default behaviour.
	 */
	private void InitData2(List<AdsModel> adsList) {
		for (int i = 0; i < adsList.size(); i++) {
			switch (i) {
			case 0:
				UILUtils.displayImageList(adsList.get(i).getImageUrl(), img_banner_tm_1, R.drawable.ic_loading_large, new SimpleImageLoadingListener(){
					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						super.onLoadingComplete(imageUri, view, loadedImage);
					}
					
				}, new ImageLoadingProgressListener() {

					@Override
					public void onProgressUpdate(String imageUri, View view,
							int current, int total) {

					}
				});
				break;
			case 1:
				UILUtils.displayImageList(adsList.get(i).getImageUrl(), img_banner_tm_2, R.drawable.ic_loading_large, new SimpleImageLoadingListener(){
					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						super.onLoadingComplete(imageUri, view, loadedImage);
					}
					
				}, new ImageLoadingProgressListener() {

					@Override
					public void onProgressUpdate(String imageUri, View view,
							int current, int total) {

					}
				});
				break;
			case 2:
				UILUtils.displayImageList(adsList.get(i).getImageUrl(), img_banner_tm_3, R.drawable.ic_loading_large, new SimpleImageLoadingListener(){
					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						super.onLoadingComplete(imageUri, view, loadedImage);
					}
					
				}, new ImageLoadingProgressListener() {

					@Override
					public void onProgressUpdate(String imageUri, View view,
							int current, int total) {

					}
				});
				break;
			case 3:
				UILUtils.displayImageList(adsList.get(i).getImageUrl(), img_banner_tm_4, R.drawable.ic_loading_large, new SimpleImageLoadingListener(){
					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						super.onLoadingComplete(imageUri, view, loadedImage);
					}
					
				}, new ImageLoadingProgressListener() {

					@Override
					public void onProgressUpdate(String imageUri, View view,
							int current, int total) {

					}
				});
				break;
			default:
				break;
			}
		}		
	}

	/**
	 * Dispatches on the id of the clicked view; views not listed fall to default and do nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Search_city:
			Intent scintent=new Intent(mActivity, CityList.class);
			// Uses the fragment's own startActivityForResult with request code 1, so the picked
			// city comes back to this fragment's onActivityResult.
			startActivityForResult(scintent, 1);
			
			break;
			//限时特卖更多
		case R.id.layout_shop_xstm_more:
			 Intent xstm_intent=new Intent(mActivity,WebViewDetail.class);
			 // "More" links come from shared preferences under url_7, url_9 and url_8, with an
			 // empty string as the default.
			 xstm_intent.putExtra("url", AppSharedPreferences.getAppSharedPreferences(mActivity).getValueFromPrefrences("url_7", ""));
			 mActivity.startActivityForResult(xstm_intent, 20000);
			break;
			
			//商品-tab-more
		case R.id.tv_shop_goodmore:
			Intent intent=new Intent(mActivity,WebViewDetail.class);
			intent.putExtra("url", AppSharedPreferences.getAppSharedPreferences(mActivity).getValueFromPrefrences("url_9", ""));
			mActivity.startActivityForResult(intent, 20000);
			
			break;
			
			//进入代金券页面
		case R.id.layout_shop_djq:
			 Intent djq_intent=new Intent(mActivity,WebViewDetail.class);
			 djq_intent.putExtra("url", AppSharedPreferences.getAppSharedPreferences(mActivity).getValueFromPrefrences("url_8", ""));
			 mActivity.startActivityForResult(djq_intent, 20000);
			
			break;
			
			//限时特卖img
		case R.id.img_banner_tm_1:
			Intent limitedBuy1=new Intent(mActivity,WebViewDetail.class);
			// The url extra is added only when mtmList has an entry at this index. For example,
			// with two limited-sale ads, tapping image 3 or 4 still opens WebViewDetail, but with
			// no url.
			if (mtmList.size()>0) {
				limitedBuy1.putExtra("url", mtmList.get(0).getGoToUrl());
			}
			mActivity.startActivityForResult(limitedBuy1,20000);
				
			
			break;
		
			//限时特卖img
		case R.id.img_banner_tm_2:
			Intent limitedBuy2=new Intent(mActivity,WebViewDetail.class);
			if (mtmList.size()>1) {
				limitedBuy2.putExtra("url", mtmList.get(1).getGoToUrl());
			}
				mActivity.startActivityForResult(limitedBuy2,20000);
			
			break;
			
			//限时特卖img
		case R.id.img_banner_tm_3:
			Intent limitedBuy3=new Intent(mActivity,WebViewDetail.class);
			if (mtmList.size()>2) {
				limitedBuy3.putExtra("url", mtmList.get(2).getGoToUrl());
			}
				mActivity.startActivityForResult(limitedBuy3,20000);
			
			break;
			
			//限时特卖img
		case R.id.img_banner_tm_4:
			Intent limitedBuy4=new Intent(mActivity,WebViewDetail.class);
			if (mtmList.size()>3) {
				limitedBuy4.putExtra("url", mtmList.get(3).getGoToUrl());
			}
				mActivity.startActivityForResult(limitedBuy4,20000);
			
			break;
			
		default:
			break;
		}
	}
	
	 /**
	  * Acts only on a non-null result carrying CityList.RESULT_CITY, and the request code is not
	  * checked. The result must include a "city" extra, or the replace calls throw
	  * NullPointerException.
	  */
	 @Override
	    public void onActivityResult(int requestCode, int resultCode, Intent data) {
	        if (data!=null) {
	              switch (resultCode) {
	                case CityList.RESULT_CITY:
	                    // The shown name and the stored application.cityName both drop 市, and
	                    // refreshTask then reloads every section for the new city.
	                    Search_city_txt.setText(data.getStringExtra("city").replace("市", ""));
	                    application.cityName=data.getStringExtra("city").replace("市", "");
	                    refreshTask();
	                    break;
	                default:
	                    break;
	            }
	        }
	        
	    }

	    class MyReceiver extends BroadcastReceiver {

			@Override
			public void onReceive(Context context, Intent intent) {
			}
	    	
	    }
	    
	    /**
	     * A goods-type grid tap opens the tapped ad's GoToUrl; position indexes mgoodtypeList,
	     * which backs that grid.
	     */
	    private AdapterView.OnItemClickListener onGoodsTypeListener = new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				AdsModel ads=mgoodtypeList.get(position);
				Intent intent=new Intent(mActivity,WebViewDetail.class);
				intent.putExtra("url", ads.getGoToUrl());
				mActivity.startActivityForResult(intent, 20000);
			}
		};	
		
		/**
		 * A voucher grid tap opens the tapped voucher's GoToUrl, indexed in mvoucherList, which
		 * backs that grid.
		 */
		private AdapterView.OnItemClickListener onVoucherListener = new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				AdsModel ads=mvoucherList.get(position);
				Intent intent=new Intent(mActivity,WebViewDetail.class);
				intent.putExtra("url", ads.getGoToUrl());
				mActivity.startActivityForResult(intent, 20000);
			}
		}; 
}
