package com.coco_sh.cocolib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;

/**
 * Stand-in for the private cocolib library: the screen's display, and starting a screen with extras.
 */
public class CommonUtil {

    public static Display getDisplayProperty(Context context) {
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }

    /** Starts cls with the bundle's extras; isFinish ends the calling activity. */
    public static void startActivity(Context context, Bundle bundle, Class<?> cls, boolean isFinish) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        if (isFinish && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
