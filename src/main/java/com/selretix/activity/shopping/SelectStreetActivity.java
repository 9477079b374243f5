/*
 * Screen that shows the region-selection layout with a street title and attaches no data or
 * listeners.
 */
package com.selretix.activity.shopping;

import android.os.Bundle;

import com.selretix.R;
import com.selretix.activity.DetailActivity;

public class SelectStreetActivity extends DetailActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_address);

        setTitleText("选择街道");

        findViewById(R.id.address_select_listView);
    }
}
