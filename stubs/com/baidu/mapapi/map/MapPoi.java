// Stand-in for the Baidu map SDK's MapPoi (the SDK is not served by any registry): the base map here has no POIs to tap.
package com.baidu.mapapi.map;

public class MapPoi {
}
