/*
 * Shows one web page in a WebView, using the address, title and source type passed in the intent
 * extras. Links to the starting page's host load in place, and links to other hosts go to the
 * system through ACTION_VIEW. Scripts in the page reach native code through the bridge object
 * registered as "javaObject". That bridge can reload the page with a refreshed token or open
 * native screens. The back key and back button step through page history before the screen closes.
 * getParams_2 must run before initViews, because initViews reads the title and url fields.
 */
package com.selretix.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.ActivityNotFoundException;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.selretix.R;
import com.selretix.activity.account.StoreCouponActivity;
import com.selretix.activity.myorder.MyOrderActivity;
import com.selretix.activity.myorder.PaymentActivity;
import com.selretix.activity.supplymarket.GoodsListActivity;
import com.selretix.base.BaseActivity;
import com.selretix.intf.MemberIntf;
import com.selretix.intf.ShopIntf;
import com.selretix.library.AndroidApplication;
import com.selretix.utils.SysUtils;
import com.selretix.xutils.XRequestCallBack;

@ContentView(R.layout.activity_webview)
public class WebViewActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Starting address from the intent. It is also the host reference for link routing and the
	 * base address that reload() rebuilds.
	 */
	private String url;
	private String title;
	/**
	 * When this equals "salecount", chart data is fetched and pushed into the page after every
	 * page load.
	 */
	private String srcType;
	
	@ViewInject(R.id.btn_back)
	private Button btnLeft;
	@ViewInject(R.id.tv_title)
    private TextView tvTitle;
	@ViewInject(R.id.wb_detail)
	private WebView wvShow;
	
	/**
	 * Created on the main thread along with the activity. JavascriptInterface methods are called
	 * on a WebView background thread, so the bridge posts its view and activity work here to run
	 * it on the UI thread.
	 */
	private Handler mHandler = new Handler();
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LogUtils.d("进入浏览器页面");

        AndroidApplication.Instance().addActivity(this);
        ViewUtils.inject(this);
        
        getParams_2();
        initViews();
    }
	
	/**
	 * 获取相关参数
	 */
	private void getParams_2() {
		Intent intent = getIntent(); 
		Bundle data = intent.getExtras();
		if (data != null) {
			if (data.containsKey("title")) {
				// Read with get() and a String cast, so a non-String "title" extra throws
				// ClassCastException here.
				title = (String) data.get("title");
			}
			if (data.containsKey("url")) {
				url = data.getString("url");
			}
			if (data.containsKey("srcType")) {
				srcType = data.getString("srcType");
			}
		}
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	private void initViews() {
		btnLeft.setVisibility(View.VISIBLE);
		tvTitle.setText(title);
		
		wvShow.getSettings().setJavaScriptEnabled(true);
		wvShow.getSettings().setDomStorageEnabled(true);
		wvShow.loadUrl(url);
		
		// Copied to a final local so the anonymous client can read the intent title, because the
		// callback's own title parameter hides the field.
		final String firstTitle = title;
		WebChromeClient wvcc = new WebChromeClient() {
		    @Override
		    public void onReceivedTitle(WebView view, String title) {
		        super.onReceivedTitle(view, title);
		        LogUtils.d("webview title="+firstTitle);
		        // The intent title wins over the page title, and a fixed default is used only when
		        // both are null or empty. For example, if the intent title is "Orders", any page
		        // title is ignored.
		        if(firstTitle != null && !"".equals(firstTitle)) {
		        	tvTitle.setText(firstTitle);
		        } else {
		        	if(title != null && !"".equals(title)) {
			        	tvTitle.setText(title);
			        } else {
			        	tvTitle.setText("加盈掌柜");
			        }
		        }
		    }
		};
		
		wvShow.setWebChromeClient(wvcc);
		
		wvShow.setOnKeyListener(new View.OnKeyListener(){
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean consume = false;
				// Only ACTION_DOWN is checked, so each press goes back once and not again on the
				// key-up event.
				if(event.getAction() == KeyEvent.ACTION_DOWN) {
					if(keyCode == KeyEvent.KEYCODE_BACK ) {
						if(wvShow.canGoBack()) {
							wvShow.goBack();
							consume = true;
						}
					}
				}
				// Returns false when there is no history, so the back key is passed on to the
				// activity's own handling.
				return consume;
			}
		});
		
		wvShow.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Compares the link's host with the host of the starting address, ignoring case. A
				// link that differs only in letter case stays inside. If the starting address has
				// no host, every link goes to an outside app.
				String home = Uri.parse(WebViewActivity.this.url).getHost();
				if (home != null && home.equalsIgnoreCase(Uri.parse(url).getHost())) {
					view.loadUrl(url);
				} else {
					try {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					} catch (ActivityNotFoundException e) {
						LogUtils.d("no activity for url:" + url);
					}
				}
				// Always true, because both branches have already handled the load themselves.
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				
				// Runs on every page finish, so each navigation while srcType is "salecount" sends
				// a new request.
				if("salecount".equals(srcType)) {
					ShopIntf.slaeCount(null, null, null, WebViewActivity.this, new XRequestCallBack(){
						@Override
						public void onSuccess(JSONObject json) {
							// The response JSON is inserted into the call as a single-quoted
							// JavaScript string argument to initChart.
							wvShow.loadUrl("javascript:initChart('"+json.toString()+"')");
						}
						@Override
						public void onFailure(int errorCode, String msg) {}
					});
				}
			}
		});
		
		wvShow.addJavascriptInterface(new Object() {
			@SuppressWarnings("unused")
			@JavascriptInterface
			public void reload() {
				mHandler.post(new Runnable() {
					public void run() {
						// The value returned by MemberIntf.refresh becomes the token parameter of
						// the rebuilt address.
						String token = MemberIntf.refresh();
						
						String url = WebViewActivity.this.url;
						// Cuts from the character before "token" to the end. For example,
						// "page?id=3&token=ab" becomes "page?id=3". A match at index 0 is left
						// alone.
						int tokenIndex = url.indexOf("token");
						if (tokenIndex > 0) {
							url = url.substring(0, tokenIndex-1);
						}
						if (SysUtils.isAppPage(url)) {
							// Appends with "&" if the address already has a query, otherwise with
							// "?", and only when SysUtils.isAppPage accepts the address.
							url += (url.indexOf('?') >= 0 ? "&" : "?") + "token="+token;
						}
						LogUtils.d("url:"+url);
						wvShow.loadUrl(url);
					}
				});
			}
			
			@SuppressWarnings("unused")
			@JavascriptInterface
			public void goToPaymentPage(final String tradeId, final String tradeNo ,final String paymentPrice, final String discountPrice) {
				mHandler.post(new Runnable() {
					public void run() {
						Intent intent = new Intent();
						intent.putExtra("trade_id", tradeId);	
						intent.putExtra("tradeNo", tradeNo);
						intent.putExtra("paymentPrice", paymentPrice);
						intent.putExtra("discountPrice", discountPrice);
						intent.setClass(WebViewActivity.this, PaymentActivity.class);
						startActivity(intent);
					}
				});
			}
			
			@SuppressWarnings("unused")
			@JavascriptInterface
			public void goToGoodsMarket(final String keyword) {
				mHandler.post(new Runnable() {
					public void run() {
						Intent intent = new Intent();
						intent.putExtra("keyword", keyword);
						intent.setClass(WebViewActivity.this, GoodsListActivity.class);
						startActivity(intent);
					}
				});
			}
			
			@SuppressWarnings("unused")
			@JavascriptInterface
            public void goToCouponList() {
                mHandler.post(new Runnable() {
                    public void run() {
                        Intent intent = new Intent();
                        intent.setClass(WebViewActivity.this, StoreCouponActivity.class);
                        startActivity(intent);
                    }
                });
            }
			
			@SuppressWarnings("unused")
			@JavascriptInterface
			public void goToGoodsDetail(final String pid, final String gameId) {
				mHandler.post(new Runnable() {
					public void run() {
						Intent intent = new Intent();
						intent.putExtra("id", pid);
						// An empty value, null, or the script value "undefined" becomes an empty
						// string, so the target always receives a gameId extra.
						if(gameId!=null && !"".equals(gameId) && !"undefined".equals(gameId))
						    intent.putExtra("gameId", gameId);
						else
						    intent.putExtra("gameId", "");
						intent.setClass(WebViewActivity.this, ProductDetailActivity.class);
						startActivity(intent);
					}
				});
			}
			
			@SuppressWarnings("unused")
			@JavascriptInterface
			public void goToMyOrders() {
				mHandler.post(new Runnable() {
					public void run() {
						Intent intent = new Intent();
						intent.setClass(WebViewActivity.this, MyOrderActivity.class);
						startActivity(intent);
						// Closes this screen after opening the order list, so back does not return
						// to this page.
						finish();
					}
				});
			}
		}, "javaObject");
	}
	
	@Override
	@OnClick(R.id.btn_back)
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_back:
        	String currentUrl = wvShow.getUrl();
        	// Pages whose address contains this path at an index above zero request finish.
        	if(currentUrl!=null && currentUrl.indexOf("clientActivity/activityview") > 0) {
        		finish();
        	}
        	
        	// Steps back one history entry when there is one, otherwise closes the screen.
        	if (wvShow.canGoBack()) {
        		wvShow.goBack();
    		} else {
    			finish();
    		}
            break;
        default:
            break;
        }
    }
}
