/*
 * Lists the goods of one order for after-sales handling. The OrderResult in the orderResult extra
 * supplies the rows. GoodsListAdapter renders them with the shared image loader and these display
 * options. The order_type extra, 0 when absent, is kept in the package-visible orderType field.
 */
package com.selretix.activity.customerservice;

import com.selretix.R;
import android.os.Bundle;
import android.widget.ListView;

import com.selretix.ConfigManager;
import com.selretix.activity.DetailActivity;
import com.selretix.utils.ToastUtils;
import com.selretix.vo.response.OrderResult;

import java.util.List;

public class MoreGoodsActivity extends DetailActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_goods);
		setTitleText("售后商品");
		imageLoader = ConfigManager.imageLoader;// 加载图片
		displayOptions = ToastUtils.getDisplayOptions(2130837598);
		// The orderResult extra is required; its goods list becomes the adapter's data directly.
		OrderResult orderResult = (OrderResult) getIntent().getSerializableExtra("orderResult");
		orderType = getIntent().getIntExtra("order_type", 0);

		goods = orderResult.getGoods();
		goodsAdapter = new GoodsListAdapter(this, goods);
		listView = (ListView) findViewById(R.id.more_goods_list);
		listView.setAdapter(goodsAdapter);

		listView.setOnItemClickListener(new GoodsItemClickListener(this));

	}

	private ListView listView;
	private GoodsListAdapter goodsAdapter;
	private List<OrderResult.UcOrderGoodResultList> goods;
	int orderType;
	com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;
	com.nostra13.universalimageloader.core.ImageLoader imageLoader;

}
