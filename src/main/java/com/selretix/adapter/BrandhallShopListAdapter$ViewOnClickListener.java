/*
 * A click listener whose onClick is empty, so every click it receives is ignored.
 */
package com.selretix.adapter;

import android.view.View;

class BrandhallShopListAdapter$ViewOnClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
	}
	
}
