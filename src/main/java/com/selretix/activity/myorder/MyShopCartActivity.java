/*
 * Shows the user's purchase cart, grouped by warehouse, and lets them select items to check out or
 * delete. loadData fetches entries through TradeIntf.getCartList, groups each purchase into one
 * ShopPackage per warehouse id, and refreshes the adapter that shares sPackageList. Selection
 * flags live on the Purchase and ShopPackage objects themselves; the select-all checkbox and the
 * adapter item callback change them, and countPrice recomputes the total from them. Settling
 * copies the selected purchases into new packages for the confirmation screen, while deleting
 * sends the selected ids and then restarts this activity so the cart reloads.
 */
package com.selretix.activity.myorder;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.selretix.R;
import com.selretix.activity.supplymarket.GoodsListActivity;
import com.selretix.adapter.MyShopPackageListAdapter;
import com.selretix.base.BaseActivity;
import com.selretix.intf.TradeIntf;
import com.selretix.library.AndroidApplication;
import com.selretix.listener.ShopCatListViewClickListener;
import com.selretix.model.order.Purchase;
import com.selretix.model.order.ShopCartVo;
import com.selretix.model.order.ShopPackage;
import com.selretix.utils.DisplayUtil;
import com.selretix.utils.SysUtils;
import com.selretix.xutils.XRequestCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@ContentView(R.layout.activity_shop_cart_list)
public class MyShopCartActivity extends BaseActivity implements View.OnClickListener ,ShopCatListViewClickListener,CompoundButton.OnCheckedChangeListener {

	@ViewInject(R.id.shop_cart_package_list)//仓库订单list
	private ListView mListView;
	private CheckBox cbPackage,cbSelectAll;  
	@ViewInject(R.id.progress)
	private ProgressBar progress;
	
	@ViewInject(R.id.shop_carts_is_null_layout)//购物车为空的时候显示的布局
	private LinearLayout isNullLayout;
	@ViewInject(R.id.btn_delete)
	private Button btn_delete;
	@ViewInject(R.id.bottom_bar)
	private RelativeLayout bottomBar;
	@ViewInject(R.id.btn_back)
	private Button leftBtn;
	private List<ShopPackage> sPackageList = new ArrayList<ShopPackage>();
	MyShopPackageListAdapter adapter;
	@ViewInject(R.id.shop_cart_total_price)
	TextView totalPriceView;
	private Integer total_price;			//合计
	/**
	 * 存放仓库ID  id->ShopPackage对象实例
	 */
	private Map<Long,ShopPackage> shopPackageMap = new HashMap<Long, ShopPackage>();
	private List<Long> delPurchaseIdList = new ArrayList<Long>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.d("初始化查看采购车信息界面！");
		AndroidApplication.Instance().addActivity(this);
		// Injection must run before initView, because the annotated views and the onClick binding
		// are only set up by this call.
		ViewUtils.inject(this);;
		initView();
		loadData();
	}

	private void initView() {
		leftBtn.setVisibility(View.VISIBLE);		//返回按钮显示
		TextView tv_title = (TextView)findViewById(R.id.tv_title);
		tv_title.setText("我的采购车");
		cbPackage = (CheckBox)findViewById(R.id.shop_cart_product_checkBox);
		cbSelectAll = (CheckBox)findViewById(R.id.shop_cart_select_all_btn);  
		cbSelectAll.setOnCheckedChangeListener(this);
		// The adapter receives sPackageList itself, so loadData refills that same list in place
		// instead of reassigning the field; otherwise notifyDataSetChanged would show stale data.
		adapter = new MyShopPackageListAdapter(this, sPackageList, progress);
		mListView.setAdapter(adapter);
		adapter.setShopCatListViewClickListener(this);
	}
	private void loadData(){
		SysUtils.beginLoading(progress);
		TradeIntf.getCartList(this, new XRequestCallBack() {
			
			@Override
			public void onSuccess(JSONObject json) {
				// A missing or empty purchases array takes the else branch, which shows the
				// empty-cart layout and hides the delete button and bottom bar.
				if(json.containsKey("purchases") && json.getJSONArray("purchases").size()>0){
					JSONArray pJar =json.getJSONArray("purchases");
					shopPackageMap.clear();
					sPackageList.clear();
					// Example: warehouse ids 5, 7, 5 yield two packages in order of first
					// appearance, 5 holding two purchases and 7 holding one. The map is cleared
					// with the list so ids from a previous load are not reused.
					for (int i = 0; i < pJar.size(); i++) {
						Purchase pr = pJar.getJSONObject(i).getObject("purchase", Purchase.class);
						if(shopPackageMap.get(pr.getWarehouse_id()) != null){ //存在返回仓库对应货物列表,在把相同仓库的余量加进去
							shopPackageMap.get(pr.getWarehouse_id()).getPurchse_list().add(pr);
						}else{     //若是不同数据，新建一个ShopPackage对象，存放对应数据，放进sPackageList
							ShopPackage sPackage= new ShopPackage();
							sPackage.setWarehouse_id(pr.getWarehouse_id());
							sPackage.getPurchse_list().add(pr);
							sPackageList.add(sPackage);
							shopPackageMap.put(pr.getWarehouse_id(), sPackage);
						}
					}
					btn_delete.setVisibility(View.VISIBLE);
					isNullLayout.setVisibility(View.GONE);
					bottomBar.setVisibility(View.VISIBLE);
					
					initListView();
				}
				else{
					btn_delete.setVisibility(View.GONE);
					isNullLayout.setVisibility(View.VISIBLE);
					bottomBar.setVisibility(View.GONE);
				}
			}
			
			@Override
			public void onFailure(int errorCode, String msg) {
				btn_delete.setVisibility(View.GONE);
				isNullLayout.setVisibility(View.VISIBLE);
				bottomBar.setVisibility(View.GONE);
			}

			@Override
			public void onFinish() {
				SysUtils.endLoading(progress);
			}
		});
	}
	private void initListView() {  
		// Only called after a non-empty fill, so this check guards a direct call on an empty cart.
		if(sPackageList.size()>0){
			adapter.notifyDataSetChanged();   //刷新数据
			countPrice();
		}
	}

	@Override
	@OnClick({R.id.settle_accounts_btn,R.id.go_shopping_btn,R.id.btn_back,R.id.btn_delete})
	public void onClick(View v){
		switch (v.getId()) {
		case R.id.settle_accounts_btn:              //去结算
			// Counts selected purchases across all warehouses. Packages with no selected purchase
			// are dropped from buyPackageList, so packages A (2 of 3 selected) and B (none) give
			// one new package holding 2 purchases.
			int count = 0;
			List<ShopPackage> buyPackageList = new ArrayList<ShopPackage>();
			for (int i = 0; i < sPackageList.size(); i++) {
				ShopPackage sp = sPackageList.get(i);
				ShopPackage newSp = new ShopPackage();
				newSp.setWarehouse_id(sp.getWarehouse_id());
				List<Purchase> newPlist = new ArrayList<Purchase>();
				List<Purchase> pList = sp.getPurchse_list();
				for (int j = 0; j < pList.size(); j++) {
					Purchase p = pList.get(j);
					if(p.isSelect()){
						count++;
						newPlist.add(p);
					}
				}
				if(newPlist.size()>0){
					newSp.setPurchse_list(newPlist);
					buyPackageList.add(newSp);
				}
			}
			if(count==0){
				SysUtils.ToastShort("请选择要购买的商品");
			}else{
				Bundle bundle = new Bundle();
				// The selected packages are wrapped in a ShopCartVo so they can travel in the
				// Bundle as one Serializable extra.
				ShopCartVo vo = new ShopCartVo();
				vo.setList(buyPackageList);
				bundle.putSerializable("list", vo);
				Intent intent = new Intent(this,MyOrderConfirmActivity2.class);
				intent.putExtras(bundle);
				intent.putExtra("src", "shopCat");
				startActivity(intent);
			}
			break;
		case R.id.go_shopping_btn:                    //去逛逛，跳转到。。。
			Intent intent = new Intent(this,GoodsListActivity.class);
			startActivity(intent);
			this.finish();
			break;
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_delete:
			// Cleared first so ids collected by an earlier delete attempt are not sent again.
			delPurchaseIdList.clear();
			for (ShopPackage shopPackage : sPackageList) {
				List<Purchase> purchse_list = shopPackage.getPurchse_list();
				for (Purchase purchase : purchse_list) {
					if(purchase.isSelect())
						delPurchaseIdList.add(purchase.getPurchase_id());
				}
			}
			if(delPurchaseIdList.size() == 0){
				SysUtils.ToastShort("请选择要删除的数据");
			}else{
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage("您确定删除选定的"+delPurchaseIdList.size()+"条数据吗？");
	            builder.setTitle("提示信息");
	            builder.setPositiveButton(getString(R.string.app_ok), new DialogInterface.OnClickListener() {
	                @Override
	                public void onClick(DialogInterface dialog, int which) {
	                	dialog.dismiss();
	                	// Joins the ids with commas and no trailing comma, e.g. ids 12, 15, 20
	                	// become "12,15,20".
	                	StringBuilder delPurchaseIds = new StringBuilder();
	                	for (int i=0;i<delPurchaseIdList.size();i++) {
							if(i==delPurchaseIdList.size()-1)
								delPurchaseIds.append(delPurchaseIdList.get(i));
							else
								delPurchaseIds.append(delPurchaseIdList.get(i)).append(",");
						}
	                	TradeIntf.delCart(delPurchaseIds.toString(), MyShopCartActivity.this, new XRequestCallBack() {
							
							@Override
							public void onSuccess(JSONObject json) {
								// A missing is_success key counts as failure; a successful delete
								// shows no message.
								if(!json.containsKey("is_success") || !json.getBooleanValue("is_success")){
									SysUtils.ToastShort("删除采购车的产品失败！");
								}
							}
							
							@Override
							public void onFailure(int errorCode, String msg) {
								SysUtils.ToastShort("删除采购车的产品失败:"+msg);
							}
							
							@Override
							public void onFinish() {
								// Finishing and restarting the activity makes onCreate run
								// loadData again, so the list reflects the server's cart after the
								// delete attempt.
								MyShopCartActivity.this.finish();
								Intent intent = new Intent(MyShopCartActivity.this,MyShopCartActivity.class);
								MyShopCartActivity.this.startActivity(intent);
							}
						});;
	                }
	            });
	            builder.setNegativeButton(getString(R.string.app_cancel), new DialogInterface.OnClickListener() {
	                @Override
	                public void onClick(DialogInterface dialog, int which) {
	                    dialog.dismiss();
	                }
	            });
	            builder.create().show();
			}
		}
	}

	/**
	 * Resets the stored total to 0 and writes it and the savings label with fixed text. It does
	 * not read the selection; countPrice is what shows the real total.
	 */
	private void setShopCart() {
		total_price = 0;
		TextView infoTextView = (TextView)findViewById(R.id.shop_cart_total_price);
		infoTextView.setText("合计：￥"+total_price);
		((TextView)findViewById(R.id.shop_cart_amount_saved)).setText("为您节省了￥");
	}
	/**
	 * 商品选中状态变化时重新计算总价
	 */
	@Override
	public void onShopCatListViewItemClick(View v,Object oj) {
		countPrice();
	}
	/**
	 * Sums unit price times buy count over selected purchases only. Example: "12.5" × 3 plus "4" ×
	 * 2 gives 45.5, shown through DisplayUtil.formatPrice. A price string that Float.parseFloat
	 * cannot read throws NumberFormatException here.
	 */
	public void countPrice(){  //自动计算总价
		float allPirce = 0;
		for(ShopPackage pkg : sPackageList){    //遍历所有仓库
			for(Purchase purchase : pkg.getPurchse_list()){  //遍历仓库内的采购列表
				if(purchase.isSelect()){
					allPirce += Float.parseFloat(purchase.getProduct_unit_price())*purchase.getBuy_count();  //总价=单价*数量
					
				}
			}
		}
		totalPriceView.setText("合计：￥"+ DisplayUtil.formatPrice(allPirce));
	}

	/**
	 * Sets every package and purchase flag to the new checkbox state, then redraws and recounts.
	 * Android also calls this listener when setChecked changes the state from code, as in
	 * autoChangeSelectState, so that call clears every selection too.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView,	boolean isChecked) {       // 全选按钮，改变所有checkbox状态
		for (Iterator<ShopPackage> it = sPackageList.iterator(); it.hasNext();) {
			ShopPackage sp = it.next();
			sp.setIsSelect(isChecked);
			for (Purchase p : sp.getPurchse_list()) {
				p.setSelect(isChecked);
			}
		}
		adapter.notifyDataSetChanged();
		countPrice();
	}

	/**
	 * Only ever clears flags; it never sets a package or the select-all box to checked. Example: a
	 * package with one unselected purchase gets its own flag set to false, and the select-all box
	 * is unchecked.
	 */
	private void autoChangeSelectState() {  //根据商品选中状态同步仓库和全选CheckBox的状态
		boolean unSelectAll = false;
		for(Iterator<ShopPackage> it = sPackageList.iterator();it.hasNext();){
			ShopPackage sp = it.next();
			boolean unSelectPack = false;
			for(Purchase p : sp.getPurchse_list()){
				boolean isSelect = p.isSelect();
				if(!isSelect) {
					unSelectAll = true;
					unSelectPack = true;
				}
			}
			// A package is marked unselected as soon as any one of its purchases is unselected.
			if(unSelectPack)sp.setIsSelect(false);
		}
		if(unSelectAll)cbSelectAll.setChecked(false);
		adapter.notifyDataSetChanged();
	}

}
