package vway.me.zxfamily;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost/TabSpec shadows keep the specs but add no tab indicators, so no tab bar is drawn.
 * These two have no @Implementation methods, so the real TabHost code runs (registered in robolectric.properties).
 */
@Implements(TabHost.class)
public class RealTabHostShadow extends ShadowViewGroup {
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpecShadow {
    }
}
