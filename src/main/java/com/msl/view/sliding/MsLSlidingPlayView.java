package com.msl.view.sliding;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A paging banner: its pages turn on a timer, wrapping to the first, with a dot for each page.
 */
public class MsLSlidingPlayView extends FrameLayout {

    public interface AbOnItemClickListener {
        void onClick(int position);
    }

    private static final long PLAY_DELAY = 3000;

    private final ViewPager viewPager;
    private final LinearLayout navLayout;
    private final List<View> pages = new ArrayList<View>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AbOnItemClickListener itemClickListener;
    private boolean playing;

    private final PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = pages.get(position);
            if (page.getParent() != null) {
                ((ViewGroup) page.getParent()).removeView(page);
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    };

    private final Runnable playTask = new Runnable() {
        @Override
        public void run() {
            if (playing && pages.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pages.size(), true);
            }
            if (playing) {
                handler.postDelayed(this, PLAY_DELAY);
            }
        }
    };

    public MsLSlidingPlayView(Context context) {
        this(context, null);
    }

    public MsLSlidingPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateNav();
            }
        });
        super.addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        navLayout = new LinearLayout(context);
        navLayout.setGravity(Gravity.CENTER);
        LayoutParams navParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        navParams.bottomMargin = dp(6);
        super.addView(navLayout, navParams);
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public void addViews(List<View> views) {
        for (View view : views) {
            final int position = pages.size();
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onClick(position);
                    }
                }
            });
            pages.add(view);
        }
        adapter.notifyDataSetChanged();
        updateNav();
    }

    /** Removes the pages (the pager and its dots stay). */
    @Override
    public void removeAllViews() {
        pages.clear();
        adapter.notifyDataSetChanged();
        updateNav();
    }

    public void startPlay() {
        handler.removeCallbacks(playTask);
        playing = true;
        handler.postDelayed(playTask, PLAY_DELAY);
    }

    public void stopPlay() {
        playing = false;
        handler.removeCallbacks(playTask);
    }

    public void setNavHorizontalGravity(int gravity) {
        navLayout.setGravity(gravity | Gravity.CENTER_VERTICAL);
    }

    public void setOnItemClickListener(AbOnItemClickListener listener) {
        itemClickListener = listener;
    }

    public int getCount() {
        return pages.size();
    }

    public View getPage(int position) {
        return pages.get(position);
    }

    private void updateNav() {
        navLayout.removeAllViews();
        for (int i = 0; i < pages.size(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == viewPager.getCurrentItem() ? Color.WHITE : Color.GRAY);
            View dotView = new View(getContext());
            dotView.setBackgroundDrawable(dot);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(8), dp(8));
            params.leftMargin = dp(3);
            params.rightMargin = dp(3);
            navLayout.addView(dotView, params);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(playTask);
    }
}
