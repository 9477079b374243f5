/*
 * Lets the user pick a region one level at a time (province, city, area, street) from lists
 * fetched with the selretix.bm.region.sublist request. It can also pass the chosen text and region
 * code back to the caller. onCreate reads the launch extras, binds an adapter to the regions list
 * and then calls initAddressLevel, which uses a passed-in Address to choose the starting level and
 * whose children to load. Helper objects for item clicks, the response and the left button all
 * receive this activity. The left-button helper checks isNewAddress to choose between finish and
 * returnResult, as onKeyDown does for the back key.
 */
package com.selretix.activity.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selretix.Constants_Selretix;
import com.selretix.R;
import com.selretix.activity.DetailActivity;
import com.selretix.adapter.RegionAdapter;
import com.selretix.net.ApiClient;
import com.selretix.utils.StringUtils;
import com.selretix.vo.response.Address;
import com.selretix.vo.response.Region;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectAddressActivity extends DetailActivity {


    TextView titleView4;
    ListView listView;
    RegionAdapter adapter;
    List<Region> regions;
    Constants_Selretix.AddressCategory category;
    boolean isNewAddress;
    /**
     * Text of the chosen address; returnResult hands back a result only when this is non-empty.
     */
    StringBuffer addressBuffer;

    /**
     * 跳转的数据
     */
    Address address;
    /**
     * Target level, from 1 (province) to 4 (street). It is read from the selectLevel extra only
     * when an address is passed, so it stays 0 otherwise.
     */
    int selectLevel;
    int selectIndex = 0;
    /**
     * Level whose list is shown first; initAddressLevel raises it only when it stops at a deeper
     * level.
     */
    int level = 1;
    /**
     * Codes of the levels above the starting one, in order; the last entry is the parent whose
     * children are loaded first.
     */
    private List<String> ccodes = null;
    private String[] levelNames = {"省份", "城市", "区域", "街道"};
    Region selectedRegion = null;

    /**
     * 从返回数据中解析地区列表
     */
    static List<Region> parseRegions(JSONObject object) {
        List<Region> list = new ArrayList<Region>();
        // A response without a regions array gives an empty list, not null; each array element
        // holds its region under the key "region".
        JSONArray jsonArray = object.getJSONArray("regions");
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.size(); i++) {
                list.add(jsonArray.getJSONObject(i).getObject("region", Region.class));
            }
        }
        return list;
    }

    /**
     * 供其他类加载子地区
     */
    static void requestSubRegions(SelectAddressActivity activity, String parentCcode) {
        // Static bridge that gives helper classes access to the private loadSubRegions.
        activity.loadSubRegions(parentCcode);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_address);

        setTitleText("选择地址");

        category = (Constants_Selretix.AddressCategory) getIntent().getSerializableExtra("BundleActivityCategory");
        // Any category other than SELECT2, including a missing extra, falls back to ADD4; equals
        // is called on the constant, so a null extra does not throw.
        if (!Constants_Selretix.AddressCategory.SELECT2.equals(category)) {
            category = Constants_Selretix.AddressCategory.ADD4;
        }
        isNewAddress = getIntent().getBooleanExtra("is_newAddress", false);
        addressBuffer = new StringBuffer();

        titleView4 = (TextView) findViewById(R.id.address_select_title);
        listView = (ListView) findViewById(R.id.address_select_listView);

        regions = new ArrayList<Region>();
        adapter = new RegionAdapter(context, regions);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new RegionItemClickListener(this, (byte) 0));
        //设置向左按钮
        setLeftClickListener(new SelectAddressActivity$ClickListener(this));

        // Runs last, after the list and adapter exist, because it sends the first region request.
        initAddressLevel();
    }

    private void initAddressLevel() {
        address = (Address) getIntent().getSerializableExtra("address");
        if (address != null) {
            // Gives -1 when the extra is absent, which matches no level, so the walk below stops
            // only at the first empty code.
            selectLevel = getIntent().getIntExtra("selectLevel", -1);
            ccodes = new ArrayList<String>();
            // Walks down from province to street, adding each present code to ccodes until a code
            // is empty or the level equals selectLevel. Example: province, city and area codes set
            // with selectLevel 3 gives ccodes [province, city] and level 3, so the city's children
            // are loaded.
            if (StringUtils.isEmpty(address.getProvince_ccode())) {
                level = 1;
            } else if (1 != selectLevel) {
                ccodes.add(address.getProvince_ccode());
                if (StringUtils.isEmpty(address.getCity_ccode())) {
                    level = 2;
                } else if (2 == selectLevel) {
                    level = 2;
                } else {
                    ccodes.add(address.getCity_ccode());
                    if (StringUtils.isEmpty(address.getArea_ccode())) {
                        level = 3;
                    } else if (3 == selectLevel) {
                        level = 3;
                    } else {
                        ccodes.add(address.getArea_ccode());
                        if (StringUtils.isEmpty(address.getStreet_ccode())) {
                            level = 4;
                        } else if (4 == selectLevel) {
                            level = 4;
                        } else {
                            // If all four codes are filled and no level matched, the street code
                            // is added too and level keeps its initial 1.
                            ccodes.add(address.getStreet_ccode());
                        }
                    }
                }
            }
        }
        String str = "选择";
        // Example: level 2 with selectLevel 4 builds "选择城市->区域->街道"; level 3 with selectLevel 3
        // gives "选择区域". When level exceeds selectLevel, as with no address (selectLevel 0), the
        // title stays "选择".
        if (level == selectLevel) {
            str = "选择" + levelNames[level - 1];
        } else if (level <= selectLevel) {
            for (int i = level; i <= selectLevel; i++) {
                str += levelNames[i - 1] + "->";
            }
        }
        // Removes the trailing "->" that the loop leaves.
        setTitleText(str.endsWith("->") ? str.substring(0, str.length() - 2) : str);
        // Loads the children of the deepest known code, or passes null when no code is known.
        if (ccodes != null && ccodes.size() > 0) {
            loadSubRegions(ccodes.get(ccodes.size() - 1));
        } else {
            loadSubRegions(null);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed (returns true) and handled like the left button; other keys go
        // to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isNewAddress) {
                finish();
            } else {
                returnResult();
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    /**
     * Sends the text under "address" and the selected region's code under "ccode" with RESULT_OK,
     * but only when no address was passed in and the buffer holds text. In that case
     * selectedRegion must be set, since its code is read. The activity finishes either way, so a
     * caller that passed an address gets no data back.
     */
    final void returnResult() {
        if (address == null && !StringUtils.isEmpty(addressBuffer.toString())) {
            Intent data = new Intent();
            data.putExtra("address", addressBuffer.toString());
            data.putExtra("ccode", selectedRegion.getCcode());
            setResult(RESULT_OK, data);
        }
        finish();
    }

    /**
     * 加载子对象
     *
     * @param pcode
     */
    private void
    loadSubRegions(final String pcode) {
        RegionListCallback callback = new RegionListCallback(this);


        Map<String, String> params = new HashMap<String, String>();
        // initAddressLevel passes null when no ancestor code is known, so the request then carries
        // no parent_ccode.
        if (!TextUtils.isEmpty(pcode)) {
            params.put("parent_ccode", pcode);
        }

        ApiClient.request("selretix.bm.region.sublist", params, this, callback);
    }

    /**
     * Clears address fields below the given level through switch fall-through: 1 clears city, area
     * and street; 2 clears area and street; 3 clears street; 4 or any other value clears nothing.
     * It changes and returns the same address object, so address must be non-null.
     */
    public final Address
    clearLevelsFrom(int level) {
        switch (level) {
            case 1:
                address.setCity_ccode(null);
                address.setCity_name(null);
            case 2:
                address.setArea_ccode(null);
                address.setArea_name(null);
            case 3:
                address.setStreet_name(null);
                address.setStreet_ccode(null);
                break;
            case 4:
                break;
        }

        return address;
    }


}
