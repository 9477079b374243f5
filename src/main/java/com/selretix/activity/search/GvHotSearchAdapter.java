/*
 * Feeds SearchActivity's hot-word grid from the list object the activity passes in. The activity
 * refills that same list and then calls notifyDataSetChanged, which also switches between the grid
 * and the empty-state text. Each cell is one button labelled with an entry's value.
 */
package com.selretix.activity.search;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.selretix.R;
import com.selretix.vo.response.DictionaryResp;

import java.util.List;

final class GvHotSearchAdapter extends BaseAdapter {
    final SearchActivity activity;
    private List<DictionaryResp.Dictionary> items;

    public GvHotSearchAdapter(SearchActivity activity, List<DictionaryResp.Dictionary> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressLint("InflateParams")
    public final View getView(int position, View convertView, ViewGroup parent) {
        GvHotViewHolder holder;
        if (convertView == null) {
            holder = new GvHotViewHolder(this);
            // Rows are inflated without a parent. The holder is stored as the view's tag so that
            // recycled rows skip the view lookup.
            convertView = LayoutInflater.from(activity.context).inflate(R.layout.item_cat_goods, null);
            holder.button = (Button) convertView.findViewById(R.id.mButton);
            convertView.setTag(holder);
        } else {
            holder = (GvHotViewHolder) convertView.getTag();
        }
        DictionaryResp.Dictionary dictionary = items.get(position);

        holder.button.setText(dictionary.getItem_value());

        // A fresh listener is attached on every bind because a recycled button would otherwise
        // keep the previous row's entry.
        holder.button.setOnClickListener(new GvHotItemClickListener(this, holder, dictionary));
        return convertView;
    }

    @Override
    public final void notifyDataSetChanged() {
        if (items != null && items.size() != 0) {
            activity.hotGrid.setVisibility(View.VISIBLE);
            activity.emptyHotView.setVisibility(View.GONE);
        } else {
            activity.emptyHotView.setVisibility(View.VISIBLE);
            activity.hotGrid.setVisibility(View.GONE);
        }
        super.notifyDataSetChanged();
    }
}
