/*
 * Android test that calls the member login method through SelretixClient.invoke with a phone
 * number and password, then prints the response message. It asserts nothing, so it passes unless
 * the call throws.
 */
package com.selretix.test;

import android.test.AndroidTestCase;

import com.selretix.intf.SelretixClient;
import com.selretix.model.SyncResult;

import java.util.HashMap;
import java.util.Map;

/**
 * 接口测试
 */
public class InterfaceTest extends AndroidTestCase {
    public void test() throws Throwable {
        String method="selretix.member.login";
        Map<String,String> params=new HashMap<String,String>();
        params.put("phone","13800000000");
        params.put("password", "PASSWORD_PLACEHOLDER");
		SyncResult r=SelretixClient.invoke(method, params);		
        System.out.println("result:"+r.getResponseMsg());
    }
}
