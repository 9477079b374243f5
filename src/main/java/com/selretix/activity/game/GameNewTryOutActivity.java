/*
 * Shows one promotion: it reads a game id and a trial type from the launching Intent, fetches the
 * game once with ProductIntf.getGame, then fills the title, the mode and rule texts and a product
 * list. onCreate must inject the views and run initView before onLoadData, because the request
 * uses the game_id set there and the callbacks write to injected views. Parsed products go into
 * mDataList, which the adapter built in setGameInfo shares. Tapping a row opens the product detail
 * screen for that product within this game.
 */
package com.selretix.activity.game;

import android.content.Intent;
import android.os.Bundle;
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
import com.selretix.adapter.NewOnTryProductListAdapter;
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

/**
 * 促销活动详情
 */
@ContentView(R.layout.activity_game_new_try_out)
public class GameNewTryOutActivity extends BaseActivity {

    @ViewInject(R.id.btn_back)        private Button btnLeft;
    @ViewInject(R.id.btn_car)         private Button btnRight;
    @ViewInject(R.id.progress)        private ProgressBar progress;
    @ViewInject(R.id.tv_title)        private TextView tv_title;
    @ViewInject(R.id.mode_intro)      private TextView mode_intro;
    @ViewInject(R.id.rule_intro)      private TextView rule_intro;
    @ViewInject(R.id.product_lv)      private ListView mListView;//产品列表
    @ViewInject(R.id.scrollview)      private ScrollView mScrollView;
    @ViewInject(R.id.layout_no_data)  private LinearLayout layoutNoData;

    /**
     * Both stay null when the Intent lacks the matching extra, and game_id is then passed to the
     * request unchanged.
     */
    private String game_id;
    private String newTryType;
    private Game mGame;
    /**
     * Shared with the adapter created in setGameInfo. A successful load appends to it without
     * clearing, and row clicks index into it by list position.
     */
    private List<GameProduct> mDataList=new ArrayList<GameProduct>();
    private NewOnTryProductListAdapter mListAdapter=null;

    @Override
	public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
		LogUtils.d("初始化新品试用界面！");
		AndroidApplication.Instance().addActivity(this);
        ViewUtils.inject(this);
        initView();
        onLoadData(true);
	}

    @OnClick({R.id.btn_back,R.id.btn_car})
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_car:
            Intent shopIntent = new Intent(this, MyShopCartActivity.class);
            startActivity(shopIntent);
            break;
        case R.id.btn_back:
            finish();
            break;
        }
    }

    @OnItemClick(R.id.product_lv)
    private void onCategoryItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null entry can be stored when an array element holds no game_product; clicking such a
        // row does nothing.
        if (mDataList.get(position) != null) {
            Intent intent = new Intent(this, ProductDetailActivity.class);
            // The detail screen gets the product id, this game's id and a fixed source tag.
            intent.putExtra("id", mDataList.get(position).getProduct_id());
            intent.putExtra("gameId", game_id);
            intent.putExtra("src", "goodsMarket");
            startActivity(intent);
        }
    }

	/**
     * 初始化组件
     */
    private void initView() {
        btnLeft.setVisibility(View.VISIBLE);
        btnRight.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        Bundle data = intent.getExtras();
		// Each extra is optional and is read only when present, so a missing key leaves its field
		// null rather than throwing.
		if(data!=null && data.containsKey("gameId"))
		    game_id = data.getString("gameId");
		if(data!=null && data.containsKey("newTryType"))
		    newTryType=data.getString("newTryType");
    }

    /**
     * 加载数据
     * @param isLoading true 需要加载等待框
     */
	public void onLoadData(boolean isLoading) {
	    // Only the call from onCreate passes true. onFinish hides the progress bar whether the
	    // request succeeded or failed.
	    if(isLoading){
	        SysUtils.beginLoading(progress);
	    }
        ProductIntf.getGame(game_id, "", "", this, new XRequestCallBack() {
            @Override
            public void onSuccess(JSONObject json) {
                String gameStr = json.getString("game");
                // Skips the whole update when the game value is empty or "{}". In that case the
                // texts, the list and the no-data layout all stay unchanged.
                if (!TextUtils.isEmpty(gameStr) && !"{}".endsWith(gameStr)) {
                    mGame = json.getObject("game", Game.class);

                    GameProduct prod=null;
                    GameProduct[] products;
                    // Products sit one level deeper: each array element wraps its data under a
                    // game_product key.
                    JSONArray jarProducts = json.getJSONObject("game").getJSONArray("game_products");
                    // A missing array shows the no-data layout. An empty array hides it and yields
                    // a zero-length product array.
                    if(jarProducts!=null){
                        products=new GameProduct[jarProducts.size()];
                        if (jarProducts != null && jarProducts.size() > 0) {
                            for (int j = 0; j < jarProducts.size(); j++) {
                                JSONObject jsonProd = jarProducts.getJSONObject(j);
                                prod = jsonProd.getObject("game_product", GameProduct.class);
                                products[j]=prod;
                                mDataList.add(prod);
                            }
                        }
                        layoutNoData.setVisibility(View.GONE);
                        // The Game gets the same products as an array, in the same order as
                        // mDataList.
                        mGame.setGame_products(products);
                    }else{
                        layoutNoData.setVisibility(View.VISIBLE);
                    }
                    // setGameInfo dereferences mGame, so it is reached only after mGame is set
                    // above.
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

	/**
	 * Builds a new adapter over mDataList with game_id and newTryType each time. It then scrolls
	 * the ScrollView back to the top so the intro texts show before the list.
	 */
	private void setGameInfo(){
        tv_title.setTextSize(17);
        tv_title.setText(mGame.getGame_name());
        // A null mode intro leaves only the label text.
        mode_intro.setText("活动形式："+(mGame.getMode_intro()==null ? "" : mGame.getMode_intro()));
        rule_intro.setText(mGame.getRule_intro());

        mListAdapter=new NewOnTryProductListAdapter(this,mDataList,game_id,newTryType);
        mListView.setAdapter(mListAdapter);
        mScrollView.smoothScrollTo(0, 0);
    }
}
