/*
 * Registration first step. It shows an agreement line built from HTML whose two links are replaced
 * by TextViewURLSpan, so tapping one opens the register or no-sale agreement inside
 * WebViewActivity. The next button trims and validates the phone and requires the agreement box,
 * checked by default, to stay checked. It then asks "selretix.app.member.register.phone.check"
 * about the number and passes the reply and phone to PhoneCheckCallback. On creation the screen
 * adds itself to ConfigManager.subActivities.
 */
package com.selretix.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.selretix.ConfigManager;
import com.selretix.Constants_Selretix;
import com.selretix.R;
import com.selretix.activity.DetailActivity;
import com.selretix.activity.WebViewActivity;
import com.selretix.common.MyCheckBox;
import com.selretix.net.ApiClient;
import com.selretix.utils.ToastUtils;
import com.selretix.utils.ValidateUtils;

import java.util.HashMap;
import java.util.Map;

public class RegistActivity extends DetailActivity {
	EditText phoneInput;
	Button nextButton;
	MyCheckBox agreementCheckBox;
	private TextView agreementText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_member_regist);

		ConfigManager.subActivities.add(this);

		setTitle(R.string.register_phone);
		
		nextButton = (Button) findViewById(R.id.button);
		nextButton.setOnClickListener(clickListener);
		phoneInput = (EditText) findViewById(R.id.regist_phone);
		agreementCheckBox = (MyCheckBox) findViewById(R.id.regist_agreement);
		agreementCheckBox.setChecked(true);
		agreementText = (TextView) findViewById(R.id.regist_agreement_text);
		Spanned text = Html.fromHtml("已阅读并同意<a style=\"text-decoration:none;\" href='protocol'>" +
				"注册使用协议 </a>和<a style=\"color:blue;text-decoration:none;\" href='manage'> 禁售商品管理</a>");
		SpannableStringBuilder style = new SpannableStringBuilder(text);  
		// Each anchor becomes a URLSpan carrying its raw href, "protocol" or "manage". Each is
		// swapped for a TextViewURLSpan over the same range and then removed, so only the custom
		// click runs. Offsets are read from text, which match style because the builder copies it.
		URLSpan[] urls = style.getSpans(0, text.length(), URLSpan.class);
		for(URLSpan span : urls) {
			TextViewURLSpan myspan = new TextViewURLSpan(span.getURL());
			style.setSpan(myspan, text.getSpanStart(span), text.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			style.removeSpan(span);
		}
		agreementText.setText(style);
		// LinkMovementMethod is what lets ClickableSpan taps reach onClick; without it the links
		// would not respond.
		agreementText.setMovementMethod(LinkMovementMethod.getInstance());
	}
	class TextViewURLSpan extends ClickableSpan{
		
		private String url;

		public TextViewURLSpan(String url) {
			this.url = url;
		}
		
		/**
		 * Sets the link look for both links: color protocol_blue and no underline.
		 */
		public void updateDrawState(TextPaint ds) {
			ds.setColor(getResources().getColor(R.color.protocol_blue));
			ds.setUnderlineText(false);
		}

		@Override
		public void onClick(View widget) {
			Intent intent = new Intent(RegistActivity.this, WebViewActivity.class);
			// An href other than the two known ones opens WebViewActivity with no "url" extra.
			if(url.equals("protocol")) {
				intent.putExtra("url", Constants_Selretix.registerAgreementUrl);
			} else if (url.equals("manage")) {
				intent.putExtra("url", Constants_Selretix.noSaleAgreementUrl);
			}
			startActivity(intent);
		}
	}

	View.OnClickListener clickListener = new View.OnClickListener() {
		
		public void onClick(View v) {
			switch(v.getId()) {
			case R.id.button:
				String phone = phoneInput.getText().toString().trim();
				// The checks run in order: empty phone, invalid phone, unchecked agreement. Only a
				// number that passes all three is checked with the server.
				if("".equals(phone.trim())) {
					ToastUtils.showToast("请输入手机号码！");
				} else if (!ValidateUtils.isPhoneValid(
						phone)) {
					ToastUtils.showToast("请输入正确的手机号码！");
				} else if(!agreementCheckBox.isChecked()) {
					ToastUtils.showToast("请同意注册使用协议！");
				} else {
					String text = phone;
					PhoneCheckCallback callback = new PhoneCheckCallback(RegistActivity.this, text);
					// Only the trimmed phone is sent, and the same value goes to the callback for
					// the later steps.
					Map<String, String> params = new HashMap<String, String>();
					params.put("phone", text);
					ApiClient.request("selretix.app.member.register.phone.check", params, RegistActivity.this, callback);
				}
				break;
			}
		}
	};
}
