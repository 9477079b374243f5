/*
 * Handles two taps on the selected-goods screen. The edit view opens PromotionListActivity to add
 * goods. The title-bar right text sends a delete request for the ids collected in the activity, or
 * just closes the screen when none were collected.
 */
package com.selretix.activity.storyservice;

import android.content.Intent;
import android.view.View;

import com.selretix.R;
import com.selretix.net.ApiClient;

import java.util.TreeMap;

class PromotionGoodsClickListener implements View.OnClickListener {
    final PromotionGoodsActivity activity;

    PromotionGoodsClickListener(PromotionGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_goods_view: {
                Intent intent = new Intent(activity.context, PromotionListActivity.class);
                intent.putExtra("model", activity.promotion);
                intent.putExtra("store_id", activity.storeId);
                // isNew false keeps the back button on the list screen, and request code 0 lets
                // the activity's onActivityResult reload the list after a successful return.
                intent.putExtra("isNew", false);
                activity.startActivityForResult(intent, 0);
                break;
            }

            case R.id.right_text: {
                // Deletion runs when either id list has entries; when both are empty the screen
                // simply finishes.
                if(activity.selectedStoreGoodsIds.size()>0||activity.selectedProductIds.size()>0){
                    String community_id = String.valueOf(activity.storeId);
                    String promotion_id = activity.promotion.promotion_id;
                    // The lists are copied to arrays and sent as indexed keys, so ids a and b
                    // become store_goods_id[0]=a and store_goods_id[1]=b.
                    String[] choose_store_goods_id = activity.selectedStoreGoodsIds.toArray(new String[activity.selectedStoreGoodsIds.size()]);
                    String[] choose_product_id = activity.selectedProductIds.toArray(new String[activity.selectedProductIds.size()]);
                    // The TreeMap orders keys as strings, so with eleven ids store_goods_id[10]
                    // comes before store_goods_id[2].
                    TreeMap<String, String> params = new TreeMap<String, String>();
                    params.put("store_id", community_id);
                    params.put("promotion_id", promotion_id);
                    if (choose_store_goods_id != null) {
                        for (int i = 0; i < choose_store_goods_id.length; i++) {
                            params.put("store_goods_id[" + i + "]", choose_store_goods_id[i]);
                        }
                    }
                    if (choose_product_id != null) {
                        for (int i = 0; i < choose_product_id.length; i++) {
                            params.put("product_id[" + i + "]", choose_product_id[i]);
                        }
                    }
                    ApiClient.request("selretix.app.store.promotion.goods.delete",
                            params,
                            activity, new PromotionGoodsDeleteCallback(this));
                }else{
                    activity.finish();
                }

                break;
            }
        }
    }
}
