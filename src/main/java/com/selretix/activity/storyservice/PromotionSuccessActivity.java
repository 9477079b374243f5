/*
 * Shows the result of adding a promotion and offers ways to share it. Four share buttons record a
 * share, the link button copies the preview URL, and shareDiscountBtn opens that same URL in
 * WebViewActivity. The promotion and store id arrive in the launching intent under model and
 * store_id. Every click goes through one listener that needs both.
 */
package com.selretix.activity.storyservice;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selretix.Constants_Selretix;
import com.selretix.R;
import com.selretix.activity.DetailActivity;
import com.selretix.activity.WebViewActivity;
import com.selretix.common.MyTextView;
import com.selretix.utils.PrefsUtils;
import com.selretix.utils.ToastUtils;
import com.selretix.vo.PromotionMsModel;

/**
 * 优惠促销添加成功
 */
public class PromotionSuccessActivity extends DetailActivity {
    private MyTextView tipsTextView;
    private TextView tipView;

    PromotionMsModel promotion;
    long storeId;
    ClipboardManager clipboard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion_success);

        setTitleText("添加私密折扣");

        clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Read once here; every click case dereferences promotion, so the launching intent must
        // carry a model.
        promotion = (PromotionMsModel) getIntent().getSerializableExtra("model");
        // Defaults to 0 when the intent has no store_id, and that 0 then goes into the preview
        // URL.
        storeId = getIntent().getLongExtra("store_id", 0L);

        tipsTextView = (MyTextView) findViewById(R.id.tipsTxt);
        tipView = (TextView) findViewById(R.id.tipView);

        // The same listener is registered on all seven buttons; its switch tells them apart by id.
        findViewById(R.id.shareDiscountBtn).setOnClickListener(clickListener);
        findViewById(R.id.share_way_email).setOnClickListener(clickListener);
        findViewById(R.id.share_way_facebook).setOnClickListener(clickListener);
        findViewById(R.id.share_way_others).setOnClickListener(clickListener);
        findViewById(R.id.share_way_twitter).setOnClickListener(clickListener);
        findViewById(R.id.not_share).setOnClickListener(clickListener);
        findViewById(R.id.share_way_link).setOnClickListener(clickListener);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.share_way_email:
                    // Same share arguments as the promotion list: email 0, facebook 1, others 2,
                    // twitter 3. A numeric MERBERID and promotion_id are required for parsing.
                    sendShareRecord(Long.parseLong(PrefsUtils.getString("MERBERID", "")), Integer.parseInt(promotion.promotion_id),
                            promotion.title, 0, (byte) 1, 0L);
                    break;
                case R.id.share_way_facebook:
                    sendShareRecord(Long.parseLong(PrefsUtils.getString("MERBERID", "")), Integer.parseInt(promotion.promotion_id),
                            promotion.title, 1, (byte) 1, 0L);
                    break;
                case R.id.share_way_others:
                    sendShareRecord(Long.parseLong(PrefsUtils.getString("MERBERID", "")), Integer.parseInt(promotion.promotion_id),
                            promotion.title, 2, (byte) 1, 0L);
                    break;
                case R.id.share_way_twitter:
                    sendShareRecord(Long.parseLong(PrefsUtils.getString("MERBERID", "")), Integer.parseInt(promotion.promotion_id),
                            promotion.title, 3, (byte) 1, 0L);
                    break;
                case R.id.share_way_link:
                    // The promotion id fills the first placeholder and the store id the second,
                    // the same order the list screen uses, so both produce the same link.
                    String shareUrl = String.format(Constants_Selretix.productDiscountPreviewUrl, promotion.promotion_id,
                            String.valueOf(storeId));
                    // Nothing is dismissed here because these buttons sit in the activity's own
                    // layout, not in a dialog.
                    clipboard.setText(shareUrl);
                    ToastUtils.show("链接已复制到粘贴板");
                    break;
                case R.id.shareDiscountBtn:
                    Intent intent = new Intent(PromotionSuccessActivity.this, WebViewActivity.class);
                    String url = String.format(Constants_Selretix.productDiscountPreviewUrl, promotion.promotion_id,
                            String.valueOf(storeId));
                    intent.putExtra("url", url);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    };
}
