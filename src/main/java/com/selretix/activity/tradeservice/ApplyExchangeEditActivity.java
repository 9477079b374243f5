/*
 * Lets a user request an exchange for one product of an order. It shows the product and receiver
 * details passed in the launching Intent, lets the user pick an after-sales question type from a
 * popup filled by a server call, set a quantity, and pick up to three evidence images. Each picked
 * image is decoded, shown as a thumbnail in its slot and uploaded at once, and the returned URL is
 * stored in that slot's entry of imgsAry. Submitting checks the form in a fixed order, asks for
 * confirmation, then sends the request with the comma-joined image URLs and refreshes other order
 * screens that are still open. curIndex links a picker launch to its result, while
 * curQuestionTypeId and hasUploadedImg gate submission.
 */
package com.selretix.activity.tradeservice;

import android.app.Activity;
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
import android.view.ViewGroup.LayoutParams;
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

@ContentView(R.layout.activity_apply_exchange_edit)
public class ApplyExchangeEditActivity extends BaseActivity{
	
	/**
	 * Rebuilt on every open of the question-type dropdown, so it is null until the first open.
	 */
	private PopupWindow popupWindow;
	private ListView popListView;
	/**
	 * Question types shown in the popup; index 0 is always a local placeholder entry with no type
	 * id, and the server's types follow it.
	 */
	private List<TradeServiceQuestionType> types;
	
	@ViewInject(R.id.btn_back)
	private Button btnLeft;
	@ViewInject(R.id.tv_title)
	private TextView tvTitle;
	@ViewInject(R.id.progress)
	private ProgressBar progress;
	@ViewInject(R.id.trade_service_problem_type)
	private TextView problem_type;
	@ViewInject(R.id.problem_type_select)
	private RelativeLayout problem_type_select; 
	@ViewInject(R.id.problem_type_image)
	private ImageView problem_type_image;
	@ViewInject(R.id.apply_count)
	private TextView apply_count;
	@ViewInject(R.id.apply_reason)
	private TextView apply_reason;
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
	
	@ViewInject(R.id.receiver_name )
	private TextView receiver_name;
	@ViewInject(R.id.mobile_num_edit )
	private TextView mobile_num;
	@ViewInject(R.id.detail_address_edit)
	private EditText detail_address;
	@ViewInject(R.id.upload_btn1 )
	private ImageView upload_btn1;
	@ViewInject(R.id.upload_btn2 )
	private ImageView upload_btn2;
	@ViewInject(R.id.upload_btn3 )
	private ImageView upload_btn3;
	/**
	 * Filled from Intent extras in initView; receiverName is later sent unchanged, while phone and
	 * address are read back from their editable views.
	 */
	private String trade_id = "";
	private String receiverName = "";
	private String receiverMobile = "";
	private String receiverAddress = "";
	private TradeExpressProduct mProduct = new TradeExpressProduct();
	/**
	 * Empty string means no real question type is chosen; submission is blocked until a list item
	 * other than the placeholder is picked.
	 */
	private String curQuestionTypeId = "";
		
	private BitmapUtils bitmapUtils;
	private final static int IMAGE_REQUEST_CODE = 0;
	private final static int RESULT_REQUEST_CODE = 1;
	/**
	 * One remote URL per upload button, indexed 0 to 2; a slot stays null until its upload
	 * succeeds and is overwritten if the user picks a new image for it.
	 */
	private String[] imgsAry = new String[3];
	private String picRsurl = "";
	/**
	 * Set by chooseImage before the picker starts and read again in showImage and uploadFile, so
	 * it decides which thumbnail and URL slot the returned image fills.
	 */
	private int curIndex ;
	/**
	 * Becomes true after the first successful upload and is never reset, so one stored URL is
	 * enough to pass the image check on submit.
	 */
	private boolean hasUploadedImg = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.d("初始化申请换货编辑界面！");
		// Registers this screen in the application's activity list before the layout is used.
		AndroidApplication.Instance().addActivity(this);
		// Must run before initView, because the ViewInject fields are null until injection binds
		// them to the layout.
		ViewUtils.inject(this);
		initView();
	}
	
	private void initView() {
		btnLeft.setVisibility(View.VISIBLE);
		tvTitle.setText("申请换货");
		
		//Bitmap缓存
		bitmapUtils = BitmapHelp.getBitmapUtils(this);
		
		trade_id = getIntent().getStringExtra("BundleGetMyOrderTradeId");
		receiverName = getIntent().getStringExtra("receiver_name");
		receiverMobile = getIntent().getStringExtra("receiver_mobile");
		receiverAddress = getIntent().getStringExtra("receiver_address");
		// The product may be absent from the extras; setInfo checks for null before using it.
		mProduct = (TradeExpressProduct) getIntent().getExtras().getSerializable("BundleGetMyOrderProduct");

		setInfo();
	}
	private void setInfo(){
		if(mProduct != null){
			// Null fields fall back to empty text or "0", so a partly filled product still renders
			// without throwing.
			product_name.setText(mProduct.getProduct_name() == null?"":mProduct.getProduct_name());
			if(mProduct.getProduct_logo_rsurl()!=null){
				bitmapUtils.display(product_logo_rsurl, mProduct.getProduct_logo_rsurl());
			}
			String skuNames = mProduct.getSku_properties_name();
			
			String skuName = "";
			try {
				// Each ';'-separated property is split on ':' and only its fourth part is kept,
				// concatenated with no separator: "1:2:color:red;3:4:size:L" gives "redL".
				if (!TextUtils.isEmpty(skuNames)) {
					String[] skus = skuNames.split(";");
					for (int i = 0; i < skus.length; i++) {
						skuName= skuName + skus[i].split(":")[3]; 
					}
				}
			
			} catch (Exception e) {
				skuName = "格式错误";
			}
			
			product_typeSpec.setText("型号规格："+ skuName);
			// The count and the unit suffix are joined as text; a null buy count shows as "0" with
			// that suffix.
			deal_count.setText((mProduct.getBuy_count() == null? "0":mProduct.getBuy_count()) + "个");
			can_service_count.setText((mProduct.getCan_service_product_count()==null?"0":mProduct.getCan_service_product_count()) + "个");
		}

		receiver_name.setText(receiverName == null? "":receiverName);
		mobile_num.setText(receiverMobile== null? "":receiverMobile);
		detail_address.setText(receiverAddress == null? "":receiverAddress);
		
	}

	@OnClick({R.id.submit_btn,R.id.problem_type_select,R.id.upload_btn1,R.id.upload_btn2,R.id.upload_btn3,R.id.btn_back})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.submit_btn://提交
				// Checks run in this order and only the first failing one is toasted; the request
				// is sent only when every check passes.
				if("".equals(String.valueOf(apply_reason.getText()))) {
					SysUtils.ToastShort("请输入申请理由");
				} else if("".equals(curQuestionTypeId)){
					SysUtils.ToastShort("请选择售后问题类型");
				}else if("".equals(String.valueOf(mobile_num.getText()))) {
					SysUtils.ToastShort("请输入联系电话");
				}else if("0".equals(Inputvalidator.checkPhone(String.valueOf(mobile_num.getText())))) {
					SysUtils.ToastShort("请输入正确的手机号码");
				}else if("".equals(String.valueOf(detail_address.getText()))) {
					SysUtils.ToastShort("请输入收货地址");
				}else if(!hasUploadedImg){
					SysUtils.ToastShort("请上传图片");
				} else {//一切完成后开始换货
					ApplyExchange();
				}
				break;
			case R.id.problem_type_select:
				// Tapping the row again while the popup is visible just closes it; otherwise the
				// arrow flips up and a new popup is built and loaded.
				if (popupWindow != null && popupWindow.isShowing())  {
					popupWindow.dismiss();
		        } else {
		        	problem_type_image.setBackgroundResource(R.drawable.icon_up_nor);
		        	initmPopupWindowView();
		            popupWindow.showAsDropDown(findViewById(R.id.problem_type_select));
		        }
				break;
			case R.id.upload_btn1://上传凭证
				chooseImage(0);
				break;
			case R.id.upload_btn2://上传凭证
				chooseImage(1);
				break;
			case R.id.upload_btn3://上传凭证
				chooseImage(2);
				break;
			case R.id.btn_back://返回
				finish();
				break;
			default:
				break;
		}
	}
	public void chooseImage(int index) {
		// 选择图片
        Intent intentFromGallery = new Intent();
        intentFromGallery.setType("image/*"); // 设置文件类型
        intentFromGallery
                .setAction(Intent.ACTION_GET_CONTENT);
        // Recorded before the picker starts so onActivityResult knows which of the three slots the
        // chosen image belongs to.
        curIndex = index;
        startActivityForResult(intentFromGallery,
                IMAGE_REQUEST_CODE);
	}
	
	@OnClick({R.id.add_btn,R.id.subtract_btn})
	public void buyCountChangeBtnClick(View v) {
		// The limit comes from the product's serviceable count, while the current value is parsed
		// from the quantity label's text.
		String canServCountStr = mProduct.getCan_service_product_count()==null?"0":mProduct.getCan_service_product_count().toString();
		String buyCountStr = apply_count.getText().toString();
		switch (v.getId()) {
		case R.id.subtract_btn : //商品数量-1
			// With a limit of 3 and a current value of 1, add moves it to 2 and then 3 and stops;
			// subtract never goes below 1. A missing or zero limit forces the label to "0".
			if(!"".equals(canServCountStr) && !"0".equals(canServCountStr)){
				if(Integer.valueOf(buyCountStr)>1){
					apply_count.setText((Integer.valueOf(buyCountStr)-1) +"");
				}
			} else {
				apply_count.setText("0");
			}
			
			break;
		case R.id.add_btn : //商品数量+1
			if(!"".equals(canServCountStr) && !"0".equals(canServCountStr)){
				if(Integer.valueOf(buyCountStr)<Integer.valueOf(canServCountStr)){
					apply_count.setText((Integer.valueOf(buyCountStr)+1) +"");
				}
			} else {
				apply_count.setText("0");
			}
			break;
		}
	}
	/**
	 * 初始化售后问题类型弹窗
	 */
	public void initmPopupWindowView() {
		View customView = getLayoutInflater()
				.inflate(R.layout.view_popview_list, null, false);
		// The popup width matches the selector row, so the dropdown lines up under it.
		popupWindow = new PopupWindow(customView,
				problem_type_select.getWidth(), LayoutParams.WRAP_CONTENT);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popListView = (ListView) customView.findViewById(R.id.popview_list);
		// The list adapter is set only when the server answers, so the popup can open before any
		// types are shown.
		onLoadQuestionType();
		popListView.setOnItemClickListener(onTypesItemClickListener);
		// On the PopupWindow API of this era a background drawable is needed for outside touches
		// and Back to dismiss the popup.
		popupWindow.setBackgroundDrawable(new PaintDrawable());
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {  
			public void onDismiss() {  
				// Restores the down arrow on every dismissal, whether by item pick, outside touch
				// or a second tap on the row.
				problem_type_image.setBackgroundResource(R.drawable.icon_down_nor);
			}  
	    });  
	}
	/**
	 * 售后问题类型的lv的点击事件
	 */
	public AdapterView.OnItemClickListener onTypesItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			TradeServiceQuestionType type = types.get(position);
			LogUtils.d("点击:"+type.getQuestion_type_name());
			
			// Picking the placeholder at position 0 clears the chosen id and keeps the popup open;
			// any other pick stores its id and closes it.
			if(position!=0){
				curQuestionTypeId = String.valueOf(type.getQuestion_type_id());
				if (popupWindow != null && popupWindow.isShowing())  {
					popupWindow.dismiss();
		        } 
			} else {
				curQuestionTypeId = "";
			}
			problem_type.setText(type.getQuestion_type_name());
		}
	};
	
	/**
	 * 加载售后问题类型的数据
	 */
	private void onLoadQuestionType() {
		// The placeholder goes in first, so server types start at index 1 and list positions map
		// straight onto this list.
		types = new ArrayList<TradeServiceQuestionType>();
		TradeServiceQuestionType type = new TradeServiceQuestionType();
		type.setQuestion_type_name("请选择");
		types.add(type);
		
		TradeIntf.getTradeServiceQuestionType(this, new XRequestCallBack(){
			@Override
			public void onSuccess(JSONObject json) {
				JSONArray questionTypeArray = json.getJSONArray("question_types");
				for (int i = 0; i < questionTypeArray.size(); i++) {
					// Each array element wraps its type under a "question_type" key, which
					// fastjson maps onto the model class.
					TradeServiceQuestionType questionType = questionTypeArray.getJSONObject(i).getObject("question_type" , TradeServiceQuestionType.class);
					types.add(questionType);
				}
				ItemTypeListAdapter groupAdapter = new ItemTypeListAdapter(ApplyExchangeEditActivity.this, types);
				popListView.setAdapter(groupAdapter);
			}
			/**
			 * 获取数据失败
			 */
			@Override
			public void onFailure(int errorCode, String msg) {
				
			}

			/**
			 * 获取数据结束
			 */
			@Override
			public void onFinish() {
			}
		});
		
	}
	
	/**
	 * 申请换货
	 */
	private void ApplyExchange() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("您确定要申请换货吗？");
		builder.setTitle("申请换货");
		// Nothing is sent until the user confirms in this dialog; cancelling only closes it and
		// keeps the form as it is.
		builder.setPositiveButton(getString(R.string.app_ok),new DialogInterface.OnClickListener() {
			// 确定
			@Override
			public void onClick(DialogInterface dialog, int which) {
				//图片
				StringBuilder imageSB = new StringBuilder();
				// The filled slots are joined in order with commas, e.g. "u1,u2,u3". picRsurl ends
				// up holding the full joined string.
				for(int i = 0 ; i < imgsAry.length; i++ ) {
					// Null slots are skipped, so if only slots 0 and 2 hold URLs u0 and u2, the
					// result is "u0,u2" with no empty gap.
					if(imgsAry[i] == null) {
						// empty slot
					} else if(imageSB.length() == 0) {
						imageSB.append(imgsAry[i]);
					} else {
						imageSB.append(",").append(imgsAry[i]);
					}
					picRsurl = imageSB.toString() ;
				}
				
				// Sends the request typed as "exchange" with the product's order id, the chosen
				// quantity and question type, and the current phone and address text.
				TradeIntf.applyTradeService(trade_id, String.valueOf(mProduct.getOrder_id()), "", "exchange", String.valueOf(apply_reason.getText()), String.valueOf(apply_count.getText()), picRsurl, receiverName, String.valueOf(mobile_num.getText()), String.valueOf(detail_address.getText()), curQuestionTypeId, ApplyExchangeEditActivity.this, new XRequestCallBack(){
			
					@Override
					public void onSuccess(JSONObject json) {
						SysUtils.ToastShort("申请换货成功");
						Intent intent = new Intent(ApplyExchangeEditActivity.this, TradeServiceActivity.class);
						startActivity(intent);
						// After finishing, any order screens still alive through their static
						// instance references reload, so they show the new service state.
						finish();
						
						if (ApplyExchangeActivity.instance != null) {
							ApplyExchangeActivity.instance.onLoadData();
						}
						if (MyOrderDetailActivity2.instance != null) {
							MyOrderDetailActivity2.instance.onLoadData();
						}
						if (MyOrderActivity.instance != null) {
							MyOrderActivity.instance.onLoadData(1,false,false);
						}
					}

					@Override
					public void onFailure(int errorCode, String errMessage) {
						SysUtils.ToastShort("申请换货错误:"+errMessage);
						// A failed request also closes this screen, so the form's entries are not
						// kept for a retry.
						finish();
					}

					@Override
					public void onFinish() {
						// Runs after either outcome and hides the progress indicator.
						SysUtils.endLoading(progress);	
					}
									
				});
				dialog.dismiss();
			}
		});
		builder.setNegativeButton(getString(R.string.app_cancel),new DialogInterface.OnClickListener() {
			// 取消
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
	
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode,final Intent data) {
        // Any result other than a cancel is handled; only the image picker's request code leads to
        // showImage.
        if (resultCode != Activity.RESULT_CANCELED) {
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
    
    private void showImage(Intent intent) {
        ContentResolver cr = getContentResolver();
        Bitmap uploadImage = null;
        Uri uri = intent.getData();
        try {
        	InputStream is = cr.openInputStream(uri);
        	try {
        		// The stream is closed in finally even if decoding throws; a close error is only
        		// logged.
        		uploadImage = BitmapFactory.decodeStream(is);
        	} finally {
        		try {
        			is.close();
        		} catch (IOException e) {
        			LogUtils.e("Exception:"+e.getMessage());
        		}
        	}

            //图片缩放
            Bitmap bitmap = BitmapUtil.risizeBitmap(uploadImage, 60, 60, 0);
            Bitmap.createBitmap(uploadImage.getWidth(),
            		uploadImage.getHeight(), Bitmap.Config.RGB_565);
            // Slot 0 and 1 update their own buttons, and any other index fills the third button.
            if(curIndex == 0){
            	upload_btn1.setImageBitmap(bitmap);
            	upload_btn1.setDrawingCacheEnabled(false);
            } else if(1 == curIndex){
            	upload_btn2.setImageBitmap(bitmap);
            	upload_btn2.setDrawingCacheEnabled(false);
            } else {
            	upload_btn3.setImageBitmap(bitmap);
            	upload_btn3.setDrawingCacheEnabled(false);
            }
            // The resized bitmap is shown in the slot, and the decoded original is
            // uploaded.
            uploadFile(uploadImage);
        } catch (final FileNotFoundException e) {
            LogUtils.e("Exception:"+e.getMessage());
            return ;
        }
    }
    
    private void uploadFile(Bitmap uploadImage) {
		MultipartEntity file = new MultipartEntity(
				HttpMultipartMode.BROWSER_COMPATIBLE);
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value has no effect and the full-resolution original is
		// sent.
		uploadImage.compress(Bitmap.CompressFormat.PNG, 100, bos);
		byte[] byteAry = bos.toByteArray();
		String memberId = "";
		String dfsType = "0";
		String fileName = "exchange.png";
		final int index = curIndex;
		// The image bytes go in a multipart part named "file" with a fixed file name, whichever
		// slot they belong to.
		file.addPart("file", new ByteArrayBody(byteAry, fileName));
		ToolsIntf.fileUpload(memberId, file, dfsType, fileName, this,
				new XRequestCallBack(){

					@Override
					public void onSuccess(JSONObject json) {
						// The server returns the stored file's address under "file_rsurl"; that
						// string is what the exchange request later sends.
						String fileUrl = json.getString("file_rsurl");
						LogUtils.d("图片保存路径：" + fileUrl);
						SysUtils.ToastShort("上传图片成功");
						// The slot written is the one curIndex held when the upload started.
						imgsAry[index] = fileUrl;
						if(!hasUploadedImg){
							hasUploadedImg = true;
						}
					}

					@Override
					public void onFailure(int errorCode, String msg) {
						// On failure the thumbnail stays shown but the slot's URL is left as it
						// was, so it does not count toward the submitted images.
						SysUtils.ToastShort("上传图片失败");
					}
					
				});
	}


}
