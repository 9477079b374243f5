/*
 * When the title-bar right text is tapped, collects the goods ticked in the choosable list and
 * sends them to DistributionApi to be added to the promotion.
 */
package com.selretix.activity.storyservice;

import android.view.View;
import android.widget.Toast;

import com.selretix.R;
import com.selretix.net.DistributionApi;
import com.selretix.vo.PromotionGoodsResp;

class PromotionListClickListener implements View.OnClickListener {
    final PromotionListActivity activity;

    PromotionListClickListener(PromotionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_text: {
                String storeGoodsIds = "";
                String productIds = "";
                // Each selected item adds its non-null store goods id and its product id to two
                // separate comma-joined strings.
                for (PromotionGoodsResp obj: activity.goodsList) {
                    if (obj.store_goods_result.select) {
                        if(obj.store_goods_result.store_goods_id!=null){
                            storeGoodsIds += obj.store_goods_result.store_goods_id + ",";
                        }
                        if(obj.store_goods_result.product_id!=null){
                            productIds += obj.store_goods_result.product_id + ",";
                        }
                    }
                }
                if ("".equals(storeGoodsIds)&&"".equals(productIds)) {
                    Toast.makeText(activity.context, "请选择商品", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Drops the trailing comma, so "5,9," becomes "5,9".
                if(!"".equals(storeGoodsIds)){
                    storeGoodsIds = storeGoodsIds.substring(0, storeGoodsIds.length()-1);
                }
                if(!"".equals(productIds)){
                    productIds = productIds.substring(0, productIds.length()-1);
                }

                // If only one kind of id was found, the other string is empty, and splitting it
                // yields an array that holds one empty string.
                DistributionApi.addPromotionGoods(activity, activity.promotion.promotion_id, activity.storeId + "", storeGoodsIds.split(","), productIds.split(","), new PromotionChooseCallback(this));
                break;
            }
        }
    }
}
