/*
 * Lists the proxied products of one store, named by the "store_id" extra, in a pull-to-refresh
 * list loaded ten rows per page. It also offers a select mode for assigning many products to store
 * categories at once. onCreate wires the views and sends two requests: the first product page, and
 * a store category list of up to 100 entries. One click listener handles every button, including
 * those in the dialogs it builds, by switching on view id. Selection state lives in productList,
 * each row's select flag, selectedProducts and allSelected, which must change together; per-row
 * more and share actions use the row at currentPosition.
 */
package com.selretix.activity.storyservice;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selretix.Constants_Selretix;
import com.selretix.R;
import com.selretix.activity.DetailActivity;
import com.selretix.activity.store.QrCodeActivity;
import com.selretix.adapter.DistributionListAdapter;
import com.selretix.common.AppConfig;
import com.selretix.common.MyTextView;
import com.selretix.net.ApiClient;
import com.selretix.net.CouponNetwork;
import com.selretix.pullrefresh.PullToRefreshBase;
import com.selretix.pullrefresh.PullToRefreshListView;
import com.selretix.pullrefresh.PullToRefreshListener;
import com.selretix.utils.PrefsUtils;
import com.selretix.utils.ToastUtils;
import com.selretix.vo.DistributionListModel;
import com.selretix.vo.ProxyProductList;
import com.selretix.vo.response.CategoryOfStoreResp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DistributionListActivity extends DetailActivity {
    PullToRefreshListView pullListView;
    DistributionListAdapter productAdapter;
    /**
     * Rows shown by productAdapter, which is built over this list; the select-mode and share cases
     * index into it by position.
     */
    ArrayList<ProxyProductList> productList = new ArrayList<ProxyProductList>();
    /**
     * Page requested next by loadProductList, starting at 1; onResume sets it back to 1 before a
     * reload.
     */
    int pageNo = 1;
    /**
     * Set by loadProductList so that a second call returns without a request while one is pending.
     */
    boolean loading;
    String storeId;
    String memberId = "";
    boolean allSelected = false;
    /**
     * Products picked for the batch category action, in pick order; tv_mark_cate and tv_share_cate
     * join their ids in this order.
     */
    ArrayList<ProxyProductList> selectedProducts = new ArrayList<ProxyProductList>();
    /**
     * Index into productList of the row the more-menu and share actions apply to; it must be in
     * range when those buttons are pressed, or get() throws IndexOutOfBoundsException.
     */
    int currentPosition;
    int lastPosition;
    TextView countText;
    LinearLayout selectBar;
    MyTextView selectAllText;
    LinearLayout actionLayout;
    Button batchButton;

    CategoryAdapter categoryAdapter;
    /**
     * Categories the category dialog lists; the dialog attaches categoryAdapter only when this
     * holds at least one entry.
     */
    List<CategoryOfStoreResp.CategoryList> categoryList;
    /**
     * Categories picked in the dialog; tv_mark_cate and tv_share_cate show a toast and send
     * nothing while it is empty.
     */
    List<CategoryOfStoreResp.CategoryList> selectedCategories;
    Dialog shareDialog;
    /**
     * Used only for the category request; product pages ask for "10".
     */
    private String pageSize = "100";

    // 更多菜单弹出框
    Dialog moreDialog;
    // 分享菜单弹出框
    Dialog shareMenuDialog;
    /**
     * Checked and cleared in onResume; being public static, any class can set it so this screen
     * reloads from page 1 the next time it resumes.
     */
    public static boolean needRefresh;

    // 剪切板管理工具类
    ClipboardManager clipboard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls below, which find nothing until the layout is
        // set.
        setContentView(R.layout.activity_simple_list);

        this.clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Sent as store_id with every product list and cancel request.
        storeId = getIntent().getStringExtra("store_id");

        setTitleText("分销商品管理");
        setRightText("取消");
        setRightTextColor(ContextCompat.getColor(context,(R.color.textColor5)));
        setRightClickListener(clickListener);

        selectBar = (LinearLayout) findViewById(R.id.select_bar);
        selectAllText = (MyTextView) findViewById(R.id.tv_all_select);
        selectAllText.setOnClickListener(clickListener);
        actionLayout = (LinearLayout) findViewById(R.id.layout_action);
        actionLayout.setOnClickListener(clickListener);
        batchButton = (Button) findViewById(R.id.btn_batch);
        countText = (TextView) findViewById(R.id.tv_product_count);
        countText.setOnClickListener(clickListener);
        batchButton.setOnClickListener(clickListener);

        pullListView = (PullToRefreshListView) findViewById(R.id.listview);
        pullListView.setOnItemClickListener(itemClickListener);
        pullListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullListView.setOnRefreshListener(refreshListener);

        // handler4 is a field initialiser, so it already exists when the adapter receives it here
        // together with productList.
        productAdapter = new DistributionListAdapter(this, productList, handler4);
        pullListView.setAdapter(productAdapter);

        // Runs before memberId is read below; loadProductList reads the member id from prefs
        // itself, so this order does not affect it.
        loadProductList();


        // Stays "" when no member id is stored, and then the share cases skip sendShareRecord.
        memberId = PrefsUtils.getString("MERBERID", "");
        categoryList = new ArrayList<CategoryOfStoreResp.CategoryList>();
        selectedCategories = new ArrayList<CategoryOfStoreResp.CategoryList>();
        categoryAdapter = new CategoryAdapter(this, categoryList);
        Map<String, String> params = new HashMap<String, String>();
        params.put("page_size", pageSize);
        // Category fetch, independent of the product load above; its callback is given this
        // activity.
        ApiClient.request("selretix.app.store.category.list", params, this, new CategoryListCallback2(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the flag first means one set flag causes one reload, and later resumes do not
        // refetch.
        if(needRefresh){
            needRefresh = false;
            pageNo = 1;
            loadProductList();
        }
    }

    /**
     * Sends one product page request for storeId at pageNo, ten rows per page, with the response
     * going to ProxyListCallback. While loading is true, further calls return without a request,
     * so the flag has to be set false again once the response is handled, or no later page, pull
     * refresh or onResume reload is fetched.
     */
    final void loadProductList() {
        if (loading) return;
        loading = true;
        // TreeMap keeps the parameters in key order: member_id, page_no, page_size, store_id.
        Map<String, String> params = new TreeMap<String, String>();
        params.put("member_id", PrefsUtils.getString("MERBERID", ""));
        params.put("store_id", storeId);
        params.put("page_no", "" + pageNo);
        params.put("page_size", "10");
        ApiClient.request("selretix.app.proxy.product.list", params, this, new ProxyListCallback(this));
    }

    /**
     * Built with this activity when the instance is constructed; registered on pullListView in
     * onCreate.
     */
    private PullToRefreshListener<ListView> refreshListener = new ProductRefreshListener(this);


    private AdapterView.OnItemClickListener itemClickListener = new ProductItemClickListener(this);


    /**
     * Serves every clickable id on this screen and in the dialogs built below, which register this
     * same listener, so a new button only needs its id added to the switch.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.right_text:
                    //退出选择模式
                    if (productAdapter.selectMode) {
                        // Leaving select mode restores the total-count text and the batch button,
                        // hides the select bar and action layout, clears every row's flag, empties
                        // selectedProducts and resets the select-all label, so the next batch
                        // starts empty.
                        productAdapter.selectMode = false;
                        productAdapter.notifyDataSetChanged();
                        countText.setText("共"+productList.size()+"条数据");
                        batchButton.setVisibility(View.VISIBLE);
                        setRightVisible(false);
                        selectBar.setVisibility(View.GONE);
                        for (ProxyProductList model : productList) {
                            model.proxy_product_list.select = false;
                        }
                        productAdapter.notifyDataSetChanged();
                        allSelected = false;
                        selectedProducts.clear();
                        selectAllText.setText(context.getResources().getString(R.string.select_all));
                        selectAllText.setTextColor(ContextCompat.getColor(context,(R.color.textColor5)));
                        actionLayout.setVisibility(View.GONE);
                    }
                    break;
                case R.id.tv_all_select:
                    // Select all adds only rows not already flagged, so rows picked one by one are
                    // not added twice; e.g. with rows A, B, C and B already picked, A and C are
                    // appended, giving B, A, C.
                    if (!allSelected) {
                        for (ProxyProductList model : productList) {
                            if (!model.proxy_product_list.select) {
                                model.proxy_product_list.select = true;
                                selectedProducts.add(model);
                            }
                        }
                        selectAllText.setText(context.getResources().getString(R.string.not_select_all));
                        selectAllText.setTextColor(ContextCompat.getColor(context,(R.color.themeColor3)));
                        productAdapter.notifyDataSetChanged();
                        allSelected = true;
                    } else {
                        // Deselect all clears every flag and the whole list, including rows picked
                        // one by one.
                        for (ProxyProductList model : productList) {
                            model.proxy_product_list.select = false;
                        }
                        selectAllText.setText(context.getResources().getString(R.string.select_all));
                        selectAllText.setTextColor(ContextCompat.getColor(context,(R.color.textColor5)));
                        productAdapter.notifyDataSetChanged();
                        allSelected = false;
                        selectedProducts.clear();
                    }
                    // Runs after either branch, so it shows 0 after deselect and the number of
                    // flagged rows after select all.
                    countText.setText("已选择" + selectedProducts.size() + "条数据");
                    break;

                case R.id.btn_batch:
                    // Enters select mode only from normal mode; the batch button is then hidden
                    // until right_text leaves select mode.
                    if (!productAdapter.selectMode) {
                        productAdapter.selectMode = true;
                        productAdapter.notifyDataSetChanged();
                        countText.setText("已选择0条数据");
                        batchButton.setVisibility(View.GONE);
                        setRightVisible(true);
                        selectBar.setVisibility(View.VISIBLE);
                        actionLayout.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.layout_action:{
                    // The category dialog opens only when at least one product is picked.
                    if(selectedProducts.size() <=0){
                        ToastUtils.show("请选择商品");
                    }else{
                        //显示分类的对话框
                        shareDialog = new Dialog(context, R.style.myDialog);
                        // A new dialog is built on each press and kept in shareDialog so that
                        // list_close can dismiss it.
                        View view = LayoutInflater.from(context)
                                .inflate(R.layout.dialog_category_share_layout, null);
                        ListView listView = (ListView) view.findViewById(R.id.lv_category);
                        TextView mark = (TextView) view
                                .findViewById(R.id.tv_mark_cate);
                        TextView shareContent = (TextView) view
                                .findViewById(R.id.tv_share_cate);
                        MyTextView close = (MyTextView) view.findViewById(R.id.list_close);

                        // These views share clickListener, so their taps come back to the
                        // tv_mark_cate, tv_share_cate and list_close cases.
                        mark.setOnClickListener(clickListener);
                        shareContent.setOnClickListener(clickListener);
                        close.setOnClickListener(clickListener);

                        // With no categories the list gets no adapter and shows nothing.
                        if(categoryList.size()>0){
                            listView.setAdapter(categoryAdapter);
                        }
                        listView.setOnItemClickListener(new CategoryItemClickListener2(this));
                        shareDialog.setContentView(view);
                        // Touching outside does not close it; list_close is the way out.
                        shareDialog.setCanceledOnTouchOutside(false);

                        Window window = shareDialog.getWindow();
                        WindowManager.LayoutParams params = window.getAttributes();
                        params.width = WindowManager.LayoutParams.MATCH_PARENT;
                        // Half the screen height held in AppConfig, full width, centred.
                        params.height = AppConfig.screenHeight / 2;
                        params.gravity = Gravity.CENTER;


                        window.setAttributes(params);

                        shareDialog.show();
                    }

                }
                break;
                case R.id.tv_mark_cate:{
                    if(selectedCategories.size() <=0){
                        ToastUtils.show("请选择分类");
                    }else{
                        // Joins the picked product ids with commas in pick order; e.g. ids 7, 9
                        // and 12 give "7,9,12", and a single product 7 gives "7".
                        String productIds ="";
                        if(selectedProducts.size()==1){
                            productIds = String.valueOf(selectedProducts.get(0).proxy_product_list.id);
                        }else{
                            for(int i = 0 ; selectedProducts.size() > i ; i++){
                                if(i==0){
                                    productIds = String.valueOf(selectedProducts.get(0).proxy_product_list.id);
                                }else{
                                    productIds = productIds + "," + selectedProducts.get(i).proxy_product_list.id;
                                }
                            }
                        }
                        // Same join for the picked categories; e.g. category ids 3 and 5 give
                        // "3,5".
                        String cateId ="";
                        if(selectedCategories.size()==1){
                            cateId = String.valueOf(selectedCategories.get(0).getCate_list().getId());
                        }else{
                            for(int i = 0 ; selectedCategories.size() > i ; i++){
                                if(i==0){
                                    cateId = String.valueOf(selectedCategories.get(0).getCate_list().getId());
                                }else{
                                    cateId = cateId + "," + String.valueOf(selectedCategories.get(i).getCate_list().getId());
                                }
                            }
                        }
                        // Sends op 2 with both id strings; ProxyOpTwoCallback receives the result.
                        CouponNetwork.updateProductCategory(2, productIds, cateId, DistributionListActivity.this, new ProxyOpTwoCallback(DistributionListActivity.this));
                    }
                }
                break;

                case R.id.tv_share_cate:{
                    if(selectedCategories.size() <=0){
                        ToastUtils.show("请选择分类");
                    }else{
                        // Builds the same comma-joined product and category strings as
                        // tv_mark_cate; only the op value 1 and the callback differ.
                        String productIds ="";
                        if(selectedProducts.size()==1){
                            productIds = String.valueOf(selectedProducts.get(0).proxy_product_list.id);
                        }else{
                            for(int i = 0 ; selectedProducts.size() > i ; i++){
                                if(i==0){
                                    productIds = String.valueOf(selectedProducts.get(0).proxy_product_list.id);
                                }else{
                                    productIds = productIds + "," + selectedProducts.get(i).proxy_product_list.id;
                                }
                            }
                        }
                        String cateId ="";
                        if(selectedCategories.size()==1){
                            cateId = String.valueOf(selectedCategories.get(0).getCate_list().getId());
                        }else{
                            for(int i = 0 ; selectedCategories.size() > i ; i++){
                                if(i==0){
                                    cateId = String.valueOf(selectedCategories.get(0).getCate_list().getId());
                                }else{
                                    cateId = cateId + "," + String.valueOf(selectedCategories.get(i).getCate_list().getId());
                                }
                            }
                        }
                        CouponNetwork.updateProductCategory(1, productIds, cateId, DistributionListActivity.this, new ProxyOpOneCallback(DistributionListActivity.this));

                    }

                }break;

                // 更多菜单
                case R.id.moreBtn:
                    // 分销取消
                    if (moreDialog != null && moreDialog.isShowing()) {
                        // Runs only while moreDialog is showing: it dismisses the dialog, then
                        // sends a proxy product request with op_type "0" for the fk_product_id of
                        // the row at currentPosition, answered to AddProxyProductCallback.
                        moreDialog.dismiss();
                        Map<String, String> params = new TreeMap<String, String>();
                        params.put("member_id", PrefsUtils.getString("MERBERID", ""));
                        params.put("store_id", storeId);
                        params.put("fk_proxy_product_id", productList.get(currentPosition).proxy_product_list.fk_product_id);
                        params.put("op_type", "0");
                        ApiClient.request("selretix.app.proxy.product", params, DistributionListActivity.this,
                                new AddProxyProductCallback(DistributionListActivity.this));
                    }
                    break;
                // Each dialog stays null until it is first built, so each is checked before
                // dismiss; this one id closes whichever dialog is open.
                case R.id.btn_cancel:
                case R.id.list_close:
                    // 取消更多菜单弹出框
                    if (moreDialog != null && moreDialog.isShowing()) {
                        moreDialog.dismiss();
                    }
                    // 取消分享菜单弹出框
                    if (shareMenuDialog != null && shareMenuDialog.isShowing()) {
                        shareMenuDialog.dismiss();
                    }
                    if (shareDialog != null && shareDialog.isShowing()) {
                        shareDialog.dismiss();
                    }
                    break;


                /** ------------------分享开始------------------- */
                // 分享到微信
                case R.id.wechat_share:
                    // Each share case reads the row at currentPosition and sends a record only
                    // when memberId is non-empty. Long.parseLong throws NumberFormatException if
                    // memberId, fk_product_id or id is not a plain decimal number. The share
                    // dialog is dismissed either way.
                    DistributionListModel model3 = productList.get(currentPosition).proxy_product_list;
                    if (!"".equals(memberId)) {
                        sendShareRecord(Long.parseLong(memberId),
                                Long.parseLong(model3.fk_product_id), "微信分享", 0, (byte) (5),
                                Long.parseLong(model3.id));
                    }
                    shareMenuDialog.dismiss();
                    break;
                // 微信朋友圈
                case R.id.wechat_circle:
                    DistributionListModel model4 = productList.get(currentPosition).proxy_product_list;
                    if (!"".equals(memberId)) {
                        sendShareRecord(Long.parseLong(memberId),
                                Long.parseLong(model4.fk_product_id), "朋友圈分享", 1, (byte) (5),
                                Long.parseLong(model4.id));
                    }
                    shareMenuDialog.dismiss();
                    break;
                // qq
                case R.id.qq:
                    DistributionListModel model5 = productList.get(currentPosition).proxy_product_list;
                    if (!"".equals(memberId)) {
                        sendShareRecord(Long.parseLong(memberId),
                                Long.parseLong(model5.fk_product_id), "QQ分享", 2, (byte) (5),
                                Long.parseLong(model5.id));
                    }
                    shareMenuDialog.dismiss();
                    break;
                // qq空间
                case R.id.qq_space:
                    DistributionListModel model6 = productList.get(currentPosition).proxy_product_list;
                    if (!"".equals(memberId)) {
                        sendShareRecord(Long.parseLong(memberId),
                                Long.parseLong(model6.fk_product_id), "QQ空间分享", 3, (byte) (5),
                                Long.parseLong(model6.id));
                    }
                    shareMenuDialog.dismiss();
                    break;
                // 二维码分享
                case R.id.code_share:
                    // The QR code screen gets the product detail URL, formatted from
                    // productDetailUrl with fk_product_id then id, plus the product name.
                    DistributionListModel model7 = productList.get(currentPosition).proxy_product_list;
                    Intent qrCodeIntent = new Intent(context,
                            QrCodeActivity.class);
                    qrCodeIntent.putExtra(
                            "url",
                            String.format(Constants_Selretix.productDetailUrl,
                                    model7.fk_product_id, model7.id));
                    qrCodeIntent.putExtra("name", model7.name);
                    context.startActivity(qrCodeIntent);
                    shareMenuDialog.dismiss();
                    break;
                // 复制链接
                case R.id.copy_link:
                    DistributionListModel model8 = productList.get(currentPosition).proxy_product_list;
                    // Copies the same URL that code_share encodes.
                    clipboard.setText(String.format(
                            Constants_Selretix.productDetailUrl, model8.fk_product_id,
                            model8.id));
                    ToastUtils.show("链接已复制到粘贴板");
                    shareMenuDialog.dismiss();
                    break;
                /** -----------------分享结束---------------- */
                default:
                    break;
            }
        }
    };

    /**
     * handler4 is handed to the adapter in onCreate and is built with this activity.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler4 = new MessageHandler(this);
}
