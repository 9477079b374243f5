package com.selretix.activity.store;

import android.os.Bundle;

import com.selretix.activity.DetailActivity;

/**
 * Sets only the content and the exchange-list title.
 */
public class ConvertListActivity extends DetailActivity{


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903059);
        setTitleText("兑换列表");
    }
}
