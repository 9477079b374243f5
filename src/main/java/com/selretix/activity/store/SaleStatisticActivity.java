/*
 * Opens the sales statistics screen by setting its layout and title, with no data loading or
 * listeners of its own.
 */
package com.selretix.activity.store;

import android.os.Bundle;

import com.selretix.R;
import com.selretix.activity.DetailActivity;

public class SaleStatisticActivity extends DetailActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_statistic);
        setTitleText("销售统计");
    }
}
