/*
 * Lets the user pick a city inside the province already stored on a MemberAddress, as the middle
 * screen of a three-step address picker. onCreate reads the address from the launching intent and
 * fetches that province's child regions through ToolsIntf.getRegion. Tapping a city writes its
 * code and name onto the address and opens SelectRegionActivity with request code 12205. When that
 * screen answers with result code 12205, this one passes the returned intent to its own caller and
 * closes, so the finished address travels back up the chain.
 */
package com.selretix.activity.myorder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.selretix.R;
import com.selretix.adapter.CityListAdapter;
import com.selretix.base.BaseActivity;
import com.selretix.intf.ToolsIntf;
import com.selretix.library.AndroidApplication;
import com.selretix.model.order.MemberAddress;
import com.selretix.model.others.City;
import com.selretix.utils.SysUtils;
import com.selretix.xutils.XRequestCallBack;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_select_city_list)
public class SelectCityActivity extends BaseActivity {

	@ViewInject(R.id.tv_title)
	private TextView tv_title;
	@ViewInject(R.id.btn_back)
	private Button btnLeft;
	@ViewInject(R.id.city_lv)
	private ListView mListView;

	@ViewInject(R.id.progress)
	private ProgressBar progrss;
	
	/**
	 * Read once in getPreActivityParams, then updated in place and forwarded.
	 */
	private MemberAddress address;
	private List<City> mDataList = new ArrayList<City>();
	private CityListAdapter mListAdapter = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.d("选择城市界面！");

		AndroidApplication.Instance().addActivity(this);

		ViewUtils.inject(this);

		// Must run before getCity, which reads the province code from this address.
		getPreActivityParams();

		initView();

		getCity();
	}

	@OnClick({ R.id.btn_back })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		}
	}

	public void getPreActivityParams() {
		Intent intent = this.getIntent();
		// The launching intent must carry a bundle holding a Serializable MemberAddress under
		// "address", because getExtras() returns null when no extras were set.
		address = (MemberAddress) intent.getExtras().getSerializable("address");
	}


	@OnItemClick(R.id.city_lv)
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// position indexes mDataList directly because the adapter was built over this same list.
		City city = mDataList.get(position);
		
		address.setCityCode(city.getCcode());
		address.setCityName(city.getName());

		// Reuses this activity's own launch intent: it overwrites the "address" extra and
		// retargets the intent instead of building a new one.
		Intent intent = this.getIntent();
		Bundle data = new Bundle();
		data.putSerializable("address", address);
		intent.putExtras(data);

		// 跳转到地区列表选择页面
		intent.setClass(this, SelectRegionActivity.class);
		startActivityForResult(intent, 12205);
	}

	private void initView() {
		btnLeft.setVisibility(View.VISIBLE);
		tv_title.setText("城市选择");
	}

	private void getCity() {
		// The province code chosen on the previous screen decides which children the server
		// returns.
		String provinceCode = this.address.getProvinceCode();
		// 加载地区数据
		ToolsIntf.getRegion(provinceCode, this,
				new XRequestCallBack() {

					@Override
					public void onStart() {
						progrss.setVisibility(View.VISIBLE);
					}

					@Override
					public void onSuccess(JSONObject json) {
						// Each array element wraps one city under a "region" key, as in
						// [{"region":{...}}], and cities are appended in server order.
						JSONArray jsonAry = json.getJSONArray("regions");
						
						for (int i = 0; i < jsonAry.size(); i++) {
							JSONObject tempJson = jsonAry.getJSONObject(i);
							City city = tempJson.getObject("region", City.class);
							mDataList.add(city);
						}

						mListAdapter = new CityListAdapter(SelectCityActivity.this, mDataList);
						mListView.setAdapter(mListAdapter);
					}

					@Override
					public void onFailure(int errorCode, String msg) {
						SysUtils.ToastShort("获取城市失败");
					}

					@Override
					public void onFinish() {
						progrss.setVisibility(View.GONE);
					}

				});

	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Only a finished pick, with both codes equal to 12205, is passed upward. Backing out of
		// the region list gives a different result code, so this list stays open for another
		// choice.
		if (requestCode == 12205
				&& resultCode == 12205) {
			setResult(12205, intent);
			finish();
		}
	}

}
