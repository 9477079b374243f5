/*
 * Shows favourite rows (title, price and logo) and turns a tap on a row's delete mark into a
 * DELETE message to the caller's handler. The handler gets the row position in arg1 and does the
 * removal itself, since the adapter never changes the list.
 */
package com.selretix.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selretix.ConfigManager;
import com.selretix.R;
import com.selretix.vo.response.CollectGoodsRespModel;

import java.util.ArrayList;

/**
 * Favourite goods or stores; the delete mark of a row sends message DELETE (arg1 = position) to
 * the handler.
 */
public class GoodsFavoriteAdapter extends BaseAdapter {
	/**
	 * The what code of the delete message. The handler must check it before reading arg1 as a
	 * position.
	 */
	public static final int DELETE = 1;
	private final Context context;
	private final ArrayList<CollectGoodsRespModel.FavoriteList> favorites;
	/**
	 * This handler is supplied by the caller, and every delete tap is posted to it.
	 */
	final Handler handler;

	public GoodsFavoriteAdapter(Context context, ArrayList<CollectGoodsRespModel.FavoriteList> favorites, Handler handler) {
		this.context = context;
		this.favorites = favorites;
		this.handler = handler;
	}

	@Override
	public int getCount() {
		return favorites.size();
	}

	@Override
	public Object getItem(int position) {
		return favorites.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		if (view == null) {
			// Rows are inflated only once and then reused by the list, so every view is refilled
			// below on each bind.
			view = LayoutInflater.from(context).inflate(R.layout.item_favorite, parent, false);
		}
		CollectGoodsRespModel.FavoriteList.FavoriteGoods item = favorites.get(position).favorite_list;
		((TextView) view.findViewById(R.id.tv_title)).setText(item.object_title);
		((TextView) view.findViewById(R.id.tv_price)).setText(item.object_price == null ? "" : "￥" + item.object_price);
		ConfigManager.imageLoader.displayImage(item.object_pic, (ImageView) view.findViewById(R.id.iv_logo));
		// The listener is replaced on every bind, so a reused row always reports the position it
		// shows now, not the one it was inflated for.
		view.findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// arg1 carries the position and arg2 is 0. The message goes to the handler's own
				// thread through sendToTarget.
				handler.obtainMessage(DELETE, position, 0).sendToTarget();
			}
		});
		return view;
	}
}
