// Stand-in for ByteDance's AppLog SDK, which is not served: it logs what it is handed under the
// tag "AppLog" and sends nothing.
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class AppLog {
    public static void init(Context context, InitConfig config) {
        Log.i("AppLog", "init appid=" + config.getAid() + " channel=" + config.getChannel());
    }

    public static void onEventV3(String event, JSONObject params) {
        Log.i("AppLog", "event " + event + " " + params);
    }
}
