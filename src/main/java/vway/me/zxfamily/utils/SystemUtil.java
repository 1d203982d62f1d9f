/*
 * Static helpers: the timestamp call passes straight to Tools, and getAppInfo reads this package's
 * versionName from PackageManager into a small immutable holder.
 */
package vway.me.zxfamily.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 系统工具
 */
public class SystemUtil {

    /** 接口签名用的时间戳 yyyyMMddHHmmss */
    public static String getCurrentTime(long date) {
        return Tools.getCurrentTime(date);
    }

    /** 本应用的信息（清单中的版本名） */
    public static AppInfo getAppInfo(Context context) {
        try {
            return new AppInfo(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static class AppInfo {
        private final String versionName;

        AppInfo(String versionName) {
            this.versionName = versionName;
        }

        public String getVersionName() {
            return versionName;
        }
    }
}
