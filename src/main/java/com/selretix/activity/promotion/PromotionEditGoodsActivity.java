/*
 * Shows the goods already attached to one promotion as a paged list with pull-down refresh and
 * pull-up loading, plus buttons to add goods or finish. Each page request goes through
 * getPromotionGoods. Its callbacks share curPageNo, total and goodsList with the adapter, and a
 * page number of 0 means the list starts over. The public static instance and the public page and
 * id accessors let other code reach this screen while it is alive. Finishing, and leaving by the
 * back key, are both blocked while the server reports zero goods.
 */
package com.selretix.activity.promotion;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.selretix.R;
import com.selretix.adapter.StroePromotionEditGoodsAdapter;
import com.selretix.base.BaseActivity;
import com.selretix.intf.ProductIntf;
import com.selretix.library.AndroidApplication;
import com.selretix.model.product.StoreGoodsResult;
import com.selretix.utils.SysUtils;
import com.selretix.xutils.XRequestCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 促销已选商品列表
 */

@ContentView(R.layout.activity_store_promotion_edit_goods)
public class PromotionEditGoodsActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>
{
	@ViewInject(R.id.add_goods)
	private Button addGoods;

	@ViewInject(R.id.btn_back)
	private Button btnLeft;

	@ViewInject(R.id.btn_finish)
	private Button btnRight;

	@ViewInject(R.id.tv_title)
	private TextView tvTitle;

	@ViewInject(R.id.progress)
	private ProgressBar progress;

	@ViewInject(R.id.layout_no_data)
	private LinearLayout noDataLayout;

	@ViewInject(R.id.no_data_tv)
	private TextView noDataTv;

	@ViewInject(R.id.promotion_lv)
	private PullToRefreshListView lvPromotionMsg;

	/**
	 * The adapter holds this same list, so it is cleared and appended in place rather than
	 * replaced.
	 */
	private List<StoreGoodsResult> goodsList = new ArrayList<StoreGoodsResult>();   //列表参数
	private StroePromotionEditGoodsAdapter msgAdapter = null;  //定义adapter适配器

	/**
	 * Counts the pages already loaded; the request asks for curPageNo + 1, so the server's pages
	 * start at 1.
	 */
	private int curPageNo = 0;  //当前页数
	private int curPageSize = 10;  //每页显示条数     
	private int total = 0;   //总数
	public static PromotionEditGoodsActivity instance = null;
	private boolean isEdit = false;
	private Long promotion_id = null;

	public void setCurPageNo(int curPageNo)
	{
		this.curPageNo = curPageNo;
	}

	public String getPromotionId()
	{
		String proID = String.valueOf(promotion_id);
		return proID;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		AndroidApplication.Instance().addActivity(this);
		ViewUtils.inject(this);
		instance = this;

		//获取其他类跳转过来的参数
		Intent intent = getIntent();
		try
		{
			Bundle data = intent.getExtras();
			// A missing extras bundle throws here and is swallowed, leaving isEdit false and
			// promotion_id null. A missing key in a present bundle makes getLong return 0.
			isEdit = data.getBoolean("isEdit");
			promotion_id = data.getLong("promotion_id");
		}
		catch (Exception e)
		{

		}

		initViews();
		initData();
	}

	private void initData()
	{
		getPromotionGoods();
	}
	/**
	 * @description :获取选中促销商品
	 */
	public void getPromotionGoods()
	{
		SysUtils.beginLoading(progress);

		String pageNo = String.valueOf(curPageNo + 1);
		String pageSize = String.valueOf(curPageSize);
		String promotionId = String.valueOf(promotion_id);
		ProductIntf.getpromotionGoodsList(promotionId, pageNo, pageSize, this, new XRequestCallBack()
		{

			@Override
			public void onStart()
			{
				// A request for page 0 resets the list and total first and limits the list to
				// pull-down until onFinish decides the mode.
				if (curPageNo == 0)
				{
					lvPromotionMsg.setMode(PullToRefreshBase.Mode.PULL_FROM_START);   //表示只开启了下拉刷新
					clearStoreGoodsList();    //调用清空方法         
					total = 0;    
					msgAdapter.setDataList(goodsList);
					msgAdapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onSuccess(JSONObject json)
			{
				// total drives the empty view, the paging stop in onFinish and the guards on the
				// finish and back actions.
				total = json.getIntValue("total_count");
				if (total == 0)
				{
					if (curPageNo == 0)
					{
						noDataTv.setText("未选中任何商品");
						noDataLayout.setVisibility(View.VISIBLE);
					}
				}
				else
				{
					noDataLayout.setVisibility(View.GONE);
					JSONArray goodsJArray = json.getJSONArray("store_goods_results");
					if (goodsJArray == null)
					{
						return;
					}
					// The page counter only advances when a goods array arrived, so a reply
					// without one leaves the next pull-up asking for the same page.
					curPageNo++;
					for (int i = 0; i < goodsJArray.size(); i++)
					{
						// Each array element wraps its goods record under "store_goods_result".
						StoreGoodsResult sGoodsResult = (StoreGoodsResult) goodsJArray.getJSONObject(i).getObject("store_goods_result", StoreGoodsResult.class);
						goodsList.add(sGoodsResult);
					}
				}
				msgAdapter.setDataList(goodsList);
				msgAdapter.notifyDataSetChanged();
			}

			@Override
			public void onFinish()
			{
				lvPromotionMsg.onRefreshComplete();
				SysUtils.endLoading(progress);
				// Stops paging once the loaded pages reach total: with total 25 and size 10,
				// three pages give 30 >= 25, which turns pull-up off. With total 20, two pages give
				// 20 >= 20, which turns it off too.
				if (curPageNo * curPageSize >= total)
				{
					lvPromotionMsg.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
					if (curPageNo > 1)
					{
						SysUtils.ToastShort("最后一页");
					}
				}
				else
				{
					lvPromotionMsg.setMode(PullToRefreshBase.Mode.BOTH);
				}
			}

			@Override
			public void onFailure(int errorCode, String msg)
			{
				// curPageNo is left unchanged, so the next pull retries the same page.
				String failedStr = "获取数据失败";
				SysUtils.ToastShort(failedStr);
			}
		});
	}

	protected void clearStoreGoodsList()
	{
		goodsList.clear();
		msgAdapter.setDataList(goodsList);
		msgAdapter.notifyDataSetChanged();

	}

	private void initViews()
	{
		// The back button shows only in edit mode.
		if (isEdit)
		{
			btnLeft.setVisibility(View.VISIBLE);
		}
		else
		{
			btnLeft.setVisibility(View.GONE);
		}
		btnRight.setVisibility(View.VISIBLE);
		btnRight.setBackgroundColor(0x00000000);
		tvTitle.setText(R.string.elected_goods);
		msgAdapter = new StroePromotionEditGoodsAdapter(this, goodsList);
		lvPromotionMsg.setAdapter(msgAdapter);
		lvPromotionMsg.setOnRefreshListener(this);
	}

	@OnClick(
	{ R.id.btn_back, R.id.btn_finish, R.id.add_goods })
	private void onclick(View view)
	{
		Intent intent = new Intent();
		Bundle data = new Bundle();
		switch (view.getId())
		{
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_finish:
			// Continues only for a positive id and at least one attached goods item.
			if (promotion_id > 0)
			{
				if (total == 0)
				{
					SysUtils.ToastShort("请添加商品");
				}
				else
				{
					data.putLong("promotion_id", promotion_id);
					intent.putExtras(data);
					intent.setClass(this, PromotionEditSuccessActivity.class);
					startActivity(intent);
				}
			}
			break;
		case R.id.add_goods:
			// isEdit true makes the picker screen treat this as editing an existing promotion.
			data.putLong("promotion_id", promotion_id);
			data.putBoolean("isEdit", true);
			intent.putExtras(data);
			intent.setClass(this, PromotionAddGoodsActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
	{
		// Resetting to 0 makes onStart clear the list before the first page reloads.
		curPageNo = 0;
		getPromotionGoods();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
	{
		getPromotionGoods();

	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Only the first back press is intercepted. It is consumed even when blocked, so the
		// default back handling never runs for it; held-key repeats fall through to super.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
		{
			if (total == 0)
			{
				SysUtils.ToastShort("请添加商品");
			}
			else
			{
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy()
	{
		// Clears the static reference only when it still points here, so a newer instance's
		// reference is not wiped.
		if (instance == this)
		{
			instance = null;
		}
		super.onDestroy();
	}

}
