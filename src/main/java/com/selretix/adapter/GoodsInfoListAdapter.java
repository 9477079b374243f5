package com.selretix.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.selretix.R;
import com.selretix.base.BasicAdapter;
import com.selretix.model.product.ProductResult;
import com.selretix.utils.ImageUtils;
import com.selretix.xutils.BitmapHelp;

import java.text.DecimalFormat;
import java.util.List;

public class GoodsInfoListAdapter extends BasicAdapter {
	/**
	 * This is static, so every instance and every grid shares it. It only ever grows to the
	 * tallest row seen and is never reset here.
	 */
	public static int GRIVIEW_COLUMN_HEIGHT = 0;

	private List<ProductResult> mDataList = null;

	private LayoutInflater mInflater;
	private int mListCount = 0;
	/**
	 * Two decimals and at least one integer digit, for example 5 becomes "5.00" and 0.5 becomes
	 * "0.50".
	 */
	private DecimalFormat df = new DecimalFormat("#0.00");
	private Context context;
	protected BitmapUtils bitmapUtils;

	/**
	 * The context must be an Activity, because getView casts it when resizing picture URLs.
	 */
	public GoodsInfoListAdapter(Context context, List<ProductResult> _dataList) {
		this.mInflater = LayoutInflater.from(context);
		this.mDataList = _dataList;
		this.mListCount = _dataList.size();
		this.context = context;
		bitmapUtils = BitmapHelp.getBitmapUtils(context);
	}

	/* 设置列表数据 */
	public void setDataList(List<ProductResult> _dataList) {
		this.mDataList = _dataList;
		this.mListCount = _dataList.size();
	}

	/* 获取列表条数 */
	public int getCount() {
		return mListCount;
	}

	/* 获取指定列表项 */
	public Object getItem(int position) {
		return mDataList.get(position);
	}

	/* 获取指定列表项的ID */
	public long getItemId(int position) {
		return position;
	}

	/* 创建列表视图 */
	public View getView(int position, View convertView, ViewGroup parent) {
		Log.i("GoodsInfoListAdapter", position + ",");
		// 视图容器
		ViewHolder holder = null;
		if (convertView == null) {
			// 获取列表项布局文件的视图
			convertView = mInflater.inflate(R.layout.activity_supplymarket_goods_list_items, null);

			holder = new ViewHolder();
			// 获取控件实例
			holder.itemImage = (ImageView) convertView.findViewById(R.id.supplymarket_itemImage);
			holder.goodsName = (TextView) convertView.findViewById(R.id.supplymarket_goodsName);
			holder.goodsPrice = (TextView) convertView.findViewById(R.id.supplymarket_goodsPrice);

			// 设置控件集到convertView
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// 设置列表项信息
		ProductResult productResult = mDataList.get(position);
		String pictUrl = productResult.picture_rsurl;
		// The picture URL is rewritten for the Activity's screen before loading.
		pictUrl = ImageUtils.changePictPixel(pictUrl, (Activity)context);
		bitmapUtils.display(holder.itemImage, pictUrl);
		holder.goodsName.setText(productResult.name);
		// A null or empty settlement_price shows "¥0.00". Otherwise it is parsed as a double, so
		// "12.5" shows "¥12.50", and non-numeric text throws NumberFormatException.
		holder.goodsPrice.setText("¥" + (productResult.settlement_price == null || "".equals(productResult.settlement_price) ? "0.00" : df.format(Double.parseDouble(productResult.settlement_price))));

		return convertView;
	}

	/**
	 * 当第一个item不会被挤压到的时候，初始化item高度
	 * 
	 * @param view
	 *            当前item布局
	 * @param position
	 *            当前item索引
	 */
	public void initTextView(final View view, int position) {
		// The listener removes itself after its first layout pass. That pass raises the
		// shared height to the tallest row measured so far and applies it to this view, which
		// keeps rows the same height.
		ViewTreeObserver vto = view.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@SuppressWarnings("deprecation")
			public void onGlobalLayout() {
				view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				// 获得当前item视图高度
				if (view.getHeight() > GRIVIEW_COLUMN_HEIGHT) {
					GRIVIEW_COLUMN_HEIGHT = view.getHeight();
				}
				setHeight(view, GRIVIEW_COLUMN_HEIGHT);
			}
		});
	}

	/**
	 * 设置View的高度
	 * 
	 * @param view
	 * @param height
	 */
	public void setHeight(View view, int height) {
		// This replaces the view's layout params outright with a full-width
		// LinearLayout.LayoutParams of the given height. The parent must accept LinearLayout
		// params, and any previous margins or weight are dropped.
		view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
	}

	// 视图容器内部类
	static class ViewHolder {
		ImageView itemImage;
		TextView goodsName;
		TextView goodsPrice;
	}
}
