/*
 * Binds one package's purchases to rows of a nested list. Each row has a checkbox, image, name,
 * spec text, quantity stepper, price and delete button. The plus and minus buttons change the
 * Purchase's buy count and total price in place, update the row text, send a +1 or -1 change
 * through TradeIntf.updateCart, and then call the shared ShopCatListViewClickListener so the
 * screen can recount. Delete asks for confirmation and calls TradeIntf.delCart behind the shared
 * progress bar. On success it removes the row through removeItem, which also has the parent
 * MyShopPackageListAdapter drop this package once it is empty.
 */
package com.selretix.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.util.LogUtils;
import com.selretix.R;
import com.selretix.activity.myorder.MyShopCartActivity;
import com.selretix.base.BasicAdapter;
import com.selretix.intf.TradeIntf;
import com.selretix.listener.ShopCatListViewClickListener;
import com.selretix.model.order.Purchase;
import com.selretix.utils.DisplayUtil;
import com.selretix.utils.SysUtils;
import com.selretix.xutils.BitmapHelp;
import com.selretix.xutils.XRequestCallBack;

import java.util.List;

public class MyShopCartListAdapter extends BasicAdapter {

	private LayoutInflater mInflater;

	private int mListCount = 0;
	/**
	 * Progress bar shared with the parent adapter. It is shown while a delete request is pending
	 * and hidden again in that request's onFinish.
	 */
	private ProgressBar progress;

	/**
	 * The package's purchase list, held by reference. Quantity, price and selection edits made
	 * here write straight into the caller's Purchase objects.
	 */
	private List<Purchase> mDataList;

	private BitmapUtils bitmapUtils;

	private Context context;
	
	/**
	 * Index of this package in the parent adapter's list. It is passed to Rreshen when the last
	 * purchase here is removed.
	 */
	private int parentPostion;
	
	private MyShopPackageListAdapter parentAdapter;
	
	/**
	 * Called with (null, null) after every quantity, selection or delete change. It must be set
	 * before any row is clicked or toggled.
	 */
	private ShopCatListViewClickListener catListViewClickListener;

	public MyShopCartListAdapter(Context context,MyShopPackageListAdapter parentAdapter,
			List<Purchase> _dataList,int parentPostion,ProgressBar progress) {
		mInflater = LayoutInflater.from(context);
		this.mDataList = _dataList;
		this.mListCount = _dataList.size();
		this.context = context;
		this.parentAdapter = parentAdapter;
		this.parentPostion = parentPostion;
		this.progress = progress;
		bitmapUtils = BitmapHelp.getBitmapUtils(context);
	}

	
	public void setShopCatListViewClickListener(
			ShopCatListViewClickListener listner) {
		this.catListViewClickListener = listner;
	}

	public void setDataList(List<Purchase> _dataList) {
		this.mDataList = _dataList;
		this.mListCount = _dataList.size();
	}

	public List<Purchase> getDataList() {
		return mDataList;
	}

	@Override
	public int getCount() {
		// Reads the live list size rather than a cached count, so removals through removeItem are
		// reflected at once.
		return mDataList.size();
	}

	@Override
	public Object getItem(int position) {
		return mDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Removes by index and redraws. When the package becomes empty, it has the parent drop the
	 * whole package by parentPostion, finishes the hosting activity and starts a new
	 * MyShopCartActivity, so context must be an Activity.
	 */
	public void removeItem(int position) {
		mDataList.remove(position);
		notifyDataSetChanged();
		
		if(mDataList.size() == 0){
			parentAdapter.Rreshen(parentPostion);
			((Activity)context).finish();
			Intent intent = new Intent(context, MyShopCartActivity.class);
			context.startActivity(intent);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// Rows are inflated once and then reused. The ViewHolder tag caches the child views so
		// that recycled rows skip findViewById.
		if (convertView == null) {

			convertView = mInflater.inflate(R.layout.view_shop_cart_item, null);
			convertView.setFocusable(false);

			holder = new ViewHolder();
			holder.shop_cart_product_isCheckBox = (CheckBox) convertView
					.findViewById(R.id.shop_cart_product_isCheckBox);
			holder.shop_cart_product_logo_rsurl = (ImageView) convertView
					.findViewById(R.id.shop_cart_product_logo_rsurl);
			holder.shop_cart_product_name = (TextView) convertView
					.findViewById(R.id.shop_cart_product_name);
			holder.shop_cart_product_typeSpec = (TextView) convertView
					.findViewById(R.id.shop_cart_product_typeSpec);
			holder.shop_cart_subtract_btn = (Button) convertView
					.findViewById(R.id.shop_cart_subtract_btn);
			holder.shop_cart_buy_count = (Button) convertView
					.findViewById(R.id.shop_cart_buy_count);
			holder.shop_cart_add_btn = (Button) convertView
					.findViewById(R.id.shop_cart_add_btn);

			holder.shop_cart_product_unit_price = (TextView) convertView
					.findViewById(R.id.shop_cart_product_unit_price);
			holder.shop_cart_delete = (Button) convertView
					.findViewById(R.id.shop_cart_delete);

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final Purchase purchase = mDataList.get(position);

		// Without a logo URL the default image is set, which also replaces an image a recycled row
		// would otherwise keep.
		if (!TextUtils.isEmpty(purchase.getProduct_logo_rsurl())) {
			bitmapUtils.display(holder.shop_cart_product_logo_rsurl, purchase.getProduct_logo_rsurl());
		} else {
			holder.shop_cart_product_logo_rsurl.setImageResource(R.drawable.default_img1);
		}

		// These locals are captured by the click listeners below, so each listener acts on the row
		// views bound in this call.
		final TextView buyCount = holder.shop_cart_buy_count;
		final TextView price = holder.shop_cart_product_unit_price;
		holder.shop_cart_add_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// The shown count is parsed from the button text and raised separately from the
				// purchase's buy count; the two start equal because getView sets the text from
				// getBuy_count. The total is unit price times the new count, e.g. unit "12.5" and
				// count 3 give formatPrice(37.5). The unit price must parse as a float.
				buyCount.setText(String.valueOf(Integer.valueOf(buyCount
						.getText().toString()) + 1));
				purchase.setBuy_count(purchase.getBuy_count() + 1);
				purchase.setTotal_price(DisplayUtil.formatPrice(Float
						.parseFloat(purchase.getProduct_unit_price())
						* purchase.getBuy_count()));
				price.setText("￥"
						+ DisplayUtil.formatPrice(Float.parseFloat(purchase
								.getProduct_unit_price())
								* purchase.getBuy_count()));

				// Only the +1 delta is sent. Both callbacks are empty, so the local change is kept
				// whatever the request's outcome.
				TradeIntf.updateCart("" + purchase.getPurchase_id(), "1", context,new XRequestCallBack(){

					@Override
					public void onSuccess(JSONObject json) {
					}

					@Override
					public void onFailure(int errorCode, String msg) {
					}
					
				});
				catListViewClickListener.onShopCatListViewItemClick(null,null);
			}
		});
		holder.shop_cart_subtract_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				int buyCountInt = Integer.valueOf(buyCount.getText().toString());
				
				// A count of 1 is the floor: clicks at 1 change nothing and send nothing, so
				// removing an item takes the delete button.
				if (buyCountInt > 1) {
					buyCount.setText(String.valueOf(buyCountInt - 1));
					purchase.setBuy_count(purchase.getBuy_count() - 1);

					purchase.setTotal_price(DisplayUtil.formatPrice(Float
							.parseFloat(purchase.getProduct_unit_price())
							* purchase.getBuy_count()));

					price.setText("￥"
							+ DisplayUtil.formatPrice(Float.parseFloat(purchase
									.getProduct_unit_price())
									* purchase.getBuy_count()));

					// Sends the -1 delta. As with the add button, the result is not used.
					TradeIntf.updateCart("" + purchase.getPurchase_id(), "-1", context,new XRequestCallBack(){

						@Override
						public void onSuccess(JSONObject json) {
						}

						@Override
						public void onFailure(int errorCode, String msg) {
						}
						
					});
					catListViewClickListener.onShopCatListViewItemClick(null,null);
				}
			}
		});

		// Id and position are captured now. The delete callback removes the row by this position
		// after the request returns.
		final Long purchaseId = purchase.getPurchase_id();
		final int itemPosition = position; 
		holder.shop_cart_delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setMessage("确定删除?");
				builder.setTitle("提示信息");
				builder.setPositiveButton(context
						.getString(R.string.app_ok),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();

								// The progress bar is shown before the request and hidden in
								// onFinish, which ends both the success and the failure paths.
								SysUtils.beginLoading(progress);
								TradeIntf.delCart(String.valueOf(purchaseId),context,new XRequestCallBack(){

									@Override
									public void onSuccess(JSONObject json) {
										// Success requires an is_success key with a true value.
										// Any other reply shows a failure toast and leaves the row
										// in place.
										if (json.containsKey("is_success") && json.getBooleanValue("is_success")) {
											removeItem(itemPosition);
											catListViewClickListener.onShopCatListViewItemClick(null,null);
										} else{
											SysUtils.ToastShort("删除数据失败！");
										}
									}

									@Override
									public void onFailure(int errorCode, String msg) {
										SysUtils.ToastShort("删除数据错误:" + msg);
									}

									@Override
									public void onFinish() {
										SysUtils.endLoading(progress);
									}
								});
							}

						});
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

		final int tempPosition = position; 
		holder.shop_cart_product_isCheckBox.setTag(position);
		// The new listener is set before setChecked below. That way, restoring the state on a
		// recycled row writes only to this row's purchase. If the checked state changes, the
		// listener fires and stores the same value back.
		holder.shop_cart_product_isCheckBox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						
						LogUtils.d("position:" + tempPosition);
						LogUtils.d("isChecked:" + isChecked);
						purchase.setSelect(isChecked);
						catListViewClickListener.onShopCatListViewItemClick(null,null);
					}
				});
		holder.shop_cart_product_isCheckBox.setChecked(purchase.isSelect());

		holder.shop_cart_product_name.setText(purchase.getProduct_name());
		// Entries are split on ';', each entry on ':', and the fourth field of each is appended
		// with no separator. For example, "a:b:c:Red;d:e:f:XL" gives "RedXL". An entry with fewer
		// than four fields throws, and the whole text becomes the format-error message.
		String skuNames = purchase.getSku_properties_name();
		String skuName = "";
		try {
			if (!TextUtils.isEmpty(skuNames)) {
				String[] skus = skuNames.split(";");
				for (int i = 0; i < skus.length; i++) {
					skuName += skus[i].split(":")[3];
				}
			}	
		} catch (Exception e) {
			skuName = "格式错误";
		}
		
		holder.shop_cart_product_typeSpec.setText("型号规格：" + skuName);
		// Shows unit price times buy count, not the unit price alone.
		holder.shop_cart_product_unit_price.setText("￥"
				+ DisplayUtil.formatPrice(Float.parseFloat(purchase
						.getProduct_unit_price()) * purchase.getBuy_count()));
		holder.shop_cart_buy_count.setText("" + purchase.getBuy_count());

		return convertView;
	}

	class ViewHolder {
		public CheckBox shop_cart_product_isCheckBox;
		public ImageView shop_cart_product_logo_rsurl;
		public TextView shop_cart_product_name;
		public TextView shop_cart_product_typeSpec;
		public Button shop_cart_subtract_btn;
		public Button shop_cart_buy_count;
		public Button shop_cart_add_btn;
		public TextView shop_cart_product_unit_price;
		public Button shop_cart_delete;
	}

}
