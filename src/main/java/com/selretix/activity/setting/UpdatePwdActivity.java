/*
 * Provides a change-password form whose three fields show icon-font lock drawables; the button's
 * listener leads to submit. submit checks the inputs in a fixed order and shows a toast, then
 * stops, at the first failure. When every check passes, it sends a password-change API request,
 * and the callback receives the new password.
 */
package com.selretix.activity.setting;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.selretix.ApplicationMain;
import com.selretix.R;
import com.selretix.activity.DetailActivity;
import com.selretix.common.IconDrawable;
import com.selretix.net.ApiClient;
import com.selretix.utils.PrefsUtils;
import com.selretix.utils.ToastUtils;
import com.selretix.utils.ValidateUtils;

import java.util.TreeMap;

public class UpdatePwdActivity extends DetailActivity
{
  Dialog dialog;
  private EditText oldPwdEdit;
  private EditText newPwdEdit;
  private EditText confirmPwdEdit;
  View.OnClickListener clickListener = new UpdatePwdActivity$SubmitClickListener(this);

  @Override
  protected void onCreate(Bundle savedInstanceState){
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_update_pwd);
    setTitleText("修改密码");
    this.oldPwdEdit = ((EditText)findViewById(R.id.old_pwd));
    this.newPwdEdit = ((EditText)findViewById(R.id.new_pwd));
    this.confirmPwdEdit = ((EditText)findViewById(R.id.confirm_pwd));
    IconDrawable drawable = new IconDrawable(this);
    drawable.setTypeface(ApplicationMain.typeface);
    drawable.setText(getResources().getString(R.string.ic_lock));
    drawable.setColor(Color.parseColor("#999999"));
    this.oldPwdEdit.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    // The second drawable is shared by the new and confirm fields, so both show the same icon,
    // while the old-password field keeps the first one.
    drawable = new IconDrawable(this);
    drawable.setTypeface(ApplicationMain.typeface);
    drawable.setText(getResources().getString(R.string.ic_new_lock));
    drawable.setColor(Color.parseColor("#999999"));
    this.newPwdEdit.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    this.confirmPwdEdit.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    findViewById(R.id.btn_login).setOnClickListener(this.clickListener);   
  }
  
  protected final void submit(){
	String str = this.oldPwdEdit.getText().toString();
	if (TextUtils.isEmpty(str)) {
		ToastUtils.show("请输入旧密码");
		return;
	}
		
	String newPwd = this.newPwdEdit.getText().toString();
	// The length must be 6 to 20 inclusive: 5 characters fail here, 6 and 20 pass, and 21 fails.
	if ((newPwd.length() < 6) || (newPwd.length() > 20))
	{
		ToastUtils.show("新密码长度为6-20字符");
		return;
	}
	if (!ValidateUtils.isLettersAndDigits(newPwd))
	{
		ToastUtils.show("新密码必须是字母和数字的组合");
		return;
	}

	String confirmPwd = this.confirmPwdEdit.getText().toString();
	// An empty confirmation gets its own prompt before the equality check, which would otherwise
	// report it as a mismatch.
	if (TextUtils.isEmpty(confirmPwd)) {
		ToastUtils.show("请再次输入新密码");
		return;
	}
	if (!newPwd.equals(confirmPwd)) {
		ToastUtils.show("两次输入密码不一致");
		return;
	}
	// If the MERBERID preference is absent, member_id is an empty string, and it is still sent.
	String memberId = PrefsUtils.getString("MERBERID","");
	PasswordChangeCallback callback = new PasswordChangeCallback(this, newPwd);
	TreeMap<String, String> paramsMap = new TreeMap<String, String>();
	paramsMap.put("member_id", memberId);
	paramsMap.put("old_password", str);
	paramsMap.put("first_new_password", newPwd);
	// Both new-password parameters carry newPwd, which by this point equals confirmPwd.
	paramsMap.put("second_new_password", newPwd);
	ApiClient.request("selretix.app.member.password.change", paramsMap, this, callback);
  }

}
