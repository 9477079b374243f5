/*
 * Shows the pickup warehouses passed by the order screen, marks the earlier choice, and leaves
 * taps to WarehouseItemClickListener.
 */
package com.selretix.activity.shopping;

import android.os.Bundle;
import android.widget.ListView;

import com.selretix.R;
import com.selretix.activity.DetailActivity;
import com.selretix.adapter.WarehouseAddressAdapter;
import com.selretix.vo.response.SupplierWarehousesResp.SupplierWarehouses;

import java.util.ArrayList;
import java.util.List;

public class ArayacakAddressActivity extends DetailActivity {
    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.arayacak_address);
        this.setTitleText("自提地址");

        ListView addressList = (ListView) findViewById(R.id.address_list);
        List<SupplierWarehouses> warehouses = (List<SupplierWarehouses>) getIntent().getSerializableExtra("warehousesAddress");

        // A missing extra becomes an empty list, so the adapter always gets a list.
        if(warehouses == null)
            warehouses = new ArrayList<SupplierWarehouses>();

        // -1 when the caller has no choice yet; the value goes to the adapter unchanged.
        int selectedPosition = getIntent().getIntExtra("selectedPosition", -1);

        WarehouseAddressAdapter addressAdapter = new WarehouseAddressAdapter(this, warehouses);
        addressAdapter.setSelectedPosition(selectedPosition);

        addressList.setAdapter(addressAdapter);
        addressList.setOnItemClickListener(new WarehouseItemClickListener(this));

    }

}
