// Stand-in for the SwipeMenuListView library (no registry serves it): a ListView whose rows show their menu when
// swiped to the left; a tap on a menu item tells the listener that row and item.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean swiping;
    private boolean wasOpen;
    private SwipeMenuLayout touchedRow;
    private SwipeMenuLayout openRow;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator creator) {
        menuCreator = creator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        menuItemClickListener = listener;
    }

    void onMenuItemClick(int position, SwipeMenu menu, int index) {
        closeOpenRow();
        if (menuItemClickListener != null) {
            menuItemClickListener.onMenuItemClick(position, menu, index);
        }
    }

    private void closeOpenRow() {
        if (openRow != null) {
            openRow.close();
            openRow = null;
        }
    }

    @Override
    public void setAdapter(final ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new BaseAdapter() {
            {
                adapter.registerDataSetObserver(new DataSetObserver() {
                    @Override
                    public void onChanged() {
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onInvalidated() {
                        notifyDataSetInvalidated();
                    }
                });
            }

            @Override
            public int getCount() {
                return adapter.getCount();
            }

            @Override
            public Object getItem(int position) {
                return adapter.getItem(position);
            }

            @Override
            public long getItemId(int position) {
                return adapter.getItemId(position);
            }

            // All rows count as one view type here, since getViewTypeCount and getItemViewType are
            // not passed on to the wrapped adapter, unlike the library's wrapper, which passes
            // them on.
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                SwipeMenuLayout row = (SwipeMenuLayout) convertView;
                if (row == null) {
                    SwipeMenu menu = new SwipeMenu(getContext());
                    if (menuCreator != null) {
                        menuCreator.create(menu);
                    }
                    row = new SwipeMenuLayout(getContext(), menu, SwipeMenuListView.this);
                }
                row.close();
                row.setContent(adapter.getView(position, row.getContent(), row), position);
                return row;
            }
        });
    }

    private SwipeMenuLayout rowAt(float x, float y) {
        int position = pointToPosition((int) x, (int) y);
        View child = position == INVALID_POSITION ? null
                : getChildAt(position - getFirstVisiblePosition());
        return child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            swiping = false;
            touchedRow = rowAt(ev.getX(), ev.getY());
            wasOpen = touchedRow != null && touchedRow == openRow;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && isHorizontalSwipe(ev)) {
            swiping = true;
            touchedRow.drag((int) (ev.getX() - downX), wasOpen);
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private boolean isHorizontalSwipe(MotionEvent ev) {
        float dx = ev.getX() - downX;
        return touchedRow != null && Math.abs(dx) > touchSlop
                && Math.abs(dx) > Math.abs(ev.getY() - downY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
        case MotionEvent.ACTION_MOVE:
            if (!swiping && isHorizontalSwipe(ev)) {
                swiping = true;
            }
            if (swiping) {
                if (openRow != null && openRow != touchedRow) {
                    closeOpenRow();
                }
                touchedRow.drag((int) (ev.getX() - downX), wasOpen);
                return true;
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if (swiping) {
                swiping = false;
                // Only how far the row was dragged decides here; the library also opens or closes
                // the row on a fast fling.
                if (touchedRow.getScrollX() > touchedRow.getMenuWidth() / 2) {
                    touchedRow.open();
                    openRow = touchedRow;
                } else {
                    touchedRow.close();
                    if (openRow == touchedRow) {
                        openRow = null;
                    }
                }
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
                return true;
            }
            break;
        default:
            break;
        }
        return super.onTouchEvent(ev);
    }
}
