/*
 * Binds StoreTemplateActivity's templates to a grid. Each cell shows the template name, its
 * preview through the shared image loader, and a state label whose text and color follow isSelect.
 * A TemplateViewHolder kept in the view tag caches each cell's views, so recycled cells skip
 * findViewById. The list is held by reference, so changes show only after notifyDataSetChanged.
 */
package com.selretix.activity.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selretix.ConfigManager;
import com.selretix.R;
import com.selretix.common.MyTextView;
import com.selretix.vo.response.TempListsResp;

import java.util.List;

/** Store templates: preview picture, name and whether it is the store's. */
class TemplateGridAdapter extends BaseAdapter {
	final StoreTemplateActivity activity;
	private final List<TempListsResp.TempLists> templates;
	private final Context context;

	TemplateGridAdapter(StoreTemplateActivity activity, List<TempListsResp.TempLists> templates, Context context) {
		this.activity = activity;
		this.templates = templates;
		this.context = context;
	}

	@Override
	public int getCount() {
		return templates.size();
	}

	@Override
	public Object getItem(int position) {
		return templates.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		TemplateViewHolder holder;
		// Only a fresh cell is inflated and given a holder; a recycled cell gets its holder back
		// from the tag.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.grid_item_1, null);
			holder = new TemplateViewHolder(this);
			holder.nameView = (TextView) view.findViewById(R.id.text1);
			holder.iconView = (ImageView) view.findViewById(R.id.image1);
			holder.clickLayout = (LinearLayout) view.findViewById(R.id.clicklayout);
			holder.stateView = (MyTextView) view.findViewById(R.id.stateview);
			view.setTag(holder);
		} else {
			holder = (TemplateViewHolder) view.getTag();
		}
		// Every field below is set on each bind, because a recycled cell still holds the previous
		// template's values.
		TempListsResp.TempLists.TempList template = templates.get(position).getTemp_list();
		holder.nameView.setText(template.getName());
		ConfigManager.imageLoader.displayImage(template.getPreview_rsurl(), holder.iconView);
		// Text and color are both chosen from isSelect, so a selected template gets the selected
		// string and color, and all others get the unselected pair.
		holder.stateView.setText(context.getString(template.isSelect ? R.string.shopping_product_selected_state_selected
				: R.string.shopping_product_selected_state_unselected));
		holder.stateView.setTextColor(context.getResources().getColor(template.isSelect ? R.color.product_recommendation_selected
				: R.color.product_recommendation_unselected));
		return view;
	}
}
