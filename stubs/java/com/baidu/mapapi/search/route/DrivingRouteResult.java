package com.baidu.mapapi.search.route;

/**
 * Stand-in for Baidu's route search: a kind of route the stand-in never finds.
 */
public class DrivingRouteResult {
}
