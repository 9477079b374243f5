/*
 * Shows help-center columns, each row holding the column's name and a nested list of its content
 * entries. For every bound row it copies the column's content array into a new list, wraps it in a
 * child adapter and sets a click listener that opens the content screen with the tapped entry's
 * id. The row count is taken from the list when the list is passed in, so it changes only through
 * the constructor or setDataList.
 */
package com.selretix.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.selretix.R;
import com.selretix.activity.setting.HelpCenterContentActivity;
import com.selretix.base.BasicAdapter;
import com.selretix.model.others.CmsColumn;
import com.selretix.model.others.CmsColumnContent;

import java.util.ArrayList;
import java.util.List;

public class HelpCenterListAdapter extends BasicAdapter{
	
	private LayoutInflater mInflater;
	
	private Context context;
	
	private List<CmsColumn> mDataList = null;
	
	/**
	 * Cached size; if the list grows or shrinks in place without setDataList, getCount still
	 * reports the old size.
	 */
	private int mListCount = 0;

	public HelpCenterListAdapter(Context context,List<CmsColumn> _dataList){
		mInflater = LayoutInflater.from(context);
		mDataList = _dataList;
		mListCount = _dataList.size();
		this.context = context;
	}
	
	/**
	 * Swaps the list and recounts it; the list view redraws only after notifyDataSetChanged is
	 * called.
	 */
	public void setDataList(List<CmsColumn> _dataList){
		mDataList = _dataList;
		mListCount = _dataList.size();
	}

	@Override
	public int getCount() {
		return mListCount;
	}

	@Override
	public Object getItem(int arg0) {
		return mDataList.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;  
		if (convertView == null) {  
			convertView = mInflater.inflate(R.layout.view_help_center_item, null);
			holder = new ViewHolder();  
			holder.parent_column_name = (TextView)convertView.findViewById(R.id.parent_column_name);
			holder.child_column_list = (ListView)convertView.findViewById(R.id.child_column_list);
			convertView.setTag(holder);
		} else {  
			holder = (ViewHolder)convertView.getTag();  
		}
		// Built fresh on each bind and captured by the click listener below, so a tap reads the
		// entries of the column this row last showed.
		final List<CmsColumnContent> mChildContentList = new ArrayList<CmsColumnContent>();
		CmsColumn mCmsColumn = mDataList.get(position);
		holder.parent_column_name.setText(mCmsColumn.getName());
		CmsColumnContent[] contents = mCmsColumn.getContents();
		// A null or empty content array leaves the child list empty, giving a nested list with no
		// rows.
		if(contents != null && contents.length>0){
			for(CmsColumnContent content : contents){
				mChildContentList.add(content);
			}
		}
		// A new child adapter replaces whatever adapter a recycled row held for its previous
		// column.
		CmsColumnChildListAdapter mListAdapter = new CmsColumnChildListAdapter(context,mChildContentList);
		holder.child_column_list.setAdapter(mListAdapter);
		holder.child_column_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {  
            @Override  
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {  
				// Here position is the tapped child row, shadowing the outer column position.
				if (mChildContentList.get(position) != null) {  
					Bundle bundle = new Bundle();  
					Intent intent = new Intent(context, HelpCenterContentActivity.class);  
					// The id is passed as a string extra under "id"; for example, content id 42 is
					// sent as "42".
					bundle.putString("id", String.valueOf(mChildContentList.get(position).getId()));
					intent.putExtras(bundle);
					context.startActivity(intent);  
				}  
            }  
		});  
		return convertView;
	}
	
	static class ViewHolder {  
		TextView parent_column_name;
		ListView child_column_list;
	}  

}
