/*
 * Shows a list of banks backed by the banks field; row clicks go to BankItemClickListener and the
 * reply to the bank-list request goes to BankListCallback.
 */
package com.selretix.activity.store;

import android.os.Bundle;
import android.widget.AdapterView;

import com.selretix.R;
import com.selretix.activity.DetailActivity;
import com.selretix.net.ApiClient;
import com.selretix.pullrefresh.PullToRefreshBase;
import com.selretix.pullrefresh.PullToRefreshListView;
import com.selretix.vo.response.BankListResp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Loads banks once per creation from selretix.tool.bank.list. Pull-to-refresh is disabled.
 */
public class BankListActivity extends DetailActivity {

    private PullToRefreshListView listView;

    BankListAdapter adapter;

    List<BankListResp.BankLists> banks = new ArrayList<BankListResp.BankLists>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903313);
        setTitleText("银行列表");
        listView = (PullToRefreshListView) findViewById(R.id.listView);
        adapter = new BankListAdapter(this, context, banks);
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        BankListCallback callback = new BankListCallback(this);

        Map<String, String> parameters = new TreeMap<String, String>();
        // The TreeMap is empty, so the request carries no parameters.
        ApiClient.request("selretix.tool.bank.list", parameters, this, callback);
    }


    /**
     * Field initialisers run when the activity is constructed, before onCreate, so this listener
     * already exists when onCreate registers it.
     */
    AdapterView.OnItemClickListener itemClickListener = new BankItemClickListener(this);


}
