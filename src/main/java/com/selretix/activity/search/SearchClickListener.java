/*
 * Dispatches clicks for the search screen's back button, category label and clear-history button;
 * any other id does nothing.
 */
package com.selretix.activity.search;

import android.view.View;

import com.selretix.R;
import com.selretix.popup.SearchCategorySelectPW;

class SearchClickListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.backButton:
            activity.finish();
            break;
        case R.id.categoryText:
            String selectedType = activity.categoryText.getTag().toString();
            // The popup receives the current tag and a listener bound to the activity, and opens
            // under the top layout.
            SearchCategorySelectPW popupWindow = new SearchCategorySelectPW(activity.context, selectedType, new CategorySelectListener(activity));
            popupWindow.showAsDropDown(activity.dropDownAnchor);
            break;
        case R.id.clearButton:
            // The shared list is emptied and redrawn before every stored history row is deleted.
            activity.historyItems.clear();
            activity.historyAdapter.notifyDataSetChanged();
            activity.historyDb.deleteAll();
            break;
        }
    }
}
