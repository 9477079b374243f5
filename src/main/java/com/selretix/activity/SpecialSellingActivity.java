/*
 * Shows a sale page or, when the "topicStreet" extra is set, a topic-street page. Each page has a
 * banner advert, a category button grid and a goods list. The banner and the first goods list come
 * from a cached CommonVo, and then network requests are sent for adverts and goods. Intent extras
 * pick the advert group, the initial tags, and whether goods are queried by activity id or by
 * schedule id. Search clicks and category clicks both end in loadGoods, which clears the list,
 * shows cached goods while firstLoad is true, and sends only the non-empty filters as request
 * parameters.
 */
package com.selretix.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.selretix.ApplicationMain;
import com.selretix.ConfigManager;
import com.selretix.R;
import com.selretix.common.MyListView;
import com.selretix.db.UrlMappingDao;
import com.selretix.net.AdvertApi;
import com.selretix.net.ApiClient;
import com.selretix.pullrefresh.PullToRefreshBase.Mode;
import com.selretix.pullrefresh.PullToRefreshScrollView;
import com.selretix.utils.JsonUtils;
import com.selretix.utils.ToastUtils;
import com.selretix.vo.CommonVo;
import com.selretix.vo.UrlMappingVo;
import com.selretix.vo.request.ActivityInfoReq;
import com.selretix.vo.response.AdvertResp;
import com.selretix.vo.response.ProductGameResultResp;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 特卖界面
 */
public class SpecialSellingActivity extends DetailActivity {
	
	boolean topicStreet;
	/**
	 * The category filter: it comes from the intent on topic-street pages and is replaced whenever
	 * a category button is clicked.
	 */
	String tags;
	
	private LinearLayout searchLayout;
	private ImageView advertImage;
	EditText searchEdit;
	PullToRefreshScrollView refreshScrollView;
	private GridView categoryGrid;
	TextView categoryLabel;
	private MyListView goodsList;
	GvCategoryAdapter categoryAdapter;
	GoodsListAdapter goodsAdapter;
	
	ImageLoader imageLoader;
	DisplayImageOptions displayOptions;
	private UrlMappingDao urlMappingDao;
	List<UrlMappingVo> urlMappings;
	
	/**
	 * A comma-separated pair of advert groups on the sale page; topic-street pages use only their
	 * own group.
	 */
	private String advertGroup = "tmh_index_group,tmh_index_keyword_group";
	/**
	 * Both lists are handed to their adapters by reference, so changing them and calling
	 * notifyDataSetChanged refreshes the views.
	 */
	List<AdvertResp.Advert_group.AdvertList.Advert.Content> categoryItems = 
			new ArrayList<AdvertResp.Advert_group.AdvertList.Advert.Content>();
	List<ProductGameResultResp.ProductGame.ProductVO> goodsItems = 
			new ArrayList<ProductGameResultResp.ProductGame.ProductVO>();
	
	String keyword;
	/**
	 * Only one of the two ids is read from the intent, and the other stays 0. loadGoods prefers
	 * activityId when it is positive.
	 */
	long activityId = 0;
	long activityScheduleId = 0;
	private boolean useActivityId;
	/**
	 * While true, loadGoods shows the cached goods before the network result arrives.
	 */
	boolean firstLoad = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_special_selling);
		
		Intent intent = getIntent();
		topicStreet = intent.getBooleanExtra("topicStreet", false);
		if(topicStreet) {
			advertGroup = "ztj_index_group";
			tags = intent.getStringExtra("tags");
		}
		
		advertImage = (ImageView) findViewById(R.id.imageview_image);
		searchEdit = (EditText) findViewById(R.id.edittext_search);
		searchLayout = (LinearLayout) findViewById(R.id.linearlayout_search);
		refreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pulltorefresh_scrollview);
		categoryGrid = (GridView) findViewById(R.id.gridview);
		categoryLabel = (TextView) findViewById(R.id.image_arrow);
		goodsList = (MyListView) findViewById(R.id.mylistview);		
		
		if(topicStreet) {
			setTitle(R.string.topic_street_activity_title);
			// Topic-street pages hide the category grid and show a fixed heading in place of a
			// category name.
			categoryGrid.setVisibility(View.GONE);
			categoryLabel.setText("商品列表");
		} else {
			setTitle(R.string.title_special_selling_activity);
		}
		
		searchLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				keyword = searchEdit.getText().toString();
				// An empty search box only shows a toast. A search keeps the current tags and ids,
				// so it narrows the current category.
				if(keyword != null && !"".equals(keyword)) {
					loadGoods(activityId, activityScheduleId, tags, keyword);
				} else {
					ToastUtils.showToast("请输入搜索词");
				}
			}
		});
		
		// Pull-to-refresh is switched off here; the scroll view only contains the content.
		refreshScrollView.setMode(Mode.DISABLED);
		imageLoader = ConfigManager.imageLoader;
		displayOptions = ToastUtils.createDisplayOptions(R.drawable.abc_list_default_mtrl_alpha);
		urlMappingDao = new UrlMappingDao(SpecialSellingActivity.this);
		// The URL mappings are loaded once here and used to resolve advert links on click.
		urlMappings = urlMappingDao.getAll();
		
		Intent intent2 = getIntent();
		useActivityId = intent2.getBooleanExtra("is_activity_id", false);
		if(useActivityId) {
			activityId = intent2.getLongExtra("activity_id", 0l);
		} else {
			activityScheduleId = intent2.getLongExtra("activity_schedule_id", 0l);
		}
		
		// The adapters are created before any loadGoods call, because loadGoods calls
		// notifyDataSetChanged on goodsAdapter.
		categoryAdapter = new GvCategoryAdapter(SpecialSellingActivity.this, categoryItems);
		categoryGrid.setAdapter(categoryAdapter);
		
		goodsAdapter = new GoodsListAdapter(SpecialSellingActivity.this, goodsItems);
		goodsList.setAdapter(goodsAdapter);
		goodsList.setOnItemClickListener(new GoodsItemClickListener(SpecialSellingActivity.this));
		
		// A local TypeToken subclass records the full generic type for JsonUtils.fromJson.
		class AdvertRespType extends TypeToken<AdvertResp> {};
		
		CommonVo vo;
		if(topicStreet) {
			vo = ApplicationMain.getCommonVoByPurpose("topic_street_advert", false);
		} else {
			vo = ApplicationMain.getCommonVoByPurpose("special_selling_advert", false);
		}
		
		// The cached advert is shown at once when present; loadAdverts below then asks the network
		// for the same group.
		if(vo != null) {
			AdvertResp resp = (AdvertResp) JsonUtils.fromJson(vo.getContent(), new AdvertRespType().getType());
			
			if(resp != null) {
				showAdvert(resp);
			}
		} 
		
		AdvertApi.loadAdverts(advertGroup, SpecialSellingActivity.this, new AdvertLoadCallback(SpecialSellingActivity.this));	
		loadGoods(activityId, activityScheduleId, tags, keyword);
	}
	
	/**
	 * Uses only the first content of the first position of the selected group. An empty list there
	 * throws IndexOutOfBoundsException.
	 */
	void showAdvert(AdvertResp resp) {
		String advertImageUrl;
		final String functionUrl;
		if(topicStreet) {
			advertImageUrl = resp.getZtj_index_group().getPositions().get(0)
					.getPosition().getContents().get(0).getContent().getLogo_rsurl();
			functionUrl = resp.getZtj_index_group().getPositions().get(0)
					.getPosition().getContents().get(0).getContent().getFunction_url();
		} else {			
			advertImageUrl = resp.getTmh_index_group().getPositions().get(0)
					.getPosition().getContents().get(0).getContent().getLogo_rsurl();
			functionUrl = resp.getTmh_index_group().getPositions().get(0)
					.getPosition().getContents().get(0).getContent().getFunction_url();
		}
		// The image is loaded with the placeholder options made in onCreate.
		imageLoader.displayImage(advertImageUrl, advertImage, displayOptions);
		
		advertImage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Clicks do nothing when the advert has no function URL. Otherwise both the raw
				// URL and the one resolved through urlMappings are passed to openUrl.
				if(functionUrl != null && !"".equals(functionUrl)) {
					String actualUrl = ToastUtils.resolveUrl(urlMappings, functionUrl);
					ToastUtils.openUrl(SpecialSellingActivity.this, functionUrl, actualUrl, true);
				} 
			}
		});
	}
	
	/**
	 * The parameters shadow the fields of the same name, and every caller passes the current field
	 * values.
	 */
	private void loadGoods(long activityId, long activityScheduleId, String tags, String keyword) {
		// Clears the list first, so old goods disappear while the new request is running.
		goodsItems.clear();
		goodsAdapter.notifyDataSetChanged();
		
		class GoodsResultType extends TypeToken<ProductGameResultResp> {};
		if(firstLoad) {
			CommonVo vo;
			if(topicStreet) {
				// On topic-street pages the cache key includes the tags. For example, "shoes"
				// gives "topic_street_goods_shoes", and null tags give "topic_street_goods_null"
				// by string concatenation.
				vo = ApplicationMain.getCommonVoByPurpose("topic_street_goods_"+tags, false);
			} else {
				vo = ApplicationMain.getCommonVoByPurpose("special_selling_goods", false);
			}
			
			if(vo != null) {
				ProductGameResultResp resp = (ProductGameResultResp) JsonUtils.fromJson(vo.getContent(), new GoodsResultType().getType());
				// Assumes the cached JSON parses to a response with a product_game section.
				goodsItems.addAll(resp.getProduct_game().getGame_products());
				goodsAdapter.notifyDataSetChanged();
				refreshScrollView.onRefreshComplete();
			}
		}
		
		ActivityInfoReq req = new ActivityInfoReq();
		// Only one of the two ids is set on the request.
		if(activityId > 0) {
			req.setActivity_id(activityId);
		} else {
			req.setActivity_schedule_id(activityScheduleId);
		}
		if(keyword != null && !"".equals(keyword)) {
			req.setProduct_name(keyword);
		}
		if(tags != null && !"".equals(tags)) {
			req.setTags(tags);
		}
		GoodsResponseCallback callback = new GoodsResponseCallback(SpecialSellingActivity.this,
				tags);
		// Only ids other than 0 and strings that are neither null nor empty become parameters.
		// Example: activityId 0, schedule id 57, tags "x" and no keyword send
		// {activity_schedule_id=57, tags=x}.
		Map<String, String> params = new HashMap<String, String>();
		
		if(req.getActivity_id() != 0) {
			params.put("activity_id", String.valueOf(req.getActivity_id()));
		}
		if(req.getProduct_name() != null && !"".equals(req.getProduct_name())) {
			params.put("product_name", req.getProduct_name());
		}
		if(req.getTags() != null && !"".equals(req.getTags())) {
			params.put("tags", req.getTags());
		}
		if(req.getActivity_schedule_id() != 0) {
			params.put("activity_schedule_id", String.valueOf(req.getActivity_schedule_id()));
		}
		
		// The result is delivered to GoodsResponseCallback, which is given this activity and the
		// tags used for this request.
		ApiClient.request("selretix.app.product.game.get", params, 
				SpecialSellingActivity.this, callback);
	}
	
	/**
	 * Grid adapter for the category buttons. It tracks a single selected button, highlights it,
	 * and reloads the goods for its category.
	 */
	final class GvCategoryAdapter extends BaseAdapter {
		
		private List<AdvertResp.Advert_group.AdvertList.Advert.Content> items;
		/**
		 * The button currently highlighted, or null before the first click.
		 */
		Button selectedButton;
		
		final SpecialSellingActivity activity;
		
		/**
		 * Keeps the caller's list itself, so later changes to categoryItems show up after
		 * notifyDataSetChanged.
		 */
		public GvCategoryAdapter(SpecialSellingActivity activity, List items) {
			this.activity = activity;
			this.items = items;
		}
		
		@Override
		public final int getCount() {
			return items.size();
		}

		@Override
		public final Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public final long getItemId(int position) {
			// The position serves as the id, since the items have no id of their own.
			return position;
		}

		@SuppressLint("InflateParams")
		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			CategoryViewHolder categoryHolder;
			// Inflates only when no recycled view is given, and stores the holder in the view's
			// tag for later reuse.
			if(convertView == null) {
				categoryHolder = new CategoryViewHolder(this);
				convertView = LayoutInflater.from(activity.context).inflate
						(R.layout.item_grid_category, null);
				categoryHolder.button = (Button) convertView.findViewById
						(R.id.button);
				convertView.setTag(categoryHolder);
			} else {
				categoryHolder = (CategoryViewHolder) convertView.getTag();
			}
			
			String categoryName = items.get(position).getContent().getContent1();
			categoryHolder.button.setText(categoryName);
			
			// A recycled view can show a different category, so the listener is replaced on every
			// bind to carry the current name.
			categoryHolder.button.setOnClickListener(new GvCategoryItemClickListener
					(this, categoryHolder, categoryName));
			
			return convertView;
		}
		
		class GvCategoryItemClickListener implements View.OnClickListener {
			
			private CategoryViewHolder holder;
			private String content;
			final GvCategoryAdapter adapter;

			public GvCategoryItemClickListener(GvCategoryAdapter adapter, 
					CategoryViewHolder holder, String content) {
				this.adapter = adapter;
				this.holder = holder;
				this.content = content;
			}

			@Override
			public void onClick(View v) {
				// Reacts only to clicks on the button bound with this holder.
				if(v == holder.button) {
					// Puts the previously selected button back to the unselected look: colour
					// font_3 and the green background.
					if(adapter.selectedButton != null) {
						com.lidroid.xutils.util.LogUtils.d(adapter.selectedButton.getText().toString());
						adapter.selectedButton.setTextColor
							(adapter.activity.resources.getColor(R.color.color_font_3));
						adapter.selectedButton.setBackgroundResource
							(R.drawable.button_category_green_background);
					}
					
					// The clicked button becomes the selection and gets white text on the white
					// background.
					adapter.selectedButton = holder.button;
					adapter.selectedButton.setTextColor
						(adapter.activity.resources.getColor(R.color.color_font_white));
					adapter.selectedButton.setBackgroundResource
						(R.drawable.button_category_white_background);
					
					// The category name becomes the tags filter and is shown in the label above
					// the goods list.
					adapter.activity.tags = content;
					adapter.activity.categoryLabel.setText(adapter.activity.tags);
					// Clears the search text and keyword, so a category click is not combined with
					// an earlier search.
					adapter.activity.searchEdit.setText("");
					adapter.activity.keyword = null;
					// Reloads the goods with the current ids, the new tags and no keyword.
					adapter.activity.loadGoods(adapter.activity.activityId, 
							adapter.activity.activityScheduleId, 
							adapter.activity.tags, adapter.activity.keyword);
				}
			}
		}

	}

}
