package vway.me.zxfamily.view;

import android.content.Context;

/**
 * Converts sizes for the screen's density.
 */
public class SizeHelper {

    public static float dp2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
