/*
 * Builds an upload request: upload puts the member id, storage type and file name into a parameter
 * map and passes it with the multipart body to SelretixClient.invoke, wrapping the callback in a
 * new ApiClient.Request; uploadImage only forwards its arguments to upload.
 */
package com.selretix.net;

import android.content.Context;

import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.selretix.intf.SelretixClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Picture upload (the old family's ToolsIntf.fileUpload method); the payload holds file_rsurl.
 */
public class ImageUploader {

	public static void upload(String memberId, MultipartEntity file, String dfsType, String fileName, Context context,
			ApiCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("member_id", memberId);
		params.put("dfs_type", dfsType);
		params.put("file_name", fileName);
		SelretixClient.invoke("selretix.tool.file.upload", params, file, context, new ApiClient.Request(callback));
	}

	public static void uploadImage(String memberId, MultipartEntity file, String dfsType, String fileName,
			Context context, ApiCallback callback) {
		upload(memberId, file, dfsType, fileName, context, callback);
	}
}
