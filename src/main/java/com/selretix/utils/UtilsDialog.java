/*
 * Builds every dialog in code through one private build method. It produces a white vertical
 * layout of an optional close mark, title, message, edit field and list, followed by a row of
 * equal-width buttons, and setDialogWindow then sizes it. Each public factory only chooses labels
 * and view ids; the caller's single click listener tells the views apart by id and must dismiss
 * the dialog itself, while a null listener makes every button close it. Dialogs are returned
 * unshown, so callers must call show. menu builds the bottom sheets.
 */
package com.selretix.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selretix.R;

/**
 * The new family's dialogs, built in code. A button's view id tells the caller's listener which
 * one was tapped; without a listener a button just closes the dialog.
 */
public class UtilsDialog {

	/** title / message (msgId clickable when non-zero) / edit field / list / buttons / close mark. */
	private static Dialog build(Context context, String title, CharSequence msg, int msgId, int gravity, int editId,
			String editHint, View list, String[] labels, int[] ids, int closeId, final View.OnClickListener listener) {
		final Dialog dialog = new Dialog(context, R.style.dialog);
		// 16 dp is converted with the screen density, giving 48 pixels at density 3; the vertical
		// padding is half of that.
		int pad = ToastUtils.dpToPx(context, 16);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);
		root.setPadding(pad, pad / 2, pad, pad / 2);
		// One shared handler serves the close mark, a clickable message and every button, so each
		// reports its own view to the same listener.
		View.OnClickListener click = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onClick(v);
				} else {
					dialog.dismiss();
				}
			}
		};
		// The close mark is added first, right-aligned above the title; a zero closeId leaves it
		// out.
		if (closeId != 0) {
			TextView close = text(context, "×", 20, Gravity.RIGHT);
			close.setId(closeId);
			close.setOnClickListener(click);
			root.addView(close);
		}
		if (title != null) {
			TextView titleView = text(context, title, 17, Gravity.CENTER);
			titleView.setTypeface(Typeface.DEFAULT_BOLD);
			root.addView(titleView);
		}
		if (msg != null) {
			// A gravity of 0 (no gravity) falls back to centred text; the rule and info dialogs
			// pass Gravity.LEFT to align longer text left.
			TextView msgView = text(context, msg, 15, gravity == 0 ? Gravity.CENTER : gravity);
			// Only a non-zero msgId makes the message clickable and findable by id.
			if (msgId != 0) {
				msgView.setId(msgId);
				msgView.setOnClickListener(click);
			}
			root.addView(msgView);
		}
		// The caller finds the field through editId to read what was typed.
		if (editId != 0) {
			EditText edit = new EditText(context);
			edit.setId(editId);
			edit.setHint(editHint);
			root.addView(edit);
		}
		if (list != null) {
			// Height 0 with weight 1 sizes the list from the space left in the layout.
			root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		}
		LinearLayout row = new LinearLayout(context);
		// labels and ids are parallel arrays, and ids must be at least as long as labels. A null
		// label skips its button, which is how factories drop an optional neutral button.
		for (int i = 0; i < labels.length; i++) {
			if (labels[i] == null) {
				continue;
			}
			Button button = new Button(context);
			button.setText(labels[i]);
			// An id of 0 leaves the button's default NO_ID, so the listener cannot tell it apart,
			// as with createConfirmDialog's neutral button.
			if (ids[i] != 0) {
				button.setId(ids[i]);
			}
			button.setOnClickListener(click);
			row.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		}
		root.addView(row);
		dialog.setContentView(root);
		// Runs after setContentView; the false argument centres the dialog.
		setDialogWindow(context, dialog, false);
		return dialog;
	}

	/**
	 * Shared text style: dark grey, the size given in sp, and 8 dp of vertical padding.
	 */
	private static TextView text(Context context, CharSequence text, int sp, int gravity) {
		TextView view = new TextView(context);
		view.setText(text);
		view.setTextSize(sp);
		view.setTextColor(Color.rgb(51, 51, 51));
		view.setGravity(gravity);
		int pad = ToastUtils.dpToPx(context, 8);
		view.setPadding(0, pad, 0, pad);
		return view;
	}

	/** Rows with ids at the bottom of the screen; a tap goes to the listener. */
	public static Dialog menu(Context context, String[] labels, int[] ids, View.OnClickListener listener) {
		// Unlike build, rows receive the listener directly, so a null listener leaves taps doing
		// nothing and the sheet never closes by itself.
		Dialog dialog = new Dialog(context, R.style.dialog);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);
		for (int i = 0; i < labels.length; i++) {
			TextView item = text(context, labels[i], 16, Gravity.CENTER);
			// ids must have at least as many entries as labels, and every id is set, even 0.
			item.setId(ids[i]);
			item.setOnClickListener(listener);
			root.addView(item);
		}
		dialog.setContentView(root);
		// true places the sheet at the bottom at full screen width.
		setDialogWindow(context, dialog, true);
		return dialog;
	}

	public static Dialog buildCustomDialog(Context context, String title, String msg, String positive,
			String neutral, String negative, View.OnClickListener listener, int gravity, boolean cancelable) {
		// Buttons run negative, neutral, positive from left to right, and a null label drops one;
		// the message gets shop_categray_prompt_tv and is clickable.
		Dialog dialog = build(context, title, msg, R.id.shop_categray_prompt_tv, gravity, 0, null, null,
				new String[] { negative, neutral, positive },
				new int[] { R.id.shop_categray_prompt_no, R.id.center_button, R.id.shop_categray_prompt_yes }, 0, listener);
		// false also stops the back key and outside touches from closing it.
		dialog.setCancelable(cancelable);
		return dialog;
	}

	public static Dialog createConfirmDialog(Context context, String title, String msg, String positive,
			String neutral, String negative, View.OnClickListener listener, int gravity, boolean cancelable) {
		// The neutral button has id 0, and the confirm_cancel close mark sits at the top right;
		// with a listener, that mark only reports its click.
		Dialog dialog = build(context, title, msg, 0, gravity, 0, null, null, new String[] { negative, neutral, positive },
				new int[] { R.id.confirm_no, 0, R.id.confirm_ok }, R.id.confirm_cancel, listener);
		dialog.setCancelable(cancelable);
		return dialog;
	}

	public static Dialog buildContentDialog(Context context, String title, String msg, String first, String confirm,
			String negative, View.OnClickListener listener, int gravity) {
		// From left to right, first gets nagtive, negative gets negativeBtn and confirm gets
		// confirmBtn.
		return build(context, title, msg, 0, gravity, 0, null, null, new String[] { first, negative, confirm },
				new int[] { R.id.nagtive, R.id.negativeBtn, R.id.confirmBtn }, 0, listener);
	}

	public static Dialog showTwoButtonDialog(Context context, String title, String msg, String confirm, String cancel,
			View.OnClickListener listener) {
		// Cancel sits on the left and confirm on the right, with the message centred.
		return build(context, title, msg, 0, 0, 0, null, null, new String[] { cancel, confirm },
				new int[] { R.id.cancel, R.id.confirm }, 0, listener);
	}

	public static Dialog showConfirmDialog(Context context, String msg, String confirm, String cancel,
			View.OnClickListener listener) {
		// The same two-button dialog with a fixed prompt title.
		return showTwoButtonDialog(context, "提示", msg, confirm, cancel, listener);
	}

	/** Asks to confirm an amount: btn_positive cancels, btn_negative confirms. */
	public static Dialog showYesNoDialog(Context context, String amount, View.OnClickListener listener) {
		// The amount is shown exactly as passed, so it must already be formatted, for example with
		// StringUtils.formatMoney.
		return build(context, "确认提现", "提现金额：" + amount, 0, 0, 0, null, null, new String[] { "取消", "确定" },
				new int[] { R.id.btn_positive, R.id.btn_negative }, 0, listener);
	}

	/** SMS code step: tv_first hint, et_code, btn_dialog_confirm sends, btn_negative checks. */
	public static Dialog showWithdrawDialog(Context context, String title, String phone, View.OnClickListener listener) {
		// The masked phone, for example 138****8000, forms the message; a non-zero msgId gives it
		// the tv_first id.
		Dialog dialog = build(context, title, "验证码将发送至 " + StringUtils.maskPhone(phone), R.id.tv_first, 0,
				R.id.et_code, "请输入验证码", null, new String[] { "发送验证码", "取消", "确定" },
				new int[] { R.id.btn_dialog_confirm, R.id.btn_positive, R.id.btn_negative }, 0, listener);
		// build made the message clickable because msgId is non-zero; clearing its listener keeps
		// only the id for lookups.
		dialog.findViewById(R.id.tv_first).setOnClickListener(null);
		return dialog;
	}

	/** A message with buttons of the given ids (member screens' dialogs); a tap goes to the listener. */
	public static Dialog showButtonsDialog(Context context, String title, String msg, String[] labels, int[] ids,
			View.OnClickListener listener) {
		// labels and ids pass straight through, so the two arrays must line up by position.
		return build(context, title, msg, 0, 0, 0, null, null, labels, ids, 0, listener);
	}

	public static Dialog showInfoDialog(Context context, String title, String content) {
		// With no listener, the single button simply closes the dialog; the text is left-aligned
		// for longer content.
		return build(context, title, content, 0, Gravity.LEFT, 0, null, null, new String[] { "知道了" },
				new int[] { R.id.btn_ok }, 0, null);
	}

	/**
	 * The app's fixed prompts: 0 rename a category (et_content), 1 new category name
	 * (dialogContent), 3 confirm opening the store, 4 store opened, 6/7 contact the seller, 8
	 * exchange rules, 10 withdrawal submitted, 12 withdrawal rules.
	 */
	public static Dialog showPromptDialog(int mode, Context context, View.OnClickListener listener) {
		// Modes 2, 5, 9, 11 and any other unlisted value fall to the default, which is the
		// withdrawal rules.
		switch (mode) {
		case 0:
			// Modes 0 and 1 differ only in title and in the edit field's id, which the listener
			// uses to find the typed name.
			return build(context, "编辑分类", null, 0, 0, R.id.et_content, "请输入分类名称", null,
					new String[] { "取消", "确定" }, new int[] { R.id.shop_categray_prompt_no, R.id.shop_categray_prompt_yes },
					0, listener);
		case 1:
			return build(context, "新建分类", null, 0, 0, R.id.dialogContent, "请输入分类名称", null,
					new String[] { "取消", "确定" }, new int[] { R.id.shop_categray_prompt_no, R.id.shop_categray_prompt_yes },
					0, listener);
		case 3:
			return build(context, "提示", "确认提交会员信息并开通店铺吗？", 0, 0, 0, null, null, new String[] { "稍后开通", "立即开通" },
					new int[] { R.id.member_btn_later, R.id.member_btn_now }, 0, listener);
		case 4:
			return build(context, "开通成功", "您的店铺已开通，快去看看吧！", 0, 0, 0, null, null, new String[] { "返回首页", "我的店铺" },
					new int[] { R.id.member_btn_later, R.id.member_btn_now }, 0, listener);
		case 6:
			return build(context, "提示", "确定联系卖家退回商品吗？", 0, 0, 0, null, null, new String[] { "取消", "确定" },
					new int[] { R.id.shop_categray_prompt_no, R.id.shop_categray_prompt_yes }, 0, listener);
		case 7:
			return build(context, "提示", "已通知卖家，请等待卖家处理。", 0, 0, 0, null, null, new String[] { "取消", "确定" },
					new int[] { R.id.shop_categray_prompt_no, R.id.shop_categray_prompt_yes }, 0, listener);
		case 8:
			// Mode 8 ignores the listener, so its button only closes the dialog; mode 10 and the
			// default pass the listener on.
			return build(context, "兑换规则", "积分可兑换礼品，兑换后积分不退还；礼品数量有限，兑完为止。", 0, Gravity.LEFT, 0, null, null,
					new String[] { "知道了" }, new int[] { R.id.btn_ok }, 0, null);
		case 10:
			return build(context, "提示", "提现申请已提交，请等待审核。", 0, 0, 0, null, null, new String[] { "确定" },
					new int[] { R.id.btn_ok }, 0, listener);
		default:
			return build(context, "提现说明", "提现金额不能大于可提现金额，提现需短信验证，1-3个工作日到账。", 0, Gravity.LEFT, 0, null, null,
					new String[] { "知道了" }, new int[] { R.id.btn_ok }, 0, listener);
		}
	}

	/** 1: add a goods category (category_edt, dialog_cancel, dialog_commit). */
	public static Dialog createDialog(int mode, Context context, View.OnClickListener listener) {
		// mode is not read, so every call builds the same add-category dialog.
		return build(context, "添加分类", null, 0, 0, R.id.category_edt, "请输入分类名称", null, new String[] { "取消", "确定" },
				new int[] { R.id.dialog_cancel, R.id.dialog_commit }, 0, listener);
	}

	/** A titled list; a tap closes it and goes to the listener. */
	public static Dialog showSelectionDialog(Context context, String title, ListAdapter adapter,
			final AdapterView.OnItemClickListener itemListener) {
		ListView list = new ListView(context);
		list.setAdapter(adapter);
		// With no buttons, the dialog closes only through a list tap or by being cancelled.
		final Dialog dialog = build(context, title, null, 0, 0, 0, null, list, new String[0], new int[0], 0, null);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The dialog closes before itemListener runs, and itemListener must not be null.
				dialog.dismiss();
				itemListener.onItemClick(parent, view, position, id);
			}
		});
		return dialog;
	}

	/**
	 * Category list with "cancel" (shop_categray_prompt_no), "new category" (shop_category_add) and
	 * "ok" (shop_categray_prompt_yes).
	 */
	public static Dialog showListDialog(Context context, ListAdapter adapter, AdapterView.OnItemClickListener itemListener,
			View.OnClickListener listener) {
		ListView list = new ListView(context);
		list.setAdapter(adapter);
		// Unlike showSelectionDialog, an item tap does not close this dialog; the three buttons go
		// to listener, which has to dismiss it.
		list.setOnItemClickListener(itemListener);
		return build(context, "选择分类", null, 0, 0, 0, null, list, new String[] { "取消", "新建分类", "确定" },
				new int[] { R.id.shop_categray_prompt_no, R.id.shop_category_add, R.id.shop_categray_prompt_yes }, 0, listener);
	}

	/** Share menu of a goods or an invitation: six targets and tv_cancel. */
	public static Dialog showMenuDialog(Context context, View.OnClickListener listener) {
		// Seven rows are paired with ids by position, with cancel last; the listener has to
		// dismiss the sheet itself, tv_cancel included.
		return menu(context, new String[] { "微信好友", "微信朋友圈", "QQ好友", "QQ空间", "新浪微博", "其他", "取消" },
				new int[] { R.id.tv_wechat_friend, R.id.tv_wechat_moment, R.id.tv_qq_friend, R.id.tv_qzone, R.id.tv_sina,
						R.id.tv_qq_wb, R.id.tv_cancel }, listener);
	}

	/** Share targets; confirm_cancel closes. */
	public static Dialog createShareDialog(Context context, View.OnClickListener listener) {
		// Uses the same seven labels as showMenuDialog but with the share_ ids, so the listener
		// must check this id set instead.
		return menu(context, new String[] { "微信好友", "微信朋友圈", "QQ好友", "QQ空间", "新浪微博", "其他", "取消" },
				new int[] { R.id.share_wx_circle, R.id.share_wx, R.id.share_qq, R.id.share_qqZone, R.id.share_wb,
						R.id.share_mms, R.id.confirm_cancel }, listener);
	}

	/** Full screen width; at the bottom of the screen or centred. */
	public static void setDialogWindow(Context context, Dialog dialog, boolean bottom) {
		Window window = dialog.getWindow();
		// A dialog without a window is left unchanged.
		if (window == null) {
			return;
		}
		WindowManager.LayoutParams lp = window.getAttributes();
		int width = context.getResources().getDisplayMetrics().widthPixels;
		// Bottom dialogs span the full width, while centred ones take five sixths of it, for
		// example 900 of 1080 pixels.
		lp.width = bottom ? width : width * 5 / 6;
		lp.gravity = bottom ? Gravity.BOTTOM : Gravity.CENTER;
		// The edited attributes are applied by setting them back on the window.
		window.setAttributes(lp);
	}
}
