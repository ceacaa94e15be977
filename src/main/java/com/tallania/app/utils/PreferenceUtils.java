/*
 * Stores and reads values in one private SharedPreferences file, choosing the typed setter or
 * getter from the runtime class of the value or default. put writes with apply, so a get that
 * follows in the same process sees the new value from memory, while the disk write may still be
 * pending.
 */
package com.tallania.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences工具：登录信息（LoginName、Password、UserCode、UserName、HeaderPic、phoneNumber）、
 * 设置开关、首页缓存等都存在这里。
 */
public class PreferenceUtils {

    public static final String FILE_NAME = "share_data";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** 保存数据，按值的类型存储 */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, such as Double or a bean, is stored as its toString text; a null
            // value is written as a null string, which SharedPreferences treats as removing the
            // key.
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    /** 读取数据，返回值的类型与默认值相同 */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = getPreferences(context);
        // The default's class picks the getter, so the caller must pass a default of the type the
        // value was saved with; for example, get(context, "n", 0) reads an int and returns an
        // Integer.
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        return sp.getString(key, (String) defaultValue);
    }

    /** 读取字符串 */
    public static String getString(Context context, String key, String defaultValue) {
        return getPreferences(context).getString(key, defaultValue);
    }

    public static void remove(Context context, String key) {
        getPreferences(context).edit().remove(key).apply();
    }
}
