/*
 * Shows the goods of a promotion being edited, one row per StoreGoodsResult, with image, name,
 * price, settlement price, sales, stock and a month-day open date. Each row's delete icon opens a
 * confirm dialog. Confirming removes the row from the shared list, then asks the server through
 * ProductIntf.deletePromotionGoodsL to remove the goods from the promotion whose id comes from
 * PromotionEditGoodsActivity.instance. A failed call puts the row back. A successful call that
 * leaves the count at 0 makes that screen reset its page number to 0 and fetch the goods again.
 */
package com.selretix.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.util.LogUtils;
import com.selretix.R;
import com.selretix.activity.promotion.PromotionEditGoodsActivity;
import com.selretix.intf.ProductIntf;
import com.selretix.model.product.StoreGoodsResult;
import com.selretix.utils.SysUtils;
import com.selretix.xutils.BitmapHelp;
import com.selretix.xutils.XRequestCallBack;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 编辑促销商品管理Adapter
 */
public class StroePromotionEditGoodsAdapter extends BaseAdapter {
	/**
	 * The caller's own list object, not a copy, so the removals and re-insertions done by the
	 * delete callbacks change the caller's list too.
	 */
	private List<StoreGoodsResult> mDataList = null;
	/**
	 * Cached size returned by getCount. Only the constructor and setDataList refresh it, so every
	 * change to mDataList must go through setDataList before notifyDataSetChanged.
	 */
	private int mListCount = 0;
	private LayoutInflater mInflater;
	private BitmapUtils bitmapUtils = null;
	/**
	 * Kept so the delete click can build its AlertDialog and read the button labels.
	 */
	private Context context = null;

	/**
	 * Stored as the row's tag, so a recycled row reuses its looked-up child views instead of
	 * calling findViewById again.
	 */
	static class ViewHolder {
		ImageView ivGoodsImg;
		ImageView ivitemIconRight;
		ImageView ivDeleteGoods;
		TextView tvGoodsPrice;
		TextView tvGoodsName;
		TextView tvGoodsSettle;
		TextView tvSale; //销量
		TextView tvStock; //库存
		TextView tvOpenTime; //开启时间
	}

	public StroePromotionEditGoodsAdapter(Context context,
			List<StoreGoodsResult> _dataList) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
		mDataList = _dataList;
		mListCount = _dataList.size();
		bitmapUtils = BitmapHelp.getBitmapUtils(context);
	}

	/**
	 * Replaces the list and recounts it but does not redraw; callers follow it with
	 * notifyDataSetChanged.
	 */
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

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.view_goods_item, null);
			holder = new ViewHolder();
			holder.ivGoodsImg = (ImageView) convertView
					.findViewById(R.id.iv_goods_img);
			holder.ivitemIconRight = (ImageView) convertView
					.findViewById(R.id.item_icon_right);
			holder.ivDeleteGoods = (ImageView) convertView
					.findViewById(R.id.delete_goods);
			holder.tvGoodsName = (TextView) convertView
					.findViewById(R.id.tv_goods_name);
			holder.tvGoodsPrice = (TextView) convertView
					.findViewById(R.id.tv_goods_price);
			holder.tvGoodsSettle = (TextView) convertView
					.findViewById(R.id.tv_goods_settle);
			holder.tvSale = (TextView) convertView.findViewById(R.id.tv_sale);
			holder.tvStock = (TextView) convertView.findViewById(R.id.tv_stock);
			holder.tvOpenTime = (TextView) convertView.findViewById(R.id.tv_open_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Final so the delete callbacks can still use this row's goods id and restore this object
		// after the row is gone.
		final StoreGoodsResult good = mDataList.get(position);
		bitmapUtils.display(holder.ivGoodsImg, good.picture_rsurl);
		holder.tvGoodsName.setText(good.store_goods_name);
		String storePrice =  good.store_price;
		String recommendPrice =  good.recommend_sell_price;
		// The store price is used first and the recommended price is the fallback. If both are
		// empty, the price view is cleared.
		if(storePrice!=null && !"".equals(storePrice)){
			if(storePrice!=null && !"".equals(storePrice)){
				// Prices are rounded half-up to two decimals.
				// "12.5" shows as ¥12.50, and "12.345" as ¥12.35.
				holder.tvGoodsPrice.setText("¥" + new BigDecimal(storePrice).setScale(2, RoundingMode.HALF_UP).toString());
			}
		}else if(recommendPrice!=null && !"".equals(recommendPrice)){
			holder.tvGoodsPrice.setText("¥" + new BigDecimal(recommendPrice).setScale(2, RoundingMode.HALF_UP).toString());
		}else{
			holder.tvGoodsPrice.setText("");
		}
		//优礼价
		holder.tvGoodsSettle.setText("¥" + (good.settlement_price==null||"".equals(good.settlement_price)?"":new BigDecimal(good.settlement_price).setScale(2, RoundingMode.HALF_UP).toString()));
		holder.tvSale.setText(good.store_sale_quantity);
		holder.tvStock.setText(good.leaving_quantity);
		//处理开启日期
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd", Locale.CHINA);
		// last_for_sale_time is read as whole seconds and scaled by 1000, because Date takes
		// milliseconds. Only month and day are shown, in the device's default time zone.
		long lt = Long.valueOf(good.last_for_sale_time);
		Date dt = new Date(lt*1000L);
		String sDateTime = sdf.format(dt);
		LogUtils.d(sDateTime);
		holder.tvOpenTime.setText(sDateTime);
		
		bitmapUtils.display(holder.ivGoodsImg, good.picture_rsurl);
		// Set on every bind because views are recycled, so each row hides the right arrow and
		// shows the delete icon.
		holder.ivitemIconRight.setVisibility(View.GONE);
		holder.ivDeleteGoods.setVisibility(View.VISIBLE);
		// The position at bind time. The dialog callbacks remove and restore the row at this
		// index.
		final int goodsPosition = position;
		holder.ivDeleteGoods.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setMessage("确定删除?");
				
				builder.setTitle("提示信息");
				builder.setPositiveButton(context.getString(R.string.app_ok),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// The row is removed locally before the server call, and it is
								// put back if the call fails.
								dialog.dismiss();
								//删除列表中数据
								mDataList.remove(goodsPosition);
								
								//更新
								setDataList(mDataList);
								// Comes after setDataList, so getCount already returns the new
								// size when the list redraws.
								notifyDataSetChanged();
						 		//促销编号
								String proId = "";
								// If the promotion screen has no live instance, the id stays the
								// empty string and the request is still sent.
								if(PromotionEditGoodsActivity.instance!=null){
									proId = PromotionEditGoodsActivity.instance.getPromotionId();
								}
								//请求接口
								ProductIntf.deletePromotionGoodsL(
										proId, 
										good.store_goods_id,
										context, 
										new XRequestCallBack(){
											@Override
											public void onSuccess(
													JSONObject json) {
												// The reload runs only when the cached count has
												// reached 0, that is, the last shown row was
												// deleted. The page number is set to 0 before
												// getPromotionGoods is called.
												SysUtils.ToastShort("删除成功");
												//重新加载促销商品
												if(mListCount==0 && PromotionEditGoodsActivity.instance!=null){
													//表示已经删除到0，则重新请求后台接口
													PromotionEditGoodsActivity.instance.setCurPageNo(0);
													PromotionEditGoodsActivity.instance.getPromotionGoods();
												}
												
											}
											@Override
											public void onFailure(
													int code, String msg) {
												// The index is clamped to the current size so add
												// stays in range. For example, if row 5 was removed
												// and the list now holds 3 items, the row is
												// re-inserted at 3, the end.
												SysUtils.ToastShort("删除失败");
												//恢复列表中数据
												mDataList.add(Math.min(goodsPosition, mDataList.size()), good);
												setDataList(mDataList);
												notifyDataSetChanged();
											}
									 
								});

							}
						});
				// Cancel only closes the dialog; the list and the server are untouched.
				builder.setNegativeButton(context.getString(R.string.app_cancel),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});

				builder.create().show();
			}
		});
		
		return convertView;
	}

}
