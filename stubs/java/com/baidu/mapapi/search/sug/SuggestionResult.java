package com.baidu.mapapi.search.sug;

import java.util.List;

/**
 * Stand-in for Baidu's search service: the suggestions for a keyword.
 */
public class SuggestionResult {
    private final List<SuggestionInfo> mAllSuggestions;

    SuggestionResult(List<SuggestionInfo> allSuggestions) {
        mAllSuggestions = allSuggestions;
    }

    public List<SuggestionInfo> getAllSuggestions() {
        return mAllSuggestions;
    }

    public static class SuggestionInfo {
        public String key;
        public String city;
        public String district;
    }
}
