/*
 * Shows one supplier product. loadProduct clears the screen with resetViews, binds any cached JSON
 * for that product id at once, then always requests fresh data from ProductApi with a callback
 * given this activity. bindProduct fills the banner, prices, member-game state, guarantee tags,
 * store info, HTML description, comments, rule and coupon rows from the product field. Clicks go
 * to one shared ClickListener, which calls the static helpers here to pick a spec in a cached
 * dialog, add to cart, add a favorite or build an order for AffirmOrderActivity. Fields such as
 * buyCount, the chosen sku, currentDialog and requesting are package-visible so those listener
 * classes can share them.
 */
package com.selretix.activity.shopping;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selretix.ApplicationMain;
import com.selretix.ConfigManager;
import com.selretix.R;
import com.selretix.activity.DetailActivity;
import com.selretix.adapter.CommentAdapter;
import com.selretix.adapter.GetCouponListAdapter;
import com.selretix.adapter.RecommendAdapter;
import com.selretix.common.AddAndSubView;
import com.selretix.common.BarView;
import com.selretix.common.FlowLayout;
import com.selretix.common.MyHorizontalScrollView;
import com.selretix.common.MyListView;
import com.selretix.common.MyTextView;
import com.selretix.common.ObservableScrollView;
import com.selretix.common.TagItem;
import com.selretix.common.TagView;
import com.selretix.common.banner.ConvenientBanner;
import com.selretix.common.banner.ConvenientBanner$PageIndicatorAlign;
import com.selretix.db.CommonDao;
import com.selretix.net.ApiClient;
import com.selretix.net.CouponNetwork;
import com.selretix.net.ProductApi;
import com.selretix.utils.ImageCropUtils;
import com.selretix.utils.JsonUtils;
import com.selretix.utils.PrefsUtils;
import com.selretix.utils.ScreenUtils;
import com.selretix.utils.StringUtils;
import com.selretix.utils.ToastUtils;
import com.selretix.utils.UtilsDialog;
import com.selretix.vo.CommonVo;
import com.selretix.vo.request.CollectionReq;
import com.selretix.vo.request.OrderProductReq;
import com.selretix.vo.response.CouponListResp;
import com.selretix.vo.response.Purchase;
import com.selretix.vo.response.SupplierProductDetailResp;
import com.selretix.vo.response.SupplierProductDetailResp;
import com.selretix.vo.response.SupplierProductDetailResp;
import com.selretix.vo.response.SupplierProductDetailResp;
import com.selretix.vo.response.SupplierProductDetailResp;
import com.selretix.vo.response.SupplierProductDetailResp;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommodtyDetailActivity extends DetailActivity {
    private ConvenientBanner<String> banner;// 轮播
    /**
     * Package-visible so the click and recommend listeners can scroll it back to the top.
     */
    ObservableScrollView scrollView;//滚动控件
    MyTextView backToTopView;//直接返回顶部

	MyTextView favoriteView;// 收藏
    TextView priceText;// 商品信息，显示价格
    private TextView nameText,priceLabelText,stockText,soldText,cityText,storeName,subtitleText,contactWeixin,gameRuleTitle,priceRangeText;//商品详情，基本信息  
    LinearLayout webContainer,commentLayout;//商品详情，评论
    private LinearLayout guaranteeLayout, storeLayout, bottomLeftLayout,bottomCenterLayout;//商品详情，基本信息
    private ImageView storeLogo;// 店铺信息
    private RelativeLayout gameRuleLayout;// 营销规则
    private MyListView commentList;// 商品评论
    private MyHorizontalScrollView recommendList;// 推荐列表
    private List<SupplierProductDetailResp.ProductDetailCommentList> comments; // 商品评论
    RelativeLayout couponLayout;// 优惠券
    private CommentAdapter commentAdapter;
    LinearLayout recommendLayout;
    private Button addToCartButton,buyNowButton;//底部加入购物车和立即购买
    /**
     * Captured in onCreate so resetViews can restore the button after bindProduct has replaced the
     * text for an expired or upcoming activity.
     */
    private CharSequence buyNowText;// 立即购买按钮的初始文字
    /**
     * Kept as constant state, not a drawable, so resetViews can create a fresh copy each time it
     * restores the button.
     */
    private Drawable.ConstantState buyNowBackground;// 立即购买按钮的初始背景
	private TagView tagView;//标签
	private TextView freightText;//包邮
	private BarView ladderPriceView;
    MyTextView bottomText;//底部文字
    /**
     * A single instance, created in onCreate, serves the page buttons, the guarantee tags, the
     * spec options and the dialogs' buttons.
     */
    CommodtyDetailActivity$ClickListener clickListener; // 各监听类的综合
    SupplierProductDetailResp product;// 商品数据
    private WebView descWebView;// 详情图片

    /**
     * Changed by onNewIntent and the recommend listener before a reload; it is also the suffix of
     * the cache key.
     */
    long productId;// 商品ID

    long shareId2;// 商品分享ID
    String memberId;//用户登录ID

	/**
	 * Read from the intent and reset in onNewIntent. bindProduct overwrites it with the bound
	 * member game's activity_schedule_id. A value above zero hides add-to-cart in onCreate and
	 * triggers reloads in onResume and onActivityResult.
	 */
	long gameId = -1;// 营销活动ID
	long activityId = -1;//专享活动ID
    int activityType;//营销活动类型
	
    /**
     * Starts at 1; selectSku and goToConfirmOrder both put it back to 1.
     */
    int buyCount = 1;// 当前购买数量
    List<CouponListResp.ReceiveCouponList> coupons = new ArrayList<CouponListResp.ReceiveCouponList>();// 优惠券

    DisplayImageOptions imageOptions;
    ImageLoader imageLoader;
    List<String> pictureUrls = new ArrayList<String>();
    /**
     * Set by requestMemberGame; ClickListener starts no new member-game query while it is true,
     * and resetRequesting clears it.
     */
    boolean requesting = false;
    String gameTitle, gameRule;// 营销规则标题、规则。
    /**
     * Null until the last step of onCreate reads the IS_STORE preference, which defaults to "0".
     */
    String isStore=null;// 是否店铺,待认证
    /**
     * Once true, showSkuDialog stops preselecting an option; goToConfirmOrder sets it back to
     * false.
     */
    boolean skuSelected = false;// sku是否已经选择
    boolean shareable;// 是否可分享
    boolean buyNow;// 是否立即购买
    long skuId;// 规格属性字段
    String skuBarcode, skuProperties;
    /**
     * Unit price from product.getCurrentPrice for buyCount and selectedSku; goToConfirmOrder
     * multiplies it by buyCount to get the total.
     */
    double currentPrice;// 当前选择的规格属性在当前数量所对应的价格
    /**
     * stock is the whole product's count used by the bottom buttons. skuStock is the chosen spec's
     * count used by the dialog's confirm check.
     */
    int stock, skuStock; // stock=库存数量
    int screenWidth;// 屏幕宽度
    SupplierProductDetailResp.StoreGoodsSku selectedSku;
    GetCouponListAdapter couponAdapter;
    SupplierProductDetailResp.MemberGameResult memberGame;

    /**
     * Holds whichever share, rule or coupon dialog is open, so one confirm_cancel or share branch
     * can close it.
     */
    Dialog currentDialog;// 选中当前弹出框
    Dialog confirmDialog;
    /**
     * Built once and reused until clearSkuDialog drops it after a confirm.
     */
    Dialog skuDialog;// 弹出的规格属性框
    Button confirmButton;// 加入购物车按钮
    TextView dialogStockText,dialogPriceText;// 库存,显示在规格属性弹出框
    AddAndSubView quantityView;
    /**
     * Parallel to product.getSku_lists(): entry m shows sku m's properties and carries that sku as
     * its tag.
     */
    TextView[] skuViews;
    CommonDao cacheDao;

    // 收藏商品
    static void addToFavorites(CommodtyDetailActivity activity) {
        // Does nothing before a product is bound. productId is sent both as the object id and,
        // converted to a string, as the object URL.
        if (activity.product != null)
        {
            CollectionReq req = new CollectionReq();
            req.setFavorite_type(1);
            req.setObject_id(activity.productId);
            req.setObject_title(activity.product.getName());
            req.setObject_url(String.valueOf(activity.productId));
            // The first picture, if there is one, becomes the favorite's picture.
            if (activity.product.getPic_lists() != null && activity.product.getPic_lists().size() > 0) {
                req.setObject_pic(activity.product.getPic_lists().get(0).getPic_list().getPicture_rsurl());
            }
            // CollectionCallback receives the reply; this method itself changes no view.
            CouponNetwork.addFavorite(req, activity, new CollectionCallback(activity));
        }
    }

    /**
     * Clears the in-flight flag so the next share or bottom-left click may query again; it always
     * returns false.
     */
    static boolean resetRequesting(CommodtyDetailActivity activity) {
        activity.requesting = false;
        return false;
    }

    // 加入购物车
    static void addToCart(CommodtyDetailActivity activity, long productId, long gameId, long skuId, String barcode, int count, double price) {
        // Every value is sent as a string.
        CartAddCallback callback = new CartAddCallback(activity);
        Map<String, String> params = new HashMap<String, String>();
        params.put("product_id", String.valueOf(productId));
        params.put("product_sku_id", String.valueOf(skuId));
        params.put("product_barcode", barcode);
        params.put("buy_count", String.valueOf(count));
        params.put("product_unit_price", String.valueOf(price));
        // The schedule id is added only for a positive gameId, so plain products (gameId -1) omit
        // the key.
        if (gameId > 0)
            params.put("activity_schedule_id", String.valueOf(gameId));
        ApiClient.request("minimal.purchase.cart.add", params, activity, callback);
    }

    // 选中某个规格
    static void selectSku(CommodtyDetailActivity activity, View view) {
        // Makes two passes over skuViews. The first finds the clicked view, reads its sku from the
        // tag and tests its stock. The second highlights the clicked option, greys every other one
        // and copies the sku into the activity fields.
        int index = 0;
        int hasStock = 1;
        for (int j = 0; j < activity.skuViews.length; j++)
        {
            if (view == activity.skuViews[j])
            {
                activity.selectedSku = (SupplierProductDetailResp.StoreGoodsSku) view.getTag();
                if (activity.selectedSku.getProduct_stock() <= 0)
                    hasStock = 0;
            }
        }
        // For an out-of-stock option only a toast appears. The highlight and the sku id, barcode
        // and stock stay as before, while selectedSku already points at the empty sku.
        if (hasStock == 0)
        {
            ToastUtils.showToast("没有库存");
        }
        else
        {
            for (; index < activity.skuViews.length; index++)
            {
                if (view == activity.skuViews[index])
                {
                    activity.selectedSku = (SupplierProductDetailResp.StoreGoodsSku) view.getTag();
                    activity.skuId = activity.selectedSku.getId();
                    activity.skuBarcode = activity.selectedSku.getProduct_sku_barcode();
                    activity.skuProperties = activity.selectedSku.getSku_properties();
                    activity.skuStock = activity.selectedSku.getProduct_stock();
                    activity.dialogStockText.setText("库存" + activity.skuStock + "件");
                    activity.currentPrice = activity.product.getCurrentPrice(activity.buyCount, activity.selectedSku);
                    activity.dialogPriceText.setText(activity.context.getString(R.string.pay_rmb) + StringUtils.formatPrice(String.valueOf(activity.currentPrice)));
                    activity.skuViews[index].setTextColor(Color.BLACK);
                    activity.skuViews[index].setBackgroundResource(R.drawable.product_dialog_good_number_bg_checked);
                    // The quantity goes back to 1 and the price is recomputed for it. The price
                    // finally shown is therefore getCurrentPrice(1, sku), whatever count was
                    // entered before.
                    activity.buyCount = 1;// 购买数量
                    if (activity.selectedSku != null)
                    {
                        activity.currentPrice = activity.product.getCurrentPrice(activity.buyCount, activity.selectedSku);
                        activity.dialogPriceText.setText(activity.context.getString(R.string.pay_rmb) + StringUtils.formatPrice(String.valueOf(activity.currentPrice)));
                    }
                    // Keeps the quantity widget in step with the reset buyCount.
                    activity.quantityView.setCurrentNum("1");
                }
                else
                {
                    activity.skuViews[index].setTextColor(Color.parseColor("#999999"));
                    activity.skuViews[index].setBackgroundResource(R.drawable.product_dialog_good_number_bg);
                }
            }
        }
    }

    // 缓存商品详情
    static void cacheProductDetail(CommodtyDetailActivity activity, String content) {
        // Deletes the earlier row with the same purpose key before saving. For productId 42 both
        // calls use "commodty_detail_42", the same key that loadProduct queries.
        activity.cacheDao.deleteByColumn("purpose", "commodty_detail_" + activity.productId);
        CommonVo vo = new CommonVo();
        vo.setContent(content);
        vo.setPurpose("commodty_detail_" + activity.productId);
        vo.setCreate_date(new Date());
        activity.cacheDao.save(vo);
    }

    // 查询营销活动
    static void requestMemberGame(CommodtyDetailActivity activity, boolean openShare) {
        // requesting is set before the network call, and ClickListener checks it before starting
        // another query.
        activity.requesting = true;
        CouponNetwork.queryMemberGame(activity.productId, activity, new MemberGameCallback(activity, openShare));
    }

    // 规格属性弹出框
    static void showSkuDialog(CommodtyDetailActivity activity, boolean buyNow) {
        // Built only when no dialog is cached; later calls reuse it and only relabel the confirm
        // button.
        if (activity.skuDialog == null)
        {
            activity.skuDialog = new Dialog(activity.context, R.style.BuyProductDialog);// 提供属性选项
            activity.skuDialog.setContentView(R.layout.detail_buy_product);
            ImageView imageView = (ImageView) activity.skuDialog.findViewById(R.id.buy_dialog_product_image);// 所选中规格的图像
            activity.dialogStockText = (TextView) activity.skuDialog.findViewById(R.id.buy_dialog_stock);// 库存
            activity.confirmButton = (Button) activity.skuDialog.findViewById(R.id.buy_dialog_join);
            if (activity.product != null)
                activity.dialogStockText.setText("库存" + activity.product.getProduct_stock() + "件");
            activity.dialogPriceText = (TextView) activity.skuDialog.findViewById(R.id.buy_dialog_price);
            // Until a spec is chosen, the price shown is copied from the page's priceText, which
            // may be a single price or a "min-max" range.
            activity.dialogPriceText.setText(activity.context.getResources().getString(R.string.pay_rmb) + activity.priceText.getText());
            FlowLayout flowLayout = (FlowLayout) activity.skuDialog.findViewById(R.id.buy_dialog_sku_flow_layout);// sku属性
            activity.quantityView = (AddAndSubView) activity.skuDialog.findViewById(R.id.buy_dialog_add_and_sub);// 数量
            activity.quantityView.setButtonClickInterface(new QuantityChangeListener(activity));

            // 设置属性规格图像
            if (activity.product.getPic_lists() != null && activity.product.getPic_lists().size() > 0) {
                activity.imageLoader.displayImage(activity.product.getPic_lists().get(0).getPic_list().getPicture_rsurl(), imageView, activity.imageOptions);
            }
            // 界面抽取设置选项，如红、绿、蓝、L等
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.rightMargin = 15;
            layoutParams.topMargin = 15;
            layoutParams.bottomMargin = 15;
            layoutParams.leftMargin = 15;
            // Creates one TextView per sku, tagged with its sku object and sharing the activity's
            // click listener. Having no id, these views reach selectSku through the listener's
            // default branch.
            int length = activity.product.getSku_lists().size();
            activity.skuViews = new TextView[length];
            for (int m = 0; m < length; m++)// 主要是某件商品的不同规格选择
            {
                activity.skuViews[m] = new TextView(activity.context);
                activity.skuViews[m].setTextSize(16);
                activity.skuViews[m].setBackgroundResource(R.drawable.product_dialog_good_number_bg);
                activity.skuViews[m].setText(activity.product.getSku_lists().get(m).getSku_list().getSku_properties());
                activity.skuViews[m].setTag(activity.product.getSku_lists().get(m).getSku_list()); // 绑定
                activity.skuViews[m].setOnClickListener(activity.clickListener);
                flowLayout.addView(activity.skuViews[m], layoutParams);
                // 遍历所有属性，直至选中一个有库存的属性
                SupplierProductDetailResp.StoreGoodsSku sku = activity.product.getSku_lists().get(m).getSku_list();
                // The first in-stock sku is preselected when nothing has been selected yet. For
                // example, with stocks 0, 5 and 3 the second option is highlighted and its price
                // shown.
                if (!activity.skuSelected && sku.getProduct_stock() > 0)
                {
                    activity.skuSelected = true;
                    activity.selectedSku = activity.product.getSku_lists().get(m).getSku_list();// 设置属性选中属性
                    activity.skuId = activity.selectedSku.getId();
                    activity.skuBarcode = activity.selectedSku.getProduct_sku_barcode();
                    activity.skuProperties = activity.selectedSku.getSku_properties(); // 规格属性字段
                    activity.skuStock = activity.selectedSku.getProduct_stock();
                    activity.dialogStockText.setText("库存" + activity.skuStock + "件");
                    activity.currentPrice = activity.product.getCurrentPrice(activity.buyCount, activity.selectedSku);// 根据购买规格修改价格
                    activity.dialogPriceText.setText(activity.context.getString(R.string.pay_rmb) + StringUtils.formatPrice(String.valueOf(activity.currentPrice)));
                    activity.skuViews[m].setTextColor(Color.BLACK);// 默认属性选中
                    activity.skuViews[m].setBackgroundResource(R.drawable.product_dialog_good_number_bg_checked);
                }
            }
            activity.skuDialog.findViewById(R.id.buy_dialog_join).setOnClickListener(activity.clickListener);
            // 弹框靠右显示，宽度为屏幕的80%
            Context context = activity.context;
            Dialog dialog = activity.skuDialog;
            Window window = dialog.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            window.setGravity(Gravity.RIGHT);
            window.setWindowAnimations(R.style.BuyProductDialogAnim);
            // Uses 80% of the display width, truncated to int; a 1080 px wide display gives 864
            // px.
            attributes.width = (int) (((Activity) context).getWindowManager().getDefaultDisplay().getWidth() * 0.8);
            dialog.getWindow().setAttributes(attributes);
        }

        // 设置按钮文字
        if (buyNow)
            activity.confirmButton.setText("立即采购");
        else
            activity.confirmButton.setText("确认加入");
        // Shown whether newly built or reused, after the label matches the button that opened it.
        activity.skuDialog.show();
    }

    // 未完善店铺信息时弹出提示，返回是否可继续
    static boolean checkStoreInfo(CommodtyDetailActivity activity) {
        // Requires isStore, which is assigned only at the end of onCreate.
        boolean nextCanGo = true;// 是否可继续
        if (activity.isStore.equals("0")) {
            // The prompt's buttons are handled by ClickListener_2, and the prompt is kept in
            // confirmDialog so that listener can close it.
            activity.confirmDialog = UtilsDialog.createConfirmDialog(activity, "提示",
                    "为确保您的权益，请立即完善个人及店铺信息。", "马上完善", null, "稍后再说",
                    new CommodtyDetailActivity$ClickListener_2(activity), Gravity.CENTER, true);
            activity.confirmDialog.setCanceledOnTouchOutside(false);
            activity.confirmDialog.setOnKeyListener(new DialogKeyListener(activity)); // 设置屏蔽返回键
            activity.confirmDialog.show();
            // On false, callers drop the action that asked for the check.
            nextCanGo = false;
        }
        return nextCanGo;
    }

    static Dialog clearSkuDialog(CommodtyDetailActivity activity) {
        // Dropping the cached dialog makes showSkuDialog rebuild the option views and preselection
        // on the next open; the method always returns null.
        activity.skuDialog = null;
        return null;
    }

    // 立即购买，跳转到确认订单
    static void goToConfirmOrder(CommodtyDetailActivity activity) {
        // Builds a one-item order from the bound product and the current sku selection and starts
        // AffirmOrderActivity with it.
        OrderProductReq order = new OrderProductReq();
        order.setSeller_member_id(activity.product.getMember_id());
        order.setStoreID(activity.product.getStore_id());
        order.setStoreName(activity.product.getStore_name());
        // 总价
        double totalPrices = activity.buyCount * activity.currentPrice;
        // Rounds the total to cents. A product such as 59.969999… times 100 rounds to 5997, which
        // divided by 100 gives 59.97.
        totalPrices = ((double) Math.round(totalPrices * 100)) / 100;
        order.setTotalPrices(totalPrices);

        Purchase purchase = new Purchase();// 具体购买事项
        purchase.setProduct_name(activity.product.getName());
        if (activity.product.getPic_lists() != null && activity.product.getPic_lists().size() > 0) {
            purchase.setProduct_logo_rsurl(activity.product.getPic_lists().get(0).getPic_list().getPicture_rsurl());
        }
        purchase.setBuy_count(activity.buyCount);
        purchase.setProduct_sku_barcode(activity.skuBarcode);
        purchase.setProperties_name(activity.skuProperties);
        purchase.setProduct_sku_id(activity.skuId);
        purchase.setProduct_id(activity.productId);
        purchase.setProduct_unit_price(activity.currentPrice);
        purchase.setFreight_type(activity.product.getFreight_type());
        purchase.setIs_7days(activity.product.getIs_7days());
        // The game schedule id and game price are added only when a member game was bound.
        if (activity.memberGame != null) {
            purchase.setActivity_schedule_id(activity.memberGame.getActivity_schedule_id());
            purchase.setProduct_game_price(activity.memberGame.getProduct_game_price());
        }

        List<Purchase> purchases = new ArrayList<Purchase>();
        purchases.add(purchase);
        order.setPurchases(purchases);
        Intent affirm_order = new Intent(activity, AffirmOrderActivity.class);// 跳转到确认订单界面
        // gameId and activityType also travel as separate extras beside the serialized order.
        affirm_order.putExtra("activity_schedule_id", activity.gameId);
        affirm_order.putExtra("activity_type", activity.activityType);
        affirm_order.putExtra("order", order);
        activity.startActivity(affirm_order);

        // Runs after the launch, so the next dialog build starts with no barcode, quantity 1 and a
        // new preselection.
        activity.skuBarcode = "";
        activity.buyCount = 1;
        activity.skuSelected = false;
    }

    // 优惠券列表弹框
    static void showCouponDialog(CommodtyDetailActivity activity) {
        // Creates a new dialog on every call. It lists the coupons field, which resetViews clears,
        // and its close button reaches confirm_cancel through currentDialog.
        activity.currentDialog = new Dialog(activity.context, R.style.BuyProductDialog);
        activity.currentDialog.setContentView(R.layout.detail_get_coupon_list);
        ListView listView = (ListView) activity.currentDialog.findViewById(R.id.get_coupon_list);
        activity.couponAdapter = new GetCouponListAdapter(activity.context, activity.product.getStore_id(), activity.coupons);
        listView.setAdapter(activity.couponAdapter);
        activity.currentDialog.findViewById(R.id.confirm_cancel).setOnClickListener(activity.clickListener);
        UtilsDialog.setDialogWindow(activity.context, activity.currentDialog, true);
        activity.currentDialog.show();
    }

    @Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    disableHeader();
	    setContentView(R.layout.activity_commodty_detail);
	    // memberId stays an empty string when no id is stored, and the share branches check for
	    // that.
	    memberId = PrefsUtils.getString("MERBERID","");//获取用户Id
	    Intent intent = getIntent();
	    // Missing extras give productId 0 and -1 for gameId and activityId.
	    productId = intent.getLongExtra("product_id", 0);
	    gameId = intent.getLongExtra("game_id", -1);
	    activityId = intent.getLongExtra("activity_id", -1);

	    banner = (ConvenientBanner<String>) findViewById(R.id.convenientBanner);// 轮播控件
	    banner.getLayoutParams().height = ScreenUtils.getBannerHeight(this);
	    
	    favoriteView= (MyTextView) findViewById(R.id.detail_favorite);
	    scrollView = (ObservableScrollView) findViewById(R.id.scrollView);
        addToCartButton = (Button) findViewById(R.id.detail_add_to_cart);// 加入购物车
		buyNowButton = (Button) findViewById(R.id.detail_buy_now);// 立即购买
		// The button's original text and background are captured here for resetViews to restore.
		buyNowText = buyNowButton.getText();
		buyNowBackground = buyNowButton.getBackground() == null ? null : buyNowButton.getBackground().getConstantState();
		bottomText = (MyTextView) findViewById(R.id.detail_bottom_text);
        backToTopView = (MyTextView)findViewById(R.id.detail_back_to_top); //直接跳到顶部
        backToTopView.setVisibility(View.GONE);
		
        bottomLeftLayout = (LinearLayout)findViewById(R.id.detail_bottom_left);
        bottomCenterLayout = (LinearLayout)findViewById(R.id.detail_bottom_mid);
        storeLayout= (LinearLayout)findViewById(R.id.detail_store_layout);// 进入店铺
        webContainer=(LinearLayout)findViewById(R.id.detail_desc_web_container);// 详情加载整个网页
        commentLayout=(LinearLayout)findViewById(R.id.detail_comment_layout);// 评论
		commentList=(MyListView) findViewById(R.id.detail_comment_list);//评论列表
		LinearLayout emptyView=(LinearLayout) findViewById(R.id.detail_comment_listview_empty_layout);// 无评论布局
	    commentList.setEmptyView(emptyView);//评论列表为空
	    
		tagView=(TagView) findViewById(R.id.detail_tagView);//标签
		nameText=(TextView) findViewById(R.id.detail_name);//商品简介
		priceRangeText= (TextView) findViewById(R.id.detail_price_range);// 价格范围
		priceText=(TextView) findViewById(R.id.detail_price);//最终售价
		priceLabelText= (TextView) findViewById(R.id.detail_price_label);//标签
		ladderPriceView =  (BarView) findViewById(R.id.barView);//阶梯价格
		freightText=(TextView) findViewById(R.id.detail_freight);// 是否包邮
        stockText=(TextView)findViewById(R.id.detail_stock);// 库存数量
		soldText=(TextView)findViewById(R.id.detail_sold);// 销售数量
		cityText=(TextView)findViewById(R.id.detail_city);// 发货城市
		guaranteeLayout= (LinearLayout) findViewById(R.id.detail_guarantee_layout);// 保障标签
		
	    storeLogo = (ImageView) findViewById(R.id.shop_detail_logo);// Logo
	    storeName= (TextView) findViewById(R.id.detail_store_name);// Name
        subtitleText= (TextView) findViewById(R.id.detail_store_subtitle);// 副标题
        contactWeixin= (TextView) findViewById(R.id.detail_weixin);// 商家联系方式
        
		gameRuleLayout = (RelativeLayout) findViewById(R.id.detail_game_rule_layout);// 营销
		couponLayout = (RelativeLayout) findViewById(R.id.detail_coupon_layout);//优惠券	    
		recommendLayout=(LinearLayout)findViewById(R.id.recommend_layout_1);// 自家product推荐
		gameRuleTitle = (TextView) findViewById(R.id.detail_game_rule_title);// 营销规则标题
	    
	    
	    // Hidden early for game products; resetViews and bindProduct set the button's visibility
	    // again once data is bound.
	    if (gameId > 0)
		{
			addToCartButton.setVisibility(View.GONE);// gameId>0说明非普通商品，隐藏加入购物车按钮
		}
	    // The banner is bound to the pictureUrls list object itself, which bindPictures refills in
	    // place and then notifies.
	    banner.setPages(new BannerHolderCreator(this), pictureUrls)
        .setPageIndicator(new int[] { R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused })
        .setPageIndicatorAlign(ConvenientBanner$PageIndicatorAlign.CENTER_HORIZONTAL);
        
	    screenWidth = ScreenUtils.getScreenWidth(this);// 取屏幕宽度
	    comments = new ArrayList<SupplierProductDetailResp.ProductDetailCommentList>();
        commentAdapter = new CommentAdapter(this, comments);//查看商品下的评论
	    commentList.setAdapter(commentAdapter);
	    
	    cacheDao = ApplicationMain.getDbHelper();
	    clickListener = new CommodtyDetailActivity$ClickListener(this, (byte) 0);
	    bottomLeftLayout.setOnClickListener(clickListener);
	    bottomCenterLayout.setOnClickListener(clickListener);
        storeLayout.setOnClickListener(clickListener);
        couponLayout.setOnClickListener(clickListener);
        gameRuleLayout.setOnClickListener(clickListener);
        favoriteView.setOnClickListener(clickListener);
	    findViewById(R.id.detail_back).setOnClickListener(clickListener);// 返回
	    addToCartButton.setOnClickListener(clickListener);
	    buyNowButton.setOnClickListener(clickListener);
	    backToTopView.setOnClickListener(clickListener);
	    findViewById(R.id.detail_enter_store).setOnClickListener(clickListener);// 进入店铺
	    scrollView.setScrollViewListener(new ScrollViewListener(this));
	    RadioGroup radioGroup = (RadioGroup) findViewById(R.id.detail_radio_group);
	    radioGroup.setOnCheckedChangeListener(new TabCheckedListener(this, (byte) 0));
	    
        // Created in code with the inherited context and added to the container; onDestroy removes
        // and destroys it.
        descWebView = new WebView(context);//设置网页详情，采用WebView
        descWebView.setHorizontalScrollBarEnabled(false);
        descWebView.setVerticalScrollBarEnabled(false);
        webContainer.addView(descWebView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        
        // isStore is only read by clicks, so loading before the preference is read below does not
        // affect it.
        loadProduct(productId, gameId, activityId);// 从界面中有商品Id参数，网络取数据
        weiboApi.registerApp();
        // Until this line runs, isStore is null.
        isStore =PrefsUtils.getString("IS_STORE","0");
	}

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only a positive product id triggers a reload. gameId and activityId are reset because
        // this method does not read them from the new intent.
        if (intent != null)
        {
        	productId = intent.getLongExtra("product_id", 0);
        	if (productId > 0)
        	{
				gameId = -1;
				activityId = -1;
				loadProduct(productId, gameId, activityId);
        	}
        }
    } 

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode,data); 
		// Hands the result to the Tencent SDK with the inherited listener before the reload logic
		// runs.
		com.tencent.tauth.Tencent.onActivityResultData(requestCode, resultCode, data, getTencentListener());
		// For game or exclusive-activity products, reloads after any returned result, passing only
		// the id that applies and -1 for the other.
		if (gameId > 0)
		{
			loadProduct(productId, gameId, -1);
		}
		else if (activityId > 0)
		{
			loadProduct(productId, -1, activityId);
		}
	}

	final void loadProduct(long id, long gameId, long activityId) {
		// Clears every bound view and sets product to null first.
		resetViews();

    	List cache = cacheDao.queryByColumn("purpose", "commodty_detail_" + id);
    	// A cached JSON row for this id is bound at once, so the page shows data before the
    	// network reply arrives.
    	if (cache != null && cache.size() > 0)
    	{
    		product = JsonUtils.fromJson(((CommonVo) cache.get(0)).getContent(), SupplierProductDetailResp.class);
    		bindProduct();
    	} 
        // The request is made whether or not the cache was hit; ProductDetailCallback receives the
        // reply.
        ProductApi.getProductDetail(id, gameId, activityId, this, new ProductDetailCallback(this)); 
	}

	final void bindProduct() {
		bindPictures(product.getPic_lists());// 加载图片列表
		// The unfavorited text set by resetViews stays unless is_favorite is true.
		if (product.isIs_favorite())
        {
            favoriteView.setText(resources.getString(R.string.detail_product_is_favorite));
            favoriteView.setTextColor(resources.getColor(R.color.text_link));
        }
        // There is a single 自营 tag item. setTags gets true only when is_self_sale is 1, and in
        // that case the name also gets two trailing spaces.
        TagItem[] tagItems = new TagItem[] { new TagItem("自营", Color.parseColor("#0099CC")), };
        String name = product.getName();
        if (product.getIs_self_sale() == 1)
        {
        	name = name + "  ";
        	tagView.setText(name);
        	tagView.setTags(tagItems, true);
        }
        else 
        {
        	tagView.setText(product.getName());
        	tagView.setTags(tagItems, false);
        }
        // 指导价
		 if (product.getMin_recommend_price()==product.getMax_recommend_price()) {
			 priceRangeText.setText(getResources().getString(R.string.pay_rmb)+ StringUtils.formatPrice(String.valueOf(product.getMin_recommend_price())));
		}
		else {
			priceRangeText.setText(getResources().getString(R.string.pay_rmb)+ StringUtils.formatPrice(String.valueOf(product.getMin_recommend_price())) + "-" + StringUtils.formatPrice(String.valueOf(product.getMax_recommend_price())));
		}
        
        // 活动
        if (product.getMember_game_lists() != null && product.getMember_game_lists().size() > 0)
        {
            // With a member game, the recommendation row is hidden and the first game entry sets
            // the price, the label, activityType and gameId.
            recommendLayout.setVisibility(View.GONE);
            memberGame = product.getMember_game_lists().get(0).getMember_game_list();
            activityType=memberGame.getActivity_type();
            gameId = memberGame.getActivity_schedule_id();
            // 	活动标签、价格
			priceLabelText.setText(memberGame.getActivity_price_tags()); 
			priceText.setText( StringUtils.formatPrice(String.valueOf(memberGame.getProduct_game_price())));
			// 根据活动状态绑定"购买"按钮
			String activity_time_flag=memberGame.getActivity_time_flag();
			// An empty flag leaves the buttons as resetViews set them, with add-to-cart hidden.
			if (!TextUtils.isEmpty(activity_time_flag)) {
				// Flags "1" and "3" hide add-to-cart and disable buy-now, greyed out with 已过期 or
				// 即将开始. Flag "2" shows add-to-cart unless the game orders directly. Any other flag
				// only shows a toast.
				if (activity_time_flag.equals("1")) {
					addToCartButton.setVisibility(View.GONE);
					buyNowButton.setEnabled(false);
					buyNowButton.setText("已过期");
					buyNowButton.setBackgroundColor(Color.GRAY);
				}else if (activity_time_flag.equals("2")) {
					if (memberGame.isIs_direct_order()) {
						addToCartButton.setVisibility(View.GONE);
					} else {
						addToCartButton.setVisibility(View.VISIBLE);
					}
					
				} else if (activity_time_flag.equals("3")) {
					addToCartButton.setVisibility(View.GONE);
					buyNowButton.setEnabled(false);
					buyNowButton.setText("即将开始");
					buyNowButton.setBackgroundColor(Color.GRAY);
				}else {
					ToastUtils.showToast("此活动状态不明!");
				}
			}
        }
        else
        {
			//阶梯价格
			if (product.getPrice_lists()!= null && product.getPrice_lists().size() >0) {
				// Without a game, the price ladder is shown only when the list is non-empty;
				// resetViews hides it otherwise.
				ladderPriceView.setVisibility(View.VISIBLE); 
				ladderPriceView.setLadderPriceList(product.getPrice_lists()); 
			}
			// Same single-or-range rule as the recommended price, but without the currency prefix.
			if (product.getMin_price() == product.getMax_price())
			{
				priceText.setText(StringUtils.formatPrice(String.valueOf(product.getMin_price())));
			}
			else
			{
				priceText.setText(StringUtils.formatPrice(String.valueOf(product.getMin_price())) + "-" + StringUtils.formatPrice(String.valueOf(product.getMax_price())));
			}
			addToCartButton.setVisibility(View.VISIBLE);
			recommendLayout.setVisibility(View.VISIBLE);
        	priceLabelText.setText("结算价"); 
             // Recommendations are bound only when the list is non-empty. The item listener keeps
             // the same list so that click positions map back to entries.
             if(product.getRecommend_lists()!=null && product.getRecommend_lists().size()>0){
                // 自家商品推荐
                  List<SupplierProductDetailResp.RecommendProductList> recommendProducts = product.getRecommend_lists();
                  recommendList = (MyHorizontalScrollView) findViewById(R.id.detail_recommend_list);
				RecommendAdapter adapter = new RecommendAdapter(context, recommendProducts);
                  recommendList.setAdapter(adapter);
                  recommendList.setOnItemClickListener(new CommodtyDetailActivity$RecommendItemClickListener(this, recommendProducts));
        	}else{
        		recommendLayout.setVisibility(View.GONE);
        		}
        }
        // Freight type 3 reveals freightText, which resetViews hides.
        if (product.getFreight_type() == 3)
        {
        	freightText.setVisibility(View.VISIBLE);
        }
        // stock feeds the add-to-cart and buy-now checks in ClickListener.
        stock = product.getProduct_stock();
        stockText.setText("库存 " + stock + "件");
        soldText.setText("月销 " + product.getSold_stock() + "件");
        cityText.setText(product.getCity_name());
	    
		// 保障标签
        int isPay = product.getIs_pay_guarantee();
        int isReason = product.getIs_7days();
        int isAll = product.getIs_whole_guarantee();

        // Cleared here as well, so calling bindProduct again without resetViews does not duplicate
        // the tags.
        guaranteeLayout.removeAllViews();
        int size = 10;// 字体大小
        int padding = 25;// 每个间隔

        ViewGroup.MarginLayoutParams flowParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each guarantee flag equal to 1 adds a tappable tag. Its id matches a ClickListener case
        // that opens the matching rules page.
        if (isPay == 1)// 担保交易
        {
            MyTextView textView = new MyTextView(context);
            textView.setId(R.id.guarantee_is_pay);
            textView.setText(" 担保交易");
            textView.setTextColor(context.getResources().getColor(R.color.text_general));
            textView.setTextSize(size);
            textView.setPadding(0, 0, padding, 0);
            textView.setLayoutParams(flowParams);
            setTagDrawable(R.string.icon_guarantee, textView);
            guaranteeLayout.addView(textView);
            textView.setOnClickListener(clickListener);
        }
        if (isReason == 1)// 7天无理由
        {
            MyTextView textView = new MyTextView(context);
            textView.setId(R.id.guarantee_is_reason);
            textView.setText(" 7天无理由");
            textView.setTextColor(context.getResources().getColor(R.color.text_general));
            textView.setTextSize(size);
            textView.setPadding(0, 0, padding, 0);
            textView.setLayoutParams(flowParams);
            setTagDrawable(R.string.icon_seven_days, textView);
            guaranteeLayout.addView(textView);
            textView.setOnClickListener(clickListener);
        }
        if (isAll == 1) {
        	 MyTextView textView = new MyTextView(context);
             textView.setId(R.id.guarantee_is_all);
             textView.setText(" 全国联保");
             textView.setTextColor(context.getResources().getColor(R.color.text_general));
             textView.setTextSize(size);
             textView.setPadding(0, 0, padding, 0);
             textView.setLayoutParams(flowParams);
             setTagDrawable(R.string.icon_guarantee, textView);
             guaranteeLayout.addView(textView);
             textView.setOnClickListener(clickListener);
		}

		// 店铺Logo
		imageLoader = ConfigManager.imageLoader;// 获得图片加载对象
		// imageLoader and imageOptions are first assigned in this method, so showSkuDialog's
		// picture display depends on a bind having run.
		imageOptions = ToastUtils.getDisplayOptions(R.drawable.default_img);
		imageLoader.displayImage(product.getStore_logo(), storeLogo, imageOptions);// 网络下载图片
		storeName.setText(product.getStore_name());
		if (product.getContact_weixin()!=null) {
			contactWeixin.setText("微信号 "+product.getContact_weixin());
		}

		/************************ 下面是商品详情，WebView加载网页 **************************/
		String describeNote = TextUtils.isEmpty(product.getDescribe_note()) ? "" : product.getDescribe_note();
		// Worked example: "<p style='x'><img src='a'></p>" becomes "<img width='100%'  src='a'>".
		// The width is added to every image, and the lazy pattern strips each opening p tag up to
		// its first ">".
		describeNote = describeNote.replaceAll("<img", "<img width='100%' ");// 图片宽度适配网页
		describeNote = describeNote.replaceAll("<p(.*?)>", "");// 去掉段落标签
		describeNote = describeNote.replaceAll("</p>", "");
		describeNote = ImageCropUtils.buildHtml(describeNote, this);
		descWebView.loadDataWithBaseURL(null, describeNote, "text/html", "utf-8", null);
		
        // comments is the adapter's backing list, so it is cleared and refilled rather than
        // replaced.
        comments.clear();
        comments.addAll(product.getComment_lists());// 评论
        commentAdapter.notifyDataSetChanged();
        
        // 营销规则标题
        if (! TextUtils.isEmpty(product.getProduct_game_title()))
        {
            // The rule title and text are kept for the rule dialog that ClickListener builds.
            gameRuleLayout.setVisibility(View.VISIBLE);
            gameRuleTitle.setText(product.getProduct_game_title());
			gameTitle = product.getProduct_game_title();
			gameRule = product.getProduct_game_rule();
		}
        if (!TextUtils.isEmpty(product.getCoupon_title()))
        {
            // The coupon row is shown and coupons are fetched only when a coupon title is present.
            couponLayout.setVisibility(View.VISIBLE);
	        // 优惠券
	        CouponNetwork.getCouponList(String.valueOf(product.getStore_id()), this, new CouponListCallback(this));
	    }

        // A non-zero store_goods_id switches the bottom text from the default that resetViews
        // sets.
        if (product.getStore_goods_id() != 0)
        {
            bottomText.setText(resources.getString(R.string.detail_store_goods_bottom_text));
        }
    }

    /**
     * Returns the views to their unbound state and clears product, memberGame, stock, coupons and
     * gameRule. gameId, gameTitle, the sku selection and buyCount are left as they are.
     */
    final void resetViews() {
        bindPictures(null);
        favoriteView.setText(resources.getString(R.string.detail_product_un_favorite));
        favoriteView.setTextColor(resources.getColor(R.color.foreground_color));
        priceText.setText("");
        tagView.setText("");
        priceRangeText.setText("");
        recommendLayout.setVisibility(View.VISIBLE);
        priceLabelText.setText("结算价");
        // Add-to-cart starts hidden, and bindProduct decides whether to show it.
        addToCartButton.setVisibility(View.GONE);
        buyNowButton.setEnabled(true);
        buyNowButton.setText(buyNowText);
        // A fresh drawable from the captured state brings back the original background after
        // bindProduct set a grey color.
        if (buyNowBackground != null)
            buyNowButton.setBackgroundDrawable(buyNowBackground.newDrawable(resources));
        memberGame=null;
        recommendLayout.setVisibility(View.VISIBLE);
        ladderPriceView.setVisibility(View.GONE);
        freightText.setVisibility(View.GONE);
		stockText.setText("库存");
		soldText.setText("月销");
		cityText.setText("");
		guaranteeLayout.removeAllViews(); 
		storeLogo.setImageResource(R.drawable.default_img);
		storeName.setText("");
		contactWeixin.setText("");
		subtitleText.setVisibility(View.GONE);
		descWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null); 
		gameRuleLayout.setVisibility(View.GONE); 
		gameRuleTitle.setText("");
		gameRule = null;
		couponLayout.setVisibility(View.GONE);
		coupons.clear();
		stock = 0;
        bottomText.setText(resources.getString(R.string.detail_bottom_text));
        product = null;
    }

    private void bindPictures(List<SupplierProductDetailResp.PictureList> pics) {
		// The list is cleared even for null input, so resetViews empties the banner.
		pictureUrls.clear();
		if (pics != null && pics.size() > 0) {
			for (SupplierProductDetailResp.PictureList picture : pics) {
				String picRsUrl = picture.getPic_list().getPicture_rsurl();
				pictureUrls.add(picRsUrl);
			}
		}
        banner.notifyDataSetChanged(); 
    }
     
    @Override
    protected void onResume() {
        super.onResume();
        // 开始自动翻页
        banner.startTurning(3000);
        // Game products reload on resume when needRefresh() says so, after setPageLoading(false).
        if (gameId > 0 && needRefresh())
        {
        	setPageLoading(false);
            loadProduct(productId, gameId, -1);
        }
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        // 停止自动翻页
        banner.stopTurning();
    }
    
    @Override
	protected void onDestroy() {
        // The WebView is detached from its container before destroy() is called on it.
        webContainer.removeAllViews();
        descWebView.destroy();
		super.onDestroy();
    }
}
