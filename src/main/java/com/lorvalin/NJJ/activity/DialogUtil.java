/*
 * Builds and shows a rating prompt in a custom layout. showHomeMsgAlert fills in the title, the
 * subtitle, the star rating and the button text, and its confirm button opens WebViewDetail with
 * the given url and waits for a result. The dialog shown last is kept in a field, so closedialog
 * can cancel it from outside.
 */
package com.lorvalin.NJJ.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lorvalin.NJJ.R;

@SuppressLint("HandlerLeak")
public class DialogUtil  implements OnClickListener {
	private Context context;
	private AlertDialog dlgexit;
	/**
	 * Layout set as the dialog window's content. It must contain the title, subtitle, rating bar
	 * and both buttons looked up below; if one is missing, findViewById returns null and the call
	 * after it throws.
	 */
	private int layouts;

	public DialogUtil(Context context, int layouts) {
		this.context = context;
		this.layouts = layouts;

	}

	public void showHomeMsgAlert(String title, String ctitle, String btntitle,
			int mark, final String url) {

		dlgexit = new AlertDialog.Builder(context).create();
		dlgexit.show();
		// Touches outside the dialog do not dismiss it. The back key is intercepted below, so only
		// the two buttons close it.
		dlgexit.setCanceledOnTouchOutside(false);
		dlgexit.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				// Only the first back-key event is handled and repeats are ignored. Returning true
				// consumes that event, so the dialog stays open; any other key falls through to
				// default handling.
				if (keyCode == KeyEvent.KEYCODE_BACK
						&& event.getRepeatCount() == 0) {
					onkeydow();
					return true;
				}
				return false;
			}
		});
		Window window = dlgexit.getWindow();
		window.setContentView(layouts);

		TextView txt_homemsg_title = (TextView) window
				.findViewById(R.id.txt_homemsg_title);
		txt_homemsg_title.setText(title);

		TextView txt_sub_title = (TextView) window
				.findViewById(R.id.txt_sub_title);
		txt_sub_title.setText(ctitle);
		RatingBar home_msg_rate = (RatingBar) window
				.findViewById(R.id.home_msg_rate);
		// The rating is set from an int, so only whole values appear; for example, a mark of 4
		// gives a rating of 4.0.
		home_msg_rate.setRating(mark);

		Button btn_ok = (Button) window.findViewById(R.id.btn_home_msg);
		btn_ok.setText(btntitle);
		btn_ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dlgexit.cancel();

				// The context passed to the constructor must be an Activity for the cast below to
				// work; the result comes back to that activity with request code 20000.
				Intent intent = new Intent(context, WebViewDetail.class);
				intent.putExtra("url", url);
				((Activity) context).startActivityForResult(intent, 20000);

			}
		});

		Button cancel = (Button) window.findViewById(R.id.btn_home_msg_close);
		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dlgexit.cancel();
			}
		});

	}

	/**
	 * Does nothing if no dialog has been shown yet; otherwise it cancels the most recently shown
	 * one.
	 */
	public void closedialog() {
		if (dlgexit != null) {
			dlgexit.cancel();

		}

	}

	/**
	 * activity按返回键的时候，对dialog的处理
	 */
	private void onkeydow() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		default:
			break;

		}

	}

}
