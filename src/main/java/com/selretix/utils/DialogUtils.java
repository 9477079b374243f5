/*
 * Asks whether to quit after a forced upgrade is declined. Confirming stops any running download,
 * exits the application and finishes the activity, while cancel only closes the dialog.
 */
package com.selretix.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.selretix.library.AndroidApplication;

/**
 * 对话框
 */
public class DialogUtils {

	/**
	 * 取消强制升级：确认后退出程序
	 */
	public static void updateExit(final Activity activity) {
		new AlertDialog.Builder(activity).setMessage("不更新将无法继续使用，确定退出程序吗？")
				.setNegativeButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Makes a running getFileFromServer loop return null at its next chunk.
						DownLoadManager.isBreak = true;
						AndroidApplication.Instance().exit();
						activity.finish();
					}
				}).setPositiveButton("取消", null).show();
	}
}
