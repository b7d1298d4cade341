// Stand-in for the Baidu search SDK's PoiIndoorResult (the SDK is not served by any registry): the app never asks for one.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}
