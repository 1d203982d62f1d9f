package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/**
 * Stand-in for Baidu's route search: one walking route, as its steps.
 */
public class WalkingRouteLine {
    private final List<WalkingStep> mSteps;

    WalkingRouteLine(List<WalkingStep> steps) {
        mSteps = steps;
    }

    public List<WalkingStep> getAllStep() {
        return mSteps;
    }

    public static class WalkingStep {
        private final List<LatLng> mWayPoints;

        WalkingStep(List<LatLng> wayPoints) {
            mWayPoints = wayPoints;
        }

        public List<LatLng> getWayPoints() {
            return mWayPoints;
        }
    }
}
