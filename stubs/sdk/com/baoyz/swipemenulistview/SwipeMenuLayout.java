// Stand-in for the SwipeMenuListView library (no registry serves it): a row, its content with its menu to the
// right of it, shown by scrolling the row to the left.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

class SwipeMenuLayout extends ViewGroup {

    private View content;
    private final LinearLayout menuView;
    private int position;

    SwipeMenuLayout(Context context, SwipeMenu menu, final SwipeMenuListView listView) {
        super(context);
        menuView = new LinearLayout(context);
        menuView.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < menu.getMenuItems().size(); i++) {
            SwipeMenuItem item = menu.getMenuItems().get(i);
            TextView itemView = new TextView(context);
            itemView.setGravity(Gravity.CENTER);
            itemView.setText(item.getTitle());
            itemView.setTextSize(item.getTitleSize());
            itemView.setTextColor(item.getTitleColor());
            itemView.setBackgroundDrawable(item.getBackground());
            final int index = i;
            final SwipeMenu rowMenu = menu;
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listView.onMenuItemClick(position, rowMenu, index);
                }
            });
            menuView.addView(itemView, new LinearLayout.LayoutParams(item.getWidth(),
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        addView(menuView);
    }

    void setContent(View view, int position) {
        this.position = position;
        if (content != view) {
            if (content != null) {
                removeView(content);
            }
            content = view;
            addView(content, 0);
        }
    }

    View getContent() {
        return content;
    }

    int getMenuWidth() {
        return menuView.getMeasuredWidth();
    }

    boolean isOpen() {
        return getScrollX() > 0;
    }

    /**
     * Open and close jump straight to their scroll position here, while the library animates the
     * menu sliding in and out with a scroller.
     */
    void open() {
        scrollTo(getMenuWidth(), 0);
    }

    void close() {
        scrollTo(0, 0);
    }

    /** Follows the finger while swiping: dx below 0 is to the left. */
    void drag(int dx, boolean wasOpen) {
        int start = wasOpen ? getMenuWidth() : 0;
        scrollTo(Math.max(0, Math.min(getMenuWidth(), start - dx)), 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
        int height = content.getMeasuredHeight();
        menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        content.layout(0, 0, width, b - t);
        menuView.layout(width, 0, width + menuView.getMeasuredWidth(), b - t);
    }
}
