// Stand-in for the Baidu search SDK's GeoCodeResult (the SDK is not served by any registry): the app only reverse-geocodes.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
