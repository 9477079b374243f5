/*
 * Gift-exchange screen that only inflates its layout and sets the title; no data or listeners are
 * attached.
 */
package com.selretix.activity.store;

import android.os.Bundle;

import com.selretix.R;
import com.selretix.activity.DetailActivity;

public class ConvertCountActivity extends DetailActivity{



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_convert_count);
        setTitleText("礼品兑换");

    }
}
