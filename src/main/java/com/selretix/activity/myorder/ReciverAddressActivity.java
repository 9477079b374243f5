/*
 * Lists the member's saved delivery addresses. The list comes from MemberIntf.getAddressList and
 * fills mDataList, which the ReciverAddressListAdapter shares. The add button opens
 * ReciverAddressEditActivity in "add" mode with request code 12204. When that screen returns
 * result code 12204, the list is fetched again.
 */
package com.selretix.activity.myorder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.selretix.R;
import com.selretix.adapter.ReciverAddressListAdapter;
import com.selretix.base.BaseActivity;
import com.selretix.intf.MemberIntf;
import com.selretix.library.AndroidApplication;
import com.selretix.model.order.MemberAddress;
import com.selretix.utils.SysUtils;
import com.selretix.xutils.XRequestCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址
 */
@ContentView(R.layout.activity_reciever_address_list)
public class ReciverAddressActivity extends BaseActivity {
	
	@ViewInject(R.id.reciever_lv)
	private ListView mListView;

	@ViewInject(R.id.btn_back)
	private Button btnLeft;
	
	@ViewInject(R.id.tv_title)
	private TextView tv_title;
	
	@ViewInject(R.id.btn_add)
	private Button btnAdd;
	
	@ViewInject(R.id.progress)
	private ProgressBar progress;
	
	/**
	 * The same list instance is given to the adapter and later cleared and refilled in place, so
	 * the adapter and this activity always see the same entries.
	 */
	private List<MemberAddress> mDataList = new ArrayList<MemberAddress>();
	private ReciverAddressListAdapter mListAdapter = null;
	
	/**
	 * Reused on every add click; putString overwrites the same key, so repeated clicks send
	 * identical extras.
	 */
	private Intent intent = new Intent();
	private Bundle bundle = new Bundle();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.d("初始化确认订单界面！");
		
		AndroidApplication.Instance().addActivity(ReciverAddressActivity.this);
		ViewUtils.inject(ReciverAddressActivity.this);
		initView();
		getAddressList();
	}
	
	@OnClick({R.id.btn_back, R.id.btn_add})
	public void onClick(View v){
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_add:
			bundle.putString("BundleAddOrModifyType", "add");
			intent.putExtras(bundle);
			intent.setClass(ReciverAddressActivity.this, ReciverAddressEditActivity.class);
			startActivityForResult(intent, 12204);
			break;
			
		default:
			break;
		}
	}
	
	private void initView(){
		btnLeft.setVisibility(View.VISIBLE);
		btnAdd.setVisibility(View.VISIBLE);
		
		tv_title.setText("收货地址");
		
		// The adapter must exist before getAddressList runs, because its onSuccess calls
		// mListAdapter directly.
		initList();
	}
	
	public void getAddressList(){
		MemberIntf.getAddressList(ReciverAddressActivity.this, new XRequestCallBack(){
			@Override
			public void onStart(){
				progress.setVisibility(View.VISIBLE);
			}
			@Override
			public void onSuccess(JSONObject json){
					mDataList.clear();
					// Each element of the "member_addresss" array wraps a "member_address" object;
					// two elements yield two MemberAddress entries in order.
					JSONArray jsonAry = json.getJSONArray("member_addresss");
					for (int i = 0; i < jsonAry.size(); i++){
						JSONObject addrJson = jsonAry.getJSONObject(i);
						MemberAddress address = addrJson.getObject("member_address", MemberAddress.class);
						mDataList.add(address);
					}
					mListAdapter.setDataList(mDataList);
					mListAdapter.notifyDataSetChanged();
			}
			@Override
			public void onFailure(int errorCode, String msg){
				SysUtils.ToastShort("获取收货地址列表失败");
			}
			@Override
			public void onFinish(){
				progress.setVisibility(View.GONE);
			}
		});
	}
	
	private void initList(){
		mListAdapter = new ReciverAddressListAdapter(this,mDataList,progress);
		mListAdapter.setDataList(mDataList);
		mListView.setAdapter(mListAdapter);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Both codes must be 12204. The edit screen sets 12204 only after a successful save, so
		// leaving it with the back button does not reload the list.
		if(requestCode == 12204 && resultCode == 12204){
			getAddressList();
		}
	}
}
