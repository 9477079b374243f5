/*
 * Lets the store join or leave a seven-day return guarantee and links to the agreement and rules
 * pages. The button label and the request it sends both follow the is_return extra. showEditResult
 * writes the new state into the application's store info and shows a result dialog. Its nagtive
 * and negativeBtn clicks, handled by the same listener, finish the screen.
 */
package com.selretix.activity.storyservice;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selretix.ApplicationMain;
import com.selretix.Constants_Selretix;
import com.selretix.R;
import com.selretix.activity.DetailActivity;
import com.selretix.activity.WebViewActivity;
import com.selretix.net.ApiClient;
import com.selretix.utils.PrefsUtils;
import com.selretix.utils.UtilsDialog;
import com.selretix.vo.response.StoreInfoResp$StoreInfo;

import java.util.TreeMap;

/**
 * 七天退货
 */
public class SevenDayActivity extends DetailActivity {
    private TextView agreementView;
    private TextView rulesView;
    /**
     * Read once from the intent in onCreate; the action button decides what to send from this
     * value.
     */
    Byte isReturn;
    byte isGuarantee;
    private Button actionButton;
    Dialog dialog;

    /**
     * Sends the store id from the intent's id extra (0 if missing) with the requested flag;
     * SevenDayEditCallback receives the reply together with that flag.
     */
    static void editReturn(SevenDayActivity activity, int isReturn) {
        String id = "" + activity.getIntent().getLongExtra("id", 0L);
        String returnFlag = "" + isReturn;
        String memberId = PrefsUtils.getString("MERBERID", "");
        SevenDayEditCallback callback = new SevenDayEditCallback(activity, isReturn);
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("id", id);
        params.put("is_return", returnFlag);
        params.put("member_id", memberId);
        ApiClient.request("selretix.app.store.info.isreturn.edit", params, activity, callback);
    }

    // Stores the new return state and shows the result dialog.
    static void showEditResult(SevenDayActivity activity, int isReturn, boolean guarantee) {
        String message = "成功加入7天退货";
        StoreInfoResp$StoreInfo info = ApplicationMain.getStoreInfo();
        // isReturn 0 selects the leave message and clears is_return; any other value sets it to 1.
        if (isReturn == 0) {
            message = "你已退出7天退货保障";
            info.setIs_return((byte) 0);
        } else {
            info.setIs_return((byte) 1);
        }
        // guarantee only ever sets is_guarantee to 1; false leaves the stored flag as it was.
        if (guarantee) {
            info.setIs_guarantee((byte) 1);
        }
        ApplicationMain.setStoreInfo(info);
        // The dialog is built on the first call only and reused afterwards. Touching outside does
        // not cancel it, so it closes only through its buttons.
        if (activity.dialog == null) {
            activity.dialog = UtilsDialog.buildContentDialog(activity.context, "提示", message,
                    activity.getResources().getString(R.string.text_i_know), null, "返回我的店铺", activity.clickListener, 0);
            activity.dialog.setCanceledOnTouchOutside(false);
        }
        activity.dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seven_day);

        setTitleText("七天退货");

        // Missing extras read as 0, which gives the join label.
        isReturn = getIntent().getByteExtra("is_return", (byte) 0);
        isGuarantee = getIntent().getByteExtra("is_guarantee", (byte) 0);

        actionButton = (Button) findViewById(R.id.add_7_day_retail_guarantee);
        actionButton.setOnClickListener(clickListener);
        if (isReturn == 1) {
            actionButton.setText("取消7天退货保障");
        } else {
            actionButton.setText("加入7天退货保障");
        }
        agreementView = (TextView) findViewById(R.id.agreementView);
        rulesView = (TextView) findViewById(R.id.rulesView);
        agreementView.setText(Html.fromHtml("<font color=\"#999999\">点击加入按钮视为你已同意 </font><font color=\"#11aaea\"><u>掌柜担保交易服务约定</u></font>"));
        rulesView.setText(Html.fromHtml("</font><font color=\"#11aaea\"><u>查看7天退货规则</u></font>"));

        agreementView.setOnClickListener(clickListener);
        rulesView.setOnClickListener(clickListener);
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Either result-dialog button closes the dialog and finishes the activity; both
                // need the dialog built by showEditResult.
                case R.id.nagtive:
                    dialog.dismiss();
                    finish();
                    break;
                case R.id.negativeBtn:
                    dialog.dismiss();
                    finish();
                    break;
                case R.id.add_7_day_retail_guarantee:
                    // Sends the opposite of the current flag: 1 becomes 0 (leave), anything else
                    // becomes 1 (join).
                    if (isReturn == 1) {
                        editReturn(SevenDayActivity.this, 0);
                    } else {
                        editReturn(SevenDayActivity.this, 1);
                    }
                    break;
                case R.id.agreementView: {
                    Intent intent = new Intent(SevenDayActivity.this, WebViewActivity.class);
                    intent.putExtra("title", "担保服务约定");
                    intent.putExtra("url", Constants_Selretix.tradeGuaranteeUrl);
                    startActivity(intent);
                    break;
                }
                case R.id.rulesView: {
                    Intent intent = new Intent(SevenDayActivity.this, WebViewActivity.class);
                    intent.putExtra("title", "7天退货规则");
                    intent.putExtra("url", Constants_Selretix.sevenDaysGuaranteeUrl);
                    startActivity(intent);
                    break;
                }
                default:
                    break;
            }
        }
    };
}
