/*
 * Lets the user type a product keyword or pick one from a saved history, and returns it to the
 * calling screen as the "keyWord" extra with RESULT_OK. The history is one comma-joined string
 * stored under SEARCH_KEYS through SharedUtils, and the shown list always starts with "全部商品",
 * which the caller treats as no keyword.
 */
package com.selretix.activity.supplymarket;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.selretix.R;
import com.selretix.base.BaseActivity;
import com.selretix.library.AndroidApplication;
import com.selretix.utils.SharedUtils;

import java.util.ArrayList;
import java.util.List;

/**   
 * 货源市场的搜索界面
 */
@ContentView(R.layout.activity_goods_search)
public class GoodsSearchActivity extends BaseActivity {

	@ViewInject(R.id.btn_back)
	private Button btnLeft;
	
	@ViewInject(R.id.btn_add)
	private Button btnRight;
	
	@ViewInject(R.id.btn_clear_search)
	private Button btnSearch;
	
	@ViewInject(R.id.layout_search_history_list)
	private RelativeLayout historyLayout;
	
	@ViewInject(R.id.lv_search)
	private ListView lvSearch;
	
	@ViewInject(R.id.search_textbox_input)
	private EditText etSearch;
	
	@ViewInject(R.id.tv_title)
	private TextView tvTitle;
	
	private List<String> historyList = new ArrayList<String>();
	private ArrayAdapter<String> searchAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.d("进入搜索页面");
		AndroidApplication.Instance().addActivity(this);
		ViewUtils.inject(this); // 注入view和事件
		initViews();
	}
	
	/**
	 * 页面初始化
	 */
	private void initViews(){
		btnLeft.setVisibility(View.VISIBLE);
		tvTitle.setText(R.string.title_mysearch);
		etSearch.setHint(R.string.search_hint);
		String keyWord = getIntent().getStringExtra("keyWord");
		if(keyWord != null && !"".equals(keyWord.trim())){
			etSearch.setText(keyWord);
		}
		// The stored string is split on commas, so "a,b" gives the rows ["全部商品","a","b"], and a
		// keyword that contains a comma comes back as two rows.
		String keyWordList = SharedUtils.getSharedParams("SEARCH_KEYS", "");
		historyList.add("全部商品");
		if(!"".equals(keyWordList)){
			String[] kwStrs = keyWordList.split(",");
			for(int i = 0 ; i<kwStrs.length;i++){
				historyList.add(kwStrs[i]);
			}
		}
		searchAdapter = new ArrayAdapter<String>(this,
				R.layout.item_text, historyList);
		lvSearch.setAdapter(searchAdapter);
	}
	
	@OnClick({R.id.btn_back,R.id.btn_clear_search,R.id.btn_search_goods})
	public void onClick(View v){
		Intent intent;
		switch (v.getId()) {
		case R.id.btn_back: // 关闭
			this.finish();
			break;
		case R.id.btn_search_goods:
			String keyword = etSearch.getText().toString().trim();
			// Only non-empty keywords not already in the list are appended; the shown list isn't
			// updated because the screen finishes right away.
			if(!"".equals(keyword) && !historyList.contains(keyword)){
				String keyWordList = SharedUtils.getSharedParams("SEARCH_KEYS", "");
				if("".equals(keyWordList)){
					SharedUtils.setSharedParams("SEARCH_KEYS", keyword);
				}else{
					SharedUtils.setSharedParams("SEARCH_KEYS", keyWordList + "," + keyword);
				}
			}
			intent = new Intent();
			// An empty keyword is still returned with RESULT_OK, and the caller then reloads with
			// no keyword.
			intent.putExtra("keyWord", keyword);
			setResult(RESULT_OK, intent);
			finish();
			break;
		case R.id.btn_clear_search:
			// Clearing keeps only the "全部商品" row and empties the stored string.
			historyList.clear();
			historyList.add("全部商品");
			searchAdapter.notifyDataSetChanged();
			SharedUtils.setSharedParams("SEARCH_KEYS", "");
			break;
		default:
			break;
		}
	}
	
	@OnItemClick({R.id.lv_search})
	public void onItemClick(AdapterView<?> parent, View view, int position, long id){
		// Row 0 returns "全部商品", which the caller maps to an empty keyword.
		String keyWord = historyList.get(position);
		Intent intent = new Intent();
		intent.putExtra("keyWord", keyWord);
		setResult(RESULT_OK, intent);
		finish();
	}
}
