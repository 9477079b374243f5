/*
 * Lets the user pick one value for each SKU property of a product and a quantity, then returns the
 * matching SKU id and count. onCreate indexes the product's SKUs by their property string.
 * initView then builds one RadioGroup per property, with group id set to the property id and
 * button id set to the value id plus 1024. Every radio change rebuilds the property string from
 * the checked buttons and looks it up to find the SKU, its price and its stock. The confirm button
 * returns the chosen SKU and count to the caller.
 */
package com.selretix.activity.supplymarket;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.selretix.R;
import com.selretix.base.BaseActivity;
import com.selretix.library.AndroidApplication;
import com.selretix.model.product.MemberGame;
import com.selretix.model.product.Picture;
import com.selretix.model.product.Product;
import com.selretix.model.product.ProductSku;
import com.selretix.model.product.PropertyValue;
import com.selretix.model.product.SkuSchema;
import com.selretix.utils.DisplayUtil;
import com.selretix.utils.SysUtils;
import com.selretix.xutils.BitmapHelp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 产品SKU属性选择界面
 */
@ContentView(R.layout.activity_product_sku)
public class ProductSkuActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

	/**大图片的显示配置**/
	private BitmapDisplayConfig bigPicDisplayConfig;
	private BitmapUtils bitmapUtils;

	@ViewInject(R.id.product_logo_rsurl)  private ImageView product_logo_rsurl;
	@ViewInject(R.id.product_price)   private TextView product_price;	
	@ViewInject(R.id.product_name)  private TextView product_name;	
	@ViewInject(R.id.can_buy_count)   private TextView can_buy_count;	
	
	@ViewInject(R.id.sku_schemas_layout)  private LinearLayout skuSchemasLayout;
	
	@ViewInject(R.id.buy_count)  private EditText buyCount;
	@ViewInject(R.id.confirm_btn)  private Button confirm_btn;
	
	private Product product;
	private MemberGame memberGame;
	/**
	 * One group per SkuSchema, in the order of getSkuSchemas(), which fixes the segment order of
	 * the lookup key.
	 */
	private List<RadioGroup> groups = new ArrayList<RadioGroup>();
	/**
	 * Keyed by sku_properties_name, which must equal the string updatePrice builds, segment for
	 * segment.
	 */
	private Map<String,ProductSku> skuMap = new HashMap<String,ProductSku>();
	/**
	 * Null until every group has a checked button whose combination exists in skuMap.
	 */
	private ProductSku selectSku;
	/**
	 * Upper bound for the add button; comes from memberGame's buy_count when set, otherwise from
	 * stock.
	 */
	private Integer canBuyCount = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.d("初始化产品sku对象界面！");
		AndroidApplication.Instance().addActivity(this);
		ViewUtils.inject(this);
		
		Bundle data = getIntent().getExtras();
		if(data!=null){
			if (data.containsKey("product")) {
				product = (Product) data.getSerializable("product");
			}
			if (data.containsKey("membergame")) {
				memberGame = (MemberGame) data.getSerializable("membergame");
			}
		}
		//构建规则map
		for(ProductSku psku : product.getProduct_skus()){
			skuMap.put(psku.sku_properties_name, psku);
		}
		
		initView();
	}
	
	private void initView(){
		if (bitmapUtils == null) {
			bitmapUtils = BitmapHelp.getBitmapUtils(getApplicationContext());
		}
		bigPicDisplayConfig = new BitmapDisplayConfig();
		bigPicDisplayConfig.setBitmapConfig(Bitmap.Config.RGB_565);
		
		// Not focusable, so the count can only change through the add and subtract buttons.
		buyCount.setFocusable(false);
		
		List<SkuSchema> skuList = product.getSkuSchemas();
		for(SkuSchema skuSchema : skuList){			
			View skuSchemaView = LayoutInflater.from(this).inflate(R.layout.activity_product_sku_item, null);
			TextView schemaNameTv = (TextView)skuSchemaView.findViewById(R.id.sku_schema_name);
			if(skuSchema.property_name!=null && !"".equals(skuSchema.property_name)){
				schemaNameTv.setText(skuSchema.property_name);
			}
			
			RadioGroup skuValue = (RadioGroup)skuSchemaView.findViewById(R.id.sku_values_radioGroup);
			skuValue.getCheckedRadioButtonId();
			// The group id doubles as the property id, which getSkuSchema uses to find the schema
			// from a group.
			skuValue.setId(skuSchema.property_id);
			skuValue.setOnCheckedChangeListener(this);
			
			RadioButton button;
			RadioGroup.LayoutParams llParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT,RadioGroup.LayoutParams.WRAP_CONTENT);//设置radiobutton大小；
			llParams.gravity = Gravity.CENTER;
			llParams.setMargins(10, 10, 10, 10);
			
			for(PropertyValue pv :skuSchema.propertyValues){
				button = (RadioButton)LayoutInflater.from(this).inflate(R.layout.view_product_sku_item, null);
				button.setLayoutParams(llParams);
				// The checked button id, minus 1024, gives back the value id; updatePrice compares
				// value_id+1024 against it.
				button.setId(pv.value_id+1024);
				if(pv.value_name!=null && !"".equals(pv.value_name)){
					button.setText(pv.value_name);
				}
				skuValue.addView(button);
			}
			groups.add(skuValue);
			
			skuSchemasLayout.addView(skuSchemaView);
			skuSchemasLayout.addView(LayoutInflater.from(this).inflate(R.layout.view_line, null));
		}
		
		if(product!=null && product.getPicture()!=null && product.getPicture().size()>0){
			Picture picture = (Picture) product.getPicture().get(0);
			String imgUrl = picture.picture_rsurl;
    		if(imgUrl!=null && !"".equals(imgUrl))
    			bitmapUtils.display(product_logo_rsurl, imgUrl, bigPicDisplayConfig);
		}
		
		if(product!=null){
			product_name.setText(product.getName());	
			product_price.setText(getIntent().getStringExtra("settlePrice"));
			if(memberGame!=null && memberGame.getBuy_count()!=null){
				canBuyCount = memberGame.getBuy_count();
				can_buy_count.setText("(可购买数量" + canBuyCount +")");					
			}else{
				// A null leaving_quantity counts as zero stock.
				canBuyCount = Integer.parseInt((product.getLeaving_quantity()==null ? "0" : product.getLeaving_quantity()));
				can_buy_count.setText("(可购买数量" + canBuyCount +")");			
			}
		}
	}
	
	@OnClick({R.id.close_btn, R.id.confirm_btn})
	public void onClick(View v){
		Intent intent = getIntent();
		Bundle data = new Bundle();
		switch(v.getId()){
		case R.id.close_btn:
			finish();
			break;
		case R.id.confirm_btn:
			// Stops the return until every property group has a checked button.
			if(!checkAllSelect()){
				SysUtils.ToastShort("请选择规格型号!");
			}else{
				// All groups checked but no SKU found means that combination is not sold.
				if(selectSku==null){
					SysUtils.ToastShort("您选择规格型号无货，请选择其它规格型号!");
					break;
				}
				data.putString("skuId", selectSku.sku_id);
				data.putString("buyCount", buyCount.getText().toString());
				// The extras go onto the launching intent, so its original extras travel back with
				// skuId and buyCount.
				intent.putExtras(data);
				setResult(RESULT_OK,intent);
				finish();
			}
			break;
		}
	}
	
	@OnClick({R.id.add_btn, R.id.subtract_btn})
	public void buyCountChangeBtnClick(View v){
		String buyCountStr = buyCount.getText().toString();
		switch(v.getId()){
		case R.id.subtract_btn:
			// An empty or zero count resets to 1 instead of stepping.
			if("".equals(buyCountStr) || "0".equals(buyCountStr)){
				buyCount.setText("1");
				updatePrice();
				break;
			}
			if(Integer.valueOf(buyCountStr)>1){  //最小量是1，不允许是0
				buyCount.setText((Integer.valueOf(buyCountStr)-1) + "");
				updatePrice();
			}
			break;
		case R.id.add_btn:
			if("".equals(buyCountStr) || "0".equals(buyCountStr)){
				buyCount.setText("1");
				updatePrice();
				break;
			}
			// Steps only while below canBuyCount; for example, with a limit of 3 a count of 3
			// stays 3, though the price is still recomputed.
			if(Integer.valueOf(buyCountStr)<canBuyCount){
				buyCount.setText((Integer.valueOf(buyCountStr)+1) + "");
			}
			updatePrice();
			break;
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup rGourp, int index) {
		//更改价格
		updatePrice();
		//修改可购买数量并重置购买数量
		updateCanBuyCount();
	}
	
	/**
	 * Linear search over the schemas; returns null when no schema has this property id.
	 */
	public SkuSchema getSkuSchema(int id){
		SkuSchema result = null;
		Iterator<SkuSchema> iterator = product.getSkuSchemas().iterator();
		while(iterator.hasNext()){
			SkuSchema skuSchema = iterator.next();
			if(skuSchema.property_id==id){
				result = skuSchema;
				break;
			}
		}
		return result;
	}
	
	//更改价格
	public void updatePrice(){
		String skuProperty = "";
		boolean isAllSelect = true;
		for(RadioGroup g : groups){
			if(g.getCheckedRadioButtonId()==-1){
				isAllSelect = false;
				// Stops at the first unchecked group; the price and selectSku are then left
				// unchanged.
				break;
			}
			SkuSchema sc = getSkuSchema(g.getId());
			for(PropertyValue pv : sc.propertyValues){
				if((pv.value_id+1024)==g.getCheckedRadioButtonId()){
					if(TextUtils.isEmpty(skuProperty)){
						skuProperty += sc.property_id + ":" + pv.value_id + ":" + sc.property_name + ":" + pv.value_name;
					}else{
						skuProperty += (";" + sc.property_id + ":" + pv.value_id + ":" + sc.property_name + ":" + pv.value_name);
					}
				}
			}
		}
		if(isAllSelect){
			ProductSku psk = skuMap.get(skuProperty);
			if(psk==null){
				selectSku = null;
				product_price.setText("无货");
			}else{
				selectSku = psk;
				product_price.setText("￥" + DisplayUtil.formatPrice(Float.parseFloat(psk.settlement_price) * Integer.parseInt(buyCount.getText().toString())));
			}
		}
		LogUtils.d(skuProperty);
	}
	
	//修改可购买数量，并更该购买数量为1，不能超过剩余数量leaving_quantity
	private void updateCanBuyCount(){
		// Without a full, existing selection there is no SKU stock to apply.
		if(!checkAllSelect() || selectSku==null) 
			return ;
		
		// The count is reset to 1 on every successful property change.
		buyCount.setText("1");
		// The member's buy_count overrides SKU stock and leaves the confirm button's state
		// unchanged.
		if(memberGame!=null && memberGame.getBuy_count()!=null){
			canBuyCount = memberGame.getBuy_count();
			can_buy_count.setText("(可购买数量" + canBuyCount +")");					
		}else{
			// Only a non-empty, non-"0" stock value enables confirm; otherwise the limit becomes 0
			// and confirm is greyed and disabled.
			if(!TextUtils.isEmpty(selectSku.leaving_quantity) && !"0".equals(selectSku.leaving_quantity)){
				canBuyCount = Integer.parseInt(selectSku.leaving_quantity);
				can_buy_count.setText("(可购买数量" + canBuyCount +")");		
				
				confirm_btn.setBackgroundResource(R.drawable.red_btn_bg);
				confirm_btn.setEnabled(true);
			}else{
				canBuyCount = 0;
				can_buy_count.setText("(可购买数量" + canBuyCount +")");	
				
				confirm_btn.setBackgroundResource(R.drawable.gray_btn_bg);
				confirm_btn.setEnabled(false);
			}
		}
		// Recomputes the price for the count just reset to 1.
		updatePrice();
	}
	
	/**
	 * Returns true when there are no groups at all.
	 */
	private boolean checkAllSelect(){
		boolean result = true;
		for(RadioGroup g : groups){
			if(g.getCheckedRadioButtonId()==-1){
				result = false;
				break;
			}
		}
		return result;
	}
	
}
