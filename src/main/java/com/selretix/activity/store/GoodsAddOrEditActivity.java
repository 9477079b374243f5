/*
 * Builds one screen for both creating and editing a product; the mode depends on whether the
 * intent carries a productId. In edit mode, loadStoreInfo requests the store's categories.
 * showProductInfo then fills the form, picture grid, SKU rows and category label, and it can name
 * only categories already loaded into shopCategories. Listener classes in this package read and
 * write the package-private fields directly: GoodsAddOrEditClickListener routes most clicks back
 * here, and the dialog listeners act on productIds, targetState and confirmDialog. submitProduct
 * validates the form, rebuilds the SKU list from the rows on screen and sends a single save
 * request.
 */
package com.selretix.activity.store;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selretix.ApplicationMain;
import com.selretix.Constants_Selretix;
import com.selretix.Constants_Selretix.RefundReason.MoneyError;
import com.selretix.R;
import com.selretix.activity.DetailActivity;
import com.selretix.adapter.DraggableAdapter;
import com.selretix.adapter.ShopCategoryAdapter;
import com.selretix.common.DragGridView;
import com.selretix.common.MyTextView;
import com.selretix.net.ApiClient;
import com.selretix.net.DistributionApi;
import com.selretix.net.ProductApi;
import com.selretix.utils.KeyboardUtils;
import com.selretix.utils.PrefsUtils;
import com.selretix.utils.StringUtils;
import com.selretix.utils.ToastUtils;
import com.selretix.utils.UtilsDialog;
import com.selretix.utils.ValidateUtils;
import com.selretix.vo.request.ProductParamReq;
import com.selretix.vo.response.ProductInfoResp;
import com.selretix.vo.response.ShopCategoryResp;
import com.selretix.vo.response.StoreInfoResp$StoreInfo;
import com.selretix.vo.response.SupplierProductDetailResp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 创建商品、编辑商品 ACTIVITY
 */
public class GoodsAddOrEditActivity extends DetailActivity {
	/**
	 * showProductInfo fills this from the server's SKUs, but submitProduct clears it and rebuilds
	 * it from the rows in skuContainer, so the rows are what gets saved.
	 */
	private List<SupplierProductDetailResp.StoreGoodsSku> skuList = new ArrayList<SupplierProductDetailResp.StoreGoodsSku>();
	LinearLayout skuContainer;
	TextView categoryText;
	/**
	 * Picture URLs for the grid. onCreate seeds it with one empty-string entry, and
	 * showProductInfo keeps that entry last. submitProduct treats the last entry as that
	 * placeholder and drops it.
	 */
	List<String> pictureList;
	/**
	 * Category ids to save. Confirming the category picker in GoodsAddOrEditClickListener replaces
	 * them; showProductInfo appends to them.
	 */
	List<Long> categoryIds = new ArrayList<Long>();
	/**
	 * This is -1 when the intent has no productId, which puts onCreate and submitProduct into
	 * new-product mode.
	 */
	Long productId;							// 商品ID
	private Button addSkuButton;			// 新增款式按钮
	private DragGridView pictureGrid;		// 商品图片
	private LinearLayout statusContainer;	// 商品操作按钮容器
	EditText titleEdit;
	private EditText expressPriceEdit, describeEdit;
	
	// 店铺分类ADAPTER与分类ID
	ShopCategoryAdapter categoryAdapter;
	/**
	 * Shared with categoryAdapter, so the picker dialog lists what is loaded here. Each entry's
	 * select flag records whether the user has chosen it.
	 */
	ArrayList<ShopCategoryResp.ShopCategory> shopCategories = new ArrayList<ShopCategoryResp.ShopCategory>();
	/**
	 * The store id as text. It is null when ApplicationMain has no store info or the id is null.
	 * loadStoreInfo sets it, and adding a new category reuses it.
	 */
	String merchantId;
	
	// 图片ADAPTER
	DraggableAdapter pictureAdapter;
	
	// 商品状态、目标状态与待变更状态的商品ID
	int state;
	/**
	 * In edit mode this holds only productId; when creating it stays null. The delete and
	 * state-change dialogs send this list.
	 */
	List<Long> productIds = null;
	/**
	 * GoodsAddOrEditClickListener sets this just before the state-change dialog opens, to the
	 * opposite of the current SHANGJIA or XIAJIA state.
	 */
	Integer targetState = null;
	/**
	 * When true, exitPage reports result code 14 to the caller.
	 */
	boolean changed = false;
	
	/**
	 * The confirmation dialog currently in use. The delete and state-change prompts both store
	 * their dialog here so their listeners can dismiss it.
	 */
	Dialog confirmDialog;

	AdapterView.OnItemClickListener pictureItemClickListener = new PictureItemClickListener(this),
									categoryItemClickListener = new CategoryItemClickListener(this);
	
	View.OnClickListener clickListener = new GoodsAddOrEditClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store_goods_add_or_edit);
		
		pictureList = new ArrayList<String>();
		// This empty entry is the trailing placeholder; real pictures are inserted in front of it.
		pictureList.add("");
		
		productId = getIntent().getLongExtra("productId", -1L);
		
		LinearLayout categoryLayout = (LinearLayout) findViewById(R.id.shopCategory);
		categoryLayout.setOnClickListener(clickListener);
		
		categoryAdapter = new ShopCategoryAdapter(context, shopCategories);
		skuContainer = (LinearLayout) findViewById(R.id.store_operation_goods_sku);
		categoryText = (TextView) findViewById(R.id.productCategory);
		addSkuButton = (Button) findViewById(R.id.store_operation_goods_sku_add);
		addSkuButton.setOnClickListener(clickListener);
		titleEdit = (EditText) findViewById(R.id.productName);
		describeEdit = (EditText) findViewById(R.id.productDescribe);
		expressPriceEdit = (EditText) findViewById(R.id.productExpress);
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.imageHolder);
		View gridView = LayoutInflater.from(this).inflate(R.layout.view_store_goods_picell, null);
		pictureGrid = (DragGridView) gridView.findViewById(R.id.ml_gridview);
		layout.addView(gridView);

		setTitleMode(true);
		setTitleBarColor(resources.getColor(R.color.bg_app));
		setRightClickListener(clickListener);
		
		// Edit mode loads categories and pins productIds to this one product. Its SKU rows come
		// from showProductInfo rather than addSkuRow.
		if (productId != -1) {
			// 编辑商品
			setTitleMode(false);			
			setRightText("完成");
			
			loadStoreInfo(true);
			setTitleText("编辑商品");
			productIds = new ArrayList<Long>();
			productIds.add(productId);
		}
		else {
			// 新建商品
			setRightText("提交");
			setTitle(R.string.tab_store_goods_add);
			// New mode keeps the caller's state extra (-1 if absent), though submitProduct sends
			// state only when editing.
			state = getIntent().getIntExtra("state", -1);
			
			// Starts with one SKU row, and as the first row its delete button is hidden.
			addSkuRow();
		}
		
		// Bound to the same pictureList object, so later inserts only need notifyDataSetChanged.
		pictureAdapter = new DraggableAdapter(this, pictureList);
		pictureGrid.setAdapter(pictureAdapter);
		pictureGrid.setOnItemClickListener(pictureItemClickListener);
		
		KeyboardUtils.setup(this);
		setTitleClickListener(clickListener);
	}
		
	/**
	 * Requests the shop's category list with the member id from preferences and merchantId. The
	 * refresh flag is passed to MerchantInfoCallback, which receives the result. onCreate calls
	 * this with true; opening the picker while it is empty calls it with false.
	 */
	final void loadStoreInfo(boolean refresh) {
		StoreInfoResp$StoreInfo storeInfo = ApplicationMain.getStoreInfo();
		merchantId = null;
		if (storeInfo != null && storeInfo.getId() != null) {
			merchantId = String.valueOf(storeInfo.getId());
		}
		
		DistributionApi.requestShopCategory(this, PrefsUtils.getString("MERBERID", ""), merchantId, "", "", new MerchantInfoCallback(this, refresh));
	}
	
	/** 加载商品信息 */
	void loadProductInfo(Long id) {
		// A null id sends the request with no id parameter at all. ProductInfoCallback receives
		// the response.
		ProductInfoCallback callback = new ProductInfoCallback(this);
		Map<String, String> params = new HashMap<String, String>();
		if (id != null) {
			params.put("id", Long.toString(id.longValue()));
		}
		ApiClient.request("selretix.smp.product.get", params, this, callback);
	}
	
	/**
	 * Fills the edit form from a loaded product and records its state. The state button gets a
	 * label and a click listener only for SHANGJIA or XIAJIA; in any other state it is visible but
	 * does nothing.
	 */
	protected final void showProductInfo(ProductInfoResp.ProductInfo product){
		state = product.getState();
		statusContainer = (LinearLayout) findViewById(R.id.shop_details_operation_view);
		statusContainer.setVisibility(View.VISIBLE);
		
		TextView changeState = (TextView) findViewById(R.id.store_operation_goods_state);
		changeState.setVisibility(View.VISIBLE);		
		if (state == Constants_Selretix.RefundReason.GoodsType.SHANGJIA.getValue()) {
			changeState.setText("下架商品");
			statusContainer.setVisibility(View.VISIBLE);
			changeState.setOnClickListener(clickListener);
		}
		else if (state == Constants_Selretix.RefundReason.GoodsType.XIAJIA.getValue()) {
			changeState.setText("上架商品");
			changeState.setOnClickListener(clickListener);
		}
		
		// 已删除状态下不显示删除商品按钮
		if (state != Constants_Selretix.RefundReason.GoodsType.SHANCHU.getValue()) {
			TextView delete = (TextView) findViewById(R.id.store_operation_goods_delete);
			delete.setVisibility(View.VISIBLE);
			delete.setOnClickListener(clickListener);
		}			
		
		titleEdit.setText(product.getName());
		// A missing express price leaves the field empty instead of showing null.
		expressPriceEdit.setText(product.getExpress_price() == null ? "" : product.getExpress_price() + "");
		describeEdit.setText(product.getDescribe_note());
		
		// 填充图片
		List<ProductInfoResp.ProductInfo.PictureLists> images = product.getPicture_lists();
		if (images != null) {
			for (int i = 0; i < images.size(); i++) {
				// Inserting at size-1 keeps the placeholder last. Starting from [""], two images
				// give [a, ""] and then [a, b, ""].
				pictureList.add(pictureList.size() - 1, images.get(i).getPicture_list().getPicture_rsurl());
			}
			pictureAdapter.notifyDataSetChanged();
		}
		
		// 读取sku信息
		List<SupplierProductDetailResp.StoreGoodsSkuList> skus = product.getSku_lists();
		SupplierProductDetailResp.StoreGoodsSku sku;
		if (skus != null) {
			for (int i = 0; i < skus.size(); i++) {
				sku = skus.get(i).getSku_list();
				View consoleView = LayoutInflater.from(this).inflate(R.layout.view_store_goods_sku_console, null);
				EditText pirce = (EditText) consoleView.findViewById(R.id.sku_price);
				EditText stock = (EditText) consoleView.findViewById(R.id.sku_stock);
				EditText model = (EditText) consoleView.findViewById(R.id.sku_model);
				MyTextView deleteSku = (MyTextView) consoleView.findViewById(R.id.store_operation_goods_delete);
				// The first row's delete button is hidden so that row cannot be removed, as in
				// addSkuRow.
				if (i == 0) {
					deleteSku.setVisibility(View.GONE);
				}
				
				// Values are shown through string concatenation, so a double price of 12 appears
				// as 12.0.
				pirce.setText(sku.getSettlement_price() + "");
				stock.setText(sku.getProduct_stock() + "");
				model.setText(sku.getSku_properties());
				deleteSku.setOnClickListener(new SkuDeleteListener(this, consoleView));
				
				// 将SKU信息添加到列表
				skuList.add(sku);
				skuContainer.addView(consoleView);
			}
		}
			
			// 填充分类信息
			List<Long> categoryIdList = product.getFk_gds_category_id();
			StringBuffer buffer = new StringBuffer();
			String categoryName = "";
			
			for (int i = 0; i < product.getFk_gds_category_id().size(); i++) {
				Long id = categoryIdList.get(i);
				// Ids are appended even when no loaded category matches. Only the label depends on
				// shopCategories being loaded.
				categoryIds.add(id);
				
				// 读取 categoryId 对应的 category 名称
				for (int j = 0; j < shopCategories.size(); j++) {
					ShopCategoryResp.ShopCategory.MyShopCategory shopCategory = shopCategories.get(j).getProduct_cate_list();
					if (shopCategory.getId() == categoryIdList.get(i)) {
						buffer.append(shopCategory.getName() + ",");
						// Setting select keeps this category when the picker is confirmed, because
						// the confirm in GoodsAddOrEditClickListener rebuilds categoryIds from
						// these flags.
						shopCategory.select = true;
						shopCategories.get(j).setProduct_cate_list(shopCategory);
						break;
					}
				}
			}
			
			categoryName = buffer.toString();
			// Drops the trailing comma, so "A,B," becomes "A,B".
			if (categoryName.endsWith(",")) {
				categoryName = categoryName.substring(0, categoryName.length() - 1);
			}
			categoryText.setText(categoryName);
	}
	
	/** 提交 */
	protected final void submitProduct(){
		// The checks run in a fixed order: pictures, title, categories, express price, then each
		// SKU row's model, price and stock. The first failure shows a toast and returns without
		// sending anything.
		ProductParamReq param = new ProductParamReq();
				
		int size = pictureList.size();
		// The size counts the placeholder, so a size below 2 means there is no real picture.
		if (size < 2) {
			ToastUtils.show("请上传商品图片！");
			return;
		}
		
		String title = titleEdit.getText().toString().trim();
		if (StringUtils.isEmpty(title)) {
			ToastUtils.show("标题不能为空！");
			return;
		}
		
		if (categoryIds.size() <= 0) {
			ToastUtils.show("请选择商品分类！");
			return;
		}
		
		String description = describeEdit.getText().toString().trim();		
		String express = expressPriceEdit.getText().toString().trim();
		// checkMoney must pass before Double.parseDouble runs on this value further down. The
		// toast appends the error's name to the field label.
		if (ValidateUtils.checkMoney(express) != MoneyError.RIGHT.getValue()) {
			ToastUtils.show("运费" + MoneyError.getValue(ValidateUtils.checkMoney(express)).getName());
			return;
		}
		
		// The list is rebuilt from scratch, so the saved SKUs are exactly the rows now in
		// skuContainer, in screen order.
		skuList.clear();
		for (int i = 0; i < skuContainer.getChildCount(); i++) {
			// StoreGoodsSku is a non-static inner class, so creating one needs an enclosing
			// SupplierProductDetailResp instance.
			SupplierProductDetailResp.StoreGoodsSku skuSearch = new SupplierProductDetailResp().new StoreGoodsSku();
			
			EditText priceEdit = (EditText) skuContainer.getChildAt(i).findViewById(R.id.sku_price);
			EditText stockEdit = (EditText) skuContainer.getChildAt(i).findViewById(R.id.sku_stock);
			EditText modelEdit = (EditText) skuContainer.getChildAt(i).findViewById(R.id.sku_model);
			
			skuSearch.setSku_properties(modelEdit.getText().toString().trim());
			if (StringUtils.isEmpty(skuSearch.getSku_properties())) {
				// Row numbers in messages are 1-based; the third row reports 3.
				ToastUtils.show("第" + (i + 1) + "个商品型号不能为空！");
				return;
			}
			
			String price = priceEdit.getText().toString().trim();
			if (ValidateUtils.checkMoney(price) != MoneyError.RIGHT.getValue()) {
				ToastUtils.show("第"+(i+1)+"个商品销售价" + MoneyError.getValue(ValidateUtils.checkMoney(price)).getName());
				return;
			}
			skuSearch.setSettlement_price(Double.parseDouble(price));
			
			String stock = stockEdit.getText().toString().trim();
			if (StringUtils.isEmpty(stock)) {
				ToastUtils.show("第" + (i + 1) + "个商品库存不能为空！");
				return;
			}
			// Non-digits, or stock outside int range such as 3000000000, fail here and stop the
			// submit.
			try {
				skuSearch.setProduct_stock(Integer.parseInt(stock));
			} catch (NumberFormatException e) {
				ToastUtils.show("第" + (i + 1) + "个商品库存格式不正确！");
				return;
			}
			
			skuList.add(skuSearch);
		}
		
		// Copies everything except the trailing placeholder, so [a, b, ""] sends [a, b].
		param.setPicture_list(new ArrayList<String>(pictureList.subList(0, size - 1)));
		param.setName(title);
		param.setDescribe_note(description);
		param.setExpress_price(Double.parseDouble(express));
		param.setSku_list(skuList);
		param.setGds_category_id_list(categoryIds);
		// Only an edit sends the id and current state; a new product is sent without either.
		if (productId != -1) {
			param.setId(productId);
			param.setState(state);
		}
		
		ProductApi.saveProduct(this, param, new ProductSubmitCallback(this));
	}
	
	/** 删除提示框 */
	protected final void showDeleteDialog(){
		// Stored in confirmDialog so that DeleteDialogListener can dismiss it.
		confirmDialog = UtilsDialog.buildCustomDialog(context, "提示", "是否删除该商品？", "是", null, "否", new DeleteDialogListener(this), Gravity.CENTER, true);
		confirmDialog.show();
	}
	
	/** 新增一行商品款式 */
	final void addSkuRow(){
		// The delete listener captures this row's view, so removing the row does not depend on its
		// position.
		View consoleView = LayoutInflater.from(this).inflate(R.layout.view_store_goods_sku_console, null);
		MyTextView deleteSku = (MyTextView) consoleView.findViewById(R.id.store_operation_goods_delete);
		// Only the first row hides its delete button, which keeps at least one row that cannot be
		// removed.
		if (skuContainer.getChildCount() == 0) {
			deleteSku.setVisibility(View.GONE);
		}
		
		deleteSku.setOnClickListener(new SkuDeleteListener(this, consoleView));
		skuContainer.addView(consoleView);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Image picker results go to ImageResultCallback before the base activity handles the
		// result.
		KeyboardUtils.handleResult(requestCode, resultCode, data, this, new ImageResultCallback(this));
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Closes the screen, setting result code 14 first when changed is true. For request code 10,
	 * GoodsManageActivity reloads its classify page on code 14.
	 */
	final void exitPage() {
		if (changed) {
			setResult(14, new Intent());
		}
		finish();
	}

	/** 返回键监听 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back leaves through exitPage so the result code gets set. Returning false for every key
		// reports the event as not handled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitPage();
		}

		return false;
	}
}
