// Stand-in for the Baidu search SDK's ReverseGeoCodeResult (the SDK is not served by any registry).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
    private final AddressComponent addressDetail = new AddressComponent();

    ReverseGeoCodeResult(String city) {
        addressDetail.city = city;
        if (city == null) {
            error = ERRORNO.RESULT_NOT_FOUND;
        }
    }

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }

    public static class AddressComponent {
        public String city;
    }
}
