package com.baidu.mapapi.map;

/**
 * Stand-in for Baidu's map: something drawn on the map.
 */
public abstract class OverlayOptions {
}
