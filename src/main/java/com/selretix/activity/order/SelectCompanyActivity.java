/*
 * Screen that lists courier companies from the company API and returns the one that is tapped. The
 * list request's reply goes to CompanyListCallback, which is given this activity. A tap finishes
 * the screen with RESULT_OK and the chosen Company object.
 */
package com.selretix.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.selretix.R;
import com.selretix.activity.DetailActivity;
import com.selretix.net.ApiClient;
import com.selretix.vo.response.CompanysResp.Companys.Company;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择物流公司，选中的公司以 "company" 返回（RESULT_OK）
 */
public class SelectCompanyActivity extends DetailActivity {

	/**
	 * Runs parallel to adapter: a tap looks up the company by row position, so row n in adapter
	 * must be companies.get(n).
	 */
	final List<Company> companies = new ArrayList<Company>();
	ArrayAdapter<String> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.express_list);
		setTitleText("选择物流公司");
		// Starts empty, and rows can only be added once the company list arrives.
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		ListView listView = (ListView) findViewById(R.id.express_list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// putExtra with a Company object compiles only because Company is Serializable or
				// Parcelable.
				setResult(RESULT_OK, new Intent().putExtra("company", companies.get(position)));
				finish();
			}
		});
		// Sent with an empty parameter map, and this activity is passed to the request.
		ApiClient.request("selretix.bm.express.company", new HashMap<String, String>(), this, new CompanyListCallback(this));
	}
}
