/*
 * Adapter for the goods rows of the order-detail list. It reads the activity's goodsList by
 * reference, so the activity refreshes rows by refilling that list and calling
 * notifyDataSetChanged. Before that refresh, the activity pushes the state code, order type, order
 * result and support-service flag through the setters. getView first binds each row's name, price,
 * count, property and logo. When a state code is set, it then picks which of the service, exchange
 * and evaluate buttons or the finish layout to show, based on order type, trade state and the
 * item's own service and express data.
 */
package com.selretix.activity.order;

import com.selretix.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selretix.ConfigManager;
import com.selretix.Constants_Selretix;
import com.selretix.Constants_Selretix.TradeType;
import com.selretix.utils.StringUtils;
import com.selretix.utils.ToastUtils;
import com.selretix.vo.response.OrderResult;
import com.selretix.vo.response.OrderResult.UcOrderGoodResultList;
import com.selretix.vo.response.OrderResult.UcOrderGoodResultList.UcOrderGoodResult;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 条目适配器
 */
final class OrderDetailsActivity$OrderItemAdapter extends BaseAdapter {

    /**
     * Order-level flag used only for finished orders. Null or 0 hides the exchange button, 1
     * decides per item, and any other value leaves visibility unchanged.
     */
    private Integer supportSellService;
    private LayoutInflater inflater;
    /**
     * The same list instance the activity owns. It is never copied here, so the activity's clear
     * and addAll calls are what change the rows.
     */
    private List<OrderResult.UcOrderGoodResultList> goodsList;
    private DisplayImageOptions displayOptions;
    private ImageLoader imageLoader;
    /**
     * Compared with TradeType values in getView. Purchase and consignment share one branch,
     * self-pickup has its own, and any other value changes no buttons.
     */
    private int orderType;
    /**
     * When empty or null, getView skips all button logic.
     */
    private String stateCode;
    /**
     * Read by BtnClickListener for the trade id and refund extras, and by the finished-order
     * branch for is_service_flag.
     */
    OrderResult orderResult;
    final OrderDetailsActivity activity;

    /**
     * @param context
     * @param goodsList
     */
    public OrderDetailsActivity$OrderItemAdapter(OrderDetailsActivity activity, Context context, List<OrderResult.UcOrderGoodResultList> goodsList) {
        super();
        this.activity = activity;
        this.goodsList = goodsList;
        inflater = LayoutInflater.from(context);
        imageLoader = ConfigManager.imageLoader;
        displayOptions = ToastUtils.getDisplayOptions(2130837598);
    }

    /**
     * @param orderResult
     *            the orderResult to set
     */
    public void setOrderResult(OrderResult orderResult) {
        this.orderResult = orderResult;
    }

    /**
     * @param supportSellService
     *            the supportSellService to set
     */
    public void setSupportSellService(Integer supportSellService) {
        this.supportSellService = supportSellService;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    @Override
    public int getCount() {
        return goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        OrderItemHolder holder;

        // View-holder pattern. A new view is inflated once and its children are cached in a holder
        // stored as the tag. Recycled views take the holder back and skip findViewById.
        if (view == null) {
            view = inflater.inflate(2130903234, null);

            holder = new OrderItemHolder(this);

            holder.logoImage = (ImageView) view.findViewById(R.id.goods_logo);
            holder.goodsNameText = (TextView) view.findViewById(R.id.goods_name);
            holder.priceText = (TextView) view.findViewById(R.id.goods_price);
            holder.countText = (TextView) view.findViewById(R.id.goods_count);
            holder.propertyText = (TextView) view.findViewById(R.id.goods_property);

            holder.serviceButton = (Button) view.findViewById(R.id.goods_service_btn);
            holder.evaluateButton = (Button) view.findViewById(R.id.goods_evaluate_btn);
            holder.finishLayout = (LinearLayout) view.findViewById(R.id.goods_finish_layout);
            holder.expressServiceButton = (Button) view.findViewById(R.id.goods_exchange_btn);

            view.setTag(holder);
        } else {
            holder = (OrderItemHolder) view.getTag();
        }

        // Unwraps the single goods record of this row. Every field shown below comes from it.
        final OrderResult.UcOrderGoodResultList.UcOrderGoodResult good_list = goodsList.get(position).getGood_list();
        // New listeners are attached on every call, recycled views included, so the buttons never
        // keep a previous row's record.
        holder.expressServiceButton.setOnClickListener(new OrderDetailsActivity$OrderItemAdapter$BtnClickListener(this, good_list));
        holder.serviceButton.setOnClickListener(new OrderDetailsActivity$OrderItemAdapter$BtnClickListener(this, good_list));
        holder.evaluateButton.setOnClickListener(new OrderDetailsActivity$OrderItemAdapter$BtnClickListener(this, good_list));
        // 设置商品名称
        holder.goodsNameText.setText(good_list.getGoods_name() == null ? "" : good_list.getGoods_name());
        // 设置价格
        holder.priceText.setText(StringUtils.formatMoney(good_list.getDeal_unit_price()));
        // 设置数量
        holder.countText.setText(good_list.getBuy_count() == 0 ? "" : " x" + good_list.getBuy_count());
        // 设置商品属性
        holder.propertyText.setText(good_list.getSku_property_value() == null ? "" : good_list.getSku_property_value());
        // 图片
        imageLoader.displayImage(good_list.getProduct_logo_rsurl(), holder.logoImage,
                displayOptions);

        // Before any state is known, for example during loading, only the goods data is bound and
        // button visibility is not touched.
        if (StringUtils.isEmpty(stateCode)) {
            return view;
        }

        Long service_id = null;
        // This service_id is captured once here and reused by the waiting and finished branches
        // below.
        if (orderType == Constants_Selretix.TradeType.PURCHASE.getValue() || orderType == Constants_Selretix.TradeType.CONSIGNMENT.getValue()) {// 买货，寄货
            service_id = good_list.getService_id();

            // Waiting for the buyer: exactly one button shows. The service button shows when the
            // item already has a service record, and the exchange button otherwise.
            if (stateCode.equals(Constants_Selretix.TradeState.WAIT_BUYER_CONFIRM.getValue())) {// 等待买家收货

                if (service_id != null) {
                    holder.serviceButton.setVisibility(View.VISIBLE);
                    holder.expressServiceButton.setVisibility(View.GONE);
                }else{
                    holder.expressServiceButton.setVisibility(View.VISIBLE);
                    holder.serviceButton.setVisibility(View.GONE);
                }

            } else if (stateCode.equals(Constants_Selretix.TradeState.SECTION_SEND_GOODS.getValue())) {// 部分发货

                // Partial shipment: both buttons start hidden. express_state 1, 2 or 3 shows
                // exchange, and any other value or null keeps it hidden. A service id then
                // overrides: for example, express_state 2 with a service id ends with service
                // visible and exchange gone.
                holder.serviceButton.setVisibility(View.GONE);
                holder.expressServiceButton.setVisibility(View.GONE);
                if (good_list.getExpress_state() != null) {
                    if (good_list.getExpress_state() == 2 || good_list.getExpress_state() == 3) {
                        holder.expressServiceButton.setVisibility(View.VISIBLE);
                    }else if(good_list.getExpress_state() == 1){
                        
                        holder.expressServiceButton.setVisibility(View.VISIBLE);
                        
                    }
                } else {
                    holder.expressServiceButton.setVisibility(View.GONE);
                }
                if(good_list.getService_id()!=null){
                    holder.serviceButton.setVisibility(View.VISIBLE);    
                    holder.expressServiceButton.setVisibility(View.GONE);
                }else{
                    holder.serviceButton.setVisibility(View.GONE);
                }
                

            } else if (stateCode.equals(Constants_Selretix.TradeState.TRADE_FINISHED.getValue())) {// 已完成

                // Finished: with support 1 and no item service record, exchange is shown, but the
                // order's is_service_flag can still override it. A flag of 0 hides exchange, while
                // 1 or null keeps it.
                if (supportSellService == null || supportSellService == 0) {
                    holder.expressServiceButton.setVisibility(View.GONE);
                } else if (supportSellService == 1) {
                    if (service_id != null) {// 拥有售后服务
                        holder.serviceButton.setVisibility(View.VISIBLE);
                        holder.expressServiceButton.setVisibility(View.GONE);
                    } else {
                        holder.expressServiceButton.setVisibility(View.VISIBLE);
                        holder.serviceButton.setVisibility(View.GONE);
                        // orderResult must be set before rows render in this state. bindOrder
                        // calls setOrderResult before notifyDataSetChanged.
                        if (orderResult.getIs_service_flag() != null) {
                            if (orderResult.getIs_service_flag() == 1) {
                                holder.expressServiceButton.setVisibility(View.VISIBLE);
                            } else if (orderResult.getIs_service_flag() == 0) {
                                holder.expressServiceButton.setVisibility(View.GONE);
                            }
                        }
                    }
                }

                // Only purchase orders get evaluation. has_comment 0 shows the evaluate button, 1
                // shows the finish layout, and other values change nothing.
                if (orderType == Constants_Selretix.TradeType.PURCHASE.getValue()) {
                    byte has_comment = good_list.getHas_comment();// 0没有评论，1有评论
                    if (has_comment == 0) {
                        holder.evaluateButton.setVisibility(View.VISIBLE);
                        holder.finishLayout.setVisibility(View.GONE);
                    } else if (has_comment == 1) {
                        holder.finishLayout.setVisibility(View.VISIBLE);
                        holder.evaluateButton.setVisibility(View.GONE);
                    }
                }

            } else if (stateCode.equals(Constants_Selretix.TradeState.TRADE_CLOSED.getValue())) {// 已关闭

                // Closed orders: only the service button is adjusted, and it follows the item's
                // service id.
                if (good_list.getService_id() != null) {
                    holder.serviceButton.setVisibility(View.VISIBLE);
                } else {
                    holder.serviceButton.setVisibility(View.GONE);
                }
            }
        } else if (orderType == Constants_Selretix.TradeType.SELF.getValue()) {// 自提

            // For self-pickup, only the partial-shipment state changes row buttons.
            if (stateCode.equals(Constants_Selretix.TradeState.SECTION_SEND_GOODS.getValue())) {
                if (good_list.getService_id() != null) {
                    holder.serviceButton.setVisibility(View.VISIBLE);
                } else {
                    holder.serviceButton.setVisibility(View.GONE);
                }
            }
        }
        return view;
    }
}
