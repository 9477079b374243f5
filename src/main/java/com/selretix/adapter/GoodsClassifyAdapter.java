/*
 * Backs a draggable grid of shop categories. getView binds each row's name and product count. In
 * edit mode it also attaches fresh edit and delete listeners, which call back into updateCategory
 * and deleteCategory. Those methods send requests through DistributionApi with the member id from
 * preferences and the lazily filled storeId. moveItem reorders the backing list in place and marks
 * the moved row as selected; getView paints the selected row white and the others grey.
 */
package com.selretix.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selretix.R;
import com.selretix.common.DragGridView;
import com.selretix.common.MyTextView;
import com.selretix.net.DistributionApi;
import com.selretix.utils.PrefsUtils;
import com.selretix.utils.StringUtils;
import com.selretix.utils.ToastUtils;
import com.selretix.vo.response.ShopCategoryResp;

import java.util.List;

/**
 * 商家经营-商品分类填充容器
 */
public final class GoodsClassifyAdapter extends BaseAdapter implements DragGridView.Movable {
	/**
	 * Null until a row listener fills it from the store info on a click. Both requests send it as
	 * it is.
	 */
	String storeId = null;
	private boolean editMode = false;
	/**
	 * -1 means no row is selected, since positions start at 0.
	 */
	private int selectedPosition = -1;
	Dialog dialog = null;
	Context context;
	private LayoutInflater inflater;
	List<ShopCategoryResp.ShopCategory> categories;

	// 对话框正在显示时关闭它
	static void dismissDialog(Dialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	public GoodsClassifyAdapter(Context context, List<ShopCategoryResp.ShopCategory> categories) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.categories = categories;
	}
	
	public final List<ShopCategoryResp.ShopCategory> getCategories() {
		return categories;
	}
	
	public final ShopCategoryResp.ShopCategory getCategory(int position) {
		return categories.get(position);
	}
	
	@Override
	public final Object getItem(int position) {
		return getCategory(position);
	}

	@Override
	public final long getItemId(int position) {
		// Ids are positions, so they change when moveItem reorders the list.
		return position;
	}

	@Override
	public final int getCount() {
		return categories.size();
	}
	
	@Override
	public final void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
	
	/**
	 * Only stores the flag. The caller must refresh the grid for rows to show or hide their
	 * operations.
	 */
	public final void setEditMode(boolean edit) {
		this.editMode = edit;
	}
	
	@SuppressLint("InflateParams")
	@Override
	public final View getView(final int position, View view, ViewGroup parent) {
		ClassifyViewHolder viewHolder;
		if (view == null) {
			viewHolder = new ClassifyViewHolder(this);
			view = inflater.inflate(R.layout.lv_classify_item, null);
			viewHolder.nameView = (TextView) view.findViewById(R.id.tv_title);
			viewHolder.countView = (TextView) view.findViewById(R.id.tv_counts);
			viewHolder.editView = (MyTextView) view.findViewById(R.id.tv_edit);
			viewHolder.deleteView = (MyTextView) view.findViewById(R.id.iv_delete);
			viewHolder.extraView = (MyTextView) view.findViewById(R.id.tv_extra);
			viewHolder.rowView = (LinearLayout) view.findViewById(R.id.rl_item);
			viewHolder.operationsLayout = (LinearLayout) view.findViewById(R.id.ll_operations);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ClassifyViewHolder) view.getTag();
		}
		// Rows are bound on every call, so recycled views show the category at this position.
		{
			final ShopCategoryResp.ShopCategory.MyShopCategory category = categories.get(position).getProduct_cate_list();
			if (this.editMode) {
				viewHolder.operationsLayout.setVisibility(View.VISIBLE);
				// The row named 未分类 gets no edit or delete buttons; it is where a deleted
				// category's goods go, per the delete dialog's text.
				if (category.getName().equals("未分类")) {
					viewHolder.editView.setVisibility(View.GONE);
					viewHolder.deleteView.setVisibility(View.GONE);
				} else {
					viewHolder.editView.setVisibility(View.VISIBLE);
					viewHolder.deleteView.setVisibility(View.VISIBLE);
					// New listeners are made on each bind, so a recycled row acts on the category
					// now at this position.
					viewHolder.editView.setOnClickListener(new GoodsClassifyAdapter$EditClickListener(this, category, position));
					viewHolder.deleteView.setOnClickListener(new GoodsClassifyAdapter$DeleteClickListener(this, category, position));
				}
			} else {
				viewHolder.operationsLayout.setVisibility(View.GONE);
			}
			viewHolder.nameView.setText(category.getName());
			viewHolder.countView.setText("共" + category.getProduct_count() + "件商品");
			
			//同步该层样式
			if (position != selectedPosition) {
				viewHolder.rowView.setBackgroundColor(context.getResources().getColor(R.color.color_f1f1f1));
			} else {
				viewHolder.rowView.setBackgroundColor(context.getResources().getColor(R.color.color_white));
			}
		}
		
		return view;
	}
	
	public final void setSelectedPosition(int position) {
		selectedPosition = position;
		super.notifyDataSetChanged();
	}
	
	public final void clearSelection() {
		selectedPosition = -1;
		super.notifyDataSetChanged();
	}
	
	/**
	 * Example with [A,B,C,D,E]. Moving 1 to 3 adds B at index 4, giving [A,B,C,D,B,E], then
	 * removes index 1, leaving [A,C,D,B,E]. Moving 3 to 1 adds D at index 1, giving [A,D,B,C,D,E],
	 * then removes the old copy now shifted to index 4, leaving [A,D,B,C,E]. Equal indexes move
	 * nothing but still select that row.
	 */
	public final void moveItem(int whichItem, int toWhere) {
		if (whichItem < toWhere) {
			categories.add(toWhere + 1, getCategory(whichItem));
			categories.remove(whichItem);
		} else if (whichItem > toWhere) {
			categories.add(toWhere, getCategory(whichItem));
			categories.remove(whichItem + 1);
		}
		selectedPosition = toWhere;
		super.notifyDataSetChanged();
	}
	
	public final void updateCategory(final ShopCategoryResp.ShopCategory.MyShopCategory category, final EditText editText, final Dialog dialog, final int position) {
		String name = editText.getText().toString().trim();
		// A blank or whitespace-only name stops here with a toast and no request, so the dialog
		// stays open.
		if (StringUtils.isEmpty(name)) {
			ToastUtils.show("请输入分类！");
		} else {
			// Sends the trimmed name and null in the slot where deleteCategory passes -50. The
			// callback receives the dialog, position and name.
			DistributionApi.request((Activity) context, PrefsUtils.getString("MERBERID", ""), storeId, name, null, category.getId(), new EditCategoryCallback(this, dialog, position, name));
		}
	}
	
	public final void deleteCategory(final ShopCategoryResp.ShopCategory.MyShopCategory category, final int position) {
		// Same request as updateCategory, but with the current name and -50 in place of null.
		DistributionApi.request((Activity) context, PrefsUtils.getString("MERBERID", ""), storeId, category.getName(), -50, category.getId(), new DeleteCategoryCallback(this, category, position));
	}
}
