/*
 * Asks the server for the latest app build and opens UpdateActivity when it is newer than the
 * installed one. checkNewVersion returns at once, and results arrive through the XRequestCallBack
 * methods. showProgress marks a check the user started: it shows a progress dialog and toasts the
 * outcome. A check without it stays silent unless an update is found.
 */
package com.selretix.upgrade;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.util.LogUtils;
import com.selretix.intf.ToolsIntf;
import com.selretix.model.others.AppVersion;
import com.selretix.utils.PhoneUtils;
import com.selretix.utils.ProgDialogFactoryUtils;
import com.selretix.utils.SysUtils;
import com.selretix.xutils.XRequestCallBack;

/**
 * 升级
 */
public class UpgradeUtils {

	/**
	 * 升级检查
	 * @param cxt 上下文
	 * @param showProgress 是否显示进度框
	 */
	public static void checkNewVersion(final Context cxt, final boolean showProgress) {
		final String phoneType="1";//1安卓
		ToolsIntf.checkAppVersion(phoneType,cxt, new XRequestCallBack() {

			@Override
			public void onStart() {
				if(showProgress){
					ProgDialogFactoryUtils.createProgDialog(cxt);
				}
			}

			@Override
			public void onSuccess(JSONObject response) {
				if(response.containsKey("app_version")){
					AppVersion appVersion=response.getObject("app_version", AppVersion.class);
					String msg="获取版本信息失败";
					boolean needUpdate=false;
					Integer latestVersionNo=appVersion.getVersion_no();
					Integer curVersion=  PhoneUtils.getAppVersionNo(cxt);
					if(latestVersionNo!=null){
						LogUtils.d("latestVersionNo:"+latestVersionNo+",curVersion:"+curVersion);
						// Both numbers must be positive. Latest 12 against installed 10 opens
						// UpdateActivity, and 10 against 10 sets the up-to-date message. A missing
						// or non-positive number keeps the failure message.
						if(latestVersionNo>0&&curVersion>0){
						    if(latestVersionNo>curVersion){
								Intent intent = new Intent(cxt, UpdateActivity.class);
								intent.putExtra("AppVersion", appVersion);
								cxt.startActivity(intent);
								needUpdate=true;
						    }else{
								msg="当前已经是最新版本";
						    }
						}
					}
					if(!needUpdate&&showProgress){
						SysUtils.ToastShort(msg);
					}
				}
			}
			
			@Override
			public void onFailure(int errorCode, String msg) {
				if(showProgress){
					SysUtils.ToastShort("获取版本信息失败");
				}
			}

			@Override
			public void onFinish() {
				if(showProgress){
					ProgDialogFactoryUtils.dismissDialog();
				}
			}
			
		});
	}
	
}
