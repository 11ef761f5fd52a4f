/*
 * Wraps one scrolling child between a header row and a footer row, both MsLListViewHeader
 * instances. A downward drag while the child cannot scroll up shows the header. Releasing after at
 * least triggerDistance calls the refresh listener, and a shorter drag hides the header again. An
 * upward drag at the bottom does the same with the footer and the load listener. The header or
 * footer keeps its working circle until onHeaderRefreshFinish or onFooterLoadFinish is called, and
 * no new pull starts while either is working.
 */
package com.msl.view.pullview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A vertical container around one scrolling child, with a header above it and a footer below.
 * Pulling down while the child is at its top refreshes; pulling up at its bottom loads more.
 */
public class MsLPullToRefreshView extends LinearLayout {

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(MsLPullToRefreshView view);
    }

    public interface OnFooterLoadListener {
        void onFooterLoad(MsLPullToRefreshView view);
    }

    /**
     * The gesture's pull direction. It is set once per gesture and reset to PULL_NONE on down, up
     * and cancel.
     */
    private static final int PULL_NONE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;

    private final MsLListViewHeader headerView;
    private final MsLListViewHeader footerView;
    /**
     * Moves shorter than touchSlop are left to the child.
     */
    private final int touchSlop;
    /**
     * 40 dp in pixels; at density 3 that is 120 px.
     */
    private final int triggerDistance;
    private OnHeaderRefreshListener headerRefreshListener;
    private OnFooterLoadListener footerLoadListener;
    /**
     * Recorded on ACTION_DOWN, in either onInterceptTouchEvent or onTouchEvent, whichever receives
     * it.
     */
    private float downY;
    private int pullState = PULL_NONE;

    public MsLPullToRefreshView(Context context) {
        this(context, null);
    }

    public MsLPullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (40 * getResources().getDisplayMetrics().density);
        headerView = new MsLListViewHeader(context);
        footerView = new MsLListViewHeader(context);
        // The header goes in at index 0 before the XML children are added, and the footer is
        // appended in onFinishInflate after them, giving the order header, content, footer.
        // onFinishInflate runs only when the view is inflated from XML.
        addView(headerView, 0, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        headerRefreshListener = listener;
    }

    public void setOnFooterLoadListener(OnFooterLoadListener listener) {
        footerLoadListener = listener;
    }

    public MsLListViewHeader getHeaderView() {
        return headerView;
    }

    public MsLListViewHeader getFooterView() {
        return footerView;
    }

    /** The scrolling child: the one view between the header and the footer. */
    private View content() {
        // More than two children means header, content and footer; only the child at index 1 is
        // checked for scrolling.
        return getChildCount() > 2 ? getChildAt(1) : null;
    }

    /**
     * True while either row shows its working circle, which blocks new pulls.
     */
    private boolean busy() {
        return headerView.isWorking() || footerView.isWorking();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // The down event is only recorded and never intercepted, so the child still receives
            // it.
            downY = ev.getY();
            pullState = PULL_NONE;
            return false;
        case MotionEvent.ACTION_MOVE:
            // Once startPull picks a direction, this returns true, and the rest of the gesture
            // goes to this view's onTouchEvent instead of the child.
            return startPull(ev.getY() - downY);
        default:
            return false;
        }
    }

    private boolean startPull(float dy) {
        View content = content();
        if (content == null || busy()) {
            return false;
        }
        // A downward pull needs dy beyond the slop, a refresh listener, and a child that cannot
        // scroll further up. The upward case mirrors this. With slop 8, a dy of 10 with the child
        // at its top gives PULL_DOWN.
        if (dy > touchSlop && headerRefreshListener != null
                && !content.canScrollVertically(-1)) {
            pullState = PULL_DOWN;
        } else if (dy < -touchSlop && footerLoadListener != null
                && !content.canScrollVertically(1)) {
            pullState = PULL_UP;
        }
        // A direction chosen earlier in the gesture stays in place, because nothing here resets it
        // to PULL_NONE.
        return pullState != PULL_NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // dy is measured from downY; for ACTION_DOWN it is not used, because downY is reset.
        float dy = event.getY() - downY;
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            downY = event.getY();
            // Returning true on down keeps the rest of the gesture coming here when no child took
            // it.
            return true;
        case MotionEvent.ACTION_MOVE:
            if (pullState == PULL_NONE) {
                // Moves can arrive here without onInterceptTouchEvent having chosen a direction,
                // for example when the child did not consume the down, so the direction is decided
                // here as well.
                startPull(dy);
            }
            if (pullState == PULL_DOWN) {
                // The text switches at the trigger distance, and no circle is shown while
                // dragging. With a trigger of 120 px, dy 80 shows "下拉刷新" and dy 130 shows "松开刷新".
                headerView.show(dy >= triggerDistance ? "松开刷新" : "下拉刷新", false);
            } else if (pullState == PULL_UP) {
                footerView.show(-dy >= triggerDistance ? "松开加载" : "上拉加载", false);
            }
            return true;
        case MotionEvent.ACTION_UP:
            // The listener is known to be non-null here, because startPull only sets PULL_DOWN
            // when a refresh listener exists; the same holds for PULL_UP with the load listener.
            if (pullState == PULL_DOWN && dy >= triggerDistance) {
                headerView.show("正在刷新...", true);
                headerRefreshListener.onHeaderRefresh(this);
            } else if (pullState == PULL_UP && -dy >= triggerDistance) {
                footerView.show("正在加载...", true);
                footerLoadListener.onFooterLoad(this);
            } else if (pullState == PULL_DOWN) {
                headerView.hide();
            } else if (pullState == PULL_UP) {
                footerView.hide();
            }
            pullState = PULL_NONE;
            return true;
        case MotionEvent.ACTION_CANCEL:
            pullState = PULL_NONE;
            // A cancel hides the rows only when nothing is working, so a running refresh or load
            // keeps its indicator.
            if (!busy()) {
                headerView.hide();
                footerView.hide();
            }
            return true;
        default:
            return true;
        }
    }

    /**
     * Must be called once the refresh work ends; until then busy() stays true and no new pull
     * starts.
     */
    public void onHeaderRefreshFinish() {
        headerView.hide();
    }

    /**
     * Must be called once the load work ends; until then busy() stays true and no new pull starts.
     */
    public void onFooterLoadFinish() {
        footerView.hide();
    }
}
