/*
 * Lets the user pick one of two delivery methods for a receipt request before finishing. Two check
 * boxes behave like a radio pair: the change handler unchecks the other box and records the choice
 * in sendMethod. The finish handler reads that field and prompts the user when no method is held.
 * The set-up order in onCreate matches the previous screen: register with the application, inject,
 * then set the title and success texts.
 */
package com.selretix.activity.wechat;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnCompoundButtonCheckedChange;
import com.selretix.R;
import com.selretix.base.BaseActivity;
import com.selretix.library.AndroidApplication;
import com.selretix.utils.SysUtils;

/**
 * 向买家发起收款界面
 */
@ContentView(R.layout.activity_wechat_receipt_send)
public class WechatReceiptSendActivity extends BaseActivity {
	@ViewInject(R.id.btn_back)
    private Button btnLeft;
	@ViewInject(R.id.tv_title)
	private TextView tvTitle;
	@ViewInject(R.id.success_tv)
	private TextView tvSuccess;
	@ViewInject(R.id.wechat_checkBox)		//微信
	private CheckBox wechatCheckBox;
	@ViewInject(R.id.message_checkBox)		//短信
	private CheckBox messageCheckBox;
	/**
	 * Null until either box is first toggled, "wechat" or "message" while one box is checked, and
	 * "" once the checked box is cleared; the finish handler treats null and "" the same.
	 */
	private String sendMethod;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.d("初始化向买家发起收款界面！");
		AndroidApplication.Instance().addActivity(this);
		ViewUtils.inject(this);
		initView();
	}
	
	/**
     * 初始化界面内容
     */
    private void initView(){
    	btnLeft.setVisibility(View.VISIBLE);
		tvTitle.setText("向买家发起收款");
		tvSuccess.setText("微信收款创建成功");
    }
    
    /**
     * 各种按钮点击事件
     * 
     * @param view
     */
	@OnClick({ R.id.finish_btn,R.id.btn_back})
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.finish_btn:
			// Both null and "" mean nothing is chosen, covering a screen where no box was ever
			// touched as well as one where the chosen box was unchecked again.
			if(sendMethod == null || "".equals(sendMethod)){
				SysUtils.ToastShort("请选择发送方式");
			}
			break;
		case R.id.btn_back:
			finish();
			break;
		default:
			break;
		}
	}
	
	/**
     * checkBox改变监听事件
     * 
     * @param view
     */
	@OnCompoundButtonCheckedChange({ R.id.wechat_checkBox,R.id.message_checkBox})
	public void onCheckedChanged(CompoundButton view,boolean isChecked) {
		switch (view.getId()) {
		case R.id.wechat_checkBox:
			if(isChecked){
				// Unchecking the other box first matters: if it was checked, this fires the
				// handler again for that box with isChecked false, which sets sendMethod to "";
				// the assignment on the next line then overwrites that with "wechat". Reversing
				// the two lines would leave "".
				messageCheckBox.setChecked(false);
				sendMethod = "wechat";
			}else{
				sendMethod = "";
			}
			break;
		case R.id.message_checkBox:
			if(isChecked){
				// Same ordering as the other case: the cascaded uncheck of the other box clears
				// sendMethod, and only then is "message" stored.
				wechatCheckBox.setChecked(false);
				sendMethod = "message";
			}else{
				sendMethod = "";
			}
			break;
		default:
			break;
		}
	}
}
