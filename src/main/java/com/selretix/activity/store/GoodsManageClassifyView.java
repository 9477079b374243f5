/*
 * Shows a shop's product categories in a grid and lets the user add a category through a dialog,
 * or reorder the categories and save the new order. Each constructor runs init, which inflates the
 * layout, wires the add, edit and save controls, and binds the categories list to the adapter.
 * refresh loads the categories for the shop id taken from the application's store info. Adding,
 * loading and saving the order each call DistributionApi with a callback that holds this view.
 * Dragging starts disabled; the edit control turns it on.
 */
package com.selretix.activity.store;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.selretix.ApplicationMain;
import com.selretix.R;
import com.selretix.adapter.GoodsClassifyAdapter;
import com.selretix.common.DragGridView;
import com.selretix.net.DistributionApi;
import com.selretix.utils.PrefsUtils;
import com.selretix.utils.UtilsDialog;
import com.selretix.vo.ProductCateListVo;
import com.selretix.vo.response.ShopCategoryResp;
import com.selretix.vo.response.StoreInfoResp$StoreInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品管理分类
 */
public class GoodsManageClassifyView extends LinearLayout {
	private LayoutInflater inflater = null;
	Context context;
	private LinearLayout editLayout;
	Button saveButton;
	GoodsClassifyAdapter adapter;
	DragGridView gridView;
	private LinearLayout addLayout;
	Dialog editDialog;
	LinearLayout saveLayout;
	/**
	 * Passed to the adapter in init, so the grid shows this list through that adapter.
	 */
	ArrayList<ShopCategoryResp.ShopCategory> categories = new ArrayList<ShopCategoryResp.ShopCategory>();
	/**
	 * Stays null until getCategoryList finds a store id; addCategory sends whatever value it holds
	 * at that moment.
	 */
	private String shopId = null;
	/**
	 * Reused between saves: once it exists, it is cleared rather than reallocated.
	 */
	private List<ProductCateListVo> cateList = null;

	public GoodsManageClassifyView(Context context) {
		super(context);
		init(context);
	}

	public GoodsManageClassifyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public GoodsManageClassifyView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(final Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		// Inflated without a parent, then attached to this layout by addView at the end of init.
		View rootView = inflater.inflate(R.layout.product_class_home, null);
		gridView = (DragGridView) rootView.findViewById(R.id.i_gridview);
		gridView.setMove(false);
		addLayout = (LinearLayout) rootView.findViewById(R.id.i_add);
		// The switch below also handles the dialog_cancel and dialog_commit ids, so this one
		// listener can serve the add control and the dialog's buttons.
		addLayout.setOnClickListener(new OnClickListener() {
			private EditText editText;

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.i_add:
					// The dialog and its EditText are created on first use and again after each
					// cancel or commit, because both paths set editDialog to null.
					if (editDialog == null) {
						editDialog = UtilsDialog.createDialog(1, context, this);
						editText = (EditText)editDialog
								.findViewById(R.id.category_edt);
					}

					editDialog.show();
					break;
				case R.id.dialog_cancel:
					if (editDialog != null && editDialog.isShowing()) {
						editDialog.dismiss();
						editDialog = null;
					}
					break;
				case R.id.dialog_commit:
					// editText is the field found when the current dialog was created.
					addCategory(editText);
					break;

				default:
					break;
				}
			}
		});

		saveButton = (Button) rootView.findViewById(R.id.i_save);
		saveLayout = (LinearLayout) rootView.findViewById(R.id.i_save_layout);
		editLayout = (LinearLayout) rootView.findViewById(R.id.i_edit);
		editLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Enters edit mode: hides the save layout, redraws the adapter in edit mode, shows
				// the save button and enables dragging.
				saveLayout.setVisibility(View.GONE);
				adapter.setEditMode(true);
				adapter.notifyDataSetChanged();
				saveButton.setVisibility(View.VISIBLE);
				gridView.setMove(true);
			}
		});
		saveButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				saveSort();
			}
		});

		adapter = new GoodsClassifyAdapter(context, categories);
		gridView.setAdapter(adapter);
		this.addView(rootView);
	}

	protected final void saveSort() {
		// Takes the order from the adapter; this local variable hides the categories field of the
		// same name.
		List<ShopCategoryResp.ShopCategory> categories = adapter.getCategories();
		if (cateList == null) {
			cateList = new ArrayList<ProductCateListVo>();
		} else {
			cateList.clear();
		}

		for (int index = 0; index < categories.size(); index++) {
			ShopCategoryResp.ShopCategory category = categories.get(index);
			ProductCateListVo cate = new ProductCateListVo();
			cate.setId(category.getProduct_cate_list().getId());
			// Sort values count down, so the first item gets the highest value: with 3 categories,
			// indexes 0, 1 and 2 get 3, 2 and 1.
			cate.setSort_order(categories.size() - index);
			cateList.add(cate);
		}

		// The cast requires the view to live in an Activity context, as do the other API calls in
		// this view.
		DistributionApi.saveCategorySort((Activity) context, cateList,
				new SortSaveCallback(this));
	}

	/**
	 * 新增分类
	 * 
	 * @param editText
	 */
	protected final void addCategory(EditText editText) {
		// Does nothing unless the dialog is still open; the name is read before the dialog is
		// dismissed, and the dialog is dropped so the next add builds a fresh one.
		if (editDialog != null && editDialog.isShowing()) {
			String categoryName = editText.getText().toString().trim();
			editDialog.dismiss();
			editDialog = null;
			// The member id comes from preferences, with an empty string as the default.
			DistributionApi.addCategory((Activity) context,
					PrefsUtils.getString("MERBERID", ""), shopId, categoryName,
					null, null, new AddCategoryCallback(this));
		}
	}

	/**
	 * 加载分类
	 */
	final void getCategoryList() {
		StoreInfoResp$StoreInfo storeInfo = ApplicationMain.getStoreInfo();
		// Without store info or an id, shopId keeps its previous value, which is null on the first
		// load.
		if (storeInfo != null && storeInfo.getId() != null) {
			shopId = String.valueOf(storeInfo.getId());
		}
		DistributionApi.getCategoryList((Activity) context,
				PrefsUtils.getString("MERBERID", ""), shopId, "", "",
				new CategoryListCallback(this));
	}

	/**
	 * Public entry point that reloads the categories from the server.
	 */
	public final void refresh() {
		getCategoryList();
	}
}
