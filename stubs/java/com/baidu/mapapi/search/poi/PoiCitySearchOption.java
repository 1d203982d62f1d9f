package com.baidu.mapapi.search.poi;

/**
 * Stand-in for Baidu's search service: what a place search looks for.
 */
public class PoiCitySearchOption {
    String mKeyword;

    public PoiCitySearchOption keyword(String keyword) {
        mKeyword = keyword;
        return this;
    }
}
