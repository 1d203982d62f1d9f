package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Baidu's map: a line through points.
 */
public class PolylineOptions extends OverlayOptions {
    private List<LatLng> mPoints;

    /**
     * Width and color are dropped here, while Baidu's options keep them.
     */
    public PolylineOptions width(int width) {
        return this;
    }

    public PolylineOptions color(int color) {
        return this;
    }

    public PolylineOptions points(List<LatLng> points) {
        mPoints = new ArrayList<>(points);
        return this;
    }

    public List<LatLng> getPoints() {
        return mPoints;
    }
}
