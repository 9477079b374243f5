/*
 * Shows the first-launch guide as a ViewPager over four prebuilt views. Tapping the last page
 * starts LoginActivity and finishes the guide. The pager adapter adds and removes these views
 * instead of inflating one per page, so the order of the list is the page order.
 */
package com.selretix.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.selretix.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首次启动的引导页，最后一页点击进入登录
 */
public class GuideActivity extends Activity {

    private List<View> views = new ArrayList<View>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        // Pages follow this array's order, and the last entry is the one that gets the click
        // listener.
        int[] layouts = {R.layout.view_guide_one, R.layout.view_guide_two, R.layout.view_guide_three, R.layout.view_guide_four};
        for (int layout : layouts) {
            // Each view is inflated with no parent because instantiateItem attaches it to the
            // pager later.
            views.add(getLayoutInflater().inflate(layout, null));
        }
        views.get(views.size() - 1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GuideActivity.this, LoginActivity.class));
                // Finishing removes the guide from the back stack, so going back from login does
                // not show the guide again.
                finish();
            }
        });
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the view itself as the page key, so an identity check
                // matches them.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(views.get(position));
                return views.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The view is removed on destroy because a view can have only one parent, and
                // instantiateItem adds the same instance again when the page comes back.
                container.removeView((View) object);
            }
        });
    }
}
