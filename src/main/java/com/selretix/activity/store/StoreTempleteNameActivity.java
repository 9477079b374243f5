/*
 * Lets the user pick how products are displayed. Templates of category 1 come from DistributionApi
 * into a grid, and TemplateAdapter draws each one's name, icon and selected state. Tapping a row
 * marks that template selected and every other one unselected. "应用" finds the selected template
 * and sends the store id and template id through ApiClient.request. TemplateEditCallback receives
 * the chosen template's name.
 */
package com.selretix.activity.store;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selretix.ApplicationMain;
import com.selretix.R;
import com.selretix.activity.DetailActivity;
import com.selretix.common.MyTextView;
import com.selretix.net.ApiClient;
import com.selretix.net.DistributionApi;
import com.selretix.utils.ToastUtils;
import com.selretix.vo.response.StoreInfoResp$StoreInfo;
import com.selretix.vo.response.TempListsResp;
import com.selretix.vo.response.TempListsResp.TempLists.TempList;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class StoreTempleteNameActivity extends DetailActivity {
    /**
     * The adapter keeps this same list instance, so the activity and adapter read one set of
     * isSelect flags.
     */
    List<TempListsResp.TempLists> templates = new ArrayList<TempListsResp.TempLists>();
    TemplateAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_grid);
        setTitleText("商品展示方式");
        GridView gridview = (GridView) findViewById(R.id.gridview);
        adapter = new TemplateAdapter(this, templates, this);
        gridview.setAdapter(adapter);
        this.setRightVisible(true);
        this.setRightText("应用");
        this.setRightClickListener(clickListener);
        DistributionApi.getTemplateList(this, Byte.valueOf("1"), new TemplateNameListCallback(this));
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            StoreInfoResp$StoreInfo storeInfo = ApplicationMain.getStoreInfo();
            // Left null when there is no store info or id, in which case the "id" parameter is
            // simply omitted.
            Long store_id = null;
            TempList selectedTemplates = null;
            if (storeInfo != null && storeInfo.getId() != null) {
                store_id = storeInfo.getId();
            }
            templates = adapter.getTemplates();
            // Keeps the last selected entry found. The adapter allows only one selection, so there
            // is at most one.
            for (int i = 0; i < templates.size(); i++) {
                if (templates.get(i).getTemp_list().isSelect) {
                    selectedTemplates = templates.get(i).getTemp_list();
                }
            }
            if (selectedTemplates == null) {
                ToastUtils.showToast("请选择商品展示方式！");
            } else {
                String template_type = selectedTemplates.getName();
                // The name goes to the callback, and only the id is sent.
                Long template_id = selectedTemplates.getId();
                // 上传商品模版
                ApiClient.request("selretix.app.store.info.product.templete.edit",
                        prepareEditStoreTemplate(store_id, template_id), StoreTempleteNameActivity.this,
                        new TemplateEditCallback(this, template_type));
            }

        }
    };

    /**
     * TreeMap keeps keys sorted, so "id" comes before "template_id". Null arguments drop their
     * key. For example, store 12 and template 3 give {id=12, template_id=3}, and a null store
     * gives {template_id=3}.
     */
    TreeMap<String, String> prepareEditStoreTemplate(Long store_id, Long template_id) {
        TreeMap<String, String> parameters = new TreeMap<String, String>();
        if (store_id != null) {
            parameters.put("id", String.valueOf(store_id));
        }
        if (template_id != null) {
            parameters.put("template_id", String.valueOf(template_id));
        }
        return parameters;
    }

    /**
     * Draws one cell per template and owns single-choice selection through each TempList's
     * isSelect flag.
     */
    final class TemplateAdapter extends BaseAdapter {
        List<TempListsResp.TempLists> templates = null;
        private Context context;
        private Drawable selectedIcon;
        final StoreTempleteNameActivity activity;

        public TemplateAdapter(StoreTempleteNameActivity storetempletenameactivity, List templates, Context context) {
            super();
            this.activity = storetempletenameactivity;
            this.templates = templates;
            this.context = context;
            selectedIcon = context.getResources().getDrawable(R.drawable.shopping_cart_selected);
        }

        @Override
        public int getCount() {
            return templates.size();
        }

        @Override
        public Object getItem(int i) {
            return templates.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position itself is the id.
            return (long) i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewgroup) {
            TemplateViewHolder holder = null;
            // View holder pattern: a new cell is inflated only when there is no recycled view, and
            // recycled views reuse the holder stored in the tag.
            if (view == null) {
                holder = new TemplateViewHolder(this);
                view = LayoutInflater.from(context).inflate(R.layout.grid_item_1, null);
                holder.nameView = (TextView) view.findViewById(R.id.text1);
                holder.iconView = (ImageView) view.findViewById(R.id.image1);
                holder.clickLayout = (LinearLayout) view.findViewById(R.id.clicklayout);
                holder.stateView = (MyTextView) view.findViewById(R.id.stateview);
                view.setTag(holder);
            } else {
                holder = (TemplateViewHolder) view.getTag();
            }
            TempList temp_list = templates.get(i).getTemp_list();
            // 显示模版名称与图标
            holder.nameView.setText(temp_list.getName());
            // Only positions 0 and 1 get an icon: the list icon, then the grid icon.
            if (i == 0) {
                holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.list_icon));
            } else if (i == 1) {
                holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.grid_icon));
            }
            // State is redrawn from isSelect on every bind, so recycled cells never keep an old
            // selection.
            setSelectedState(temp_list.isSelect, holder.stateView);
            // A fresh listener per bind captures this row's position and state view.
            holder.clickLayout.setOnClickListener(new OnClickListener(holder.stateView, i));
            return view;
        }

        /**
         * true shows the selected text and color; false shows the unselected ones.
         */
        void setSelectedState(boolean flag, MyTextView textView) {
            if (flag) {
                textView.setText(context.getResources().getText(R.string.shopping_product_selected_state_selected));
                textView.setTextColor(context.getResources().getColor(R.color.product_recommendation_selected));
            } else {
                textView.setText(context.getResources().getText(R.string.shopping_product_selected_state_unselected));
                textView.setTextColor(context.getResources().getColor(R.color.product_recommendation_unselected));
            }
        }

        class OnClickListener implements View.OnClickListener {
            private MyTextView textView;
            private int i;

            public OnClickListener(MyTextView textView, int i) {
                this.textView = textView;
                this.i = i;
            }

            @Override
            public void onClick(View view) {
                // Sets isSelect on exactly the tapped position and clears all others, giving a
                // single selection.
                for (int j = 0; j < templates.size(); j++) {
                    if (j == i) {
                        templates.get(j).getTemp_list().isSelect = true;
                        setSelectedState(true, textView);
                    } else {
                        templates.get(j).getTemp_list().isSelect = false;
                        setSelectedState(false, textView);
                    }
                }
                // Redraws every row, so each shows its own state from isSelect.
                notifyDataSetChanged();
            }
        }

        /**
         * Returns the live list, whose isSelect flags the apply button reads.
         */
        public List<TempListsResp.TempLists> getTemplates() {
            return templates;
        }
    }

}
