/*
 * Lets the user replace the bank card used for withdrawals. onCreate takes the current bank name
 * and code from the intent extras, wires the form and shows a NoteDialog at once. Choosing a bank
 * opens BankListActivity with request 100, and its reply replaces the name and code. Submitting
 * validates the form and posts it to the drawing.update API with UpdateBankResultCallback.
 * verifyCode and sendCode run the SMS check for the update_bank purpose against the phone stored
 * in preferences.
 */
package com.selretix.activity.store;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.selretix.ApplicationMain;
import com.selretix.Constants_Selretix;
import com.selretix.R;
import com.selretix.activity.DetailActivity;
import com.selretix.activity.WebViewActivity;
import com.selretix.net.AddressApi;
import com.selretix.net.ApiClient;
import com.selretix.popup.NoteDialog;
import com.selretix.utils.PrefsUtils;
import com.selretix.utils.StringUtils;
import com.selretix.utils.ToastUtils;
import com.selretix.vo.response.BankListResp.BankLists.BankList;
import com.selretix.vo.response.StoreInfoResp$StoreInfo;

import java.util.TreeMap;

/**
 * 更换银行卡页
 */
public class DrawingUpdateActivity extends DetailActivity {

	private TextView bankNameView, ruleLink;
	private EditText branchName, cardNumber, cardNumberConfirm, bankPhone, holderName;
	private BankPicker bankPicker;
	private BankList selectedBank;
	String bankCode, partBank, phone;
	Button submitButton;
	NoteDialog noteDialog;
	/**
	 * Sent as is_real_check; nothing here changes it, so the request carries "true".
	 */
	private boolean realCheck = true;// 是否做真实性校验

	// 校验短信验证码
	void verifyCode(String code) {
		// An empty code is refused locally and no request is sent.
		if ("".equals(code)) {
			ToastUtils.showToast("请输入验证码！");
		} else {
			AddressApi.verifyDrawingCode("update_bank", phone, code, this, new BankVerifyCallback(this));
		}
	}

	// 发送短信验证码
	void sendCode() {
		AddressApi.sendDrawingCode("update_bank", phone, this, new BankCodeCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_drawing_update);
		bankPicker = new BankPicker(this);
		setTitleText("更换银行卡");
		Intent intent = getIntent();
		// These extras seed the selected bank, so a submit without picking a new bank reuses the
		// code passed in; if bank_code is absent, the submit stops at the "请选择银行" message.
		partBank = intent.getStringExtra("part_bank");
		bankCode = intent.getStringExtra("bank_code");
		// 获取控件及参数
		bankNameView = (TextView) findViewById(R.id.tv_bank_name);
		branchName = (EditText) findViewById(R.id.et_branch_name);
		cardNumber = (EditText) findViewById(R.id.et_card_number);
		cardNumberConfirm = (EditText) findViewById(R.id.et_card_number_confirm);
		bankPhone = (EditText) findViewById(R.id.et_bank_phone);
		submitButton = (Button) findViewById(R.id.btn_submit);
		holderName = (EditText) findViewById(R.id.et_card_holder_name);
		bankNameView.setText(partBank);
		findViewById(R.id.tv_bank).setOnClickListener(clickListener);
		findViewById(R.id.tv_submit).setOnClickListener(clickListener);
		submitButton.setOnClickListener(clickListener);
		phone = PrefsUtils.getString("PHONE", "");
		ruleLink = (TextView) findViewById(R.id.tv_rule_link);
		ruleLink.setOnClickListener(clickListener);
		noteDialog = new NoteDialog(context, new NoteDialogListener(this), 2);
		noteDialog.show();
	}

	// 界面返回处理
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only successful results for request 100 are handled; a reply without a bank extra leaves
		// the earlier choice in place.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 100: // 获取返回的银行信息
				selectedBank = (BankList) data.getSerializableExtra("bank");
				if (selectedBank != null) {
					partBank = selectedBank.getFull_name();
					bankCode = selectedBank.getCode();
					bankNameView.setText(partBank);
				}
				break;
			}
		}
	}

	// 按钮点击处理
	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.tv_bank: // 选择银行
				Intent intent = new Intent(DrawingUpdateActivity.this, BankListActivity.class);
				startActivityForResult(intent, 100);
				break;
			case R.id.tv_submit: // 提交更换银行卡
			case R.id.btn_submit:
				submitBankUpdate();
				break;
			case R.id.tv_rule_link: // 打开网页
				intent = new Intent(DrawingUpdateActivity.this, WebViewActivity.class);
				intent.putExtra("url", Constants_Selretix.bindCashAccountUrl);
				startActivity(intent);
				break;
			}
		}
	};

	/**
	 * 更换银行卡
	 */
    protected final void submitBankUpdate(){
        // All spaces are removed, so numbers typed in groups compare and count correctly: "6222
        // 0211 0000 12" becomes the 14 characters "62220211000012", which passes the length check.
        String bankName = branchName.getText().toString().trim().replaceAll(" ", "");
        String numbers = cardNumber.getText().toString().trim().replaceAll(" ", "");
        String verifyNumbers = cardNumberConfirm.getText().toString().trim().replaceAll(" ", "");
        String linkPhone = bankPhone.getText().toString().trim().replace(" ", "");
        // The checks run in form order and stop at the first failure, so each tap shows only one
        // message.
        if(StringUtils.isEmpty(bankCode)){
        	ToastUtils.showToast("请选择银行");
        	return;
        }if(StringUtils.isEmpty(bankName)){
        	ToastUtils.showToast("请输入支行名称");
        	return;
        }if(StringUtils.isEmpty(numbers)){
        	ToastUtils.showToast("请输入储蓄卡号");
        	return;
        }
        // Only the length is checked here: a card number shorter than 14 characters is refused,
        // whatever it contains.
        if(numbers.length()<14){
        	ToastUtils.showToast("储蓄卡号输入不正确");
        	return;
        }
        if(StringUtils.isEmpty(verifyNumbers)){
        	ToastUtils.showToast("请再次输入储蓄卡号");
        	return;
        }
        if (!numbers.equals(verifyNumbers)) {
            ToastUtils.showToast("两次输入的储蓄卡号不一致");
            return;
        }
        if(StringUtils.isEmpty(linkPhone)){
        	ToastUtils.showToast("请输入预留手机号");
        	return;
        }
        // Only the length is checked: 10 characters fail, while 11 or more pass.
        if(linkPhone.length()<11){
        	ToastUtils.showToast("预留手机号输入不正确");
        	return;
        }
        
        String userId = PrefsUtils.getString("MERBERID", "");
        StoreInfoResp$StoreInfo store = ApplicationMain.getStoreInfo();
        long storeId = 0;
        if(store != null && store.getId() != null){
        	storeId = store.getId();
        }
        String linkName = partBank;
        String branchFlag = bankCode;
        boolean realFlag = realCheck;
        // The callback receives the confirmed card number, which equals numbers once the match
        // check has passed.
        UpdateBankResultCallback callback = new UpdateBankResultCallback(DrawingUpdateActivity.this, verifyNumbers);
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("member_id", userId);
        // part_bank carries the chosen bank's full name and part_bank_name carries the typed
        // branch name.
        params.put("bank_code", branchFlag);
        params.put("bank", numbers);
        params.put("part_bank", linkName);
        // store_id is null when no cached store info or id was found.
        params.put("store_id", storeId == 0 ? null : Long.toString(storeId));
        params.put("bank_phone", linkPhone);
        params.put("part_bank_name", bankName);
        params.put("is_real_check", String.valueOf(realFlag));
        ApiClient.request("selretix.member.drawing.update", params, DrawingUpdateActivity.this, callback);
    }
}
