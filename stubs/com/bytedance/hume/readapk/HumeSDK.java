// Stand-in for ByteDance's channel reader, which is not served: no package here carries a
// channel, so it has none to give.
package com.bytedance.hume.readapk;

import android.content.Context;

public class HumeSDK {

    public static String getChannel(Context context) {
        return "";
    }

    public static String getVersion() {
        return "stub";
    }
}
