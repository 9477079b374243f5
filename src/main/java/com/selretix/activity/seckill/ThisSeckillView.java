/*
 * Inflates one seckill page into a LinearLayout: a pull-to-refresh scroll view holding a countdown
 * view and a list backed by a SeckillAdapter built on this view. All three constructors go through
 * init, which seeds the items, wires the refresh, item-click and countdown listeners, starts the
 * countdown and adds the inflated layout to fill the parent.
 */
package com.selretix.activity.seckill;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.selretix.R;
import com.selretix.common.CountDownView;
import com.selretix.pullrefresh.PullToRefreshBase;
import com.selretix.pullrefresh.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

public class ThisSeckillView extends LinearLayout {

	Context context;
	SeckillAdapter adapter;
	private ListView listView;
	CountDownView countDownView;
	private boolean timeValid;
	private LayoutInflater inflater;
	List<String> items = new ArrayList<String>();
	PullToRefreshScrollView refreshView;
	private AdapterView.OnItemClickListener itemClickListener = new ItemClickListener(this);

	public ThisSeckillView(Context context) {
		super(context);
		init(context);
	}

	public ThisSeckillView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ThisSeckillView(Context context, AttributeSet attrs, int def) {
		super(context, attrs, def);
		init(context);
	}

	@SuppressLint("InflateParams")
	private void init(Context context) {
		this.context = context;
		// This seeds ten items, the strings "0" to "9".
		for (int i = 0; i < 10; i++) {
			items.add(String.valueOf(i));
		}
		inflater = LayoutInflater.from(context);
		// Inflating with a null root drops the layout's own root params, so MATCH_PARENT params
		// are set on it before addView.
		View view = inflater.inflate(R.layout.layout_this_seckill, null);

		refreshView = (PullToRefreshScrollView) view
				.findViewById(R.id.refresh_view);

		refreshView.setMode(PullToRefreshBase.Mode.BOTH);
		refreshView.setOnRefreshListener(new RefreshListener(this));

		countDownView = (CountDownView) view.findViewById(R.id.count_down_view);

		listView = (ListView) view.findViewById(R.id.list_items);
		listView.setOnItemClickListener(itemClickListener);
		adapter = new SeckillAdapter(this);
		listView.setAdapter(adapter);

		// The three timestamps are passed in order to the countdown view, and its boolean result
		// is kept in timeValid.
		timeValid = countDownView.updateCountdown("2015-09-02 15:08:50",
				"2015-09-02 15:09:00", "2015-09-02 15:09:10");
		countDownView.setListener(new CountDownListener(this));
		// run is called only when the countdown is not already running, so it is never started
		// twice.
		if (!countDownView.isRunning())
			countDownView.run();

		LayoutParams params = new LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		view.setLayoutParams(params);
		addView(view);
	}

}
