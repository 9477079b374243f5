/*
 * Shows a college list fetched once from "selretix.tool.college.list" with no parameters, with
 * pull-to-refresh turned off. SchoolAdapter is built over the schools list, SchoolListCallback
 * receives the response and SchoolItemClickListener handles taps.
 */
package com.selretix.activity.store;

import android.os.Bundle;
import android.widget.AdapterView;

import com.selretix.R;
import com.selretix.activity.DetailActivity;
import com.selretix.net.ApiClient;
import com.selretix.pullrefresh.PullToRefreshBase;
import com.selretix.pullrefresh.PullToRefreshListView;
import com.selretix.vo.response.SchoolListResp$CollegeLists;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class SelectSchoolActivity extends DetailActivity {
    /**
     * The adapter is constructed with this same list instance, so entries added to it show up once
     * the adapter is notified.
     */
    List<SchoolListResp$CollegeLists> schools = new ArrayList<SchoolListResp$CollegeLists>();
    private PullToRefreshListView listView;
    SchoolAdapter adapter;

    AdapterView.OnItemClickListener itemClickListener = new SchoolItemClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_school);
        setTitleText("学校列表");

        listView = (PullToRefreshListView) findViewById(R.id.refreshlistview);
        adapter = new SchoolAdapter(this, context, schools);
        // DISABLED mode means the list cannot be pulled in either direction; the single request in
        // onCreate is the only load.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);

        SchoolListCallback callback = new SchoolListCallback(this);
        // Empty parameter map, because the college list request takes no filters.
        Map<String, String> params = new TreeMap<String, String>();
        ApiClient.request("selretix.tool.college.list", params, this, callback);
    }
}
