package com.baidu.mapapi.search.sug;

/**
 * Stand-in for Baidu's search service: what a suggestion request looks for.
 */
public class SuggestionSearchOption {
    String mKeyword;

    public SuggestionSearchOption keyword(String keyword) {
        mKeyword = keyword;
        return this;
    }
}
