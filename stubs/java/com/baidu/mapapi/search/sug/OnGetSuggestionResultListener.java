package com.baidu.mapapi.search.sug;

/**
 * Stand-in for Baidu's search service: told the suggestions found.
 */
public interface OnGetSuggestionResultListener {
    void onGetSuggestionResult(SuggestionResult result);
}
