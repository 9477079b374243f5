/*
 * Shows a member's real-name verification state from the status extra, then requests the member's
 * data. showAuthentiInfo fills in the name, masked id card, bank and masked bank number from that
 * data. The four text views are looked up before the request is sent, since showAuthentiInfo
 * writes to them.
 */
package com.selretix.activity.storyservice;

import android.os.Bundle;
import android.widget.TextView;

import com.selretix.R;
import com.selretix.activity.DetailActivity;
import com.selretix.common.MyTextView;
import com.selretix.net.ApiClient;
import com.selretix.utils.PrefsUtils;
import com.selretix.vo.AuthentiInfoModel;

import java.util.TreeMap;

/**
 * 实名认证
 */
public class RealAuthentiActivity extends DetailActivity {
    private MyTextView tipsTextView;
    private TextView tipView;
    TextView nameView;
    TextView bankCodeView;
    TextView idCardView;
    TextView bankView;
    /**
     * Boxed byte from the status extra; 0 means not yet verified, and any other value is shown as
     * verified.
     */
    private Byte status;

    // Shows the member's data with the middle of the id card and all but the last four bank digits masked.
    static void showAuthentiInfo(RealAuthentiActivity activity, AuthentiInfoModel model) {
        activity.nameView.setText(model.real_name);
        String idCardMask = "";
        // For an 18-character id card the loop adds 10 stars, so the result keeps the first 4 and
        // last 4 characters and stays 18 long. The id needs at least 4 characters for the
        // substrings.
        for (int i = 0; i < model.id_card.length() - 8; i++) {
            idCardMask = idCardMask + "*";
        }
        String idCard = model.id_card.substring(0, 4) + idCardMask
                + model.id_card.substring(model.id_card.length() - 4, model.id_card.length());
        activity.idCardView.setText(idCard);
        activity.bankView.setText(model.part_bank);
        String bankCodeMask = "";
        // A 16-digit bank number gives 12 stars followed by its last four digits; unlike the id
        // card, no leading digits are kept.
        for (int i = 0; i < model.bank_code.length() - 4; i++) {
            bankCodeMask = bankCodeMask + "*";
        }
        activity.bankCodeView.setText(bankCodeMask
                + model.bank_code.substring(model.bank_code.length() - 4, model.bank_code.length()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_authenti);

        setTitleText("实名认证");

        // Defaults to 0, the unverified case, when the extra is missing.
        status = getIntent().getByteExtra("status", (byte) 0);

        tipsTextView = (MyTextView) findViewById(R.id.tipsTxt);
        tipView = (TextView) findViewById(R.id.tipView);
        if (status == 0) {
            tipsTextView.setText(getResources().getString(R.string.text_auth));
            tipView.setText("你还没有实名认证，请先实名认证");
        } else {
            tipsTextView.setText(getResources().getString(R.string.status_passed));
            tipView.setText("已成功认证，可正常提现");
        }

        nameView = (TextView) findViewById(R.id.nameView);
        idCardView = (TextView) findViewById(R.id.idCardView);
        bankView = (TextView) findViewById(R.id.bankView);
        bankCodeView = (TextView) findViewById(R.id.bankCodeView);

        // The request carries only the stored member id; MemberInfoCallback receives the reply.
        String memberId = PrefsUtils.getString("MERBERID", "");
        MemberInfoCallback callback = new MemberInfoCallback(this);
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("member_id", memberId);
        ApiClient.request("selretix.app.member.get", params, this, callback);
    }
}
