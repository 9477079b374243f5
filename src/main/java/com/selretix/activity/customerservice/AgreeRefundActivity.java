package com.selretix.activity.customerservice;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.selretix.R;
import com.selretix.activity.DetailActivity;
import com.selretix.net.ApiClient;
import com.selretix.net.ExpressRequest;
import com.selretix.utils.PrefsUtils;
import com.selretix.utils.UtilsDialog;

import java.util.TreeMap;

/**
 * 拒绝退款填写退款拒绝原因 同意退款不退款不填写退款原因
 */
public class AgreeRefundActivity extends DetailActivity {

	private TextView dealNameText;
	private TextView refundPriceText;
	EditText reasonEdit;
	Dialog chooseDialog;
	/**
	 * Set from the "from" extra: 0 refuses the refund, 1 agrees and asks for a return address, 2
	 * agrees with no text, and 3 refuses to confirm receipt. Any other value keeps the default
	 * layout, and submit then does nothing.
	 */
	int mode;

	String orderServiceId;
	private String dealName;
	private String refundPrice;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.refund_apply);

		// The view with id btnSelectReason only displays the deal name here. No click listener is
		// attached to it in this method.
		dealNameText = (TextView) findViewById(R.id.btnSelectReason);
		refundPriceText = (TextView) findViewById(R.id.refundMoney);
		reasonEdit = (EditText) findViewById(R.id.refundReason);
		findViewById(R.id.submitBtn).setOnClickListener(clickListener);

		orderServiceId = getIntent().getStringExtra("order_service_id");
		dealName = getIntent().getStringExtra("deal_name");
		refundPrice = getIntent().getStringExtra("refund_price");

		dealNameText.setText(dealName);
		refundPriceText.setText(refundPrice);

		// A missing "from" extra reads as 0, so the page opens in refuse mode.
		mode = getIntent().getIntExtra("from", 0);
		if (mode == 0) {
			setTitleText("拒绝退款");
			reasonEdit.setHint("请填写拒绝原因");
		} else if (mode == 1) {
			setTitleText("同意退款");
			((TextView) findViewById(R.id.refundPriceText)).setText("退货地址");
			reasonEdit.setHint("请填写退货地址");
		} else if (mode == 2) {
			setTitleText("同意退款");
			findViewById(R.id.productInfo).setVisibility(View.GONE);
			// Both blocks are hidden in mode 2, and submit sends a null reason.
			findViewById(R.id.reasonInfo).setVisibility(View.GONE);
		}else if(mode == 3){
			setTitleText("拒绝确认收货");
			reasonEdit.setHint("请填写拒绝原因");
		}

	}

	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.btnSelectReason:
				if (chooseDialog == null) {
					// The dialog is built once and reused. Its buttons report back to this same
					// listener.
					chooseDialog = UtilsDialog.buildCustomDialog(context,
							"请选择处理方式", "我要退货，不退款", null, null, null,
							clickListener, 3, true);
				}
				chooseDialog.show();
				break;
			case R.id.submitBtn:
				if (mode == 0) {
					String reason = reasonEdit.getText().toString();
					// Only an exactly empty string is rejected. Whitespace-only text is submitted.
					if ("".equals(reason)) {
						Toast.makeText(context, "请填写拒绝原因！", Toast.LENGTH_SHORT)
								.show();
						return;
					}
					// The member id falls back to "" when none is stored, and the request is still
					// sent.
					String memberId = PrefsUtils.getString("MERBERID", "");
					RefuseCallback callback = new RefuseCallback(AgreeRefundActivity.this);
					// TreeMap keeps the keys sorted, so the order of the put calls below does not
					// matter.
					TreeMap<String, String> params = new TreeMap<String, String>();
					params.put("order_service_id", orderServiceId);
					params.put("refuse_reason", reason);
					params.put("member_id", memberId);
					ApiClient.request("selretix.order.service.refuse", params,
							AgreeRefundActivity.this, callback);
				} else if (mode == 1) {
					String reason = reasonEdit.getText().toString();
					if ("".equals(reason)) {
						Toast.makeText(context, "请填写退货地址！", Toast.LENGTH_SHORT)
								.show();
						return;
					}

					ExpressRequest.agreeRefund(AgreeRefundActivity.this, orderServiceId,
							reason, PrefsUtils.getString("MERBERID", ""),
							new ExpressSubmitCallback(AgreeRefundActivity.this));

				} else if (mode == 2) {

					ExpressRequest.agreeRefund(AgreeRefundActivity.this,
							orderServiceId, null, PrefsUtils.getString("MERBERID", ""),
							new AgreeRefundCallback(AgreeRefundActivity.this));
				}else if(mode == 3){
					String reason = reasonEdit.getText().toString();
					if ("".equals(reason)) {
						Toast.makeText(context, "请填写拒绝原因！", Toast.LENGTH_SHORT)
								.show();
						return;
					}
					String memberId = PrefsUtils.getString("MERBERID", "");
					ReceivingRefuseCallback callback = new ReceivingRefuseCallback(AgreeRefundActivity.this);
					TreeMap<String, String> params = new TreeMap<String, String>();
					params.put("order_service_id", orderServiceId);
					params.put("member_id", memberId);
					params.put("refuse_reason", reason);
					// Mode 3 sends the same three keys as mode 0 but calls a different endpoint.
					ApiClient.request("selretix.order.service.receiving.refuse",
							params, AgreeRefundActivity.this, callback);
				}
				break;
			}

		}
	};

}
