/*
 * Keeps the running application in a static field when it is created, so static helpers can read
 * and write string values in the default SharedPreferences without passing a context.
 */
package com.garrovia.lemongrass;

import android.preference.PreferenceManager;

/**
 * The running application, and the string values that outlive an activity, kept in its
 * SharedPreferences.
 */
@SuppressWarnings("deprecation")
public class Application extends android.app.Application {

    private static Application instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static Application get() {
        return instance;
    }

    /**
     * Returns null for a key never set; valid only after onCreate has stored the instance.
     */
    public static String getPreferences(String key) {
        return PreferenceManager.getDefaultSharedPreferences(instance).getString(key, null);
    }

    public static void setPreferences(String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(instance).edit().putString(key, value).apply();
    }
}
