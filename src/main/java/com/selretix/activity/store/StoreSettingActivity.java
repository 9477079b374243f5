/*
 * Edits a store's name, contact type, contact number, notice, logo and banner, and saves them
 * through ShopIntf.edit. The logo and banner are changed in ChangeStoreImageActivity. Their new
 * URLs come back in onActivityResult and are written into the held Store, and isChange then blocks
 * the back button until a save succeeds. Both a plain back and a successful save finish with
 * result 12201 and the store in the "store" extra, which StoreMenuActivity forwards to its own
 * caller. The contact type travels as the codes "1" to "3", mapped from the spinner labels.
 */
package com.selretix.activity.store;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.selretix.R;
import com.selretix.activity.MainActivity;
import com.selretix.base.BaseActivity;
import com.selretix.common.GlobalVal;
import com.selretix.intf.ShopIntf;
import com.selretix.library.AndroidApplication;
import com.selretix.model.store.Store;
import com.selretix.utils.SysUtils;
import com.selretix.view.CircleImageView;
import com.selretix.xutils.XRequestCallBack;

import java.util.HashMap;
import java.util.Map;

@ContentView(R.layout.activity_store_setting)
public class StoreSettingActivity extends BaseActivity implements
		AdapterView.OnItemSelectedListener {
	@ViewInject(R.id.btn_back)
	private Button btnLeft;
	@ViewInject(R.id.tv_title)
	private TextView tvTitle;
	@ViewInject(R.id.btn_add)
	private Button btnRight;
	@ViewInject(R.id.et_store_name)
	private EditText etStoreName;
	@ViewInject(R.id.et_contact)
	private EditText etContact;

	@ViewInject(R.id.sp_contact_method)
	private Spinner spContactMethod;

	@ViewInject(R.id.et_notice)
	private EditText etNotice;

	@ViewInject(R.id.go_to_reject_agreement)
	private RelativeLayout btnRejectAgreement;

	@ViewInject(R.id.btn_save)
	private Button btnSave;

	@ViewInject(R.id.progress)
	private ProgressBar progress;

	@ViewInject(R.id.mystore_logo)
	private ImageView ivStoreLogo;

	@ViewInject(R.id.mystore_logo)
	private CircleImageView civStoreLogo;

	@ViewInject(R.id.rl_change_store_banner)
	private RelativeLayout btnChangeStoreBanner;

	private ArrayAdapter<String> contactMethodAdapter;
	private static final String[] contactMethodArray = { "微信号", "QQ", "联系电话" };
	private Map<String, String> contactMethodMap = new HashMap<String, String>();
	private String selectedContactMethod;

	private Store store;
	/**
	 * isChange is only set in onActivityResult and is never cleared, so after an image change the
	 * only way out through these buttons is a successful save, which finishes the screen.
	 */
	private boolean isChange = false;// logo或店招是否已修改，防止未保存而丢失

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LogUtils.d("进入店铺设置页面");
		// 加入界面栈
		AndroidApplication.Instance().addActivity(this);
		ViewUtils.inject(this);
		Intent intent = getIntent();
		// The "store" extra is required, because initViews dereferences it straight away.
		store = (Store) intent.getExtras().getSerializable("store");
		initViews(store);

	}

	private void initViews(Store store) {
		btnLeft.setVisibility(View.VISIBLE);
		tvTitle.setText(R.string.title_store_setting);
		// Null name, contact or notice values are shown as empty text.
		etStoreName
				.setText(store.getStore_name() == null ? "" : store
						.getStore_name());
		etContact.setText(store.getContact_no() == null ? "" : store
				.getContact_no());
		etNotice.setText(store.getStore_notice() == null ? "" : store
				.getStore_notice());

		// Holds the contact type code as a string, e.g. "2", which is also what gets sent on save.
		selectedContactMethod = store.getContact_type();
		// 显示店铺图标
		String storeLogoUrl = store.getStore_logo_rsurl();
		if (storeLogoUrl != null && !"".equals(storeLogoUrl)) {
			// imageLoader and options are inherited, because this class does not declare them.
			imageLoader.displayImage(storeLogoUrl, ivStoreLogo, options);
		}

		// 联系方式列表默认是1.微信号 2.QQ 3.联系电话
		contactMethodMap.put("微信号", "1");
		contactMethodMap.put("QQ", "2");
		contactMethodMap.put("联系电话", "3");

		spContactMethod.setOnItemSelectedListener(this);
		contactMethodAdapter = new ArrayAdapter<String>(this,
				R.layout.spinner_contact_type_item, contactMethodArray);
		contactMethodAdapter
				.setDropDownViewResource(R.layout.drop_down_item);

		spContactMethod.setAdapter(contactMethodAdapter);
		// Code n selects position n-1, so a stored "2" picks index 1, "QQ". A non-numeric code
		// makes Integer.valueOf throw.
		if (selectedContactMethod != null && !"".equals(selectedContactMethod)) {
			spContactMethod.setSelection(Integer
					.valueOf(selectedContactMethod) - 1);
		}

	}

	@OnClick({ R.id.btn_back, R.id.btn_save, R.id.mystore_logo,
			R.id.rl_change_store_banner, R.id.go_to_reject_agreement })
	public void onClick(View view) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		switch (view.getId()) {
		case R.id.btn_save:// 保存
			saveStoreInfo();
			break;
		case R.id.mystore_logo:// 店铺logo

			intent.setClass(this, ChangeStoreImageActivity.class);
			bundle = new Bundle();
			bundle.putString("title", "更改店铺图标");
			// Only the logo request sends "flag"; the banner request leaves it out.
			bundle.putString("flag", "logo");// 修改的图片，如logo或店招
			bundle.putString("fileUrl", store.getStore_logo_rsurl());
			intent.putExtras(bundle);
			// 12207 (logo) and 12208 (banner) are matched in onActivityResult, which accepts
			// result code 200 only.
			startActivityForResult(intent, 12207);
			break;
		case R.id.rl_change_store_banner:// 更改店招
			intent.setClass(this, ChangeStoreImageActivity.class);
			bundle = new Bundle();
			bundle.putString("title", "更改店招");
			bundle.putString("fileUrl", store.getStore_banner_rsurl());
			intent.putExtras(bundle);

			startActivityForResult(intent, 12208);
			break;
		case R.id.go_to_reject_agreement:// 拒单
			intent.setClass(this, RejectArgeementActivity.class);
			startActivity(intent);
			break;
		case R.id.btn_back:

			if (isChange) {// logo或店招已修改，请保存店铺信息
				SysUtils.ToastShort("logo或店招已修改，请保存店铺信息");
			} else {
				// With no image change the store returned is the one received, because text edits
				// reach the Store only through a save.
				bundle.putSerializable("store", store);
				intent.putExtras(bundle);
				setResult(12201, intent);
				finish();
			}

			break;
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Converts position to label to code: position 2 gives "联系电话", which maps to "3".
		String method = contactMethodArray[position];
		selectedContactMethod = contactMethodMap.get(method);

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	public void saveStoreInfo() {
		String storeName = etStoreName.getText().toString().trim();

		String contactNo = etContact.getText().toString().trim();
		String storeNotice = etNotice.getText().toString().trim();
		// Logo and banner URLs are read from store, so they include any images chosen in
		// ChangeStoreImageActivity.
		String storeLogoUrl = store.getStore_logo_rsurl();
		String storeBannerUrl = store.getStore_banner_rsurl();
		// The progress bar shown here is hidden again in onFinish.
		SysUtils.beginLoading(progress);
		ShopIntf.edit(storeName, selectedContactMethod, contactNo, storeNotice,
				storeLogoUrl, storeBannerUrl, this, new XRequestCallBack() {

					@Override
					public void onSuccess(JSONObject response) {
						// The store returned by the server replaces the local copy, so the caller
						// gets the saved values.
						store = JSONObject.parseObject(
								response.getString("store"), Store.class);
						LogUtils.d("保存的店铺信息：" + String.valueOf(store));
						SysUtils.ToastShort("保存成功");

						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						bundle.putSerializable("store", store);
						intent.putExtras(bundle);
						setResult(12201, intent);
						finish();
					}

					@Override
					public void onFinish() {
						SysUtils.endLoading(progress);
					}

					@Override
					public void onFailure(int httpErrCode, String exMsg) {
						// On failure the screen stays open and isChange keeps its value, so back
						// stays blocked after an image change.
						SysUtils.ToastShort("保存失败");
					}

				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		if (requestCode == 12207
				&& resultCode == 200) {
			// A 200 result must carry extras with "fileUrl", because they are read without a null
			// check.
			String storeLogo = intent.getExtras().getString("fileUrl");
			store.setStore_logo_rsurl(storeLogo);
			// The new logo is pushed right away to GlobalVal and to MainActivity if it exists,
			// before any save.
			GlobalVal.gblStoreLogoUrl = storeLogo;
			if (MainActivity.instance != null) {
				MainActivity.instance.setStoreLogo(storeLogo);
			}
			imageLoader.displayImage(storeLogo, ivStoreLogo, options);
			isChange = true;
		}

		if (requestCode == 12208
				&& resultCode == 200) {
			String storeBanner = intent.getExtras().getString("fileUrl");
			// The banner only updates the held Store, with no preview or global update.
			store.setStore_banner_rsurl(storeBanner);
			isChange = true;
		}
	}
}
