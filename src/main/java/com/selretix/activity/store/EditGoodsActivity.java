/*
 * Loads one store goods item from the server by its store_goods_id and lets the user edit its
 * per-SKU store price, three tags and recommend flag, then checks the input and posts it back.
 * onCreate injects the views, initViews reads the "goods" extra and wires the SKU adapter and tag
 * watchers, and getGoodsInfo fills skuList, picList, the picture wall and the form.
 * getValuesBeforeSave reads those lists together with the visible SKU rows to build the save
 * request, so saving depends on the load callback having run. A successful save and the back
 * button both set result code 12202 and finish.
 */
package com.selretix.activity.store;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.selretix.R;
import com.selretix.adapter.StoreGoodsSkuAdapter;
import com.selretix.base.BaseActivity;
import com.selretix.intf.ProductIntf;
import com.selretix.library.AndroidApplication;
import com.selretix.model.SkuVO;
import com.selretix.model.product.Picture;
import com.selretix.model.product.StoreGoodsDetail;
import com.selretix.model.product.StoreGoodsResult;
import com.selretix.model.product.StoreGoodsSku;
import com.selretix.utils.DisplayUtil;
import com.selretix.utils.SysUtils;
import com.selretix.xutils.BitmapHelp;
import com.selretix.xutils.XRequestCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @Package com.selretix.activity.store
 * @ClassName: EditGoodsActivity
 * @Description: 编辑商品类
 * 
 */
@ContentView(R.layout.activity_goods_edit)
public class EditGoodsActivity extends BaseActivity {

	@ViewInject(R.id.btn_back)
	private Button btnLeft;

	@ViewInject(R.id.btn_finish)
	private Button btnFinish;

	@ViewInject(R.id.progress)
	private ProgressBar progress;

	@ViewInject(R.id.tv_title)
	private TextView tvTitle;

	@ViewInject(R.id.tv_goods_name)
	private TextView tvGoodsName;

	@ViewInject(R.id.lv_sku)
	private ListView lvSku;

	@ViewInject(R.id.bottom_tips)
	private TextView bottomTips;

	/**
	 * The three tag boxes map, in order, to the three comma-separated slots of store_tags.
	 */
	@ViewInject(R.id.et_tag1)
	private EditText etTag1;
	@ViewInject(R.id.et_tag2)
	private EditText etTag2;
	@ViewInject(R.id.et_tag3)
	private EditText etTag3;

	/**
	 * Each clear icon is shown by its tag box's watcher once the box has text, and hidden again by
	 * its click in onClick.
	 */
	@ViewInject(R.id.btn_clear_tag1)
	private ImageView btnClearTag1;

	@ViewInject(R.id.btn_clear_tag2)
	private ImageView btnClearTag2;

	@ViewInject(R.id.btn_clear_tag3)
	private ImageView btnClearTag3;

	@ViewInject(R.id.cb_shopper_recommand)
	private CheckBox cbIsRecommend;

	@ViewInject(R.id.btn_save)
	private Button btnSave;

	/**
	 * Picture wall: getGoodsInfo appends one ImageView per picture, in server order.
	 */
	@ViewInject(R.id.img_wall)
	private LinearLayout llImgWall;

	/**
	 * Comes from the launch intent; only store_goods_id is read from it, for both loading and
	 * saving.
	 */
	private StoreGoodsResult goods;

	/**
	 * Filled in the load callback and shared with skuAdapter; getValuesBeforeSave pairs list row i
	 * with skuList.get(i).
	 */
	private List<StoreGoodsSku> skuList = new ArrayList<StoreGoodsSku>();

	/**
	 * Its order is the order sent as the picture id sort when saving.
	 */
	private List<Picture> picList = new ArrayList<Picture>();

	private StoreGoodsSkuAdapter skuAdapter;

	private BitmapUtils bitmapUtils;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.d("进入编辑商品页面");
		AndroidApplication.Instance().addActivity(this);
		// Injection must come before initViews, which touches the views, and initViews before
		// getGoodsInfo, which needs goods.
		ViewUtils.inject(this);
		initViews();
		getGoodsInfo();
	}

	private void initViews() {
		btnLeft.setVisibility(View.VISIBLE);
		btnFinish.setVisibility(View.VISIBLE);

		tvTitle.setText(R.string.title_edit_godos);

		Intent intent = getIntent();
		// The launching intent must carry extras with a Serializable "goods" entry of type
		// StoreGoodsResult; getExtras() returns null when there are no extras.
		this.goods = (StoreGoodsResult) intent.getExtras().getSerializable(
				"goods");
		// 填充sku列表数据，首先new一个适配器
		skuAdapter = new StoreGoodsSkuAdapter(this, skuList);
		// The adapter holds the same skuList instance that the load callback refills.
		lvSku.setAdapter(skuAdapter);
		// 编辑框内容改变时，显示一个"×"
		etTag1.addTextChangedListener(watcher1);
		etTag2.addTextChangedListener(watcher2);
		etTag3.addTextChangedListener(watcher3);
		btnClearTag1.setVisibility(View.GONE);
		btnClearTag2.setVisibility(View.GONE);
		btnClearTag3.setVisibility(View.GONE);

		// Image loader used by the picture wall in getGoodsInfo.
		bitmapUtils = BitmapHelp.getBitmapUtils(this);
	}

	@OnClick({ R.id.btn_back, R.id.btn_save, R.id.btn_finish,
			R.id.btn_clear_tag1, R.id.btn_clear_tag2, R.id.btn_clear_tag3 })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			// Same result code as a successful save, so the caller gets 12202 whether or not
			// anything was saved.
			setResult(12202);
			finish();
			break;
		case R.id.btn_finish:
		// Both buttons fall through to the same check-and-save path.
		case R.id.btn_save:
			// 商品编辑后的保存按钮
			getValuesBeforeSave();
			break;
		case R.id.btn_clear_tag1:
			// Setting empty text fires the watcher, but it only shows the icon for non-empty text,
			// so the icon stays hidden.
			etTag1.setText("");
			btnClearTag1.setVisibility(View.GONE);
			break;
		case R.id.btn_clear_tag2:
			etTag2.setText("");
			btnClearTag2.setVisibility(View.GONE);
			break;
		case R.id.btn_clear_tag3:
			etTag3.setText("");
			btnClearTag3.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	/**
	 * 
	 * @Title getValuesBeforeSave
	 * @Description 保存之前获取各个编辑框中的值，校验之后再保存
	 */
	private void getValuesBeforeSave() {
		// 本店售价,保存时上传sku中的本店售价数据
		List<SkuVO> skuVoList = new ArrayList<SkuVO>();
		// Walks the laid-out row views; setListViewHeight sizes the list to the summed row heights
		// so every row can be laid out as a child.
		for (int i = 0; i < lvSku.getChildCount(); i++) {
			LinearLayout layout = (LinearLayout) lvSku.getChildAt(i);
			EditText et = (EditText) layout.findViewById(R.id.et_store_price);
			String storeSalePrice = et.getText().toString();
			// 本店售价不能为空
			if (null == storeSalePrice || "".equals(storeSalePrice)) {
				SysUtils.ToastShort("本店售价不能为空");
				return;
			}
			try {
				// Parsed here only to reject bad text; the value is parsed again for each
				// comparison below.
				Float.valueOf(storeSalePrice);
			} catch (NumberFormatException e) {
				SysUtils.ToastShort("本店售价格式不正确");
				return;
			}
			// 获取具体sku
			StoreGoodsSku sku = skuList.get(i);
			// Clearing the tip on every row hides an error left from an earlier attempt once the
			// rows before it pass.
			bottomTips.setText("");
			bottomTips.setVisibility(View.GONE);
			// Example: settlement_price "50" and an entry of "45" give 45 < 50, so the save stops
			// with the tip shown.
			if (Float.valueOf(storeSalePrice) < Float.valueOf(sku
					.settlement_price)) {
				SysUtils.ToastShort("本店售价不能低于结算价");
				bottomTips.setText("本店售价不能低于结算价");
				bottomTips.setVisibility(View.VISIBLE);
				return;
			}

			// store_sell_min_price is parsed for every row, whether or not a maximum is set.
			Float storeSellMinPrice = Float.valueOf(sku.store_sell_min_price);
			// Example: min 60 with no max rejects 55 and accepts 80; min 60 with max 100 rejects
			// 120 and shows both bounds formatted by DisplayUtil.formatPrice.
			if (TextUtils.isEmpty(sku.store_sell_max_price)) {
				// 官方未设置售价上限，则本店售价不能低于最低售价
				if (Float.valueOf(storeSalePrice) < storeSellMinPrice) {
					SysUtils.ToastShort("本店售价不能低于结算价");
					bottomTips.setText("本店售价不能低于结算价");
					bottomTips.setVisibility(View.VISIBLE);
					return;
				}
			} else {
				// 官方设置了售价范围，则只能按官方的范围卖
				Float storeSellMaxPrice = Float.valueOf(sku
						.store_sell_max_price);
				if (Float.valueOf(storeSalePrice) < storeSellMinPrice
						|| Float.valueOf(storeSalePrice) > storeSellMaxPrice) {
					SysUtils.ToastShort("本店销售价必须介于"
							+ DisplayUtil.formatPrice(storeSellMinPrice.floatValue()) + "至"
							+ DisplayUtil.formatPrice(storeSellMaxPrice.floatValue()));
					bottomTips.setText("本店销售价必须介于"
							+ DisplayUtil.formatPrice(storeSellMinPrice.floatValue()) + "至"
							+ DisplayUtil.formatPrice(storeSellMaxPrice.floatValue()));
					bottomTips.setVisibility(View.VISIBLE);
					return;
				}
			}
			// The price is sent as the typed text, not as the parsed float.
			SkuVO vo = new SkuVO();
			vo.setSkuId(sku.sku_id);
			vo.setSalePrice(et.getText().toString());
			skuVoList.add(vo);
		}

		// 店铺商品编号
		String storeGoodsId = this.goods.store_goods_id;
		String goodsTag1 = this.etTag1.getText().toString();
		String goodsTag2 = this.etTag2.getText().toString();
		String goodsTag3 = this.etTag3.getText().toString();
		// Commas are removed because the tags are joined with commas; "a,b" becomes "ab".
		if (null != goodsTag1 && !"".equals(goodsTag1)) {
			goodsTag1 = goodsTag1.replaceAll(",", "");
		}
		if (null != goodsTag2 && !"".equals(goodsTag2)) {
			goodsTag2 = goodsTag2.replaceAll(",", "");
		}
		if (null != goodsTag3 && !"".equals(goodsTag3)) {
			goodsTag3 = goodsTag3.replaceAll(",", "");
		}
		// The result always has two commas, even for empty tags: "red", "" and "big" give
		// "red,,big", and three empty boxes give ",,".
		String storeGoodsTags = new StringBuilder(goodsTag1).append(",")
				.append(goodsTag2).append(",").append(goodsTag3).toString();

		// Sent as "1" or "0", the same encoding getGoodsInfo reads from is_recommend.
		String isRecommand = "";
		if (this.cbIsRecommend.isChecked()) {
			isRecommand = "1";
		} else {
			isRecommand = "0";
		}

		// Both of these are sent as empty strings.
		String storePrice = "";
		String popularity = "";

		String pictureSort = "";
		// Example: picture ids 11, 12 and 13 build "11,12,13,", and the trim below gives
		// "11,12,13".
		for (Picture picture : picList) {
			pictureSort = new StringBuilder(pictureSort)
					.append(picture.picture_id).append(",").toString();
		}
		// 去掉末尾的逗号
		if (pictureSort.length() > 0) {
			pictureSort = pictureSort
					.substring(0, pictureSort.length() - 1);
		}

		saveStoreGoods(storeGoodsId, storePrice, storeGoodsTags, isRecommand,
				popularity, pictureSort, skuVoList);
	}

	/**
	 * Only ever shows the clear icon; hiding it is left to the clear button in onClick.
	 */
	TextWatcher watcher1 = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// 编辑框有内容时，显示那个"×"号
			if (s != null && !TextUtils.isEmpty(s.toString())) {
				btnClearTag1.setVisibility(View.VISIBLE);
			}
		}
	};
	/**
	 * Same as watcher1, for the second tag box and its icon.
	 */
	TextWatcher watcher2 = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			if (s != null && !TextUtils.isEmpty(s.toString())) {
				btnClearTag2.setVisibility(View.VISIBLE);
			}
		}
	};
	/**
	 * Same as watcher1, for the third tag box and its icon.
	 */
	TextWatcher watcher3 = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			if (s != null && !TextUtils.isEmpty(s.toString())) {
				btnClearTag3.setVisibility(View.VISIBLE);
			}
		}
	};

	/**
	 * 
	 * @Title saveStoreGoods
	 * @Description 保存店铺商品
	 * @param storeGoodsId
	 * @param storePrice
	 * @param storeTags
	 * @param isRecommend
	 * @param popularity
	 * @param pictureIdsSort
	 * @param skuparams
	 */
	private void saveStoreGoods(String storeGoodsId, String storePrice,
			String storeTags, String isRecommend, String popularity,
			String pictureIdsSort, List<SkuVO> skuparams) {
		// The progress bar is shown in onStart and hidden in onFinish around the request.
		ProductIntf.editStoreGoods(storeGoodsId, storePrice, storeTags,
				isRecommend, popularity, pictureIdsSort, skuparams, this,
				new XRequestCallBack() {

					@Override
					public void onStart() {
						progress.setVisibility(View.VISIBLE);
					}

					@Override
					public void onSuccess(JSONObject json) {
						// fastjson's getBooleanValue gives false for a missing key, so a reply
						// without is_success counts as a failure.
						boolean resultFlag = json.getBooleanValue("is_success");
						if (resultFlag) {
							SysUtils.ToastShort("保存商品成功");
							setResult(12202);
							finish();
						} else {
							SysUtils.ToastShort("保存商品失败");
						}
					}

					@Override
					public void onFailure(int errorCode, String msg) {
						// The activity stays open after either failure toast, so the user can
						// change the values and save again.
						SysUtils.ToastShort("保存商品失败");
					}

					@Override
					public void onFinish() {
						progress.setVisibility(View.GONE);
					}
				});
	}

	public void getGoodsInfo() {
		String storeGoodsId = this.goods.store_goods_id;
		String isDesc = "0";
		String isSku = "1";
		String promotionId = "";

		ProductIntf.getGoods(storeGoodsId, isDesc, isSku, promotionId, this,
				new XRequestCallBack() {

					@Override
					public void onStart() {
						progress.setVisibility(View.VISIBLE);
					}

					@Override
					public void onSuccess(JSONObject json) {
						// The typed model supplies the plain fields, while the raw object is kept
						// to read the nested pictures and store_goods_skus arrays.
						JSONObject goodsDetailJson = json
								.getJSONObject("store_goods_detail");
						StoreGoodsDetail goodsDetail = json.getObject(
								"store_goods_detail", StoreGoodsDetail.class);
						// 商品名称
						tvGoodsName.setText(goodsDetail.name);

						// 是否推荐
						if ("1".equals(goodsDetail.is_recommend)) {
							cbIsRecommend.setChecked(true);
						} else {
							cbIsRecommend.setChecked(false);
						}
						// 封面tag,把已有的给填充好
						String storeTags = goodsDetail.store_tags;
						if (null != storeTags && !"".equals(storeTags)) {
							// split drops trailing empty parts, so "red,," yields ["red"]; the
							// padded three-slot array leaves the missing slots null, and
							// setText(null) shows empty text.
							String[] tagAry = storeTags.split(",");
							// 填充标签,store_tags是个字符串，格式“标签1,标签2,标签3”
							String[] realTagAry = new String[3];
							for (int i = 0; i < tagAry.length; i++) {
								realTagAry[i] = tagAry[i];
							}
							// setText fires the tag watchers, so the clear icons show for the tags
							// that are filled in.
							etTag1.setText(realTagAry[0]);
							etTag2.setText(realTagAry[1]);
							etTag3.setText(realTagAry[2]);
						}

						// 产品图片集合
						JSONArray picJsonArray = goodsDetailJson
								.getJSONArray("pictures");
						// 图片墙，拼接图片
						Picture picture = null;
						JSONObject pictureJson = null;
						// Each array entry wraps its Picture under the key "picture".
						for (int i = 0; i < picJsonArray.size(); i++) {
							pictureJson = picJsonArray.getJSONObject(i);
							picture = pictureJson.getObject("picture",
									Picture.class);
							// 拼接ImageView
							ImageView ivPic = new ImageView(EditGoodsActivity.this);
							// 设置布局
							LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.MATCH_PARENT,
									LinearLayout.LayoutParams.MATCH_PARENT);
							// 设置外边距
							params.setMargins(5, 5, 5, 5);
							// 设置比例
							params.weight = 1;
							ivPic.setLayoutParams(params);
							ivPic.setScaleType(ImageView.ScaleType.FIT_START);
							ivPic.setAdjustViewBounds(true);

							// The view is added to the wall before the loader is asked to fill it,
							// and picList grows in the same order as the wall.
							llImgWall.addView(ivPic);
							bitmapUtils.display(ivPic, picture.picture_rsurl);

							// 把Picture对象放到picList中，保存商品时传给接口
							picList.add(picture);
						}

						// 可选的sku集合
						JSONArray skuJsonArray = goodsDetailJson
								.getJSONArray("store_goods_skus");
						// Cleared before refilling so the adapter never shows stale SKUs.
						skuList.clear();
						StoreGoodsSku sku = null;
						JSONObject skuJson = null;
						for (int i = 0; i < skuJsonArray.size(); i++) {
							skuJson = skuJsonArray.getJSONObject(i);
							sku = skuJson.getObject("store_goods_sku",
									StoreGoodsSku.class);
							skuList.add(sku);
						}
						skuAdapter.setDataList(skuList);
						// The height is worked out after setDataList, so the adapter count covers
						// the new rows.
						setListViewHeight(lvSku);
						skuAdapter.notifyDataSetChanged();
					}

					/**
					 * @Title: setListViewHeight
					 * @Description: 手工设置ListView的高度
					 * @param lv
					 */
					private void setListViewHeight(ListView lv) {

						// Measures each row from the adapter with measure(0, 0), adds up the
						// heights, then adds one divider between each pair of rows; 3 rows of
						// 120px with 2px dividers give 360 + 2 * 2 = 364.
						ListAdapter la = lv.getAdapter();
						View item;
						int h = 0;
						if (null != la) {
							// listView内部的每项有分割线
							int cnt = la.getCount();
							for (int i = 0; i < cnt; i++) {
								item = la.getView(i, null, lv);
								item.measure(0, 0);
								h += item.getMeasuredHeight();
							}
							ViewGroup.LayoutParams lp = lv.getLayoutParams();
							lp.height = h + (lv.getDividerHeight() * (cnt - 1));
							lv.setLayoutParams(lp);
						}
					}

					@Override
					public void onFailure(int errorCode, String msg) {
						// On failure the form keeps what initViews set up and only a toast is
						// shown.
						SysUtils.ToastShort("查询商品信息失败");
					}

					@Override
					public void onFinish() {
						// Hides the progress bar that onStart showed.
						progress.setVisibility(View.GONE);
					}
				});
	}

}
