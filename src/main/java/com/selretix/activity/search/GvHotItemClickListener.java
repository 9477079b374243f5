/*
 * Turns a tap on a hot-word button into a search. The tag on SearchActivity's category label picks
 * a goods search or a store search, and the tapped dictionary entry's value becomes the keyword.
 */
package com.selretix.activity.search;

import android.view.View;

import com.selretix.vo.response.DictionaryResp;

class GvHotItemClickListener implements View.OnClickListener {
    final GvHotSearchAdapter adapter;
    private GvHotViewHolder holder;
    private DictionaryResp.Dictionary item;

    public GvHotItemClickListener(GvHotSearchAdapter adapter, GvHotViewHolder holder, DictionaryResp.Dictionary dictionary) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = dictionary;
    }

    @Override
    public void onClick(View v) {
        SearchActivity activity = adapter.activity;
        // Any other view is ignored, and a tag other than "0" or "1" starts no search.
        if (v == holder.button) {
            // 热词点击
            String categoryType = activity.categoryText.getTag().toString();
            // 跳转至商品搜索结果页
            if ("0".equals(categoryType)) {
                activity.searchProduct(item.getItem_value());
            }
            // 跳转至店铺搜索结果页
            else if ("1".equals(categoryType)) {
                activity.searchStore(item.getItem_value());
            }
        }
    }
}
