/*
 * Hosts a picture layout and also acts as its PictureProvider, handing out the product detail's
 * picture list and the start position read from the intent extras.
 */
package com.selretix.activity.shopping;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.selretix.R;
import com.selretix.common.PictureProvider;
import com.selretix.vo.response.SupplierProductDetailResp;

import java.util.List;

public class PictureActivity extends FragmentActivity implements PictureProvider {
	private int position;
	private SupplierProductDetailResp resp;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		position = getIntent().getExtras().getInt("position");
		resp = (SupplierProductDetailResp)getIntent().getExtras().getSerializable("resp");
		this.setContentView(R.layout.activity_picture);
	}
	
	@Override
	public final List<SupplierProductDetailResp.PictureList> getPictures() {
		// Returns null when the intent carried no resp extra.
		return resp != null ? resp.getPic_lists() : null;
	}
	@Override
	public final int getPosition() {
		return position;
	}
	
	
}
