/*
 * Bottom popup with camera, album and cancel buttons. The camera and album listeners read the
 * callback field at tap time, so a callback set after construction still applies, and they call it
 * without closing the popup; the caller closes it through close or dismissPopup. Cancel dismisses
 * directly.
 */
package com.selretix.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.selretix.R;

/** Bottom popup offering camera or album for a picture; the choice goes to the callback. */
public final class ImagePickerPopup extends PopupWindow {

	/**
	 * Package-visible so the click listeners can read it; null turns camera and album taps into
	 * no-ops.
	 */
	ImagePickerCallback callback;

	@SuppressLint("InflateParams")
	public ImagePickerPopup(Context context) {
		super(context);
		View contentView = LayoutInflater.from(context).inflate(R.layout.pw_image_picker, null);
		contentView.findViewById(R.id.pw_image_picker_camera).setOnClickListener(new ImageSelectPW$TakePhotoClickListener(this));
		contentView.findViewById(R.id.pw_image_picker_album).setOnClickListener(new ImageSelectPW$AlbumClickListener(this));
		contentView.findViewById(R.id.pw_image_picker_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		setContentView(contentView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(0));
	}

	public void setCallback(ImagePickerCallback callback) {
		this.callback = callback;
	}

	public void setOnPickListener(ImagePickerCallback callback) {
		setCallback(callback);
	}

	/**
	 * Checks isShowing first, so calling it on a popup that is already closed does nothing.
	 */
	public void close() {
		if (isShowing()) {
			dismiss();
		}
	}

	public void dismissPopup() {
		close();
	}
}
