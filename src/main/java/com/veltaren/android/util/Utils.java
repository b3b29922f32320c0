/*
 * Holds a throttle that stores, per key, the time it last let a job through in the user-info
 * shared preferences.
 */
package com.veltaren.android.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.helper.Constants;

public class Utils {

    /**
     * True when the given minutes have passed since this last answered true for the key; it then
     * records now.
     */
    public static synchronized boolean isJobTimeoutReached(String key, int minutes) {
        SharedPreferences settings = UdemyApplication.getInstance().getSharedPreferences(Constants.USER_INFO_PREF_STR, Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        // A key never written reads 0, so the first call always passes; with minutes 5, a time
        // stored 200000 ms ago is under 300000 and gives false.
        if (now - settings.getLong(key, 0L) < minutes * 60000L) {
            return false;
        }
        // commit writes at once, and synchronized keeps two threads from both passing before
        // either writes.
        settings.edit().putLong(key, now).commit();
        return true;
    }
}
