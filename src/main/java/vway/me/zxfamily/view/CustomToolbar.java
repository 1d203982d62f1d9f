/*
 * Toolbar whose setItemColor recolours the centred title view and tints the navigation icon when
 * one is set.
 */
package vway.me.zxfamily.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.widget.TextView;

import vway.me.zxfamily.R;

/**
 * 标题栏：setItemColor 统一设置标题文字与返回图标的颜色
 */
public class CustomToolbar extends Toolbar {

    public CustomToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItemColor(int color) {
        ((TextView) findViewById(R.id.base_center_title)).setTextColor(color);
        if (getNavigationIcon() != null) {
            // mutate gives this icon its own drawable state, so the tint does not spread to other
            // users of the same resource.
            getNavigationIcon().mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }
}
