package org.apaches.commons.codec.digest;

/**
 * Stand-in for the repackaged commons-codec that the app imports under org.apaches; hands on to commons-codec.
 */
public class DigestUtils {

    public static String md5Hex(String data) {
        return org.apache.commons.codec.digest.DigestUtils.md5Hex(data);
    }
}
