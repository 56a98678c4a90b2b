/*
 * Checks SharedUtil's static preference helpers against the application context. Each supported
 * type comes back as stored, and unsupported or null values are ignored. The default's type picks
 * the getter, so a mismatched default throws. Remove acts on one key and clear on all of them.
 */
package com.obratra.cubecrash.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedUtilTest {
    /**
     * Every helper takes a Context, and the application context is enough because no activity is
     * involved.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void eachTypeComesBackAsStored() {
        SharedUtil.putData(context, "flag", true);
        // Casting to Object selects the Object overload, so this checks that a boxed Boolean is
        // stored as a boolean too.
        SharedUtil.putData(context, "boxed", (Object) Boolean.FALSE);
        SharedUtil.putData(context, "text", "abc");
        SharedUtil.putData(context, "ratio", 1.5f);
        SharedUtil.putData(context, "count", 7);
        SharedUtil.putData(context, "big", 8L);
        assertEquals(true, SharedUtil.getData(context, "flag", false));
        // A Boolean default makes "boxed" read as a boolean, so it gives the stored false rather
        // than the default true.
        assertEquals(false, SharedUtil.getData(context, "boxed", true));
        assertEquals("abc", SharedUtil.getData(context, "text", ""));
        assertEquals(1.5f, SharedUtil.getData(context, "ratio", 0f));
        assertEquals(7, SharedUtil.getData(context, "count", 0));
        assertEquals(8L, SharedUtil.getData(context, "big", 0L));
    }

    @Test
    public void unsupportedOrNullValueLeavesKeyAndNullDefaultReadsNothing() {
        SharedUtil.putData(context, "text", "abc");
        // Double is not a supported type, so this write is dropped and "abc" remains; the null
        // write below is dropped too.
        SharedUtil.putData(context, "text", 2.5d);
        SharedUtil.putData(context, "text", (Object) null);
        assertEquals("abc", SharedUtil.getData(context, "text", ""));
        // A null default returns null even though "text" holds "abc", since no typed getter can be
        // chosen from it.
        assertNull(SharedUtil.getData(context, "text", null));
    }

    @Test(expected = ClassCastException.class)
    public void defaultOfAnotherTypeThrows() {
        SharedUtil.putData(context, "count", 7);
        // An empty String default reads "count" as a string, but it holds an int, so the read
        // throws ClassCastException.
        SharedUtil.getData(context, "count", "");
    }

    @Test
    public void removeClearAndExist() {
        SharedUtil.putData(context, "a", 1);
        SharedUtil.putData(context, "b", "x");
        assertTrue(SharedUtil.isExist(context, "a"));
        // Removing "a" leaves "b" in place, while clearData below removes every key.
        SharedUtil.removeData(context, "a");
        assertFalse(SharedUtil.isExist(context, "a"));
        assertTrue(SharedUtil.isExist(context, "b"));
        SharedUtil.clearData(context);
        assertFalse(SharedUtil.isExist(context, "b"));
    }
}
