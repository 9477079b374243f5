/*
 * Shows store templates in a grid. An empty list is bound to TemplateGridAdapter, then
 * DistributionApi.getTemplateList is requested with category 2 and TemplateListCallback. Grid taps
 * go to TemplateItemClickListener.
 */
package com.selretix.activity.store;

import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.GridView;

import com.selretix.R;
import com.selretix.activity.DetailActivity;
import com.selretix.net.DistributionApi;
import com.selretix.vo.response.TempListsResp;

import java.util.ArrayList;
import java.util.List;

public class StoreTemplateActivity extends DetailActivity {
    /**
     * This list is handed to the adapter by reference.
     */
    List<TempListsResp.TempLists> templates = new ArrayList<TempListsResp.TempLists>();
    TemplateGridAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_grid);
        setTitleText("店铺模版");
        GridView gridview = (GridView) findViewById(R.id.gridview);
        adapter = new TemplateGridAdapter(this, templates, this);
        gridview.setOnItemClickListener(itemClickListener);
        gridview.setAdapter(adapter);
        // Category 2 here, while the product display screen requests category 1.
        DistributionApi.getTemplateList(this, Byte.valueOf("2"), new TemplateListCallback(this));
    }

    AdapterView.OnItemClickListener itemClickListener = new TemplateItemClickListener(this);
}
