package vway.me.zxfamily.utils;

/**
 * 系统工具
 */
public class SystemUtil {

    /** 接口签名用的时间戳 yyyyMMddHHmmss */
    public static String getCurrentTime(long date) {
        return Tools.getCurrentTime(date);
    }
}
