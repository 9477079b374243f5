/*
 * Shows the store owner's invitation screen. A header holds a QR code linking the join-team URL
 * with the member id, refresh and share buttons, and two tabs; below it is a list that loads more
 * on pull-up. onCreate builds the header, selects tab 0, creates the three shopkeeper lists, binds
 * the adapter to visibleList, fires the first page of both list requests and then renders the QR
 * code. Tab switches copy tabOneList or tabTwoList into visibleList. loadInvitationList and
 * loadAuditList each keep their own page counter, which moves forward on loadNext and resets to 1
 * otherwise. The listener, handler and callback classes reach directly into the package-private
 * fields.
 */
package com.selretix.activity.store;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.selretix.Constants_Selretix;
import com.selretix.R;
import com.selretix.activity.DetailActivity;
import com.selretix.net.ApiClient;
import com.selretix.pullrefresh.PullToRefreshBase;
import com.selretix.pullrefresh.PullToRefreshListView;
import com.selretix.utils.PrefsUtils;
import com.selretix.utils.QrCodeUtils;
import com.selretix.utils.ToastUtils;
import com.selretix.vo.response.ShopkeeperResp$Shopkeeper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopkeeperInvitationCodeActivity extends DetailActivity {
    private Button refreshButton;
    private ImageView qrImage;
    private Button shareButton;

    Dialog tipDialog;
    Dialog shareDialog;
    PullToRefreshListView listView;

    /**
     * Stays null when QR generation fails, in which case the image view keeps its layout image.
     */
    Bitmap qrBitmap = null;
    private Bitmap placeholderBitmap = null;
    private String qrContent;
    String memberId;

    int pageNo = 1;// 列表当前页码
    int auditPageNo = 1;// 待审核列表当前页码
    /**
     * Both start true and are not changed anywhere in this class.
     */
    boolean listHasMore = true;
    boolean auditHasMore = true;

    List<ShopkeeperResp$Shopkeeper> visibleList;// 当前显示列表
    /**
     * Backing lists for tab 0 and tab 1; visibleList holds a copy of whichever one is selected.
     */
    List<ShopkeeperResp$Shopkeeper> tabOneList;
    List<ShopkeeperResp$Shopkeeper> tabTwoList;
    ShopkeeperAdapter listAdapter;// 列表适配器
    public int tabIndex;// 当前选项卡索引
    private final int defaultTab = 1;
    private TextView[] tabViews;// 选项卡集合

    /**
     * Read by the click listener when a tip dialog button is tapped: dialogType 0 sends an SMS on
     * "yes", while dialogType 1 sends an audit state on "yes" or "no".
     */
    ShopkeeperResp$Shopkeeper selectedShopkeeper;
    int dialogType;

    ShopkeeperInvitationCodeActivity$ClickListener clickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_shopkeeper);

        setTitleText("掌柜邀请码");

        listView = (PullToRefreshListView) findViewById(R.id.listview);
        // PULL_FROM_END allows only pull-up, which is used to load the next page.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        // Inflated without a parent because it is added below as the list's header view rather
        // than to the layout.
        View view = LayoutInflater.from(context)
            .inflate(R.layout.layout_invitation_code, null);
        qrImage = (ImageView) view.findViewById(R.id.google_play);
        refreshButton = (Button) view.findViewById(R.id.invit_refresh);
        shareButton = (Button) view.findViewById(R.id.invit_share);
        // The same listener instance serves the buttons, the tabs and later the tip dialog,
        // dispatching by view id.
        clickListener = new ShopkeeperInvitationCodeActivity$ClickListener(this, (byte) 0);
        refreshButton.setOnClickListener(clickListener);
        shareButton.setOnClickListener(clickListener);

        tabViews = new TextView[2];
        tabViews[0] = (TextView) view.findViewById(R.id.tv_mygui);
        tabViews[1] = (TextView) view.findViewById(R.id.tv_proud);

        // Autoboxed Integer tags are read back by the click listener as the tab index.
        tabViews[0].setTag(0);
        tabViews[1].setTag(1);

        tabViews[0].setOnClickListener(clickListener);
        tabViews[1].setOnClickListener(clickListener);

        tabIndex = 0;
        updateTabs(0);

        ListView listViewObj = (ListView) listView.getRefreshableView();
        listViewObj.addHeaderView(view);

        // The lists are created before the adapter so that the adapter holds the visibleList
        // instance the click listener later clears and refills.
        visibleList = new ArrayList<ShopkeeperResp$Shopkeeper>();
        tabOneList = new ArrayList<ShopkeeperResp$Shopkeeper>();
        tabTwoList = new ArrayList<ShopkeeperResp$Shopkeeper>();
        listAdapter = new ShopkeeperAdapter(this, context, visibleList);
        listAdapter.setItemListener(new ShopkeeperItemListener(this));
        listView.setAdapter(listAdapter);
        listView.setOnRefreshListener(new InvitationRefreshListener(this));

        // Both lists start at page 1, and the audit load runs without its dialog flag.
        loadInvitationList(false);
        loadAuditList(false, false);

        // The member id is read after the list requests are fired; qrContent is set only when an
        // id is stored, otherwise its null default is passed to createQrCode.
        memberId = PrefsUtils.getString("MERBERID", "");

        if (!"".equals(memberId)) {
            qrContent = Constants_Selretix.joinTeamUrl + "?memberId=" + memberId;
        }
        try {
            // A WriterException from the QR encoder leaves qrBitmap null and shows a toast instead
            // of failing onCreate.
            qrBitmap = QrCodeUtils.createQrCode(qrContent);
        } catch (WriterException e) {
            e.printStackTrace();
            qrBitmap = null;
            ToastUtils.showToast("生成二维码失败！");
        }

        if (qrBitmap != null) {
            qrImage.setImageBitmap(qrBitmap);
        }
    }

    /**
     * Gives the selected tab the main color and selected background and the other tab the normal
     * style; an index outside 0..1 leaves both tabs styled as normal.
     */
    void updateTabs(int selected) {
        for (int i = 0; i < 2; i++) {
            if (i == selected) {
                tabViews[i].setTextColor(ContextCompat.getColor(context, R.color.mainColor));
                tabViews[i].setBackgroundResource(R.drawable.tab_selected);
            } else {
                tabViews[i].setTextColor(ContextCompat.getColor(context, R.color.regular_coupon27));
                tabViews[i].setBackgroundResource(R.drawable.tab_normal);
            }
        }
    }

    /** 加载掌柜列表 */
    public final void loadInvitationList(boolean loadNext) {
        // With loadNext true a current page of 2 becomes 3; with false the counter resets to 1 so
        // the list reloads from the start.
        if (loadNext) {
            pageNo++;
        } else {
            pageNo = 1;
        }

        final int page = pageNo;
        // loadNext is forwarded so the callback receives the same flag that chose the page.
        InvitationListCallback callback = new InvitationListCallback(this, loadNext);

        String method = "selretix.app.rematch.list";

        Map<String, String> params = new HashMap<String, String>();
        params.put("page_no", String.valueOf(page));
        params.put("page_size", String.valueOf(10));
        ApiClient.request(method, params, this, callback);
    }

    /** 加载待审核掌柜列表 */
    public final void loadAuditList(boolean loadNext, boolean showDialog) {
        if (loadNext) {
            auditPageNo++;
        } else {
            auditPageNo = 1;
        }

        // Uses auditPageNo, which is kept separate from pageNo so paging one list never shifts the
        // other; page size is 10 here as well.
        final int page = auditPageNo;
        // Both flags are forwarded to the callback unchanged.
        AuditListCallback callback = new AuditListCallback(this, loadNext, showDialog);

        String method = "selretix.app.rematch.aduit.list";

        Map<String, String> params = new HashMap<String, String>();
        params.put("page_no", String.valueOf(page));
        params.put("page_size", String.valueOf(10));
        ApiClient.request(method, params, this, callback);
    }

    /**
     * Created with the instance, so it exists before the refresh button can post its what=1
     * message.
     */
    Handler handler2 = new InvitationHandler(this);
}
