/*
 * A compound view for one picture slot. Tapping the empty slot opens an image-picker popup, upload
 * sends a chosen file through ApiClient, and the delete icon resets the slot. The shown state is
 * driven by addMode, which says whether tapping the slot may add a picture, and by uploadUrl, the
 * stored address of the current picture. An UploadListener hears add and delete taps; the
 * constructor always installs a default one, so a listener is present unless setListener_ replaces
 * it with null.
 */
package com.selretix.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selretix.ConfigManager;
import com.selretix.R;
import com.selretix.activity.supplycenter.ImageActivity;
import com.selretix.net.ApiClient;
import com.selretix.popup.ImagePickerPopup;
import com.selretix.utils.ToastUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.TreeMap;

/**
 * 图片上传组件
 **/

public class Upload_Layout extends LinearLayout {
	/* ---------------UI的定义------------ */
	private RelativeLayout container;
	ImageView imageView = null;
	ProgressBar progressBar = null;
	ImageView deleteButton = null;
	TextView hintText = null;
	/**
	 * 是否显示进度
	 */
	private boolean showProgressBar = true;

	ImagePickerPopup popupWindow;
	UploadListener listener;
	/**
	 * When true, tapping the container may open the picker; an upload turns it off and deleting
	 * turns it back on.
	 */
	boolean addMode = true;// 是否是加号添加模式
	/**
	 * An empty value is what allows the picker to open; it is also passed to the preview screen.
	 */
	String uploadUrl;
	String typeName;// 图片类型

	private Upload_Layout.Click_listen clickListener;
	Context context;
	long startTime = 0;
	private UploadTask uploadTask;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	File cacheDir;

	/**
	 * This constructor delegates to the attribute-set constructor with no attributes.
	 */
	public Upload_Layout(Context context) {
		this(context, null);
	}

	public Upload_Layout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// Makes sure the app cache directory exists before any picture is handled.
		cacheDir = new File(AppConfig.cacheDir);
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		}
		TypedArray typedArray = this.context.obtainStyledAttributes(attrs,
				R.styleable.uploadimg);
		// Index 0 is the first attribute declared in the uploadimg styleable. It is null when no
		// attributes are passed, which is the case for the one-argument constructor.
		this.typeName = typedArray.getString(0);
		typedArray.recycle();
		if (typeName == null) {
			typeName = "图片";
		}
		// Nothing has set a listener yet at this point, so this always installs
		// DefaultUploadListener.
		listener = getListener_();
		popupWindow = new ImagePickerPopup(context);
		popupWindow.setCallback(new PopupCallback(this));
		imageLoader = ConfigManager.imageLoader;
		displayOptions = ToastUtils
				.getDisplayOptions(R.drawable.img_def_loading);
		LayoutInflater inflater = LayoutInflater.from(this.context);
		// Inflated without a parent and attached by the addView call at the end, which adds it as
		// this layout's only child.
		View view = inflater.inflate(R.layout.uploadlayout, null);
		clickListener = new Click_listen();
		container = (RelativeLayout) view.findViewById(R.id.rl_imagecontainer);
		imageView = (ImageView) view.findViewById(R.id.iv_imagecontainer);
		deleteButton = (ImageView) view.findViewById(R.id.iv_imagecountainer);
		hintText = (TextView) view.findViewById(R.id.tv_imagecontainer);
		progressBar = (ProgressBar) view
				.findViewById(R.id.pb_imagecontainwpichentwqpewqpe);

		// One listener serves all three views and tells them apart by view id in Click_listen.
		imageView.setOnClickListener(clickListener);
		deleteButton.setOnClickListener(clickListener);
		container.setOnClickListener(clickListener);
		addView(view);
	}

	public void setAdd(boolean addMode) {
		this.addMode = addMode;
	}

	/**
	 * 普通的上传图片
	 * 
	 * @param file
	 * @param bitmap
	 */
	public final void upload(final File file, final Bitmap bitmap) {
		// A missing or nonexistent file is ignored without changing the UI.
		if (file == null || !file.exists()) {
			return;
		}
		long length = file.length();
		if (progressBar != null) {
			// Turning add mode off means that a tap on the slot no longer opens the picker while
			// the picture is shown.
			setAdd(false);
			hintText.setVisibility(View.GONE);
			if (showProgressBar) {
				progressBar.setVisibility(View.VISIBLE);
			}
		}
		UploadCallback OnSuccess = new UploadCallback(this, bitmap, this);
		// The context must be an Activity, or the cast throws ClassCastException.
		Activity activity = (Activity) context;
		// A TreeMap keeps the request parameters in key order.
		TreeMap<String, String> params = new TreeMap<String, String>();
		params.put("member_id", "");
		params.put("dfs_type", "0");
		params.put("file_name", "temp.png");
		ApiClient.request("selretix.tool.file.upload", params, file, activity,
				OnSuccess);
	}

	/**
	 * Shows a local bitmap but leaves hintText and progressBar unchanged; showImage instead loads
	 * by path and also hides the hint.
	 */
	final void setUI(Bitmap bitmap) {
		imageView.setVisibility(View.VISIBLE);
		imageView.setImageBitmap(bitmap);
		deleteButton.setVisibility(View.VISIBLE);
	}

	public final void showImage(String imagePath) {
		hintText.setVisibility(View.GONE);
		imageView.setVisibility(View.VISIBLE);
		imageLoader.displayImage(imagePath, imageView, displayOptions);
		deleteButton.setVisibility(View.VISIBLE);
	}

	/**
	 * Cancels only a task that exists and has not finished, so calling it again or with nothing
	 * running does nothing.
	 */
	public final void cancelUpload() {
		if (uploadTask != null
				&& uploadTask.getStatus() != AsyncTask.Status.FINISHED) {
			uploadTask.cancel(true);
		}

	}

	/**
	 * 关闭选图弹窗
	 */
	static void dismissPopup(Upload_Layout layout) {
		if (layout.popupWindow != null) {
			layout.popupWindow.close();
		}
	}

	/**
	 * Handles the delete icon, the image and the empty container.
	 */
	private class Click_listen implements OnClickListener {

		Intent intent;

		public Click_listen() {
			// Built once and reused, so each preview tap overwrites the title and url extras of
			// the same intent.
			intent = new Intent(context, ImageActivity.class);

		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.iv_imagecountainer:
				// Deleting restores the empty add state, clears the stored URL, notifies the
				// listener, and then cancels any upload in progress.
				setAdd(true);
				hintText.setVisibility(View.VISIBLE);
				uploadUrl = "";
				imageView.setVisibility(View.GONE);
				deleteButton.setVisibility(View.GONE);
				listener.onDeleteClick(Upload_Layout.this);
				cancelUpload();
				break;
			case R.id.iv_imagecontainer:
				// The preview opens only when the delete icon's drawable reports itself visible.
				if (deleteButton.getDrawable().isVisible()) {
					intent.putExtra("title", typeName);
					intent.putExtra("url", uploadUrl);
					((Activity) context).startActivity(intent);
				}
				break;
			case R.id.rl_imagecontainer:
				if (addMode) {
					// The picker opens only when no URL is stored, but onAddClick fires in add
					// mode either way.
					if (TextUtils.isEmpty(uploadUrl)) {
						popupWindow.showAtLocation(Upload_Layout.this,
								Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
					}
					listener.onAddClick(Upload_Layout.this);
				}
				break;
			}
		}

	}

	public UploadListener getListener_() {
		if (listener == null) {
			// Created on first call and then reused on every later call.
			listener = new DefaultUploadListener(this);
		}
		return listener;
	}

	public void setListener_(UploadListener listener) {
		this.listener = listener;
	}

	public String getUploadUrl_() {
		return uploadUrl;
	}

	public void setUploadUrl_(String uploadedUrl) {
		uploadUrl = uploadedUrl;
	}

	public String getCurrentType_() {
		// A null type is replaced by an empty string, so callers never receive null.
		if (typeName == null) {
			typeName = "";
		}
		return typeName;
	}

	public void setShowProgressBar(boolean show) {
		this.showProgressBar = show;
	}
}
