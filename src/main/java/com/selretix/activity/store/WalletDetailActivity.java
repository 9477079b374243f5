/*
 * Shows one wallet bill entry that arrives in the launching Intent under the "walletDetail" key.
 * onCreate does all the work in one pass: it binds the views, fills in the remark, amount, bill
 * number and time, then maps the transaction type onto a status label, its color and a status
 * text. Nothing is refreshed later, so the screen shows the entry as it was serialized when the
 * activity started.
 */
package com.selretix.activity.store;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selretix.Constants_Selretix;
import com.selretix.R;
import com.selretix.activity.DetailActivity;
import com.selretix.common.MyTextView;
import com.selretix.utils.DateUtils2;
import com.selretix.utils.StringUtils;
import com.selretix.vo.response.MemberWalletDetailVoResp.MemberWalletDetails.MemberWalletDetail;

import java.util.Date;

/**
 * 钱包详情界面
 *
 */
public class WalletDetailActivity extends DetailActivity {

	/**
	 * 备注
	 */
	private TextView remarkText;

	/**
	 * 时间
	 */
	private TextView createTimeText;

	/**
	 * 金额
	 */
	private TextView amountText;

	/**
	 * 状态
	 */
	private TextView statusText;

	/**
	 * 账单号
	 */
	private TextView walletDetailNoText;

	private MyTextView statusView;

	private MemberWalletDetail walletDetail;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallet_detail_activity);
		setTitleText("账单详情");

		Intent intent = getIntent();
		// The extra must be present and must be a MemberWalletDetail, because every line below
		// dereferences walletDetail without a null check.
		walletDetail = (MemberWalletDetail) intent
				.getSerializableExtra("walletDetail");

		remarkText = (TextView) findViewById(R.id.wallet_detail_remark);
		createTimeText = (TextView) findViewById(R.id.wallet_detail_create_time);
		amountText = (TextView) findViewById(R.id.wallet_detail_amount);
		statusText = (TextView) findViewById(R.id.wallet_detail_status);
		walletDetailNoText = (TextView) findViewById(R.id.wallet_detail_no);
		statusView = (MyTextView) findViewById(R.id.wallet_status);

		// A null remark is shown as an empty string rather than as the text "null".
		remarkText.setText(walletDetail.getRemark() == null ? "" : walletDetail
				.getRemark());// 备注
		double feeD = walletDetail.getAmount();
		String feetex = StringUtils.formatAmount(Double.toString(feeD));
		// Positive amounts get a leading "+" on the raw Double.toString value, so 12.5 becomes
		// "+12.5". Zero and negative amounts use the StringUtils.formatAmount result instead.
		String fee = feeD > 0 ? "+" + Double.toString(feeD) : feetex;
		amountText.setText(fee);// 总金额
		walletDetailNoText.setText(walletDetail.getWallet_detail_no());// 账单号
		long timel = walletDetail.getCreate_time();
		// A create_time of 0 counts as absent, so the time view keeps its layout default.
		if (timel != 0) {
			Date time = new Date(timel);
			createTimeText.setText(DateUtils2.format(time, ""));
		}
		// trans_type must be non-null because equals is called on it. Each branch sets the label,
		// its color and the status text together. A type that matches none of the groups hides the
		// label with INVISIBLE, which keeps its space, and leaves statusText unchanged. context
		// and resources are inherited, not declared here.
		String type = walletDetail.getTrans_type();
		if (type.equals(Constants_Selretix.RefundReason.TransType.STORE_INCOME_SALE
				.getValue())
				|| type.equals(Constants_Selretix.RefundReason.TransType.STORE_INCOME_SELF
						.getValue())
				|| type.equals(Constants_Selretix.RefundReason.TransType.STORE_BUY_REFUND
						.getValue())
				|| type.equals(Constants_Selretix.RefundReason.TransType.STORE_WELFARE
						.getValue())) {
			statusView
					.setText(context
							.getString(R.string.customer_management_member_detail_income));
			statusView.setTextColor(resources.getColor(R.color.black_deep));
			statusText.setText("已收入");
		} else if (type.equals(Constants_Selretix.RefundReason.TransType.STORE_WITHDRAWALS_FROZEN
				.getValue()) || type.equals(Constants_Selretix.RefundReason.TransType.EXCEPTION_FROZEN
				.getValue()) ) {
			// Frozen and unfrozen entries share the wallet_freeze label. They differ only in color
			// (freemall_normal here, black_deep in the next branch) and in the status text.
			statusView.setText(context.getString(R.string.wallet_freeze));
			statusView.setTextColor(resources.getColor(R.color.freemall_normal));
			statusText.setText("已冻结");
		} else if (type.equals(Constants_Selretix.RefundReason.TransType.EXCEPTION_UNFROZEN
				.getValue()) || type.equals(Constants_Selretix.RefundReason.TransType.STORE_WITHDRAWALS_UNFROZEN
				.getValue())) {
			statusView.setText(context.getString(R.string.wallet_freeze));
			statusView.setTextColor(resources.getColor(R.color.black_deep));
			statusText.setText("已解冻");
		} else if (type.equals(Constants_Selretix.RefundReason.TransType.STORE_WITHDRAWALS.getValue())) {
			statusView.setText(context.getString(R.string.wallet_withdraw));
			statusView.setTextColor(resources.getColor(R.color.black_deep));
			statusText.setText("已提现");
		} else if (type.equals(Constants_Selretix.RefundReason.TransType.STORE_REFUND_SALE
				.getValue()) || type.equals(Constants_Selretix.RefundReason.TransType.STORE_REFUND_SELF.getValue())
						|| type.equals(Constants_Selretix.RefundReason.TransType.BUY.getValue())) {
			// Store refunds on sales, store refunds on its own items, and purchases are all shown
			// as spending, in the scan_status color.
			statusView.setText(context.getString(R.string.wallet_reduce));
			statusView.setTextColor(resources.getColor(R.color.scan_status));
			statusText.setText("已支出");
		} else {
			statusView.setVisibility(View.INVISIBLE);
		}

	}
}
