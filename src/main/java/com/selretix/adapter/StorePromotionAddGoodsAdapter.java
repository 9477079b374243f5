/*
 * Renders the goods picker for a store promotion. Each row shows a goods item's image, name,
 * price, settlement price, quantities and a month-day date, with a check box for selecting it.
 * Selection is kept in a SparseBooleanArray keyed by the parsed store_goods_id rather than by list
 * position, so it holds across scrolling and row reuse. The array is the one the caller passed in,
 * and the getter returns that same object, so the caller reads the choices made here. getView
 * rebinds each check box's listener before setting its state from that array.
 */
package com.selretix.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.util.LogUtils;
import com.selretix.R;
import com.selretix.model.product.StoreGoodsResult;
import com.selretix.xutils.BitmapHelp;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class StorePromotionAddGoodsAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<StoreGoodsResult> mDataList = null;
	private int mListCount = 0;
	private BitmapUtils bitmapUtils = null;
	/**
	 * The constructor replaces this empty array with the caller's. setIsCheckedGoodsArray can swap
	 * in another, and rows bound afterwards read from it.
	 */
	private SparseBooleanArray isCheckedGoodsArray = new SparseBooleanArray();
	
	static class ViewHolder {
		ImageView ivGoodsImg;
		ImageView ivitemIconRight;
		TextView tvGoodsName;
		TextView tvGoodsPrice;
		TextView tvGoodsSettle;
		TextView tvSale;
		TextView tvStock;
		TextView tvOpenTime;
		CheckBox cbGoodsSelectBtn;
	}

	public StorePromotionAddGoodsAdapter(Context context, List<StoreGoodsResult> _dataList, SparseBooleanArray isCheckedGoodsArray) { //构造方法 
		mInflater = LayoutInflater.from(context);
		this.mDataList = _dataList;
		// The count is cached, so after changing the data call setDataList to keep getCount in
		// step with the list.
		this.mListCount = _dataList.size();
		bitmapUtils = BitmapHelp.getBitmapUtils(context);
		this.isCheckedGoodsArray=isCheckedGoodsArray;
	}
	
	public void setDataList(List<StoreGoodsResult> _dataList) {
		mDataList = _dataList;
		mListCount = _dataList.size();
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
	
	public SparseBooleanArray getIsCheckedGoodsArray() {
		return isCheckedGoodsArray;
	}

	public void setIsCheckedGoodsArray(SparseBooleanArray isCheckedGoodsArray) {
		this.isCheckedGoodsArray = isCheckedGoodsArray;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.view_goods_item, null);
			holder = new ViewHolder();
			holder.ivGoodsImg = (ImageView) convertView.findViewById(R.id.iv_goods_img);
			holder.ivitemIconRight = (ImageView) convertView.findViewById(R.id.item_icon_right);
			
			holder.tvGoodsName = (TextView) convertView.findViewById(R.id.tv_goods_name);
			holder.tvGoodsPrice = (TextView) convertView.findViewById(R.id.tv_goods_price);
			holder.tvGoodsSettle = (TextView) convertView.findViewById(R.id.tv_goods_settle);
			holder.tvSale = (TextView) convertView.findViewById(R.id.tv_sale);
			holder.tvStock = (TextView) convertView.findViewById(R.id.tv_stock);
			holder.tvOpenTime = (TextView) convertView.findViewById(R.id.tv_open_time);			
			holder.cbGoodsSelectBtn = (CheckBox) convertView.findViewById(R.id.goods_select_btn);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		StoreGoodsResult goods = mDataList.get(position);
		
		bitmapUtils.display(holder.ivGoodsImg, goods.picture_rsurl);
		
		holder.tvGoodsName.setText(goods.store_goods_name);
		
		String storePrice = goods.store_price;
		String recommendPrice = goods.recommend_sell_price;
		// The store price takes precedence. The recommended price is used only when the store
		// price is null or empty. Prices are rounded half-up to two decimals; "12.5" shows as
		// "¥12.50".
		if(storePrice!= null && !"".equals(storePrice))
		{
			if(storePrice!= null && !"".equals(storePrice))
				holder.tvGoodsPrice.setText("¥"+(new BigDecimal(storePrice)).setScale(2, RoundingMode.HALF_UP).toString());//商品价格				
		}
		else if(recommendPrice!= null && !"".equals(recommendPrice))
		{
			holder.tvGoodsPrice.setText("¥"+(new BigDecimal(recommendPrice)).setScale(2, RoundingMode.HALF_UP).toString());//商品价格
		}
		else
		{
			holder.tvGoodsPrice.setText("");
		}
		
		// A null or empty settlement price shows just "¥".
		holder.tvGoodsSettle.setText("¥"+(goods.settlement_price == null || "".equals(goods.settlement_price) ? "" : (new BigDecimal(goods.settlement_price)).setScale(2, RoundingMode.HALF_UP).toString()));//结算价格
		holder.tvSale.setText(goods.store_sale_quantity);//上架数量
		holder.tvStock.setText(goods.leaving_quantity);//库存
	      
		// last_for_sale_time is in seconds since the epoch and is multiplied by 1000 for Date, so
		// the string must parse as a long. The format uses the default time zone: with "86400" and
		// a UTC+8 zone the row shows "01-02".
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd", Locale.CHINA);  
        Date dt = new Date(Long.valueOf(goods.last_for_sale_time) * 1000L);  
        String sDateTime = sdf.format(dt);
        LogUtils.d(sDateTime);
		holder.tvOpenTime.setText(sDateTime);//开通时间
		
		
		bitmapUtils.display(holder.ivGoodsImg, goods.picture_rsurl);
		// The right-hand icon is hidden and the check box is shown in its place for this picker.
		holder.ivitemIconRight.setVisibility(View.GONE);
		holder.cbGoodsSelectBtn.setVisibility(View.VISIBLE);
		// The goods id must be a decimal string within int range, since Integer.valueOf parses it.
		final int goodsId = Integer.valueOf(goods.store_goods_id); 
		// The listener is replaced before setChecked below. A recycled check box still holds the
		// listener of the goods it showed before, and calling setChecked first would record this
		// row's state under that other goods id.
		holder.cbGoodsSelectBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton arg0, boolean isCheckes) {
				isCheckedGoodsArray.put(goodsId, isCheckes);
			}
		});
		
		// SparseBooleanArray.get returns false for a missing key, so in both branches goods never
		// toggled stay unchecked. Goods that were toggled show their last recorded state.
		if(isCheckedGoodsArray.size() > 0)
		{
			if(isCheckedGoodsArray.get(goodsId))
			{
				holder.cbGoodsSelectBtn.setChecked(true);
			}
			else
			{
				holder.cbGoodsSelectBtn.setChecked(false);
			}
		}
		else
		{
			holder.cbGoodsSelectBtn.setChecked(false);
		}
		return convertView;
	}
}
