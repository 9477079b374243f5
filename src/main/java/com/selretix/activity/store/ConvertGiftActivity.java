/*
 * Gift-exchange screen whose right title text and exchange button share one click listener.
 */
package com.selretix.activity.store;

import android.os.Bundle;
import android.view.View;

import com.selretix.R;
import com.selretix.activity.DetailActivity;

public class ConvertGiftActivity extends DetailActivity{


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_convert_gift);
        setTitleText("礼品兑换");
        setRightVisible(true);
        setRightText(resources.getString(R.string.convert_rule));
        setRightTextColor(resources.getColor(R.color.mainColor));
        setRightClickListener(clickListener);
        findViewById(R.id.tv_exchange).setOnClickListener(clickListener);

    }

    /**
     * Set when the activity is constructed, before onCreate, so it exists when onCreate registers
     * it; one instance serves both views.
     */
    View.OnClickListener clickListener = new ConvertGiftActivity$ExchangeClickListener(this);

}
