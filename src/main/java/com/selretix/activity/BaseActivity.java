/*
 * Gives every screen subclass a shared frame and shared share actions. setContentView wraps the
 * subclass layout in a base layout with a header bar, a progress bar and a four-button footer tab
 * group; which of these appear depends on flags that must be set before setContentView runs.
 * onCreate registers the activity in ConfigManager.mainActivities and with CrashHandler and builds
 * the WeChat, QQ and Weibo clients, and onDestroy undoes the registration. onResume checks the tab
 * that matches the concrete subclass and reports to the Baidu stats service. shareByType hands a
 * ShareInfoResp to background image tasks, the QQ and Qzone runnables or the system chooser, and
 * sendShareRecord posts a record of the share to the server.
 */
package com.selretix.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.selretix.ApplicationMain;
import com.selretix.ConfigManager;
import com.selretix.Constants_Selretix;
import com.selretix.R;
import com.selretix.activity.search.GlobalActivity;
import com.selretix.activity.shopping.ShoppingCartActivity;
import com.selretix.activity.store.ManageCenterActivity;
import com.selretix.activity.supplycenter.BrandHallActivity;
import com.selretix.activity.supplycenter.SellerMarketActivity;
import com.selretix.activity.supplycenter.SupplySelectActivity;
import com.selretix.common.IconDrawable;
import com.selretix.common.MyRadioButton;
import com.selretix.common.MyTextView;
import com.selretix.common.NumberProgressBar;
import com.selretix.common.TokenStore;
import com.selretix.exception.CrashHandler;
import com.selretix.net.ApiClient;
import com.selretix.net.HttpClient;
import com.selretix.utils.PopuWinUtil;
import com.selretix.utils.PopupMenuItem;
import com.selretix.utils.ToastUtils;
import com.selretix.vo.request.ShareDataReq;
import com.selretix.vo.response.ShareInfoResp;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base activity providing the common header, footer tabs and share actions.
 */
public class BaseActivity extends Activity {
    /**
     * QQ SDK instance, created in onCreate only while the field is still null.
     */
    com.tencent.tauth.Tencent tencentApi;
    public Resources resources;
    public ApplicationMain appMain;
    /**
     * Set to this in onCreate; it stays null until then, so helpers that use it must not run
     * earlier.
     */
    public Context context = null;
    /**
     * Header container of the base layout (R.id.activity_base), found in setContentView; methods
     * that touch it or its children need setContentView to have run first.
     */
    public RelativeLayout rootLayout;
    public MyTextView leftText;
    public MyTextView rightText;
    public MyTextView rightSubText;
    public String appName;
    /**
     * Static, so one value is shared by every activity instance through getShareId and setShareId.
     */
    static long shareId;

    // Weibo share attributes
    public IWeiboShareAPI weiboApi;
    /**
     * Built in onCreate; shareImageToWeibo builds its own local AuthInfo rather than reading this
     * field.
     */
    public AuthInfo authInfo;
    Bitmap shareBitmap;
    Uri shareUri;
    // Wechat share attributes
    private IWXAPI wxApi;
    // QQ qzone share attributes
    com.tencent.tauth.IUiListener tencentListener = new ShareUiListener(this);
    int retryCount;
    File tempFile;

    /**
     * These views are found in setContentView, and only when the header is enabled; with the
     * header disabled they stay null.
     */
    private TextView titleView;
    public LinearLayout backLayout;
    private LinearLayout tabLayout;
    private RadioGroup tabGroup;
    private MyRadioButton tabButton1;
    private MyRadioButton tabButton2;
    private MyRadioButton tabButton3;
    private MyRadioButton tabButton4;
    /**
     * Only one of the two listeners is created, chosen by supplyMode when setContentView builds
     * the tabs.
     */
    private MainTabListener mainTabListener;
    private BrandTabListener brandTabListener;
    /**
     * Both flags are read only inside setContentView, so changing them afterwards has no effect on
     * the layout already built.
     */
    private boolean tabsEnabled = true;
    private boolean headerEnabled = true;
    private boolean supplyMode;
    private final int sourceType = 1;

    /**
     * Chooses the supply tab set instead of the main tab set; it must be called before
     * setContentView, and onResume also uses it to decide which listener to refresh.
     */
    public final void setSupplyMode(boolean supplyMode) {
        this.supplyMode = supplyMode;
    }

    /*********************** All Activities Lifecycle Method ***********************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept as a field so the anonymous listeners and helpers below can reach the activity as a
        // Context.
        context = this;
        appMain = ApplicationMain.getInstance();
        resources = context.getResources();
        // App label from the package manager, later passed as "appName" in the QQ share bundle.
        appName = this.getApplicationInfo().loadLabel(getPackageManager()).toString();

        // When the shared list is null the activity is not registered, and onDestroy then skips
        // removal as well.
        if (ConfigManager.mainActivities != null)
            ConfigManager.mainActivities.add(this);
        CrashHandler.getInstance().register(this);
        // The WeChat API must be created and registered with the app id before
        // shareWebpageToWeixin calls sendReq on it.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(this, Constants_Selretix.wechatAppId);
            wxApi.registerApp(Constants_Selretix.wechatAppId);
        }
        if (tencentApi == null) {
            tencentApi = com.tencent.tauth.Tencent.createInstance("YOUR_QQ_APP_ID", context);
        }

        // The Weibo API and AuthInfo are rebuilt on every onCreate, with no null check unlike the
        // WeChat and QQ clients.
        weiboApi = WeiboShareSDK.createWeiboAPI(BaseActivity.this, "YOUR_WEIBO_APP_KEY");
        authInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "http://www.sina.com",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
    }

    @Override
    protected void onDestroy() {
        // HttpClient.cancelAll is called only inside this branch, so when the shared list is null
        // no cancel is issued here.
        if (ConfigManager.mainActivities != null) {
            ConfigManager.mainActivities.remove(this);
            HttpClient.cancelAll(BaseActivity.this, null);
        }
        super.onDestroy();
    }

    /*********************** Lifecycle Method End ***********************/


    @Override
    public void setContentView(int layoutResID) {
        // The base layout is inflated first and the subclass layout is added at index 0 of its
        // base_auth_control panel, filling it; being child 0 it draws beneath the panel's other
        // children.
        LayoutInflater inflater = LayoutInflater.from(this);
        View parent = inflater.inflate(R.layout.activity_base, null);
        RelativeLayout controlPanel = (RelativeLayout) parent.findViewById(R.id.base_auth_control);
        View clientView = inflater.inflate(layoutResID, null);
        controlPanel.addView(clientView, 0, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        rootLayout = (RelativeLayout) parent.findViewById(R.id.activity_base);
        // With the header disabled the header fields stay null, so calling header setters such as
        // setRightText afterwards would throw NullPointerException.
        if (headerEnabled) {
            backLayout = (LinearLayout) rootLayout.findViewById(R.id.back_layout);
            leftText = (MyTextView) rootLayout.findViewById(R.id.back_text);
            titleView = (TextView) rootLayout.findViewById(R.id.title_text);
            rightText = (MyTextView) rootLayout.findViewById(R.id.right_text);
            rightSubText = (MyTextView) rootLayout.findViewById(R.id.right_sub_text);
            backLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the back area closes this screen; setLeftClickListener attaches to
                    // the text view inside it instead.
                    BaseActivity.this.finish();
                }
            });
        } else {
            rootLayout.setVisibility(View.GONE);
        }

        tabLayout = (LinearLayout) parent.findViewById(R.id.base_tab_layout);
        // With tabs disabled the tab container is hidden and no tab group or listener is created,
        // so onResume skips tab handling.
        if (!tabsEnabled) {
            tabLayout.setVisibility(View.GONE);
        } else {
            if (!supplyMode) {
                // main tabs
                View consumeTabView = inflater.inflate(R.layout.layout_main_tab, null);
                tabLayout.addView(consumeTabView);
                // The group and buttons are looked up through tabLayout after the inflated tab
                // view is added, because the ids differ between the main and supply layouts.
                tabGroup = (RadioGroup) tabLayout.findViewById(R.id.main_tab_group);
                tabButton1 = (MyRadioButton) tabLayout.findViewById(R.id.main_tab_1);
                tabButton2 = (MyRadioButton) tabLayout.findViewById(R.id.main_tab_2);
                tabButton3 = (MyRadioButton) tabLayout.findViewById(R.id.main_tab_3);
                tabButton4 = (MyRadioButton) tabLayout.findViewById(R.id.main_tab_4);
                mainTabListener = new MainTabListener(this);
                tabGroup.setOnCheckedChangeListener(mainTabListener);
            } else {
                // supply tabs
                View supplyTabView = inflater.inflate(R.layout.supply_tab, null);
                tabLayout.addView(supplyTabView);
                tabGroup = (RadioGroup) tabLayout.findViewById(R.id.supply_tab_group);
                tabButton1 = (MyRadioButton) tabLayout.findViewById(R.id.supply_tab_1);
                tabButton2 = (MyRadioButton) tabLayout.findViewById(R.id.supply_tab_2);
                tabButton3 = (MyRadioButton) tabLayout.findViewById(R.id.supply_tab_3);
                tabButton4 = (MyRadioButton) tabLayout.findViewById(R.id.supply_tab_4);
                brandTabListener = new BrandTabListener(this);
                tabGroup.setOnCheckedChangeListener(brandTabListener);
            }
        }

        if (headerEnabled) {
            // The progress bar is stored in a static ConfigManager field, so the most recent
            // activity laid out with a header owns it and setPageLoading acts on that shared view.
            ConfigManager.progressBar = (NumberProgressBar) rootLayout.findViewById(R.id.main_progress_bar);
            if (ConfigManager.progressBar != null) {
                ConfigManager.progressBar
                        .setProgressTextVisibility(NumberProgressBar.ProgressTextVisibility.Invisible);
            }
        }
        // Calls the View overload of setContentView, not this int override, so there is no
        // recursion.
        setContentView(parent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each subclass checks its own tab: SellerMarketActivity is tab 2 in main mode but tab 3
        // in supply mode, and a subclass in neither list leaves the checked state as it was.
        if (tabsEnabled) {
            if (null != mainTabListener && !supplyMode) {
                mainTabListener.refresh();
                if (context instanceof MainActivity) {
                    // Checking a button changes the RadioGroup selection, which fires the group's
                    // OnCheckedChangeListener registered in setContentView.
                    tabButton1.setChecked(true);
                } else if (context instanceof SellerMarketActivity) {
                    tabButton2.setChecked(true);
                } else if (context instanceof ShoppingCartActivity) {
                    tabButton3.setChecked(true);
                } else if (context instanceof ManageCenterActivity) {
                    tabButton4.setChecked(true);
                }
            } else if (null != brandTabListener && supplyMode) {
                brandTabListener.refresh();
                if (context instanceof BrandHallActivity) {
                    tabButton1.setChecked(true);
                } else if (context instanceof GlobalActivity) {
                    tabButton2.setChecked(true);
                } else if (context instanceof SellerMarketActivity) {
                    tabButton3.setChecked(true);
                } else if (context instanceof SupplySelectActivity) {
                    tabButton4.setChecked(true);
                }
            }
        }
        // StatService.onResume here pairs with StatService.onPause in onPause for Baidu page
        // statistics.
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    /*********************** Header Related Public Method ***********************/
    // show or hide footer tabs
    public final void setTabsEnabled(boolean tabsEnabled) {
        // Takes effect only if called before setContentView.
        this.tabsEnabled = tabsEnabled;
    }

    // hide header
    public final void disableHeader() {
        // Takes effect only if called before setContentView; setTitleBarEnabled can turn the
        // header back on.
        headerEnabled = false;
    }


    // hide root layout
    public final void hideRootLayout() {
        // Needs setContentView to have run, since rootLayout is assigned there.
        rootLayout.setVisibility(View.GONE);
    }

    @Override
    public void setTitle(int resid) {
        // Routes the Activity title through setTitleText so the custom title view, not the window
        // title, shows it.
        setTitleText(getString(resid));
    }

    public final void setTitleText(String title) {
        // A null or empty title leaves the previous text in place.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    @Override
    public void setTitleColor(int colorResId) {
        // Unlike Activity.setTitleColor, the argument is treated as a color resource id and
        // resolved through resources.
        titleView.setTextColor(resources.getColor(colorResId));
    }

    // Set Left LinearLayout
    public final void hideBack() {
        // GONE frees the space the back area used, while makeBackInvisible keeps that space empty.
        backLayout.setVisibility(View.GONE);
    }

    public final void makeBackInvisible(){
        backLayout.setVisibility(View.INVISIBLE);
    }

    public final void setLeftClickListener(View.OnClickListener listener) {
        leftText.setOnClickListener(listener);
    }

    // Set Right Text View
    public final void setRightVisible(boolean visible) {
        if (visible) {
            rightText.setVisibility(View.VISIBLE);
        } else {
            rightText.setVisibility(View.GONE);
        }
    }

    public final void setRightText(String text) {
        rightText.setText(text);
    }

    public final void setRightTextColor(int colorId) {
        // The argument goes straight to setTextColor, so it is used as an ARGB color value, not
        // looked up as a resource.
        rightText.setTextColor(colorId);
    }

    public final void setRightClickListener(View.OnClickListener listener) {
        rightText.setOnClickListener(listener);
    }

    // Set Right Sub Text View
    public final void setRightSubClickListener(View.OnClickListener listener) {
        rightSubText.setOnClickListener(listener);
    }

    public final void setRightSubVisible(boolean visible) {
        if (visible) {
            rightSubText.setVisibility(View.VISIBLE);
        } else {
            rightSubText.setVisibility(View.GONE);
        }
    }

    public final void setRightSubText(String text) {
        rightSubText.setText(text);
    }

    @Override
    public Resources getResources() {
        // Every call resets the configuration to defaults, which sets the font scale back to 1.0,
        // so the user's system font size does not change this app's layouts.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    public final void setCompoundIconText(int stringResId, View v, int size, int colorId) {
        // Draws an icon-font glyph from a string resource as a drawable at the right end of the
        // view; the size is given to the drawable's text and colorId is resolved as a color state
        // list.
        IconDrawable drawable = new IconDrawable(context);
        drawable.setTypeface(ApplicationMain.typeface);
        drawable.setText(getString(stringResId));
        drawable.setTextSize((float) size);
        drawable.setTextColor(resources.getColorStateList(colorId));
        // Bounds must be set by hand because setCompoundDrawables uses the drawable's own bounds,
        // unlike the WithIntrinsicBounds variant.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // Button extends TextView, so both branches do the same thing; a view of any other type is
        // left unchanged.
        if (v instanceof Button) {
            ((Button) v).setCompoundDrawables(null, null, drawable, null);
        } else if (v instanceof TextView) {
            ((TextView) v).setCompoundDrawables(null, null, drawable, null);
        }
    }

    public final void setCompoundIcon(int stringResId, View v) {
        // Same as setCompoundIconText but fixed at 12 units and the red color list, and placed at
        // the left end of the view.
        IconDrawable drawable = new IconDrawable(context);
        drawable.setTypeface(ApplicationMain.typeface);
        drawable.setText(getString(stringResId));
        drawable.setTextSize(12.0F);
        drawable.setTextColor(resources.getColorStateList(R.color.red));
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        if (v instanceof Button) {
            ((Button) v).setCompoundDrawables(drawable, null, null, null);
        } else if (v instanceof TextView) {
            ((TextView) v).setCompoundDrawables(drawable, null, null, null);
        }
    }

    public final void showPopup(final PopupMenuItem item) {
        // Shows the cart tip in the header; a tap on the zone turns the tip into an orange
        // up-triangle glyph and opens the PopuWinUtil popup for the given item anchored to
        // rootLayout.
        LinearLayout leftZone = (LinearLayout) rootLayout.findViewById(R.id.popup_shop_zone);
        final TextView tipView = (TextView) rootLayout.findViewById(R.id.popup_shop_cart);
        tipView.setVisibility(View.VISIBLE);
        leftZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipView.setText(context.getString(R.string.icon_hollow_triangle_up));
                tipView.setTextColor(resources.getColor(R.color.orange));
                PopuWinUtil.show(rootLayout, context, tipView, item, 1);
            }
        });
    }

    /*********************** Share Action ***********************/
    public final void shareWebpageToWeixin(int shareType, String url, String subject, String summary, Bitmap bitmap) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = subject;
        msg.description = summary;
        msg.setThumbImage(bitmap);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction string for the request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // shareType 0 sends to a single chat session; any other value sends to the timeline.
        req.scene = shareType == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }

    public final void shareImageToWeibo(ShareInfoResp resp, Bitmap bitmap) {
        // 图片微博对象
        ImageObject imageObject = new ImageObject();
        imageObject.setImageObject(bitmap);
        // 媒体（音乐、视频、网页）微博对象（使用网页来分享）
        WebpageObject mediaObject = new WebpageObject();
        // A fresh GUID identifies each webpage object; title, description and default text all
        // take the share description.
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = resp.getShare_info().getDesc();
        mediaObject.description = resp.getShare_info().getDesc();
        mediaObject.setThumbImage(bitmap);
        mediaObject.actionUrl = resp.getShare_info().getShare_url();
        mediaObject.defaultText = resp.getShare_info().getDesc();
        // 用户可以分享其它媒体资源（网页、音乐、视频、声音中的一种）
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        weiboMessage.imageObject = imageObject;
        weiboMessage.mediaObject = mediaObject;
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;

        AuthInfo authInfo = new AuthInfo(BaseActivity.this, "YOUR_WEIBO_APP_KEY", "http://www.sina.com",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        // With no stored Weibo token an empty string is passed, and WeiboAuthCallback receives the
        // result of the request.
        Oauth2AccessToken accessToken = TokenStore.getToken(getApplicationContext());
        String token = "";
        if (null != accessToken) {
            token = accessToken.getToken();
        }
        weiboApi.sendRequest(BaseActivity.this, request, authInfo, token, new WeiboAuthCallback(this));
    }

    public final void shareTextToSystem(ShareInfoResp resp) {
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.setType("text/plain");
        PackageManager pManager = getPackageManager();
        // Asks the package manager for every activity that accepts a text/plain ACTION_SEND; with
        // none, nothing happens.
        List<ResolveInfo> appList = pManager.queryIntentActivities(share, 0);
        if (!appList.isEmpty()) {
            List<Intent> targets = new ArrayList<Intent>();
            for (ResolveInfo fitInfo : appList) {
                Intent target = new Intent(Intent.ACTION_SEND);
                target.setType("text/plain");
                ActivityInfo info = fitInfo.activityInfo;
                // Tencent and Sina apps have their own share paths
                if (info.packageName.contains("com.tencent") || info.packageName.contains("com.sina")) {
                    continue;
                }
                target.putExtra(Intent.EXTRA_TEXT, resp.getShare_info().getDesc() + resp.getShare_info().getShare_url());
                target.setPackage(info.packageName);
                targets.add(target);
            }
            // The first target becomes the chooser's main intent and the rest go in as initial
            // intents; with three targets the chooser wraps the first and lists the other two.
            Intent chooser = Intent.createChooser(targets.remove(0), "分享到");
            if (null == chooser)
                return;
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, targets.toArray(new Parcelable[] {}));
            try {
                startActivity(chooser);
            } catch (ActivityNotFoundException ex) {
                // Shown when no activity can handle the chooser intent, instead of letting
                // startActivity's exception escape.
                ToastUtils.show("Can't find sharecomponent to share");
            }
        }
    }

    public final void shareByType(ShareInfoResp resp, int type) {
        // Types 0, 1 and 4 pass the type on to a ShareImageTask run on a new thread; 2 and 3 build
        // bundles for the QQ and Qzone runnables; 5 opens the system text chooser; any other type,
        // or a null resp, does nothing.
        switch (type) {
            case 0:
                if (null != resp) {
                    ShareImageTask shareTask = new ShareImageTask(BaseActivity.this, resp, 0);
                    new Thread(shareTask).start();
                }
                break;
            case 1:
                if (null != resp) {
                    ShareImageTask shareTask = new ShareImageTask(BaseActivity.this, resp, 1);
                    new Thread(shareTask).start();
                }
                break;
            case 2:
                if (null != resp) {
                    Bundle params = new Bundle();
                    params.putString("title", resp.getShare_info().getTitle());
                    params.putString("targetUrl", resp.getShare_info().getShare_url());
                    params.putString("summary", resp.getShare_info().getDesc());
                    // QQ takes the picture URL as a single string, while the Qzone case below
                    // wraps it in a one-item list under the same key.
                    params.putString("imageUrl", resp.getShare_info().getPicture_rsurl());
                    params.putString("appName", appName);
                    params.putInt("req_type", 1);
                    final long id = resp.getShare_info().getShare_id();
                    // The runnable is posted to handler, which is a ShareHandler built with this
                    // activity, and receives the share id read from the response.
                    handler.post(new QqShareRunnable(this, id, params));
                }
                break;
            case 3:
                if (null != resp) {
                    Bundle params2 = new Bundle();
                    params2.putInt("req_type", 1);
                    params2.putString("title", resp.getShare_info().getTitle());
                    params2.putString("summary", resp.getShare_info().getDesc());
                    params2.putString("targetUrl", resp.getShare_info().getShare_url());
                    ArrayList<String> imageUrls = new ArrayList<String>();
                    imageUrls.add(resp.getShare_info().getPicture_rsurl());
                    params2.putStringArrayList("imageUrl", imageUrls);
                    final long id = resp.getShare_info().getShare_id();
                    handler.post(new QzoneShareRunnable(this, id, params2));
                }
                break;
            case 4:
                if (null != resp) {
                    ShareImageTask shareTask = new ShareImageTask(BaseActivity.this, resp, 4);
                    new Thread(shareTask).start();
                }
                break;
            case 5:
                if (null != resp) {
                    Uri uri = shareUri;
                    shareTextToSystem(resp);
                }
                break;
            default:
                break;
        }
    }

    public final void sendShareRecord(long memberId, long shareType, String shareForm, int sourceType, byte scenes, long memberProductId) {
        ShareDataReq shareData = new ShareDataReq();
        // Member id and both record ids are copied only when positive; share type and destination
        // are always set.
        if (memberId > 0) {
            shareData.setMenber_id(memberId);
        }
        // The shareType parameter is stored as share_record_id and scenes is stored as share_type;
        // for example (7, 42, "x", 1, 5, 9) sends member_id=7, share_type=5, share_record_id=42,
        // share_destination=x and share_record_id2=9.
        shareData.setShare_type(scenes);
        if (shareType > 0) {
            shareData.setShare_record_id(shareType);
        }
        shareData.setShare_destination(shareForm);
        if (memberProductId > 0) {
            shareData.setShare_record_id2(memberProductId);
        }
        // The sourceType parameter, not the field of the same name, goes to ShareRecordCallback,
        // which handles the server reply.
        ShareRecordCallback callback = new ShareRecordCallback(BaseActivity.this, sourceType);
        Map<String, String> params = new HashMap<String, String>();
        params.put("member_id", String.valueOf(shareData.getMenber_id()));
        params.put("share_type", String.valueOf(shareData.getShare_type()));
        if (null != shareData.getShare_record_id()) {
            params.put("share_record_id", String.valueOf(shareData.getShare_record_id()));
        }
        if (null != shareData.getShare_destination()) {
            params.put("share_destination", String.valueOf(shareData.getShare_destination()));
        }
        // only share type 5 sends the second record id
        if (shareData.getShare_type().byteValue() == 5 && null != shareData.getShare_record_id2()) {
            params.put("share_record_id2", String.valueOf(shareData.getShare_record_id2()));
        }
        // The parameters are sent through ApiClient under the method name
        // selretix.app.store.info.share, with this activity passed in next to the callback.
        ApiClient.request("selretix.app.store.info.share", params, BaseActivity.this, callback);
    }
    
    public static long getShareId() {
        return shareId;
    }

    public static void setShareId(long shareId) {
        BaseActivity.shareId = shareId;
    }
    
    public final com.tencent.tauth.IUiListener getTencentListener(){
        // Returns the ShareUiListener built when this instance was created.
        return tencentListener;
    }


    /*********************** Aliases used by subclasses ***********************/
    // for screens with their own title bar: no header, no tabs (before setContentView)
    public final void initWindow() {
        // Must run before setContentView, since both flags are read there.
        disableHeader();
        setTabsEnabled(false);
    }

    public final void setIconText(int stringResId, View v, int size, int colorId) {
        setCompoundIconText(stringResId, v, size, colorId);
    }

    public final void setTextIcon(int stringResId, TextView v, int size, int colorId) {
        setCompoundIconText(stringResId, v, size, colorId);
    }

    public final void setTagDrawable(int stringResId, TextView v) {
        setCompoundIcon(stringResId, v);
    }

    // DetailActivity keeps its own tab flag
    public void setBottomMenuVisible(boolean visible) {
        // Non-final so a subclass can override it; setBottomBarEnabled calls through it, so an
        // override sees both entry points.
        setTabsEnabled(visible);
    }

    public final void setBottomBarEnabled(boolean enabled) {
        setBottomMenuVisible(enabled);
    }

    public final void setTitleBarEnabled(boolean enabled) {
        // Same as disableHeader when false, but can also turn the header back on; only takes
        // effect before setContentView.
        headerEnabled = enabled;
    }

    public final void showBackButton() {
        // Undoes hideBack or makeBackInvisible.
        backLayout.setVisibility(View.VISIBLE);
    }

    public final void setRightButtonVisible(boolean visible) {
        setRightVisible(visible);
    }

    public final void setRightButtonText(String text) {
        setRightText(text);
    }

    public final void setRightButtonListener(View.OnClickListener listener) {
        setRightClickListener(listener);
    }

    public final void setTitleBarColor(int color) {
        // The color is applied as a color value to the whole header container's background.
        rootLayout.setBackgroundColor(color);
    }

    public final void setTitleClickListener(View.OnClickListener listener) {
        titleView.setOnClickListener(listener);
    }

    public final void setTitleListener(View.OnClickListener listener) {
        // Selectable mode is turned on first, so the drop-down mark appears and the title accepts
        // taps before the listener is attached.
        setTitleMode(true);
        setTitleClickListener(listener);
    }

    // title with a drop-down mark that reacts to taps, or a plain title
    public final void setTitleMode(boolean selectable) {
        titleView.setClickable(selectable);
        if (selectable) {
            IconDrawable drawable = new IconDrawable(context);
            drawable.setTypeface(ApplicationMain.typeface);
            drawable.setText("\u25bd");
            drawable.setTextSize(12.0F);
            // The mark takes the title's current text color, so call setTitleColor first for the
            // mark to match.
            drawable.setColor(titleView.getCurrentTextColor());
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            titleView.setCompoundDrawables(null, null, drawable, null);
        } else {
            titleView.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * False until the first call to needRefresh.
     */
    private boolean resumedBefore;

    // true when the screen shows again after another one was in front
    public final boolean needRefresh() {
        // The first call returns false and every later call returns true; called once per
        // onResume, the first resume gives false and each return to the screen gives true.
        boolean again = resumedBefore;
        resumedBefore = true;
        return again;
    }

    public final void setPageLoading(boolean loading) {
        if (ConfigManager.progressBar != null) {
            // Shows the shared bar at 50 while loading and hides it at 100 when done; nothing
            // happens if no screen with a header has stored a bar.
            ConfigManager.progressBar.setProgress(loading ? 50 : 100);
            ConfigManager.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    private long smsMemberId;

    public final void sendSmsShare(long memberId) {
        // Only stores the member id; sendSmsShareRecord reads it later, so this must come first or
        // member id 0 is used and member_id is never copied.
        smsMemberId = memberId;
    }

    // the share record's answer opens the SMS editor (ShareRecordCallback, source type 6)
    public final void sendSmsShareRecord(byte scenes, long recordId) {
        // recordId goes in as share_record_id and memberProductId is 0, so no second record id is
        // sent.
        sendShareRecord(smsMemberId, recordId, "\u77ed\u4fe1\u5206\u4eab", 6, scenes, 0);
    }

    /**
     * Created when the instance is constructed, before onCreate, so it is ready for the posts made
     * in shareByType.
     */
    Handler handler = new ShareHandler(this);

}
