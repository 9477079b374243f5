/*
 * Handles the return-express form. Submit checks the company, the tracking number and the phone in
 * that order, and toasts at the first one that is empty. When all three are filled it sends the
 * form with the photo paths and the member id. The company field and its arrow open the carrier
 * list, and the photo area opens the picker popup.
 */
package com.selretix.activity.customerservice;

import com.selretix.R;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.selretix.net.ExpressRequest;
import com.selretix.utils.PrefsUtils;

/**
 * Click handler for the express form: submit, open the carrier list, or add a photo.
 */
class CustomerExpressActivity$ExpressFormClickListener implements View.OnClickListener {
    final CustomerExpressActivity activity;

    CustomerExpressActivity$ExpressFormClickListener(CustomerExpressActivity hostActivity) {
    	activity = hostActivity;
    }

    @Override
	public void onClick(View view) {
      switch (view.getId()){
        case R.id.express_submit:
        	String mCompany= activity.companyInput.getText().toString();
			// The checks compare against the empty string without trimming, so text made only of
			// spaces counts as filled in.
			if ("".equals(mCompany)) {
				Toast.makeText(activity.context, "亲!请先选择物流公司", Toast.LENGTH_SHORT).show();
			} else {
				String logisticsNo = activity.trackingNumberInput.getText().toString();
				if ("".equals(logisticsNo)) {
					Toast.makeText(activity.context, "亲!请先填写物流单号", Toast.LENGTH_SHORT).show();
				} else {
					String phone = activity.phoneInput.getText().toString();
					if ("".equals(phone)) {
						Toast.makeText(activity.context, "亲!请先填写手机号码", Toast.LENGTH_SHORT).show();
					} else {
						String remark=activity.remarkInput.getText().toString();
						// The remark is optional and is sent as typed. selectedExpress is
						// dereferenced here, so it must be non-null whenever the company field has
						// text.
						ExpressRequest.submitReturnExpress(activity, activity.orderServiceId, activity.selectedExpress.id, logisticsNo, phone,
								remark, activity.imagePaths,
								PrefsUtils.getString("MERBERID", ""), new SubmitExpressCallback(this));
					}
				}
			}
          return;
        case R.id.express_company_input:
        case R.id.express_company_arrow:
          {
              Intent intent = new Intent(activity.context, ExpressListActivity.class);
    		// Request code 0: the picked carrier comes back through the activity's
    		// onActivityResult.
    		activity.startActivityForResult(intent, 0);
    		return;
          }
          case R.id.express_input_container:
			// The popup is shown in the tapped view's window, at the bottom and centred
			// horizontally, with no offset.
			activity.photoPopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			return;
      }
      
    }
  }
