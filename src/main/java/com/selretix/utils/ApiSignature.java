/*
 * Builds and checks MD5 request signatures. Both methods hash the secret, then each parameter name
 * followed by its value in sorted name order, leaving out any "sign" entry, then the secret again.
 * For secret S and {b=2, a=1}, the hashed text is Sa1b2S.
 */
package com.selretix.utils;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ApiSignature {
	/**
	 * 验证签名合法性
	 */
	public static boolean checkSignature(Map<String, String[]> paramMap,String appSecret,String sign) {
		if(paramMap!=null&&!TextUtils.isEmpty(appSecret)&&!TextUtils.isEmpty(sign)){
			StringBuffer content = new StringBuffer();
			content.append(appSecret);
			List<String> paramNameList = new ArrayList<String>(paramMap.keySet());
			paramNameList.remove("sign");
			Collections.sort(paramNameList);
			for (int i = 0; i < paramNameList.size(); i++) {
				String key=paramNameList.get(i);
				String[] paramVals = paramMap.get(key);
				// A multi-valued parameter adds key+value once per value, in array order.
				for (int j = 0; j < paramVals.length; j++) {
					content.append(key+paramVals[j]);
				}
			}
			content.append(appSecret);
			String toSign=MD5.crypt(content.toString());
			// The comparison is exact and case-sensitive, so sign must match the case MD5.crypt
			// produces.
			if(sign.equals(toSign)){
				return true;
			}
		}
		return false;
	}
	/**
	 * 生成签名
	 */
	public static String makeSignature(Map<String,String> paramMap,String appSecret){
		String toSign="";
		if(paramMap!=null&&!TextUtils.isEmpty(appSecret)){
			StringBuffer content = new StringBuffer();
			content.append(appSecret);
			List<String> paramNameList = new ArrayList<String>(paramMap.keySet());
			paramNameList.remove("sign");
			Collections.sort(paramNameList);
			for (int i = 0; i < paramNameList.size(); i++) {
				String key=paramNameList.get(i);
				Object val = paramMap.get(key);
				/**删除空参数*/
				if(val==null||"".equals(val)||"null".equals(val)){
					paramMap.remove(key);
					continue;
				}
				content.append(key+val.toString());
			}
			content.append(appSecret);
			toSign=MD5.crypt(content.toString());
			Log.i("intf", "toSign="+toSign);
		}
		// Stays empty when the map is null or the secret is empty.
		return toSign;
	}
	
}
