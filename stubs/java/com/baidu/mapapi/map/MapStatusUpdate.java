package com.baidu.mapapi.map;

/**
 * Stand-in for Baidu's map: a change of the map status (a zoom alone changes nothing kept here).
 */
public class MapStatusUpdate {
    final MapStatus mMapStatus;

    MapStatusUpdate(MapStatus mapStatus) {
        mMapStatus = mapStatus;
    }
}
