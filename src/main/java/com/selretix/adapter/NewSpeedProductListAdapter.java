/*
 * Binds a list of GameProduct items into rows showing an icon, a name, a current price, a
 * struck-through original price and a discount label. Each row is inflated once and then reused
 * through a ViewHolder kept in the view's tag. The icon loads asynchronously through the
 * BitmapUtils instance that BitmapHelp returns. The item count is captured whenever the list is
 * set, so a caller that changes the list must pass it through setDataList for getCount to match.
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

public class NewSpeedProductListAdapter extends BasicAdapter {
	private List<GameProduct> mDataList = null;
	private int mListCount = 0;
	private LayoutInflater mInflater;
	private BitmapUtils bitmapUtils;
	public static int GRIVIEW_COLUMN_HEIGHT = 0;

	public NewSpeedProductListAdapter(Context context,
			List<GameProduct> _dataList) {
		this.mInflater = LayoutInflater.from(context);
		this.mDataList = _dataList;
		// getCount returns this cached size, not the live size of the list.
		this.mListCount = _dataList.size();
		bitmapUtils = BitmapHelp.getBitmapUtils(context);

	}

	public void setDataList(List<GameProduct> _dataList) {
		this.mDataList = _dataList;
		this.mListCount = _dataList.size();
	}

	@Override
	public int getCount() {
		return this.mListCount;
	}

	@Override
	public Object getItem(int position) {
		return this.mDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A null convertView means there is no recycled row, so the layout is inflated and its
		// child views looked up once. A recycled row reuses the holder stored in its tag.
		if (convertView == null) {
			convertView = mInflater
					.inflate(R.layout.view_new_speed_products_item, null);
			holder = new ViewHolder();
			holder.picture_rsurl = (ImageView) convertView
					.findViewById(R.id.picture_rsurl);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.game_price = (TextView) convertView
					.findViewById(R.id.game_price);
			holder.original_price = (TextView) convertView
					.findViewById(R.id.original_price);
			holder.game_discount = (TextView) convertView
					.findViewById(R.id.game_discount);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		GameProduct gameProduct = mDataList.get(position);
		// 显示游戏列表的游戏图标、游戏名称、游戏价格、原价等信息

		bitmapUtils.display(holder.picture_rsurl,
				gameProduct.getPicture_rsurl());
		holder.name.setText(gameProduct.getName());
		// Price text is written only when the price is non-empty; otherwise the view is
		// cleared.
		if (!TextUtils.isEmpty(gameProduct.getGame_price())) {
			holder.game_price.setText("￥" + gameProduct.getGame_price());
		} else {
			holder.game_price.setText("");
		}
		holder.original_price.setText("￥" + gameProduct.getOriginal_price());
		// The strike-through flag is OR-ed into the existing paint flags so the other flags stay
		// set. It is applied on every bind, and setting it again on a recycled row changes
		// nothing.
		holder.original_price.setPaintFlags(holder.original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

		// The discount label uses the same check on the game price, not on the discount itself. A
		// product with an empty price shows no discount label even when it has a discount value.
		if (!TextUtils.isEmpty(gameProduct.getGame_price())) {
			holder.game_discount.setText(gameProduct.getGame_discount() + "折");
		} else {
			holder.game_discount.setText("");
		}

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
