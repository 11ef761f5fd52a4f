package com.msl.view.titlebar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The title bar above an MsLActivity's layout: a logo, which is the back button, and a title.
 */
public class MsLTitleBar extends RelativeLayout {

    private final TextView logoView;
    private final TextView titleTextView;

    public MsLTitleBar(final Context context) {
        super(context);
        int pad = dp(8);
        setPadding(pad, pad, pad, pad);
        setMinimumHeight(dp(48));
        logoView = new TextView(context);
        logoView.setText("返回");
        logoView.setTextColor(Color.DKGRAY);
        logoView.setGravity(Gravity.CENTER);
        logoView.setVisibility(View.GONE);
        logoView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
        LayoutParams logoParams = new LayoutParams(dp(48), dp(32));
        logoParams.addRule(RelativeLayout.CENTER_VERTICAL);
        logoParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        addView(logoView, logoParams);

        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        LayoutParams titleParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_VERTICAL);
        addView(titleTextView, titleParams);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public void setTitleText(String text) {
        titleTextView.setText(text);
    }

    /** The size in pixels. */
    public void setTitleTextSize(int size) {
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    /** Shows the logo, the back button: a tap on it closes the screen. */
    public void setLogo(int resId) {
        logoView.setBackgroundResource(resId);
        logoView.setVisibility(View.VISIBLE);
    }

    public void setTitleBarBackground(int resId) {
        setBackgroundResource(resId);
    }

    /** The gravity of the title text, horizontally and vertically. */
    public void setTitleBarGravity(int horizontal, int vertical) {
        titleTextView.setGravity((horizontal & Gravity.HORIZONTAL_GRAVITY_MASK)
                | (vertical & Gravity.VERTICAL_GRAVITY_MASK));
    }

    public TextView getLogoView() {
        return logoView;
    }
}
