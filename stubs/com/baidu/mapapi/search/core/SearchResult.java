// Stand-in for Baidu search SDK's com.baidu.mapapi.search.core.SearchResult: a search answer with its error code.
package com.baidu.mapapi.search.core;

public class SearchResult {

    public enum ERRORNO {
        NO_ERROR, RESULT_NOT_FOUND
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
