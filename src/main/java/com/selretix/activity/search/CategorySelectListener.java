/*
 * Applies a search type chosen in the popup. The code is kept as the label's tag, the label
 * switches between store and product text, and hot words load for that type.
 */
package com.selretix.activity.search;

import com.selretix.R;
import com.selretix.popup.SearchCategoryCallback;

/**
 * 切换搜索商品或店铺
 */
class CategorySelectListener implements SearchCategoryCallback {
	final SearchActivity activity;

	CategorySelectListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelect(String category) {
		// Set before loading, because DictionaryCallback checks this tag to decide whether its
		// words are still wanted.
		activity.categoryText.setTag(category);
		activity.categoryText.setText(activity.getString("1".equals(category) ? R.string.dictionary_category_store
				: R.string.dictionary_category));
		// parseInt throws on a code that is not numeric, so the popup must pass digits.
		activity.loadHotWords(Integer.parseInt(category));
	}
}
