package com.baidu.mapapi.search.poi;

/**
 * Stand-in for Baidu's search service: told the places found.
 */
public interface OnGetPoiSearchResultListener {
    void onGetPoiResult(PoiResult result);
}
