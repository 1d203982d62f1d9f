package com.baidu.location;

/**
 * Stand-in for Baidu's location SDK (a device service that can't be had here): the listener of {@link LocationClient}.
 */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
