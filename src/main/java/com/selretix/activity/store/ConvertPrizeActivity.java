/*
 * Prize-exchange screen whose right title text and two buttons all report to one
 * ConvertPrizeActivity$NavigationClickListener.
 */
package com.selretix.activity.store;

import android.os.Bundle;
import android.view.View;

import com.selretix.R;
import com.selretix.activity.DetailActivity;

public class ConvertPrizeActivity extends DetailActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_convert_prize);
        setTitleText("奖品兑换");
        setRightVisible(true);
        setRightText("兑换列表");
        setRightTextColor(resources.getColor(R.color.mainColor));
        setRightClickListener(clickListener);
        findViewById(R.id.tv_prize_goods).setOnClickListener(clickListener);
        findViewById(R.id.tv_count_award).setOnClickListener(clickListener);
    }

    /**
     * This field initialiser runs at construction, before onCreate, so the listener exists when
     * onCreate registers it on all three views.
     */
    View.OnClickListener clickListener = new ConvertPrizeActivity$NavigationClickListener(this);
}
