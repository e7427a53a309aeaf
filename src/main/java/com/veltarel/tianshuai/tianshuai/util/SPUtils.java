/*
 * Stores and reads simple values in one private SharedPreferences file. The typed editor method or
 * getter is chosen from the runtime type of the value or the default. put and get must agree on
 * the type for each key, so a value stored with put is read back with a default of the same class.
 */
package com.veltarel.tianshuai.tianshuai.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存用户信息等简单数据，全部存放在 "config" 文件中
 */
public class SPUtils {
    /**
     * Every key shares this single file.
     */
    private static final String FILE_NAME = "config";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 按值的类型保存；其他类型保存为字符串，null 按字符串保存（即删除该键）
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = getSp(context).edit();
        // A null value goes to putString because a null reference matches none of the instanceof
        // branches below and has no type of its own.
        if (object == null || object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Other types, such as Double, are stored as their toString text and must be read back
            // with a String default.
            editor.putString(key, object.toString());
        }
        // apply updates the in-memory values at once and writes to disk in the background without
        // reporting failure.
        editor.apply();
    }

    /**
     * 按默认值的类型读取
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(Context context, String key, T defaultObject) {
        SharedPreferences sp = getSp(context);
        Object value;
        // The default's type selects the getter; if the key holds another type, SharedPreferences
        // throws ClassCastException, for example when a value saved as Integer is read with a Long
        // default.
        if (defaultObject instanceof Integer) {
            value = sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            value = sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            value = sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            value = sp.getLong(key, (Long) defaultObject);
        } else {
            // A null default is read as a String and returns null when the key is absent.
            value = sp.getString(key, defaultObject == null ? null : defaultObject.toString());
        }
        // Unchecked cast: the value has the default's type in every branch except the String
        // fallback, which returns a String even for defaults of other classes.
        return (T) value;
    }

    public static String getString(Context context, String key, String defValue) {
        return getSp(context).getString(key, defValue);
    }
}
