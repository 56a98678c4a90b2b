/*
 * A Unity host activity. When its channel field equals "china", it starts the AppLog analytics SDK
 * with an app id and channel chosen from the running process name. It also offers helpers that
 * other code can call through the static instance field, which holds the live activity from
 * onCreate until onDestroy. A device ID is built by MD5-hashing several build and identifier
 * strings into hex, then cached through SharedUtil in the "shared_util" preferences file so later
 * calls return the same value. saveInSharePre and getInSharePre use a separate "PaintUser" file,
 * and reportByteEvent maps small integer codes to analytics events.
 */
package com.obratra.cubecrash;

import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.InitConfig;
import com.bytedance.hume.readapk.HumeSDK;
import com.obratra.cubecrash.util.SharedUtil;
import com.unity3d.player.UnityPlayerActivity;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OverrideUnityActivity extends UnityPlayerActivity {

    /**
     * Null before the first onCreate and again after onDestroy, so callers must check it before
     * use.
     */
    public static OverrideUnityActivity instance;
    /**
     * The preferences file used only by saveInSharePre and getInSharePre, distinct from the file
     * SharedUtil writes.
     */
    private  String spName = "PaintUser";
    /**
     * getUniquePsuedoID overwrites this with "getInSharePre:" or "getInCreate:" plus the ID,
     * recording whether the ID was loaded or newly made.
     */
    private String getIDWay = "byCreate";
    private String channel = "4399";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        // The SDK start and HumeSDK logging run only when channel is exactly "china"; with the
        // field's initial value this block is skipped.
        if(channel.equals("china"))
        {
            initByteSdk();
        Log.e("homesdkChannel", HumeSDK.getChannel(this));
        Log.e("homesdkVersion", HumeSDK.getVersion());
        }

    }

    // -----------------------------字节统计SDK
    public void initByteSdk() {
        // 获取包名
        String packegeName = getAppProcessName(this);
        // 根据包名返回对应的appid
        String byteSdkAppid;
        String byteSdkChannel;
        // A process name containing ".V3" selects the second app id and channel pair; any other
        // name, including the empty string returned when no process matches, gets the first pair.
        if(packegeName.contains(".V3")){
            byteSdkAppid = "205904";
            byteSdkChannel = "cubecrash03";
        }
        else{
            byteSdkAppid = "202766";
            byteSdkChannel = "cubecrash01";
        }
        Log.d("packegeName",packegeName);
        Log.d("byteSdk.appid",byteSdkAppid);
        InitConfig config = new InitConfig(byteSdkAppid, byteSdkChannel);
        config.setUriConfig(0);
        config.setEnablePlay(true);
        config.setAbEnable(false);
        config.setAutoStart(true);
        // AppLog.init runs after every config setter above, so those settings apply to this start.
        AppLog.init(this, config);
        Map<String, Object> params = new HashMap<String, Object>();


    }

    public static String getAppProcessName(Context context) {
        //当前应用pid
        int pid = android.os.Process.myPid();
        //任务管理类
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        //遍历所有应用
        List<ActivityManager.RunningAppProcessInfo> infos = manager.getRunningAppProcesses();
        // The first running process whose pid equals this process's pid supplies the returned
        // name.
        for (ActivityManager.RunningAppProcessInfo info : infos) {
            if (info.pid == pid)//得到当前应用
                return info.processName;//返回包名
        }
        // An empty string is returned when no listed process has this pid.
        return "";
    }



    private void reportByteEvent(int type)
    {

        // Codes 1, 2 and 3 report register, purchase and a custom conversion event; any other code
        // reports nothing.
        switch(type)
        {
            case 1: // 用户注册
                GameReportHelper.onEventRegister("phone", true);
                break;
            case 2: // 用户充值并支付
                GameReportHelper.onEventPurchase("gift", "flower", "008", 1, "wechat", "¥", true, 1);
                break;
            case 3:
            {
                reportCustomEvent();
                break;
            }
        }

    }


    public String getNewUniquePsuedoID() {
        // "35" followed by six digits, each the last digit of a build string's length; for
        // example, a 7-character board and a 6-character brand give "3576" and then four more
        // digits.
        String m_szDevIDShort = "35" +
                Build.BOARD.length() % 10 + Build.BRAND.length() % 10 +
                Build.DEVICE.length() % 10 +
                Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10 +
                Build.PRODUCT.length() % 10;
        String serial = null;
        try {
            serial = android.os.Build.class.getField("SERIAL").get(null).toString();
        } catch (Exception exception) {
        }

        // Each identifier starts as a fixed placeholder and keeps it if the lookup throws, so the
        // hash input stays defined when a permission or service is unavailable.
        String imei = "nopermission";
        try {
            imei = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE))
                    .getDeviceId().toString();
        } catch (Exception exception) {

        }

        String bluetooth = "nobluetoothpermission";
        try {
            bluetooth = BluetoothAdapter.getDefaultAdapter().getAddress();
        } catch (Exception e) {
        }
        String wlanMAC = "nowifipermission";
        try {
            WifiManager wifi = (WifiManager) getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            wlanMAC = wifi.getConnectionInfo().getMacAddress();
        } catch (Exception exception) {

        }

        // Changing the order or members of this concatenation changes the hash, and so the ID, on
        // devices that have not cached one yet.
        String total = m_szDevIDShort
                + Settings.Secure.getString(
                getContentResolver(),
                Settings.Secure.ANDROID_ID) + imei + bluetooth + wlanMAC;
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        md.update(total.getBytes(), 0, total.length());
        byte[] digest = md.digest();
        String m_szUniqueID = new String();
        // Each of MD5's 16 bytes becomes two hex digits; the b <= 0xF case adds a leading zero, so
        // byte 0x0A gives "0a" rather than "a" and the result is 32 characters long.
        for (int i = 0; i < digest.length; i++) {
            int b = digest[i] & 0xFF;
            if (b <= 0xF)
                m_szUniqueID += "0";
            m_szUniqueID += Integer.toHexString(b);
        } // hex string to uppercase

        m_szUniqueID = m_szUniqueID.toUpperCase();
        return m_szUniqueID;
    }

    // Returns the stored unique ID, creating and storing one on first use.
    public String getUniquePsuedoID() {
        String m_szUniqueID = new String();

        // Checking the key first means a stored ID is reused and the hash is computed only when
        // the preference data has none.
        if(SharedUtil.isExist(this,"m_szUniqueID"))
        {
            m_szUniqueID = (String)SharedUtil.getData(this,"m_szUniqueID","0000000000000000");
            getIDWay = "getInSharePre:" + m_szUniqueID;
        }
        else
        {
            m_szUniqueID = getNewUniquePsuedoID();
            getIDWay = "getInCreate:" + m_szUniqueID;
            SharedUtil.putData(this,"m_szUniqueID",m_szUniqueID);
        }
        return m_szUniqueID;
    }

    public void saveInSharePre(String key,String content) {
        SharedPreferences sp = this.getSharedPreferences(spName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // commit writes to storage synchronously before this method returns.
        editor.putString(key, content).commit();
    }

    public String getInSharePre(String key){
        String data = "0000000000000000";
        SharedPreferences sp = this.getSharedPreferences(spName, Context.MODE_PRIVATE);
        try {
            // Sixteen zeros come back when the key is absent or when the read throws, for example
            // when the key holds a non-string value.
            data = sp.getString(key, "0000000000000000");
        } catch (Exception e) {
        }
        return data;
    }

    private void reportCustomEvent()
    {
        JSONObject params = new JSONObject();
        try {
            // If put throws, the event is still sent, with whatever params holds.
            params.put("event_conversion", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppLog.onEventV3("conversion", params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference so it no longer points at the destroyed activity.
        instance = null;
    }





}
