/*
 * Writes debug and error lines to logcat under one fixed tag.
 */
package com.veltaren.android.helper;

import android.util.Log;

/**
 * Log shorthand with the app's tag.
 */
public class L {

    private static final String TAG = "Veltaren";

    public static void d(String message, Object... args) {
        // Formats only when arguments are given, so a message with a literal % and no arguments is
        // logged unchanged instead of going through String.format.
        Log.d(TAG, args.length == 0 ? message : String.format(message, args));
    }

    public static void e(Throwable throwable) {
        // A throwable with no message is logged with the text null, followed by its stack trace.
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }
}
