/*
 * Renders the handling history of an after-sale order. Each row shows who acted and when, plus a
 * text block built from the record's message and any handling type, refund reason, refund amount
 * and remark that is present.
 */
package com.selretix.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selretix.R;
import com.selretix.utils.DateUtils2;
import com.selretix.utils.StringUtils;
import com.selretix.vo.CustomerResultModel;
import com.selretix.vo.CustomerResultRespModel;

import java.util.ArrayList;
import java.util.Date;

/**
 * 售后单的处理记录：谁、何时、说了什么
 */
public class ServiceRecordAdapter extends BaseAdapter {
	private final Activity activity;
	private final ArrayList<CustomerResultRespModel> records;

	public ServiceRecordAdapter(Activity activity, ArrayList<CustomerResultRespModel> records) {
		this.activity = activity;
		this.records = records;
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = activity.getLayoutInflater().inflate(R.layout.service_record_item, parent, false);
		}
		// A create_time of 0 leaves the time blank; any other value is passed to Date as epoch
		// milliseconds.
		CustomerResultModel r = records.get(position).order_service_record;
		// "buyer" and "seller" map to their labels; any other value, null included, shows the
		// platform label. The name is appended only when it is not null.
		String who = "buyer".equals(r.op_user_type) ? "买家" : "seller".equals(r.op_user_type) ? "卖家" : "平台";
		((TextView) view.findViewById(R.id.record_user)).setText(r.op_user_name == null ? who : who + " " + r.op_user_name);
		((TextView) view.findViewById(R.id.record_time)).setText(r.create_time == 0 ? ""
				: DateUtils2.format(new Date(r.create_time), null));
		// Starts from the content, or from empty when it is null, and each optional part adds its
		// own line. The final trim drops the leading newline, so null content with deal_type_name
		// X gives "\n处理方式：X", shown as "处理方式：X".
		StringBuilder text = new StringBuilder(r.content == null ? "" : r.content);
		if (r.deal_type_name != null) {
			text.append("\n处理方式：").append(r.deal_type_name);
		}
		if (r.refund_type_reason_name != null) {
			text.append("\n退款原因：").append(r.refund_type_reason_name);
		}
		if (r.refund_price != null) {
			text.append("\n退款金额：").append(StringUtils.formatMoney(r.refund_price));
		}
		// Unlike the other fields, the remark is skipped when empty as well as when null.
		if (r.refund_remark != null && r.refund_remark.length() > 0) {
			text.append("\n说明：").append(r.refund_remark);
		}
		((TextView) view.findViewById(R.id.record_content)).setText(text.toString().trim());
		return view;
	}
}
