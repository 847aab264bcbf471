// Stand-in for the WeChat SDK's BaseReq (com.tencent.mm.sdk.modelbase.BaseReq): a request to WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

	/** The kind of request; its response has the same type. */
	public abstract int getType();
}
