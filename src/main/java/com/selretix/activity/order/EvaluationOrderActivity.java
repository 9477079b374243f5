/*
 * Collects a star rating, a text review and optional photos for one ordered item passed as the
 * goodResult intent extra, and submits them to the product comment API. Tapping the add button
 * opens ImagePickerPopup, and picked or captured images return through onActivityResult. There
 * they are cropped to 280 by 280, and the cropped bitmap is uploaded as a PNG through
 * ImageUploader with PhotoUploadCallback. When send is tapped, submitComment reads the grade
 * field, the picPaths list and the member id from preferences.
 */
package com.selretix.activity.order;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.http.client.multipart.HttpMultipartMode;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.ByteArrayBody;
import com.selretix.ConfigManager;
import com.selretix.R;
import com.selretix.activity.DetailActivity;
import com.selretix.net.ApiClient;
import com.selretix.net.ImageUploader;
import com.selretix.popup.ImagePickerPopup;
import com.selretix.utils.ImageCropUtils;
import com.selretix.utils.PrefsUtils;
import com.selretix.utils.ToastUtils;
import com.selretix.vo.request.ProductCommentReq;
import com.selretix.vo.response.OrderResult;
import com.selretix.vo.response.OrderResult.UcOrderGoodResultList.UcOrderGoodResult;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EvaluationOrderActivity extends DetailActivity {

	private OrderResult.UcOrderGoodResultList.UcOrderGoodResult good;
	private TextView goodsNameView;
	ImageView goodsImage;
	private DisplayImageOptions imageOptions;
	private ImageLoader imageLoader;
	private RatingBar ratingBar;
	private EditText commentInput;

	/**
	 * Sent as grade_level on submit; starts at 0.
	 */
	int grade = 0;
	
	LinearLayout picContainer;
	private Bitmap photoBitmap;
	LinearLayout addPicButton;
	ImagePickerPopup photoPopup;
	/**
	 * Each entry becomes a pic[i] parameter in submitComment, in list order.
	 */
	List<String> picPaths = new ArrayList<String>();
	RatingBar.OnRatingBarChangeListener ratingListener = new RatingChangeListener(this);
	long tradeId ;
	
	void closePhotoPopup() {
		if (photoPopup != null) {
			photoPopup.close();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evaluation_order);//视图页面
		setTitleText("评价晒单");
		
		good = (UcOrderGoodResult) getIntent().getSerializableExtra("goodResult");
		tradeId = getIntent().getLongExtra("trade_id", -1);
		//初始化页面控件
		goodsNameView=(TextView)findViewById(R.id.evaluation_goods_name);
		goodsImage=(ImageView)findViewById(R.id.evaluation_goods_image);
        
		//加载图片
		imageLoader = ConfigManager.imageLoader;
		imageOptions = ToastUtils.getDisplayOptions(R.drawable.bg_default_image);
		
		if(good!=null){
			goodsNameView.setText(good.getGoods_name()==null?"":good.getGoods_name());
			imageLoader.displayImage(good.getProduct_logo_rsurl(), goodsImage, imageOptions);
		}
		//初始化评价星级
		ratingBar = (RatingBar)findViewById(R.id.comment_rating_id);
		ratingBar.setOnRatingBarChangeListener(ratingListener);
		//初始化评论内容
		commentInput=(EditText)findViewById(R.id.evaluation_goods_input);
		
		findViewById(R.id.btn_comment_send).setOnClickListener(clickListener);
		//初始化晒单图片
		picContainer=(LinearLayout)findViewById(R.id.add_pic_container);
		photoPopup=new ImagePickerPopup(context);
		photoPopup.setCallback(new PhotoPopupCallback(this));
		//初始化添加按钮
		addPicButton=(LinearLayout)findViewById(R.id.add_pic_button);
		addPicButton.setOnClickListener(clickListener);
	}
	
	View.OnClickListener clickListener=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_comment_send://提交评论内容
				submitComment();
				break;
			case R.id.add_pic_button://添加晒单图片
				photoPopup.showAtLocation(goodsImage, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				break;
			default:
				break;
			}
			
		}
	};
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Zero is Activity.RESULT_CANCELED, so cancelled pick, capture or crop results are
		// ignored, while super is still called afterwards.
		if (resultCode != 0) {
			switch (requestCode) {
			case 1:
				// Request 1 reads the capture from order_img.jpg in the external storage root and
				// hands it to ImageCropUtils with a 280 by 280 size and 2, the code the case below
				// handles.
				if (ToastUtils.hasSdcard()) {
					File picture = new File(Environment.getExternalStorageDirectory() + "/order_img.jpg");
					Uri uri = Uri.fromFile(picture);
					ImageCropUtils.cropImage(this, uri, 280,
							280, 2);
				} else {
					Toast.makeText(this, "未找到存储卡，无法存储照片！",
							Toast.LENGTH_LONG).show();
				}
				break;
			case 2:
				// The cropped image arrives as a Bitmap in the data extra. It is encoded as
				// lossless PNG (the 100 quality is ignored for PNG) and wrapped as a part named
				// file with file name temp.png. After it is uploaded, the bitmap also goes to
				// PhotoUploadCallback.
				if (intent != null) {
					Bundle extras = intent.getExtras();
					photoBitmap = (Bitmap) extras.getParcelable("data");
					String filenames="temp";
					Bitmap bitmap  = photoBitmap;
					MultipartEntity mEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE); 
					 //bitmap转化为ByteArrayBody，压缩格式为PNG
					ByteArrayOutputStream baos = new ByteArrayOutputStream();  
				    bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);  
				    byte[] iamge_byte = baos.toByteArray();
				    ByteArrayBody bab = new ByteArrayBody(iamge_byte, filenames+".png"); 
					mEntity.addPart("file",bab);  
					ImageUploader.upload("",mEntity, "0", filenames+".png", this, new PhotoUploadCallback(this, bitmap));
				}
				break;
			case 3:
				// Request 3 takes the chosen image's Uri from the returned intent and crops it at
				// the same size.
				Uri originalUri = intent.getData();
				ImageCropUtils.cropImage(this, originalUri, 280, 280, 2);
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}
	
	/**提交订单评价*/
	protected final void submitComment() {
		String contentStr=commentInput.getText().toString().trim();
		// Trimmed content shorter than 10 characters is rejected before any request is built.
		if(contentStr.length()<10){
			ToastUtils.showToast("评论内容长度在10-500之间！");
		}else{
			//构建评价对象
			ProductCommentReq req=new ProductCommentReq();
			req.setContent(contentStr);
			req.setFk_product_id(good.getProduct_id());
			req.setGrade_level(grade);
			String[] pics=new String[picPaths.size()];
			for(int i=0;i<pics.length;i++){
				pics[i]=picPaths.get(i);
			}
			req.setPic(pics);
			String mid=PrefsUtils.getString("MERBERID", "");
			// The member id from preferences must parse as a long; CommentCallback also receives
			// it as the raw string.
			req.setMember_id(Long.parseLong(mid));
			req.setOrder_detail_id(good.getOrder_detail_id());
			req.setProduct_sku_barcode(good.getSku_barcode());
			//向服务器发送请求
			CommentCallback c=new CommentCallback(this,mid);
			Map<String, String> params = new HashMap<String, String>();
			// Ids equal to 0 are put as null values instead of "0"; the same rule applies to
			// order_detail_id, fk_store_goods_id and member_id below.
			params.put("fk_product_id", req.getFk_product_id()==0?null:Long.toString(req.getFk_product_id()));
			params.put("content", req.getContent());
			// Photos become indexed keys: two paths give pic[0] and pic[1].
			for(int i=0;i<req.getPic().length;i++){
				params.put("pic[" + i +"]", req.getPic()[i]);//图片
			}
			
			params.put("grade_level", req.getGrade_level()+"");//等级 
			params.put("order_detail_id", req.getOrder_detail_id()==0?null:Long.toString(req.getOrder_detail_id()));
			params.put("fk_store_goods_id", req.getFk_store_goods_id()==0?null:Long.toString(req.getFk_store_goods_id()));
			params.put("member_id",req.getMember_id()==0?null:Long.toString(req.getMember_id()));
			params.put("product_sku_barcode", req.getProduct_sku_barcode());
			//发送请求
			ApiClient.request("selretix.app.product.comment.add", params, this, c);
		}
	}
}
