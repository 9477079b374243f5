/*
 * Handles clicks on the goods list screen in one switch, reading and writing the owning activity's
 * package-private fields directly. Sort tabs change sortType and orderDir, then call
 * updateSortTabs before loadGoods, so the tab highlight and the sent request agree. Search copies
 * the input text into the shared request. The category button either opens the category picker,
 * whose result the activity handles under request code 12216, or closes the screen.
 */
package com.selretix.activity.supplycenter;

import android.content.Intent;
import android.view.View;

import com.selretix.R;

class GoodsCategoryListActivity$ViewOnClickListener implements View.OnClickListener {
   /**
    * Owning screen. All state this listener changes lives there, so the listener keeps none of its
    * own.
    */
   final GoodsCategoryListActivity activity;

   GoodsCategoryListActivity$ViewOnClickListener(GoodsCategoryListActivity act){
      activity = act;
   }

   @Override
   public void onClick(View v) {
      Intent intent = null;
      switch (v.getId()){
         case R.id.backLayout5:
            activity.finish();
            break;
         case R.id.search_button: // 搜索按钮
            // Only the name changes on the shared request, so the category and sort stay as they
            // were; passing false makes loadGoods restart at page 1.
            String nameKeyword = activity.searchInput.getText().toString();
            activity.request.setName(nameKeyword);
            activity.loadGoods(activity.request, false);
            break;
         case R.id.sort_default_tab: // 1 为默认排序
            // Clicking the default or sold tab when it is already active does nothing, so no
            // duplicate request is sent; switching to either one always starts at desc.
            if (activity.sortType != 1) {
               activity.sortType = 1;
               activity.orderDir = "desc";
               activity.updateSortTabs(activity.sortType, activity.orderDir);
               activity.loadGoods(activity.request, false);
            }
            break;
         case R.id.sort_sold_tab:
            if (activity.sortType != activity.sortSoldValue) {
               activity.sortType = activity.sortSoldValue;
               activity.orderDir = "desc";
               activity.updateSortTabs(activity.sortType, activity.orderDir);
               activity.loadGoods(activity.request, false);
            }
            break;
         case R.id.sort_price_tab:
            // The price tab is the only one that toggles. The first click selects price with desc,
            // and later clicks flip the direction, e.g. three clicks give desc, asc, desc. Any
            // other orderDir value is left as it is.
            if (activity.sortType == activity.sortPriceValue) {
               if ("desc".equals(activity.orderDir)) {
                  activity.orderDir = "asc";
               } else if ("asc".equals(activity.orderDir)) {
                  activity.orderDir = "desc";
               }
            } else {
               activity.sortType = activity.sortPriceValue;
               activity.orderDir = "desc";
            }
            activity.updateSortTabs(activity.sortType, activity.orderDir);
            activity.loadGoods(activity.request, false);
            break;
         case R.id.category_button: // 打开分类按钮
            // When the screen was opened without the all-categories flag, this button just
            // finishes the activity, returning to whatever opened it.
            if (activity.openAllCategories) {
               intent = new Intent(activity, GoodsCategory.class);
               intent.putExtra("member_id", activity.memberId);
               intent.putExtra("store_id", activity.storeId);
               intent.putExtra("is_all", activity.openAllCategories);
               activity.startActivityForResult(intent, 12216);
            } else {
               activity.finish();
            }
            break;
         // A registered view whose id has no case here falls through and nothing happens.
         default:
            break;
      }
   }
}
