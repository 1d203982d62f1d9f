package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for Baidu's map: where the map is centred.
 */
public class MapStatus {
    public final LatLng target;

    MapStatus(LatLng target) {
        this.target = target;
    }

    public static class Builder {
        private LatLng mTarget;

        public Builder target(LatLng target) {
            mTarget = target;
            return this;
        }

        /**
         * Only the target is kept; Baidu's map status also carries zoom and rotation.
         */
        public MapStatus build() {
            return new MapStatus(mTarget);
        }
    }
}
