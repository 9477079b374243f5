/*
 * Drives the level-by-level region picker of SelectAddressActivity. Each tap records the region
 * and appends its name to addressBuffer. It then finishes, or it raises level and requests the
 * next level, which RegionListCallback shows. When an address is passed in, the tapped region
 * fills that level's fields and lower levels are cleared.
 */
package com.selretix.activity.shopping;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selretix.Constants_Selretix;
import com.selretix.vo.response.Region;

/**
 * 选中一级地区后加载下一级。新建地址时逐级选到最后一级，带回地区文字与代码；选城市（SELECT2）带回该地区；
 * 传入地址时填写该级并清空以下各级，选到要求的级别后带回地址。
 */
class RegionItemClickListener implements AdapterView.OnItemClickListener {
	final SelectAddressActivity activity;

	RegionItemClickListener(SelectAddressActivity activity, byte marker) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Region region = activity.regions.get(position);
		activity.selectedRegion = region;
		activity.addressBuffer.append(region.getName());
		// SELECT2 stops at level 2 and other categories at level 4. With an address, selectLevel
		// replaces this, raised to at least 1. Example: a tap at level 2 finishes in SELECT2, but
		// otherwise moves to level 3.
		int maxLevel = Constants_Selretix.AddressCategory.SELECT2.equals(activity.category) ? 2 : 4;
		if (activity.address != null) {
			switch (activity.level) {
				case 1:
					activity.address.setProvince_ccode(region.getCcode());
					activity.address.setProvince_name(region.getName());
					break;
				case 2:
					activity.address.setCity_ccode(region.getCcode());
					activity.address.setCity_name(region.getName());
					break;
				case 3:
					activity.address.setArea_ccode(region.getCcode());
					activity.address.setArea_name(region.getName());
					break;
				// Level 4, and any higher level, sets the street fields.
				default:
					activity.address.setStreet_ccode(region.getCcode());
					activity.address.setStreet_name(region.getName());
					break;
			}
			activity.clearLevelsFrom(activity.level);
			maxLevel = Math.max(1, activity.selectLevel);
		}
		if (activity.level >= maxLevel) {
			finishSelection(activity);
			return;
		}
		activity.level++;
		SelectAddressActivity.requestSubRegions(activity, region.getCcode());
	}

	static void finishSelection(SelectAddressActivity activity) {
		// SELECT2 returns the last tapped Region as "region". Without an address, returnResult
		// builds the reply; otherwise the edited address goes back as "address".
		if (Constants_Selretix.AddressCategory.SELECT2.equals(activity.category)) {
			activity.setResult(Activity.RESULT_OK, new Intent().putExtra("region", activity.selectedRegion));
			activity.finish();
			return;
		}
		if (activity.address == null) {
			activity.returnResult();
			return;
		}
		activity.setResult(Activity.RESULT_OK, new Intent().putExtra("address", activity.address));
		activity.finish();
	}
}
