/*
 * Lists product comments in simple_list_item_2. text1 gets the comment body, and text2 gets the
 * phone and SKU properties joined by two spaces. text1 is passed to the super constructor so the
 * base adapter can bind it, and getView then overwrites it from each item's comment_list.
 */
package com.selretix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.selretix.vo.response.CommentList;
import com.selretix.vo.response.SupplierProductDetailResp.ProductDetailCommentList;

import java.util.List;

/**
 * 商品评论：手机号、规格与评论内容
 */
public class CommentAdapter extends ArrayAdapter<ProductDetailCommentList> {

	public CommentAdapter(Context context, List<ProductDetailCommentList> comments) {
		super(context, android.R.layout.simple_list_item_2, android.R.id.text1, comments);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		CommentList comment = getItem(position).comment_list;
		((TextView) view.findViewById(android.R.id.text1)).setText(comment.getComment_cont());
		((TextView) view.findViewById(android.R.id.text2)).setText(comment.getPhone() + "  " + comment.getSku_properties());
		return view;
	}
}
