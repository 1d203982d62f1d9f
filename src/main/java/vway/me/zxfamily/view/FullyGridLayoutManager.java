/*
 * Grid layout manager with auto-measure turned on, so the list measures to its content's height
 * when placed inside a scrolling parent.
 */
package vway.me.zxfamily.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 网格布局：在外层滚动控件里也按内容高度排出全部行
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        setAutoMeasureEnabled(true);
    }
}
