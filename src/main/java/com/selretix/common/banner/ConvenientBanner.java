/*
 * Shows a list of items as swipeable pages, with one dot per page along the bottom, and can turn
 * the pages on a timer. setPages stores the creator and the list, then attaches the adapter; its
 * instantiateItem asks the creator for a fresh holder for each page and binds that holder to its
 * item. The dot row is rebuilt from the data list on each notifyDataSetChanged or setPageIndicator
 * call, and the pager's page-selected callback repaints it. startTurning posts a task on this view
 * that moves one page per interval and reposts itself until stopTurning clears the flag and
 * removes the task.
 */
package com.selretix.common.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture carousel: a ViewPager over the data list, page dots, and turning every few seconds.
 */
public class ConvenientBanner<T> extends FrameLayout {

    private final ViewPager viewPager;
    private final LinearLayout indicatorLayout;
    /**
     * One ImageView per page, in page order. It stays empty when no dot drawables are set or there
     * are fewer than two pages, so updateDots never reads indicatorIds while it is null.
     */
    private final List<ImageView> dots = new ArrayList<ImageView>();
    private BannerHolderCreator creator;
    /**
     * After setPages this is the caller's list itself, not a copy, so later changes to it show
     * once notifyDataSetChanged runs.
     */
    private List<T> data = new ArrayList<T>();
    private int[] indicatorIds;
    private long turningTime;
    /**
     * turnTask checks this on each run, so clearing it stops the next repost.
     */
    private boolean turning;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            if (turning && data.size() > 1) {
                // Wraps to the first page after the last: with 3 pages and page 2 showing, (2 + 1)
                // % 3 = 0. With one page or none, the task neither turns nor reposts, so turning
                // stays off until startTurning is called again.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % data.size(), true);
                postDelayed(this, turningTime);
            }
        }
    };

    private final PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page gets its own holder. The creator is set by setPages before the adapter is
            // attached.
            BannerHolder holder = creator.createHolder();
            View view = holder.createView(getContext());
            holder.bindData(position, data.get(position));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged,
            // so rebound data shows even when the page count is unchanged.
            return POSITION_NONE;
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        // 8 dp in pixels, truncated: a density of 1.5 gives 12 px.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        indicatorLayout.setPadding(pad, pad, pad, pad);
        addView(indicatorLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateDots(position);
            }
        });
    }

    public ConvenientBanner<T> setPages(BannerHolderCreator creator, List<T> data) {
        this.creator = creator;
        this.data = data;
        // Attaching before notifying means buildDots below counts the pages of the new list.
        viewPager.setAdapter(adapter);
        notifyDataSetChanged();
        return this;
    }

    /** Dot drawables: {normal, current}. */
    public ConvenientBanner<T> setPageIndicator(int[] indicatorIds) {
        this.indicatorIds = indicatorIds;
        buildDots();
        return this;
    }

    public ConvenientBanner<T> setPageIndicatorAlign(ConvenientBanner$PageIndicatorAlign align) {
        // Any value other than left or right, null included, centres the dots. BOTTOM is kept so
        // the row stays at the lower edge. The cast holds because the constructor added this
        // layout with FrameLayout params.
        int gravity = align == ConvenientBanner$PageIndicatorAlign.ALIGN_PARENT_LEFT ? Gravity.LEFT
                : align == ConvenientBanner$PageIndicatorAlign.ALIGN_PARENT_RIGHT ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        ((LayoutParams) indicatorLayout.getLayoutParams()).gravity = Gravity.BOTTOM | gravity;
        // Needed so the new gravity takes effect.
        indicatorLayout.requestLayout();
        return this;
    }

    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
        buildDots();
    }

    public void startTurning(long time) {
        // Removing any queued task first keeps only one turning loop alive, so calling this twice
        // does not double the speed.
        stopTurning();
        turningTime = time;
        turning = true;
        postDelayed(turnTask, time);
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(turnTask);
    }

    private void buildDots() {
        indicatorLayout.removeAllViews();
        dots.clear();
        if (indicatorIds == null || data.size() < 2) {
            return;
        }
        // A 3 dp gap on each side of every dot, so 6 dp between neighbours.
        int margin = (int) (3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < data.size(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, 0, margin, 0);
            indicatorLayout.addView(dot, lp);
            dots.add(dot);
        }
        // Marks the page showing now, which may not be page 0 after a data change.
        updateDots(viewPager.getCurrentItem());
    }

    private void updateDots(int current) {
        for (int i = 0; i < dots.size(); i++) {
            // indicatorIds must hold at least two drawables: index 1 for the current page, index 0
            // for the rest.
            dots.get(i).setImageResource(indicatorIds[i == current ? 1 : 0]);
        }
    }
}
