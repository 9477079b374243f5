/*
 * Shows a fixed two-entry distribution menu that initData builds in memory. When store info is
 * present, the store id is read into memberId. Taps on the entries go to
 * DistributionMsItemClickListener.
 */
package com.selretix.activity.storyservice;

import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ListView;

import com.selretix.ApplicationMain;
import com.selretix.R;
import com.selretix.activity.DetailActivity;
import com.selretix.adapter.DistributionMsAdapter;
import com.selretix.vo.DistributionMsModel;

import java.util.ArrayList;

/**
 * 分销管理
 */
public class DistributionMsActivity extends DetailActivity {
	private ListView listView;
	private DistributionMsAdapter adapter;
	private ArrayList<DistributionMsModel> models = new ArrayList<>();
	String memberId = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_distribution_management);
		// memberId stays null when no store info is held.
		if(ApplicationMain.getStoreInfo()!=null){
			memberId = ApplicationMain.getStoreInfo().getId()+"";
		}
		setTitleText("分销管理");
		listView = (ListView) findViewById(R.id.listview);
		listView.setOnItemClickListener(itemClickListener);
		initData();
		adapter = new DistributionMsAdapter(this,models);
		listView.setAdapter(adapter);
	}
	/**
	 * Builds one model per entry of mTit2, which gives two models. Only the first two of the five
	 * images and only the first title are used. Each model gets its index as id, and both are
	 * marked isLast.
	 */
	private void initData(){

		int img[] = {R.drawable.dbdfg,R.drawable.nfghnvbn,R.drawable.jfghj,R.drawable.fdghcbvnv,R.drawable.sdfbcvnb};
		String mTit[] = {"分销市场","分销管理"};
		String mTit2[] = {"分销商品管理","合作管理"};
		String  tips[] = {"管理已代理的商品","管理和供应商的合作关系"};
		for(int i = 0 ; mTit2.length > i ; i++){
			DistributionMsModel model = new DistributionMsModel();
			model.name = mTit2[i];
			model.img = img[i];
			model.tips = tips[i];
			model.id = i ;
			models.add(model);
		}
		models.get(0).title = mTit[0];
		models.get(0).isLast = true;
		models.get(1).isLast = true;
	}

	private AdapterView.OnItemClickListener itemClickListener = new DistributionMsItemClickListener(this);

}
