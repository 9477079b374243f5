/*
 * Handles the store result screen's back view, which closes the screen, and its category control,
 * which opens CategoryActivity with STORE as an extra.
 */
package com.selretix.activity.search;

import android.content.Intent;
import android.view.View;

import com.selretix.Constants_Selretix.ClassifyCategory;
import com.selretix.R;

class StoreSearchClickListener implements View.OnClickListener {
    final StoreSearchResultActivity activity;

    StoreSearchClickListener(StoreSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.backView:
            activity.finish();
            break;
        // Ids other than these two are ignored.
        case R.id.categoryText:
            // 切换至分类界面
            Intent intent = new Intent(activity, CategoryActivity.class);
            intent.putExtra("BundleActivityCategory", ClassifyCategory.STORE);
            activity.startActivity(intent);
            break;
        }
    }
}
