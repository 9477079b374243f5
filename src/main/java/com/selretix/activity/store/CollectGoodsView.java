/*
 * LinearLayout that inflates a pull-to-refresh list of favourite goods and fetches pages of them
 * for the current member. Every constructor ends in initView, which builds the adapter over the
 * favorites list and wires the listeners held in fields. getFavoriteList sends one request at a
 * time: the loading flag blocks new calls until resetLoading clears it, and page chooses which
 * page is requested. The adapter's handler, the refresh listener and the dialog click listener are
 * helper objects that receive this view.
 */
package com.selretix.activity.store;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.selretix.R;
import com.selretix.adapter.GoodsFavoriteAdapter;
import com.selretix.net.DistributionApi;
import com.selretix.pullrefresh.PullToRefreshBase;
import com.selretix.pullrefresh.PullToRefreshListView;
import com.selretix.utils.PrefsUtils;
import com.selretix.vo.response.CollectGoodsRespModel;

import java.util.ArrayList;

public class CollectGoodsView extends LinearLayout {
    Context context;
    PullToRefreshListView listView;
    LinearLayout emptyLayout;
    GoodsFavoriteAdapter adapter;
    ArrayList<CollectGoodsRespModel.FavoriteList> favorites = new ArrayList<CollectGoodsRespModel.FavoriteList>();
    private LayoutInflater inflater;
    private com.selretix.pullrefresh.PullToRefreshListener<ListView> refreshListener = new FavoriteRefreshListener(this);
    int position;
    /**
     * True while a favourites request is out; in this class only resetLoading sets it back to
     * false.
     */
    boolean loading;
    Dialog dialog;
    /**
     * Page number sent with the next request, starting at 1.
     */
    int page = 1;
    @SuppressLint("HandlerLeak")
	private Handler handler = new FavoriteHandler(this);

    View.OnClickListener clickListener = new CollectGoodsView$DeleteDialogClickListener(this);


    private AdapterView.OnItemClickListener itemClickListener = new FavoriteItemClickListener(this);

    /**
     * 结束加载状态
     */
    static boolean resetLoading(CollectGoodsView view) {
        view.loading = false;
        // Returns false in every case.
        return false;
    }

    public CollectGoodsView(Context context) {
        super(context);
        // Field initialisers, including the listeners and handler, run after super() and before
        // initView, so they are non-null when initView wires them.
        initView(context);
    }

    public CollectGoodsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CollectGoodsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @SuppressLint("InflateParams")
    private void initView(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Inflated with no parent, so the layout's root params are not applied and addView gives
        // it this LinearLayout's defaults.
        final View view = inflater.inflate(2130903313, null);
        emptyLayout = (LinearLayout) view.findViewById(R.id.layout_empty);
        listView = (PullToRefreshListView) view.findViewById(R.id.listView);
        adapter = new GoodsFavoriteAdapter(context, favorites, handler);
        listView.setOnItemClickListener(itemClickListener);
        // BOTH allows pulling from the top and from the bottom, and both are reported to
        // refreshListener.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(refreshListener);
        listView.setAdapter(adapter);

        addView(view);


    }



    /*获取收藏数据*/

    public void getFavoriteList() {
        // Ignored while a request is pending.
        if (!loading) {
            loading = true;
            String MemberID = PrefsUtils.getString("MERBERID", "");
            // context must be an Activity because of the cast. The member id comes from
            // preferences, defaulting to an empty string, and is sent with "1" and the current
            // page.
            DistributionApi.getFavoriteList((Activity) context, MemberID, "1", page, new FavoriteListCallback(this));
        }
    }


}
