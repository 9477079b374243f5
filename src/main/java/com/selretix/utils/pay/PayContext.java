/*
 * Starts a payment for a trade and routes its result to a PayCallback. start sends one of two
 * server requests. The wallet request completes the payment itself. The app-pay request returns
 * pay data, which the code hands to Alipay on a background thread, to the WeChat API, or to
 * UnionPay. setCallback must be called before start, because every server answer and every Alipay
 * result goes to the stored callback.
 */
package com.selretix.utils.pay;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.Result;
import com.alipay.android.app.sdk.AliPay;
import com.selretix.ConfigManager;
import com.selretix.net.ApiCallback;
import com.selretix.net.ApiClient;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Pays a trade through one channel: the wallet is charged by the server (the SMS code was checked
 * before); Alipay, WeChat and UnionPay get the server's pay data and hand it to their SDK. Alipay
 * and the wallet answer the callback; UnionPay answers the activity's onActivityResult (pay_result),
 * WeChat its WXPayEntryActivity.
 */
public class PayContext {

	public interface PayCallback {
		void onSuccess();

		void onFailure(String message);
	}

	/**
	 * Used both as the request context and as the launcher for the payment SDKs.
	 */
	private final Activity activity;
	private PayCallback callback;

	public PayContext(Activity activity) {
		this.activity = activity;
	}

	public void setCallback(PayCallback callback) {
		this.callback = callback;
	}

	/**
	 * The wallet channel sends "Id" and returns early. Every other channel sends "oid" to the
	 * app-pay request.
	 */
	public void start(final String channel, String tradeId) {
		Map<String, String> params = new HashMap<String, String>();
		if (ConfigManager.walletPurpose.equals(channel)) {
			params.put("Id", tradeId);
			params.put("pay_channel", channel);
			ApiClient.request("selretix.trade.pay", params, activity, new ApiCallback() {
				@Override
				public void onSuccess(String json) {
					callback.onSuccess();
				}

				@Override
				public void onFailure(String code, String message) {
					callback.onFailure(message);
				}
			});
			return;
		}
		params.put("oid", tradeId);
		params.put("pid", "3");
		params.put("channel", channel);
		// Alipay and any unrecognised channel send an empty service.
		params.put("service", ConfigManager.chinapayPurpose.equals(channel) ? "junion_pay"
				: ConfigManager.wechatpayPurpose.equals(channel) ? "WECHATPAY_APP" : "");
		params.put("sid", "1");
		ApiClient.request("selretix.trade.pay.app", params, activity, new ApiCallback() {
			@Override
			public void onSuccess(String json) {
				// The payload is taken from the "data" key of the server answer.
				String data = JSON.parseObject(json).getString("data");
				if (ConfigManager.alipayPurpose.equals(channel)) {
					alipay(data);
				} else if (ConfigManager.wechatpayPurpose.equals(channel)) {
					wechatpay(JSON.parseObject(data));
				} else {
					// Every channel other than Alipay and WeChat ends here, so an unrecognised
					// channel also launches UnionPay.
					UPPayAssistEx.startPayByJAR(activity, PayActivity.class, null, null, data, "00");
				}
			}

			@Override
			public void onFailure(String code, String message) {
				callback.onFailure(message);
			}
		});
	}

	private void alipay(final String orderInfo) {
		// The Alipay call runs off the UI thread, and the outcome is posted back with
		// runOnUiThread so that callbacks run on the UI thread.
		new Thread() {
			@Override
			public void run() {
				final String status = new Result(new AliPay(activity, null).pay(orderInfo)).getResult("resultStatus=",
						";memo=");
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Only status "9000" counts as success. Any other value, including null,
						// goes to onFailure.
						if ("9000".equals(status)) {
							callback.onSuccess();
						} else {
							callback.onFailure("支付未完成");
						}
					}
				});
			}
		}.start();
	}

	private void wechatpay(JSONObject json) {
		PayReq req = new PayReq();
		// Each field is read from the server's JSON by key. With fastjson, a missing key yields
		// null.
		req.appId = json.getString("appid");
		req.partnerId = json.getString("partnerid");
		req.prepayId = json.getString("prepayid");
		req.nonceStr = json.getString("noncestr");
		req.timeStamp = json.getString("timestamp");
		req.packageValue = json.getString("package");
		req.sign = json.getString("sign");
		IWXAPI api = WXAPIFactory.createWXAPI(activity, req.appId);
		// The app id is registered before sendReq. The result comes back to WXPayEntryActivity,
		// not to this callback.
		api.registerApp(req.appId);
		api.sendReq(req);
	}
}
