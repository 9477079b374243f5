/*
 * Shows one system message picked by the message_id extra. initView reads the id, onLoadData
 * fetches the message with MessageIntf.getMessage and stores it in message, and setMessageDetail
 * copies the title, time and content into the views. The refresh button repeats the same request,
 * and the no-data layout appears whenever a request fails or returns no system_message.
 */
package com.selretix.activity.message;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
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
import com.selretix.intf.MessageIntf;
import com.selretix.library.AndroidApplication;
import com.selretix.model.message.SystemMessage;
import com.selretix.utils.DateUtils;
import com.selretix.utils.SysUtils;
import com.selretix.xutils.XHttpUtils;
import com.selretix.xutils.XRequestCallBack;

import java.util.Date;

/**
 * 消息详情
 */
@ContentView(R.layout.activity_message_detail)
public class MessageDetailActivity extends BaseActivity {
    @ViewInject(R.id.btn_back)         private Button btnLeft;
    @ViewInject(R.id.btn_refresh)      private Button btnRight;
    @ViewInject(R.id.progress)         private ProgressBar progress;
    @ViewInject(R.id.layout_no_data)   private LinearLayout noDataLayout;
    @ViewInject(R.id.tv_title)         private TextView tv_title;
    @ViewInject(R.id.title)            private TextView title;
    @ViewInject(R.id.content)          private TextView content;
    @ViewInject(R.id.notify_time)      private TextView notify_time;
    
    /**
     * Read once in initView and reused by every refresh, so each request uses the same id.
     */
    private String message_id;
    private SystemMessage message;

    @Override
	public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
		LogUtils.d("初始化消息详情！");
		AndroidApplication.Instance().addActivity(this);
        ViewUtils.inject(this);
        initView();
        onLoadData();
	}

    @OnClick({R.id.btn_back,R.id.btn_refresh})
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_refresh:
            onLoadData();
            break;
        case R.id.btn_back:
            finish();
            break;
        }
    }

	/**
     * 初始化组件
     */
    private void initView() {
        btnLeft.setVisibility(View.VISIBLE);
        btnRight.setVisibility(View.VISIBLE);
        tv_title.setText("消息详情");
      
        // A missing extra leaves message_id null, and that null is what the request then receives.
        message_id = getIntent().getStringExtra("message_id");
    }

    /**
     * 加载数据
     */
    private void onLoadData() {
        SysUtils.beginLoading(progress);
        MessageIntf.getMessage(message_id, this, new XRequestCallBack() {
            @Override
            public void onSuccess(JSONObject json) {          
                // The field is overwritten on every successful response, becoming null when the
                // system_message key is absent.
                message = json.getObject("system_message", SystemMessage.class);
                if(message==null){
                    noDataLayout.setVisibility(View.VISIBLE);
                }else{
                    noDataLayout.setVisibility(View.GONE);
                    setMessageDetail();
                }
            }
            @Override
            public void onFailure(int errorCode, String msg) {
                XHttpUtils.printErrorInfo(errorCode, msg);
                SysUtils.ToastShort("获取消息详情失败");
                // Earlier texts are not cleared here, so a failed refresh keeps the last loaded
                // message under the no-data layout.
                noDataLayout.setVisibility(View.VISIBLE);
            }
            @Override
            public void onFinish() {
                SysUtils.endLoading(progress);
            }
        });
    }

	/**
	 * The null check guards direct calls; onLoadData calls this only with a non-null message.
	 */
	private void setMessageDetail() {
	    if(message!=null){
            title.setText(message.getTitle()==null?"":message.getTitle());
            // notify_time is taken as epoch milliseconds and formatted with TIME_PATTERN_YMDHMS; a
            // null time shows empty text instead of failing.
            notify_time.setText(message.getNotify_time()==null?"":DateUtils.dateToString(new Date(message.getNotify_time()), DateUtils.TIME_PATTERN_YMDHMS));
            content.setText(message.getContent()==null?"":message.getContent());
	    }
    }
}
