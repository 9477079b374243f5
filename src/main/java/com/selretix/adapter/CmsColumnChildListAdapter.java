/*
 * Adapts a list of content items into rows that show each item's title. Rows are inflated once and
 * reused through a ViewHolder kept in the view tag, so each bind only sets the text. getCount
 * returns a size cached alongside the list, which both the constructor and setDataList set
 * together.
 */
package com.selretix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selretix.R;
import com.selretix.base.BasicAdapter;
import com.selretix.model.others.CmsColumnContent;

import java.util.List;

/**
 * 栏目列表栏目名称Adapter
 */
public class CmsColumnChildListAdapter extends BasicAdapter {
    private List<CmsColumnContent> mDataList = null;
    private LayoutInflater mInflater;
    /**
     * Returned by getCount; it changes only with the constructor or setDataList, not when the list
     * is modified in place.
     */
    private int mListCount = 0;
    
    public CmsColumnChildListAdapter(Context context, List<CmsColumnContent> _dataList){
        mInflater = LayoutInflater.from(context);
        mDataList = _dataList ;
        mListCount = _dataList.size() ;
    }

    public void setDataList(List<CmsColumnContent> _dataList){
        mDataList = _dataList ;
        mListCount = _dataList.size() ;
    }
    
    @Override
    public int getCount() {
        return mListCount;
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    
    public View getView(int position, View convertView, ViewGroup parent) {
    	ViewHolder holder = null;
        // New rows get their title view looked up once and stored in the tag; recycled rows reuse
        // it.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.view_column_name_item,null);
            holder = new ViewHolder();
            holder.column_name = (TextView) convertView.findViewById(R.id.column_name);
            convertView.setTag(holder);
        } else {
        	holder = (ViewHolder)convertView.getTag();
        }
        // The item at each position must be non-null, since its title is read without a check.
        CmsColumnContent model = mDataList.get(position);
        //这里给控件赋值
        holder.column_name.setText(model.getTitle());
        
        return convertView;
    }
    
    static class ViewHolder {
    	public TextView column_name;
    }
}
