/*
 * Form for adding or modifying one delivery address. The mode and optional existing address come
 * from the intent extras. The region is picked in SelectProvinceActivity (request and result code
 * 12205), which returns an updated address object. saveAddress validates the fields and sends them
 * through MemberIntf.setAddress. The region codes and address id are read from the address field,
 * not from the form, and a successful save returns result 12204 to the list screen.
 */
package com.selretix.activity.myorder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.selretix.R;
import com.selretix.base.BaseActivity;
import com.selretix.intf.MemberIntf;
import com.selretix.library.AndroidApplication;
import com.selretix.model.order.MemberAddress;
import com.selretix.utils.SysUtils;
import com.selretix.xutils.XRequestCallBack;

/**
 * 收货地址编辑
 */
@ContentView(R.layout.activity_reciever_address_edit)
public class ReciverAddressEditActivity extends BaseActivity {
	
	@ViewInject(R.id.btn_back)
	private Button btnLeft;
	
	@ViewInject(R.id.tv_title)
	private TextView tv_title;
	
	@ViewInject(R.id.progress)
	private ProgressBar progress;
	
	@ViewInject(R.id.reciever_name_edit)
	private EditText etName;
	
	@ViewInject(R.id.select_region)
	private TextView tvArea;
	
	@ViewInject(R.id.detail_address_edit)
	private EditText etAddress;
	
	@ViewInject(R.id.mobile_num_edit)
	private EditText etPhone;
	
	@ViewInject(R.id.et_zipcode)
	private EditText etZipCode;
	
	/**
	 * An empty instance for add mode; it is replaced by the "address" extra or by the region
	 * picker's result.
	 */
	private MemberAddress address = new MemberAddress();
	
	private String add_or_modify;
	private String addressId;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.d("初始化收货地址编辑界面！");
		
		// Read before injection because it only needs the intent; the launching intent must carry
		// extras, since containsKey is called on them directly.
		getPreActivityParams();		
		AndroidApplication.Instance().addActivity(ReciverAddressEditActivity.this);
		ViewUtils.inject(ReciverAddressEditActivity.this);
		initView();
	}
	
	private void getPreActivityParams(){
		Intent intent = getIntent();
		Bundle data = intent.getExtras();
		if(data.containsKey("address")){
			address = (MemberAddress) data.getSerializable("address");
		}
		if(data.containsKey("BundleAddOrModifyType")){
			add_or_modify = data.getString("BundleAddOrModifyType");
		}
	}
	
	@OnClick({R.id.btn_back,R.id.select_region,R.id.finish_btn})
	public void onClick(View v){
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		case R.id.select_region:
			// Reuses this activity's own intent with its extras, retargets it to the picker and
			// adds the current address, so the picker starts from existing codes.
			intent = this.getIntent();
			intent.setClass(ReciverAddressEditActivity.this,SelectProvinceActivity.class);
			bundle.putSerializable("address",address);
			intent.putExtras(bundle);
			startActivityForResult(intent, 12205);
			break;
		case R.id.finish_btn:
			saveAddress();
			break;
		case R.id.btn_back:
			finish();
			break;
		default:
			break;
		}
	}
	
	private void initView(){
		btnLeft.setVisibility(View.VISIBLE);
		
		// A mode other than "add" or "modify" leaves the title unchanged and the form empty.
		if("add".equals(add_or_modify)){
			tv_title.setText("新增收货地址");
		}
		if("modify".equals(add_or_modify)){
			tv_title.setText("修改收货地址");
			initReciverAddress();
		}
	}
	
	public void initReciverAddress(){
		if(address != null){
			etName.setText(address.getName() == null ? "":address.getName());
			etPhone.setText(address.getPhone() == null ? "":address.getPhone());
			etAddress.setText(address.getAddress() == null ? "":address.getAddress());
			etZipCode.setText(address.getZipCode() == null ? "":address.getZipCode());
			String province = address.getProvinceName() == null ? "":address.getProvinceName();
			String city = address.getCityName() == null ? "":address.getCityName();
			String area = address.getAreaName() == null ? "":address.getAreaName();
			// Avoids repeating the province when the city name already includes it; e.g. province
			// "P", city "P City", area "Z" shows "P CityZ". An empty province always matches, so
			// only the city and area are shown.
			if(city.contains(province)){
				tvArea.setText(city + area);
			}else{
				tvArea.setText(province + city + area);
			}
			
		}
	}
	
	/**
	 * All three checks run, so each missing field shows its own toast; returns true when any is
	 * empty. The area check uses the region code, not the displayed text.
	 */
	public boolean checkFieldIsEmpty(String name, String area, String address){
		boolean flag = false;
		if(TextUtils.isEmpty(name)){
			SysUtils.ToastShort("请填写收货人姓名");
			flag = true;
		}
		if(TextUtils.isEmpty(area)){
			SysUtils.ToastShort("请选择收货地区");
			flag = true;
		}
		if(TextUtils.isEmpty(address)){
			SysUtils.ToastShort("请填写收货地址");
			flag = true;
		}
		return flag;
	}
	
	public void saveAddress(){
		String name = etName.getText().toString();
		// The codes come from the address object set by the intent or the picker, so typing never
		// changes them.
		String province = address.getProvinceCode();
		String city = address.getCityCode();
		String area = address.getAreaCode();
		String addressDetail = etAddress.getText().toString();
		String zipCode = etZipCode.getText().toString();
		String phone = etPhone.getText().toString();
		// Null or empty in add mode, which the server call receives as the address id.
		String addressId = address.getMemberAddressId(); // 如果是添加则为空
		// When validation fails nothing is sent; the toasts are the only feedback.
		if(checkFieldIsEmpty(name, area, addressDetail)){ //  校验参数是否填写完整
			
		}else{
			MemberIntf.setAddress(name, province, city, area, addressDetail, zipCode, phone, addressId, ReciverAddressEditActivity.this, new XRequestCallBack(){
				@Override
				public void onStart(){
					progress.setVisibility(View.VISIBLE);
				}
				@Override
				public void onSuccess(JSONObject json){
					boolean isSuccess = json.getBoolean("is_success");
					if(isSuccess){
						SysUtils.ToastShort("保存收货地址成功");
						// 12204 is the code the list screen checks before it reloads.
						setResult(12204);
						finish();  // 保存成功，关闭编辑页面
					}
				}
				@Override
				public void onFailure(int errorCode, String msg){
					SysUtils.ToastShort("保存收货地址失败");
				}
				@Override
				public void onFinish(){
					progress.setVisibility(View.GONE);
				}
			});
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// The picker must return result code 12205 with an "address" extra; the province, city and
		// area names are joined without separators.
		if(requestCode == 12205 && resultCode == 12205){
			address = (MemberAddress)intent.getExtras().getSerializable("address");
			String location = address.getProvinceName() + address.getCityName() + address.getAreaName();
			LogUtils.d("获取所选地址："+location);
			tvArea.setText(location);
		}
	}
}
