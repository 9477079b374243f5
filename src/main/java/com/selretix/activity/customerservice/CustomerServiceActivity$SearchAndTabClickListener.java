/*
 * Routes clicks on the customer-service screen. The search button opens CustomerSearchActivity
 * with the trimmed input and the activity's memberType as extras. The four tab views switch the
 * ViewPager to pages 0 to 3, so tab numbering is one higher than page index.
 */
package com.selretix.activity.customerservice;

import com.selretix.R;
import android.content.Intent;
import android.view.View;

class CustomerServiceActivity$SearchAndTabClickListener implements View.OnClickListener {
    final CustomerServiceActivity activity;

    CustomerServiceActivity$SearchAndTabClickListener(CustomerServiceActivity hostActivity) {
    	activity = hostActivity;
    }

    @Override
	public void onClick(View view) {
      // Only the search button and the four tab ids are handled; any other id leaves the switch
      // with no effect.
      switch (view.getId()){
        // The trimmed text, possibly empty, becomes the keyword of CustomerSearchActivity, which
        // loads it right away.
        case R.id.service_search_btn:
        Intent intent = new Intent(activity.context, CustomerSearchActivity.class);
			intent.putExtra("input", activity.searchInput.getText().toString().trim());
			// memberType is forwarded under "member_type" next to "input"; the search screen reads
			// both keys by these exact names.
			intent.putExtra("member_type", activity.memberType);

			activity.startActivity(intent);
          return;
          // Passing false jumps straight to the page without scrolling.
          case R.id.service_tab1:
          activity.viewPager.setCurrentItem(0, false);
          return;
          case R.id.service_tab2:
          activity.viewPager.setCurrentItem(1, false);
          return;
          case R.id.service_tab3:
          activity.viewPager.setCurrentItem(2, false);
          return;
          case R.id.service_tab4:

            activity.viewPager.setCurrentItem(3, false);
          return;
        
          
      }
      
    }
  }
