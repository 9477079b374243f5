/*
 * Shows a list of orders, each row holding the order number, its state name and an embedded list
 * of the order's products. getView reuses rows through a ViewHolder, then copies the order's
 * product array into a list and gives the inner ListView a new CustMgOrderProductListAdapter on
 * every bind. No Context is stored; the inner adapter takes it from the row view. As in the other
 * adapters, the count is cached with the list and changes only through the constructor or
 * setDataList.
 */
package com.selretix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.selretix.R;
import com.selretix.base.BasicAdapter;
import com.selretix.model.order.TradeExpressProduct;
import com.selretix.model.order.TradeResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户管理订单列表
 */
public class CustMgOrderListAdapter extends BasicAdapter {
    private List<TradeResult> mDataList = null;
    private LayoutInflater mInflater;
    /**
     * Size used by getCount, updated only together with the list in the constructor or
     * setDataList.
     */
    private int mListCount = 0;
    
    public CustMgOrderListAdapter(Context context, List<TradeResult> _dataList){
        mInflater = LayoutInflater.from(context);
        mDataList = _dataList ;
        mListCount = _dataList.size() ;
    }

    public void setDataList(List<TradeResult> _dataList){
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
        // A new row has its three child views looked up once; recycled rows reuse the holder saved
        // in the tag, so all three are rebound below.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.layout_order_state_and_info,null);
            holder = new ViewHolder();
            holder.order_num_tv = (TextView) convertView.findViewById(R.id.order_num_tv);			//订单编号
            holder.order_state_img = (Button) convertView.findViewById(R.id.order_state_img);			//订单状态
            holder.trade_list__lv = (ListView) convertView.findViewById(R.id.trade_list__lv);						//产品列表
            convertView.setTag(holder);
        } else {
        	holder = (ViewHolder)convertView.getTag();
        }
        TradeResult tradeResult = mDataList.get(position);
        // 这里给控件赋值
        holder.order_num_tv.setText("订单编号："+tradeResult.getTrade_no());
        holder.order_state_img.setText(tradeResult.getState_name());
        TradeExpressProduct[] mDataArr = tradeResult.getProducts();
        // This local list shadows the field of the same name; it holds only this order's products.
        // The array must be non-null, since the loop iterates it without a check.
        List<TradeExpressProduct> mDataList = new ArrayList<TradeExpressProduct>();
        for(TradeExpressProduct tradeExpressProduct: mDataArr){
			mDataList.add(tradeExpressProduct);
		}
        // A new inner adapter is built on every bind, so a recycled row's nested list always shows
        // the current order's products; the row view supplies the Context.
        CustMgOrderProductListAdapter mListAdapter = new CustMgOrderProductListAdapter(convertView.getContext(), mDataList);
        holder.trade_list__lv.setAdapter(mListAdapter);
        return convertView;
    }
    
    static class ViewHolder {
    	public TextView order_num_tv;
    	public Button order_state_img;
    	public ListView trade_list__lv;
    }
}
