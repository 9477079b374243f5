/*
 * Upgrade dialog state that FileIntf$UpgradeCancelClickListener reads on cancel.
 */
package com.selretix.net;

import android.app.Dialog;

/**
 * 升级对话框的状态：下载的安装包、对话框、是否强制退出
 */
class UpgradeInfo {
	String filePath;
	Dialog dialog;
	boolean forceExit;
}
