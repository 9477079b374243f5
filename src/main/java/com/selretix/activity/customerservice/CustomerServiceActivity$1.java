package com.selretix.activity.customerservice;

import android.content.Intent;
import android.view.View;

class CustomerServiceActivity$1 implements View.OnClickListener {
    final CustomerServiceActivity activity;

    CustomerServiceActivity$1(CustomerServiceActivity hostActivity) {
    	activity = hostActivity;
    }

    @Override
	public void onClick(View view) {
      switch (view.getId()){
        // The trimmed text, possibly empty, becomes the keyword of CustomerSearchActivity, which
        // loads it right away.
        case 2131099971:
        Intent intent = new Intent(activity.context, CustomerSearchActivity.class);
			intent.putExtra("input", activity.searchInput.getText().toString().trim());
			intent.putExtra("member_type", activity.memberType);

			activity.startActivity(intent);
          return;
          // Passing false jumps straight to the page without scrolling.
          case 2131099973:
          activity.viewPager.setCurrentItem(0, false);
          return;
          case 2131099974:
          activity.viewPager.setCurrentItem(1, false);
          return;
          case 2131099975:
          activity.viewPager.setCurrentItem(2, false);
          return;
          case 2131099976:

            activity.viewPager.setCurrentItem(3, false);
          return;
        
          
      }
      
    }
  }
