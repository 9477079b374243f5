/*
 * Lets a user file a return request for one ordered product: it fills the form from intent extras,
 * uploads each photo as soon as it is picked, and loads the problem types into a dropdown every
 * time the dropdown opens. curIndex links a tap on one of the three photo slots to the gallery
 * result and upload that follow, and each successful upload stores its URL in imageUrls at that
 * slot. Submitting checks the fields in a fixed order, asks for confirmation, then joins the slot
 * URLs and sends the request through TradeIntf. On success it opens the trade service list, closes
 * itself and asks any open order screens to reload.
 */
package com.selretix.activity.tradeservice;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.PaintDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.client.multipart.HttpMultipartMode;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.ByteArrayBody;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.selretix.R;
import com.selretix.activity.myorder.MyOrderActivity;
import com.selretix.activity.myorder.MyOrderDetailActivity2;
import com.selretix.adapter.ItemTypeListAdapter;
import com.selretix.base.BaseActivity;
import com.selretix.intf.ToolsIntf;
import com.selretix.intf.TradeIntf;
import com.selretix.library.AndroidApplication;
import com.selretix.model.order.TradeExpressProduct;
import com.selretix.model.order.TradeServiceQuestionType;
import com.selretix.utils.BitmapUtil;
import com.selretix.utils.Inputvalidator;
import com.selretix.utils.SysUtils;
import com.selretix.xutils.BitmapHelp;
import com.selretix.xutils.XRequestCallBack;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 申请退货编辑单
 */
@ContentView(R.layout.activity_apply_retund_edit)
public class ApplyReturnEditActivity extends BaseActivity {
	@ViewInject(R.id.btn_back)
	private Button btnLeft;
	@ViewInject(R.id.tv_title)
	private TextView tvTitle;
	
	@ViewInject(R.id.product_logo_rsurl)
	private ImageView product_logo_rsurl;
	@ViewInject(R.id.product_name)
	private TextView product_name;
	@ViewInject(R.id.product_typeSpec)
	private TextView product_typeSpec;
	@ViewInject(R.id.deal_count)
	private TextView deal_count;
	@ViewInject(R.id.can_service_count)
	private TextView can_service_count;
	@ViewInject(R.id.apply_reason)
	private TextView apply_reason;    //申请理由
	@ViewInject(R.id.apply_count)
	private TextView apply_count; //申请数量
	// 图片上传
	private static final int RESULT_REQUEST_CODE = 1;
	/**
	 * Request code for the gallery pick started in chooseImage; onActivityResult acts only on this
	 * code.
	 */
	private static final int IMAGE_REQUEST_CODE = 0;
	@ViewInject(R.id.upload_btn1)
	private ImageView upload_btn1;
	@ViewInject(R.id.upload_btn2)
	private ImageView upload_btn2;
	@ViewInject(R.id.upload_btn3)
	private ImageView upload_btn3;
	@ViewInject(R.id.trade_service_problem_type)
	private TextView problem_type;
	
	@ViewInject(R.id.receiver_name)
	private TextView receiver_name;
	@ViewInject(R.id.mobile_num_edit)
	private TextView mobile_num;
	@ViewInject(R.id.detail_address_edit)
	private EditText detail_address;
	@ViewInject(R.id.problem_type_select)
	private RelativeLayout problem_type_select;
	@ViewInject(R.id.problem_type_image)
	private ImageView problem_type_image;
	@ViewInject(R.id.progress)
	private ProgressBar progress;
	private PopupWindow popupWindow;
	private ListView popListView;
	/**
	 * Slot 0, 1 or 2 of the last tapped photo button; set before the picker starts and read when
	 * its result and upload arrive.
	 */
	private int curIndex;
	private String trade_id="";
	private String receiverName="";
	private String receiverMobile="";
	private String receiverAddress="";
	/**
	 * Rebuilt on each dropdown open with a placeholder at index 0, so list indexes match adapter
	 * positions and server types start at 1.
	 */
	private List<TradeServiceQuestionType> types;
	private TradeExpressProduct mProduct=new TradeExpressProduct();
	private String curQuestionTypeId = ""; 	 //当前选中的问题类型，未选择时为空
	/**
	 * Comma-joined URL text built in the confirm handler and sent as the picture field of the
	 * request.
	 */
	private String picRsurl=""; //图片集合
	/**
	 * One URL per photo slot, null until that slot's upload succeeds; a later upload to the same
	 * slot replaces its URL.
	 */
	private String[] imageUrls=new String[3];  //图片地址数组
	/**
	 * Turns true on the first successful upload and is never reset, so it alone gates the photo
	 * check on submit.
	 */
	private boolean hasUploadedImg = false;   //是否已经上传图片
	private BitmapUtils bitmapUtils;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.d("初始化申请退货编辑界面！");
		AndroidApplication.Instance().addActivity(this);
		// ViewUtils.inject sets the layout from @ContentView and fills the @ViewInject fields, so
		// it has to run before initView touches any view.
		ViewUtils.inject(this);
		initView();
	}
	private void initView(){
		btnLeft.setVisibility(View.VISIBLE);
		tvTitle.setText("申请退货");
		bitmapUtils = BitmapHelp.getBitmapUtils(ApplyReturnEditActivity.this);
		// A missing string extra yields null, which setInfo shows as empty text.
		trade_id=getIntent().getStringExtra("BundleGetMyOrderTradeId");
		receiverName=getIntent().getStringExtra("receiver_name");
		receiverMobile=getIntent().getStringExtra("receiver_mobile");
		receiverAddress=getIntent().getStringExtra("receiver_address");
		mProduct=(TradeExpressProduct) getIntent().getExtras().getSerializable("BundleGetMyOrderProduct");
		setInfo();
	}
	private void setInfo(){
		if(mProduct!=null){
			product_name.setText(mProduct.getProduct_name() == null ? "" : mProduct.getProduct_name());
			if(mProduct.getProduct_logo_rsurl()!=null){
				bitmapUtils.display(product_logo_rsurl, mProduct.getProduct_logo_rsurl());
			}
			// Each ';'-separated entry is split on ':' and only its fourth part is kept, joined
			// with no separator; for example "1:2:Color:Red;3:4:Size:L" shows "RedL". An entry
			// with fewer than four parts throws, and the whole text becomes the format-error
			// label.
			String skuNames=mProduct.getSku_properties_name();
			String skustr="";
			try{
				if(!TextUtils.isEmpty(skuNames)){
					  String[] skus=skuNames.split(";");
					  for (int i = 0; i < skus.length; i++) {  
						  String sku= skus[i].split(":")[3];
						  skustr+=sku;
					}					
				}
			}catch(Exception e){
				skustr="格式错误";
			}
			product_typeSpec.setText("型号规格："+skustr);
			// A null count is shown as "0个".
			deal_count.setText((mProduct.getBuy_count()==null?"0":mProduct.getBuy_count())+"个");
			can_service_count.setText((mProduct.getCan_service_product_count()==null?"0":mProduct.getCan_service_product_count())+"个");
		}
		
		receiver_name.setText(receiverName==null?"":receiverName);
		mobile_num.setText(receiverMobile==null?"":receiverMobile);
		detail_address.setText(receiverAddress==null?"":receiverAddress);
	}

	@OnClick({ R.id.btn_back,R.id.submit_btn,
		R.id.upload_btn1,R.id.upload_btn2,R.id.upload_btn3,
		R.id.problem_type_select })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.submit_btn:  //申请退货
			// Checks run in this order and stop at the first failure with a toast; the confirm
			// dialog opens only when all pass, including at least one successful photo upload.
			if("".equals(String.valueOf(apply_reason.getText()))){
				SysUtils.ToastShort("请输入申请理由");
				break;
			}
			if("".equals(curQuestionTypeId)){
				SysUtils.ToastShort("请选择售后问题类型");
				break;
			}
			if("".equals(String.valueOf(mobile_num.getText()))){
				SysUtils.ToastShort("请输入联系电话");
				break;
			}
			// A "0" result from Inputvalidator.checkPhone is treated as an invalid number.
			if("0".equals(Inputvalidator.checkPhone(String.valueOf(mobile_num.getText())))){
				SysUtils.ToastShort("请输入正确的手机号码");
				break;
			}
			if("".equals(String.valueOf(detail_address.getText()))){
				SysUtils.ToastShort("请输入收货地址");
				break;
			}
			if(!hasUploadedImg){
				SysUtils.ToastShort("请上传图片");
				break;
			}
			ApplyReturn();
			break;
		case R.id.problem_type_select: //售后问题类型下拉选择
			// Tapping the row toggles the dropdown; each open builds a new popup and reloads the
			// types, and the arrow turns up here and back down in the dismiss listener.
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
			}else{
				problem_type_image.setBackgroundResource(R.drawable.icon_up_nor);
				initmPopupWindowView();
				// 下拉框展示的位置
				popupWindow.showAsDropDown(findViewById(R.id.problem_type_select));
			}
			break;
		case R.id.upload_btn1:
			chooseImage(0);
			break;
		case R.id.upload_btn2:
			chooseImage(1);
			break;
		case R.id.upload_btn3:
			chooseImage(2);
			break;						
		default:
			break;
		}
	}
	
	
	/**
	 * 功能描述：执行图片响应操作
	 *
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick is ignored, so the slot keeps its earlier image and URL.
		if (resultCode != RESULT_CANCELED) {
			switch (requestCode) {
			case IMAGE_REQUEST_CODE:
				showImage(data);
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * 方法描述：选择图片
	 *
	 * @param index 图片位置
	 */
	public void chooseImage(int index){
    	Intent intentFromGallery = new Intent();   
        intentFromGallery.setType("image/*");  
        intentFromGallery.setAction(Intent.ACTION_GET_CONTENT);    
        // The slot is stored before the picker launches because onActivityResult later receives
        // only the picked image, not the slot.
        curIndex=index;
        startActivityForResult(intentFromGallery, IMAGE_REQUEST_CODE);
    }
	
	/**
	 * 功能描述：执行图片响应操作
	 *
	 * @param data
	 */
	private void showImage(Intent data) {
		ContentResolver cr = getContentResolver();
		Uri uri = data.getData();
		try {
			InputStream in = cr.openInputStream(uri);
			Bitmap uploadImage;
			try {
				// The stream is closed in finally whether or not decoding succeeds; an error on
				// close is only logged.
				uploadImage = BitmapFactory.decodeStream(in);
			} finally {
				try {
					in.close();
				} catch (IOException e) {
					LogUtils.e("Exception:"+e.getMessage());
				}
			}
			// The 60x60 resized bitmap is shown in the slot, and the decoded original is
			// uploaded.
			Bitmap bmp = BitmapUtil.risizeBitmap(uploadImage, 60, 60, 0);
			Bitmap sourceBit = Bitmap.createBitmap(uploadImage.getWidth(), uploadImage.getHeight(),Bitmap.Config.RGB_565);
			// Any index other than 0 or 1 goes to the third slot.
			if (curIndex == 0) {
				upload_btn1.setImageBitmap(bmp);
				upload_btn1.setDrawingCacheEnabled(false);
			} else if(1 == curIndex){
				upload_btn2.setImageBitmap(bmp);
				upload_btn2.setDrawingCacheEnabled(false);
			}else {
				upload_btn3.setImageBitmap(bmp);
				upload_btn3.setDrawingCacheEnabled(false);
			}
			//执行图片上传操作.
			uploadFile(uploadImage);
		} catch (FileNotFoundException e) {
			LogUtils.e("Exception:"+e.getMessage());
		}
	}
	
	/**
	 * 方法描述：文件上传
	 *
	 */
	private void uploadFile(Bitmap bmp) {
		final int index = curIndex;
		MultipartEntity file = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		// PNG ignores the quality value, so the full decoded bitmap is sent lossless as the
		// multipart part "file" with the fixed name "return.png" for every slot.
		bmp.compress(Bitmap.CompressFormat.PNG, 100, bos);
		byte[] byteAry = bos.toByteArray();
		String memberId = "";
		String dfsType = "0";
		String fileName = "return.png";
		file.addPart("file", new ByteArrayBody(byteAry, fileName));
		
		ToolsIntf.fileUpload(memberId, file, dfsType, fileName, ApplyReturnEditActivity.this, new XRequestCallBack() {
			
			@Override
			public void onSuccess(JSONObject json) {
				String fileUrl = json.getString("file_rsurl");
				LogUtils.d("图片保存路径："+fileUrl);
				SysUtils.ToastShort("上传图片成功");
				// The slot is taken from curIndex when the upload started, so choosing another
				// slot before the response arrives does not move this URL.
				imageUrls[index]=fileUrl;
				
				if(!hasUploadedImg){
					hasUploadedImg = true;
				}
				
			}
			@Override
			public void onFailure(int errorCode, String msg) {
				// On failure the slot still shows the new thumbnail, while imageUrls keeps its
				// earlier value for that slot, or null if there was none.
				SysUtils.ToastShort("上传图片失败");				
			}
		});
	}
	
	/**
	 * 申请数量加减点击操作
	 */
	@OnClick({ R.id.subtract_btn, R.id.add_btn })
	public void buyCountChangeBtnClick(View v) {
		// A null can-service count is treated as 0, and then either button just resets the shown
		// count to "0".
		Integer canServCount = mProduct.getCan_service_product_count();
		String canServCountStr;
		if(canServCount == null){
			canServCountStr = "0";
		}else{
			canServCountStr = canServCount.toString();
		}
		String buyCountStr = apply_count.getText().toString();
		switch (v.getId()) {
		case R.id.subtract_btn:
			if("".equals(canServCountStr) || "0".equals(canServCountStr)){
				apply_count.setText("0");	
			}else{
				// Subtract lowers the count only while it is above 1, and add raises it only while
				// it is below the can-service count; with a limit of 3 and "2" shown, add gives
				// "3" and a second add leaves "3".
				if (Integer.valueOf(buyCountStr) > 1) {
					apply_count.setText(Integer.valueOf(buyCountStr) - 1+"");	
				}
			}
			break;
		case R.id.add_btn:
			if("".equals(canServCountStr) || "0".equals(canServCountStr)){
				apply_count.setText("0");	
			}else{
				if (Integer.valueOf(buyCountStr) < Integer.valueOf(canServCountStr)) {
					apply_count.setText(Integer.valueOf(buyCountStr) + 1+"");
				}
			}
			break;
		default:
			break;
		}
	}
	
	
	
	
	/**
	 * 初始化下拉列表的选
	 */
	public void initmPopupWindowView() {
		// 获取自定义布局文件的视图
		View customView = getLayoutInflater().inflate(R.layout.view_popview_list, null, false);
		// 创建PopupWindow实例
		popupWindow = new PopupWindow(customView, problem_type_select.getWidth(), android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		// 点击外部关闭。
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popListView = (ListView) customView.findViewById(R.id.popview_list);
		// The list gets its adapter only inside the request's success callback, so a failed
		// request leaves the popup list empty.
		onLoadQuestionType();
		popListView.setOnItemClickListener(onTypesItemClickListener);
		popupWindow.setBackgroundDrawable(new PaintDrawable());
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				problem_type_image.setBackgroundResource(R.drawable.icon_down_nor);
			}
		});
		
		
	}

	
	private void onLoadQuestionType(){
		// The placeholder is added first so it stays at position 0; server types are appended
		// after it in response order.
		types=new ArrayList<TradeServiceQuestionType>();
		TradeServiceQuestionType questiontypes = new TradeServiceQuestionType();
		questiontypes.setQuestion_type_name("请选择");
		types.add(questiontypes);
		TradeIntf.getTradeServiceQuestionType(this, new XRequestCallBack(){
			@Override
			public void onSuccess(JSONObject json) {
				JSONArray pJar=(JSONArray) json.getJSONArray("question_types");
				for (int i = 0; i < pJar.size(); i++) {
					// Each array element wraps its type object under the "question_type" key.
					TradeServiceQuestionType questionType=pJar.getJSONObject(i).getObject("question_type", TradeServiceQuestionType.class);
					types.add(questionType);  
				}
				ItemTypeListAdapter groupAdapter = new ItemTypeListAdapter(ApplyReturnEditActivity.this, types);
				popListView.setAdapter(groupAdapter);
			}
			@Override
			public void onFailure(int errorCode, String msg) {
				
			}
			
			@Override
			public void onFinish() {
				
			}
		});
	}
	/**
	 * 事件描述：事件列表监听器
	 */
	public AdapterView.OnItemClickListener onTypesItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// Position 0 is the placeholder: choosing it clears the selection, so submit asks for
			// a type again, and leaves the popup open; any other row stores its id and closes the
			// popup.
			TradeServiceQuestionType type = types.get(position);
			LogUtils.d("点击:" + type.getQuestion_type_name());
			if (position == 0) {
				curQuestionTypeId = "";
			} else {
				curQuestionTypeId = String.valueOf(type.getQuestion_type_id());
				if (null != popupWindow && popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
			}
			problem_type.setText(type.getQuestion_type_name());
		}
	};

	/**
	 * Nothing is sent until the user confirms; the cancel button only closes the dialog.
	 */
	private void ApplyReturn() {

		AlertDialog.Builder builder = new AlertDialog.Builder(ApplyReturnEditActivity.this);
		builder.setMessage("您确定要申请退货吗？");
		builder.setTitle("申请退货");
		builder.setPositiveButton(getString(R.string.app_ok),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {								
						StringBuilder imageSB = new StringBuilder();
						// Filled slots are joined in slot order. An unfilled slot is null and is
						// skipped. For example, with only slot 0 uploaded the result is "url".
						for (int i = 0; i < imageUrls.length; i++) {
							if(imageUrls[i] != null){
								if(imageSB.length() > 0){
									imageSB.append(",");
								}
								imageSB.append(imageUrls[i]);
							}
							picRsurl = imageSB.toString();
						}
						
						// Sends kind "return" with the receiver name passed in by the caller, the
						// phone, address, reason and count as currently shown, and the order id
						// from the product extra.
						TradeIntf.applyTradeService(trade_id, String.valueOf(mProduct.getOrder_id()), "", "return",
								String.valueOf(apply_reason.getText()),String.valueOf(apply_count.getText()),picRsurl,receiverName,String.valueOf(mobile_num.getText()),String.valueOf(detail_address.getText()),
								curQuestionTypeId, ApplyReturnEditActivity.this, new XRequestCallBack() {
							@Override
							public void onSuccess(JSONObject json) {
								SysUtils.ToastShort("申请退货成功");
								Intent intent = new Intent(
										ApplyReturnEditActivity.this,
										TradeServiceActivity.class);
								startActivity(intent);
								finish();
								// Other screens are refreshed through their static instance fields
								// only when those are set, so their lists can show the new service
								// request.
								if (ApplyReturnActivity.instance != null) {
									ApplyReturnActivity.instance.onLoadData();
								}
								if (MyOrderDetailActivity2.instance != null) {
									MyOrderDetailActivity2.instance.onLoadData();
								}
								if (MyOrderActivity.instance != null) {
									MyOrderActivity.instance.onLoadData(1, false,false);
								}
							}
							@Override
							public void onFailure(int errorCode, String msg) {
								SysUtils.ToastShort("申请退货错误:"+msg);
								// After the error toast the screen also closes, so the entered
								// form and uploaded photos are not kept.
								finish();
							}
							@Override
							public void onFinish() {
								SysUtils.endLoading(progress);								
							}
						});
						dialog.dismiss();
					}
				});
		builder.setNegativeButton(getString(R.string.app_cancel),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}
	
}
