/*
 * Shows the member's invitation code, lets the user copy it, and builds a share sheet with a QR
 * image when the QR text is tapped. The code comes from cached common data under "invite_code"
 * when that exists; otherwise it is requested from AddressApi with a callback that holds this
 * activity. One click listener serves the title bar, the copy button and the share-sheet buttons.
 * Each share option records the share, then dismisses and drops the sheet, so the next tap
 * rebuilds it. storeInfo comes from the intent and supplies the member id for the share records.
 */
package com.selretix.activity.store;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.zxing.WriterException;
import com.selretix.ApplicationMain;
import com.selretix.Constants_Selretix;
import com.selretix.R;
import com.selretix.activity.DetailActivity;
import com.selretix.common.MyTextView;
import com.selretix.net.AddressApi;
import com.selretix.utils.ImageCropUtils;
import com.selretix.utils.PrefsUtils;
import com.selretix.utils.QrCodeUtils;
import com.selretix.utils.ToastUtils;
import com.selretix.vo.CommonVo;
import com.selretix.vo.response.StoreInfoResp$StoreInfo;

/**
 * 邀请码
 */
public class InvitationCodeActivity extends DetailActivity {
	/**
	 * 二维码
	 */
	private MyTextView qrText;
	/**
	 * Null until it is loaded; while it is null, tapping the QR text does nothing.
	 */
	String inviteCode;
	EditText codeEdit;
	/**
	 * 剪贴板管理器
	 */
	ClipboardManager clipboard;
	Dialog shareDialog;
	Bitmap qrBitmap = null;
	/**
	 * Read from the "storeInfo" intent extra; the share branches read the member id from it.
	 */
	StoreInfoResp$StoreInfo storeInfo;

	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.right_text:
			case R.id.btn_right:
				// 立即注册
				startActivity(new Intent(InvitationCodeActivity.this,
						InvitationRegistActivity.class));
				break;
			case R.id.copy:
				// 复制
				clipboard.setText(inviteCode);
				ToastUtils.show("复制到粘贴板成功");
				break;
			case R.id.share_wechat:
				// 微信分享
				sendShareRecord(storeInfo.getFk_member_id(), 0, "微信分享", 0,
						(byte) 7, 0);
				shareDialog.dismiss();
				shareDialog = null;
				break;
			case R.id.share_wechat_group:
				// 微信朋友圈分享
				sendShareRecord(storeInfo.getFk_member_id(), 0, "微信朋友圈分享",
						1, (byte) 7, 0);
				shareDialog.dismiss();
				shareDialog = null;
				break;
			case R.id.share_qq:
				// QQ分享
				sendShareRecord(storeInfo.getFk_member_id(), 0, "QQ分享", 2,
						(byte) 7, 0);
				shareDialog.dismiss();
				shareDialog = null;
				break;
			case R.id.share_qqzone:
				// QQ空间
				sendShareRecord(storeInfo.getFk_member_id(), 0, "QQ空间分享", 3,
						(byte) 7, 0);
				shareDialog.dismiss();
				shareDialog = null;
				break;
			case R.id.share_sms:// 短信
				// SMS sends the share itself and then records it through a separate call.
				sendSmsShare(storeInfo.getFk_member_id());
				sendSmsShareRecord((byte) 7, 0);
				shareDialog.dismiss();
				shareDialog = null;
				break;
			case R.id.share_save_qrcode:
				// The image is saved only if a QR bitmap exists; otherwise the sheet stays open.
				if (qrBitmap != null) {
					ImageCropUtils.saveBitmap(InvitationCodeActivity.this, qrBitmap);
					ToastUtils.show("二维码保存成功");
					shareDialog.dismiss();
					shareDialog = null;
				}
				break;
			case R.id.sheet_cancel:
				shareDialog.dismiss();
				shareDialog = null;
				break;
			case R.id.invite_qr_text:
				// 展示二维码
				if (inviteCode != null) {
					// The sheet is built once and reused until one of its buttons sets shareDialog
					// to null.
					if (shareDialog == null) {
						Bitmap logoBitmap = null;
						try {
							logoBitmap = BitmapFactory.decodeResource(
									getResources(), R.drawable.app_logo);
							// The QR content is appCallUrl, then "/", then the code, with the app
							// logo bitmap passed in as well.
							qrBitmap = QrCodeUtils
									.createQrCode(
											Constants_Selretix.appCallUrl
													+ "/" + inviteCode,
											logoBitmap);
						} catch (WriterException e) {
							// If generation fails, the sheet still opens, without a QR image.
							ToastUtils.show("生成二维码失败！");
							e.printStackTrace();
						}

						Dialog dialog = new Dialog(context, R.style.share_dialog);
						dialog.setContentView(R.layout.dialog_share_qrcode);
						// Each sheet button uses this same listener, so its clicks reach the cases
						// above.
						dialog.findViewById(R.id.sheet_cancel).setOnClickListener(this);
						dialog.findViewById(R.id.share_wechat).setOnClickListener(this);
						dialog.findViewById(R.id.share_wechat_group).setOnClickListener(this);
						dialog.findViewById(R.id.share_qq).setOnClickListener(this);
						dialog.findViewById(R.id.share_qqzone).setOnClickListener(this);
						dialog.findViewById(R.id.share_sms).setOnClickListener(this);
						dialog.findViewById(R.id.share_save_qrcode).setOnClickListener(this);
						ImageView image = (ImageView) dialog
								.findViewById(R.id.share_qrcode);
						if (qrBitmap != null) {
							image.setImageBitmap(qrBitmap);
						}
						// The width, height and gravity are written into the window's attribute
						// object: full width, wrapped height, centred.
						WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
						params.width = WindowManager.LayoutParams.MATCH_PARENT;
						params.height = WindowManager.LayoutParams.WRAP_CONTENT;
						params.gravity = Gravity.CENTER;
						shareDialog = dialog;

					}

					shareDialog.show();
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invitation_code);

		// Null if the intent carries no "storeInfo" extra.
		storeInfo = (StoreInfoResp$StoreInfo) getIntent().getSerializableExtra("storeInfo");
		setTitleText("邀请码");
		setRightVisible(true);
		setRightText(resources
				.getString(R.string.invitation_code_btn_right_text));
		setRightTextColor(resources.getColor(R.color.global_bg));
		setRightClickListener(clickListener);

		qrText = (MyTextView) findViewById(R.id.invite_qr_text);
		qrText.setTextSize(18);
		qrText.setOnClickListener(clickListener);
		findViewById(R.id.btn_right).setOnClickListener(clickListener);
		codeEdit = (EditText) findViewById(R.id.invitation_code_et);
		findViewById(R.id.copy).setOnClickListener(clickListener);
		clipboard = (ClipboardManager) context
				.getSystemService(CLIPBOARD_SERVICE);
		// Uses the cached code when it exists and requests it only when it is missing.
		CommonVo commonVo = ApplicationMain.getCommonVoByPurpose("invite_code", true);
		if (commonVo != null) {
			inviteCode = commonVo.getContent();
			codeEdit.setText(inviteCode);
		} else {
			// The member id comes from preferences, with an empty string as the default.
			AddressApi.getInviteCode(PrefsUtils.getString("MERBERID", ""),
					this, new InviteCodeCallback(this));
		}
	}
}
