/*
 * Shows the page given in the "url" intent extra in a WebView with JavaScript on, and finishes
 * when the back image is tapped.
 */
package com.lorvalin.NJJ.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorvalin.NJJ.R;

/**
 * Shows the web page at the "url" extra; the back control closes it.
 */
public class WebViewDetail extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview_detail);
		WebView webView = (WebView) findViewById(R.id.wv_news_oauth);
		webView.getSettings().setJavaScriptEnabled(true);
		// With a WebViewClient set, links followed inside the page load in this view instead of in
		// an external browser.
		webView.setWebViewClient(new WebViewClient());
		String url = getIntent().getStringExtra("url");
		// If the extra is missing or empty, nothing is loaded and the view stays blank.
		if (url != null && url.length() > 0) {
			webView.loadUrl(url);
		}
		findViewById(R.id.img_newsdetail_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
