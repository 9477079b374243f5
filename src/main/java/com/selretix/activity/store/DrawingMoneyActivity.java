/*
 * Lets the user request a cash withdrawal from the store wallet, confirmed by an SMS code.
 * onCreate wires the views, keeps the content hidden and asks StoreApi for the store's info
 * through StoreInfoCallback2. Tapping submit checks the typed amount and opens a yes/no dialog.
 * That dialog's btn_negative opens the SMS dialog, whose buttons send or verify a code through
 * AddressApi. The field pendingAction records which dialog is showing, so buttons with shared ids
 * act correctly. submitDrawing posts the amount to the drawing.add API.
 */
package com.selretix.activity.store;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selretix.ApplicationMain;
import com.selretix.Constants_Selretix.RefundReason.MoneyError;
import com.selretix.R;
import com.selretix.activity.DetailActivity;
import com.selretix.net.AddressApi;
import com.selretix.net.ApiClient;
import com.selretix.net.StoreApi;
import com.selretix.utils.PrefsUtils;
import com.selretix.utils.StringUtils;
import com.selretix.utils.ToastUtils;
import com.selretix.utils.UtilsDialog;
import com.selretix.utils.ValidateUtils;
import com.selretix.vo.response.StoreInfoResp$StoreInfo;

import java.util.TreeMap;

/**
 * 提现申请页
 */
public class DrawingMoneyActivity extends DetailActivity {

	TextView balanceText, moneyText, statusText, hintText, codeHint, tipText;
	private TextView ruleLink;
	EditText amountInput, codeInput;
	ScrollView contentScroll;
	double balance;
	private long storeId;
	Double amountCache;
	String phone;
	int pendingAction = -1; // -1：无，9：确认提现金额，12：说明对话框
	DialogClickListener dialogListener = null;
    Button confirmButton;
    /**
     * smsDialog is built the first time it is needed and reused afterwards, so its views,
     * listeners and countdown are set up only once.
     */
    Dialog dialog, smsDialog=null; // 弹出框
    SmsCountdownListener smsCountdown;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_drawing_money);
		// Both SMS calls send and verify the code against this saved phone; it is an empty string
		// when nothing was stored.
		phone = PrefsUtils.getString("PHONE", "");
		dialogListener = new DialogClickListener();
		setTitleText("提现金额");
		findViewById(R.id.tv_submit).setOnClickListener(clickListener);
		balanceText = (TextView) findViewById(R.id.tv_balance);
		moneyText = (TextView) findViewById(R.id.tv_money);
		statusText = (TextView) findViewById(R.id.tv_status);
		hintText = (TextView) findViewById(R.id.tv_hint);
		tipText = (TextView)findViewById(R.id.tv_tip);
		amountInput = (EditText) findViewById(R.id.et_amount);
		ruleLink = (TextView) findViewById(R.id.tv_rule_link);
		ruleLink.setOnClickListener(clickListener);
		contentScroll = (ScrollView) findViewById(R.id.sv_content);
		contentScroll.setVisibility(View.GONE);
        StoreInfoResp$StoreInfo store = ApplicationMain.getStoreInfo();
        // Stays 0 when no store info is cached or it has no id; submitDrawing then sends store_id
        // as null.
        storeId = 0L;
        if(store != null && store.getId() != null){
            storeId = store.getId();
        }
		// 查询店铺信息
		StoreApi.getStoreInfo(storeId, "store", this, new StoreInfoCallback2(this));
	}

	@Override
	protected void onDestroy() {
		// The countdown is created together with the SMS dialog, so it is null unless that dialog
		// was opened.
		if (smsCountdown != null) {
			smsCountdown.cancel();
		}
		super.onDestroy();
	}

	// 按钮点击处理
	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.tv_submit: // 确定提交，检测提现金额
				String amount = amountInput.getText().toString().trim();
				// Any result other than RIGHT is mapped back through MoneyError to a name that is
				// shown after the label.
				if(ValidateUtils.checkAmount(amount)!=MoneyError.RIGHT.getValue()){
					ToastUtils.showToast("提现金额"+MoneyError.getValue(ValidateUtils.checkAmount(amount)).getName());
					return;
				}
				amount = ToastUtils.formatAmount(amount);
				// The formatted text is parsed for the range checks: with a balance of 100, an
				// input of 150 fails the second check and 80 passes both.
				if (Double.parseDouble(amount) <= 0) {
					ToastUtils.showToast("提现金额必须大于0");
					return;
				}
				if (Double.parseDouble(amount) > balance) {
					ToastUtils.showToast("提现金额不能大于可提现金额" + StringUtils.formatMoney(balance + "") + "元。");
					return;
				}
				// The yes/no dialog reports its buttons to this same listener; pendingAction 9
				// tells btn_negative to open the SMS step instead of closing the page.
				pendingAction = 9;
				dialog = UtilsDialog.showYesNoDialog(context, amount + "元", clickListener);
				dialog.show();
				break;
			case R.id.btn_positive: // 取消，关闭对话框
				dialog.dismiss();
				if (pendingAction == 9) {}
				break;
			case R.id.btn_negative: // 确定，弹出短信验证
				// With pendingAction 9 the SMS dialog is shown with its code field cleared; any
				// other value dismisses the dialog and finishes the page.
				if (pendingAction == 9) {
					if(smsDialog == null){
						smsDialog = UtilsDialog.showWithdrawDialog(DrawingMoneyActivity.this, "短信验证", phone, dialogListener);
						codeHint = (TextView)smsDialog.findViewById(R.id.tv_first);
						confirmButton = (Button)smsDialog.findViewById(R.id.btn_dialog_confirm);
						codeInput = (EditText)smsDialog.findViewById(R.id.et_code);
						smsDialog.setCanceledOnTouchOutside(false);
						confirmButton.setOnClickListener(dialogListener);
						smsCountdown = new SmsCountdownListener(DrawingMoneyActivity.this);
					}
					dialog.dismiss();
					codeInput.setText("");
					smsDialog.show();
				} else { // 直接关闭
					dialog.dismiss();
					finish();
				}
				break;
			case R.id.btn_ok: // 状态为10时关闭页面
				if (pendingAction == 10) {
					finish();
				}
				break;
			case R.id.tv_rule_link: // 调出使用说明对话框
				pendingAction = 12;
				dialog = UtilsDialog.showPromptDialog(pendingAction, context, null);
				dialog.show();
				break;
			}
		}
    };

	// 短信验证对话框点击处理
	class DialogClickListener implements View.OnClickListener {
	    @Override
		public void onClick(View view) {
			switch (view.getId()) {
				case R.id.btn_dialog_confirm: // 发送验证码
					AddressApi.sendDrawingCode("wallet_drawing", phone, DrawingMoneyActivity.this,
							new DrawingCallback(DrawingMoneyActivity.this));
					break;
				case R.id.btn_positive: // 关闭短信对话框
					smsDialog.dismiss();
					break;
				case R.id.btn_negative: // 校验验证码
					// The verify request is sent only when isFastClick returns false, and an empty
					// code is refused before any request.
					if(!ToastUtils.isFastClick()){
						String code = codeInput.getText().toString().trim();
						if ("".equals(code)) {
							ToastUtils.showToast("请输入验证码！");
							return;
						}
						AddressApi.verifyDrawingCode("wallet_drawing", phone, code, DrawingMoneyActivity.this,
								new CodeDrawingCallback(DrawingMoneyActivity.this));
					}
					break;
			}
		}
	}

	/**
	 * 提交提现申请
	 */
	protected final void submitDrawing(){
		// The amount is read again from the input rather than taken from the formatted value of
		// the submit check, so the server receives the trimmed text as typed.
		String amount = amountInput.getText().toString().trim();
		String userId = PrefsUtils.getString("MERBERID", "");
		long storeId2 = storeId;
		DrawingAddCallback callback = new DrawingAddCallback(DrawingMoneyActivity.this);
		TreeMap<String, String> params = new TreeMap<String, String>();
		params.put("member_id", userId);
		params.put("store_id", storeId2 == 0 ? null : Long.toString(storeId2));
		params.put("amount", amount);
		ApiClient.request("selretix.member.drawing.add", params, DrawingMoneyActivity.this, callback);
	}
}
