/*
 * Loads a recommended product in place when one of its entries is clicked. The entry at the
 * clicked position gives the new product id, the page scrolls to the top, and loadProduct reloads
 * with no game or activity id.
 */
package com.selretix.activity.shopping;

import android.view.View;

import com.selretix.common.MyHorizontalScrollView$OnItemClickListener;
import com.selretix.vo.response.SupplierProductDetailResp;
import com.selretix.vo.response.SupplierProductDetailResp;

import java.util.List;

/**
 * 推荐商品点击，加载所选商品
 */
class CommodtyDetailActivity$RecommendItemClickListener implements MyHorizontalScrollView$OnItemClickListener
{
    final CommodtyDetailActivity activity;
    final List recommendList;

    CommodtyDetailActivity$RecommendItemClickListener(CommodtyDetailActivity activity, List list)
    {
        this.activity = activity;
        recommendList = list;
    }

    @Override
    public void onClick(View v, int position)
    {
        SupplierProductDetailResp.RecommendProduct recommend = ((SupplierProductDetailResp.RecommendProductList) recommendList.get(position)).getRecommend_list();
        activity.productId = recommend.getId();
        activity.scrollView.scrollTo(0, 0);
        // Passing -1 for both ids matches the defaults onCreate uses when the intent lacks those
        // extras.
        activity.loadProduct(activity.productId, -1L, -1L);
    }
}
