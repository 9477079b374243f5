/*
 * Second step of registration, where the user types in the SMS verification code for the phone
 * number passed in the launching Intent. When the screen opens, and after each successful resend
 * request, DownTimerProgressTask makes the countdown button unclickable and starts the shared
 * TimeCount timer. The timer shows the seconds left on that button and makes it clickable again
 * when it ends. The get-code button asks MemberIntf.getVerifycode to send a code. The next button
 * checks the typed code with MemberIntf.consume and then opens SetPasswordActivity. The timer is
 * built in initView before any task starts it, and onDestroy cancels it.
 */
package com.selretix.activity.regist;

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
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.selretix.R;
import com.selretix.intf.MemberIntf;
import com.selretix.library.AndroidApplication;
import com.selretix.utils.SysUtils;
import com.selretix.xutils.XRequestCallBack;

/**
 * @ClassName: WriteVerifyCodeActivity
 * @Description: 输入验证码页面
 */
public class WriteVerifyCodeActivity extends Activity {

    private static String TAG = "regist.WriteVerifyCodeActivity";

    /**
     * 标题栏左边按钮
     */
    @ViewInject(R.id.btn_back)
    private Button leftBtn;
    /**
     * 标题栏文本控件
     */
    @ViewInject(R.id.tv_title)
    private TextView tvTitle;

    /**
     * 验证码编辑框
     */
    @ViewInject(R.id.regist_writeverifycode_edit_code)
    private EditText verfiyCode;

    /**
     * 读秒按钮
     */
    @ViewInject(R.id.regist_writeverifycode_btn_downtimer)
    private Button downTimerBtn;

    /**
     * 读秒
     */
    private TimeCount time;

    /**
     * 手机号码
     */
    private String phone = null;

    /**
     * 进度条
     */
    @ViewInject(R.id.progress)
    private ProgressBar progress;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LogUtils.d("初始化填写验证码界面！");

        // This screen joins the application's cache through addCachedActivity, while the setting
        // screens in this package use addActivity.
        AndroidApplication.Instance().addCachedActivity(this);

        // The layout has to be set before ViewUtils.inject, or the @ViewInject fields would find
        // no views to bind.
        setContentView(R.layout.activity_writeverifycode);

        //接收前一个页面传递过来的参数（手机号码）
        phone = getIntent().getStringExtra("phone");

        // 注解，框架会根据注解帮助我们加载视图
        ViewUtils.inject(this);

        // initView has to run before the task below, because doInBackground calls time.start() on
        // the timer that initView creates.
        initView();

        // The countdown starts as soon as the screen opens, without any send request from this
        // screen. Its onPostExecute then shows a prompt naming the phone number.
        new DownTimerProgressTask().execute(new String[]{});

    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops further onTick and onFinish callbacks, which would otherwise
        // keep changing downTimerBtn after the activity is destroyed.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    /**
     * 初始化控件
     */
    private void initView(){
        leftBtn.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.regist_writeverifycode_title);
        // The timer runs 59 000 ms in total and ticks every 1 000 ms. onTick uses integer
        // division, so 58 500 ms left is shown as 58秒.
        time = new TimeCount(59*1000, 1000);
    }

    /**
     * 返回按钮点击事件
     * @param v
     */
    @OnClick(R.id.btn_back)
    private void returnButton(View v){
        onBackPressed();
    }

    /**
     * 获取验证码按钮点击事件
     * @param v
     */
    @OnClick(R.id.regist_writeverifycode_btn_getVerifyCode)
    private void getVerifyCodeBtnClick(View v){
        // 开启请求进度条
        SysUtils.beginLoading(progress);

        // 请求接口发送验证码
        MemberIntf.getVerifycode("register", phone, this, new XRequestCallBack() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The raw body is parsed with fastjson and passed to the JSONObject overload, so
                // the error_response check below covers this path as well.
                String result = responseInfo.result;
                JSONObject json = JSONObject.parseObject(result);
                onSuccess(json);
            }

            @Override
            public void onSuccess(JSONObject json) {
                // 判断返回数据是否有error错误节点，如果有表示发送验证码失败
                if (json.containsKey("error_response")) {
                    JSONObject errObj = json.getJSONObject("error_response");
                    // 显示验证码发送错误提示信息
                    SysUtils.ToastShort("获取验证码发送错误：" + errObj.getString("error_message"));
                } else {
                    // 开启计时器
                    new DownTimerProgressTask().execute(new String[]{});
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                SysUtils.ToastShort("获取验证码发送错误：" + msg);
            }

            @Override
            public void onFinish() {
                // 关闭加载进度条
                SysUtils.endLoading(progress);
            }
        });
    }

    /**
     * 下一步按钮，跳转到密码设置页面
     * @param v
     */
    @OnClick(R.id.regist_writeverifycode_btn_next)
    private void nextBtnClick(View v){
        // Trimming makes input of only spaces count as empty, so it gets the prompt branch instead
        // of a request.
        final String verifyCode = verfiyCode.getText().toString().trim();


        if("".equals(verifyCode)){
            // 提示信息，让用户填写验证码
            SysUtils.ToastShort("请输入验证码！");
        }else{
            // 开启加载进度提示
            SysUtils.beginLoading(progress);
            // 验证验证码
            MemberIntf.consume("register", phone, verifyCode, this, new XRequestCallBack() {

                // Only a successful check moves on. The phone number and the code are passed under
                // the extra keys phone and verifyCode.
                @Override
                public void onSuccess(JSONObject json) {
                    // 跳转到设置密码页，并传递验证码和手机号码
                    Intent intent = new Intent(WriteVerifyCodeActivity.this, SetPasswordActivity.class);
                    intent.putExtra("phone", phone);
                    // verifyCode is declared final so this anonymous callback can capture it.
                    intent.putExtra("verifyCode", verifyCode);
                    startActivity(intent);
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                }

                @Override
                public void onFinish() {
                    // 关闭加载进度提示
                    SysUtils.endLoading(progress);
                }
            });

        }

    }


    /**
     *
     * @ClassName: WriteVerifyCodeActivity.TimeCount
     * @Description: 倒计时器 <br/>
     * 实现说明：<br/>
     *   1.onTick 在间隔内递减倒计时<br/>
     *   2.onFinish 倒计时完成后调用的方法<br/>
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);	//分别表示 总计时时长 和 计时间隔
        }

        /**
         * 倒计时完成后调用
         */
        @Override
        public void onFinish() {
            // When the full 59 seconds are up, these lines undo the unclickable state and the
            // background that onPreExecute set.
            downTimerBtn.setText("重新发送");
            downTimerBtn.setClickable(true);
            downTimerBtn.setBackgroundResource(R.drawable.regist_downtimer_btn_bg);
        }

        /**
         * 计时过程中每间隔一个时间段后调用，参数为剩余时间（毫秒）
         */
        @Override
        public void onTick(long millisUntilFinished) {
            // For example, 30 400 ms left is shown as 30秒.
            downTimerBtn.setText(millisUntilFinished / 1000 + "秒");
        }
    }


    /**
     * Background task that blocks the countdown button, waits 300 ms on a worker thread and starts
     * the timer. It then passes 1 (started) or 2 (interrupted) to onPostExecute, which runs on the
     * main thread.
     */
    private class DownTimerProgressTask extends AsyncTask<String, Void, Integer> {

        // 错误信息
        private String errorMsg = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            downTimerBtn.setClickable(false); // 设置短信验证码按钮不可点

            downTimerBtn.setBackgroundResource(R.drawable.regist_downtimer_btn_unclick_bg); // 设置按钮样式
        }

        @Override
        protected Integer doInBackground(String... params) {
            try {
                // The wait runs off the main thread, so the UI stays responsive. If the thread is
                // interrupted, time.start() is skipped and the task returns 2.
                Thread.sleep(300l);
                time.start(); // 开始计时
            } catch (InterruptedException e) {
                LogUtils.e(e.getMessage());
                errorMsg = "倒计时获取验证码出错，请稍后重试！";
                return 2;
            }


            return 1;
        }

        @Override
        protected void onPostExecute(Integer result) {
            // 从执行结果中处理数据
            switch (result) {
                case 1:
                    // 关闭进度条
                    SysUtils.endLoading(progress);

                    // The prompt view is looked up by id here because it is not one of the
                    // injected fields.
                    TextView textView = (TextView) findViewById(R.id.regist_writeverifycode_prompt);
                    // 显示提示
                    textView.setText("已发送验证码短信到 " + phone + "，请稍候");

                    break;
                case 2:
                    // 关闭进度条
                    SysUtils.endLoading(progress);
                    // 显示提示
                    SysUtils.ToastShort(errorMsg);
                    break;
            }
        }
    }
}
