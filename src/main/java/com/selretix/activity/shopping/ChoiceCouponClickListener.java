/*
 * Handles the two buttons of ChoiceCouponActivity by view id: exchange sends the typed coupon code
 * to requestCoupon, and use checks the selected coupon against the activity's delivery fields,
 * then returns it with RESULT_OK and finishes.
 */
package com.selretix.activity.shopping;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.selretix.R;
import com.selretix.utils.ToastUtils;

class ChoiceCouponClickListener implements View.OnClickListener {
	
	private final ChoiceCouponActivity activity;
	
	ChoiceCouponClickListener(ChoiceCouponActivity activity)  {
		this.activity = activity;
	}

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.choice_coupon_exchange:
        	
        	String couponNo = activity.couponCodeEdit.getText().toString();
        	// An empty code stops here with a toast, and no request is made.
        	if (couponNo == null || "".equals(couponNo)) {
        		ToastUtils.show("请输入优惠码");
        		return;
            }
        	
        	ChoiceCouponActivity.requestCoupon(activity, couponNo, activity.receivingManner, activity.products);
        	break;
        case R.id.choice_coupon_btn_use:
        	if (activity.selectedCoupon == null) {
        		ToastUtils.show("请选择要使用的优惠券");
        	} else {
        		//当是邮资券时
        		if (activity.selectedCoupon.getCoupon_type() == 2) {
					
					// A type 2 coupon needs a chosen area and a shipment that costs freight; a
					// free-shipping flag or a freight of 0 both reject it with the same message.
					if (TextUtils.isEmpty(activity.areaCode)) {
						ToastUtils.show("请先选择收货地址");
						return;
					}
					
					if (activity.isFreeShipping) {
						ToastUtils.show("包邮不能使用邮资卡");
						return;
					}
					
					if (activity.freightAmount == 0) {
						ToastUtils.show("包邮不能使用邮资卡");
						return;
					}
					
				}
        		// The coupon goes back under the extra key coupon, the same key the activity reads
        		// its list from.
        		Intent intent = new Intent();
        		intent.putExtra("coupon", activity.selectedCoupon);
        		activity.setResult(Activity.RESULT_OK, intent);
        		activity.finish();
        	}
            
            break;
        }
    };

}
