package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for Baidu's map SDK (a renderer and a map service that can't be had here): nothing to set up.
 */
public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
