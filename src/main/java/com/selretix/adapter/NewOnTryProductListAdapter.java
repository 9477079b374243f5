/*
 * Lists products for a trial feature. Each row shows an image scaled to screen width, a name, the
 * current price, a struck-through original price, a discount and two buttons. The newTryType fixed
 * at construction picks the row mode: "newTryNext" hides first_try_btn and labels apply_try_btn
 * for viewing details, while any other value shows both buttons with the apply label. In either
 * mode, apply_try_btn opens ProductDetailActivity with the product id, this adapter's gameId and a
 * fixed source tag. getCount uses the size cached by the constructor or setDataList.
 */
package com.selretix.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.selretix.R;
import com.selretix.activity.ProductDetailActivity;
import com.selretix.base.BasicAdapter;
import com.selretix.common.GlobalVal;
import com.selretix.model.product.GameProduct;
import com.selretix.utils.ImageUtils;
import com.selretix.xutils.BitmapHelp;

import java.util.List;

public class NewOnTryProductListAdapter extends BasicAdapter {

	private LayoutInflater mInflater;

	private int mListCount = 0;

	private List<GameProduct> mDataList = null;

	private Context context;

	/**
	 * Sent as the gameId extra with every product opened from this list.
	 */
	private String gameId;
	
	private BitmapUtils bitmapUtils;
	
	private String newTryType;

	public NewOnTryProductListAdapter(Context context,
			List<GameProduct> _dataList,String gameId,String newTryType) {
		mInflater = LayoutInflater.from(context);
		this.mDataList = _dataList;
		this.mListCount = _dataList.size();
		this.context = context;
		this.gameId = gameId;
		this.newTryType = newTryType;
		bitmapUtils = BitmapHelp.getBitmapUtils(context);
	}

	public void setDataList(List<GameProduct> _dataList) {
		this.mDataList = _dataList;
		this.mListCount = _dataList.size();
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {

			convertView = mInflater.inflate(
					R.layout.view_new_try_out_products_item, null);

			holder = new ViewHolder();
			holder.picture_rsurl = (ImageView) convertView
					.findViewById(R.id.picture_rsurl);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.game_price = (TextView) convertView.findViewById(R.id.game_price);
			holder.original_price = (TextView) convertView
					.findViewById(R.id.original_price);

			holder.game_discount = (TextView) convertView.findViewById(R.id.game_discount);

			holder.first_try_btn = (Button) convertView.findViewById(R.id.first_try_btn);
			holder.apply_try_btn = (Button) convertView.findViewById(R.id.apply_try_btn);

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Both branches set visibility and label, so a recycled row never keeps the other mode's
		// buttons.
		if("newTryNext".equals(newTryType)){
			holder.first_try_btn.setVisibility(View.GONE);
			holder.apply_try_btn.setText("查看详情");
		}else{
			holder.first_try_btn.setVisibility(View.VISIBLE);
			holder.apply_try_btn.setText("申请试用");
		}
		
		final GameProduct gameProduct = mDataList.get(position);

		// Once loaded, the bitmap is rescaled against GlobalVal.gblScreenWidth by
		// ImageUtils.zoomBitmapBySide. While that width is 0 or less the callback sets no image,
		// and a failed load also sets nothing.
		bitmapUtils.display(holder.picture_rsurl, gameProduct.getPicture_rsurl(),new BitmapLoadCallBack<ImageView>() {
			@Override
			public void onLoadCompleted(ImageView container, String uri,Bitmap bitmap, BitmapDisplayConfig config,BitmapLoadFrom from) {
				if(GlobalVal.gblScreenWidth>0){
					Bitmap newbm = ImageUtils.zoomBitmapBySide(bitmap,0,GlobalVal.gblScreenWidth);
					container.setImageBitmap(newbm);
				}
			}
			@Override
			public void onLoadFailed(ImageView container, String uri, Drawable drawable) {
			}
		});
		
		
		holder.name.setText(gameProduct.getName());
		// Set only when non-empty. Otherwise the price text is cleared.
		if (!TextUtils.isEmpty(gameProduct.getGame_price())) {
			holder.game_price.setText("￥" + gameProduct.getGame_price());
		} else {
			holder.game_price.setText("");
		}

		holder.original_price.setText("￥" + gameProduct.getOriginal_price());
		// Strike-through is added to the paint's existing flags.
		holder.original_price.getPaint().setFlags(
				holder.original_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		// The discount is skipped when the game price is empty or "0.00". In that case the
		// discount text is cleared.
		if (!TextUtils.isEmpty(gameProduct.getGame_price())
				&& !("0.00".equals(gameProduct.getGame_price()))) {
			// Example: a game price of "45.00" with discount "7.5" shows 7.5折, while a game price
			// of "0.00" shows no discount.
			holder.game_discount.setText(gameProduct.getGame_discount() + "折");
		} else {
			holder.game_discount.setText("");
		}

		// The product is captured per bind, so a recycled row's old listener is replaced and the
		// button opens the product now shown.
		holder.apply_try_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ProductDetailActivity.class);
				intent.putExtra("id", gameProduct.getProduct_id());
				intent.putExtra("gameId", gameId);
				intent.putExtra("src", "goodsMarket");
				context.startActivity(intent);
				
			}
		});
		
		return convertView;
	}

	static class ViewHolder {
		ImageView picture_rsurl;
		TextView name;
		TextView game_price;
		TextView original_price;
		TextView game_discount;
		Button first_try_btn;
		Button apply_try_btn;

	}

}
