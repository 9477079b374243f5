/*
 * Runs a chat with one buyer, chosen by the buyer_key extra. Pages of past records come from
 * MessageIntf.getTalkRecordList, and each newly loaded page is inserted above the records already
 * shown; send and addBuyerMessage append at the bottom. mDataList is the one list shared with
 * MemberTalkRecordAdapter. Pulling down fetches the next page, pulling up reloads page one, and
 * onFinish decides which pulls stay enabled from curPageNo, curPageSize and the server total. The
 * buyer's unread entries in the application-wide map and set are cleared once records load or a
 * live message arrives.
 */
package com.selretix.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.selretix.R;
import com.selretix.adapter.MemberTalkRecordAdapter;
import com.selretix.base.BaseActivity;
import com.selretix.intf.MessageIntf;
import com.selretix.library.AndroidApplication;
import com.selretix.model.message.MemberTalkRecord;
import com.selretix.utils.SysUtils;
import com.selretix.xutils.XHttpUtils;
import com.selretix.xutils.XRequestCallBack;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 临时会话界面
 */
@ContentView(R.layout.activity_message_talk_record_list)
public class MemberTalkRecordActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {
    /**
     * Set in onCreate and cleared in onDestroy, so other code can reach the open chat, for example
     * to call addBuyerMessage. It is null while no instance exists.
     */
    public static MemberTalkRecordActivity instance=null;

    private @ViewInject(R.id.btn_back)        Button btnLeft;
    private @ViewInject(R.id.btn_send)        Button btnSend;
    private @ViewInject(R.id.pull_refresh_list)  PullToRefreshListView mListView;
    private @ViewInject(R.id.progress)        ProgressBar progress;
    private @ViewInject(R.id.tv_title)        TextView tvTitle;
    private @ViewInject(R.id.et_sendmessage)  EditText mEditTextContent;

    private MemberTalkRecordAdapter mListAdapter;
    /**
     * Shared by all sends. Each request's callbacks write it, and that request's onFinish copies
     * it onto the record the request added.
     */
    private boolean isSendSuccess; //是否发送成功
    private String buyerKey ="";

    private List<MemberTalkRecord> mDataList=new ArrayList<MemberTalkRecord>();
    //对话记录的页码
    private int curPageNo=1,queryPageNo=1,curPageSize=10,curCount=0;
    /**
     * Read from the application on create and on each new intent, and written back after this
     * buyer's entry is removed.
     */
    private Map<String, Integer> newMsgMap=new HashMap<String, Integer>();//Key:买家key  value:新会话条数

    @Override
	public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
		LogUtils.d("初始化临时会话内容界面！");
		AndroidApplication.Instance().addActivity(this);
        ViewUtils.inject(this);
        instance=this;
        initView();
        onLoadData(true,false);
	}

    @Override
    protected void onResume() {
        // Opening the chat resets the global new-message count to zero and replaces the set of
        // buyers with unread messages by an empty set.
        AndroidApplication.Instance().setNewMsgNum(0);
        Set<String> newMsgBuyerSet=new HashSet<String>();
        AndroidApplication.Instance().setNewMsgBuyerSet(newMsgBuyerSet);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        instance=null;
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent below would still return the Intent that first started the
        // activity and its old buyer_key.
        setIntent(intent);

        buyerKey =getIntent().getStringExtra("buyer_key");
        newMsgMap=AndroidApplication.Instance().getNewMsgMap();

        // Page 1 with isMoreLoad false makes onSuccess clear the previous buyer's records before
        // adding the new buyer's.
        curPageNo=1;
        onLoadData(true, false);
    }

    @OnClick({R.id.btn_back,R.id.btn_send})
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_send:
            send();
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
        tvTitle.setText("买家");

        buyerKey =getIntent().getStringExtra("buyer_key");
        newMsgMap=AndroidApplication.Instance().getNewMsgMap();

        // The adapter keeps this list and buyer key, and later loads hand the same list back
        // through setDataList.
        mListAdapter=new MemberTalkRecordAdapter(MemberTalkRecordActivity.this,mDataList,buyerKey);
        mListView.setAdapter(mListAdapter);
        mListView.setOnRefreshListener(this);
    }

    /**
     * 加载数据
     * @param isLoading true 需要加载等待框
     */
	private void onLoadData(boolean isLoading,boolean isMoreLoad) {
	    if(isLoading){
	        SysUtils.beginLoading(progress);
	    }

        // curPageNo advances only in onSuccess, so a failed load-more asks for the same page next
        // time. Example: with curPageNo 2, a pull down requests page 3, and curPageNo becomes 3
        // only if that response succeeds.
        queryPageNo=curPageNo;
        if(isMoreLoad)
            queryPageNo++;

        MessageIntf.getTalkRecordList(buyerKey, String.valueOf(queryPageNo), String.valueOf(curPageSize),
                "" , MemberTalkRecordActivity.this, new XRequestCallBack() {
            @Override
            public void onSuccess(JSONObject json) {
                //清空新消息数量
                newMsgMap.remove(buyerKey);
                AndroidApplication.Instance().setNewMsgMap(newMsgMap);

                JSONArray pJar=json.getJSONArray("member_talk_records");
                curCount = json.getIntValue("total_count");
                // A fresh load clears the list, while a load-more keeps the records already shown
                // and inserts the new page at index 0, above them.
                if(isMoreLoad)
                    curPageNo++;
                else
                    mDataList.clear();

                // With a zero total nothing is added, so a fresh load leaves the list empty.
                if(curCount!=0) {
                    List<MemberTalkRecord> tempDataList=new ArrayList<MemberTalkRecord>();
                    MemberTalkRecord tmpMemberTalkRecord;
                    if(pJar!=null && pJar.size()>0){
                        for(int i=0;i<pJar.size();i++){
                            // Null array elements are skipped, so a page can add fewer records
                            // than its size.
                            if(pJar.getJSONObject(i)!=null){
                                tmpMemberTalkRecord=pJar.getJSONObject(i).getObject("member_talk_record", MemberTalkRecord.class);
                                tempDataList.add(tmpMemberTalkRecord);
                            }
                        }
                    }
                    mDataList.addAll(0,tempDataList);
                }
                mListAdapter.setDataList(mDataList);
                mListAdapter.notifyDataSetChanged();
                // Only loads that leave curPageNo at 1 request a scroll to the last row. After
                // loading another page the position is left alone.
                if(curPageNo==1){
                    mListView.getRefreshableView().smoothScrollToPosition(mListAdapter.getCount());//每次刷新到最后一行
                }
            }
            @Override
            public void onFailure(int errorCode, String msg) {
                XHttpUtils.printErrorInfo(errorCode, msg);
                SysUtils.ToastShort( "获取对话记录失败");
            }
            @Override
            public void onFinish() {
                SysUtils.endLoading(progress);
                mListView.onRefreshComplete();
                // Decides whether more pages may exist. Example: size 10, total 15, page 2 loaded:
                // 20 >= 15, so only the pull-up reload remains and the last-page toast shows. With
                // a total of 20 the check is also true after page 2, so no empty page is
                // requested.
                if ( (curPageNo*curPageSize)>=curCount ) {
                    // PULL_FROM_END allows only the pull-up reload, while BOTH also allows a pull
                    // down for the next page.
                    mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                    // The toast appears only after at least one extra page has loaded, not on the
                    // first load of a short chat.
                    if(curPageNo>1)
                        SysUtils.ToastShort("已经是最后一页！");
                } else {
                    mListView.setMode(PullToRefreshBase.Mode.BOTH);
                }
            }
        });
    }

    private void send() {
        String contString = mEditTextContent.getText().toString();
        // Only empty input is rejected. Whitespace-only text passes this length check and is sent.
        if (contString.length() > 0) {
            // The record is shown at once, flagged as sending, before the server answers. It uses
            // type 2, the same value sent to the server, while buyer messages added in
            // addBuyerMessage use type 1.
            MemberTalkRecord record1=new MemberTalkRecord();
            record1.setTalk_user_type(2);
            record1.setTalk_content(contString);
            record1.setCreate_time(new Date().getTime());
            record1.setIsSending(true);
            mDataList.add(record1);
            mListAdapter.setDataList(mDataList);
            mListAdapter.notifyDataSetChanged();
            mEditTextContent.setText("");

            // Scrolling to the count, one past the last index, brings the new record into view.
            mListView.getRefreshableView().smoothScrollToPosition(mListAdapter.getCount());

            MessageIntf.sendMessage(buyerKey, "2", contString, MemberTalkRecordActivity.this, new XRequestCallBack() {
                @Override
                public void onStart() {
                    super.onStart();
                    // The button stays disabled until onFinish re-enables it after either outcome.
                    btnSend.setEnabled(false);
                }
                @Override
                public void onSuccess(JSONObject json) {
                    // A response without is_success reads as false and counts as a failure.
                    if(json.getBooleanValue("is_success")){
                        SysUtils.ToastShort("发送成功！");
                        isSendSuccess=true;
                    } else{
                        SysUtils.ToastShort("发送失败！");
                        isSendSuccess=false;
                    }
                }
                @Override
                public void onFailure(int errorCode, String msg) {
                    SysUtils.ToastShort("发送失败:" + msg);
                    isSendSuccess=false;
                }
                @Override
                public void onFinish() {
                    btnSend.setEnabled(true);
                    // The record updated is the one this request was sent for.
                    if (mDataList != null && mDataList.size() > 0) {
                        record1.setIsSending(false);
                        record1.setIsSendSuccess(isSendSuccess);
                    }
                    mListAdapter.notifyDataSetChanged();
                }
            });
        } else {
            SysUtils.ToastShort("亲，发送内容不能为空，请重新输入！");
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull down fetches the next page without the progress bar.
        onLoadData(false,true);//下拉刷新，加载更多数据
    }
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull up resets to page 1 and reloads, replacing the whole list.
        curPageNo=1;
        onLoadData(false, false);//上拉刷新,重新加载数据
    }

    public String getBuyerKey() {
        return buyerKey;
    }

    /**
     * 添加买家的会话消息
     */
    public void addBuyerMessage(Map<String, Object> msg) {
        String buyer_key=(String)msg.get("buyer_key");
        String talk_content=(String)msg.get("talk_content");

        // Messages for any other buyer are ignored here, so their unread entries stay as they
        // were.
        if(buyer_key !=null && buyer_key.equals(this.buyerKey)){
            MemberTalkRecord record1=new MemberTalkRecord();
            record1.setTalk_user_type(1);
            try {
                // The content arrives URL-encoded as UTF-8. If decoding throws, the exception is
                // only logged and the record is still shown without content.
                record1.setTalk_content(URLDecoder.decode(talk_content, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                LogUtils.d(e.getMessage());
            }
            record1.setCreate_time(new Date().getTime());
            mDataList.add(record1);
            mListAdapter.setDataList(mDataList);
            mListAdapter.notifyDataSetChanged();

            mListView.getRefreshableView().smoothScrollToPosition(mListAdapter.getCount());

            //清空新消息数量
            newMsgMap.remove(buyerKey);
            AndroidApplication.Instance().setNewMsgMap(newMsgMap);
            // The buyer is removed from both the unread count map and the buyer set, so both
            // application-wide views agree that nothing is unread.
            Set<String> newMsgBuyerSet=AndroidApplication.Instance().getNewMsgBuyerSet();
            newMsgBuyerSet.remove(buyer_key);
            AndroidApplication.Instance().setNewMsgBuyerSet(newMsgBuyerSet);
        }
    }
}
