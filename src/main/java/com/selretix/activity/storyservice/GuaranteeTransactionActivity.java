/*
 * Turns guarantee transactions on or off for the record whose id, current is_guarantee status and
 * is_return flag arrive in the launching intent. The action button sends an update only when the
 * agreement toggle shows openLabel and returns are off. The new status is the opposite of the
 * current one and goes to both DistributionApi.updateGuarantee and GuaranteeCallback. The toggle
 * switches between two labels, and the agreement text opens the rules page in WebViewActivity.
 */
package com.selretix.activity.storyservice;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selretix.Constants_Selretix;
import com.selretix.R;
import com.selretix.activity.DetailActivity;
import com.selretix.activity.WebViewActivity;
import com.selretix.common.MyTextView;
import com.selretix.net.DistributionApi;
import com.selretix.utils.PrefsUtils;
import com.selretix.utils.ToastUtils;

public class GuaranteeTransactionActivity extends DetailActivity {
    private Button actionButton;
    private TextView agreementText;
    MyTextView guaranteeToggle;
    Dialog dialog;
    String openLabel;
    String closeLabel;
    /**
     * 1 means on; any other value, including the default 0 when the extra is absent, counts as
     * off, and the button offers to enable.
     */
    Byte guaranteeStatus;
    /**
     * True means seven-day returns are on, which blocks any status change here.
     */
    boolean returned;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guarantee_transaction);

        guaranteeStatus = getIntent().getByteExtra("is_guarantee", (byte) 0);
        returned = getIntent().getBooleanExtra("is_return", false);
        setTitleText("担保交易");
        // The toggle counts as checked when its text equals openLabel, so these two strings must
        // differ.
        openLabel = getResources().getString(R.string.not_select_all);
        closeLabel = getResources().getString(R.string.select_all);
        actionButton = (Button) findViewById(R.id.btn_guarantee_action);
        actionButton.setOnClickListener(clickListener);
        // Unboxes the Byte, which is never null here because getByteExtra falls back to 0.
        if(guaranteeStatus ==1){
            actionButton.setText("关闭担保交易");
        }else{
            actionButton.setText("开通担保交易");
        }
        guaranteeToggle = (MyTextView) findViewById(R.id.tv_guarantee_toggle);
        guaranteeToggle.setOnClickListener(clickListener);
        // Marked selected but its text is left as the layout sets it; the action check reads the
        // text, not the selected state.
        guaranteeToggle.setSelected(true);
        agreementText = (TextView) findViewById(R.id.tv_guarantee_agreement);
        agreementText.setText(Html.fromHtml("<font color=\"#666666\">已阅读并同意 </font>" +
                                    "<font color=\"#11aaea\">担保交易服务约定</font>"));
        agreementText.setOnClickListener(clickListener);
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Checks run in this order: agreement, then the returns flag, then the current
                // status picks the target. E.g. with status 1, returns off and the agreement
                // accepted, it sends "0" and GuaranteeCallback gets 0.
                case R.id.btn_guarantee_action:
                    //如果已打勾
                    if (openLabel.equals(guaranteeToggle.getText().toString())) {
                        //判断七天退货状态   returned==false 说明未开通7天退货保障
                        if(!returned){
                            //如果当前记录的is_guarantee为1，  说明是开通状态，  此时关闭，  反之开通
                            if(guaranteeStatus.byteValue() == 1){
                                // With no "id" extra the record id defaults to 0 and is sent as
                                // "0"; the member id comes from prefs.
                                DistributionApi.updateGuarantee(GuaranteeTransactionActivity.this, getIntent().getLongExtra("id",0)+"", 0 + "", PrefsUtils.getString("MERBERID", ""),
                                        new GuaranteeCallback(GuaranteeTransactionActivity.this, 0));
                            }else{
                                DistributionApi.updateGuarantee(GuaranteeTransactionActivity.this, getIntent().getLongExtra("id",0)+"", 1 +"", PrefsUtils.getString("MERBERID", ""),
                                        new GuaranteeCallback(GuaranteeTransactionActivity.this,1));
                            }
                        }else{
                            //不可以关闭担保
                            ToastUtils.show("只有取消了7天退货保障，再可以关闭担保哟");
                        }
                    }else{
                        //如果没有打勾. 提示改为打勾
                        ToastUtils.show("请同意担保交易服务约定");
                    }
                    break;
                case R.id.tv_guarantee_toggle:
                    // Flips the selected state and the label together, so they stay in step from
                    // the first tap on.
                    if (guaranteeToggle.isSelected()) {
                        guaranteeToggle.setSelected(false);
                        guaranteeToggle.setText(closeLabel);
                    } else {
                        guaranteeToggle.setSelected(true);
                        guaranteeToggle.setText(openLabel);
                    }
                    break;
                case R.id.tv_guarantee_agreement:
                    Intent intent = new Intent(GuaranteeTransactionActivity.this, WebViewActivity.class);
                    intent.putExtra("title", "7天退货规则");
                    intent.putExtra("url", Constants_Selretix.tradeGuaranteeUrl);
                    startActivity(intent);
                    break;
                // 确定/取消
                case R.id.btn_cancel:
                case R.id.list_close:
                    dialog.dismiss();
                    finish();
                    break;
                default:
                    break;
            }
        }
    };
}
