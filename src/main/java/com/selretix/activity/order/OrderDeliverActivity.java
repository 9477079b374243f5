/*
 * Lists the shippable goods of an order passed in the intent and lets the user tick which ones to
 * ship before moving to the delivery-type screen. onCreate keeps only goods whose express state is
 * 1 and stores them in goodLists. It adds one row per entry to goodsContainer, so row i and
 * goodLists index i are the same good. The isCheck flag on each good holds the selection. Row taps
 * and the select-all label both write it, and the next-step handler reads it to build a
 * comma-separated detail id string for OrderDeliverTypeActivity.
 */
package com.selretix.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.selretix.ConfigManager;
import com.selretix.R;
import com.selretix.activity.DetailActivity;
import com.selretix.common.MyTextView;
import com.selretix.utils.ToastUtils;
import com.selretix.vo.response.OrderResult;
import com.selretix.vo.response.OrderResult.UcOrderGoodResultList;
import com.selretix.vo.response.OrderResult.UcOrderGoodResultList.UcOrderGoodResult;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/*****
 * 订单发货页面
 */
public class OrderDeliverActivity extends DetailActivity {
	MyTextView selectAllView;
	LinearLayout goodsContainer;
	OrderResult orderResult;
	/**
	 * The filtered goods shown on screen; their indexes match the rows in goodsContainer and the
	 * positions held by each OnCheckListener.
	 */
	List<UcOrderGoodResultList> goodLists = new ArrayList<>();
	private BitmapDisplayConfig bitmapUtils = new BitmapDisplayConfig();
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	/**
	 * Comma-separated order detail ids of the ticked goods, rebuilt on every next-step tap, e.g.
	 * "11,42".
	 */
	String selectedIds = "";
	List<Long> selectedDetailIds = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_deliver);
		setTitleText("发货");
		// May be null when the extra is absent; then no rows are built and next step only shows a
		// toast.
		orderResult = (OrderResult) getIntent().getSerializableExtra("orderResult");
		selectAllView = (MyTextView) findViewById(R.id.select_all);
		selectAllView.setOnClickListener(clickListener);
		goodsContainer = (LinearLayout) findViewById(R.id.goods_container);
		findViewById(R.id.next_step).setOnClickListener(clickListener);
		bitmapUtils.setLoadFailedDrawable(resources.getDrawable(R.drawable.test_product));
		bitmapUtils.setLoadingDrawable(resources.getDrawable(R.drawable.test_product));
		// 填充商品
		if (orderResult != null && orderResult.getGood_lists() != null) {
			imageLoader = ConfigManager.imageLoader;
			displayOptions = ToastUtils.buildDisplayOptions(R.drawable.test_product);
			// goodLists is filled only when the order and its good list are present.
			goodLists = new ArrayList<>();
			// 只保留 express_state 为 1 的商品
			for (int i = 0; i < orderResult.getGood_lists().size(); i++) {
				UcOrderGoodResultList good = orderResult.getGood_lists().get(i);
				UcOrderGoodResult detail = good.getGood_list();
				// 过滤
				if (detail.getExpress_state() != null && detail.getExpress_state().intValue() == 1) {
					goodLists.add(orderResult.getGood_lists().get(i));
				}
			}
			for (int i = 0; i < goodLists.size(); i++) {
				UcOrderGoodResultList good = goodLists.get(i);
				UcOrderGoodResult detail = good.getGood_list();
				// 界面处理
				View rowView = LayoutInflater.from(this).inflate(R.layout.shopping_row, null);
				ImageView imageView = (ImageView) rowView.findViewById(R.id.good_icon);
				TextView nameText = (TextView) rowView.findViewById(R.id.good_name);
				TextView priceText = (TextView) rowView.findViewById(R.id.price);
				TextView countText = (TextView) rowView.findViewById(R.id.good_count);
				TextView typeText = (TextView) rowView.findViewById(R.id.good_type);
				MyTextView checkView = (MyTextView) rowView.findViewById(R.id.check);
				// The listener gets the index into the filtered goodLists, not into the order's
				// full good list.
				checkView.setOnClickListener(new OnCheckListener(i, checkView));
				nameText.setText(detail.getGoods_name() == null ? "" : detail.getGoods_name());
				// 销售单价
				priceText.setText(detail.getSale_unit_price() == null ? "" : detail.getSale_unit_price());
				// A buy count of 0 leaves the count blank; a count of 3 shows as " x3".
				countText.setText(detail.getBuy_count() == 0 ? "" : " x" + detail.getBuy_count());
				typeText.setText(detail.getSku_property_value() == null ? "" : detail.getSku_property_value());
				checkView.setVisibility(View.VISIBLE);
				imageLoader.displayImage(detail.getProduct_logo_rsurl(), imageView, displayOptions);
				goodsContainer.addView(rowView);
			}
		}
	}

	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			switch (arg0.getId()) {
			case R.id.next_step:
				// Both collections are reset first so that repeated taps do not pile up ids from
				// earlier taps.
				selectedDetailIds.clear();
				selectedIds = "";
				for (int i = 0; i < goodLists.size(); i++) {
					UcOrderGoodResultList good = goodLists.get(i);
					UcOrderGoodResult detail = good.getGood_list();
					if (detail.isCheck) {
						selectedDetailIds.add(detail.getOrder_detail_id());
						selectedIds += (detail.getOrder_detail_id() + ",");
					}
				}
				// Drops the trailing comma: ticked ids 11 and 42 give "11,42," and then "11,42".
				// With nothing ticked the string stays empty, and the next screen rejects it.
				if (selectedIds.endsWith(",")) {
					selectedIds = selectedIds.substring(0, selectedIds.length() - 1);
				}
				// 转向发货类型
				Intent intent = new Intent(OrderDeliverActivity.this, OrderDeliverTypeActivity.class);
				// A missing order or an order id of 0 shows a toast and stays on this page without
				// starting the next one.
				if (orderResult == null || orderResult.getOrder_id() == 0) {
					ToastUtils.showToast("无该订单任何信息！");
					return;
				}
				intent.putExtra("order_id", orderResult.getOrder_id());
				intent.putExtra("ids", selectedIds);
				startActivity(intent);
				// Finishing removes this screen, so going back from the delivery-type screen does
				// not return here.
				finish();
				break;
			case R.id.select_all:
				// The label text itself is the select-all state. If it reads the check_no string,
				// every good is ticked; otherwise every good is cleared.
				String checkText = selectAllView.getText().toString();
				if (checkText.equals(resources.getString(R.string.check_no))) {
					selectAllView.setTextColor(resources.getColor(R.color.base_blue));
					selectAllView.setText(resources.getString(R.string.check_yes));
					applyCheckToAll(true);
				} else {
					selectAllView.setTextColor(resources.getColor(R.color.nav_text_color));
					selectAllView.setText(resources.getString(R.string.check_no));
					applyCheckToAll(false);
				}
				break;
			default:
				break;
			}
		}

		// 全选、全取消所有
		private void applyCheckToAll(boolean check) {
			for (int i = 0; i < goodLists.size(); i++) {
				// Assumes the container holds exactly one row per goodLists entry, in the same
				// order, as built in onCreate.
				View parent = goodsContainer.getChildAt(i);
				MyTextView checkView = (MyTextView) parent.findViewById(R.id.check);

				if (check) {
					checkView.setText(resources.getString(R.string.check_yes));
					checkView.setTextColor(resources.getColor(R.color.base_blue));
				} else {
					checkView.setText(resources.getString(R.string.check_no));
					checkView.setTextColor(resources.getColor(R.color.nav_text_color));
				}
				// Sets the model flag as well as the label, so next step sees the same selection
				// the screen shows.
				goodLists.get(i).getGood_list().isCheck = check;
			}
		}
	};

	// 选中列表
	class OnCheckListener implements View.OnClickListener {
		/**
		 * Index into goodLists of the row this listener belongs to, and that row's check view to
		 * restyle.
		 */
		private int position = -1;
		private MyTextView checkView;

		public OnCheckListener(int position, MyTextView checkView) {
			this.position = position;
			this.checkView = checkView;
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.check:
				UcOrderGoodResult detail = goodLists.get(position).getGood_list();
				if (!detail.isCheck) {
					detail.isCheck = true;
					checkView.setText(resources.getString(R.string.check_yes));
					checkView.setTextColor(resources.getColor(R.color.base_blue));
					// 查看是否为全选
					refreshSelectAll(true);
				} else {
					detail.isCheck = false;
					checkView.setText(resources.getString(R.string.check_no));
					checkView.setTextColor(resources.getColor(R.color.nav_text_color));
					// 查看是否为全选
					refreshSelectAll(false);
				}
				break;
			default:
				break;
			}
		}

		// 根据当前选择状态刷新全选
		private void refreshSelectAll(boolean isCheck) {
			// Checks whether every good now has the state just set; if so, select-all shows that
			// state. Example: with three goods all ticked, clearing one leaves two still ticked,
			// so not all match and select-all falls back to check_no. Ticking the last unticked
			// good of three makes all match and shows check_yes.
			boolean isAllCheck = true;
			for (int i = 0; i < goodLists.size(); i++) {
				if (goodLists.get(i).getGood_list().isCheck != isCheck) {
					isAllCheck = false;
					break;
				}
			}
			if (isAllCheck) {
				if (isCheck) {
					selectAllView.setText(resources.getString(R.string.check_yes));
					selectAllView.setTextColor(resources.getColor(R.color.base_blue));
				} else {
					selectAllView.setText(resources.getString(R.string.check_no));
					selectAllView.setTextColor(resources.getColor(R.color.nav_text_color));
				}
			} else {
				// A tick that leaves some goods unticked does not change the label; only an untick
				// can turn select-all from check_yes to check_no.
				if (!isCheck) {
					if (selectAllView.getText().toString().equals(resources.getString(R.string.check_yes))) {
						selectAllView.setText(resources.getString(R.string.check_no));
						selectAllView.setTextColor(resources.getColor(R.color.nav_text_color));
					}
				}
			}
		}
	}
}
