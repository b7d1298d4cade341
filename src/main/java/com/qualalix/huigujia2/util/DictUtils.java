/*
 * Caches server dictionaries in static fields and loads them through ApiService. Each request
 * method fetches one dictionary, tied to the given activity's lifecycle. On a successful response
 * with a body, it stores the result in a static field and posts it to the caller's LiveData. The
 * getters read those fields directly, so they return null until a matching request has succeeded.
 * A failed request changes nothing.
 */
package com.qualalix.huigujia2.util;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.qualalix.huigujia2.api.ApiService;
import com.qualalix.huigujia2.api.observer.SimpleApiItemsObserver;
import com.qualalix.huigujia2.api.result.ApiItemsResult;
import com.qualalix.huigujia2.base.BaseActivity;
import com.qualalix.huigujia2.model.ChooseItem;
import com.qualalix.huigujia2.model.EvalDict;
import com.qualalix.huigujia2.model.HouseDict;
import com.qualalix.huigujia2.model.NameCodePair;
import com.qualalix.huigujia2.network.RxSchedulers;

import java.util.List;

public class DictUtils {
    /**
     * Static caches shared across screens; each holds the last successful response until the
     * process ends.
     */
    private static List<NameCodePair> sCertTypeList;
    private static EvalDict sEvalDict;
    private static HouseDict sHouseDict;

    /**
     * 房屋评估物业类型
     */
    public static List<ChooseItem> getPropertyType() {
        // Null until requestPropertyType or requestEvalDict has succeeded once.
        return sEvalDict == null ? null : sEvalDict.getReal_estate_property_type();
    }

    public static List<ChooseItem> getLandUse() {
        return sEvalDict == null ? null : sEvalDict.getLand_use();
    }

    public static List<ChooseItem> getHouseUse() {
        return sEvalDict == null ? null : sEvalDict.getHouse_planning();
    }

    public static List<ChooseItem> getShareType() {
        return sEvalDict == null ? null : sEvalDict.getShareType();
    }

    public static EvalDict getEvalDict() {
        return sEvalDict;
    }

    /**
     * 物业类型列表
     */
    public static void requestPropertyType(@NonNull final MutableLiveData<List<ChooseItem>> liveData, @NonNull final BaseActivity activity) {
        // bindUntilDestroy ties the request to the activity, so the observer is not called after
        // that activity is destroyed.
        ApiService.getDictApi().getEvalDict().compose(RxSchedulers.<ApiItemsResult<EvalDict>>ioMain())
                .compose(activity.<ApiItemsResult<EvalDict>>bindUntilDestroy())
                .subscribe(new SimpleApiItemsObserver<EvalDict>() {
                    @Override
                    public void onApiSuccess(ApiItemsResult<EvalDict> result) {
                        // On failure or an empty body, sEvalDict keeps its earlier value and the
                        // LiveData gets nothing.
                        if (activity.isSuccessAndBodyNotNull(result)) {
                            sEvalDict = result.getFirstItem();
                            // The field is assigned first, so getPropertyType reads the new
                            // dictionary when posting.
                            liveData.postValue(getPropertyType());
                        }
                    }
                });
    }

    public static void requestEvalDict(@NonNull final MutableLiveData<EvalDict> liveData, @NonNull final BaseActivity activity) {
        // Uses the same endpoint as requestPropertyType and overwrites the same sEvalDict, but
        // posts the whole dictionary.
        ApiService.getDictApi().getEvalDict().compose(RxSchedulers.<ApiItemsResult<EvalDict>>ioMain())
                .compose(activity.<ApiItemsResult<EvalDict>>bindUntilDestroy())
                .subscribe(new SimpleApiItemsObserver<EvalDict>() {
                    @Override
                    public void onApiSuccess(ApiItemsResult<EvalDict> result) {
                        if (activity.isSuccessAndBodyNotNull(result)) {
                            // Only the first item of the result is kept.
                            sEvalDict = result.getFirstItem();
                            liveData.postValue(sEvalDict);
                        }
                    }
                });
    }

    public static HouseDict getHouseDict() {
        return sHouseDict;
    }

    public static List<NameCodePair> getHouseStructure() {
        // Null until requestHouseDict has succeeded.
        return sHouseDict == null ? null : sHouseDict.getStructure();
    }

    /**
     * 房屋评估-其他字典
     */
    public static void requestHouseDict(@NonNull final MutableLiveData<HouseDict> liveData, @NonNull final BaseActivity activity) {
        ApiService.getDictApi().getHouseDict().compose(RxSchedulers.<ApiItemsResult<HouseDict>>ioMain())
                .compose(activity.<ApiItemsResult<HouseDict>>bindUntilDestroy())
                .subscribe(new SimpleApiItemsObserver<HouseDict>() {
                    @Override
                    public void onApiSuccess(ApiItemsResult<HouseDict> result) {
                        if (activity.isSuccessAndBodyNotNull(result)) {
                            // As with the eval dictionary, only the first returned item is cached.
                            sHouseDict = result.getFirstItem();
                            liveData.postValue(sHouseDict);
                        }
                    }
                });
    }

    public static List<NameCodePair> getCertTypeList() {
        return sCertTypeList;
    }

    /**
     * 产证类型
     */
    public static void requestHouseCertType(@NonNull final MutableLiveData<List<NameCodePair>> liveData, @NonNull final BaseActivity activity) {
        ApiService.getDictApi().getHouseCertType().compose(RxSchedulers.<ApiItemsResult<NameCodePair>>ioMain())
                .compose(activity.<ApiItemsResult<NameCodePair>>bindUntilDestroy())
                .subscribe(new SimpleApiItemsObserver<NameCodePair>() {

                    @Override
                    public void onApiSuccess(ApiItemsResult<NameCodePair> result) {
                        if (activity.isSuccessAndBodyNotNull(result)) {
                            // Unlike the other requests, the full item list is cached here, not
                            // just the first item.
                            sCertTypeList = result.getItems();
                            liveData.postValue(sCertTypeList);
                        }
                    }
                });
    }
}
