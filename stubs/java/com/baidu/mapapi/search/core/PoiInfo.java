package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for Baidu's search service: one place found.
 */
public class PoiInfo {
    public String name;
    public String address;
    public LatLng location;
}
