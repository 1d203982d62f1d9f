package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.Collections;

/**
 * Stand-in for Baidu's route search (a map service that can't be had here): a walk is the straight line between its
 * two ends, one route of one step, answered on the main thread.
 */
public class RoutePlanSearch {
    private OnGetRoutePlanResultListener mListener;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        mListener = listener;
    }

    public boolean walkingSearch(WalkingRoutePlanOption option) {
        final WalkingRouteLine.WalkingStep step = new WalkingRouteLine.WalkingStep(
                Arrays.asList(option.mFrom.mLocation, option.mTo.mLocation));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onGetWalkingRouteResult(new WalkingRouteResult(
                            Collections.singletonList(new WalkingRouteLine(Collections.singletonList(step)))));
                }
            }
        });
        return true;
    }

    public void destroy() {
        mListener = null;
    }
}
