/*
 * Binds GameProduct entries to flash-sale rows that show a picture, a name, the game price, a
 * struck-through original price and the discount. getCount returns a size cached by the
 * constructor or setDataList, while getView reads the list directly, so both must come from the
 * same list. Rows reuse their inflated views through a ViewHolder stored as the row's tag.
 */
package com.selretix.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.selretix.R;
import com.selretix.base.BasicAdapter;
import com.selretix.model.product.GameProduct;
import com.selretix.xutils.BitmapHelp;

import java.util.List;

//秒杀商品列表页 适配器
public class FlashSaleProductListAdapter extends BasicAdapter {
	private List<GameProduct> mDataList = null; 
	private LayoutInflater mInflater;
	private int mListCount = 0;
	private BitmapUtils bitmapUtils;
	public FlashSaleProductListAdapter(Context context, List<GameProduct> _dataList) {
		this.mInflater = LayoutInflater.from(context);
		this.mDataList = _dataList;
		this.mListCount = _dataList.size();
		this.bitmapUtils = BitmapHelp.getBitmapUtils(context);
	}

	/**
	 * Replaces the list and refreshes the cached count; it does not notify observers itself.
	 */
	public void setDataList(List<GameProduct> _dataList) {
		this.mDataList = _dataList;
		this.mListCount = _dataList.size();
	}

	public int getCount() {
		return mListCount;
	}

	public Object getItem(int position) {
		return mDataList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Only a fresh row is inflated and searched for its views; a recycled row's holder comes
		// from its tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.view_flash_sale_products_item, null);

			holder = new ViewHolder();
			holder.picture_rsurl = (ImageView) convertView.findViewById(R.id.picture_rsurl);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.game_price = (TextView) convertView.findViewById(R.id.game_price);
			holder.original_price = (TextView) convertView.findViewById(R.id.original_price);
			holder.game_discount = (TextView) convertView.findViewById(R.id.game_discount);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		GameProduct gameProduct = mDataList.get(position);
		bitmapUtils.display(holder.picture_rsurl, gameProduct.getPicture_rsurl());
		holder.name.setText(gameProduct.getName());
		// The game price and the discount are written only when the game price is non-empty, and
		// cleared otherwise. The discount is gated by the price, not by its own value.
		if(!TextUtils.isEmpty(gameProduct.getGame_price()))
		holder.game_price.setText("￥" + gameProduct.getGame_price());
		else holder.game_price.setText("");
		
		// The original price is shown on every row. The strike-through flag is only ever ORed in
		// and never cleared, so recycled rows keep it, and every row here needs it anyway.
		holder.original_price.setText("￥" + gameProduct.getOriginal_price());
		// Strike-through is added to the paint's existing flags.
		holder.original_price.setPaintFlags(holder.original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		
		// With a game price of "9.9" and a game discount of 5, the row shows "￥9.9" and "5折". With
		// an empty game price, both texts are cleared.
		if(!TextUtils.isEmpty(gameProduct.getGame_price()))
		holder.game_discount.setText(gameProduct.getGame_discount()+"折");
		else holder.game_discount.setText("");

		return convertView;
	}

	static class ViewHolder {
		ImageView picture_rsurl;
		TextView name;
		TextView game_price;
		TextView original_price;
		TextView game_discount;
	}

}
