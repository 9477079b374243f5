/*
 * Handles a tap on a row of the shopkeeper list by passing that row's shopkeeper to the adapter's
 * item listener.
 */
package com.selretix.activity.store;

import android.view.View;

import com.selretix.vo.response.ShopkeeperResp$Shopkeeper;

class ShopkeeperInvitationCodeActivity$ShopkeeperItemClickListener implements View.OnClickListener {
    final ShopkeeperAdapter adapter;
    final ShopkeeperResp$Shopkeeper shopkeeper;

    ShopkeeperInvitationCodeActivity$ShopkeeperItemClickListener(ShopkeeperAdapter adapter, ShopkeeperResp$Shopkeeper shopkeeper) {
        this.adapter = adapter;
        this.shopkeeper = shopkeeper;
    }

    @Override
    public void onClick(View v) {
        // tabIndex is read at tap time, not when the row was bound, so the listener gets the tab
        // shown now.
        this.adapter.itemListener.onItemClick(this.shopkeeper, this.adapter.activity.tabIndex);
    }
}
