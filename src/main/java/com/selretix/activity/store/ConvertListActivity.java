/*
 * Exchange-list screen that only inflates its layout and sets the title, with no data or
 * listeners.
 */
package com.selretix.activity.store;

import android.os.Bundle;

import com.selretix.R;
import com.selretix.activity.DetailActivity;

public class ConvertListActivity extends DetailActivity{


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_convert_list);
        setTitleText("兑换列表");
    }
}
