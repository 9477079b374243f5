/*
 * Last screen of registration. It reads the phone passed by WritePersonInfoActivity, shows a
 * prompt telling the user they can log in with that number, and opens MainActivity when the finish
 * button is pressed. It adds itself with addActivity, not to the cached list used by the earlier
 * steps, so finishCachedActivity does not apply to it.
 */
package com.selretix.activity.regist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.selretix.R;
import com.selretix.activity.MainActivity;
import com.selretix.library.AndroidApplication;

/**
 * @description 完成注册界面
 **/
public class RegisteredActivity extends Activity {

    @ViewInject(R.id.registered_login_prompt)
    TextView textView;
    @ViewInject(R.id.tv_title)
    private TextView tvTitle;
    
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.d("初始化注册成功界面！");
        //添加系统缓存
        AndroidApplication.Instance().addActivity(this);
        setContentView(R.layout.activity_registered);
        phone = getIntent().getStringExtra("phone");
        ViewUtils.inject(this);
        initView();
    }

    // 初始化界面显示
    private void initView() {
        tvTitle.setText(R.string.login_title);
        // StringBuilder would append a null phone as the text "null". A missing or empty extra
        // instead gives the prompt without a number, e.g. "您可以使用手机号登录".
        textView.setText(new StringBuilder().append("您可以使用手机号").append((TextUtils.isEmpty(phone) ? "" : phone)).append("登录").toString());
    }

    // 完成注册按钮事件
    @OnClick(R.id.finishRegisterBtn)
    private void finishRegisterBtnClick(View v) {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // The application's finishActivity is called only after MainActivity has been started.
        AndroidApplication.Instance().finishActivity();
    }
}
