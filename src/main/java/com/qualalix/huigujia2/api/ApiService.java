/*
 * Builds Retrofit proxies for the REST interfaces of this package and keeps one per interface in a
 * static field. Each getter checks its field, calls createApi only when the field is null, and
 * returns the stored proxy, so all callers share one proxy per interface. createApi combines the
 * HTTP client from RetrofitUtils, the base URL, the converter from MyGsonConverterFactory and the
 * RxJava2 call adapter. That adapter makes each interface method return an Observable that
 * performs its request when it is subscribed. The getters need no particular call order.
 */
package com.qualalix.huigujia2.api;

import com.qualalix.huigujia2.network.RetrofitUtils;
import com.qualalix.huigujia2.network.converter.MyGsonConverterFactory;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ApiService {
    public static final String HOST_PRODUCTION = "https://api.valuation.example";
    private static final String HOST_TEST = "http://192.168.1.65:31380";

    /**
     * Only this value reaches Retrofit, unless the "api.base.url" system property names another. The
     * host constants are not read by createApi, so changing them does not redirect requests. The trailing slash is required: Retrofit rejects a base URL
     * without one, and relative paths such as "communities" resolve below "v1.0/".
     */
    private static final String BASE_URL_YOUGU = "https://api.valuation.example/app-api/api/v1.0/";
    public static final String HOST_YOUGU = "https://api.valuation.example";

    public static final String API_VERSION = "v2";

    /**
     * Each cache field starts null and is set once by its getter. Nothing in this class clears it,
     * so the first proxy built is kept for as long as the class stays loaded.
     */
    private static CityHouseApi mCityHouseApi;
    private static CityHousePriceApi mCityHousePriceApi;
    private static CityHouseRentApi mCityHouseRentApi;
    private static DistrictHouseApi mDistrictHouseApi;
    private static DistrictHousePriceApi mDistrictHousePriceApi;
    private static DistrictHouseRentApi mDistrictHouseRentApi;
    private static CommunityApi mCommunityApi;
    private static CommunityRentApi mCommunityRentApi;
    private static MapApi mMapApi;
    private static RegionApi mRegionApi;
    private static DictApi mDictApi;
    private static EvalApi sEvalApi;
    private static UserApi sUserApi;
    private static NewsApi sNewsApi;
    private static CommunityPriceApi mCommunityPriceApi;
    private static MortgageDeclareApi sMortgageDeclareApi;
    private static EnquiryApi sEnquiryApi;
    private static MiscApi sMiscApi;

    /**
     * Builds a new Retrofit for each interface instead of sharing one, and takes the client from
     * RetrofitUtils.getHttpClient() at that moment. Retrofit.create throws
     * IllegalArgumentException if apiClass is not an interface. The returned proxy parses each
     * method's annotations on that method's first call, so a malformed annotation fails then, not
     * here.
     */
    private static <T> T createApi(Class<T> apiClass) {
        Retrofit retrofit = new Retrofit.Builder()
                .client(RetrofitUtils.getHttpClient())
                .baseUrl(System.getProperty("api.base.url", BASE_URL_YOUGU))
                .addConverterFactory(MyGsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(apiClass);
    }

    /**
     * The first call builds the proxy and stores it. A second call finds mCityHouseApi non-null
     * and returns the same object. Every getter below follows this pattern with its own field.
     */
    public static CityHouseApi getCityHouseApi() {
        if (mCityHouseApi == null) {
            mCityHouseApi = createApi(CityHouseApi.class);
        }
        return mCityHouseApi;
    }

    public static CityHousePriceApi getCityHousePriceApi() {
        if (mCityHousePriceApi == null) {
            mCityHousePriceApi = createApi(CityHousePriceApi.class);
        }
        return mCityHousePriceApi;
    }

    public static CityHouseRentApi getCityHouseRentApi() {
        if (mCityHouseRentApi == null) {
            mCityHouseRentApi = createApi(CityHouseRentApi.class);
        }
        return mCityHouseRentApi;
    }

    public static DistrictHouseApi getDistrictHouseApi() {
        if (mDistrictHouseApi == null) {
            mDistrictHouseApi = createApi(DistrictHouseApi.class);
        }
        return mDistrictHouseApi;
    }

    public static DistrictHousePriceApi getDistrictHousePriceApi() {
        if (mDistrictHousePriceApi == null) {
            mDistrictHousePriceApi = createApi(DistrictHousePriceApi.class);
        }
        return mDistrictHousePriceApi;
    }

    public static DistrictHouseRentApi getDistrictHouseRentApi() {
        if (mDistrictHouseRentApi == null) {
            mDistrictHouseRentApi = createApi(DistrictHouseRentApi.class);
        }
        return mDistrictHouseRentApi;
    }

    public static CommunityApi getCommunityApi() {
        if (mCommunityApi == null) {
            mCommunityApi = createApi(CommunityApi.class);
        }
        return mCommunityApi;
    }

    public static CommunityPriceApi getCommunityPriceApi() {
        if (mCommunityPriceApi == null) {
            mCommunityPriceApi = createApi(CommunityPriceApi.class);
        }
        return mCommunityPriceApi;
    }


    public static CommunityRentApi getCommunityRentApi() {
        if (mCommunityRentApi == null) {
            mCommunityRentApi = createApi(CommunityRentApi.class);
        }
        return mCommunityRentApi;
    }

    public static MapApi getMapApi() {
        if (mMapApi == null) {
            mMapApi = createApi(MapApi.class);
        }
        return mMapApi;
    }

    public static RegionApi getRegionApi() {
        if (mRegionApi == null) {
            mRegionApi = createApi(RegionApi.class);
        }
        return mRegionApi;
    }

    public static DictApi getDictApi() {
        if (mDictApi == null) {
            mDictApi = createApi(DictApi.class);
        }
        return mDictApi;
    }

    public static EvalApi getEvalApi() {
        if (sEvalApi == null) {
            sEvalApi = createApi(EvalApi.class);
        }
        return sEvalApi;
    }

    public static UserApi getUserApi() {
        if (sUserApi == null) {
            sUserApi = createApi(UserApi.class);
        }
        return sUserApi;
    }


    public static EnquiryApi getEnquiryApi() {
        if (sEnquiryApi == null) {
            sEnquiryApi = createApi(EnquiryApi.class);
        }
        return sEnquiryApi;
    }

    public static NewsApi getNewsApi() {
        if (sNewsApi == null) {
            sNewsApi = createApi(NewsApi.class);
        }
        return sNewsApi;
    }

    public static MiscApi getMiscApi() {
        if (sMiscApi == null) {
            sMiscApi = createApi(MiscApi.class);
        }
        return sMiscApi;
    }

    /**
     * Adding an interface needs a new field and a getter with this null check, because createApi
     * keeps no cache and would build a new Retrofit on every call.
     */
    public static MortgageDeclareApi getMortgageDeclareApi() {
        if (sMortgageDeclareApi == null) {
            sMortgageDeclareApi = createApi(MortgageDeclareApi.class);
        }
        return sMortgageDeclareApi;
    }
}
