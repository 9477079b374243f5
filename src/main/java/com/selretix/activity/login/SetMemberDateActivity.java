/*
 * Completes store membership setup: it collects the store name, real name and ID number (entered
 * twice), plus either a province and city (memberType "1", the default) or a college (memberType
 * "2"). Submitting runs validateInput, which both checks the fields and builds storeRequest. It
 * then sets mode to 3 and shows a prompt dialog wired to the same click listener, so the dialog's
 * buttons come back into that listener, and the "now" branch sends storeRequest. The province,
 * city and school rows open pickers with request codes 0 and 200, and onActivityResult stores what
 * was picked in address or college.
 */
package com.selretix.activity.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selretix.R;
import com.selretix.activity.DetailActivity;
import com.selretix.activity.MainActivity;
import com.selretix.activity.shopping.SelectAddressActivity;
import com.selretix.activity.store.MyStoreActivity;
import com.selretix.activity.store.SelectSchoolActivity;
import com.selretix.net.AddressApi;
import com.selretix.net.ApiClient;
import com.selretix.utils.PrefsUtils;
import com.selretix.utils.StringUtils;
import com.selretix.utils.ToastUtils;
import com.selretix.utils.UtilsDialog;
import com.selretix.utils.ValidateUtils;
import com.selretix.vo.request.StoreInfoSetReq;
import com.selretix.vo.response.Address;
import com.selretix.vo.response.SchoolListResp$CollegeLists$CollegeList;

import java.util.TreeMap;

/***
 * 会员开通信息完善
 * 
 * 开通信息完善界面
 */

public class SetMemberDateActivity extends DetailActivity {
	/**
	 * Starts at 0 and is set to 3 when the confirm dialog opens; the dialog branches behave
	 * differently for 3 and 4.
	 */
	int mode = 0;

	private EditText storeNameInput; // 店铺名称
	private EditText realNameInput; // 真实姓名
	private EditText idCardInput; // 身份证
	private EditText idCardConfirmInput; // 确认身份证
	private RelativeLayout provinceLayout; // 选择区域
	private TextView provinceView;
	private RelativeLayout cityLayout;
	private TextView cityView;
	private RadioGroup checkGroup; // 人群选择
	LinearLayout schoolLayout; // 学校选择
	private TextView schoolView;

	private int color; // 选中后的文字颜色
	/**
	 * "1" makes validateInput take the province and city from address, and "2" makes it take the
	 * college name; any other value leaves all five location fields null.
	 */
	String memberType = "1"; // 默认是商家

	Button submitButton; // 获取验证码按钮
	/**
	 * Sent as is_real_check through String.valueOf, so the default gives "true".
	 */
	boolean realCheck = true;

	StoreInfoSetReq storeRequest; // 开通请求信息
	/**
	 * Starts empty, is passed to the address picker as its "address" extra, and is replaced by the
	 * picker's result.
	 */
	Address address = new Address(); // 店铺地址
	private SchoolListResp$CollegeLists$CollegeList college;
	LinearLayout storeLayout; // 店铺名称布局

	// 确认对话框
	ActivityHelper helper;
	Dialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_member_date);

		// 设置标题
		setTitle(R.string.title_setmember_info);
		submitButton = (Button) findViewById(R.id.submit_member_info);
		// 立即开通提交
		findViewById(R.id.submit_set_pwd).setOnClickListener(clickListener);
		// 获取验证码
		submitButton.setOnClickListener(clickListener);

		// 初始化控件
		storeNameInput = (EditText) findViewById(R.id.et_shop_name);
		realNameInput = (EditText) findViewById(R.id.et_name_set);
		idCardInput = (EditText) findViewById(R.id.et_number_set);
		idCardConfirmInput = (EditText) findViewById(R.id.et_truename_set);
		provinceLayout = (RelativeLayout) findViewById(R.id.password_set_input);
		provinceLayout.setOnClickListener(clickListener);
		provinceView = (TextView) findViewById(R.id.tv_for_province_usage);
		cityLayout = (RelativeLayout) findViewById(R.id.invitation_code_set_input);
		cityLayout.setOnClickListener(clickListener);
		cityView = (TextView) findViewById(R.id.tv_for_city_usage);
		checkGroup = (RadioGroup) findViewById(R.id.rg_select_people);
		schoolLayout = (LinearLayout) findViewById(R.id.invitation_code_set_schoolinput);
		storeLayout = (LinearLayout) findViewById(R.id.member_store_name_type);

		schoolLayout.setOnClickListener(clickListener);

		schoolView = (TextView) findViewById(R.id.tv_for_input_school);

		// Checking the business button first matches the default memberType "1".
		checkGroup.check(R.id.rb_business_usage); // 默认选中的ID
		checkGroup.setOnCheckedChangeListener(checkListener);

		// Applied to the province, city and school labels once the user has picked a value.
		color = context.getResources().getColor(R.color.text_orange);

		helper = new ActivityHelper(SetMemberDateActivity.this);

	}// end onCreate

	/**
	 * 开通成功后进入首页
	 */
	void startMainActivity() {
		startActivity(new Intent(context, MainActivity.class));
		finish();
	}

	/**
	 * 校验会员信息输入框数据
	 * 
	 * @return 是否通过校验，校验通过返回true，否则返回false
	 */
	protected final boolean validateInput() {

		boolean isResult = true;

		// 店铺名称
		String storeName = storeNameInput.getText().toString().trim();
		if (StringUtils.isEmpty(storeName)) {
			ToastUtils.showToast("请输入店铺名称！");
			return false;
		}

		// 真实姓名
		String realName = realNameInput.getText().toString().trim();
		if (StringUtils.isEmpty(realName)) {
			ToastUtils.showToast("请输入真实姓名！");
			return false;
		}

		// 身份证号码判断
		String idCard = idCardInput.getText().toString().trim();
		if (StringUtils.isEmpty(idCard)) {
			ToastUtils.showToast("请输入身份证号码！");
			return false;
		}
		if (!ValidateUtils.isValidIdCard(idCard)) {
			ToastUtils.showToast("请输入正确身份证号码！");
			return false;
		}

		// 确认身份证号码
		String idCardConfirm = idCardConfirmInput.getText().toString().trim();
		if (StringUtils.isEmpty(idCardConfirm)) {
			ToastUtils.showToast("请再次输入身份证号码！");
			return false;
		}
		if (!idCard.equals(idCardConfirm)) {
			ToastUtils.showToast("两次输入身份证号码不一致！");
			return false;
		}

		// 获取购买者类型
		String collegeName = null;
		String cityC = null;
		String cityN = null;
		String province_id = null;
		String province_name = null;
		// Example: memberType "2" with no college picked leaves collegeName null, so no
		// school_name is sent.
		if (memberType.equals("2")) {
			if (college != null) {
				collegeName = college.getCollege_name();
			}
		} else if (memberType.equals("1")) {
			province_id = address.getProvince_ccode();
			province_name = address.getProvince_name();
			cityC = address.getCity_ccode();
			cityN = address.getCity_name();
		}
		// If no member id is saved this is empty, and member_id is then left out of the request.
		String memberId = PrefsUtils.getString("MERBERID", "");
		// 设置提交给服务器
		storeRequest = new StoreInfoSetReq(memberId, idCard, idCardConfirm,
				storeName, realName, memberType, province_id, province_name,
				cityC, cityN, collegeName);
		return isResult;
	}

	/**
	 * 选择人群改变
	 */
	RadioGroup.OnCheckedChangeListener checkListener = new MemberTypeChangeListener(this);

	View.OnClickListener clickListener;
	{
		// Assigned in an instance initializer, so the listener exists before onCreate registers it
		// and before it is passed to the dialog.
		clickListener = new View.OnClickListener() {
			public void onClick(View view) {
				Intent intent;
				switch (view.getId()) {
				case R.id.member_btn_later:
					// 稍后开通
					if (mode == 3) {
						// In mode 3 the dialog is the one created when the form was submitted, so
						// dismissing it returns the user to the form.
						dialog.dismiss();
					} else if (mode == 4) {
						context.startActivity(new Intent(context, MainActivity.class));
					}
					break;

				case R.id.member_btn_now:
					// 立即开通
					dialog.dismiss();
					if (mode == 3) {
						// 会员信息提交
						boolean isRealCheck = realCheck;
						StoreInfoCallback callback = new StoreInfoCallback(SetMemberDateActivity.this);
						// A TreeMap keeps the parameters sorted by key.
						TreeMap<String, String> params = new TreeMap<String, String>();

						if (!StringUtils.isEmpty(storeRequest.getMember_id())) {
							params.put("member_id", storeRequest.getMember_id());
						}
						params.put("first_id_card", storeRequest.getFirst_id_card());// 身份证号
						params.put("second_id_card", storeRequest.getSecond_id_card()); // 身份证号
						params.put("store_name", storeRequest.getStore_name()); // 店铺名字
						params.put("real_name", storeRequest.getReal_name()); // 真实姓名
						params.put("career_type", storeRequest.getCareer_type()); // 买家类型
						params.put("is_real_check", String.valueOf(isRealCheck)); // 是否实名认证
						// Optional fields are added only when not empty: a business member sends
						// the province and city keys but no school_name, and a student member
						// sends only school_name.
						if (!TextUtils.isEmpty(storeRequest.getProvince_ccode())) {
							params.put("province_ccode", storeRequest.getProvince_ccode());
						}
						if (!TextUtils.isEmpty(storeRequest.getProvince_name())) {
							params.put("province_name", storeRequest.getProvince_name());
						}
						if (!TextUtils.isEmpty(storeRequest.getCity_ccode())) {
							params.put("city_ccode", storeRequest.getCity_ccode());
						}
						if (!TextUtils.isEmpty(storeRequest.getCity_name())) {
							params.put("city_name", storeRequest.getCity_name());
						}
						if (!TextUtils.isEmpty(storeRequest.getSchool_name())) {
							params.put("school_name", storeRequest.getSchool_name());
						}
						ApiClient.request("selretix.app.member.storeinfo.set",
								params, SetMemberDateActivity.this, callback);
					} else if (mode == 4) {
						Intent intent2 = new Intent();
						intent2.setClass(context, MyStoreActivity.class);
						intent2.putExtra("from", SetMemberDateActivity.class.getName());
						context.startActivity(intent2);
						finish();
					}
					break;

				case R.id.submit_set_pwd:
					// 开通会员, 弹出确认对话框
					if (validateInput()) {
						mode = 3;
						dialog = UtilsDialog.showPromptDialog(mode, SetMemberDateActivity.this, clickListener);
						dialog.show();
					}
					break;

				case R.id.password_set_input: // 店铺所在省份
					intent = new Intent();
					intent.setClass(SetMemberDateActivity.this, SelectAddressActivity.class);
					intent.putExtra("address", address);
					// Both the province and city rows use request code 0 and differ only in
					// selectLevel (1 or 2), so onActivityResult handles their results the same
					// way.
					intent.putExtra("selectLevel", 1);
					startActivityForResult(intent, 0);
					break;

				case R.id.invitation_code_set_input: // 店铺所在城市
					intent = new Intent();
					intent.setClass(SetMemberDateActivity.this, SelectAddressActivity.class);
					intent.putExtra("address", address);
					intent.putExtra("selectLevel", 2);
					startActivityForResult(intent, 0);
					break;

				case R.id.invitation_code_set_schoolinput: // 学校学院选择
					intent = new Intent();
					intent.setClass(SetMemberDateActivity.this, SelectSchoolActivity.class);
					startActivityForResult(intent, 200);
					break;
				case R.id.submit_member_info: // 获取验证码
					// The code is sent with the purpose "bind_account" to the phone saved under
					// "PHONE", or to an empty string if none is saved.
					AddressApi.sendCode("bind_account",
							PrefsUtils.getString("PHONE", ""),
							SetMemberDateActivity.this, new BindAccountCallback(SetMemberDateActivity.this));

					break;
				}
			}
		};

	}

	/**
	 * 选择地址、学校返回
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results are ignored unless they are RESULT_OK, so cancelling a picker keeps the earlier
		// choice.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 0:
				// The whole address is replaced, and both the province and city labels are
				// refreshed even when only the province was picked.
				address = (Address) data.getSerializableExtra("address");
				provinceView.setText(address.getProvince_name());
				provinceView.setTextColor(color);
				cityView.setText(address.getCity_name());
				cityView.setTextColor(color);
				break;
			case 200:
				// Reads the "college" extra and shows its name; validateInput later uses this
				// object when memberType is "2".
				college = (SchoolListResp$CollegeLists$CollegeList) data.getSerializableExtra("college");
				schoolView.setText(college.getCollege_name());
				schoolView.setTextColor(color);
				break;
			}

		}

	}

}
