package com.selretix.activity.store;

import android.os.Bundle;

import com.selretix.activity.DetailActivity;

/**
 * Sets only the content and the gift-exchange title.
 */
public class ConvertCountActivity extends DetailActivity{



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903057);
        setTitleText("礼品兑换");

    }
}
