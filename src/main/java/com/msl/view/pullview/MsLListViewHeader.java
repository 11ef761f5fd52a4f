/*
 * Shows a horizontal row with a small progress circle and a line of text, centred. Both the row
 * and the circle start hidden. show sets the text and shows the circle only while work is running,
 * and hide hides both. isWorking is true only while the row and the circle are both visible.
 */
package com.msl.view.pullview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The header or footer of an MsLPullToRefreshView: a progress circle and a line of text.
 */
public class MsLListViewHeader extends LinearLayout {

    private final ProgressBar progressBar;
    private final TextView textView;

    public MsLListViewHeader(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(View.GONE);
        // Converts 32 dp to pixels; at density 2 that is 64 px.
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        addView(progressBar, new LayoutParams(size, size));
        textView = new TextView(context);
        addView(textView);
        // Hidden until show is called.
        setVisibility(View.GONE);
    }

    /**
     * Both this setter and the footer setter change the same progress circle; the names differ
     * only by the role this instance plays.
     */
    public void setHeaderProgressBarDrawable(Drawable drawable) {
        progressBar.setIndeterminateDrawable(drawable);
    }

    public void setFooterProgressBarDrawable(Drawable drawable) {
        progressBar.setIndeterminateDrawable(drawable);
    }

    /** Shows the text, with the progress circle while working. */
    void show(String text, boolean working) {
        textView.setText(text);
        progressBar.setVisibility(working ? View.VISIBLE : View.GONE);
        setVisibility(View.VISIBLE);
    }

    void hide() {
        progressBar.setVisibility(View.GONE);
        setVisibility(View.GONE);
    }

    /**
     * A row shown with working false is visible but not working, so it does not block a new pull
     * in MsLPullToRefreshView.
     */
    public boolean isWorking() {
        return getVisibility() == View.VISIBLE && progressBar.getVisibility() == View.VISIBLE;
    }
}
