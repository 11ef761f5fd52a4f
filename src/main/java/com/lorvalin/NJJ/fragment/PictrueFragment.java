/*
 * Displays one full-size image from a URL, with a round progress bar that tracks the download and
 * is hidden once loading completes. The two-argument constructor stores the URL in the arguments
 * bundle as well as the field. onCreateView reads the URL back from those arguments, so it is
 * still there when the framework recreates the fragment through the no-argument constructor. Page
 * start and end are reported to the analytics agent on resume and pause.
 */
package com.lorvalin.NJJ.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velvitia.aestheticshow.util.UILUtils;
import com.msl.view.progress.RoundProgressBar;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.lorvalin.NJJ.R;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

@SuppressLint("ValidFragment")
public class PictrueFragment extends Fragment{

	private static final String TAG = "PictrueFragment";
	private Context mcontext;
	private File imgCacheFile;
	private String resurl;
	 public PictrueFragment() {
	        super();
	    }
	 // 此处是用来引用图片地址的一个构造参数
	  			@SuppressLint("ValidFragment")
	  			public PictrueFragment(Context context, String resurl) {
	  				// The field alone would be lost on recreation, so the arguments bundle holds
	  				// the value that onCreateView actually reads.
	  				this.resurl = resurl;
	  				mcontext = context;
	  				Bundle args = new Bundle();
	  				args.putString("resurl", resurl);
	  				setArguments(args);
	  			}
	  			
	  			
	  		@SuppressLint("InflateParams")
	  		@Override
	  		public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
	  			// Inflated without a parent, so the container only sizes the view once the
	  			// fragment attaches it.
	  			View view = LayoutInflater.from(getActivity()).inflate(R.layout.scale_big_pic, null);
	  			if (getArguments() != null) {
	  				resurl = getArguments().getString("resurl");
	  			}
	  			initView(view);
	  			return view;
	  		}
	  		private void initView(View view){
	  			ImageView imageView = (ImageView) view.findViewById(R.id.scale_pic_item);
	  	        final RoundProgressBar circleProgressBar = (RoundProgressBar) view.findViewById(R.id.circleProgressBar);
	  	        circleProgressBar.setProgress(0);
	  	        UILUtils.displayImageList(resurl,
	  						imageView,
	  						R.drawable.ic_loading_large_detail,
	  						new SimpleImageLoadingListener() {
	  							@Override
	  							public void onLoadingComplete(String imageUri,View view, Bitmap loadedImage) {
	  										super.onLoadingComplete(imageUri,
	  												view, loadedImage);
	  										circleProgressBar.setVisibility(View.GONE);
	  									}
	  							
	  					},new ImageLoadingProgressListener() {
						    @Override
						    public void onProgressUpdate(String imageUri, View view, int current, int total) {
					        	// Converts bytes loaded into a percentage; e.g. 30000 of 120000
					        	// gives 25.
					        	circleProgressBar.setProgress((int)(100f * current / total));
					        	
						    }
						});
	  			
	  	        	
	  		}


	/**
	 * Pairs with onPageStart in onResume under the same TAG, so each visible period of this page
	 * is timed.
	 */
	@Override
	public void onPause() {
		super.onPause();
		 //友盟
		MobclickAgent.onPageEnd(TAG);
	}
	@Override
	public void onResume() {
		super.onResume();
		//友盟
		MobclickAgent.onPageStart(TAG);
	}
	
}
