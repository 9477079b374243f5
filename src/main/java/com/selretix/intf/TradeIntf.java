package com.selretix.intf;

import android.content.Context;

import com.selretix.model.ProductVO;
import com.selretix.model.order.TradeExpressComputeProduct;
import com.selretix.xutils.XRequestCallBack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Each method fills a map of request parameters and passes it to SelretixClient.invoke under a
 * fixed method name. No value is checked or converted here, so nulls, empty strings and number
 * formats reach the client exactly as the caller gave them.
 */
public class TradeIntf {

	/**
	 * 计算运费
	 * @param cityCcode
	 *            市ID
	 * @param tecps
	 *            订单中的商品列表信息
	 * @param totalPrice
	 *            订单总价格
	 * @param context
	 * @param callback
	 */
	public static void computeTradeExpress(String cityCcode,
			List<TradeExpressComputeProduct> tecps, String totalPrice,
			Context context, XRequestCallBack callback) {

		// A TreeMap iterates keys in string order rather than insertion order, e.g. city_ccode,
		// then the compute_products entries, then total_price. The methods that use a HashMap give
		// no iteration order.
		TreeMap<String, String> apiparamsMap = new TreeMap<String, String>();
		apiparamsMap.put("city_ccode", cityCcode);
		apiparamsMap.put("total_price", totalPrice);
		// With an empty list only city_ccode and total_price are sent.
		for (int i = 0; i < tecps.size(); i++) {

			TradeExpressComputeProduct tecp = tecps.get(i);
			// Keys are built from the list index. For two products this gives
			// compute_products[0].platform_product_id and compute_products[0].buy_count, then the
			// same pair with [1]. A TreeMap orders keys as strings, so compute_products[10] comes
			// before compute_products[2] once the list has more than ten items.
			apiparamsMap.put("compute_products[" + i + "].platform_product_id",
					tecp.getProductId());
			apiparamsMap.put("compute_products[" + i + "].buy_count",
					tecp.getBuyCount());

		}
		SelretixClient.invoke("selretix.trade.express.compute", apiparamsMap,
				context, callback);
	}
	
	/**
	 * 添加购物车
	 * @param productId
	 * @param skuId
	 * @param buyCount
	 * @param productUnitPrice
	 * @param callback
	 */
	public static void memberAddCart(String productId,String skuId ,String buyCount,String productUnitPrice,Context context,
			XRequestCallBack callback){
		Map<String, String> apiparamsMap = new HashMap<String,String>();
		apiparamsMap.put("product_id", productId);
		apiparamsMap.put("product_sku_id", skuId);
		apiparamsMap.put("buy_count", buyCount);
		apiparamsMap.put("product_unit_price", productUnitPrice);
		SelretixClient.invoke("selretix.purchase.cart.add", apiparamsMap, context,
				callback);
	}
	
	/**
	 * 删除购物
	 * @param purchaseIds
	 */
	public static void delCart(String purchaseIds, Context context,
			XRequestCallBack callback){
		Map<String, String> apiparamsMap = new HashMap<String,String>();
		// purchase_ids is a single string passed through as given. Any joining of several ids
		// happens before this call.
		apiparamsMap.put("purchase_ids", purchaseIds);
		SelretixClient.invoke("selretix.purchase.cart.delete", apiparamsMap, context,
				callback);
	} 
	
	
	/**
	 * 获取购物车列表
	 * @param context
	 * @param callback
	 */
	public static void getCartList(Context context, XRequestCallBack callback) {

		// The map is empty, so the request carries only the method name.
		TreeMap<String, String> apiparamsMap = new TreeMap<String, String>();
		SelretixClient.invoke("selretix.purchase.cart.list", apiparamsMap,
				context, callback);
	}
	
	/**
	 * 修改购物车中商品数量
	 * @param purchaseId
	 * @param updateCount
	 * @param context
	 * @param callback
	 */
	public static void updateCart(String purchaseId, String updateCount,
			Context context, XRequestCallBack callback){
		
		Map<String, String> apiparamsMap = new HashMap<String, String>();
		// update_count is sent as given, so the value is whatever the caller passes and is not
		// checked here.
		apiparamsMap.put("purchase_id", purchaseId);
		apiparamsMap.put("update_count", updateCount);
		SelretixClient.invoke("selretix.purchase.cart.update", apiparamsMap,
				context, callback);
	}
	
	
	/**
	 * 添加订单
	 * @param tradeType
	 * @param receiverName
	 * @param receiverMobile
	 * @param receiverProvinceCcode
	 * @param receiverCityCcode
	 * @param receiverAreaCcode
	 * @param receiverAddress
	 * @param receiverZipCode
	 * @param payChannel
	 * @param invoiceInfo
	 * @param comeFrom
	 * @param buyerMemberId
	 * @param couponId
	 * @param storeId
	 * @param buyerRemark
	 * @param totalPrice
	 * @param discountPrice
	 * @param freightPrice
	 * @param paymentPrice
	 * @param productvos
	 * @param gameId
	 * @param context
	 * @param callback
	 */
	public static void addTrade(String tradeType,String receiverName,
			String receiverMobile,String receiverProvinceCcode,String receiverCityCcode,String receiverAreaCcode,
			String receiverAddress,String receiverZipCode,String payChannel, String invoiceInfo,String comeFrom,String buyerMemberId,String couponId,
			String storeId,String buyerRemark,String totalPrice,String discountPrice,String freightPrice,String paymentPrice,
			List<ProductVO> productvos,
			String gameId,
			Context context, XRequestCallBack callback){
		TreeMap<String, String> apiparamsMap = new TreeMap<String, String>();
		apiparamsMap.put("trade_type",tradeType);
		apiparamsMap.put("receiver_name",receiverName);
		apiparamsMap.put("receiver_mobile",receiverMobile);
		apiparamsMap.put("receiver_province_ccode",receiverProvinceCcode);
		apiparamsMap.put("receiver_city_ccode",receiverCityCcode);
		apiparamsMap.put("receiver_area_ccode",receiverAreaCcode);
		apiparamsMap.put("receiver_address",receiverAddress);
		
		apiparamsMap.put("receiver_zip_code",receiverZipCode);
		apiparamsMap.put("pay_channel",payChannel);
		// Only the empty string leaves invoice_info out. "".equals(null) is false, so a null
		// invoiceInfo still adds the key with a null value. buyer_member_id and coupon_id below
		// follow the same rule.
		if(!"".equals(invoiceInfo)){
			apiparamsMap.put("invoice_info",invoiceInfo);
		}
		
		apiparamsMap.put("come_from",comeFrom);
		if(!"".equals(buyerMemberId)){
			apiparamsMap.put("buyer_member_id",buyerMemberId);
		}
		
		if(!"".equals(couponId)){
			apiparamsMap.put("coupon_id",couponId);
		}
		// store_id, buyer_remark and the four price fields are always put. The totals are strings
		// passed through without any check that they agree with the per-product prices.
		apiparamsMap.put("store_id",storeId);
		apiparamsMap.put("buyer_remark",buyerRemark);
		apiparamsMap.put("total_price",totalPrice);
		apiparamsMap.put("discount_price",discountPrice);
		apiparamsMap.put("freight_price",freightPrice);
		apiparamsMap.put("payment_price",paymentPrice);
		for(int i=0;i<productvos.size();i++){
			ProductVO pv =productvos.get(i);
			// Each element keeps its list position as its index, even when some of its fields are
			// left out. The purchase_cart_id and platform_product_id pair is added only when the
			// purchase cart id is not the empty string. The shop_cart_id and store_goods_id pair
			// below follows the same rule with the shop cart id, so one element can carry both
			// pairs, either one, or neither.
			if(pv!=null && !"".equals(pv.getPurchaseCartId())){
				apiparamsMap.put("products["+i+"].purchase_cart_id",pv.getPurchaseCartId());
				apiparamsMap.put("products["+i+"].platform_product_id",pv.getPlatformProductId());
			}
			if(pv!=null && !"".equals(pv.getShopCartId())){
				apiparamsMap.put("products["+i+"].shop_cart_id",pv.getShopCartId());
				apiparamsMap.put("products["+i+"].store_goods_id",pv.getStoreGoodsId());
			}
			// buy_count, product_sku_id, sale_price and payment_price are put for every element,
			// with no empty-string test.
			apiparamsMap.put("products["+i+"].buy_count",pv.getBuyCount());
			// coupon_id and the per-product discount_price are sent together, and only when the
			// product's coupon id is not the empty string.
			if(pv!=null && !"".equals(pv.getCouponId())){
				apiparamsMap.put("products["+i+"].coupon_id",pv.getCouponId());
				apiparamsMap.put("products["+i+"].discount_price",pv.getDisountPrice());
			}
			apiparamsMap.put("products["+i+"].product_sku_id",pv.getProductSkuId());
			apiparamsMap.put("products["+i+"].sale_price",pv.getSalePrice());
			apiparamsMap.put("products["+i+"].payment_price",pv.getPaymentPrice());
		}
		
		// game_id is always put, and it is placed after the product entries. Because this is a
		// TreeMap, the order of the put calls has no effect on the order of the entries.
		apiparamsMap.put("game_id",gameId);
		SelretixClient.invoke("selretix.trade.add", apiparamsMap, context, callback);
		
	}
	
	/**
	 * 关闭订单
	 * @param tradeId
	 * @param closeReason
	 * @param context
	 * @param callback
	 */
	public static void closeTrade(String tradeId, String closeReason,
			Context context, XRequestCallBack callback){
		Map<String, String> apiparamsMap = new HashMap<String, String>();
		apiparamsMap.put("trade_id", tradeId);
		apiparamsMap.put("close_reason", closeReason);
		SelretixClient.invoke("selretix.trade.close", apiparamsMap, context, callback);
	}
	
	/**
	 * 获取物流信息
	 * @param expressId
	 * @param context
	 * @param callback
	 */
	public static void getExpress(String expressId, Context context,
			XRequestCallBack callback){
		Map<String, String> apiparamsMap = new HashMap<String, String>();
		apiparamsMap.put("express_id", expressId);
		SelretixClient.invoke("selretix.trade.express.get", apiparamsMap, context,
				callback);
	}
	
	
	/**
	 * 获取订单详细信息
	 * @param tradeId
	 * @param context
	 * @param callback
	 */
	public static void getTradeInfo(String tradeId, Context context,
			XRequestCallBack callback){
		TreeMap<String, String> apiparamsMap = new TreeMap<String, String>();
		apiparamsMap.put("trade_id", tradeId);
		SelretixClient.invoke("selretix.trade.get", apiparamsMap,
				context, callback);
	}
	
	/**
	 * 支付订单
	 * @param id
	 * @param payChannel
	 * @param paymentPrice
	 * @param context
	 * @param callback
	 */
	public static void payTrade(String id, String payChannel,String paymentPrice,Context context,XRequestCallBack callback){
		Map<String, String> apiparamsMap = new HashMap<String, String>();
		// The key is "Id" with a capital I. Map keys are case-sensitive, so this entry is distinct
		// from "id" or "trade_id".
		apiparamsMap.put("Id", id);
		apiparamsMap.put("pay_channel", payChannel);
		apiparamsMap.put("payment_price", paymentPrice);
		SelretixClient.invoke("selretix.trade.pay", apiparamsMap, context,
				callback);
	}
	
	
	/**
	 * 修改订单总金额
	 * @param tradeId
	 * @param paymentPrice
	 * @param context
	 * @param callback
	 */
	public static void updateTradePrice(String tradeId, String paymentPrice,
			Context context, XRequestCallBack callback){
		Map<String, String> apiparamsMap = new HashMap<String, String>();
		apiparamsMap.put("trade_id", tradeId);
		apiparamsMap.put("payment_price", paymentPrice);
		SelretixClient.invoke("selretix.trade.price.update", apiparamsMap,
				context, callback);
	}
	
	/**
	 * 修改订单收货地址
	 * @param tradeId
	 * @param receiverName
	 * @param receiverProvinceCcode
	 * @param receiverCityCcode
	 * @param receiverAreaCcode
	 * @param receiverAddress
	 * @param receiverZipCode
	 * @param receiverMobile
	 * @param context
	 * @param callback
	 */
	public static void editTradeReceiver(String tradeId, String receiverName,
			String receiverProvinceCcode,String receiverCityCcode,String receiverAreaCcode,String receiverAddress,
			String receiverZipCode,String receiverMobile,
			Context context, XRequestCallBack callback){
		TreeMap<String, String> apiparamsMap = new TreeMap<String, String>();
		// The full receiver address is sent every time, so a caller that changes one field still
		// has to pass all of the others.
		apiparamsMap.put("trade_id", tradeId);
		apiparamsMap.put("receiver_name", receiverName);
		apiparamsMap.put("receiver_province_ccode", receiverProvinceCcode);
		apiparamsMap.put("receiver_city_ccode", receiverCityCcode);
		apiparamsMap.put("receiver_area_ccode", receiverAreaCcode);
		apiparamsMap.put("receiver_address", receiverAddress);
		apiparamsMap.put("receiver_zip_code", receiverZipCode);
		apiparamsMap.put("receiver_mobile", receiverMobile);
		SelretixClient.invoke("selretix.trade.receiver.edit",
				apiparamsMap, context, callback);
		
	}
	
	/**
	 * 申请售后服务
	 * @param tradeId
	 * @param orderId
	 * @param memberId
	 * @param applyType
	 * @param applyReason
	 * @param applyCount
	 * @param picRsurl
	 * @param storeReceiveName
	 * @param storeReceivePhone
	 * @param storeReceiveAddress
	 * @param questionTypeId
	 * @param context
	 * @param callback
	 */
	public static void applyTradeService(String tradeId, String orderId,
			String memberId, String applyType, String applyReason,
			String applyCount, String picRsurl, String storeReceiveName,
			String storeReceivePhone, String storeReceiveAddress,
			String questionTypeId, Context context, XRequestCallBack callback) {
		Map<String, String> apiparamsMap = new HashMap<String, String>();
		apiparamsMap.put("trade_id", tradeId);
		apiparamsMap.put("order_id", orderId);
		apiparamsMap.put("member_id", memberId);
		apiparamsMap.put("apply_type", applyType);
		apiparamsMap.put("apply_reason", applyReason);
		apiparamsMap.put("apply_count", applyCount);
		apiparamsMap.put("pic_rsurl", picRsurl);
		apiparamsMap.put("store_receive_name", storeReceiveName);
		apiparamsMap.put("store_receive_phone", storeReceivePhone);
		apiparamsMap.put("store_receive_address", storeReceiveAddress);
		apiparamsMap.put("question_type_id", questionTypeId);
		SelretixClient.invoke(
				"selretix.trade.service.apply", apiparamsMap,
				context, callback);
		
	}
	
	/**
	 * 买家寄回商品时填写物流公司、订单号
	 * @param id
	 * @param expressCompanyId
	 * @param expressCompanyName
	 * @param expressBillNo
	 * @param context
	 * @param callback
	 */
	public static void addTradeServiceExpress(String id, String expressCompanyId,
			String expressCompanyName, String expressBillNo, Context context,	XRequestCallBack callback) {
		Map<String, String> apiparamsMap = new HashMap<String, String>();
		// The key is "Id" with a capital I, like in payTrade. The express fields here use the
		// shoper_ prefix, unlike setTradeServiceExpress, which sends express_company_id and
		// express_bill_no.
		apiparamsMap.put("Id", id);
		apiparamsMap.put("shoper_express_company_id", expressCompanyId);
		apiparamsMap.put("shoper_express_company_name",
				expressCompanyName);
		apiparamsMap.put("shoper_express_bill_no", expressBillNo);
		SelretixClient.invoke(
						"selretix.trade.service.express.add", apiparamsMap,
						context, callback);
	}

	/**
	 * 获取售后服务信息
	 * @param serviceId
	 * @param context
	 * @param callback
	 */
	public static void getServiceTrade(String serviceId, Context context,
			XRequestCallBack callback) {
		Map<String, String> apiparamsMap = new HashMap<String, String>();
		apiparamsMap.put("service_id", serviceId);
		SelretixClient.invoke(
				"selretix.trade.service.get", apiparamsMap,
				context, callback);

	}
	
	/**
	 * 获取售后服务列表
	 * @param memberId
	 * @param stateCode
	 * @param applyType
	 * @param productName
	 * @param pageNo
	 * @param pageSize
	 * @param context
	 * @param callback
	 */
	public static void getServiceTradeList(String memberId, String stateCode,
			String applyType, String productName, String pageNo, String pageSize, Context context,
			XRequestCallBack callback) {
		Map<String, String> apiparamsMap = new HashMap<String, String>();
		// All six keys are always put, even when a filter value is null or empty. Leaving a filter
		// unset is not the same as leaving its key out.
		apiparamsMap.put("member_id", memberId);
		apiparamsMap.put("state_code", stateCode);
        apiparamsMap.put("apply_type", applyType);
        apiparamsMap.put("product_name", productName);
		apiparamsMap.put("page_no", pageNo);
		apiparamsMap.put("page_size", pageSize);
		SelretixClient.invoke(
				"selretix.trade.service.list", apiparamsMap,
				context, callback);

	}
	
	/**
	 * 获取商家订单列表
	 * @param stateCode
	 * @param memberId
	 * @param tradeType
	 * @param keyword
	 * @param pageNo
	 * @param pageSize
	 * @param context
	 * @param callback
	 */
	public static void getStoreTradeList(String stateCode, String memberId,
			String tradeType, String keyword, String pageNo, String pageSize,
			Context context, XRequestCallBack callback) {
		Map<String, String> apiparamsMap = new HashMap<String, String>();
		// As in the after-sales list, every filter and paging key is always present, whatever its
		// value.
		apiparamsMap.put("state_code", stateCode);
		apiparamsMap.put("member_id", memberId);
		apiparamsMap.put("trade_type", tradeType);
		apiparamsMap.put("keyword", keyword);
		apiparamsMap.put("page_no", pageNo);
		apiparamsMap.put("page_size", pageSize);
		SelretixClient.invoke(
				"selretix.trade.store.list", apiparamsMap,
				context, callback);

	}

	/**
	 * 获取用户中心订单列表
	 * @param storeId
	 * @param receiverMobile
	 * @param stateCode
	 * @param pageNo
	 * @param pageSize
	 * @param context
	 * @param callback
	 */
	public static void getUcTradeList(String storeId, String receiverMobile,
			String stateCode, String pageNo, String pageSize,
			Context context, XRequestCallBack callback) {
		Map<String, String> apiparamsMap = new HashMap<String, String>();
		// store_id, receiver_mobile and state_code are always sent, with no empty-string test.
		apiparamsMap.put("store_id", storeId);
		apiparamsMap.put("receiver_mobile", receiverMobile);
		apiparamsMap.put("state_code", stateCode);
		apiparamsMap.put("page_no", pageNo);
		apiparamsMap.put("page_size", pageSize);
		SelretixClient.invoke(
				"selretix.trade.uc.list", apiparamsMap,
				context, callback);

	}

	/**
	 * This sends the oid, pid, channel and service values as given to selretix.trade.pay.app. It
	 * is separate from payTrade, which calls selretix.trade.pay with different keys.
	 */
	public static void pay(String oid, String pid, String channel,
			String service, Context context, XRequestCallBack callback) {

		TreeMap<String, String> apiparamsMap = new TreeMap<String, String>();
		apiparamsMap.put("oid", oid);
		apiparamsMap.put("pid", pid);
		apiparamsMap.put("channel", channel);
		apiparamsMap.put("service", service);
		// sid is always sent as the fixed string "1", and callers cannot change it.
		apiparamsMap.put("sid", "1");

		SelretixClient.invoke("selretix.trade.pay.app", apiparamsMap, context,
				callback);

	}
	
	public static void getTradeServiceQuestionType(Context context, XRequestCallBack callback){
		// The map is empty, so the request carries only the method name.
		TreeMap<String, String> apiparamsMap = new TreeMap<String, String>();
		SelretixClient.invoke("selretix.trade.service.question.type", apiparamsMap, context,
				callback);
	}

	public static void setTradeServiceExpress(String service_id,String express_company_id,String express_bill_no, Context context, XRequestCallBack callback){
		TreeMap<String, String> apiparamsMap = new TreeMap<String, String>();
		apiparamsMap.put("service_id", service_id);
		apiparamsMap.put("express_company_id", express_company_id);
		apiparamsMap.put("express_bill_no", express_bill_no);
		SelretixClient.invoke("selretix.trade.service.express.set", apiparamsMap, context,
				callback);
	}

	public static void agreeRefund(String service_id,String is_agree,Context context, XRequestCallBack callback){
		TreeMap<String, String> apiparamsMap = new TreeMap<String, String>();
		// is_agree is sent as the caller's string, with no conversion here.
		apiparamsMap.put("service_id", service_id);
		apiparamsMap.put("is_agree", is_agree);
		SelretixClient.invoke("selretix.trade.service.shoper.agree", apiparamsMap, context,
				callback);
	}
	
}
