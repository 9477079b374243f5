/*
 * Collects an amount to receive and hands it to the next screen of the receipt flow. onCreate
 * registers the activity with the application, binds the layout and views, then fills in the title
 * bar. The click handler either leaves the screen or, when the amount field is not empty, starts
 * WechatReceiptSendActivity with the amount as a string extra.
 */
package com.selretix.activity.wechat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.selretix.R;
import com.selretix.base.BaseActivity;
import com.selretix.library.AndroidApplication;
import com.selretix.utils.ToastUtil;

/**
 * 微信收款页面
 */
@ContentView(R.layout.activity_wechat_receipt)
public class WechatReceiptActivity extends BaseActivity{
	@ViewInject(R.id.btn_back)
    private Button btnLeft;
	@ViewInject(R.id.tv_title)
	private TextView tvTitle;
	@ViewInject(R.id.receipt_money_et)
	private EditText etReceiptMoney;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.d("初始化微信收款界面！");
		AndroidApplication.Instance().addActivity(this);
		// Binds the @ContentView layout, the @ViewInject fields and the @OnClick handler; it must
		// run before initView, whose fields are still null until then.
		ViewUtils.inject(this);
		initView();
	}
	
	/**
     * 初始化界面内容
     */
    private void initView(){
    	btnLeft.setVisibility(View.VISIBLE);
		tvTitle.setText("微信收款");
    }
	
	/**
     * 各种按钮点击事件
     * 
     * @param view
     */
	@OnClick({ R.id.submit_btn,R.id.btn_back})
	public void onClick(View view) {
		Intent intent = new Intent();
		switch (view.getId()) {
		case R.id.submit_btn:
			// String.valueOf turns the Editable into plain text; only emptiness is checked here,
			// so any non-empty entry, such as "0", is passed on unchanged under the "receiptMoney"
			// key.
			String receiptMoney = String.valueOf(etReceiptMoney.getText());
			if(TextUtils.isEmpty(receiptMoney)){
				ToastUtil.showToast(WechatReceiptActivity.this, "请输入收款金额");
				return;
			}else{
				Bundle bundle = new Bundle();
				bundle.putString("receiptMoney", receiptMoney);
				intent = new Intent(WechatReceiptActivity.this, WechatReceiptSendActivity.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}
			break;
		case R.id.btn_back:
			// Closing this screen returns to whichever activity started it.
			finish();
			break;
		default:
			break;
		}
	}
}
