/*
 * Renders one list row per SKU, showing its property values as coloured tags in a horizontal
 * container, plus the settlement, recommended and store prices. getView inflates a row once and
 * caches its views in a ViewHolder. When a row is reused, getView strips the tags added for the
 * previous SKU before adding new ones. Tag colours come from the application-wide colour map,
 * keyed by property value. The item count is cached from the list, so after replacing or resizing
 * the data the caller must go through setDataList before the list is notified.
 */
package com.selretix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.selretix.R;
import com.selretix.base.BasicAdapter;
import com.selretix.library.AndroidApplication;
import com.selretix.model.product.StoreGoodsSku;

import java.util.List;
import java.util.Map;

public class StoreGoodsSkuAdapter extends BasicAdapter {

	private LayoutInflater mInflater;
	private List<StoreGoodsSku> skuList = null;
	private int skuTotal = 0;
	/**
	 * Maps a property value to a colour resource id. The value is passed to getColor, so entries
	 * must be resource ids, not ARGB ints.
	 */
	private Map<String, Integer> colorMap;
	private Context context;
	static class ViewHolder {
		LinearLayout llSku;
		TextView tvSettlePrice;
		TextView tvRecommendPrice;
		EditText etStorePrice;
		/**
		 * Number of children the ll_sku layout has right after inflation. Everything after this
		 * index was added by getView and is removed on reuse.
		 */
		int baseChildCount;
		/**
		 * Initial text of the store price field, captured before any setText. It is restored for
		 * SKUs with no store price, so a recycled row does not keep the previous SKU's price.
		 */
		String defaultStorePrice;
	}

	public StoreGoodsSkuAdapter(Context context, List<StoreGoodsSku> _dataList) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
		this.skuList = _dataList;
		this.skuTotal = _dataList.size();
		colorMap = AndroidApplication.Instance().getColorMap();
	}
	
	public void setDataList(List<StoreGoodsSku> _dataList) {
		skuList = _dataList;
		skuTotal = _dataList.size();
	}

	@Override
	public int getCount() {
		return skuTotal;
	}

	@Override
	public Object getItem(int position) {
		return skuList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		boolean isRepeat = false;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.view_goods_attrs, null);
			holder = new ViewHolder();
			holder.llSku = (LinearLayout) convertView.findViewById(R.id.ll_sku);
			holder.tvSettlePrice = (TextView) convertView.findViewById(R.id.tv_settle_price);
			holder.tvRecommendPrice = (TextView) convertView.findViewById(R.id.tv_recommend_price);
			holder.etStorePrice = (EditText) convertView.findViewById(R.id.et_store_price);
			holder.baseChildCount = holder.llSku.getChildCount();
			holder.defaultStorePrice = holder.etStorePrice.getText().toString();
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
			// Removes only the dynamically added tags. When a row had no tags the count is 0 and
			// nothing is removed.
			holder.llSku.removeViews(holder.baseChildCount, holder.llSku.getChildCount() - holder.baseChildCount);
		}

		if(!isRepeat)
		{
			StoreGoodsSku sku = skuList.get(position);
			
			LogUtils.d("StoreGoodsSkuAdapter.getView:"+position);
			
			String skuPros = sku.sku_properties_name;
			if(skuPros!=null && !"".equals(skuPros))
			{
				// entries are separated by ";", fields by ":"; field 2 is the property name, field 3 its value
				String skuAry[] = skuPros.split(";");
				String skuStr = null;
				for(int i=0;i<skuAry.length;i++)
				{
					skuStr = skuAry[i];
					if(skuStr !=null && !"".equals(skuStr))
					{
						String skuItemAry[] = skuStr.split(":");
						// Entries without exactly four fields are skipped with no tag, so "颜色:白色"
						// on its own produces nothing.
						if(skuItemAry.length==4)
						{
							String skuValue = skuItemAry[3];
							LayoutParams layout = new LinearLayout.LayoutParams(
		                            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		                    // Margins and padding are in pixels, while text size 15 is in sp.
		                    layout.setMargins(15, 15, 15, 15);
		                    
		                    TextView tvSkuTag = new TextView(context);
		                    tvSkuTag.setText(skuValue);
		                    tvSkuTag.setTextSize(15);
		                    tvSkuTag.setTextColor(Color.WHITE);
		                    tvSkuTag.setPadding(10,10,10,10);
		                    tvSkuTag.setBackgroundColor(context.getResources().getColor(R.color.R39G180R187));
		                    // A 尺码 property gets the same background as the default above, so
		                    // every property name other than 颜色 ends up with that colour.
		                    if("尺码".equals(skuItemAry[2]))
		                    {
		                    	tvSkuTag.setBackgroundColor(context.getResources().getColor(R.color.R39G180R187));
		                    }
		                    if("颜色".equals(skuItemAry[2]))
		                    {
		                    	// For an entry "a:b:颜色:白色" the lookup key is 白色. A mapped value
		                    	// gets its colour, with black text for 白色 and white text
		                    	// otherwise. An unmapped value gets the R249G249B249 background
		                    	// with black text.
		                    	Integer colorCode = colorMap.get(skuItemAry[3]); 
		                    	if(colorCode != null)
		                    	{
		                    		tvSkuTag.setBackgroundColor(context.getResources().getColor(colorCode));
			                    	if("白色".equals(skuItemAry[3]))
			                    	{
			                    		tvSkuTag.setTextColor(Color.BLACK);
			                    	}
		                    	}
		                    	else
		                    	{
		                    		tvSkuTag.setBackgroundColor(context.getResources().getColor(R.color.R249G249B249));
		                    		tvSkuTag.setTextColor(Color.BLACK);
		                    	}
		                    }
		                    tvSkuTag.setGravity(Gravity.CENTER_VERTICAL);
		                    tvSkuTag.setLayoutParams(layout);
		                    holder.llSku.addView(tvSkuTag);
		                    
						}						
					}
				}
			}
		    
		    // Settlement and recommended prices are shown as received after a ¥ prefix, with no
		    // rounding or formatting.
		    holder.tvSettlePrice.setText("¥" + sku.settlement_price);
		    holder.tvRecommendPrice.setText("¥"+sku.recommend_sell_price);
		    
		    String storePrice = sku.store_price;
		    if(storePrice!=null && !"".equals(storePrice))
		    {
		    	holder.etStorePrice.setText(sku.store_price);
		    }
		    else
		    {
		    	holder.etStorePrice.setText(holder.defaultStorePrice);
		    }
		}

		return convertView;
	}
}
