/*
 * Collects shop name, real name and an ID card number entered twice. After validating them it
 * sends the name, number and shop name to the set call, since the account already exists at this
 * point. On success it opens RegisteredActivity with the phone and closes itself; on failure it
 * shows a toast. Back is intercepted by a confirm dialog warning that this information is
 * required. A re-login button turns off auto-login and opens LoginActivity.
 */
package com.selretix.activity.regist;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.selretix.R;
import com.selretix.activity.LoginActivity;
import com.selretix.intf.MemberIntf;
import com.selretix.library.AndroidApplication;
import com.selretix.utils.Inputvalidator;
import com.selretix.utils.SharedUtils;
import com.selretix.utils.SysUtils;
import com.selretix.xutils.XRequestCallBack;

/**
 * @description 填写个人信息界面
 **/
public class WritePersonInfoActivity extends Activity {

	private static String TAG = "regist.WritePersonInfoActivity";
	@ViewInject(R.id.btn_back)
	private Button leftBtn;
	@ViewInject(R.id.tv_title)
	private TextView tvTitle;
	@ViewInject(R.id.regist_writeinfo_edit_mallname)
	private EditText mallname;
	@ViewInject(R.id.regist_writeinfo_edit_realname)
	private EditText realname;
	@ViewInject(R.id.regist_writeinfo_edit_idcardnum)
	private EditText idcardnum;
	@ViewInject(R.id.regist_writeinfo_edit_secidcardnum)
	private EditText secidcardnum;
	@ViewInject(R.id.progress)
	private ProgressBar progress;

	private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.d("初始化填写个人信息界面！");
        AndroidApplication.Instance().addActivity(this);
        setContentView(R.layout.activity_writeinfo);
        // The phone is only passed on to RegisteredActivity; the set call does not send it.
        phone = getIntent().getStringExtra("phone");
        ViewUtils.inject(this);
        initView();
    }

    // 初始化界面显示
    private void initView() {
        tvTitle.setText(R.string.regist_writeinfo_title);
    }

    // 完成按钮事件
    @OnClick(R.id.finishBtn)
    private void finishBtnClick(View v) {
        // Both ID entries are trimmed and upper-cased before any check. A lowercase trailing x in
        // one field thus matches an uppercase X in the other, and the upper-cased form is what
        // gets sent.
        String idNum = idcardnum.getText().toString().trim().toUpperCase();
        String secIdNum = secidcardnum.getText().toString().trim().toUpperCase();
        // Checks run top to bottom and stop at the first failure: shop name, real name, blank ID,
        // ID format via Inputvalidator, blank confirmation, then equality. Only the first entry's
        // format is checked; the second just has to equal it.
        if ("".equals(mallname.getText().toString().trim())) {
            SysUtils.ToastShort("请输入店铺名称！");
            return;
        }
        if ("".equals(realname.getText().toString().trim())) {
            SysUtils.ToastShort("请输入真实姓名！");
            return;
        }
        if ("".equals(idNum)) {
            SysUtils.ToastShort("请输入身份证号码！");
            return;
        }
        if(!Inputvalidator.IDCardValidate(idNum)){
            SysUtils.ToastShort("请输入正确的身份证号码");
            return;
        }
        if ("".equals(secIdNum)) {
            SysUtils.ToastShort("请再次输入身份证号码！");
            return;
        }
        if (!idNum.equals(secIdNum)) {
            SysUtils.ToastShort("再次输入的身份证号码必须一致！");
            return;
        }
        // 验证通过
        SysUtils.beginLoading(progress);
        // The names are trimmed again here, and idNum, already trimmed and upper-cased, is sent
        // instead of the raw field text.
        MemberIntf.set(realname.getText().toString().trim(), idNum, mallname.getText().toString().trim(), WritePersonInfoActivity.this, new XRequestCallBack() {
            @Override
            public void onSuccess(JSONObject json) {
                Intent intent = new Intent(WritePersonInfoActivity.this, RegisteredActivity.class);
                intent.putExtra("phone", phone);
                startActivity(intent);
                // Finishing this screen after starting the next means back from RegisteredActivity
                // does not return to this form.
                WritePersonInfoActivity.this.finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                SysUtils.ToastShort("设置个人信息失败！");
            }

            @Override
            public void onFinish() {
                SysUtils.endLoading(progress);
            }
        });
    }
	//重新登录按钮事件
	@OnClick(R.id.reLogin)
	private void reLogin(View v) {
        // Clears the auto-login flag that SetPasswordActivity set to true. It then calls the
        // application's finishActivity before starting LoginActivity.
        SharedUtils.setSharedParams("IS_AUTOLOGIN", false);
        AndroidApplication.Instance().finishActivity();
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
	}

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour, and super.onBackPressed is never called. Only the
        // "退出" button, set as the negative button, finishes the activity. The "取消" positive button
        // has an empty handler and just dismisses the dialog.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage("注册成功后必须填写个人信息，是否退出？");
        alertDialog.setNegativeButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                WritePersonInfoActivity.this.finish();
            }
        });
        alertDialog.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alertDialog.show();
    }
}
