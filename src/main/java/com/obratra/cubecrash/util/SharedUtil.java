/*
 * Static helpers that read, write, remove and test keys in one private preferences file named by
 * the name field, committing each change before returning. Every method reopens that file from the
 * given context and stores it in the static sp field, so sp reflects whichever call ran last.
 * Values go to the typed preference accessor that matches their runtime type.
 */
package com.obratra.cubecrash.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedUtil {
    /**
     * Changing this value points all later calls at a different preferences file.
     */
    public static String name = "shared_util";
    public static SharedPreferences sp;

    /**
     * 存布尔类型的值
     * @param context
     * @param name
     * @param data
     */
    public static void putData(Context context, String name, boolean data) {
        // Java chooses this overload over the Object one when the argument is a primitive boolean;
        // it stores the value the same way a Boolean is stored below.
        sp = context.getSharedPreferences(SharedUtil.name, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean(name, data);
        edit.commit();
    }

    /**
     * 存任意类型的值
     * @param context
     * @param name
     * @param data
     */
    public static void putData(Context context, String name, Object data) {
        sp = context.getSharedPreferences(SharedUtil.name, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();

        // Only Boolean, String, Float, Integer and Long are written; any other type, or null,
        // writes nothing, though commit still runs.
        if (data instanceof Boolean) {
            edit.putBoolean(name, (Boolean) data);
        } else if (data instanceof String) {
            edit.putString(name, (String) data);
        } else if (data instanceof Float) {
            edit.putFloat(name, (Float) data);
        } else if (data instanceof Integer) {
            edit.putInt(name, (Integer) data);
        } else if (data instanceof Long) {
            edit.putLong(name, (Long) data);
        }

        edit.commit();
    }

    /**
     * 拿任意类型的值
     * @param context
     * @param name
     * @param defaultData
     * @return
     */
    public static Object getData(Context context, String name, Object defaultData) {
        sp = context.getSharedPreferences(SharedUtil.name, Context.MODE_PRIVATE);

        // The default's runtime type picks the getter, so a String default reads a string; a
        // default of any other type, or null, returns null without reading.
        if (defaultData instanceof String)
            return sp.getString(name, (String) defaultData);
        else if (defaultData instanceof Boolean)
            return sp.getBoolean(name, (Boolean) defaultData);
        else if (defaultData instanceof Integer)
            return sp.getInt(name, (Integer) defaultData);
        else if (defaultData instanceof Float)
            return sp.getFloat(name, (Float) defaultData);
        else if (defaultData instanceof Long)
            return sp.getLong(name, (Long) defaultData);

        return null;
    }

    /**
     * 删除指定key的值
     * @param context
     * @param name  key
     */
    public static void removeData(Context context, String name) {
        sp = context.getSharedPreferences(SharedUtil.name, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.remove(name);
        edit.commit();
    }

    /**
     * 清空指定sp里的值
     * @param context
     */
    public static void clearData(Context context) {
        sp = context.getSharedPreferences(SharedUtil.name, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        // Removes every key in the file, including the unique ID the activity caches, so the next
        // getUniquePsuedoID call builds a new one.
        edit.clear();
        edit.commit();
    }

    /**
     * 判断指定key是否存在
     * @param context
     * @param name
     * @return
     */
    public static boolean isExist(Context context, String name) {
        sp = context.getSharedPreferences(SharedUtil.name, Context.MODE_PRIVATE);
        // Reports whether the key is present regardless of its stored value type.
        return sp.contains(name);
    }
}
