/*
 * Collects a buyer's refund or return application for a whole order or a single item line, and can
 * prefill it from an existing customer-service record for editing. onCreate reads the order, item
 * line and service model from intent extras, fills the form, and asks the server for the maximum
 * refundable amount through MaxRefundCallback. Deal type and reason are chosen in selection
 * dialogs that share one item list and adapter. The submit click validates the form, fills
 * serviceApply and sends a price check through PriceCheckCallback. Pictures arrive through
 * onActivityResult, are cropped, and are uploaded with ImageUploadCallback; pictureUrls,
 * pictureContainer and addPictureButton are shared with the delete handlers.
 */
package com.selretix.activity.order;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.http.client.multipart.HttpMultipartMode;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.ByteArrayBody;
import com.selretix.ConfigManager;
import com.selretix.Constants_Selretix;
import com.selretix.Constants_Selretix.DealType;
import com.selretix.Constants_Selretix.RefundReason;
import com.selretix.Constants_Selretix.TradeState;
import com.selretix.R;
import com.selretix.activity.DetailActivity;
import com.selretix.net.ApiClient;
import com.selretix.net.ImageUploader;
import com.selretix.utils.DateUtils2;
import com.selretix.utils.ImageCropUtils;
import com.selretix.utils.KeyboardUtils;
import com.selretix.utils.PrefsUtils;
import com.selretix.utils.StringUtils;
import com.selretix.utils.ToastUtils;
import com.selretix.utils.UtilsDialog;
import com.selretix.utils.ValidateUtils;
import com.selretix.vo.CustomerPictureModel;
import com.selretix.vo.CustomerResultModel;
import com.selretix.vo.CustomerServiceModel;
import com.selretix.vo.request.OrderServiceApply;
import com.selretix.vo.response.OrderResult;
import com.selretix.vo.response.OrderResult.UcOrderGoodResultList.UcOrderGoodResult;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

/**
 * Most fields are package-private so the listener and callback classes in this package, such as
 * PictureDeleteListener, can read and change the form state directly.
 */
public class OrderRefundActivity extends DetailActivity {
    private TextView             goodsLabel;
    private TextView             goodsNameView;
    TextView                     orderNoView;
    TextView                     dealTypeView;
    private TextView             paymentAmountView;
    private TextView             startTimeView;
    TextView                     reasonView;

    EditText                     refundPriceEdit;
    EditText                     refundCountEdit;
    EditText                     phoneEdit;
    EditText                     remarkEdit;
    Button                       submitButton;
    LinearLayout                 pictureContainer;
    LinearLayout                 addPictureButton;

    private ImageLoader          imageLoader;
    private DisplayImageOptions  imageOptions;

    private TextView             photoHint;

    // 订单model
    OrderResult                  order;

    // 子订单model
    OrderResult.UcOrderGoodResultList.UcOrderGoodResult goodResult;                        // 重要参数，为null时代表父订单

    // 客服单model
    CustomerServiceModel         serviceModel;

    // 最大可退金额
    double                       maxRefundPrice;

    // 最大可退数量
    int                          maxRefundCount;

    // 重要参数，子订单退款时等于子订单id
    Long                         orderDetailId;

    /**
     * One list backs both selection dialogs; each click clears and refills it before showing, so
     * the adapter built over it in onCreate always shows the current options.
     */
    List<String>                 dialogItems;
    RefundAdapter                adapter;
    Dialog                       dialog;

    /**
     * A single request object reused across submits; fields set only under conditions (detail id,
     * refund count, pic_rsurl) keep whatever an earlier submit put there.
     */
    OrderServiceApply            serviceApply = new OrderServiceApply();

    /**
     * Defaults to REFUND and is overwritten in onCreate by the deal type of the buyer record found
     * when editing.
     */
    String                       dealType     = DealType.REFUND.getValue();    // 处理方式
    /**
     * 0 means no reason picked yet; submit stops with a toast while it is 0.
     */
    int                          reasonId     = 0;                             // 退款原因id

    private Bitmap               bitmap;

    /**
     * Remote URLs of the evidence pictures in display order; delete handlers remove entries by
     * value and submit joins them with commas.
     */
    List<String>                 pictureUrls  = new ArrayList<String>();

    /**
     * Read from the "modify" intent extra; when true the deal-type dialog also offers CLOSE.
     */
    boolean                      modify       = false;                         // 修改时为true, 否则为false

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are looked up first, then the order extra fills the form, then a service model
        // extra can override it, and the max-refund request goes out last once the order and
        // detail id are settled.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_refund);
        setTitleText("申请退款");

        Intent intent = getIntent();

        goodsLabel = (TextView) findViewById(R.id.goods_label);
        goodsNameView = (TextView) findViewById(R.id.goods_name);
        orderNoView = (TextView) findViewById(R.id.order_no);
        dealTypeView = (TextView) findViewById(R.id.deal_type);
        paymentAmountView = (TextView) findViewById(R.id.payment_amount);
        startTimeView = (TextView) findViewById(R.id.start_time);
        reasonView = (TextView) findViewById(R.id.reason);
        refundPriceEdit = (EditText) findViewById(R.id.refund_price);
        refundCountEdit = (EditText) findViewById(R.id.refund_count);
        phoneEdit = (EditText) findViewById(R.id.phone);
        remarkEdit = (EditText) findViewById(R.id.remark);
        submitButton = (Button) findViewById(R.id.btn_ok);
        pictureContainer = (LinearLayout) findViewById(R.id.picture_container);
        submitButton.setOnClickListener(clickListener);

        // May be null; the service model block below can still supply the order.
        order = (OrderResult) intent.getSerializableExtra("orderResult");

        if (null != order) {
            // Waiting for the seller to ship means the whole order is refunded, so the goods name
            // is hidden and the amount field is disabled.
            if (order.getState_code().equals(TradeState.WAIT_SELLER_SEND.getValue())) {                                     // 如果是等卖家发货，不用显示商品名称
                goodsLabel.setVisibility(View.GONE);
                goodsNameView.setVisibility(View.GONE);
                refundPriceEdit.setEnabled(false);
            } else if (order.getState_code().equals(TradeState.WAIT_BUYER_CONFIRM.getValue())                             // 如果订单是等待确认收货、交易完成或部分发货
                    || order.getState_code().equals(TradeState.TRADE_FINISHED.getValue())
                    || order.getState_code().equals(TradeState.SECTION_SEND_GOODS.getValue())) {
                // The item line is read only in these three states; in any other state goodResult
                // and orderDetailId stay null and the screen works on the whole order.
                goodResult = (UcOrderGoodResult) intent.getSerializableExtra("goodResult");
                goodsNameView.setText(goodResult.getGoods_name());
                refundPriceEdit.setEnabled(true);
                orderDetailId = goodResult.getOrder_detail_id();

                // Only express_state 2 or 3 shows the return-count row; that visibility later
                // decides whether the count is validated and sent.
                if (goodResult.getExpress_state() == 2
                        || goodResult.getExpress_state() == 3) {
                    findViewById(R.id.refund_count_label).setVisibility(
                            View.VISIBLE);
                    findViewById(R.id.refund_count_layout).setVisibility(
                            View.VISIBLE);
                }
            }

            orderNoView.setText(order.getOrder_no() == null ? ""
                    : order.getOrder_no());

            // A start_time of 0 is treated as unset and shows as empty text.
            startTimeView.setText(order.getStart_time() == 0 ? "" :
                DateUtils2.formatDate(new Date(order.getStart_time()), null));

            paymentAmountView.setText(StringUtils.formatAmount(order.getPayment_amount()+""));
        }

        // When this extra carries an order, that order replaces the one read above and the form is
        // prefilled from its records.
        serviceModel = (CustomerServiceModel) intent.getSerializableExtra("model");
        modify = intent.getBooleanExtra("modify", false);

        addPictureButton = (LinearLayout) findViewById(R.id.add_picture_btn);
        addPictureButton.setOnClickListener(clickListener);

        if (null != serviceModel && null != serviceModel.order) {
            order = serviceModel.order;

            // A detail id on the service record means it concerns one item line, so the goods name
            // is shown; otherwise the name row is hidden.
            if (serviceModel.order_detail_id != null) {
                orderDetailId = serviceModel.order_detail_id;
                goodsNameView.setText(serviceModel.product_name == null ? "" : serviceModel.product_name);
                goodsLabel.setVisibility(View.VISIBLE);
                goodsNameView.setVisibility(View.VISIBLE);
            } else {
                goodsLabel.setVisibility(View.GONE);
                goodsNameView.setVisibility(View.GONE);
            }

            // The image loader is set up only on this path, because only prefilled pictures are
            // shown through it in this class.
            imageLoader = ConfigManager.imageLoader;
            imageOptions = ToastUtils
                    .getDisplayOptions(R.drawable.order_list_default);

            orderNoView.setText(serviceModel.order.getOrder_no() == null ? "" : serviceModel.order.getOrder_no());
            startTimeView.setText(serviceModel.start_time == 0 ? "" : DateUtils2.formatDate(new Date(serviceModel.start_time), null));

            if (null != serviceModel.order_service_records) {
                // Walks the records from last to first and stops (the break below) at the first
                // one written by "buyer", so the form takes the buyer entry nearest the end of the
                // list; records with no op_user_type are skipped.
                for (int i = serviceModel.order_service_records.size() - 1; i >= 0; i--) {
                    CustomerResultModel cm = serviceModel.order_service_records.get(i).order_service_record;
                    if(cm.op_user_type == null){
                        continue;
                    }
                    if (cm.op_user_type.equals("buyer")) {
                        if (!StringUtils.isEmpty(cm.deal_type)) {
                            dealType = cm.deal_type;
                            dealTypeView.setText(cm.deal_type_name);
                        }

                        if(!StringUtils.isEmpty(cm.refund_type_reason_name)){
                            reasonView.setText(cm.refund_type_reason_name);
                            reasonView.setTextColor(resources.getColor(R.color.black));
                            // The reason id is recovered by looking the displayed reason name up
                            // in RefundReason, so the submit check on reasonId passes without
                            // picking again.
                            reasonId = RefundReason.getValue(cm.refund_type_reason_name).getValue();
                        }

                        // 未发货，不显示退货数量
                        if (serviceModel.express_state == 2
                                || serviceModel.express_state == 3) {
                            findViewById(R.id.refund_count_label).setVisibility(
                                    View.VISIBLE);
                            findViewById(R.id.refund_count_layout).setVisibility(
                                    View.VISIBLE);
                            refundCountEdit
                            .setText(cm.refund_count);
                        }

                        refundPriceEdit
                                .setText(StringUtils.formatRefundPrice(cm.refund_price));
                        phoneEdit.setText(cm.apply_phone);

                        // When editing, the amount shown switches to the order's
                        // order_payment_amount instead of the payment_amount set earlier.
                        paymentAmountView.setText(StringUtils.formatAmount(order.getOrder_payment_amount()+""));

                        remarkEdit.setText(cm.refund_remark == null ? "" : cm.refund_remark);

                        List<CustomerPictureModel> ms = cm.order_service_pictures;

                        if (null != ms && ms.size() > 0) {
                            for (int j = 0; j < ms.size(); j++) {
                                // j > 3 is first true at index 4, the fifth picture, so the add
                                // button is hidden once five pictures are loaded, matching the
                                // five-photo hint.
                                if (j > 3) {
                                    addPictureButton.setVisibility(View.GONE);                                              // 超过限制就不能再添加图片
                                }

                                // Kept final so the delete handler can capture it; removal is by
                                // value, so with duplicate URLs the first equal entry is removed.
                                final String pic_rsurl = ms.get(j).order_service_picture.pic_rsurl;
                                pictureUrls.add(pic_rsurl);

                                final View view = LayoutInflater.from(OrderRefundActivity.this).inflate(R.layout.picture_item, null);
                                ImageView mima_img = (ImageView) view.findViewById(R.id.mima_img);
                                ImageView delete_btn = (ImageView) view.findViewById(R.id.delete_picture_btn);

                                // Same steps as PictureDeleteListener: drop the view and the URL,
                                // then show the add button again since a slot is free.
                                delete_btn.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        pictureContainer.removeView(view);
                                        pictureUrls.remove(pic_rsurl);
                                        ToastUtils.showToast("删除成功！");
                                        addPictureButton.setVisibility(View.VISIBLE);
                                    }
                                });

                                imageLoader.displayImage(pic_rsurl, mima_img, imageOptions);
                                pictureContainer.addView(view);
                            }
                        }
                        break;
                    }
                }
            }
        }

        findViewById(R.id.dealType_text).setOnClickListener(clickListener);
        findViewById(R.id.reason_text).setOnClickListener(clickListener);

        dialogItems = new ArrayList<String>();
        // The adapter wraps the shared dialogItems list, so both dialogs reuse it.
        adapter = new RefundAdapter(this, context, dialogItems);

        // Sent even if the order or detail id is null; sendMaxRefundPriceRequest then simply omits
        // those keys.
        Long orderId = order != null ? order.getOrder_id() : null;
        Long detailId = orderDetailId;
        sendMaxRefundPriceRequest(orderId, detailId);

        KeyboardUtils.hideKeyboard(this);

        photoHint = (TextView) findViewById(R.id.photo_hint);
        photoHint.setText("照片举证\n（最多五张）");
    }

    /**
     * One listener for the deal-type text, reason text, submit button and add-picture button,
     * dispatched by view id.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.dealType_text:
                dialogItems.clear();
                dialogItems.add(Constants_Selretix.DealType.REFUND.getName());
                // Return is only offered when a single item line is involved.
                if (orderDetailId != null) {
                    dialogItems.add(Constants_Selretix.DealType.RETURN.getName());                                          // 子订单支持退货处理方式
                }
                if (modify) {
                    dialogItems.add(Constants_Selretix.DealType.CLOSE.getName());
                }

                // In a partial shipment, RETURN is removed again if either the service record or
                // the item line has express_state 1; removing a missing name leaves the list
                // unchanged.
                if(order.getState_code().equals(Constants_Selretix.TradeState.SECTION_SEND_GOODS.getValue())){
                    if(serviceModel != null && serviceModel.express_state==1){
                        dialogItems.remove(Constants_Selretix.DealType.RETURN.getName());                                   // 部分发货时，express_state为1的商品不能退货
                    }
                    if(goodResult != null && goodResult.getExpress_state() != null && goodResult.getExpress_state() == 1 ){
                        dialogItems.remove(Constants_Selretix.DealType.RETURN.getName());                                   // 部分发货时，express_state为1的商品不能退货
                    }
                }

                // The created dialog is stored in the dialog field before it is shown.
                dialog = UtilsDialog.showSelectionDialog(OrderRefundActivity.this, "请选择处理方式", adapter, dealItemListener);
                dialog.show();
                break;
            case R.id.reason_text:
                dialogItems.clear();
                dialogItems.add(Constants_Selretix.RefundReason.REASON1.getName());
                dialogItems.add(Constants_Selretix.RefundReason.REASON2.getName());
                dialogItems.add(Constants_Selretix.RefundReason.REASON3.getName());
                dialogItems.add(Constants_Selretix.RefundReason.REASON4.getName());
                dialogItems.add(Constants_Selretix.RefundReason.REASON5.getName());
                dialog = UtilsDialog.showSelectionDialog(OrderRefundActivity.this, "请选择退款原因", adapter, reasonItemListener);
                dialog.show();
                break;
            case R.id.btn_ok:
                // Checks run in this order: reason, count (only when its row is visible), price,
                // phone; the first failure shows a toast and returns without sending anything.
                String price = refundPriceEdit.getText().toString().trim();
                String count = refundCountEdit.getText().toString().trim();
                String phone = phoneEdit.getText().toString().trim();
                String remark = remarkEdit.getText().toString().trim();

                // 原因必选
                if (reasonId == 0) {
                    ToastUtils.showToast("请选择退款原因！");
                    return;
                }

                // 显示退货数量时，校验退货数量
                if (OrderRefundActivity.this.findViewById(R.id.refund_count_layout).getVisibility() == View.VISIBLE) {
                    if (StringUtils.isEmpty(count)) {
                        ToastUtils.showToast("请输入退货数量！");
                        return;
                    } else if (Integer.parseInt(count) == 0) {
                        ToastUtils.showToast("申请数量必须大于0！");
                        return;
                    } else if (Integer.parseInt(count) > maxRefundCount) {
                        ToastUtils.showToast("退货数量不能大于可退数量！");
                        return;
                    }
                }

                if (StringUtils.isEmpty(price)) {
                    ToastUtils.showToast("请输入退款金额！");
                    return;
                } else {
                    // The normalized text is what gets validated, compared and sent; for example
                    // "12.5" passes the two-decimal check, and with a maximum of 10 it fails the
                    // upper-bound check.
                    String priceNumber = ToastUtils.formatPrice(price);

                    boolean f = ValidateUtils.isValidPrice(priceNumber);
                    if (!f) {
                        ToastUtils.showToast("退款金额只能输入小数点后两位！");
                        return;
                    } else if (Double.parseDouble(priceNumber) <= 0) {
                        ToastUtils.showToast("退款金额必须大于0");
                        return;
                    } else if (Double.parseDouble(priceNumber) > maxRefundPrice) {
                        ToastUtils.showToast("退款金额不能大于最多可退款金额");
                        return;
                    } else if (StringUtils.isEmpty(phone)) {
                        ToastUtils.showToast("请输入手机号码！");
                        return;
                    } else if (!ValidateUtils.isValidPhone(phone)) {
                        ToastUtils.showToast("手机号码输入错误！");
                        return;
                    }

                    String img_str = "";

                    // The apply object is filled only after every check has passed.
                    serviceApply.setFk_order_id(order.getOrder_id());
                    if (orderDetailId != null) {
                        serviceApply.setFk_order_detail_id(orderDetailId);
                    }
                    serviceApply.setDeal_type(dealType);
                    serviceApply.setRefund_reason_type_id(reasonId);
                    if (OrderRefundActivity.this.findViewById(R.id.refund_count_layout).getVisibility() == View.VISIBLE) {
                        serviceApply.setRefund_count(Integer.parseInt(count));
                    }
                    serviceApply.setRefund_price(priceNumber);
                    serviceApply.setApply_phone(phone);
                    serviceApply.setApply_remark(remark);

                    // Joining ["a", "b"] gives "a,b," and the trailing comma is cut, leaving
                    // "a,b"; with no pictures pic_rsurl is not set.
                    if (pictureUrls.size() > 0) {
                        for (int i = 0; i < pictureUrls.size(); i++) {
                            String url = pictureUrls.get(i);
                            img_str += url + ",";
                        }
                        if (img_str.endsWith(",")) {
                            img_str = img_str.substring(0, img_str.length() - 1);
                        }
                    }

                    if (!StringUtils.isEmpty(img_str)) {
                        serviceApply.setPic_rsurl(img_str);
                    }

                    // 客服单编号不空，就传
                    if (serviceModel != null
                            && !StringUtils.isEmpty(serviceModel.order_service_id)) {
                        // For an existing service request the trade id comes from getTrade_id();
                        // for a new one it comes from getFk_trade_id().
                        serviceApply.setOrder_service_id(Long.parseLong(serviceModel.order_service_id));
                        serviceApply.setFk_trade_id(order.getTrade_id());
                    } else {
                        serviceApply.setFk_trade_id(order.getFk_trade_id());
                    }

                    // Disabled before the request goes out so a second tap cannot start another
                    // submit while the price check is pending.
                    submitButton.setEnabled(false);
                    serviceApply.setMember_id(Long.parseLong(PrefsUtils.getString("MERBERID", "")));
                    // The application is not sent here; this step only asks the server to check
                    // the price for this order and item line, and the callback takes over from
                    // there.
                    sendPriceCheckRequest(serviceApply.getFk_order_id(),orderDetailId,priceNumber);
                }

                break;

            case R.id.add_picture_btn:
                // This branch only hides the keyboard.
                KeyboardUtils.hideKeyboard(orderNoView);
                break;
            default:
                break;
            }
        }
    };

    // 原因选择监听器
    AdapterView.OnItemClickListener reasonItemListener = new ReasonSelectListener(this);

    /**
     * Handles the deal-type choice; DealSelectListener is given this activity.
     */
    AdapterView.OnItemClickListener dealItemListener = new DealSelectListener(this);

    /**
     * 发起最大可退金额请求
     * 
     * @param orderId
     *            订单id，为null时不传
     * @param orderDetailId
     *            子订单id，为null时不传
     */
    private void sendMaxRefundPriceRequest(Long orderId, Long orderDetailId) {
        MaxRefundCallback callback = new MaxRefundCallback(this);
        // TreeMap keeps the request keys sorted by name.
        TreeMap<String, String> requestData = new TreeMap<String, String>();
        if (orderId != null) {
            requestData.put("fk_order_id", Long.toString(orderId));
        }
        if (orderDetailId != null) {
            requestData.put("fk_order_detail_id", Long.toString(orderDetailId));
        }
        ApiClient.sendRequest(
                "selretix.order.service.max.refund.price", requestData,
                OrderRefundActivity.this, callback);
    }

    /**
     * 校验退款金额
     * 
     * @param orderId
     *            订单id
     * @param orderDetailId
     *            子订单id
     * @param refundPrice
     *            退款金额
     */
    private void sendPriceCheckRequest(Long orderId, Long orderDetailId, String refundPrice) {
        // Both ids are always put in the request, unlike sendMaxRefundPriceRequest, which leaves
        // out null ones.
        String detailId = String.valueOf(orderDetailId);
        PriceCheckCallback callback = new PriceCheckCallback(this);
        TreeMap<String, String> requestData = new TreeMap<String, String>();
        requestData.put("fk_order_id", Long.toString(orderId));
        requestData.put("fk_order_detail_id", detailId);
        requestData.put("refund_price", refundPrice);
        ApiClient.sendRequest(
                "selretix.order.service.price.check", requestData,
                OrderRefundActivity.this, callback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored. Code 1 is a camera shot saved to order_img.jpg on
        // external storage, 3 is a gallery pick, and 2 is the crop result; shots and picks both go
        // to a 280x280 crop with request code 2, so every picture is cropped before upload.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case 1:// 拍照
                    if (ToastUtils.isSdcardMounted()) {
                        Uri uri = Uri
                                .fromFile(new File(Environment
                                        .getExternalStorageDirectory() + "/order_img.jpg"));

                        ImageCropUtils.cropImage(this, uri, 280, 280, 2);
                    } else {
                        Toast.makeText(this, "未找到存储卡，无法存储照片！", 1).show();
                    }
                    break;

                case 2:// 裁剪
                    if (data != null) {
                        setImageToView(data);
                    }
                    break;
                case 3:// 选择图片
                    Uri uri = data.getData();

                    ImageCropUtils.cropImage(this, uri, 280, 280, 2);
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void setImageToView(Intent data) {
        Bundle extras = data.getExtras();
        // Takes the cropped bitmap from the "data" extra of the crop result.
        bitmap = (Bitmap) extras.getParcelable("data");

        byte[] bytes = null;
        MultipartEntity multipartEntity = new MultipartEntity(
                HttpMultipartMode.BROWSER_COMPATIBLE);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();                                                  // 将bitmap转换为byte数组
        // PNG is lossless, so the quality argument of 100 has no effect; the whole image is held
        // in memory as bytes.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        bytes = baos.toByteArray();
        // Sent as a multipart part named "file" with file name temp.png; ImageUploadCallback
        // receives the activity and the bitmap to handle the upload reply.
        multipartEntity.addPart("file", new ByteArrayBody(bytes, "temp.png"));
        ImageUploader.upload("", multipartEntity, "0", "temp.png",
                OrderRefundActivity.this, new ImageUploadCallback(OrderRefundActivity.this, bitmap));
    }
}
