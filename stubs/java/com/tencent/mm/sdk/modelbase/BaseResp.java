// Stand-in for the WeChat SDK's BaseResp (type 5 = pay).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
	public int errCode;

	public abstract int getType();
}
