/*
 * Shows an order's number, goods total and start time, and requests an extension of its receiving
 * period with a user-entered reason. The button handler rejects an empty trimmed reason. It then
 * posts order_id, a fixed extend_sing_time of 120 and the reason to the oms.order.extend API with
 * ExtendCallback.
 */
package com.selretix.activity.order;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selretix.R;
import com.selretix.activity.DetailActivity;
import com.selretix.net.ApiClient;
import com.selretix.utils.DateUtils2;
import com.selretix.utils.StringUtils;
import com.selretix.utils.ToastUtils;
import com.selretix.vo.response.OrderResult;

import java.util.Date;
import java.util.TreeMap;

public class ExtendedActivity extends DetailActivity {

	private TextView orderNoView;
	private TextView totalAmountView;
	private TextView startTimeView;
	EditText reasonInput;
	private TextView extendButton;
	
	OrderResult order;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_extends);//视图页面
		setTitleText("延长收货");	
		
		order = (OrderResult) getIntent().getSerializableExtra("orderResult");
		
		orderNoView=(TextView)findViewById(R.id.order_no);
		totalAmountView=(TextView)findViewById(R.id.order_total_amount);
		startTimeView=(TextView)findViewById(R.id.order_start_time);
		extendButton=(TextView)findViewById(R.id.btn_extended_order);
		reasonInput=(EditText)findViewById(R.id.btn_extended_order_input);
		//取得输入的内容，然后提交
		extendButton.setOnClickListener(clickListener);
		
		if(order!=null){
			orderNoView.setText(order.getOrder_no()==null?"":order.getOrder_no());
			totalAmountView.setText(order.getOrder_goods_total_amount()+"");
			// A start time of 0 shows as blank; any other value is taken as epoch milliseconds and
			// formatted by DateUtils2 with a null pattern.
			startTimeView.setText(order.getStart_time()==0?"":DateUtils2.format(new Date(order.getStart_time()), null));
		}
	}
	
	private View.OnClickListener clickListener=new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			switch (arg0.getId()) {
			case R.id.btn_extended_order:
				String reasonStr=reasonInput.getText().toString().trim();
				if(StringUtils.isEmpty(reasonStr)){
					ToastUtils.showToast("延长原因不能为空！");
				}else{
					//提交请求即可
					Long orderId=order.getOrder_id();
					
					ExtendCallback c =new ExtendCallback(ExtendedActivity.this);
					// TreeMap keeps the parameters ordered by key.
					TreeMap<String, String> p = new TreeMap<String, String>();
					p.put("order_id", Long.toString(orderId));
					p.put("extend_sing_time", "120");
					p.put("extend_sing_time_reson", reasonStr);
					
					ApiClient.request("selretix.oms.order.extend", p, ExtendedActivity.this, c);
				}
				break;

			default:
				break;
			}
		}
	};
}
