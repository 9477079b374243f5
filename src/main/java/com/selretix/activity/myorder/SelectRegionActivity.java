/*
 * Final step of the address picker: it lists the districts under the city already stored on the
 * MemberAddress and ends the chain with the user's choice. The city code from the launching
 * intent's "address" extra is passed to ToolsIntf.getRegion, and the "region" object in each
 * "regions" entry becomes a Region. Tapping one sets the area code and name, puts the address back
 * into the intent and finishes with result code 12205. SelectCityActivity and
 * SelectProvinceActivity each pass that result upward.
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
import com.selretix.adapter.RegionListAdapter;
import com.selretix.base.BaseActivity;
import com.selretix.intf.ToolsIntf;
import com.selretix.library.AndroidApplication;
import com.selretix.model.order.MemberAddress;
import com.selretix.model.others.Region;
import com.selretix.utils.SysUtils;
import com.selretix.xutils.XRequestCallBack;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_select_region_list)
public class SelectRegionActivity extends BaseActivity {
	private static final String TAG = "myorder.SelectRegionActivity";
	@ViewInject(R.id.tv_title)
	private TextView tv_title;
	@ViewInject(R.id.btn_back)
	private Button btnLeft;

	@ViewInject(R.id.region_lv)
	private ListView mListView;
	
	@ViewInject(R.id.progress)
	private ProgressBar progrss;

	/**
	 * Arrives with its province and city already filled in by the two earlier screens.
	 */
	private MemberAddress address;

	private List<Region> mDataList = new ArrayList<Region>();
	private RegionListAdapter mListAdapter = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.d("选择地区界面！");

		AndroidApplication.Instance().addActivity(this);

		ViewUtils.inject(this);

		getPreActivityParams();

		initView();

		// Relies on getPreActivityParams having run first, because it needs the city code.
		getDistrict();
	}

	private void getPreActivityParams() {
		Intent intent = this.getIntent();
		address = (MemberAddress) intent.getExtras().getSerializable("address");
	}

	@OnClick({ R.id.btn_back })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		}
	}

	@OnItemClick(R.id.region_lv)
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes mDataList because the adapter wraps the same list.
		Region region = mDataList.get(position);

		address.setAreaCode(region.getCcode());
		address.setAreaName(region.getName());

		// 选中后，就证明已经选择完所有的地方了。这里就直接返回。
		Intent intent = this.getIntent();
		Bundle data = new Bundle();
		data.putSerializable("address", address);
		intent.putExtras(data);

		// 12205 is the result code the earlier screens test for. Leaving through the back button
		// finishes without setting it, so those screens stay open.
		setResult(12205, intent);
		finish();
	}

	private void initView() {
		btnLeft.setVisibility(View.VISIBLE);
		tv_title.setText("地区选择");
	}

	public void getDistrict() {
		// The city code picked on SelectCityActivity decides which districts come back.
		String cityCode = address.getCityCode();
		// 加载地区数据
		ToolsIntf.getRegion(cityCode, this,
				new XRequestCallBack() {

					@Override
					public void onStart() {
						progrss.setVisibility(View.VISIBLE);
					}

					@Override
					public void onSuccess(JSONObject json) {
						// Each element holds one district under "region", and districts are
						// appended in the order received.
						JSONArray jsonArray = json.getJSONArray("regions");

						for (int i = 0; i < jsonArray.size(); i++) {
							JSONObject tempJson = jsonArray.getJSONObject(i);
							Region region = tempJson.getObject("region", Region.class);
							mDataList.add(region);
						}
						mListAdapter = new RegionListAdapter(
								SelectRegionActivity.this, mDataList);
						mListView.setAdapter(mListAdapter);
					}

					@Override
					public void onFailure(int errorCode, String msg) {
						SysUtils.ToastShort("获取行政区失败");
					}

					@Override
					public void onFinish() {
						progrss.setVisibility(View.GONE);
					}

				});

	}

}
