/*
 * A layout that inflates the wallet balance view and opens DrawingAccountActivity from its
 * withdraw row when a store exists. Without a store, canOpenDrawingAccount shows a dialog offering
 * to open one. One listener serves the row and both dialog buttons; confirm starts the member date
 * screen and finishes the host.
 */
package com.selretix.activity.store;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.selretix.ApplicationMain;
import com.selretix.R;

/** The wallet's withdraw entry; withdrawing needs a store, otherwise it offers to open one. */
public class WalletBalanceView extends LinearLayout {
	Context context;
	Dialog dialog;
	/**
	 * The same instance is set on the row and on both dialog buttons, and it switches on the view
	 * id.
	 */
	private final View.OnClickListener clickListener = new WalletBalanceView$WithdrawClickListener(this);

	public WalletBalanceView(Context context) {
		this(context, null);
	}

	public WalletBalanceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// Inflated with attachToRoot true, so the layout's views become children of this
		// LinearLayout and findViewById below finds the row.
		LayoutInflater.from(context).inflate(R.layout.view_wallet_balance, this, true);
		findViewById(R.id.wallet_withdraw_pro).setOnClickListener(clickListener);
	}

	/** true when the member has a store; otherwise the open-store dialog shows. */
	static boolean canOpenDrawingAccount(WalletBalanceView view) {
		if (ApplicationMain.getStoreInfo() != null) {
			return true;
		}
		// The dialog is built on first need and then reused, so its buttons are wired only once.
		if (view.dialog == null) {
			view.dialog = new Dialog(view.context, R.style.dialog);
			view.dialog.setContentView(R.layout.dialog_open_store);
			view.dialog.findViewById(R.id.btn_confirm).setOnClickListener(view.clickListener);
			view.dialog.findViewById(R.id.btn_cancle).setOnClickListener(view.clickListener);
		}
		view.dialog.show();
		return false;
	}
}
