/*
 * Second step of the reset flow: it shows a 59-second countdown on downTimerBtn and lets the user
 * request another reset_password code. It sends the entered code to MemberIntf.consume, and on
 * success moves to SetPasswordActivity with the phone number and code. The countdown is a
 * TimeCount created in initView and started by a DownTimerProgressTask, which runs once in
 * onCreate and again after each successful resend. onDestroy cancels the timer.
 */
package com.selretix.activity.password;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.selretix.intf.MemberIntf;
import com.selretix.library.AndroidApplication;
import com.selretix.utils.SysUtils;
import com.selretix.xutils.XRequestCallBack;

/**
 * 输入验证码界面
 */
public class WriteVerifyCodeActivity extends Activity {

    @ViewInject(R.id.btn_back)
    private Button leftBtn;
    @ViewInject(R.id.tv_title)
    private TextView tvTitle;
    private String phone;
    @ViewInject(R.id.progress)
    private ProgressBar progress;

    @ViewInject(R.id.fgpwd_writeverifycode_edit_code)
    private EditText verfiyCode;

    @ViewInject(R.id.fgpwd_writeverifycode_btn_downtimer)
    private Button downTimerBtn;
    /**
     * Created in initView before the first task runs, so doInBackground always finds it; every
     * later task restarts this same instance.
     */
    private TimeCount time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.d("初始化填写验证码界面！");
        AndroidApplication.Instance().addCachedActivity(this);
        setContentView(R.layout.activity_fgpwd_writeverifycode);
        phone = getIntent().getStringExtra("phone");
        ViewUtils.inject(this);

        initView();
        // WritePhoneNumActivity has already requested the first code, so the countdown starts at
        // once.
        new DownTimerProgressTask().execute();
    }

    @Override
    protected void onDestroy() {
        // Stops pending callbacks, so onTick and onFinish no longer update the button of a
        // destroyed screen.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    private void initView(){
        leftBtn.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.fgPwd_title);

        time = new TimeCount(59000, 1000);// 构造CountDownTimer对象, 总共有先59秒 间隔1秒
    }

    @OnClick(R.id.btn_back)
    private void returnButton(View v){
        onBackPressed();
    }

    @OnClick(R.id.fgpwd_writeverifycode_btn_get)
    private void getVerifyCodeBtnClick(View v){
        // onFinish hides the progress bar; a success also restarts the countdown through a new
        // DownTimerProgressTask.
        SysUtils.beginLoading(progress);
        MemberIntf.getVerifycode("reset_password",phone, WriteVerifyCodeActivity.this, new XRequestCallBack() {
            @Override
            public void onSuccess(JSONObject json) {
                new DownTimerProgressTask().execute();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                SysUtils.ToastShort("获取验证码发送错误：" + msg);
            }

            @Override
            public void onFinish() {
                SysUtils.endLoading(progress);
            }
        });
    }

    @OnClick(R.id.fgpwd_writeverifycode_btn_next)
    private void nextBtnClick(View v){
        final String verifyCode = verfiyCode.getText().toString().trim();
        // Only a code that is empty after trimming is rejected locally; anything else goes to
        // consume to be checked.
        if ("".equals(verfiyCode.getText().toString().trim())) {
            SysUtils.ToastShort("请输入验证码！");
        } else{
            SysUtils.beginLoading(progress);
            MemberIntf.consume("reset_password", phone, verifyCode, this, new XRequestCallBack() {
                @Override
                public void onSuccess(JSONObject json) {
                    Intent intent = new Intent(WriteVerifyCodeActivity.this, SetPasswordActivity.class);
                    intent.putExtra("phone", phone);
                    // SetPasswordActivity sends this same code again with MemberIntf.reset.
                    intent.putExtra("verifyCode", verifyCode);
                    startActivity(intent);
                }

                // No toast is shown on failure; the screen stays open and onFinish hides the
                // progress bar.
                @Override
                public void onFailure(int errorCode, String msg) {
                }

                @Override
                public void onFinish() {
                    SysUtils.endLoading(progress);
                }
            });
        }
    }

    /**
     * Drives downTimerBtn's label while counting and restores the button when the time runs out.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Makes the button clickable again with its normal background, undoing what
            // onPreExecute set.
            downTimerBtn.setText("重新发送");
            downTimerBtn.setClickable(true);
            downTimerBtn.setBackgroundResource(R.drawable.regist_downtimer_btn_bg);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Shows whole seconds left, truncated: 58,400 ms left displays "58秒".
            downTimerBtn.setText(millisUntilFinished / 1000 + "秒");
        }
    }

    //此处使用一个内部类用来更新界面
    private class DownTimerProgressTask extends AsyncTask<String, Void, Integer> {
        /**
         * Set only when the background wait is interrupted; onPostExecute shows it as a toast for
         * result 2.
         */
        private String errorMsg = "";

        protected void onPreExecute() {
            super.onPreExecute();
            downTimerBtn.setClickable(false);
            downTimerBtn.setBackgroundResource(R.drawable.regist_downtimer_btn_unclick_bg);
        }

        /**
         * Sleeps 500 ms off the UI thread, then starts the shared timer and returns 1. An
         * interrupted sleep skips the start, so the button stays unclickable, and the method
         * returns 2.
         */
        @Override
        protected Integer doInBackground(String... params) {
            try {
                Thread.sleep(500);
                time.start();
            } catch (InterruptedException e) {
                LogUtils.e(e.getMessage());
                errorMsg = "倒计时获取验证码出错，请稍后重试！";
                return 2;
            }
            return 1;
        }

        //更新UI必须放在这个方法里面，因为这个方法在UI线程上
        protected void onPostExecute(Integer result) {
            // Both results end the loading. Result 1 also writes the phone number into the prompt
            // view, and result 2 shows errorMsg as a toast.
            switch (result) {
                case 1:
                    SysUtils.endLoading(progress);
                    TextView prompt = (TextView) findViewById(R.id.fgpwd_writeverifycode_prompt);
                    prompt.setText("已向手机" + phone + "发送验证码，请输入");
                    break;
                case 2:
                    SysUtils.endLoading(progress);
                    SysUtils.ToastShort(errorMsg);
                    break;
            }
        }
    }
}
