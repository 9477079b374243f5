/*
 * Lists a member's receiving addresses, and each row can set the default address, delete its
 * address after confirmation, open the edit screen, or be picked as the hosting Activity's result.
 * setDefaultAddress and deleteAddress send the change through MemberIntf. They update the local
 * list and call notifyDataSetChanged only when the JSON reply has is_success set to true. The
 * shared ProgressBar is hidden when either request finishes, and is shown only when the
 * default-address request starts. The context must be an Activity, because the modify and pick
 * handlers cast it to start or finish one.
 */
package com.selretix.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.util.LogUtils;
import com.selretix.R;
import com.selretix.activity.myorder.ReciverAddressEditActivity;
import com.selretix.base.BasicAdapter;
import com.selretix.intf.MemberIntf;
import com.selretix.model.order.MemberAddress;
import com.selretix.utils.SysUtils;
import com.selretix.xutils.XRequestCallBack;

import java.util.ArrayList;
import java.util.List;

public class ReciverAddressListAdapter extends BasicAdapter {
	private List<MemberAddress> mDataList = null;
	/**
	 * Cached size returned by getCount. setDataList keeps it in step with the list, and
	 * deleteAddress relies on that after rebuilding the list.
	 */
	private int mListCount = 0;
	private LayoutInflater mInflater;
	private Context context;
	private ProgressBar progress;

	public ReciverAddressListAdapter(Context context,
			List<MemberAddress> _dataList, ProgressBar progress) {
		this.mInflater = LayoutInflater.from(context);
		this.mDataList = _dataList;
		this.mListCount = _dataList.size();
		this.context = context;
		this.progress = progress;
	}

	public void setDataList(List<MemberAddress> _dataList) {
		this.mDataList = _dataList;
		this.mListCount = _dataList.size();
	}

	@Override
	public int getCount() {

		return this.mListCount;
	}

	@Override
	public Object getItem(int position) {

		return this.mDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * position is the list index of addressId; on success that row becomes the only one marked
	 * default.
	 */
	public void setDefaultAddress(String addressId, final int position) {
		MemberIntf.setDefAddress(addressId, this.context,
				new XRequestCallBack() {

					@Override
					public void onStart() {
						progress.setVisibility(View.VISIBLE);
					}

					@Override
					public void onSuccess(JSONObject json) {

						boolean result = json.getBoolean("is_success");

						if (result) {
							SysUtils.ToastShort("设置成功");
							// Marks exactly one row as default: for a three-item list and position
							// 1, the flags become 0, 1, 0. The set call stores back the same
							// object that was just modified.
							for (int i = 0; i < mDataList.size(); i++) {
								MemberAddress address = mDataList.get(i);
								if (i == position) {
									address.setIsDefault("1");
								} else {
									address.setIsDefault("0");
								}
								mDataList.set(i, address);
							}
							notifyDataSetChanged();
						}
					}

					@Override
					public void onFailure(int errorCode, String msg) {
						SysUtils.ToastShort("设置失败");
					}

					@Override
					public void onFinish() {
						progress.setVisibility(View.GONE);
					}
				});
	}

	/**
	 * dialog is the confirmation dialog that triggered the delete. It is dismissed as soon as
	 * onSuccess runs, before is_success is checked.
	 */
	public void deleteAddress(final DialogInterface dialog, String addressId,
			final int position) {
		MemberIntf.delAddress(addressId, this.context, new XRequestCallBack() {

			@Override
			public void onSuccess(JSONObject json) {
				dialog.dismiss();
				boolean sucFlag = json.getBoolean("is_success");
				if (sucFlag) {
					// A new list without the item at position replaces the old one, so later rows
					// shift down one index: deleting position 1 of [A, B, C] leaves [A, C].
					// setDataList also updates the cached count that getCount returns.
					List<MemberAddress> newAddressList = new ArrayList<MemberAddress>();
					for (int i = 0; i < mDataList.size(); i++) {
						if (i == position) {
							LogUtils.d("position:" + position);
							// 移出要删除的项
						} else {
							MemberAddress address = mDataList.get(i);
							newAddressList.add(address);
						}
					}
					setDataList(newAddressList);
					notifyDataSetChanged();
				}
			}

			@Override
			public void onFailure(int errorCode, String msg) {
				SysUtils.ToastShort("删除收货地址失败");
			}

			@Override
			public void onFinish() {
				progress.setVisibility(View.GONE);
			}
		});
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.view_reciever_address_item, null);
			holder = new ViewHolder();
			holder.defaule_address_checkBox = (CheckBox) convertView
					.findViewById(R.id.defaule_address_checkBox);
			holder.modify_btn = (Button) convertView
					.findViewById(R.id.modify_btn);
			holder.delete_btn = (Button) convertView
					.findViewById(R.id.delete_btn);
			holder.rl_address = (RelativeLayout) convertView
					.findViewById(R.id.reciever_info_layout);
			holder.receiver_name = (TextView) convertView
					.findViewById(R.id.receiver_name);
			holder.receiver_mobile = (TextView) convertView
					.findViewById(R.id.receiver_mobile);
			holder.receiver_area = (TextView) convertView
					.findViewById(R.id.receiver_area);
			holder.receiver_address = (TextView) convertView
					.findViewById(R.id.receiver_address);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final MemberAddress address = mDataList.get(position);
		final int listPosition = position;
		// Listeners are rebound on every bind, so a recycled row acts on the address it currently
		// shows, not on the one it was created for.
		holder.defaule_address_checkBox.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String addressId = address.getMemberAddressId();
				setDefaultAddress(addressId, listPosition);
			}
		});

		// The checked state is set from the model on each bind, because a recycled checkbox still
		// carries its previous row's state. After a successful default change,
		// notifyDataSetChanged rebinds the rows and this line shows the new default.
		if ("1".equals(address.getIsDefault())) {
			holder.defaule_address_checkBox.setChecked(true);
		} else {
			holder.defaule_address_checkBox.setChecked(false);
		}
		holder.delete_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View paramView) {
				Builder builder = new AlertDialog.Builder(
						ReciverAddressListAdapter.this.context);
				builder.setMessage("您确定删除选定的数据吗？").setTitle("提示信息");
				builder.setPositiveButton(
						context.getString(R.string.app_ok),
						new android.content.DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// The address is read again from the list when the user confirms,
								// using the bound position.
								MemberAddress address = mDataList
										.get(listPosition);
								deleteAddress(dialog,
										address.getMemberAddressId(),
										listPosition);

							}
						});
				builder.setNegativeButton(
						context.getString(R.string.app_cancel),
						new android.content.DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
				builder.create().show();
			}
		});

		holder.modify_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View paramView) {
				final MemberAddress address = mDataList.get(listPosition);
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("BundleAddOrModifyType", "modify");
				bundle.putSerializable("address", address);
				intent.putExtras(bundle);
				// The edit screen gets the type "modify" and the address, and its result returns
				// to the hosting Activity under request code 12204.
				intent.setClass(context, ReciverAddressEditActivity.class);

				((Activity) context).startActivityForResult(intent, 12204);
			}
		});

		holder.rl_address.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				final MemberAddress address = mDataList.get(listPosition);

				// Picking a row returns the chosen address to the screen that started this
				// Activity. The address is added to the Activity's own launch intent and sent back
				// with result code 12203, and then the Activity finishes.
				Intent intent = ((Activity) context).getIntent();
				Bundle data = new Bundle();
				data.putSerializable("address", address);

				intent.putExtras(data);
				((Activity) context).setResult(12203, intent);
				((Activity) context).finish();
			}
		});

		holder.receiver_name.setText(address.getName());
		holder.receiver_mobile.setText(address.getPhone());
		// When the city name already contains the province name, the province is left out so it
		// does not appear twice. Province 北京, city 北京市 and area 朝阳区 give 北京市朝阳区, while province 广东
		// and city 广州 give 广东广州 followed by the area. The city and province names must be non-null
		// here.
		if (address.getCityName().contains(address.getProvinceName())) {
			holder.receiver_area.setText(address.getCityName()
					+ address.getAreaName());
		} else {
			holder.receiver_area.setText(address.getProvinceName()
					+ address.getCityName() + address.getAreaName());
		}
		holder.receiver_address.setText(address.getAddress());

		return convertView;
	}

	static class ViewHolder {
		CheckBox defaule_address_checkBox;
		Button delete_btn;
		Button modify_btn;
		RelativeLayout rl_address;
		TextView receiver_name;
		TextView receiver_mobile;
		TextView receiver_area;
		TextView receiver_address;
	}
}
