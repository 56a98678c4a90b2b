/*
 * Robolectric tests that launch OverrideUnityActivity and check its static instance, its stored
 * device id, its separate preference store, the SDK appid chosen by process name, and which event
 * types it reports. SDK calls are observed through the messages logged under the tag "AppLog". The
 * process name is steered by replacing the shadow ActivityManager's process list. Each test gets a
 * fresh activity from launch(), and calls made after it rely on setup having run first.
 */
package com.obratra.cubecrash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.provider.Settings;

import com.obratra.cubecrash.util.SharedUtil;

import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class OverrideUnityActivityTest {

    /**
     * setup() drives the activity through create, start, resume and visible, so the static
     * instance and preferences are ready before a test calls any method.
     */
    private static OverrideUnityActivity launch() {
        return Robolectric.buildActivity(OverrideUnityActivity.class).setup().get();
    }

    /**
     * Collects only the message text of entries logged under "AppLog", which is where
     * com.bytedance.applog.AppLog writes its init and event lines; other tags are ignored.
     */
    private static List<String> appLog() {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppLog")) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * Replaces the shadow ActivityManager's whole process list with this single entry, so any
     * lookup by pid sees only the name and pid given here.
     */
    private static void runAsProcess(Context context, String name, int pid) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        info.processName = name;
        info.pid = pid;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(info));
    }

    @Test
    public void launchSetsInstanceSkipsSdkAndDestroyClearsIt() {
        ActivityController<OverrideUnityActivity> controller =
                Robolectric.buildActivity(OverrideUnityActivity.class).setup();
        // setup must have stored the launched activity in the static field.
        assertSame(controller.get(), OverrideUnityActivity.instance);
        // An empty log shows that launching alone never calls AppLog.init.
        assertTrue(appLog().isEmpty());
        controller.destroy();
        assertNull(OverrideUnityActivity.instance);
    }

    @Test
    public void uniqueIdIsCreatedOnceStoredAndKeptAcrossLaunches() {
        OverrideUnityActivity game = launch();
        String id = game.getUniquePsuedoID();
        // A fresh id must be exactly 32 uppercase hex digits; the id is passed as the message so a
        // mismatch shows its value.
        assertTrue(id, id.matches("[0-9A-F]{32}"));
        assertEquals(id, SharedUtil.getData(game, "m_szUniqueID", ""));
        // A second, separate activity gets the same id, because it reads the stored value instead
        // of building a new one.
        assertEquals(id, launch().getUniquePsuedoID());
    }

    @Test
    public void storedUniqueIdComesBackAsItIs() {
        OverrideUnityActivity game = launch();
        SharedUtil.putData(game, "m_szUniqueID", "stored");
        // The stored value comes back unchanged even though it is not a hex id, so no format check
        // is made on read.
        assertEquals("stored", game.getUniquePsuedoID());
    }

    @Test
    public void newUniqueIdIsMd5OfDeviceFieldsInOrder() throws Exception {
        OverrideUnityActivity game = launch();
        // Fixing ANDROID_ID to "a1" makes the digest input fully known.
        Settings.Secure.putString(game.getContentResolver(), Settings.Secure.ANDROID_ID, "a1");
        // Robolectric's Build fields are all "robolectric"; it has no IMEI and no Bluetooth address.
        String total = "35111111" + "a1" + "nopermission" + "null" + "02:00:00:00:00:00";
        // getBytes uses the default charset; the input is plain ASCII, so any common charset gives
        // the same bytes.
        byte[] digest = MessageDigest.getInstance("MD5").digest(total.getBytes());
        // BigInteger with signum 1 reads the digest as positive, and %032X pads with leading
        // zeros, so a digest whose first byte is zero still gives 32 digits instead of 30.
        assertEquals(String.format("%032X", new BigInteger(1, digest)),
                game.getNewUniquePsuedoID());
    }

    @Test
    public void sharePreSavesReadsAndDefaultsOutsideSharedUtil() {
        OverrideUnityActivity game = launch();
        game.saveInSharePre("nickname", "cube");
        assertEquals("cube", game.getInSharePre("nickname"));
        // A key that was never saved reads as sixteen zeros rather than null or empty.
        assertEquals("0000000000000000", game.getInSharePre("missing"));
        // SharedUtil cannot see the saved key, so saveInSharePre writes to a different preference
        // store.
        assertFalse(SharedUtil.isExist(game, "nickname"));
    }

    @Test
    public void byteSdkAppidFollowsProcessName() {
        OverrideUnityActivity game = launch();
        // This first call runs under Robolectric's default process name, the package name, and
        // gives the first log line.
        game.initByteSdk();
        // Only after this does the current pid map to the ".V3" name, so the second init logs the
        // other appid and channel.
        runAsProcess(game, "com.obratra.cubecrash.V3", android.os.Process.myPid());
        game.initByteSdk();
        assertEquals(List.of("init appid=202766 channel=cubecrash01",
                "init appid=205904 channel=cubecrash03"), appLog());
    }

    @Test
    public void processNameIsEmptyWhenNoProcessHasThisPid() {
        OverrideUnityActivity game = launch();
        // With no process list set, the lookup yields the package name.
        assertEquals("com.obratra.cubecrash", OverrideUnityActivity.getAppProcessName(game));
        // The only listed process has a pid one above ours, so no entry matches and the name falls
        // back to "".
        runAsProcess(game, "other", android.os.Process.myPid() + 1);
        assertEquals("", OverrideUnityActivity.getAppProcessName(game));
    }

    @Test
    public void reportByteEventReportsTypesOneToThreeOnly() throws Exception {
        OverrideUnityActivity game = launch();
        // reportByteEvent is private, so it is reached through reflection with access forced.
        Method report = OverrideUnityActivity.class.getDeclaredMethod("reportByteEvent", int.class);
        report.setAccessible(true);
        // Types 0 and 4 lie just outside the reported range and must log nothing, leaving exactly
        // three lines.
        for (int type = 0; type <= 4; type++) {
            report.invoke(game, type);
        }
        List<String> log = appLog();
        assertEquals(3, log.size());
        // Checking the first key with startsWith relies on Android's JSONObject keeping keys in
        // insertion order.
        assertTrue(log.get(0), log.get(0).startsWith("event register {\"method\":\"phone\""));
        assertTrue(log.get(1), log.get(1).startsWith("event purchase {\"content_type\":\"gift\""));
        // Type 3 carries a single field, so the whole line can be compared exactly.
        assertEquals("event conversion {\"event_conversion\":1}", log.get(2));
    }
}
