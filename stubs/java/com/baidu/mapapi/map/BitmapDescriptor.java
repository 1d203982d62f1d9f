package com.baidu.mapapi.map;

/**
 * Stand-in for Baidu's map: a marker's picture, which nothing here draws.
 */
public class BitmapDescriptor {
}
