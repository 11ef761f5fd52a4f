// Stand-in for the WeChat SDK (no registry serves it): makes handles that keep the app ids
// registered through them.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WXAPIFactory {

    private static final List<String> REGISTERED = Collections.synchronizedList(new ArrayList<String>());

    public static IWXAPI createWXAPI(Context context, final String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                REGISTERED.add(id);
                return true;
            }
        };
    }

    /** The app ids registered so far, in order. */
    public static List<String> getRegisteredApps() {
        return new ArrayList<String>(REGISTERED);
    }
}
