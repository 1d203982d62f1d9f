package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for Baidu's map: makes map status changes.
 */
public class MapStatusUpdateFactory {

    public static MapStatusUpdate newLatLng(LatLng target) {
        return new MapStatusUpdate(new MapStatus(target));
    }

    public static MapStatusUpdate newMapStatus(MapStatus mapStatus) {
        return new MapStatusUpdate(mapStatus);
    }

    /**
     * The zoom is ignored here, while Baidu's zoomTo sets the map's zoom level.
     */
    public static MapStatusUpdate zoomTo(float zoom) {
        return new MapStatusUpdate(null);
    }
}
