/*
 * Lists the current store's unexpired promotions in a pull-to-refresh list, ten per page, and
 * routes clicks from the title bar, the per-row action dialog and the delete confirmation through
 * one listener. Both onCreate and onResume call loadPromotions. The loading flag lets only one
 * list request be out at a time until resetLoading clears it. The action and delete handlers read
 * promotions.get(selectedPosition), so selectedPosition must index a row of the list the adapter
 * is built on.
 */
package com.selretix.activity.storyservice;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.selretix.ApplicationMain;
import com.selretix.Constants_Selretix;
import com.selretix.R;
import com.selretix.activity.DetailActivity;
import com.selretix.adapter.PromotionListAdapter;
import com.selretix.net.ApiClient;
import com.selretix.pullrefresh.PullToRefreshBase.Mode;
import com.selretix.pullrefresh.PullToRefreshListView;
import com.selretix.pullrefresh.PullToRefreshListener;
import com.selretix.utils.PrefsUtils;
import com.selretix.utils.ToastUtils;
import com.selretix.utils.UtilsDialog;
import com.selretix.vo.PromotionMsModel;
import com.selretix.vo.PromotionMsRespModel;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * 优惠促销管理
 */
public class PromotionMsActivity extends DetailActivity {
    PullToRefreshListView listView;
    PromotionListAdapter adapter;
    LinearLayout emptyLayout;

    Dialog actionDialog;
    Dialog deleteDialog;
    /**
     * Index into promotions of the row the action and delete dialogs act on; it must be in range
     * whenever one of their buttons is clicked.
     */
    int selectedPosition;

    /**
     * The adapter is constructed on this same list object in onCreate, so rows shown come from
     * here.
     */
    ArrayList<PromotionMsRespModel.StorePromotionList> promotions = new ArrayList<PromotionMsRespModel.StorePromotionList>();

    long storeId;
    /**
     * One-based page number sent as page_no; onResume sets it back to 1.
     */
    int pageNo = 1;
    /**
     * True while a list request is out; loadPromotions sends nothing while it is set.
     */
    boolean loading;
    ClipboardManager clipboard;

    // Clears the loading flag so that the next list request can be sent.
    static boolean resetLoading(PromotionMsActivity activity) {
        activity.loading = false;
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion_ms);

        clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Taken once from the application's current store; it goes into list, delete, add, edit
        // and share-link actions on this screen.
        storeId = ApplicationMain.getStoreInfo().getId();

        setTitleText("促销管理");
        setRightVisible(true);
        setRightText(getResources().getString(R.string.table_add));
        setRightTextColor(getResources().getColor(R.color.text_button));
        // The right text is the add button; its clicks reach clickListener with the id
        // R.id.right_text.
        setRightClickListener(clickListener);

        emptyLayout = (LinearLayout) findViewById(R.id.empty);

        listView = (PullToRefreshListView) findViewById(R.id.listView);
        listView.setOnItemClickListener(itemClickListener);
        adapter = new PromotionListAdapter(PromotionMsActivity.this, promotions);
        // BOTH enables pulling from the top and from the bottom, each reported to refreshListener.
        listView.setMode(Mode.BOTH);
        listView.setOnRefreshListener(refreshListener);
        listView.setAdapter(adapter);

        // On a fresh start onResume runs right after this and calls loadPromotions again; the
        // loading flag turns that second call into a no-op while this request is still out.
        loadPromotions();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume restarts at page 1, so coming back from the add or edit screen asks for the
        // first page again.
        pageNo = 1;
        loadPromotions();
    }

    final void loadPromotions() {
        if (!loading) {
            loading = true;
            String storeId = "" + this.storeId;
            int page = this.pageNo;
            PromotionListCallback callback = new PromotionListCallback(this);
            // TreeMap hands the parameters to ApiClient ordered by key: is_not_expired, page_no,
            // page_size, store_id.
            TreeMap<String, String> params = new TreeMap<String, String>();
            params.put("store_id", storeId);
            // Only unexpired promotions are requested; with page_size 10, page 2 covers rows 11 to
            // 20.
            params.put("is_not_expired", "1");
            params.put("page_no", "" + page);
            params.put("page_size", "10");
            ApiClient.request("selretix.app.store.promotion.list", params, PromotionMsActivity.this, callback);
        }
    }

    private AdapterView.OnItemClickListener itemClickListener = new PromotionItemClickListener(this);

    private PullToRefreshListener<ListView> refreshListener = new PromotionRefreshListener(this);

    /**
     * One listener serves the action dialog's item ids, the delete confirmation's buttons and the
     * title bar's right text, told apart by view id.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.item_action:
                    PromotionMsModel promotion = promotions.get(selectedPosition).promotion;
                    // An expired promotion (is_time_out 1) only shows a toast and leaves the
                    // action dialog open; otherwise the promotion and store id go to
                    // PromotionGoodsActivity and the dialog closes.
                    if (promotion.is_time_out == 1) {
                        ToastUtils.show("优惠促销已过期，不可编辑");
                    } else {
                        Intent intent = new Intent(context, PromotionGoodsActivity.class);
                        intent.putExtra("model", promotion);
                        intent.putExtra("store_id", storeId);
                        context.startActivity(intent);
                        actionDialog.dismiss();
                    }
                    break;
                case R.id.item_del:
                    actionDialog.dismiss();
                    // The action dialog is closed before the confirmation is built, and this same
                    // listener receives the confirmation's button clicks.
                    deleteDialog = UtilsDialog.buildContentDialog(context, "提示", "确认删除？", null, "确认", "取消", this, 17);
                    deleteDialog.show();
                    break;
                case R.id.share_way_email:
                    promotion = promotions.get(selectedPosition).promotion;
                    // Each share button records the share with its own fourth argument: email 0,
                    // facebook 1, others 2, twitter 3. The member id under MERBERID and
                    // promotion_id must be numeric or parsing throws NumberFormatException.
                    sendShareRecord(Long.parseLong(PrefsUtils.getString("MERBERID", "")), Integer.parseInt(promotion.promotion_id),
                            promotion.title, 0, (byte) 1, 0L);
                    actionDialog.dismiss();
                    break;
                case R.id.share_way_facebook:
                    promotion = promotions.get(selectedPosition).promotion;
                    sendShareRecord(Long.parseLong(PrefsUtils.getString("MERBERID", "")), Integer.parseInt(promotion.promotion_id),
                            promotion.title, 1, (byte) 1, 0L);
                    actionDialog.dismiss();
                    break;
                case R.id.share_way_others:
                    promotion = promotions.get(selectedPosition).promotion;
                    sendShareRecord(Long.parseLong(PrefsUtils.getString("MERBERID", "")), Integer.parseInt(promotion.promotion_id),
                            promotion.title, 2, (byte) 1, 0L);
                    actionDialog.dismiss();
                    break;
                case R.id.share_way_twitter:
                    promotion = promotions.get(selectedPosition).promotion;
                    sendShareRecord(Long.parseLong(PrefsUtils.getString("MERBERID", "")), Integer.parseInt(promotion.promotion_id),
                            promotion.title, 3, (byte) 1, 0L);
                    actionDialog.dismiss();
                    break;
                case R.id.share_way_link:
                    promotion = promotions.get(selectedPosition).promotion;
                    // The preview URL template takes the promotion id first and the store id
                    // second; the result is copied rather than sent.
                    String shareUrl = String.format(Constants_Selretix.productDiscountPreviewUrl, promotion.promotion_id,
                            String.valueOf(storeId));
                    clipboard.setText(shareUrl);
                    ToastUtils.show("链接已复制到粘贴板");
                    actionDialog.dismiss();
                    break;
                case R.id.not_share:
                    actionDialog.dismiss();
                    break;
                // Both cancel ids close the confirmation only if it exists and is showing.
                case R.id.nagtive:
                case R.id.negativeBtn:
                    if (null != deleteDialog && deleteDialog.isShowing()) {
                        deleteDialog.dismiss();
                    }
                    break;
                case R.id.confirmBtn: { //确定删除
                    // Confirm acts only while the confirmation is showing, so a click arriving
                    // after it has closed sends no delete request.
                    if (null == deleteDialog || !deleteDialog.isShowing()) {
                        break;
                    }

                    deleteDialog.dismiss();
                    PromotionMsActivity activity = PromotionMsActivity.this;
                    // Sends the selected promotion's id with the stored member id and the store
                    // id; PromotionDeleteCallback receives the reply.
                    String promotionId = promotions.get(selectedPosition).promotion.promotion_id;
                    String storeId = "" + PromotionMsActivity.this.storeId;
                    String memberId = PrefsUtils.getString("MERBERID", "");
                    PromotionDeleteCallback callback = new PromotionDeleteCallback(activity);
                    TreeMap<String, String> params = new TreeMap<String, String>();
                    params.put("promotion_id", promotionId);
                    params.put("member_id", memberId);
                    params.put("store_id", storeId);
                    ApiClient.request("selretix.app.store.promotion.delete", params, activity, callback);
                    break;
                }
                case R.id.right_text: {
                    Intent intent = new Intent(context, PromotionAddActivity.class);
                    intent.putExtra("store_id", storeId);
                    context.startActivity(intent);
                    // overridePendingTransition must follow startActivity directly to apply the
                    // zoom animation to this launch.
                    PromotionMsActivity.this.overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit_slighty);
                    break;
                }
                default:
                    break;
            }
        }
    };
}
