/*
 * Controls the soft keyboard and runs an image pick flow. pickImage opens the gallery with
 * REQUEST_PICK_IMAGE, and the activity must forward its onActivityResult arguments to
 * handleResult. handleResult reads the picked image fully into memory and uploads it through
 * ImageUploader with the caller's callback.
 */
package com.selretix.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.lidroid.xutils.http.client.multipart.HttpMultipartMode;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.ByteArrayBody;
import com.selretix.net.ApiCallback;
import com.selretix.net.ImageUploader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 输入法与选图：选中的图片上传后交给回调（file_rsurl）
 */
public class KeyboardUtils {
	/**
	 * handleResult acts only on results carrying this request code, so no other request from the
	 * same activity should use 301.
	 */
	public static final int REQUEST_PICK_IMAGE = 301;

	/** The keyboard stays hidden until a field is tapped. */
	public static void setup(Activity activity) {
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

	public static void pickImage(Activity activity) {
		activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
				REQUEST_PICK_IMAGE);
	}

	/** A picked image is uploaded; other results are left alone. */
	public static void handleResult(int requestCode, int resultCode, Intent data, Activity activity, ApiCallback callback) {
		// Cancelled picks, or results without a data uri, end silently without calling the
		// callback.
		if (requestCode != REQUEST_PICK_IMAGE || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
			return;
		}
		Uri uri = data.getData();
		try {
			InputStream in = activity.getContentResolver().openInputStream(uri);
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			try {
				// Copies the whole stream in 8 KB chunks; the finally block closes the input even
				// when a read throws.
				for (int n; (n = in.read(buffer)) > 0;) {
					bos.write(buffer, 0, n);
				}
			} finally {
				in.close();
			}
			// The bytes go out as a multipart part named file with the fixed name goods.png,
			// whatever format the picked image has.
			MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
			entity.addPart("file", new ByteArrayBody(bos.toByteArray(), "goods.png"));
			ImageUploader.upload("", entity, "0", "goods.png", activity, callback);
		} catch (IOException e) {
			// An unreadable image only shows a toast; the callback is never reached.
			ToastUtils.show("读取图片失败");
		}
	}

	public static void hideKeyboard(Activity activity) {
		// Switching the window mode keeps the keyboard hidden from now on; the focused view, if
		// any, is then used to hide a keyboard already showing.
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		if (activity.getCurrentFocus() != null) {
			hideKeyboard(activity.getCurrentFocus());
		}
	}

	public static void hideSoftInput(Activity activity) {
		hideKeyboard(activity);
	}

	public static void hideKeyboard(View view) {
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public static void showSoftInput(View view) {
		view.requestFocus();
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
	}
}
