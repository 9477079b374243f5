/*
 * Collects how an order is shipped and sends the delivery request. onCreate turns the
 * comma-separated ids extra into detailIds and sets the radio group to express delivery by
 * default. Choosing a company opens SelectCompanyActivity with request code 100, and
 * onActivityResult stores the returned company. submit checks the selection and, for express
 * delivery, the tracking number and company, then calls ApiClient.deliverOrder with a
 * DeliverOrderCallback.
 */
package com.selretix.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.selretix.R;
import com.selretix.activity.DetailActivity;
import com.selretix.net.ApiClient;
import com.selretix.utils.StringUtils;
import com.selretix.utils.ToastUtils;
import com.selretix.vo.response.CompanysResp;
import com.selretix.vo.response.CompanysResp.Companys.Company;

import java.util.ArrayList;
import java.util.List;

/*****
 * 发货类型选择页面
 */
public class OrderDeliverTypeActivity extends DetailActivity {
	/**
	 * Sent as it stands as the delivery type; starts at 1.
	 */
	Integer deliverType = 1;
	private long orderId = -1;
	private String ids = null;
	private List<Long> detailIds = new ArrayList<>();
	private RadioGroup radioGroup;
	LinearLayout companyLayout;
	TextView companyNameView;
	private EditText expressNoEdit;
	TextView tipView;
	String expressNo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_deliver_type);
		setTitleText("发货");
		// -1 when the extra is missing.
		orderId = getIntent().getLongExtra("order_id", -1);
		ids = getIntent().getStringExtra("ids");
		if (!StringUtils.isEmpty(ids)) {
			// Each piece must parse as a long: "11,42" gives [11, 42], and any other text makes
			// parseLong throw NumberFormatException. A null or empty extra leaves detailIds empty,
			// which submit then rejects with a toast.
			String[] idArray = ids.split(",");
			for (int i = 0; i < idArray.length; i++) {
				detailIds.add(Long.parseLong(idArray[i]));
			}
		}
		radioGroup = (RadioGroup) findViewById(R.id.radio_deliver_type);
		radioGroup.check(R.id.radio_deliver_express);
		radioGroup.setOnCheckedChangeListener(checkedListener);
		findViewById(R.id.next_step).setOnClickListener(clickListener);
		findViewById(R.id.select_company).setOnClickListener(clickListener);
		companyLayout = (LinearLayout) findViewById(R.id.layout_deliver_express);
		companyNameView = (TextView) findViewById(R.id.express_company_name);
		expressNoEdit = (EditText) findViewById(R.id.express_code);
		tipView = (TextView) findViewById(R.id.deliver_type_no_data);
	}

	CompanysResp.Companys.Company selectedCompany = null;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a RESULT_OK reply to request 100 is used. A null company clears selectedCompany but
		// leaves the label as it was.
		if (Activity.RESULT_OK == resultCode) {
			switch (requestCode) {
			case 100:
				selectedCompany = (Company) data.getSerializableExtra("company");
				if (selectedCompany != null) {
					companyNameView.setText(selectedCompany.getName());
					companyNameView.setTextColor(resources.getColor(R.color.nav_text_color_dark));
				}
				break;
			default:
				break;
			}
		}
	}

	RadioGroup.OnCheckedChangeListener checkedListener = new DeliverTypeChangeListener(this);
	
	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			switch (arg0.getId()) {
			case R.id.next_step:
				// 开始处理
				submit();
				break;
			case R.id.select_company:
				// 转向公司选择页面
				Intent intent = new Intent(OrderDeliverTypeActivity.this, SelectCompanyActivity.class);
				startActivityForResult(intent, 100);
				break;
			default:
				break;
			}
		}
	};
	
	// 提交、发货
	protected final void submit() {
		if (detailIds.size() <= 0) {
			ToastUtils.showToast("还未选择任何商品！");
			return;
		}
		// postId stays null unless express delivery is checked. expressNo is only refreshed in
		// that branch, so otherwise it keeps its earlier value or null.
		Long postId = null;
		if (radioGroup.getCheckedRadioButtonId() == R.id.radio_deliver_express) {
			// 物流发货
			expressNo = expressNoEdit.getText().toString().trim();
			if (StringUtils.isEmpty(expressNo)) {
				ToastUtils.showToast("请输入快递单号！");
				return;
			}
			if (selectedCompany == null) {
				ToastUtils.showToast("请选择物流公司！");
				return;
			}
			postId = selectedCompany.getId();
		}
		// 发货
		ApiClient.deliverOrder(this, null, orderId, deliverType, postId, expressNo, detailIds, new DeliverOrderCallback(this));
	}
}
