/*
 * Shows the store's income summary for the signed-in account. On creation it requests the account
 * from the server, reads the "store_account" object into a StoreAccount and fills four text views.
 * Each amount comes as a string that may be null, which displays as zero. The total shown adds the
 * extracted, extracting and frozen amounts; the account balance is shown on its own and is not
 * part of that sum.
 */
package com.selretix.activity.account;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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
import com.selretix.intf.ShopIntf;
import com.selretix.library.AndroidApplication;
import com.selretix.model.store.StoreAccount;
import com.selretix.utils.SysUtils;
import com.selretix.xutils.XHttpUtils;
import com.selretix.xutils.XRequestCallBack;

import java.text.DecimalFormat;

/** 
 * @description 我的收入页面
 **/
@ContentView(R.layout.activity_store_account_detail)
public class MyAccountDetailActivity extends BaseActivity
{
	@ViewInject(R.id.btn_back)
	private Button btnLeft;
	@ViewInject(R.id.tv_title)
	private TextView tvTitle;
	@ViewInject(R.id.total_amount)
	private TextView total_amount;	
	@ViewInject(R.id.frozen_amount)
	private TextView frozen_amount;	
	@ViewInject(R.id.extracting_amount)
	private TextView extracting_amount;
	@ViewInject(R.id.account_balance)
	private TextView account_balance;								
	@ViewInject(R.id.progress)
	private ProgressBar progress;
	/**
	 * Starts as an empty object and is replaced by the server's result, which may be null when the
	 * response lacks "store_account".
	 */
	private StoreAccount mStoreAccount = new StoreAccount();
	/**
	 * Always shows two decimals: 12.5 becomes "12.50" and 0.456 becomes "0.46".
	 */
	private DecimalFormat df = new DecimalFormat("#0.00");
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		LogUtils.d("初始化我的收入详情界面！");
		AndroidApplication.Instance().addActivity(this);		
		ViewUtils.inject(this);
		initView();
		onLoadData();
	}

	// 初始化页面
	private void initView()
	{
		this.btnLeft.setVisibility(View.VISIBLE);
		this.tvTitle.setText("我的收入");	
	}
	// 按钮事件
	@OnClick({R.id.btn_back})
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.btn_back:
				finish();
				break;
		}
	}

	/**
	 * 加载我的收入详情数据
	 */
	private void onLoadData()
	{
		SysUtils.beginLoading(this.progress);
		ShopIntf.getAccount(this, new XRequestCallBack()
		{						
			@Override
			public void onSuccess(JSONObject json)
			{
				// A null result is toasted instead of rendered, so setAccountDetail only sees a
				// non-null account.
				mStoreAccount = json.getObject("store_account", StoreAccount.class);
		  		if (mStoreAccount == null)
		  		{
					SysUtils.ToastShort("没有找到数据");
				} else
				{
					setAccountDetail();
				}			
			}
			
			@Override
			public void onFailure(int errorCode, String msg)
			{	
				XHttpUtils.printErrorInfo(errorCode, msg);
				SysUtils.ToastShort("获取我的收入失败");
			}
			
			@Override
			public void onFinish()
			{
				SysUtils.endLoading(progress);
			}
		});		
	}


	/**
	 * 设置详情显示
	 */
	private void setAccountDetail()
	{
		// Unlike the other amounts, the balance is shown without the "￥" prefix.
		account_balance.setText(mStoreAccount.getAccount_balance()==null?"0.00":df.format(Double.
			parseDouble(mStoreAccount.getAccount_balance())));
		extracting_amount.setText("￥"+(mStoreAccount.getExtracting_amount()==null?"0.00":df.
			format(Double.parseDouble(mStoreAccount.getExtracting_amount()))));		
		frozen_amount.setText("￥"+(mStoreAccount.getFrozen_amount()==null?"0.00":df.
			format(Double.parseDouble(mStoreAccount.getFrozen_amount()))));	
		
		// Extracted amount is not displayed by itself; it is used only in the total below.
		double extractAmount =mStoreAccount.getExtract_amount()==null?0:
			Double.parseDouble(mStoreAccount.getExtract_amount());
		double extractingAmount =mStoreAccount.getExtracting_amount()==null?0:
			Double.parseDouble(mStoreAccount.getExtracting_amount());	
		double frozenAmount =mStoreAccount.getFrozen_amount()==null?0:
			Double.parseDouble(mStoreAccount.getFrozen_amount());
		// For example, 100 extracted, 20.5 extracting and 3 frozen give a total of "￥123.50".
		double totalAmount= extractAmount + extractingAmount + frozenAmount;
		total_amount.setText("￥"+df.format(totalAmount));
	}	
}
