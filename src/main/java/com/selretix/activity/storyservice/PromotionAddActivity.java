/*
 * Shows a form for creating or editing a private discount promotion for one store, and sends every
 * tap to a shared PromotionAddClickListener that reads this activity's package-private fields
 * directly. onCreate reads the store id and an optional serialized model from the intent, builds
 * two icon drawables, and defaults the form to the amount discount type and the part-goods scope.
 * onResume then copies a saved model's values back into the form, but only when the model has a
 * promotion_id. The selected state of the two paired toggles is what the listener reads later to
 * set discount_type and discount_goods_type.
 */
package com.selretix.activity.storyservice;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.selretix.ApplicationMain;
import com.selretix.R;
import com.selretix.activity.DetailActivity;
import com.selretix.common.DiscountInputWatcher;
import com.selretix.common.IconDrawable;
import com.selretix.utils.DateUtils2;
import com.selretix.vo.PromotionMsModel;

public class PromotionAddActivity extends DetailActivity {
	/**
	 * Read from the intent extra "store_id", and 0 when that extra is absent.
	 */
	long storeId;
	/**
	 * Never null after onCreate: a missing extra yields a fresh model, and its null promotion_id
	 * marks it as new for both onResume and the save request.
	 */
	PromotionMsModel promotion;
	/**
	 * These two drawables are swapped between the views of each toggle pair, and the checked one
	 * marks the chosen option.
	 */
	IconDrawable checkedIcon;
	IconDrawable uncheckedIcon;
	TextView startTimeView;
	TextView endTimeView;
	EditText titleEdit;
	EditText discountEdit;
	TextView discountLabelView;
	TextView percentTypeView;
	TextView amountTypeView;
	TextView allGoodsView;
	TextView partGoodsView;
	TextView goodsScopeView;
	DiscountInputWatcher discountWatcher;
	/**
	 * Set to 0 or 1 by the listener when the start or end date view is tapped.
	 */
	int clickedDateIndex;
	private View.OnClickListener clickListener = new PromotionAddClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.act_promotion_add);
		
		storeId = getIntent().getLongExtra("store_id", 0);
		promotion = (PromotionMsModel)getIntent().getSerializableExtra("model");
		if (promotion == null)
			promotion = new PromotionMsModel();
		
		setTitleText("添加私密折扣");
		
		checkedIcon = new IconDrawable(this);
		checkedIcon.setTypeface(ApplicationMain.typeface);
		checkedIcon.setIconText(getResources().getString(R.string.icon_select_checked));
		checkedIcon.setColor(getResources().getColor(R.color.red_main));
		uncheckedIcon = new IconDrawable(this);
		uncheckedIcon.setTypeface(ApplicationMain.typeface);
		uncheckedIcon.setIconText(getResources().getString(R.string.icon_select_unchecked));
		uncheckedIcon.setColor(Color.parseColor("#cccccc"));
		
		startTimeView = (TextView)findViewById(R.id.start_time_view);
		endTimeView = (TextView)findViewById(R.id.end_time_view);
		startTimeView.setOnClickListener(clickListener);
		endTimeView.setOnClickListener(clickListener);
		
		titleEdit = (EditText)findViewById(R.id.title_edit);
		discountEdit = (EditText)findViewById(R.id.discount_edit);

		// The watcher enforces the numeric range of discountEdit: amount mode passes a null
		// maximum, while percent mode, set by the listener or by onResume, caps it at 10.
		discountWatcher = new DiscountInputWatcher(discountEdit);
		discountWatcher.setMinValue(0f);
		discountWatcher.setMaxValue(null);
		discountEdit.addTextChangedListener(discountWatcher);
		discountLabelView = (TextView)findViewById(R.id.discount_label_view);
		percentTypeView = (TextView)findViewById(R.id.percent_type_view);
		amountTypeView = (TextView)findViewById(R.id.amount_type_view);
		allGoodsView = (TextView)findViewById(R.id.all_goods_view);
		partGoodsView = (TextView)findViewById(R.id.part_goods_view);
		percentTypeView.setOnClickListener(clickListener);
		amountTypeView.setOnClickListener(clickListener);
		allGoodsView.setOnClickListener(clickListener);
		partGoodsView.setOnClickListener(clickListener);
		// The initial state has the amount type and part goods selected; submission reads
		// isSelected(), so setSelected and the icon must change together here and wherever a pair
		// flips.
		percentTypeView.setCompoundDrawablesWithIntrinsicBounds(uncheckedIcon, null, null, null);
		amountTypeView.setSelected(true);
		amountTypeView.setCompoundDrawablesWithIntrinsicBounds(checkedIcon, null, null, null);
		allGoodsView.setCompoundDrawablesWithIntrinsicBounds(uncheckedIcon, null, null, null);
		partGoodsView.setSelected(true);
		partGoodsView.setCompoundDrawablesWithIntrinsicBounds(checkedIcon, null, null, null);
		goodsScopeView = (TextView)findViewById(R.id.goods_scope_view);
		goodsScopeView.setOnClickListener(clickListener);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// This runs on every resume, so text typed since the last save is replaced by the model's
		// fields, and only a model that has an id is copied in.
		if (promotion.promotion_id != null) {
			titleEdit.setText(promotion.title);
			startTimeView.setText(DateUtils2.formatDate(promotion.effect_start_time, 1));
			endTimeView.setText(DateUtils2.formatDate(promotion.effect_end_time, 1));
			// discount_type 1 is the percent mode with a maximum of 10, and any other value is
			// shown as amount mode, matching the 1 and 2 that the listener writes.
			if (promotion.discount_type==1) {
				percentTypeView.setCompoundDrawablesWithIntrinsicBounds(checkedIcon, null, null, null);
				percentTypeView.setSelected(true);
				amountTypeView.setSelected(false);
				amountTypeView.setCompoundDrawablesWithIntrinsicBounds(uncheckedIcon, null, null, null);
				discountWatcher.setMaxValue(10f);
				discountLabelView.setText("优惠折扣");
			} else {
				percentTypeView.setCompoundDrawablesWithIntrinsicBounds(uncheckedIcon, null, null, null);
				percentTypeView.setSelected(false);
				amountTypeView.setSelected(true);
				amountTypeView.setCompoundDrawablesWithIntrinsicBounds(checkedIcon, null, null, null);
				discountWatcher.setMaxValue(null);
				discountLabelView.setText("优惠金额");
			}
			discountEdit.setText(promotion.discount_content);
			// discount_goods_type 1 selects all goods, and any other value selects part goods.
			if (promotion.discount_goods_type==1) {
				allGoodsView.setCompoundDrawablesWithIntrinsicBounds(checkedIcon, null, null, null);
				allGoodsView.setSelected(true);
				partGoodsView.setSelected(false);
				partGoodsView.setCompoundDrawablesWithIntrinsicBounds(uncheckedIcon, null, null, null);
				goodsScopeView.setText(resources.getString(R.string.choose_goods_all));
			} else {
				allGoodsView.setCompoundDrawablesWithIntrinsicBounds(uncheckedIcon, null, null, null);
				allGoodsView.setSelected(false);
				partGoodsView.setSelected(true);
				partGoodsView.setCompoundDrawablesWithIntrinsicBounds(checkedIcon, null, null, null);
			}
		}
	}
}
