/*
 * Lets the user bind a new withdrawal account or edit an existing one, guarded by an SMS
 * verification code sent to the stored phone. Which mode it is in depends on whether the launching
 * intent carries "alipay_account"; in edit mode the account and optional real name are prefilled.
 * Requesting a code starts a background task that disables the send button and starts a 60-second
 * countdown, and the countdown's finish re-enables it. Submitting first checks the fields locally,
 * then has the server verify the code, and only after that sends the binding request; success
 * returns RESULT_OK to the caller and closes the page.
 */
package com.selretix.activity.account;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.selretix.R;
import com.selretix.base.BaseActivity;
import com.selretix.intf.MemberIntf;
import com.selretix.intf.ShopIntf;
import com.selretix.library.AndroidApplication;
import com.selretix.utils.SharedUtils;
import com.selretix.utils.SysUtils;
import com.selretix.xutils.XHttpUtils;
import com.selretix.xutils.XRequestCallBack;

/** 
 * @description 我的收入提交绑定提现账户页面
 **/
@ContentView(R.layout.activity_store_account_bind_edit)
public class MyAccountBindEditActivity extends BaseActivity
{
	@ViewInject(R.id.btn_back)
	private Button btnLeft;
	@ViewInject(R.id.tv_title)
	private TextView tvTitle;
	@ViewInject(R.id.clean_iv1)
	private ImageView clean_iv1;
	@ViewInject(R.id.clean_iv2)
	private ImageView clean_iv2;
	@ViewInject(R.id.clean_iv3)
	private ImageView clean_iv3;
	@ViewInject(R.id.clean_iv4)
	private ImageView clean_iv4;	
	@ViewInject(R.id.alipay_account)
	private EditText alipay_account;	
	@ViewInject(R.id.alipay_account_again)
	private EditText alipay_account_again;	
	@ViewInject(R.id.account_real_name)
	private EditText account_real_name;
	@ViewInject(R.id.click_get_btn)
	private Button click_get_btn;
	@ViewInject(R.id.mobile_verify_code)
	private EditText mobile_verify_code;				
	@ViewInject(R.id.progress)
	private ProgressBar progress;
	/**
	 * Created once in initView and reused for every countdown; onDestroy cancels it so ticks stop
	 * changing the button after the page is gone.
	 */
	private TimeCount time;
	/**
	 * Read from shared preferences in initView and sent with both the code request and the binding
	 * request; an empty string if nothing is stored.
	 */
	private String phone = "";
	private String name = "";
	/**
	 * Taken from the launching intent in setInfo; an empty or null alipayAccount selects bind
	 * mode, anything else selects edit mode.
	 */
	private String alipayAccount = "";
	private String accountName = "";
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		LogUtils.d("初始化绑定提现账户界面！");
		AndroidApplication.Instance().addActivity(this);		
		// Must run before initView, which dereferences the injected views.
		ViewUtils.inject(this);
		initView();
		// Runs after initView so the text watchers are already attached and prefilled fields show
		// their clear icons.
		setInfo();
	}

	@Override
	protected void onDestroy()
	{
		if (time != null)
		{
			time.cancel();
		}
		super.onDestroy();
	}

	// 初始化页面
	private void initView()
	{
		this.btnLeft.setVisibility(View.VISIBLE);
		this.tvTitle.setText("绑定提现账户");
		// 60000 ms total with a 1000 ms interval gives about sixty onTick calls, one per second.
		time = new TimeCount(60000, 1000);
		phone = SharedUtils.getSharedParams("PHONE", "");
		name = SharedUtils.getSharedParams("USERNAME", "");
		// 编辑框边上的删除图标事件监听器
		account_real_name.addTextChangedListener(new TextWatcher() 
		{ 
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void afterTextChanged(Editable s)
			{
				// Each field's clear icon is shown exactly when that field has text; the other
				// three watchers follow the same rule for their own icons.
				if (s!=null && !TextUtils.isEmpty(s.toString()))
				{
					clean_iv4.setVisibility(View.VISIBLE);
				}
				else
				{
					clean_iv4.setVisibility(View.GONE);
				}
			}
		});
		alipay_account.addTextChangedListener(new TextWatcher() 
		{ 
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void afterTextChanged(Editable s)
			{
				if (s!=null && !TextUtils.isEmpty(s.toString()))
				{
					clean_iv1.setVisibility(View.VISIBLE);
				}
				else
				{
					clean_iv1.setVisibility(View.GONE);
				}
			}
		});
		alipay_account_again.addTextChangedListener(new TextWatcher() 
		{ 
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void afterTextChanged(Editable s)
			{
				if (s!=null && !TextUtils.isEmpty(s.toString()))
				{
					clean_iv2.setVisibility(View.VISIBLE);
				}
				else
				{
					clean_iv2.setVisibility(View.GONE);
				}
			}
		});
		mobile_verify_code.addTextChangedListener(new TextWatcher() 
		{ 
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void afterTextChanged(Editable s)
			{ 
				if (s!=null && !TextUtils.isEmpty(s.toString()))
				{
					clean_iv3.setVisibility(View.VISIBLE);
				}
				else
				{
					clean_iv3.setVisibility(View.GONE);
				}
			}
		}); 		
	}
	/**
	 * 设置信息
	 */
	private void setInfo()
	{
		alipayAccount = getIntent().getStringExtra("alipay_account");
		accountName = getIntent().getStringExtra("account_name");
		// In bind mode only the real name is prefilled, using the stored user name.
		if(TextUtils.isEmpty(alipayAccount))//绑定
		{
			//设置姓名为登陆时填写的名字，即userName
			account_real_name.setText(name);
		}else//修改
		{
			// The confirmation field is left empty, so the user must retype the account even in
			// edit mode.
			alipay_account.setText(alipayAccount);
			if(!TextUtils.isEmpty(accountName))
			{
				account_real_name.setText(accountName);
			}				
		}
	}
	// 按钮事件
	@OnClick({R.id.btn_back,R.id.click_get_btn,R.id.finish_btn,
		R.id.clean_iv1,R.id.clean_iv2,R.id.clean_iv3,R.id.clean_iv4})
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.finish_btn://提交
				bindAccount();
				break;			
			case R.id.clean_iv1:
				// Hiding the icon here repeats what the watcher does when the text becomes empty.
				alipay_account.setText("");
				clean_iv1.setVisibility(View.GONE);
				break;
			case R.id.clean_iv2:
				alipay_account_again.setText("");
				clean_iv2.setVisibility(View.GONE);
				break;
			case R.id.clean_iv3:
				mobile_verify_code.setText("");
				clean_iv3.setVisibility(View.GONE);
				break;
			case R.id.clean_iv4:
				account_real_name.setText("");
				clean_iv4.setVisibility(View.GONE);
				break;
				
			case R.id.click_get_btn:
				getVerifycode();
				break;
				
			case R.id.btn_back:
				finish();
				break;
		}
	}
	/**
	 * 获取验证码
	 */
	private void  getVerifycode()
	{
		// The code type "bind_account" must match the one passed to consume in bindAccount, or the
		// server check is made against a different code.
		MemberIntf.getVerifycode("bind_account", phone, this, new XRequestCallBack()
		{
			@Override
			public void onSuccess(JSONObject json)
			{
				SysUtils.ToastShort("获取验证码成功");
				// Only a successful request starts the countdown, so after a failed one the button
				// stays clickable for an immediate retry.
				new DownTimerProgressTask().execute();
			}

			@Override
			public void onFailure(int errorCode, String msg)
			{
				XHttpUtils.printErrorInfo(errorCode, msg);
				SysUtils.ToastShort("获取验证码失败");
			}

			@Override
			public void onFinish()
			{
				SysUtils.endLoading(progress);
			}							
		});		
	}
	/**
	 * 验证验证码并提交绑定
	 */
	private void bindAccount()
	{
		// Local checks come first; checkFieldIsEmpty returns true when something is missing, which
		// skips both network calls.
		if (!checkFieldIsEmpty()) // 条件判断
		{
			
			//验证验证码是否正确
			MemberIntf.consume("bind_account",phone,String.valueOf(mobile_verify_code.getText()),
				this, new XRequestCallBack()
			{
				// Binding is sent only after the server accepts the code; the same code, phone and
				// real name are sent again with the account.
				@Override
				public void onSuccess(JSONObject json)
				{
					//提交数据
					ShopIntf.accountBind(String.valueOf(alipay_account.getText()), 
						String.valueOf(mobile_verify_code.getText()), phone,
						String.valueOf(account_real_name.getText()),
						MyAccountBindEditActivity.this,
						new XRequestCallBack()
						{
							
							@Override
							public void onFinish()
							{
								SysUtils.endLoading(progress);
							}
							
							@Override
							public void onFailure(int errorCode, String msg)
							{
								XHttpUtils.printErrorInfo(errorCode, msg);
								SysUtils.ToastShort("绑定提现账户失败");
							}
							
							@Override
							public void onSuccess(JSONObject json)
							{
								SysUtils.ToastShort("绑定提现账户成功");
								// Lets the calling screen know the account changed before this
								// page closes.
								setResult(RESULT_OK);
								finish();											
							}
						});	
				}

				@Override
				public void onFailure(int errorCode, String msg)
				{}

				@Override
				public void onFinish()
				{
					SysUtils.endLoading(progress);
				}							
			})	;					
			
		}
	}

	/**
	 * 检查绑定信息是否填写完整
	 * 
	 * @return 有未填或不一致的项时返回 true
	 */
	private boolean checkFieldIsEmpty()
	{
		// 此标志位用来标记编辑框是否为空
		boolean flag = false;
		// Every check runs without returning early, so several toasts can be queued at once and
		// the flag stays true once any check fails.
		if (TextUtils.isEmpty(account_real_name.getText()))
		{
			SysUtils.ToastShort("请输入您的支付账号实名");
			flag = true;
		}
		// The three account checks are chained, so only the first problem found is reported: empty
		// account, then empty confirmation, then mismatch.
		if(TextUtils.isEmpty(alipay_account.getText()))
		{
			SysUtils.ToastShort("请输入您的支付宝");
			flag = true;
		}else if(TextUtils.isEmpty(alipay_account_again.getText()))
		{
			SysUtils.ToastShort("请再次输入您的支付宝");
			flag = true;
		}else if(!alipay_account.getText().toString().trim().
			equals(alipay_account_again.getText().toString().trim()))
		{
			// Both values are trimmed before comparing, so "abc " and "abc" count as matching.
			SysUtils.ToastShort("再次输入的支付宝必须一致！");
			flag = true;
		}
		if (TextUtils.isEmpty(mobile_verify_code.getText()))
		{
			SysUtils.ToastShort("请输入手机验证码");
			flag = true;
		}
		// True means the form is incomplete or inconsistent; false means it may be submitted.
		return flag;
	}
    /**
     * 验证码倒计时类
     */
    class TimeCount extends CountDownTimer {       
        public TimeCount(long millisInFuture, long countDownInterval) 
        {   
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }
 
        @Override
        public void onFinish() //计时完毕时触发 
        {
        	// Restores the button that DownTimerProgressTask disabled, so a new code can be
        	// requested.
        	click_get_btn.setText("重新发送");
        	click_get_btn.setClickable(true);
        	click_get_btn.setBackgroundResource(R.drawable.regist_downtimer_btn_bg);
        }
 
        @Override
        public void onTick(long millisUntilFinished)     //计时过程显示   
        {
        	// Integer division floors the remaining time: 59999 ms shows "59秒" and 900 ms shows
        	// "0秒".
        	click_get_btn.setText(millisUntilFinished / 1000+"秒");
        }
    }  	

    /**
     * 启动验证码倒计时的任务类
     */
    private class DownTimerProgressTask extends AsyncTask<String, Void, Integer>
    {
        /**
         * Set only on the interrupted path and read in onPostExecute when the result is 2.
         */
        private String errorMsg = "";
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // onPreExecute runs on the UI thread before doInBackground, so the button is locked
            // before the countdown begins.
            click_get_btn.setClickable(false);
        	click_get_btn.setBackgroundResource(R.drawable.regist_downtimer_btn_unclick_bg);
        }

        @Override
        protected Integer doInBackground(String... params)
        {
        	try
        	{
        		// A 500 ms pause before starting the timer; an interrupt here skips starting it
        		// and reports result 2.
        		Thread.sleep(500);
        		time.start();
        	} catch (InterruptedException e)
            {
            	LogUtils.e(e.getMessage());
            	errorMsg = "倒计时获取验证码出错，请稍后重试！";
                return 2;
            }
            return 1;
        }

        @Override
        protected void onPostExecute(Integer result)
        {

            // 1 means the timer started and 2 means the sleep was interrupted; both hide the
            // progress bar, and only 2 shows the error toast.
            switch (result)
            {
                case 1:
                	SysUtils.endLoading(progress);
                    break;
                case 2:
                	SysUtils.endLoading(progress);//隐藏进度条
                	SysUtils.ToastShort(errorMsg);
                    break;
                default:
                    break;
            }
        }
    }	
}
