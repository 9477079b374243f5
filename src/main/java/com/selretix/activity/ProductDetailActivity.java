/*
 * Shows one supply-market product: on creation it reads the product id, activity id and source
 * from the launching Intent, asks the server for the product, then fills a picture banner with
 * indicator dots, settlement and retail price ranges computed across the SKUs, stock and sales
 * counts, and an HTML description in a WebView. Button visibility then follows flags on the
 * product and on its activity record. The cart and buy buttons open ProductSkuActivity for a
 * result, and the returned SKU and count either go to the cart through TradeIntf or on to order
 * confirmation. Pictures can be saved to a local folder, and the first one can be opened in an
 * image viewer.
 */
package com.selretix.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.selretix.R;
import com.selretix.activity.myorder.MyOrderConfirmActivity2;
import com.selretix.activity.myorder.MyShopCartActivity;
import com.selretix.activity.supplymarket.ProductSkuActivity;
import com.selretix.adapter.PictureBannerAdapter;
import com.selretix.base.BaseActivity;
import com.selretix.common.GlobalVal;
import com.selretix.intf.ProductIntf;
import com.selretix.intf.TradeIntf;
import com.selretix.library.AndroidApplication;
import com.selretix.model.product.MemberGame;
import com.selretix.model.product.Picture;
import com.selretix.model.product.Product;
import com.selretix.model.product.ProductSku;
import com.selretix.model.product.PropertyValue;
import com.selretix.model.product.SkuSchema;
import com.selretix.utils.ImageUtils;
import com.selretix.utils.MD5;
import com.selretix.utils.SysUtils;
import com.selretix.view.BannerGallery;
import com.selretix.xutils.XRequestCallBack;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情Activity，该Activity有：图片banner,产品描述,产品详情,销售属性 四个模块
 */
@ContentView(R.layout.activity_product_detail)
public class ProductDetailActivity extends BaseActivity{
	@ViewInject(R.id.tv_title)
	private TextView tv_title;//标题
	@ViewInject(R.id.btn_back)
	private Button leftBtn;//返回键
	@ViewInject(R.id.btn_car)
	private Button rightBtn;//购物车
	@ViewInject(R.id.tab1)
	private RadioButton descBtn;//描述
	
	@ViewInject(R.id.gallery_banner)
    private BannerGallery galleryBanner = null;
	
	@ViewInject(R.id.layout_point)
    private LinearLayout layoutPoint;//放点的容器
	
	private int screenWidth;//屏幕宽度
	
	/**
	 * Null until the load succeeds; its pictures, SKUs and sales schemas are filled in by hand
	 * from the reply.
	 */
	private Product product;//产品
	/**
	 * Activity record parsed from the product's member_game object; it can be null, and it decides
	 * the cart button's visibility and whether buying is allowed.
	 */
	private MemberGame mMemberGame;//活动信息
	
	@ViewInject(R.id.goodsDesc)
	private TextView goodsDesc;//商品名称
	@ViewInject(R.id.goods_stock_num_tv)
	private TextView goodsStockNum;//库存数
	@ViewInject(R.id.goods_total_sales_num_tv)
	private TextView goodsTotalSales;//总销售数
	@ViewInject(R.id.settl_price_num_tv)
	private TextView goodsSettlPrice;//商品结算价
	@ViewInject(R.id.proposal_price_num_tv)
	private TextView goodsProposalPrice;//建议零售价
	/**
	 * Label for the settlement price; it becomes the activity-price label when an activity id is
	 * present and the source is not game3.
	 */
	@ViewInject(R.id.settl_price_tv)
	private TextView tvPrice1;
	@ViewInject(R.id.proposal_price_tv)
	private TextView tvPrice2;
	
	@ViewInject(R.id.wv_goods_desc)
	private WebView wvGoodsDesc;//商品描述内容展示窗口
	
	@ViewInject(R.id.progress)
	private ProgressBar progress;//进度条
	
	@ViewInject(R.id.upload_to_store_text)
	private TextView uploadToStoreText;//上架到店铺提示文字
	
	@ViewInject(R.id.upload_to_store_btn)
	private Button uploadToStoreBtn;//上架到店铺btn
	
	@ViewInject(R.id.add_to_shop_cart_btn)
	private Button addToShopCartBtn;//加入采购车btn
	
	@ViewInject(R.id.immediate_purchase_btn)
	private Button immediatePurchaseBtn;//立即采购btn
	
	@ViewInject(R.id.see_btn)
	private Button seeBtn;//查看按钮
	
	/**
	 * Becomes true once the first picture is known to be on disk; while it is true the download
	 * handler does nothing.
	 */
	private boolean isDownImg = false;
	
	/**
	 * Local path of the first picture, set by the download handler and opened by openFile.
	 */
	private String filePath = "";
	
	/**
	 * Product id taken from the "id" extra, used both to load the product and to shelve it.
	 */
	private String id;
	//格式化decimal类，保留2位小数
    private DecimalFormat df = new DecimalFormat("#0.00");
    
    //活动ID，非空时表示从活动商品进入详情
    private String gameId = "";
    /**
     * Source taken from the "src" extra; the value game3 keeps the normal price label even when an
     * activity id is present.
     */
    private String src = "";
    
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplication.Instance().addActivity(this);
		// Views must be injected before initView touches them, and onLoadData depends on the id
		// and gameId that initView reads from the Intent.
		ViewUtils.inject(this);
		
		initView();
		onLoadData();
	}
	
	
	private void initView(){
		//显示按钮
		leftBtn.setVisibility(View.VISIBLE);
		rightBtn.setVisibility(View.VISIBLE);
		
		//获取传递过来的商品ID
		src = getIntent().getStringExtra("src");
		id = getIntent().getStringExtra("id");
		// getStringExtra gives null when the extra is absent, which replaces the "" default, so
		// later code tests gameId for both null and empty.
		gameId = getIntent().getStringExtra("gameId");
        tv_title.setText("产品详情");
        descBtn.setText("图文详情");
        descBtn.setTextColor(getResources().getColor(R.color.R227G49B128));
        descBtn.setChecked(true);
        
        screenWidth = AndroidApplication.Instance().getScreenWidth(this);
	}
	
	/**
	 * 下载产品数据
	 */
	@SuppressLint("SetJavaScriptEnabled")
	public void onLoadData(){
		// The loading indicator is hidden again in onFinish or onErrorResponse.
		SysUtils.beginLoading(progress);
		
		ProductIntf.getProduct(id, "", "1", "1", gameId, ProductDetailActivity.this, new XRequestCallBack() {
			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess(JSONObject json) {
				// The activity record sits inside the product object, not at the top level of the
				// reply.
				JSONObject jsonProduct = json.getJSONObject("product");
				mMemberGame = jsonProduct.getObject("member_game", MemberGame.class);
				//获取解析数据
				product = json.getObject("product", Product.class);
			
				//获取图片数据
				List<Picture> picList = new ArrayList<Picture>();
				// Each picture element wraps its Picture under the key "picture", so the list is
				// rebuilt by hand and replaces whatever the automatic parse produced.
				JSONArray picJar = json.getJSONObject("product").getJSONArray("picture");
				for(int i=0;i<picJar.size();i++){
					picList.add((Picture) picJar.getJSONObject(i).getObject("picture", Picture.class));
				}
				product.setPicture(picList);
				
				// picList is never null here, so only its size matters; with no pictures the
				// banner is left empty.
				if(picList!=null&&picList.size()>0){
					initIndexBanner(picList);
				}
			
				
				//获取产品sku
				List<ProductSku> skuList = new ArrayList<ProductSku>();
				JSONArray skuJar = json.getJSONObject("product").getJSONArray("product_skus");
				// The first SKU seeds all four bounds and later SKUs only widen them. For
				// settlement prices 12.5, 10 and 15 the result is min 10 and max 15, shown as
				// "￥10.00~￥15.00". With no SKUs all four stay 0.
				float minSettlePrice = 0;
				float maxSettlePrice = 0;
				float minRSellPrice = 0;
				float maxRSellPrice = 0;
				for(int i=0;i<skuJar.size();i++){
					// Each SKU element wraps its data under "product_sku"; the same inner object
					// is read again below for the two prices.
					skuList.add((ProductSku) skuJar.getJSONObject(i).getObject("product_sku", ProductSku.class));
					JSONObject skuJo = skuJar.getJSONObject(i).getJSONObject("product_sku");
					float settlePrice = skuJo.getFloatValue("settlement_price");
					float rSellPrice = skuJo.getFloatValue("recommend_sell_price");
					
					//判断是否是多价格
					if(i ==0){
						minSettlePrice = settlePrice;
					}else if(settlePrice < minSettlePrice){
						minSettlePrice = settlePrice;
					}
					
					if(i ==0){
						maxSettlePrice = settlePrice;
					}else if(settlePrice > maxSettlePrice){
						maxSettlePrice = settlePrice;
					}
					
					if(i ==0){
						minRSellPrice = rSellPrice;
					}else if(rSellPrice < minRSellPrice){
						minRSellPrice = rSellPrice;
					}
					
					if(i ==0){
						maxRSellPrice = rSellPrice;
					}else if(rSellPrice > maxRSellPrice){
						maxRSellPrice = rSellPrice;
					}
				}
				product.setProduct_skus(skuList);
				
				
				//获取产品销售属性
				List<SkuSchema> skuSchList = new ArrayList<SkuSchema>();
				JSONArray skuSchemaJar = json.getJSONObject("product").getJSONArray("skuSchemas");
				
				// Each sku_schema carries its own propertyValues array whose elements wrap the
				// value under "property_value"; that list replaces the schema's parsed one.
				for(int i=0;i<skuSchemaJar.size();i++){
					SkuSchema schema = (SkuSchema) skuSchemaJar.getJSONObject(i).getObject("sku_schema", SkuSchema.class);
					List<PropertyValue> pvList = new ArrayList<PropertyValue>();
					JSONArray pvJar = skuSchemaJar.getJSONObject(i).getJSONObject("sku_schema").getJSONArray("propertyValues");
					for(int j=0;j<pvJar.size();j++){
						pvList.add((PropertyValue)pvJar.getJSONObject(j).getObject("property_value", PropertyValue.class));
					}
					schema.propertyValues = pvList;
					skuSchList.add(schema);
				}
				product.setSkuSchemas(skuSchList);
				

				if(gameId!=null&&!"".equals(gameId)&&!"game3".equals(src)){
					tvPrice1.setText("活动价");
				}
				
				//设置商品结算价
				if(minSettlePrice!=maxSettlePrice){
					goodsSettlPrice.setText("￥"+df.format(minSettlePrice)+"~"+"￥"+df.format(maxSettlePrice));
				}else{
					goodsSettlPrice.setText("￥"+df.format(minSettlePrice));
				}
				
				//设置商品建议零售价
				if(minRSellPrice!=maxRSellPrice){
					goodsProposalPrice.setText("￥"+df.format(minRSellPrice)+"~"+"￥"+df.format(maxRSellPrice));
				}else{
					goodsProposalPrice.setText("￥"+df.format(minRSellPrice));
				}
				
				
				//设置商品描述
				goodsDesc.setText(product.getName());
				
				//设置库存
				goodsStockNum.setText((product.getLeaving_quantity()==null?"0":product.getLeaving_quantity())+"件");
				
				//设置总卖出
				goodsTotalSales.setText((product.getSale_quantity()==null?"0":product.getSale_quantity())+"件");
				
				//加载数据
				String htmlContent = product.getDescribe_note();
				// Images are stretched to the view width, and opening tags beginning with "<p",
				// attributes included, are removed together with their closing tags.
				htmlContent = htmlContent.replaceAll("<img", "<img width='100%' ");
				htmlContent = htmlContent.replaceAll("<p(.*?)>","");
				htmlContent = htmlContent.replaceAll("</p>","");
				//替换图片像素
				htmlContent = ImageUtils.changePictPixel(htmlContent,ProductDetailActivity.this);
				// With a null base URL, relative links in the description cannot resolve, so the
				// content needs absolute image URLs. Wide viewport and overview mode fit the page
				// to the screen width.
				wvGoodsDesc.loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8", null);
				wvGoodsDesc.getSettings().setUseWideViewPort(true);  
				wvGoodsDesc.getSettings().setLoadWithOverviewMode(true);
				wvGoodsDesc.getSettings().setJavaScriptEnabled(true);//设置js支持
				
				//设置可以支持缩放  
				wvGoodsDesc.getSettings().setBuiltInZoomControls(true);  
				wvGoodsDesc.getSettings().setSupportZoom(true);    
				
				//设置权限
				setAuthority();
			}

			@Override
			public void onErrorResponse(ResponseInfo<String> responseInfo) {
				// A failed reply leaves nothing to show, so the screen closes.
				SysUtils.endLoading(progress);
				ProductDetailActivity.this.finish();
			}
			
			@Override
			public void onFinish() {
				SysUtils.endLoading(progress);
			}

			@Override
			public void onFailure(int errorNo, String strMsg) {
				// A network failure also closes the screen, after showing the error message.
				SysUtils.ToastShort("获取商品信息发生错误:" + strMsg);
				ProductDetailActivity.this.finish();
			}
		});
	}
	

	/**
	 * 商品图片banner，图片url路径为网络路径
	 * 
	 * @param pictureList
	 *            商品图片集合
	 */
	private void initIndexBanner(List<Picture> pictureList) {
		if (pictureList != null) {
			//适配器
	        PictureBannerAdapter adapterBanner = new PictureBannerAdapter(this, pictureList);
	        
			// The adapter is set before the dots are built and before the first picture is
			// selected.
			galleryBanner.setAdapter(adapterBanner);
			initPoint(pictureList);

			if (pictureList != null&&pictureList.size()!=0) {
				// 默认选中第一张图片
				galleryBanner.setSelection(0);
			}
		}
	}
	

	  /** 
     * 绑定指示器指示点
     */  
    private void initPoint(List<Picture> pictureList) {
    	if(pictureList!=null){
    		// Old dots are cleared first so repeated calls do not stack them. One dot is added per
    		// picture, with 10-pixel side margins.
    		layoutPoint.removeAllViews();
    		for (int i = 0; i < pictureList.size(); i++) {  
                ImageView imageView = new ImageView(this);    
                imageView.setBackgroundResource(R.drawable.indicator);  
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT)); 
                layoutParams.leftMargin = 10;  
                layoutParams.rightMargin = 10;
                layoutPoint.addView(imageView,layoutParams);  
    		} 
    	}
    }
    
    /**
     * 设置权限
     */
    private void setAuthority(){
    	// When the flag is null, both the shelve button and its text keep their visibility from
    	// the layout.
    	if(product.getIs_download_button_hidden()!=null){
    		if(product.getIs_download_button_hidden()){//为true时，不显示，反之显示
    			uploadToStoreBtn.setVisibility(View.GONE);
    			uploadToStoreText.setVisibility(View.GONE);
    		}else{
    			uploadToStoreBtn.setVisibility(View.VISIBLE);
    			uploadToStoreText.setVisibility(View.VISIBLE);
    		}
    	}
    	
    	// is_direct_order true hides the cart button, while false or null shows it. Without an
    	// activity record the cart button keeps its layout visibility.
    	if(mMemberGame!=null){
    		if(mMemberGame.getIs_direct_order()!=null){
    			if(mMemberGame.getIs_direct_order()){//为true时，不显示，反之显示加入采购车
        			addToShopCartBtn.setVisibility(View.GONE);
        		}else{
        			addToShopCartBtn.setVisibility(View.VISIBLE);
        		}
    		}else{
    			addToShopCartBtn.setVisibility(View.VISIBLE);
    		}
    	}
    	
    }
    
	/**
	 * 顶部关闭按钮
	 */
	@OnClick(R.id.btn_back)
	private void returnButton(View view) {
		finish();
	}

	/**
	 * 购物车按钮
	 */
	@OnClick(R.id.btn_car)
	private void shopCatButton(View view) {
		Intent intent = new Intent(this, MyShopCartActivity.class);
		startActivity(intent);
	}
	
	/**
	 * 查看图片
	 */
	@OnClick(R.id.see_btn)
	private void seeImage(View view){
		// The view button is only made visible once the first picture is on disk and filePath
		// points at it.
		openFile();
	}
	
	/**
	 * 上架到我的店铺
	 * @param view
	 */
	@OnClick({R.id.upload_to_store_text,R.id.upload_to_store_btn})
	private void uploadToStoreBtnClick(View view){
		if(product!=null){
			// Shelving needs a stock value that is present and not the string "0"; otherwise only
			// a toast is shown.
			if(product.getLeaving_quantity()!=null&&!"0".equals(product.getLeaving_quantity())){
				SysUtils.beginLoading(progress);
				ProductIntf.downloadProduct(id, ProductDetailActivity.this, new XRequestCallBack() {

					@Override
					public void onSuccess(JSONObject json) {
						// The server reports the outcome in is_success; a missing key reads as
						// false and counts as failure.
						if(json.getBooleanValue("is_success")){
							SysUtils.ToastShort("上架商品到店铺成功！");
						}else{
							SysUtils.ToastShort("上架商品到店铺失败！");
						}
					}

					@Override
					public void onFinish() {
						SysUtils.endLoading(progress);
					}

					@Override
					public void onFailure(int errorNo, String strMsg) {
						SysUtils.ToastShort("上架商品到店铺发生错误！");
					}
				});
			}else{
				SysUtils.ToastShort("亲，该商品库存为0件不能上架到店铺哦~");
			}
		}
	}
	
	/**
	 * 下载商品图片，第一张图片的结果用于提示
	 */
	@OnClick({R.id.downloadImage1,R.id.downloadImage2})
	private void downloadImageBtnClick(View v){
		if(!isDownImg){
			if(product!=null&&product.getPicture()!=null&&product.getPicture().size()>0){
				for(int i=0;i<product.getPicture().size();i++){
					final int index = i;
					final Picture picture = product.getPicture().get(i);
					String imgUrl = picture.picture_rsurl;
					if(imgUrl!=null&&!"".equals(imgUrl)){
						// The local name is the MD5 of the full URL plus the extension of the last
						// path segment. For ".../a/b.jpg" this gives "<download dir>/<md5>.jpg",
						// and a segment without a dot gets no extension.
						final String imgName = imgUrl.substring(imgUrl.lastIndexOf("/")+1);
						final String imgFilePath = GlobalVal.gblSDCardPathDownload+"/"+MD5.crypt(imgUrl)+(imgName.contains(".")?imgName.substring(imgName.lastIndexOf(".")):"");
						// Only the first picture drives the toast, the view button and isDownImg;
						// the other pictures download without feedback.
						if(index==0){
							filePath = imgFilePath;
						}
						File file = new File(imgFilePath);
						
						// Files already on disk are not fetched again.
						if(!file.exists()){
							if(index==0){
								isDownImg = false;
							}
							HttpUtils httpUtils = new HttpUtils();
							httpUtils.download(imgUrl
									, imgFilePath, 
									new RequestCallBack<File>(){
								
										@Override
										public void onSuccess(ResponseInfo<File> responseInfo) {
											// Callbacks capture index so each one knows whether it
											// belongs to the first picture.
											if(index==0){
												SysUtils.ToastShort("图片已经下载成功！请到"+GlobalVal.gblSDCardPathDownload+"文件下查阅吧。");
												seeBtn.setVisibility(View.VISIBLE);
												isDownImg = true;
											}
										}
	
										@Override
										public void onFailure(HttpException error, String msg) {
											if(index==0){
												SysUtils.ToastShort("下载图片失败:" + msg);
												seeBtn.setVisibility(View.GONE);
												isDownImg = false;
											}
										}
								});
						}else{
							if(index==0){
								SysUtils.ToastShort("图片已经下载成功！请到"+GlobalVal.gblSDCardPathDownload+"文件下查阅吧。");
								seeBtn.setVisibility(View.VISIBLE);
								isDownImg = true;
							}
						}
					}
				}
				
			}
		}
	}
	
	/**
	 * 事件监听
	 */
	@OnClick({ R.id.add_to_shop_cart_btn, R.id.immediate_purchase_btn })
	public void onClick(View v){
		// The bundle is built before the button is known, so it can carry a null product; the
		// later checks then keep either screen from starting. settlePrice is the displayed text,
		// which can be a range such as "￥10.00~￥15.00".
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putSerializable("product", product);
		bundle.putString("settlePrice", goodsSettlPrice.getText().toString());
		bundle.putSerializable("membergame", mMemberGame);
		intent.setClass(this, ProductSkuActivity.class);
		intent.putExtras(bundle);
		
		switch (v.getId()) {
		case R.id.add_to_shop_cart_btn: // 加入购物车
			if(product!=null){
				if(product.getLeaving_quantity()!=null&&!"0".equals(product.getLeaving_quantity())){
					// Request code 1 means add to cart; onActivityResult matches on it.
					startActivityForResult(intent, 1);
				}else{
					SysUtils.ToastShort("亲，该商品库存为0件不能加入采购车哦~");
				}
			}
			break;
		case R.id.immediate_purchase_btn: // 立即采购
			if(product!=null){
				if(product.getLeaving_quantity()!=null&&!"0".equals(product.getLeaving_quantity())){
					if(mMemberGame!=null){
						// An activity item the server marks as not buyable stops here, showing the
						// reason the server gave.
						if(!mMemberGame.getIs_can_buy()){
							SysUtils.ToastShort("亲，该活动商品不能购买哦~，原因是："+mMemberGame.getCan_not_buy_reason());
							return;
						}
					}
					
					// Request code 2 means buy now; onActivityResult forwards it to order
					// confirmation.
					startActivityForResult(intent, 2);
				}else{
					SysUtils.ToastShort("亲，该商品库存为0件不能立即采购哦~");
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
		// Only a confirmed result is handled. ProductSkuActivity returns skuId and buyCount, and
		// the product and gameId are added to the same extras.
		if (resultCode == RESULT_OK) {
			Bundle bundle = data.getExtras();
			String skuId = bundle.getString("skuId");
			String buyCount = bundle.getString("buyCount");
			bundle.putSerializable("product", product);
			bundle.putString("gameId", gameId);
			data.putExtras(bundle);
			if (requestCode == 1) {
				addToShopCat(skuId, buyCount);
			}else if(requestCode == 2){
				// The returned Intent is reused and retargeted, so order confirmation gets the
				// SKU, count, product and activity id together with src 2.
				data.setClass(this, MyOrderConfirmActivity2.class);
	    		data.putExtra("src",2);
				startActivity(data);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 加入采购车
	 */
	public void addToShopCat(String skuId, String buyCount) {
		ProductSku pSku = null;

		if (product.getProduct_skus() != null
				&& product.getProduct_skus().size() > 0) {
			// If no SKU matches skuId, the first SKU is used. For SKUs A and B, skuId "B" picks B
			// and "C" falls back to A. With no SKUs, nothing is sent.
			pSku = product.getProduct_skus().get(0);
			for (ProductSku psku : product.getProduct_skus()) {
				if (psku.sku_id.equals(skuId)) {
					pSku = psku;
					break;
				}
			}
		} else {
			return;
		}

		SysUtils.beginLoading(progress);

		// The price sent is the chosen SKU's settlement price, not the displayed text.
		TradeIntf.memberAddCart(product.getProduct_id(), pSku.sku_id,
				buyCount, pSku.settlement_price,
				ProductDetailActivity.this, new XRequestCallBack() {
					@Override
					public void onSuccess(JSONObject json) {
						// Success is judged only by the presence of purchase_id in the reply.
						if (json.containsKey("purchase_id")) {
							SysUtils.ToastShort("加入采购车成功！");
						} else {
							SysUtils.ToastShort("加入采购车失败！");
						}
					}

					@Override
					public void onFailure(int errorNo, String strMsg) {
						SysUtils.ToastShort("加入采购车发生错误:" + strMsg);
					}

					@Override
					public void onFinish() {
						SysUtils.endLoading(progress);
					}

				});
	}
	
	private void openFile() {
        try {
            Intent intent = new Intent();
            // The flag lets the viewer start in its own task; the data is the saved file with an
            // image MIME type.
            intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
            intent.setAction( Intent.ACTION_VIEW );
            File f = new File(filePath);
            intent.setDataAndType(Uri.fromFile(f),"image/*");
            startActivity( intent );
        } catch (ActivityNotFoundException e) {
            // When no app can show images, the exception text is shown instead.
            SysUtils.ToastShort(""+e);
        }
    }
	
	//imageGetter是获取网络图片的回调函数
	final Html.ImageGetter imageGetter = new Html.ImageGetter(){
		@Override
		public Drawable getDrawable(String source) {
	        URL url;
	        Drawable drawable = null;
	        try {
	            // Fetches the image on the calling thread and decodes it from the stream. Any
	            // exception, including a malformed URL, returns null.
	            url = new URL(source);  
	            try (InputStream in = url.openStream()) {
	            	drawable = Drawable.createFromStream(in, "");
	            }
	        }catch (Exception e) {
	        	e.printStackTrace();
	            return null;  
	        }
	        // Html only draws a Drawable within its bounds, so they are set to the image's own
	        // size.
	        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());  
	        return drawable;  
	    }
	};
}
