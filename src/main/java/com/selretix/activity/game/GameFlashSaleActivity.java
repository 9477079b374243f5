/*
 * Loads one promotion game by the id passed in the intent and shows its name, rules and product
 * list, with a sale-time line that depends on the current time. onCreate reads the id and then
 * requests the game. The success callback fills mDataList and calls setGameInfo, which builds the
 * adapter and shows either the start date, an ended label or a live countdown. The countdown keeps
 * its state in totalSecond and the left* fields and is driven by runnable, posted on mHandler once
 * per second; onStart and onDestroy remove it.
 */
package com.selretix.activity.game;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.selretix.R;
import com.selretix.activity.ProductDetailActivity;
import com.selretix.activity.myorder.MyShopCartActivity;
import com.selretix.adapter.FlashSaleProductListAdapter;
import com.selretix.base.BaseActivity;
import com.selretix.intf.ProductIntf;
import com.selretix.library.AndroidApplication;
import com.selretix.model.product.Game;
import com.selretix.model.product.GameProduct;
import com.selretix.utils.SysUtils;
import com.selretix.xutils.XHttpUtils;
import com.selretix.xutils.XRequestCallBack;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@ContentView(R.layout.activity_game_flash_sale)
public class GameFlashSaleActivity extends BaseActivity {

	@ViewInject(R.id.tv_title)
	private TextView tv_title;
	@ViewInject(R.id.btn_back)
	private Button btnLeft;
	@ViewInject(R.id.btn_car)
	private Button btnRight; 
	
	@ViewInject(R.id.progress)
	private ProgressBar progress;
	@ViewInject(R.id.product_lv)
	private ListView mListView;
	@ViewInject(R.id.scrollview)
	private ScrollView mScrollView;
	@ViewInject(R.id.layout_no_data)
	private LinearLayout layoutNoData;
	
	@ViewInject(R.id.sale_time)
	private TextView sale_time;
	@ViewInject(R.id.rule_intro)
	private TextView rule_intro;
	@ViewInject(R.id.mode_intro)
	private TextView mode_intro;
	
	private String game_id;
	private Game mGame;
	private List<GameProduct> mDataList = new ArrayList<GameProduct>();
	private FlashSaleProductListAdapter mListAdapter = null;
	private Handler mHandler= new Handler();
	/**
	 * Whole seconds left until the end time. The runnable counts it down, and the four left*
	 * fields are split from it.
	 */
	private long totalSecond = 0;
	private long leftSecond = 0;
	private long leftMinute = 0;
	private long leftHour = 0;
	private long leftDay = 0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.d("初始化限时特价界面！"); 
		AndroidApplication.Instance().addActivity(GameFlashSaleActivity.this);
		ViewUtils.inject(this);
		initView();
		onLoadData(true);
	}

	@Override
	protected void onDestroy() {
		// Stops the once-a-second countdown so it no longer touches views after the activity is
		// gone.
		mHandler.removeCallbacks(runnable);
		super.onDestroy();
	}
	
	@OnClick({R.id.btn_back, R.id.btn_car})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back: 
			finish();
			break;
		case R.id.btn_car:
			Intent shopIntent = new Intent(this, MyShopCartActivity.class);
			startActivity(shopIntent);
			break;
		default:
			break;
		}
	} 
	
	@OnItemClick(R.id.product_lv)
	private void onCategoryItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Opens the tapped product's detail, passing the game id along with the product id.
		if (mDataList.get(position) != null){
			Intent intent = new Intent(this, ProductDetailActivity.class);
			intent.putExtra("id", mDataList.get(position).getProduct_id());
			intent.putExtra("gameId", game_id);
			//区分促销获取详情、普通获取详情
			intent.putExtra("src", "goodsMarket");
			startActivity(intent);
		}
	}

	private void initView() {
		btnLeft.setVisibility(View.VISIBLE); 
		btnRight.setVisibility(View.VISIBLE);
		Intent intent = getIntent();
		Bundle data = intent.getExtras();
		//区分只在当前界面获取促销商品
		if(data!=null && data.containsKey("gameId")){
			game_id = data.getString("gameId");
		}
	}
	/**
	 * isLoading only decides whether the progress bar is started. The request is sent either way,
	 * and onFinish hides the bar.
	 */
	public void onLoadData(boolean isLoading) {
		if (isLoading)
			SysUtils.beginLoading(progress);
		ProductIntf.getGame(game_id, "", "", this, new XRequestCallBack() {
			
			@Override
			public void onStart(){
				// Cancels any running countdown before a reload so two ticking runnables cannot
				// both post updates.
				mHandler.removeCallbacks(runnable);
			}
			
			@Override
			public void onSuccess(JSONObject json) {
				String gameStr = json.getString("game");
				// Proceeds only when the game text is non-empty and is not a tail of "{}". An
				// empty object such as "{}" is ignored and the screen is left unchanged.
				if (!TextUtils.isEmpty(gameStr) && !"{}".endsWith(gameStr)) {
					mGame = json.getObject("game", Game.class);
					JSONArray jarProducts = json.getJSONObject("game").getJSONArray("game_products");
					// When the product array is missing, only the no-data layout is shown; the
					// game info is still filled in below.
					if (jarProducts != null) {
						GameProduct[] products = new GameProduct[jarProducts.size()];
						if (jarProducts != null) {
							if (jarProducts.size() > 0) {
								JSONObject jsonProd;
								GameProduct prod;
								// Each entry wraps its product under game_product. It goes both
								// into the array saved on mGame and into mDataList, which backs
								// the list adapter.
								for (int j = 0; j < jarProducts.size(); j++) {
									jsonProd = jarProducts.getJSONObject(j);
									prod = jsonProd
											.getObject("game_product", GameProduct.class);
									products[j] = prod;
									mDataList.add(prod);
								}
							}
						} 
						layoutNoData.setVisibility(View.GONE);
						mGame.setGame_products(products);
					} else {
						layoutNoData.setVisibility(View.VISIBLE);
					}
					setGameInfo();
				}
			}

			@Override
			public void onFailure(int errorCode, String msg) {
				XHttpUtils.printErrorInfo(errorCode, msg);
				SysUtils.ToastShort("获取促销活动失败");
			}

			@Override
			public void onFinish() {
				SysUtils.endLoading(progress);
			}
		});
	}
	
	private void setGameInfo() { 
		tv_title.setTextSize(17f);			
		tv_title.setText(mGame.getGame_name());
		mode_intro.setText("活动形式："+(mGame.getMode_intro()==null?"":mGame.getMode_intro()));
		rule_intro.setText(mGame.getRule_intro());
		mListAdapter = new FlashSaleProductListAdapter(this, mDataList);
		mListView.setAdapter(mListAdapter);
		mScrollView.smoothScrollTo(0, 0);
		//设置活动时间
		Long startTime = 0l;
		if(mGame.getStart_time()!=null&&!"".equals(mGame.getStart_time())){
			startTime = mGame.getStart_time();	
		}
		Long endTime = 0l;
		if(mGame.getEnd_time()!=null&&!"".equals(mGame.getEnd_time())){
			endTime = mGame.getEnd_time();
		} 
		Date now = new Date();
		long nowTime = now.getTime();
		// There are three cases. Before the start, the date and hour of the start are shown; after
		// the end, an ended label is shown; otherwise the remaining time is shown and the
		// countdown starts.
		if((startTime-nowTime)>0){
			Calendar calendar = Calendar.getInstance();
	        calendar.setTimeInMillis(startTime);
	        sale_time.setText(calendar.get(Calendar.YEAR)+"年"+(calendar.get(Calendar.MONTH)+1)+"月"+calendar.get(Calendar.DATE)+"日"+calendar.get(Calendar.HOUR_OF_DAY)+"点开抢");
		}else if((nowTime-endTime)>0){
			sale_time.setText("已结束");
		}else{
			// Splits the remaining seconds into days, hours, minutes and seconds. For example,
			// 90061 s gives 1 day, 1 hour, 1 minute and 1 second.
			totalSecond = (endTime-nowTime)/1000;
			leftDay = (totalSecond)/(24*60*60);
			leftHour = (totalSecond)/(60*60)-leftDay*24;
			leftMinute = (totalSecond)/(60)-leftDay*24*60-leftHour*60;
			leftSecond = (totalSecond)-leftDay*24*60*60-leftHour*60*60-leftMinute*60;
			sale_time.setText("剩余时间:"+leftDay+"天"+leftHour+"小时"+leftMinute+"分"+leftSecond+"秒");
			mHandler.postDelayed(runnable , 1000); //每秒执行一次runnable.  
		}
		
	}
	  
	//显示促销时间
	Runnable runnable = new Runnable() {

	       @Override
	       public void run() {
	    	   // Each tick takes one second off totalSecond, recomputes the split and reposts
	    	   // itself. Once totalSecond reaches 0 it shows all zeros and stops posting. The
	    	   // count comes from the value set in setGameInfo, not from rereading the clock.
	    	   if(totalSecond>0){
	    		   totalSecond--;
	    		   leftDay = (totalSecond)/(24*60*60);
		   			leftHour = (totalSecond)/(60*60)-leftDay*24;
		   			leftMinute = (totalSecond)/(60)-leftDay*24*60-leftHour*60;
		   			leftSecond = (totalSecond)-leftDay*24*60*60-leftHour*60*60-leftMinute*60;
		   			sale_time.setText("剩余时间:"+leftDay+"天"+leftHour+"小时"+leftMinute+"分"+leftSecond+"秒");
	    	      mHandler.postDelayed(this, 1000);
	    	   }else{
	    		   sale_time.setText("剩余时间:0天0小时0分0秒");
	    	   }
	       }

	    };
	
}
