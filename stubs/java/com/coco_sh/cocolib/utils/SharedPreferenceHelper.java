package com.coco_sh.cocolib.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the private cocolib library: string values in one SharedPreferences file.
 * A key that was never stored reads as "".
 */
public class SharedPreferenceHelper {

    private final SharedPreferences mPreferences;

    public SharedPreferenceHelper(Context context, String fileName) {
        mPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public String getValue(String key) {
        return mPreferences.getString(key, "");
    }

    public void putValue(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    public void clearAll() {
        mPreferences.edit().clear().apply();
    }
}
