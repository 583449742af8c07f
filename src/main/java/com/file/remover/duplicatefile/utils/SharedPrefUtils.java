/*
 * Reads and writes boolean flags in one app-private preferences file named by PREF_APP.
 */
package com.file.remover.duplicatefile.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefUtils {

    private static String PREF_APP = "DuplicateRemover";

    public static boolean getBooleanData(Context context, String key) {
        SharedPreferences sharedPref = context.getSharedPreferences(PREF_APP, Context.MODE_PRIVATE);
        // A key that was never saved reads as false.
        return sharedPref.getBoolean(key, false);
    }

    public static void saveBooleanData(Context context, String key, Boolean value) {
        SharedPreferences sharedPref = context.getSharedPreferences(PREF_APP, Context.MODE_PRIVATE);
        // apply() writes to disk in the background and returns at once, while the next read
        // already sees the new value. A null value throws NullPointerException when unboxed.
        sharedPref.edit().putBoolean(key, value).apply();
    }
}
