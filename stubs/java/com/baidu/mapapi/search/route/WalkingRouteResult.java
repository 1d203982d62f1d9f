package com.baidu.mapapi.search.route;

import java.util.List;

/**
 * Stand-in for Baidu's route search: the walking routes found.
 */
public class WalkingRouteResult {
    private final List<WalkingRouteLine> mRouteLines;

    WalkingRouteResult(List<WalkingRouteLine> routeLines) {
        mRouteLines = routeLines;
    }

    public List<WalkingRouteLine> getRouteLines() {
        return mRouteLines;
    }
}
