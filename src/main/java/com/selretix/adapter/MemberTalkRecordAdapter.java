/*
 * Renders a chat history in which each record is drawn with one of two layouts: left for
 * talk_user_type 1 and right for any other value. getItemViewType keeps recycled rows on the
 * matching layout. Records of type 2 also show the store logo, a progress bar while sending, and a
 * failure icon that resends the message when tapped. A resend marks the record, redraws, posts the
 * text through MessageIntf and, once the request ends, writes the outcome back to the record and
 * redraws again. The send result passes between the callbacks through a field of the adapter.
 */
package com.selretix.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.selretix.R;
import com.selretix.base.BasicAdapter;
import com.selretix.common.GlobalVal;
import com.selretix.intf.MessageIntf;
import com.selretix.model.message.MemberTalkRecord;
import com.selretix.utils.DateUtils;
import com.selretix.utils.SysUtils;
import com.selretix.xutils.XRequestCallBack;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.Date;
import java.util.List;

public class MemberTalkRecordAdapter extends BasicAdapter{
	
	private LayoutInflater mInflater;
	
	private List<MemberTalkRecord> mDataList = null;

	private int mListCount = 0;

	/**
	 * Key of the buyer in this conversation, sent with every resend.
	 */
	private String buyerKey;
	
	private Context context;
	
	/**
	 * 图片加载类
	 */
	private ImageLoader imageLoader;

	/**
	 * 图片配置参数
	 */
	private DisplayImageOptions options;
	
	/**
	 * 商铺Logo URL
	 */
	private String logoUrl;
	
	/**
	 * 聊天消息 发送成功 标志
	 */
	private boolean isSendSuccess;

	public MemberTalkRecordAdapter(Context context,List<MemberTalkRecord> _dataList,String buyerKey){
		mInflater = LayoutInflater.from(context);
		mDataList = _dataList;
		mListCount = _dataList.size();
		imageLoader = ImageLoader.getInstance();
		// Read once here, so a later change to GlobalVal.gblStoreLogoUrl is not seen by this
		// adapter.
		logoUrl = GlobalVal.gblStoreLogoUrl;
		// Images are cached in memory and on disk and decoded as RGB_565; the seller icon shows
		// while loading or when the URL is empty.
		options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.showImageOnLoading(R.drawable.icon_talk_seller)
				.showImageForEmptyUri(R.drawable.icon_talk_seller)
				.imageScaleType(ImageScaleType.EXACTLY)
				.build();
		this.context = context;
		this.buyerKey = buyerKey;
	}
	
	public void setDataList(List<MemberTalkRecord> _dataList){
		mDataList = _dataList;
		mListCount = _dataList.size();
	}

	@Override
	public int getCount() {
		return mListCount;
	}

	@Override
	public Object getItem(int arg0) {
		return mDataList.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}
	
	@Override
	public int getItemViewType(int position) {
		// Must agree with the layout choice in getView: type 1 maps to view type 0 (left), and
		// everything else, a null record included, maps to view type 1 (right).
		MemberTalkRecord record = mDataList.get(position);
		if (record != null && record.getTalk_user_type() == 1) {
			return 0;
		}else{
			return 1;
		}
	}

    @Override
    public int getViewTypeCount() {
        // Two view types let the list recycle left and right rows separately, so a convertView
        // always has the layout its position needs.
        return 2;
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;  
		final MemberTalkRecord mMemberTalkRecord = mDataList.get(position);
		// The layout is picked only on inflation; a reused view matches because getItemViewType
		// sorted it into the same view type.
		if (convertView == null) {
			if (mMemberTalkRecord != null && mMemberTalkRecord.getTalk_user_type() == 1) {
				convertView = mInflater.inflate(R.layout.view_talk_record_left, null);
			}else{
				convertView = mInflater.inflate(R.layout.view_talk_record_right, null);
			}
			holder = new ViewHolder();  
			holder.ivUserhead = (ImageView)convertView.findViewById(R.id.iv_userhead);
			holder.tvTalkContent = (TextView)convertView.findViewById(R.id.tv_talk_content);
			holder.tvCreateTime = (TextView)convertView.findViewById(R.id.tv_create_time);
			holder.ivSendFailed = (ImageView)convertView.findViewById(R.id.iv_send_failed);
			holder.pbLoading = (ProgressBar)convertView.findViewById(R.id.pb_loading);
			convertView.setTag(holder);
		} else {  
			holder = (ViewHolder)convertView.getTag();  
		}
		holder.tvTalkContent.setText(mMemberTalkRecord.getTalk_content()==null?"":mMemberTalkRecord.getTalk_content());
		holder.tvCreateTime.setText(mMemberTalkRecord.getCreate_time()==null?"":DateUtils.dateToString(new Date(mMemberTalkRecord.getCreate_time()), DateUtils.TIME_PATTERN_YMDHMS));
		// Only type 2 records set the logo, progress bar and failure icon; rows of other types
		// leave those views as they were inflated.
		if (mMemberTalkRecord != null && mMemberTalkRecord.getTalk_user_type() == 2) {
			if (logoUrl != null && !"".equals(logoUrl)) {
				imageLoader.displayImage(logoUrl, holder.ivUserhead, options);
			}
			// A null sending flag counts as not sending, and a null success flag counts as not
			// failed, so a fresh record shows neither the progress bar nor the failure icon.
			if (mMemberTalkRecord.getIsSending() != null && mMemberTalkRecord.getIsSending()) {
				holder.pbLoading.setVisibility(View.VISIBLE);
			}else{
				holder.pbLoading.setVisibility(View.GONE);
			}
			if (mMemberTalkRecord.getIsSendSuccess() != null && !mMemberTalkRecord.getIsSendSuccess()) {
				holder.ivSendFailed.setVisibility(View.VISIBLE);
			}else{
				holder.ivSendFailed.setVisibility(View.GONE);
			}
			// The position is copied into a final local for the listener, so tapping the failure
			// icon resends the record at that index.
			final int index = position;
			holder.ivSendFailed.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					send(index);
				}
			});
		}
		return convertView;
	}
	
	/**
	 * 发送消息
	 * 
	 * @param position
	 */
	private void send(final int position) {
		// Marks the record as sending and clears its failure flag, then redraws before posting its
		// content with type "2". onFinish writes the result back to the same record.
		final MemberTalkRecord record = mDataList.get(position);
		if (record != null) {
			record.setIsSending(true);
			record.setIsSendSuccess(true);
			mDataList.set(position, record);
			notifyDataSetChanged();
			MessageIntf.sendMessage(buyerKey, "2", record.getTalk_content(), context, new XRequestCallBack() {
				
				@Override
				public void onSuccess(JSONObject json) {
					// Example: {"is_success": true} sets the flag to true; a missing key reads as
					// false and shows the failure toast.
					boolean isSuccess = json.getBooleanValue("is_success");
					if (isSuccess) {
						SysUtils.ToastShort("发送成功！");
						isSendSuccess = true;
					} else {
						SysUtils.ToastShort("发送失败！");
						isSendSuccess = false;
					}
				}
				
				@Override
				public void onFailure(int errorCode, String msg) {
					SysUtils.ToastShort("发送失败:" + msg);
					// Network or server errors take this path and also mark the send as failed
					// before onFinish runs.
					isSendSuccess = false;
				}
				
				@Override
				public void onFinish() {
					// Updates the record that was resent, wherever it now sits in the list.
					record.setIsSending(false);
					record.setIsSendSuccess(isSendSuccess);
					notifyDataSetChanged();
				}
			});
		}
	}
	
    /**
     * 聊天用户类型
     * 
     * @class TalkUserType
     */
	public interface TalkUserType {
		
		/**
		 * 买家聊天
		 */
		public static final int BUYER_TALK = 0;
		
		/**
		 * 卖家聊天
		 */
		public static final int SELLER_TALK = 1;
	}
	
	static class ViewHolder {
		
		/**
		 * 用户头像
		 */
		public ImageView ivUserhead;
		
		/**
		 * 聊天内容
		 */
		public TextView tvTalkContent;
		
		/**
		 * 消息发送时间
		 */
		public TextView tvCreateTime;
		
		/**
		 * 消息发送失败标志位
		 */
		public ImageView ivSendFailed;
		
		/**
		 * 加载消息进度条
		 */
		public ProgressBar pbLoading;
	}  

}
