/*
 * Builds a popup offering the goods and store search categories and highlights the current one.
 * Taps on either option go to one shared listener, which reports the option's tag and closes the
 * popup.
 */
package com.selretix.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selretix.R;

@SuppressLint("InflateParams")
public final class SearchCategorySelectPW extends PopupWindow {

    SearchCategoryCallback callback;

    public SearchCategorySelectPW(Context context, String currentCategoryType,
            SearchCategoryCallback callback) {
        super(context);
        this.callback = callback;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.pw_search_category_select, null);
        TextView goods = (TextView) contentView.findViewById(R.id.pw_search_category_select_goods);
        TextView store = (TextView) contentView.findViewById(R.id.pw_search_category_select_store);
        // Type "0" highlights goods and "1" highlights store; any other value, including null,
        // highlights neither.
        if ("0".equals(currentCategoryType)) {
            goods.setTextColor(context.getResources().getColor(R.color.deep_green_4D9D00));
        } else if ("1".equals(currentCategoryType)) {
            store.setTextColor(context.getResources().getColor(R.color.deep_green_4D9D00));
        }

        SearchCategorySelectPW$ClickListener listener = new SearchCategorySelectPW$ClickListener(this);
        goods.setOnClickListener(listener);
        store.setOnClickListener(listener);

        this.setContentView(contentView);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        // Focusable and given a background so that, as with the filter popup, outside touches and
        // the back key can dismiss it on older Android versions.
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
        // The touch listener gets both the popup and its content view.
        contentView.setOnTouchListener(new CategoryTouchListener(this, contentView));
    }

}
