/*
 * Starts the address picker by listing the top-level regions as provinces and recording the chosen
 * one on the MemberAddress passed in. ToolsIntf.getRegion is called with an empty area code, and
 * the "region" object in each "regions" entry becomes a Province. A tap stores the province code
 * and name and opens SelectCityActivity with request code 12205, which in turn opens
 * SelectRegionActivity. When the chain ends with result 12205, the returned intent carries the
 * complete address and is handed to this screen's caller before it closes.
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
import com.selretix.adapter.ProvinceListAdapter;
import com.selretix.base.BaseActivity;
import com.selretix.intf.ToolsIntf;
import com.selretix.library.AndroidApplication;
import com.selretix.model.order.MemberAddress;
import com.selretix.model.others.Province;
import com.selretix.utils.SysUtils;
import com.selretix.xutils.XRequestCallBack;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_select_province_list)
public class SelectProvinceActivity extends BaseActivity {
	@ViewInject(R.id.tv_title)
	private TextView tv_title;
	@ViewInject(R.id.btn_back)
	private Button btnLeft;
	
	@ViewInject(R.id.province_lv)
	private ListView mListView;
	
	@ViewInject(R.id.progress)
	private ProgressBar progrss;

	/**
	 * Province fields are set here; the city and area fields are filled by the later screens.
	 */
	private MemberAddress address;
	private List<Province> mDataList = new ArrayList<Province>();
	private ProvinceListAdapter mListAdapter = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.d("选择省份界面！");

		AndroidApplication.Instance().addActivity(this);

		ViewUtils.inject(this);
		
		// Has to run before any tap, since onItemClick writes into the address it loads.
		getPreActivityParams();

		initView();

		getProvinces();
		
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

	@OnItemClick(R.id.province_lv)
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position matches the index in mDataList because the adapter wraps that same list.
		Province province = mDataList.get(position);

		address.setProvinceCode(province.getCcode());
		address.setProvinceName(province.getName());

		// 跳转到城市列表选择页面
		Intent intent = this.getIntent();
		Bundle data = new Bundle();
		data.putSerializable("address", address);
		intent.putExtras(data);
		intent.setClass(this, SelectCityActivity.class);
		// The later screens answer with this same code, and onActivityResult checks for it.
		startActivityForResult(intent, 12205);
	}

	private void initView() {
		btnLeft.setVisibility(View.VISIBLE);
		tv_title.setText("省份选择");
	}

	public void getProvinces() {
		// An empty code requests the top level. The city and region screens pass a parent code
		// instead.
		String areaCode = "";
		// 加载省份数据
		ToolsIntf.getRegion(areaCode, this,
				new XRequestCallBack() {

					@Override
					public void onStart() {
						progrss.setVisibility(View.VISIBLE);
					}

					@Override
					public void onSuccess(JSONObject json) {
						JSONArray jsonAry = json.getJSONArray("regions");

						for (int i = 0; i < jsonAry.size(); i++) {
							JSONObject provinceJson = jsonAry.getJSONObject(i);
							Province province = provinceJson.getObject("region", Province.class);
							mDataList.add(province);
						}

						// The adapter is created only after the whole array is parsed. On failure
						// no adapter is set, so the list stays empty and only the toast appears.
						mListAdapter = new ProvinceListAdapter(SelectProvinceActivity.this, mDataList);
						mListView.setAdapter(mListAdapter);
					}

					@Override
					public void onFailure(int errorCode, String msg) {
						SysUtils.ToastShort("加载省份失败");
					}

					@Override
					public void onFinish() {
						progrss.setVisibility(View.GONE);
					}

				});

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// A back press from the city list returns a different result code, so this screen stays
		// open and the user can pick again.
		if (requestCode == 12205
				&& resultCode == 12205) {
			this.setResult(12205, intent);
			this.finish();
		}
	}
}
