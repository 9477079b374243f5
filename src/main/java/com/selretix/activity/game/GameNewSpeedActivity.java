/*
 * Loads one promotion game by the id and tag passed in the intent and shows its name, mode text,
 * rules and products in a grid. onCreate reads the extras in initView and then requests the game.
 * The success callback parses the products into mDataList and calls setGameInfo, which builds the
 * adapter. Tapping a grid cell opens that product's detail with the game id and the game3 source.
 */
package com.selretix.activity.game;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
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
import com.selretix.adapter.NewSpeedProductListAdapter;
import com.selretix.base.BaseActivity;
import com.selretix.intf.ProductIntf;
import com.selretix.library.AndroidApplication;
import com.selretix.model.product.Game;
import com.selretix.model.product.GameProduct;
import com.selretix.utils.SysUtils;
import com.selretix.xutils.XHttpUtils;
import com.selretix.xutils.XRequestCallBack;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_game_new_speed)
public class GameNewSpeedActivity extends BaseActivity {

	@ViewInject(R.id.tv_title)
	private TextView tv_title;
	@ViewInject(R.id.btn_back)
	private Button btnLeft;
	@ViewInject(R.id.btn_car)
	private Button btnRight;  
	
	@ViewInject(R.id.progress)
	private ProgressBar progress;
	@ViewInject(R.id.product_gv)
	private GridView mGridView;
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
	/**
	 * Optional tag from the intent, passed as the second argument of the game request; it is null
	 * when the extras lack it.
	 */
	private String tag;
	private List<GameProduct> mDataList = new ArrayList<GameProduct>();
	private NewSpeedProductListAdapter mListAdapter = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.d("初始化新品速订界面！"); 
		AndroidApplication.Instance().addActivity(GameNewSpeedActivity.this);
		ViewUtils.inject(this);
		initView();
		onLoadData(true);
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
	
	@OnItemClick(R.id.product_gv)
	private void onCategoryItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Opens the tapped product's detail and marks it with the game3 source, unlike the
		// goodsMarket value used by the flash-sale screen.
		if (mDataList.get(position) != null){
			Intent intent = new Intent(this, ProductDetailActivity.class);
			intent.putExtra("id", mDataList.get(position).getProduct_id());
			intent.putExtra("gameId", game_id);
			intent.putExtra("src", "game3");
			startActivity(intent);
		}
	}

	private void initView() {
		btnLeft.setVisibility(View.VISIBLE); 
		btnRight.setVisibility(View.VISIBLE);
		Intent intent = getIntent();
		Bundle data = intent.getExtras();
		// Both keys are optional. A missing gameId leaves game_id null, and it is sent to the
		// request as is.
		if(data!=null){
			//区分只在当前界面获取促销商品
			if(data.containsKey("gameId")){
				game_id = data.getString("gameId");
			}
			if(data.containsKey("tag")){
				tag = data.getString("tag");
			}
		}
	}
	/**
	 * isLoading only controls whether the progress bar is started; onFinish hides it.
	 */
	public void onLoadData(boolean isLoading) {
		if (isLoading)
			SysUtils.beginLoading(progress);
		ProductIntf.getGame(game_id, tag, "", this, new XRequestCallBack() {
			
			@Override
			public void onSuccess(JSONObject json) {
				String gameStr = json.getString("game");
				// Ignores a response whose game text is empty or is a tail of "{}", such as an
				// empty object, and leaves the screen unchanged.
				if (!TextUtils.isEmpty(gameStr) && !"{}".endsWith(gameStr)) {
					mGame = json.getObject("game", Game.class);
					JSONArray jarProducts = json.getJSONObject("game").getJSONArray("game_products");
					// Without a product array, only the no-data layout is shown, and the game
					// details below are still filled in.
					if (jarProducts != null) {
						GameProduct[] products = new GameProduct[jarProducts.size()];
						if (jarProducts != null) {
							if (jarProducts.size() > 0) {
								JSONObject jsonProd;
								GameProduct prod;
								// Each entry holds its product under game_product. It is stored
								// both in the array set on mGame and in mDataList, which the grid
								// adapter reads.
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
				// On failure the error is logged and a toast is shown; the views keep whatever
				// they held before.
				XHttpUtils.printErrorInfo(errorCode, msg);
				SysUtils.ToastShort("获取促销活动失败");
			}

			@Override
			public void onFinish() {
				SysUtils.endLoading(progress);
			}
		});
	}
	
	/**
	 * Unlike the flash-sale screen, no sale time or countdown is set here. The grid adapter is
	 * rebuilt over mDataList, and the scroll view returns to the top.
	 */
	private void setGameInfo() {
		tv_title.setTextSize(17f);			
		tv_title.setText(mGame.getGame_name());
		mode_intro.setText("活动形式："+(mGame.getMode_intro()==null?"":mGame.getMode_intro()));
		rule_intro.setText(mGame.getRule_intro()); 
		mListAdapter = new NewSpeedProductListAdapter(this, mDataList);
		mGridView.setAdapter(mListAdapter);
		mScrollView.smoothScrollTo(0, 0);
	}
}
