/*
 * Handles the search button. An empty trimmed input gets a toast. Otherwise, only input that
 * differs from the service view's receiverInfo is stored there and reloads its order list.
 */
package com.selretix.activity.customerservice;

import com.selretix.R;
import android.view.View;
import android.widget.Toast;

class CustomerSearchActivity$SearchClickListener implements View.OnClickListener {
    final CustomerSearchActivity activity;

    CustomerSearchActivity$SearchClickListener(CustomerSearchActivity hostActivity) {
    	activity = hostActivity;
    }

    @Override
	public void onClick(View view) {
      switch (view.getId())
      {
        case R.id.service_search_btn:
        String input=activity.searchInput.getText().toString().trim();
          if ("".equals(input)) {
						Toast.makeText(activity.context, "请输入搜索内容", Toast.LENGTH_SHORT).show();
					} else if (!input.equals(activity.serviceView.receiverInfo)) {
						activity.serviceView.receiverInfo = input;
						activity.serviceView.getOrderList();
					}
          return;
          default:
          return;
      }
      
    }
  }
