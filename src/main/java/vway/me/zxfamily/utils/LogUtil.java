/*
 * Sends info and error messages to Android's Log, with both methods using one fixed tag.
 */
package vway.me.zxfamily.utils;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "TAG";

    public static void i(String logInfo) {
        Log.i(TAG, logInfo);
    }

    public static void e(String errorInfo) {
        Log.e(TAG, errorInfo);
    }

}
