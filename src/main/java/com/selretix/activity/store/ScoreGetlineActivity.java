/*
 * Shows the member's point total together with a pull-to-refresh list of point records fetched
 * page by page. onCreate wires the list for refresh in both directions to ScoreRefreshListener,
 * attaches ScoreAdapter, starts the first page load and shows the total passed in the "point"
 * extra. loadScoreLines sends one request per call, guarded by the loading flag, and
 * ScoreLineCallback receives the result.
 */
package com.selretix.activity.store;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.selretix.R;
import com.selretix.activity.DetailActivity;
import com.selretix.net.ApiClient;
import com.selretix.pullrefresh.PullToRefreshBase;
import com.selretix.pullrefresh.PullToRefreshListView;
import com.selretix.pullrefresh.PullToRefreshListener;
import com.selretix.utils.PrefsUtils;
import com.selretix.vo.response.MemberScoreLine;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class ScoreGetlineActivity extends DetailActivity {
    /**
     * Record list that the adapter and callback work with; it starts empty.
     */
    ArrayList<MemberScoreLine> scoreLines = new ArrayList<MemberScoreLine>();
    PullToRefreshListView listView;
    ScoreAdapter adapter;
    /**
     * Set to true when a request starts; nothing in this class clears it, so any load after the
     * first depends on the callback or refresh listener resetting it.
     */
    boolean loading;
    /**
     * Starts at 1 and is sent as "pageNo" with a fixed page size of 10, so page 3 covers records
     * 21 to 30.
     */
    int pageNo = 1;

    private PullToRefreshListener<ListView> refreshListener = new ScoreRefreshListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_score);
        setTitleText("我的积分");

        listView = (PullToRefreshListView) findViewById(R.id.my_order_list);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(refreshListener);
        adapter = new ScoreAdapter(this, this);
        listView.setAdapter(adapter);

        loadScoreLines();

        Intent intent = getIntent();
        String point = intent.getStringExtra("point");
        TextView scoreText = (TextView) findViewById(R.id.tv_score_number);
        scoreText.setText(point);
    }

    /**
     * Returns without sending anything while a previous request is still marked as loading, which
     * keeps duplicate pages from being requested when refreshes overlap.
     */
    final void loadScoreLines() {
        if (!loading) {
            loading = true;
            Activity obj = (Activity) context;
            // Reads the member id stored under the "MERBERID" key; an empty string is sent if
            // nothing is stored.
            String memberId = PrefsUtils.getString("MERBERID", "");
            // The page number is captured at call time, so later changes to pageNo do not affect a
            // request that is already built.
            int pageNoObj = pageNo;
            ScoreLineCallback callback = new ScoreLineCallback(this);
            String methodName = "selretix.member.app.score.getline";
            Map<String, String> params = new TreeMap<String, String>();
            params.put("member_id", memberId);
            params.put("pageNo", pageNoObj + "");
            params.put("pageSize", "10");
            ApiClient.request(methodName, params, obj, callback);
        }
    }
}
