/*
 * Shows either the buyer conversation list or the system notification list in one pull-to-refresh
 * list, switching between them with two radio buttons whose tags carry the tab id. Every load goes
 * through onLoadData, which picks the page to request and calls getTalkBuyerList or getMessageList
 * according to curTabColumn. Each success callback either replaces or appends to that tab's
 * backing list, and moves curPageNo forward only after a successful "load more". Each onFinish
 * callback compares the loaded pages with total_count to set the pull mode. Per-buyer unread
 * counts come from the application-wide map, and the static instance field exposes the live screen
 * to other code through getCurTabColumn and setCurPageNo.
 */
package com.selretix.activity.message;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.lidroid.xutils.view.annotation.event.OnRadioGroupCheckedChange;
import com.selretix.R;
import com.selretix.adapter.MemberTalkListAdapter;
import com.selretix.adapter.MessageListAdapter;
import com.selretix.base.BaseActivity;
import com.selretix.intf.MessageIntf;
import com.selretix.library.AndroidApplication;
import com.selretix.model.message.MemberTalk;
import com.selretix.model.message.SystemMessage;
import com.selretix.utils.SysUtils;
import com.selretix.xutils.XHttpUtils;
import com.selretix.xutils.XRequestCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@ContentView(R.layout.activity_message_manage)
public class MessageManageActivity extends BaseActivity implements OnRefreshListener2<ListView> {

    /**
     * Set in onCreate and set back to null in onDestroy, so outside code must check it for null
     * before using it.
     */
    public static MessageManageActivity instance = null;

    @ViewInject(R.id.btn_back)
    private Button btnLeft;

    @ViewInject(R.id.tv_title)
    private TextView tvTitle;

    @ViewInject(R.id.airlines)
    private RadioButton btn1Airlines;

    @ViewInject(R.id.message)
    private RadioButton btn2Message;

    /**
     * Tab ids that onRadioButtonClick reads from the button tags; onLoadData and onResume compare
     * curTabColumn with the literals "0" and "1", so these values must stay in step with them.
     */
    private static String AIRLINES = "0";
    private static String MESSAGE = "1";

    @ViewInject(R.id.lv_message)
    private PullToRefreshListView mListView;// 列表

    @ViewInject(R.id.progress)
    private ProgressBar progress; // 獲取消息列表進度條

    @ViewInject(R.id.layout_no_data)
    private LinearLayout noDataLayout; // 无消息提示

    private List<MemberTalk> memberTalkList = new ArrayList<MemberTalk>();// 对话明细列表
    private MemberTalkListAdapter memberTalkListAdapter = null; // 對話列表适配器

    private List<SystemMessage> messageList = new ArrayList<SystemMessage>(); //  通知列表
    private MessageListAdapter messageListAdapter = null; // 通知列表

    /**
     * Starts as "0" to match the conversation button that initView checks.
     */
    private String curTabColumn = "0"; // 当前选中的Tab Id
    /**
     * curPageNo is the last page actually loaded, while queryPageNo is the page being requested,
     * which is curPageNo + 1 for a "load more".
     */
    private int curPageNo = 1; // 当前所在页码（默认为1）
    private int queryPageNo = 1; // 查询数据的页码
    private int curPageSize = 10; // 每页条数
    /**
     * Overwritten by total_count on every successful response and read in onFinish to decide
     * whether pulling up may load more.
     */
    private int curCount = 0; // 总记录条数
    private String curKeyWord = ""; // 当前关键字

    // <买家KEY,未读消息数量>
    private Map<String, Integer> newMsgMap = new HashMap<String, Integer>();

    /**
     * Lets onResume skip its reload on the first resume, because onCreate has already started one.
     */
    private boolean isFirstInt = true;; //是否初始化

    @ViewInject(R.id.search_linearLayout)
    private LinearLayout llSearch;

    @ViewInject(R.id.search_textbox_input)
    private EditText etSearch;

    @ViewInject(R.id.search_clear_btn)
    private ImageView ivClearTextBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.d("初始化消息管理界面！");
        AndroidApplication.Instance().addActivity(this);
        // Injection has to run before initView, which uses every injected view; the first load
        // then shows the spinner and requests page 1 of the conversation tab.
        ViewUtils.inject(this);
        instance = this;
        initView();

        onLoadData(true, false);
    }

    // 初始化视图
    private void initView() {
        btnLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("消息管理");

        // Element 0 of each tag is the tab id read by onRadioButtonClick; element 1 is not read in
        // this class.
        btn1Airlines.setTag(new String[] { AIRLINES, "0" });
        btn2Message.setTag(new String[] { MESSAGE, "0" });

        btn1Airlines.setChecked(true);
        btn1Airlines.setTextColor(getResources().getColor(R.color.White));

        etSearch.setHint("请输入搜索关键字");
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is shown only while the search box holds text.
                if (s.length() == 0) {
                    ivClearTextBtn.setVisibility(View.GONE);
                } else {
                    ivClearTextBtn.setVisibility(View.VISIBLE);
                }
            }
        });

        // Replaces the empty map with the application's map; getTalkBuyerList looks up each
        // buyer's unread count in it.
        newMsgMap = AndroidApplication.Instance().getNewMsgMap();

        // 安卓适配器
        memberTalkListAdapter = new MemberTalkListAdapter(this, memberTalkList);
        // The conversation adapter is attached first, matching the default tab.
        mListView.setAdapter(memberTalkListAdapter);
        mListView.setOnRefreshListener(this);
    }

    @Override
    protected void onResume() {
        // 取消Notifacation
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes the notification posted under id 1 each time the screen comes to the front.
        nm.cancel(1);

        // 如果是客服留言信息，实时更新
        if ("0".equals(curTabColumn) && !isFirstInt) {
            newMsgMap = AndroidApplication.Instance().getNewMsgMap();

            // With isMoreLoad false, the success callback clears the list before filling it, so
            // the screen shows page 1 again.
            curPageNo = 1;
            onLoadData(false, false);

            AndroidApplication.Instance().setNewMsgNum(0);
            Set<String> newMsgBuyerSet = new HashSet<String>();
            AndroidApplication.Instance().setNewMsgBuyerSet(newMsgBuyerSet);
        }

        isFirstInt = false;
        super.onResume();

    }

    @Override
    protected void onDestroy() {

        instance = null;

        // Leaving the screen resets the same application counters that onResume resets.
        AndroidApplication.Instance().setNewMsgNum(0);
        Set<String> newMsgBuyerSet = new HashSet<String>();
        AndroidApplication.Instance().setNewMsgBuyerSet(newMsgBuyerSet);

        super.onDestroy();
    }

    @OnClick({ R.id.airlines, R.id.message })
    private void onRadioButtonClick(RadioButton rBtn) {
        // The tab id comes from element 0 of the tag that initView set.
        curTabColumn = ((String[]) rBtn.getTag())[0];
        LogUtils.d(rBtn.getText().toString() + " 点击");

        // A new adapter is built over the same backing list, so old entries stay there until the
        // next successful load clears it.
        if (curTabColumn.equals(AIRLINES)) {

            // 安卓适配器
            memberTalkListAdapter = new MemberTalkListAdapter(this,
                    memberTalkList);
            mListView.setAdapter(memberTalkListAdapter);
            mListView.setOnRefreshListener(this);
            // The search bar is shown only on the notification tab; curKeyWord keeps its last
            // value and getMessageList still sends it.
            llSearch.setVisibility(View.GONE);
        }

        if (curTabColumn.equals(MESSAGE)) {

            // 安卓适配器
            messageListAdapter = new MessageListAdapter(this, messageList);
            mListView.setAdapter(messageListAdapter);
            mListView.setOnRefreshListener(this);
            llSearch.setVisibility(View.VISIBLE);
        }

        // Switching tabs always starts again at page 1 with the spinner.
        curPageNo = 1;
        onLoadData(true, false);
    }

    // 列表项点击
    @OnItemClick(R.id.lv_message)
    private void onMessageListItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        if (curTabColumn.equals(AIRLINES)) {
            // Positions here are one ahead of the backing list, so position 1 maps to element 0.
            if (memberTalkList.get(position - 1) == null) {
                return;
            }

            MemberTalk memberTalk = memberTalkList.get(position - 1);

            Bundle bundle = new Bundle();
            Intent intent = new Intent(this, MemberTalkRecordActivity.class);
            bundle.putString("buyer_key", memberTalk.getBuyer_key());
            intent.putExtras(bundle);
            startActivity(intent);
        }

        if (curTabColumn.equals(MESSAGE)) {
            if (messageList.get(position - 1) == null) {
                return;
            }

            SystemMessage message = messageList.get(position - 1);
            // Type 2 opens the detail screen with the message id passed as a string; any other
            // type hands the message content to SysUtils.jumpToOtherPage with two empty strings.
            if (message.getMsg_type() == 2) {
                Bundle bundle = new Bundle();
                Intent intent = new Intent(this, MessageDetailActivity.class);
                bundle.putString("message_id",
                        String.valueOf(message.getMessage_id()));
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                SysUtils.jumpToOtherPage(this, message.getContent(), "", "");
            }
        }
    }

    /**
     * isLoading only controls the spinner, and isMoreLoad asks for the next page without changing
     * curPageNo. For example, with curPageNo 2 a pull-up requests page 3; success makes curPageNo
     * 3, while failure leaves it at 2, so the next pull asks for page 3 again.
     */
    public void onLoadData(final boolean isLoading, final boolean isMoreLoad) {
        if (isLoading) { // 开始加载动画
            SysUtils.beginLoading(progress);
        }

        // 查询输入的页码
        queryPageNo = curPageNo;
        if (isMoreLoad) { // 如果是加载更多
            queryPageNo += 1;
        }

        // Dispatch uses the literal tab ids; any other value loads nothing.
        if ("0".equals(curTabColumn)) {
            getTalkBuyerList(isMoreLoad);
        }

        if ("1".equals(curTabColumn)) {
            getMessageList(isMoreLoad);
        }
    }

    // 获取买家【留言与回复】列表
    private void getTalkBuyerList(final boolean isMoreLoad) {
        MessageIntf.getTalkBuyerList(String.valueOf(queryPageNo),
                String.valueOf(curPageSize), this, new XRequestCallBack() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        // The response holds a member_talks array in which each element wraps a
                        // member_talk object.
                        JSONArray fJar = json.getJSONArray("member_talks");
                        mListView.setVisibility(View.VISIBLE);
                        curCount = json.getIntValue("total_count");

                        // 页码增加
                        if (isMoreLoad) {
                            curPageNo += 1;
                        } else {
                            // A refresh empties the list before adding rows, while a "load more"
                            // appends to it.
                            memberTalkList.clear();
                        }

                        if (curCount == 0) {
                            // With zero records, the empty-state view appears only when page 1 was
                            // requested.
                            if (queryPageNo == 1) {
                                noDataLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            noDataLayout.setVisibility(View.GONE);

                            for (int i = 0; i < fJar.size(); i++) {
                                // Each conversation gets its unread count from newMsgMap, looked
                                // up by its buyer key.
                                MemberTalk tmpMemberTalk = fJar.getJSONObject(i)
                                        .getObject("member_talk",
                                                MemberTalk.class);
                                // 设置留言数量
                                tmpMemberTalk.setNewMsgNum(newMsgMap
                                        .get(tmpMemberTalk.getBuyer_key()));

                                memberTalkList.add(tmpMemberTalk);
                            }
                        }

                        // The adapter is given the same list object and then notified so the rows
                        // redraw.
                        memberTalkListAdapter
                                .setDataList(memberTalkList);
                        memberTalkListAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        XHttpUtils.printErrorInfo(errorCode, msg);
                        SysUtils.ToastShort("获取消息失败");

                        // 显示无数据提示
                        if (queryPageNo == 1) {
                            noDataLayout.setVisibility(View.VISIBLE);
                            mListView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Stops both the spinner and the pull-to-refresh indicator before the pull
                        // mode is chosen.
                        SysUtils.endLoading(progress);

                        mListView.onRefreshComplete();

                        // Pull-up stays enabled only while pages loaded so far do not cover
                        // total_count. With 25 records and 10 per page, page 2 gives 20, below
                        // 25, so BOTH stays on; page 3 gives 30, at or above 25, so only pull-down
                        // remains.
                        if (curPageNo * curPageSize >= curCount) {
                            mListView.setMode(Mode.PULL_FROM_START);
                            // The last-page toast appears only past page 1, so a short first page
                            // ends without a message.
                            if (curPageNo > 1) {
                                SysUtils.ToastShort("已经是最后一页！");
                            }
                        } else {
                            mListView.setMode(Mode.BOTH);
                        }
                    }
                });
    }

    // 获取通知列表
    private void getMessageList(final boolean isMoreLoad) {
        // Unlike the conversation request, this one also sends the search keyword.
        MessageIntf.getMessageList(String.valueOf(queryPageNo),
                String.valueOf(curPageSize), curKeyWord, this,
                new XRequestCallBack() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        // The response holds a system_messages array in which each element wraps a
                        // system_message object.
                        JSONArray fJar = json.getJSONArray("system_messages");
                        mListView.setVisibility(View.VISIBLE);
                        curCount = json.getIntValue("total_count");

                        // 页码增加
                        if (isMoreLoad) {
                            curPageNo += 1;
                        } else {
                            messageList.clear();
                        }

                        if (curCount == 0) {
                            // Here a total of zero shows the empty-state view whatever page was
                            // requested.
                            noDataLayout.setVisibility(View.VISIBLE);
                        } else {
                            noDataLayout.setVisibility(View.GONE);

                            for (int i = 0; i < fJar.size(); i++) {
                                SystemMessage tmpSystemMessage = fJar
                                        .getJSONObject(i)
                                        .getObject("system_message",
                                                SystemMessage.class);
                                messageList.add(tmpSystemMessage);
                            }
                        }

                        messageListAdapter.setDataList(messageList);
                        messageListAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        XHttpUtils.printErrorInfo(errorCode, msg);
                        SysUtils.ToastShort("获取消息失败");

                        // 显示无数据提示
                        if (queryPageNo == 1) {
                            noDataLayout.setVisibility(View.VISIBLE);
                            mListView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFinish() {
                        SysUtils.endLoading(progress);

                        mListView.onRefreshComplete();

                        // Uses the same rule as the conversation tab. For example, page 1 with 10
                        // per page and 8 records gives 10 ≥ 8, so only pull-down stays enabled and
                        // no toast appears.
                        if (curPageNo * curPageSize >= curCount) {
                            mListView.setMode(Mode.PULL_FROM_START);
                            if (curPageNo > 1) {
                                SysUtils.ToastShort("已经是最后一页！");
                            }
                        } else {
                            mListView.setMode(Mode.BOTH);
                        }
                    }
                });
    }

    @OnRadioGroupCheckedChange(R.id.toggle_button_group)
    private void onRadioGroupChange(RadioGroup group, int index) {
        // Recolours every radio child: the checked one white, the rest the other colour. Children
        // that are not radio buttons are skipped.
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof RadioButton) {
                RadioButton rBtn = (RadioButton) group.getChildAt(i);
                if (rBtn.getId() == group.getCheckedRadioButtonId()) {
                    rBtn.setTextColor(getResources().getColor(R.color.White));
                } else {
                    rBtn.setTextColor(getResources().getColor(
                            R.color.R45G195R202));
                }
            }
        }
    }

    @OnClick({ R.id.btn_search, R.id.search_clear_btn, R.id.btn_back })
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_search:
            // A search reads the keyword, resets the page to 1 and the page size to 10, and
            // reloads the current tab with the spinner.
            curKeyWord = String.valueOf(etSearch.getText());

            curPageNo = 1;
            curPageSize = 10;
            onLoadData(true, false);

            break;

        case R.id.search_clear_btn:
            // Clearing only empties the box, and the text watcher then hides this button;
            // curKeyWord keeps its value until the next search.
            etSearch.setText("");
            break;

        case R.id.btn_back:
            finish();
            break;
        }
    }

    // 上下拉刷新
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down restarts from page 1 without the spinner, since the list shows its own refresh
        // indicator.
        curPageNo = 1;
        onLoadData(false, false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-up requests curPageNo + 1; curPageNo itself moves forward only in the success
        // callback.
        onLoadData(false, true);
    }

    /**
     * Returns "0" for the conversation tab or "1" for the notification tab.
     */
    public String getCurTabColumn() {
        return curTabColumn;
    }

    /**
     * Sets the base page; the next load that is not a "load more" requests exactly this page.
     */
    public void setCurPageNo(int curPageNo) {
        this.curPageNo = curPageNo;
    }

}
