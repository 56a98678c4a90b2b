/*
 * Runs the activity's JNI-facing calls in one sequence and prints each result. Robolectric's log
 * is echoed to standard output, so the AppLog lines from init and from the three events appear
 * between the printed results. It asserts nothing, and the destroy at the end should print a null
 * instance.
 */
package com.obratra.cubecrash;

import com.obratra.cubecrash.util.SharedUtil;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays the hosts' part: launches the activity as Android does, then makes the calls that the
 * game's C# scripts make through JNI. Run it with the README's example command.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityGameExample {

    @Test
    public void play() throws Exception {
        // Without this, Log output stays in ShadowLog's buffer and the AppLog lines would not be
        // shown.
        ShadowLog.stream = System.out;
        ActivityController<OverrideUnityActivity> controller =
                Robolectric.buildActivity(OverrideUnityActivity.class).setup();
        OverrideUnityActivity game = OverrideUnityActivity.instance;

        System.out.println("getUniquePsuedoID: " + game.getUniquePsuedoID());
        // The second call prints the same id, read back from storage.
        System.out.println("getUniquePsuedoID: " + game.getUniquePsuedoID());
        game.saveInSharePre("nickname", "cube");
        System.out.println("getInSharePre(nickname): " + game.getInSharePre("nickname"));
        System.out.println("getInSharePre(missing): " + game.getInSharePre("missing"));
        game.initByteSdk();
        Method report = OverrideUnityActivity.class.getDeclaredMethod("reportByteEvent", int.class);
        report.setAccessible(true);
        // Only types 1 to 3 produce events, so the loop leaves out 0 and 4.
        for (int type = 1; type <= 3; type++) {
            report.invoke(game, type);
        }
        // The value is stored as an int, so it must be read back with an int default.
        SharedUtil.putData(game, "level", 7);
        System.out.println("SharedUtil level: " + SharedUtil.getData(game, "level", 0));

        controller.destroy();
        System.out.println("instance: " + OverrideUnityActivity.instance);
    }
}
