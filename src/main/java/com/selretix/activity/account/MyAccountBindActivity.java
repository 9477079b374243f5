/*
 * Shows the store's withdrawal account, using the same account request as the income screen.
 * setInfo switches the button between bind and modify, depending on whether an Alipay account is
 * present. The button opens the edit screen with the loaded values. A RESULT_OK return reloads the
 * account, and setInfo redraws the screen from the new data.
 */
package com.selretix.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.selretix.R;
import com.selretix.base.BaseActivity;
import com.selretix.intf.ShopIntf;
import com.selretix.library.AndroidApplication;
import com.selretix.model.store.StoreAccount;
import com.selretix.utils.SysUtils;
import com.selretix.xutils.XHttpUtils;
import com.selretix.xutils.XRequestCallBack;

/**
 * 我的提现账户
 * 
 */
@ContentView(R.layout.activity_store_account_bind)
public class MyAccountBindActivity extends BaseActivity {

	/**
	 * 返回
	 */
	@ViewInject(R.id.btn_back)
	private Button btnLeft;
	/**
	 * 页面标题
	 */
	@ViewInject(R.id.tv_title)
	private TextView tvTitle;

	/**
	 * 菊花
	 */
	@ViewInject(R.id.progress)
	private ProgressBar progress;

	/**
	 * 账户名控件
	 */
	@ViewInject(R.id.account_name_layout)
	private RelativeLayout account_name_layout;
	@ViewInject(R.id.account_name)
	private TextView account_name;
	/**
	 * 支付宝账户控件
	 */
	@ViewInject(R.id.alipay_account_layout)
	private RelativeLayout alipay_account_layout;
	@ViewInject(R.id.alipay_account)
	private TextView alipay_account;
	/**
	 * 绑定/修改账户按钮
	 */
	@ViewInject(R.id.modify_account_btn)
	private Button modify_account_btn;

	// 数据对象
	private StoreAccount mStoreAccount = new StoreAccount();

	/**
	 * 支付宝账户
	 */
	private String alipayAccount = "";
	/**
	 * 账户名
	 */
	private String accountName = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.d("初始化我的提现账户界面！");
		// 添加到Activity容器中
		AndroidApplication.Instance().addActivity(this);
		ViewUtils.inject(this);

		initView();
		onLoadData();
	}

	/**
	 * 初始化界面
	 */
	private void initView() {
		btnLeft.setVisibility(View.VISIBLE);
		tvTitle.setText("我的提现账户");
	}

	/**
	 * 获取用户信息账户信息
	 */
	private void onLoadData() {

		// Unlike the income screen, this load starts its own spinner, so reloads after editing
		// show progress too.
		SysUtils.beginLoading(progress);
		ShopIntf.getAccount(MyAccountBindActivity.this, new XRequestCallBack() {

			@Override
			public void onSuccess(JSONObject jo) {

				// A missing store_account key gives null, which shows a toast and leaves the
				// previous values and views unchanged.
				mStoreAccount = jo.getObject("store_account", StoreAccount.class);
				if (mStoreAccount == null) {
					SysUtils.ToastShort("没有找到数据");
				} else {
					setInfo();
				}
			}

			@Override
			public void onFailure(int failCode, String message) {
				XHttpUtils.printErrorInfo(failCode, message);
				SysUtils.ToastShort("获取提现账户失败");
			}

			@Override
			public void onFinish() {
				// 隐藏菊花
				SysUtils.endLoading(progress);
			}
		});
	}

	/**
	 * 数据获取完，更新UI
	 */
	private void setInfo() {

		alipayAccount = mStoreAccount.getAlipay_account();
		accountName = mStoreAccount.getAccount_name();

		// Only the Alipay account decides the layout. A null or empty value hides both rows, even
		// when an account name exists.
		if (TextUtils.isEmpty(alipayAccount)) {
			modify_account_btn.setText(R.string.bind_account);
			account_name_layout.setVisibility(View.GONE);
			alipay_account_layout.setVisibility(View.GONE);
		} else {
			modify_account_btn.setText(R.string.modify_account);
			account_name_layout.setVisibility(View.VISIBLE);
			alipay_account_layout.setVisibility(View.VISIBLE);
			account_name.setText(accountName);
			alipay_account.setText(alipayAccount);
		}
	}

	/**
	 * 按钮监听
	 * 
	 * @param v
	 */
	@OnClick({ R.id.btn_back, R.id.modify_account_btn })
	public void onClick(View v) {

		Intent intent = new Intent();

		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.modify_account_btn:
			Bundle bundle = new Bundle();
			intent = new Intent(MyAccountBindActivity.this, MyAccountBindEditActivity.class);
			bundle.putString("alipay_account", alipayAccount);
			bundle.putString("account_name", accountName);
			intent.putExtras(bundle);
			// Request code 10000 is never checked in onActivityResult.
			startActivityForResult(intent, 10000);
			break;
		default:
			break;
		}
	}

	/**
	 * 返回页面数据处理
	 * 
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only the result code is examined. Any RESULT_OK return triggers a full reload from the
		// server, and the returned Intent's data is ignored.
		switch (resultCode) {
		case Activity.RESULT_OK:
			onLoadData();
			break;
		default:
			break;
		}
	}

}
