/*
 * Lets the user pick a courier company. The list starts with one prompt row, which is marked
 * selected. The company list is then requested from the server, and the response goes to
 * ExpressCompanyCallback together with this activity. Row clicks are handled by
 * ExpressItemClickListener.
 */
package com.selretix.activity.customerservice;

import com.selretix.R;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ListView;

import com.selretix.activity.DetailActivity;
import com.selretix.adapter.ExpressAdapter;
import com.selretix.net.ApiClient;
import com.selretix.vo.ExpressModel;
import com.selretix.vo.ExpressRespModel;

import java.util.ArrayList;
import java.util.TreeMap;

public class ExpressListActivity extends DetailActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.express_list);
		setTitleText("选择物流公司");

		listView = (ListView) findViewById(R.id.express_list);
		listView.setOnItemClickListener(itemClickListener);

		// 列表首项为提示项
		ExpressRespModel templateModel = new ExpressRespModel();
		ExpressRespModel.ExpressCompany tempClazz = templateModel.new ExpressCompany();
		ExpressModel tempModel = new ExpressModel();
		tempModel.name = "选择物流公司";
		// The prompt uses the same ExpressCompany structure as a server row. It is marked selected
		// and sits at index 0 of companies.
		tempModel.select = true;
		tempClazz.company = tempModel;
		companies.add(tempClazz);
		adapter = new ExpressAdapter(context, companies);
		listView.setAdapter(adapter);

		ExpressCompanyCallback callback = new ExpressCompanyCallback(this);

		TreeMap<String, String> params = new TreeMap<String, String>();

		params.put("name", "");

		ApiClient.request("selretix.bm.express.company", params, this, callback);

	}

	ExpressAdapter adapter;
	/**
	 * Initialized during construction, before onCreate attaches it to the list.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new ExpressItemClickListener(this);

	private ListView listView;

	ArrayList<ExpressRespModel.ExpressCompany> companies = new ArrayList<ExpressRespModel.ExpressCompany>();

}
