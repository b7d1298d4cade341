/*
 * A process-wide static cache of region lists. Provinces come from an asynchronous API call, while
 * callers store city and district lists here and look them up by the code of their parent item.
 * Nothing here loads cities or districts, and no list is cleared, so entries stay until the
 * process ends.
 */
package com.qualalix.huigujia2.util;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.qualalix.huigujia2.api.ApiService;
import com.qualalix.huigujia2.api.observer.ApiItemsObserver;
import com.qualalix.huigujia2.api.result.ApiItemsResult;
import com.qualalix.huigujia2.model.RegionItem2;
import com.qualalix.huigujia2.network.RxSchedulers;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegionUtils {
    /**
     * Null until fetchProvinces succeeds, so callers check for null or empty before use.
     */
    private static List<RegionItem2> sProvinces;
    /**
     * Keyed by province code; a second put for the same code replaces the earlier list.
     */
    private static Map<String, List<RegionItem2>> sCityMap = new HashMap<>();
    private static Map<String, List<RegionItem2>> sDistrictMap = new HashMap<>();

    public static void toastProvinceDataErr() {
        ToastUtils.showShort("省份数据为空，请稍后再试");
    }

    public static List<RegionItem2> getProvinces() {
        return sProvinces;
    }

    /**
     * Returns at once, and sProvinces is only set later in onApiSuccess, so getProvinces right
     * after this call still gives the earlier value.
     */
    public static void fetchProvinces(@NonNull Activity activity) {
        ApiService.getRegionApi()
                .getProvinces()
                .compose(RxSchedulers.ioMain())
                .subscribe(new ApiItemsObserver<RegionItem2>() {

                    @Override
                    public void onStart(Disposable d) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onApiSuccess(ApiItemsResult<RegionItem2> listBeanApiResult) {
                        sProvinces = listBeanApiResult.getItems();
                    }

                    @Override
                    @NonNull
                    public Activity getActivity() {
                        return activity;
                    }
                });
    }

    public static void putCityList(@NonNull RegionItem2 province, List<RegionItem2> cityList) {
        sCityMap.put(province.getCode(), cityList);
    }

    /**
     * Returns null when no list was stored for this province's code.
     */
    public static List<RegionItem2> getCityList(@NonNull RegionItem2 province) {
        return sCityMap.get(province.getCode());
    }

    public static void putDistrictList(@NonNull RegionItem2 city, List<RegionItem2> districtList) {
        sDistrictMap.put(city.getCode(), districtList);
    }

    public static List<RegionItem2> getDistrictList(@NonNull RegionItem2 city) {
        return sDistrictMap.get(city.getCode());
    }
}
