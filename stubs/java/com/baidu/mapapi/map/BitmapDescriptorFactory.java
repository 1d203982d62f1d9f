package com.baidu.mapapi.map;

/**
 * Stand-in for Baidu's map: makes marker pictures.
 */
public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor();
    }
}
