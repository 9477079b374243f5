/*
 * Handles every tap on the promotion form. The two date views open a date picker seeded with
 * today's date, the four option views flip one of two mutually exclusive pairs, and the
 * goods-scope view validates the form and submits it. Each pair is kept consistent by setting both
 * views' selected flag and icon together, because submission reads only isSelected(). Submission
 * writes the checked values into the activity's promotion model before building the request, and
 * validation stops at the first failing field with a message and sends nothing.
 */
package com.selretix.activity.storyservice;

import android.view.View;
import android.widget.Toast;

import com.selretix.R;
import com.selretix.net.ApiClient;
import com.selretix.utils.DatePickerDialog;
import com.selretix.utils.DateUtils2;
import com.selretix.utils.PrefsUtils;
import com.selretix.utils.ToastUtils;

import java.util.Date;
import java.util.TreeMap;

class PromotionAddClickListener implements View.OnClickListener {
	
	final PromotionAddActivity activity;
	
	PromotionAddClickListener(PromotionAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.start_time_view: {
			// Records which date view was tapped, and the picker is bound to the start view; the
			// end-date case mirrors this with index 1.
			activity.clickedDateIndex = 0;
			// Both pickers start from the current time, formatted with the same pattern code 1
			// that is used here to display and read dates.
			DatePickerDialog dialog = new DatePickerDialog(activity, DateUtils2.formatDate((new Date()).getTime(), 1));
			dialog.show(activity.startTimeView);
			break;
		}
		
		case R.id.end_time_view: {
			activity.clickedDateIndex = 1;
			DatePickerDialog dialog = new DatePickerDialog(activity, DateUtils2.formatDate((new Date()).getTime(), 1));
			dialog.show(activity.endTimeView);
			break;
		}
		
		case R.id.all_goods_view: {
			activity.goodsScopeView.setText(activity.getResources().getString(R.string.choose_goods_all));
			activity.allGoodsView.setSelected(true);
			activity.partGoodsView.setSelected(false);
			activity.allGoodsView.setCompoundDrawablesWithIntrinsicBounds(activity.checkedIcon, null, null, null);
			activity.partGoodsView.setCompoundDrawablesWithIntrinsicBounds(activity.uncheckedIcon, null, null, null);
			break;
		}
		
		case R.id.part_goods_view: {
			activity.goodsScopeView.setText(activity.getResources().getString(R.string.choose_goods_part));
			activity.allGoodsView.setSelected(false);
			activity.partGoodsView.setSelected(true);
			activity.allGoodsView.setCompoundDrawablesWithIntrinsicBounds(activity.uncheckedIcon, null, null, null);
			activity.partGoodsView.setCompoundDrawablesWithIntrinsicBounds(activity.checkedIcon, null, null, null);
			break;
		}
		
		// Percent mode switches the watcher's range to 0–10, so text typed earlier may now fall
		// outside it and is rejected on submit through isValid().
		case R.id.percent_type_view: {
			activity.percentTypeView.setSelected(true);
			activity.amountTypeView.setSelected(false);
			activity.percentTypeView.setCompoundDrawablesWithIntrinsicBounds(activity.checkedIcon, null, null, null);
			activity.amountTypeView.setCompoundDrawablesWithIntrinsicBounds(activity.uncheckedIcon, null, null, null);
			activity.discountLabelView.setText("优惠折扣");
			activity.discountEdit.setHint("请输入优惠折扣");
			activity.discountWatcher.setMinValue(0f);
			activity.discountWatcher.setMaxValue(10f);
			break;
		}
		
		// Amount mode drops the upper bound by passing null and keeps 0 as the minimum.
		case R.id.amount_type_view: {
			activity.percentTypeView.setSelected(false);
			activity.amountTypeView.setSelected(true);
			activity.percentTypeView.setCompoundDrawablesWithIntrinsicBounds(activity.uncheckedIcon, null, null, null);
			activity.amountTypeView.setCompoundDrawablesWithIntrinsicBounds(activity.checkedIcon, null, null, null);
			activity.discountLabelView.setText("优惠金额");
			activity.discountEdit.setHint("请输入优惠金额");
			activity.discountWatcher.setMinValue(0f);
			activity.discountWatcher.setMaxValue(null);
			break;
		}
		
		case R.id.goods_scope_view: {
			// The trimmed title is stored before the check, so a blank title leaves an empty
			// string in the model.
			activity.promotion.title = activity.titleEdit.getText().toString().trim();
			if ("".equals(activity.promotion.title)) {
				Toast.makeText(activity.context, "促销标题不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			activity.promotion.effect_start_time = DateUtils2.parseDate(activity.startTimeView.getText().toString());
			// A parse result of 0 is taken to mean no date was chosen, which covers an unfilled
			// view.
			if (activity.promotion.effect_start_time == 0) {
				Toast.makeText(activity.context, "请选择促销开始时间", Toast.LENGTH_SHORT).show();
				return;
			}
			activity.promotion.effect_end_time = DateUtils2.parseDate(activity.endTimeView.getText().toString());
			if (activity.promotion.effect_end_time == 0) {
				Toast.makeText(activity.context, "请选择促销结束时间", Toast.LENGTH_SHORT).show();
				return;
			}
			// Equal times pass and only a start strictly after the end is rejected: start 200 with
			// end 100 fails, while 100 with 100 passes.
			if (activity.promotion.effect_start_time > activity.promotion.effect_end_time) {
				ToastUtils.showToast("开始时间应早于结束时间");
				return;
			}
			// The selected toggle decides the type, not the label text: amount writes 2 and
			// percent writes 1.
			if (activity.amountTypeView.isSelected()) {	// 私密折扣-优惠金额
				activity.promotion.discount_type = 2;
				String price = activity.discountEdit.getText().toString().trim();
				if ("".equals(price)) {
					Toast.makeText(activity.context, "请填写优惠的金额", Toast.LENGTH_SHORT).show();
					return;
				}
				// Non-empty text can still be outside the watcher's range, and isValid() is the
				// range check.
				if (!activity.discountWatcher.isValid()) {
					ToastUtils.showToast("优惠金额必须大于0");
					return;
				}
				activity.promotion.discount_content = price;
			} else {	// 私密折扣-优惠折扣
				activity.promotion.discount_type = 1;
				String pro = activity.discountEdit.getText().toString().trim();
				if ("".equals(pro)) {
					Toast.makeText(activity.context, "请填写优惠的折扣", Toast.LENGTH_SHORT).show();
					return;
				}
				if (!activity.discountWatcher.isValid()) {
					ToastUtils.showToast("折扣输入错误，请输入0-10之间的折扣率");
					return;
				}
				activity.promotion.discount_content = pro;
			}
			// Part goods writes 2 and all goods writes 1, the same codes that onResume reads back.
			if (activity.partGoodsView.isSelected()) {	// 部分商品
				activity.promotion.discount_goods_type = 2;
			} else {	// 全部商品
				activity.promotion.discount_goods_type = 1;
			}

			// Each value goes into the request as a string, and numbers are converted with + "".
			String promotion_id = activity.promotion.promotion_id;
			String store_id = activity.storeId + "";
			String member_id = PrefsUtils.getString("MERBERID","");
			String title = activity.promotion.title;
			String effect_start_time = activity.promotion.effect_start_time + "";
			String effect_end_time = activity.promotion.effect_end_time + "";
			String type = activity.promotion.discount_type + "";
			String content = activity.promotion.discount_content;
			String description = "";
			String optional = activity.promotion.discount_goods_type + "";
			// A TreeMap keeps the parameters in key order whatever the insertion order.
			TreeMap<String, String> params = new TreeMap<String, String>();
			// a new promotion has no id yet
			if (promotion_id != null) {
				params.put("promotion_id", promotion_id);
			}
			params.put("title", title);
			params.put("effect_start_time", effect_start_time);
			params.put("effect_end_time", effect_end_time);
			params.put("discount_type", type);
			params.put("discount_content", content);
			params.put("description", description);
			params.put("discount_goods_type", optional);
			// The reply is handled by PromotionEditCallback, which is given this listener.
			ApiClient.request("selretix.app.store.promotion.edit", params, activity, 
					new PromotionEditCallback(this));
			break;
		}
		}
	}
}
