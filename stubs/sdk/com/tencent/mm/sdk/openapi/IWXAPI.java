// Stand-in for the WeChat SDK (no registry serves it): the API handle.
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
    boolean registerApp(String appId);
}
