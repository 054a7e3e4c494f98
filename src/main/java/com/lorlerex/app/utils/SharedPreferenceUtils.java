/*
 * Wraps one private preferences file. put picks boolean or string storage from the value's runtime
 * type and writes with apply; get picks the reader from the default's type.
 */
package com.lorlerex.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences, one file. Values are Strings or Booleans; get returns the stored value
 * of the default's type, or the default.
 */
public class SharedPreferenceUtils {
    private static final String FILE_NAME = "lorlerex_prefs";

    private SharedPreferenceUtils() {
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Any non-Boolean value is stored as its toString. For example, put(ctx, "n", 5)
            // stores "5", and get(ctx, "n", 0) then returns the String "5", not an Integer. A null
            // value stores null, which Android treats as removing the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates the in-memory copy at once and writes to disk in the background, so a get
        // right after a put already sees the new value.
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences preferences = getPreferences(context);
        if (defaultValue instanceof Boolean) {
            return preferences.getBoolean(key, (Boolean) defaultValue);
        }
        // Reading a key with a default of the other type throws ClassCastException, for example a
        // key stored as a Boolean read with a String default.
        return preferences.getString(key, defaultValue == null ? null : defaultValue.toString());
    }
}
