/*
 * Shows a bottom-anchored dialog for picking a province, then a city, then a district from one
 * list whose meaning changes with each step. mSelectedRegionIndex records which level the list
 * holds. A tap at level 0 or 1 stores the item, loads its children from the RegionUtils cache or
 * fetches them through ApiService and caches them, then advances the index. A tap at level 2
 * reports all three choices to the listener and closes the dialog. Tapping the province or city
 * header steps back to that level.
 */
package com.qualalix.huigujia2.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.adapter.MyViewHolder;
import com.qualalix.huigujia2.api.ApiService;
import com.qualalix.huigujia2.api.observer.ApiItemsObserver;
import com.qualalix.huigujia2.api.result.ApiItemsResult;
import com.qualalix.huigujia2.model.RegionItem2;
import com.qualalix.huigujia2.network.RxSchedulers;
import com.qualalix.huigujia2.util.ListUtils;
import com.qualalix.huigujia2.util.RegionUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class MyRegionPickerDialog extends DialogFragment {

    // 0:省
    // 1:城市
    // 2 区
    private int mSelectedRegionIndex;


    @BindView(R.id.tv_district)
    TextView tv_district;
    @BindView(R.id.tv_prov)
    TextView tv_prov;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.rv_prov)
    RecyclerView rv;

    /**
     * A single adapter serves all three levels; setNewData swaps its list.
     */
    private RegionAdapter mAdapter;
    private OnSelectListener mOnSelectListener;
    private List<RegionItem2> mProvinces;
    /**
     * The current choices are prefilled from the constructor so the dialog can reopen at the
     * district list, and they are overwritten as the user taps.
     */
    @Nullable
    private RegionItem2 mCity;
    @Nullable
    private RegionItem2 mProvince;
    @Nullable
    private RegionItem2 mDistrict;

    private Unbinder unbinder;

    /**
     * Holds the most recent city or district fetch so that onDestroyView can dispose it.
     */
    @Nullable
    private Disposable mRegionDisposable;


    /**
     * The lists and prefilled choices are kept by reference. With prov and city both set, the
     * dialog opens at the district level; with all three set, it also marks and scrolls to the
     * district.
     */
    public MyRegionPickerDialog(@NonNull List<RegionItem2> provinces, @NonNull OnSelectListener onSelectListener,
                                @Nullable RegionItem2 prov, @Nullable RegionItem2 city, @Nullable RegionItem2 district) {
        mProvinces = provinces;
        mOnSelectListener = onSelectListener;
        mProvince = prov;
        mCity = city;
        mDistrict = district;
    }

    /**
     * Used only when the framework recreates the dialog after a rotation or a process restore.
     * The provinces and the listener are not kept, so onCreate closes such a dialog.
     */
    public MyRegionPickerDialog() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mOnSelectListener == null) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_district_picker, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Unbinding nulls the bound views, so the pending fetch is disposed here to stop its callbacks
     * updating the adapter after the view is gone, and the loading overlay is hidden so it does
     * not outlive the dialog.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (mRegionDisposable != null) {
            mRegionDisposable.dispose();
        }
        hideLoadingProgress();
    }

    /**
     * Window attributes are set here, once the dialog window exists, to make a transparent,
     * full-width panel anchored to the bottom edge.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.gravity = Gravity.BOTTOM;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setAttributes(layoutParams);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();
        // With province and city known, the district list opens. If it is not cached, the index is
        // set to 1 so that the fetch's changeRegionIndex lands on 2.
        if (mProvince != null && mCity != null) {
            setRegion(tv_prov, mProvince);
            setRegion(tv_city, mCity);
            highLightTextView(tv_district);
            List<RegionItem2> districtList = RegionUtils.getDistrictList(mCity);
            mAdapter.setNewData(districtList);
            if (ListUtils.isEmpty(districtList)) {
                //请求区数据
                mSelectedRegionIndex = 1;
                getDistricts(mCity);
            } else {
                mSelectedRegionIndex = 2;
            }
        }

        // highLightTextView must run before setRegion here: it writes the prompt into tv_district,
        // which setRegion then replaces with the district name while the highlight colour stays.
        if (mProvince != null && mCity != null && mDistrict != null) {
            highLightTextView(tv_district);
            setRegion(tv_prov, mProvince);
            setRegion(tv_city, mCity);
            setRegion(tv_district, mDistrict);

            mAdapter.setSelectedItem(mDistrict);

            final List<RegionItem2> districtList = RegionUtils.getDistrictList(mCity);
            if (!ListUtils.isEmpty(districtList)) {
                mSelectedRegionIndex = 2;
            }
            mAdapter.setNewData(districtList);
            if (districtList != null) {
                // Scrolling is posted so it runs after the new data has reached the RecyclerView,
                // not during view setup.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        rv.scrollToPosition(districtList.indexOf(mDistrict));
                    }
                });
            }
        }
    }

    private void initRecyclerView() {
        mAdapter = new RegionAdapter(mProvinces);
        mAdapter.bindToRecyclerView(rv);
        // A tap at level 0 or 1 advances the level only once a list is in place: immediately for
        // cached children, or in onApiSuccess after a fetch. Until then the index stays put, so a
        // further tap on the old list still counts at the same level.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RegionItem2 item = mAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                switch (mSelectedRegionIndex) {
                    case 0:
                        mProvince = item;
                        setRegion(tv_prov, mProvince);
                        highLightTextView(tv_city);
                        List<RegionItem2> cityList = RegionUtils.getCityList(item);
                        // A non-null cached list, even an empty one, is shown as is; only null
                        // triggers a fetch.
                        if (cityList != null) {
                            //接口缓存数据，不需要重新请求
                            mAdapter.setNewData(cityList);
                            changeRegionIndex();
                        } else {
                            //请求市
                            getCites(item);
                        }
                        break;
                    case 1:
                        mCity = item;
                        setRegion(tv_city, mCity);
                        highLightTextView(tv_district);
                        List<RegionItem2> districtList = RegionUtils.getDistrictList(item);
                        if (districtList != null) {
                            //接口缓存数据，不需要重新请求
                            mAdapter.setNewData(districtList);
                            changeRegionIndex();
                        } else {
                            //请求区
                            getDistricts(item);
                        }
                        break;
                    case 2:
                        mDistrict = item;
                        setRegion(tv_district, mDistrict);
                        //区选择完成
                        mOnSelectListener.onSelect(mProvince, mCity, mDistrict);
                        dismiss();
                        break;
                }
            }
        });
    }

    @OnClick(R.id.iv_close_dialog)
    void onClickClose() {
        dismiss();
    }

    /**
     * Returns to level 0 with the full province list. The stored mCity and mDistrict stay set even
     * though their headers are cleared, until new taps overwrite them.
     */
    @OnClick(R.id.tv_prov)
    void onClickProvince() {
        mSelectedRegionIndex = 0;
        mAdapter.setNewData(mProvinces);
        highLightTextView(tv_prov);
        clearTextView(tv_city);
        clearTextView(tv_district);
    }

    @OnClick(R.id.tv_city)
    void onClickCity() {
        // When cities aren't cached, the index drops back to 0 so the fetch's changeRegionIndex
        // lands on 1. Without a province the tap is ignored.
        if (mProvince == null) {
            return;
        }
        mSelectedRegionIndex = 1;
        if (mProvince != null) {
            List<RegionItem2> cityList = RegionUtils.getCityList(mProvince);
            mAdapter.setNewData(cityList);
            // Unlike the tap handler, this treats an empty cached city list like a missing one and
            // fetches it again.
            if (ListUtils.isEmpty(cityList)) {
                //请求市数据
                mSelectedRegionIndex = 0;
                getCites(mProvince);
            }
        }
        highLightTextView(tv_city);
        clearTextView(tv_district);
    }

    private void setRegion(@NonNull TextView textView, @NonNull RegionItem2 regionItem){
        textView.setText(StringUtils.null2Length0(regionItem.getName()));
    }

    private void clearTextView(@NonNull TextView textView){
        textView.setText("");
    }

    /**
     * Resets all three headers to the normal colour, then writes the prompt into the given header
     * in the highlight colour; callers that want a name there call setRegion afterwards.
     */
    private void highLightTextView(@NonNull TextView textView){
        int colorNormal = ColorUtils.getColor(R.color.textColorPrimaryDark);
        int colorSelected = ColorUtils.getColor(R.color.colorPrimary);
        tv_prov.setTextColor(colorNormal);
        tv_city.setTextColor(colorNormal);
        tv_district.setTextColor(colorNormal);
        textView.setText("请选择");
        textView.setTextColor(colorSelected);
    }


    public interface OnSelectListener {
        /**
         * 选中区域
         */
        void onSelect(@NonNull RegionItem2 prov, @NonNull RegionItem2 city, @NonNull RegionItem2 district);
    }

    /**
     * Each row shows the region name and is coloured as selected when its code equals
     * selectedItem's code, so a separately built object for the same region still matches.
     */
    private static class RegionAdapter extends BaseQuickAdapter<RegionItem2, MyViewHolder> {

        /**
         * These colours are read once, when the class loads, rather than on every bind.
         */
        private static final int colorNormal = ColorUtils.getColor(R.color.textColorPrimaryDark);
        private static final int colorSelected = ColorUtils.getColor(R.color.colorPrimary);

        private RegionItem2 selectedItem;

        public void setSelectedItem(RegionItem2 selectedItem) {
            this.selectedItem = selectedItem;
        }

        public RegionAdapter(@Nullable List<RegionItem2> data) {
            super(R.layout.region_recycle_item, data);
        }

        @Override
        protected void convert(MyViewHolder helper, RegionItem2 item) {
            if (item == null) {
                return;
            }
            boolean selected = selectedItem != null && TextUtils.equals(item.getCode(), selectedItem.getCode());
            helper.setText(R.id.tv_name, item.getName())
                    .setTextColor(R.id.tv_name, selected ? colorSelected : colorNormal);
        }
    }

    private KProgressHUD mLoadingProgress;

    /**
     * Creates the overlay lazily on the topmost activity and reuses it afterwards; if it is
     * already showing, nothing happens, so overlapping fetches share one spinner.
     */
    public void showLoadingProgress() {
        if (mLoadingProgress == null) {
            mLoadingProgress = KProgressHUD.create(ActivityUtils.getTopActivity())
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setCancellable(true)
                    .setAnimationSpeed(2)
                    .setDimAmount(0.5F);
        }
        if (!mLoadingProgress.isShowing()) {
            mLoadingProgress.setLabel(null);
            mLoadingProgress.show();
        }
    }

    public void hideLoadingProgress() {
        if (mLoadingProgress != null && mLoadingProgress.isShowing()) {
            mLoadingProgress.dismiss();
        }
    }

    /**
     * Pre-increment, then modulo: 0 becomes 1, 1 becomes 2, and 2 would wrap to 0.
     */
    private  void changeRegionIndex(){
        mSelectedRegionIndex = ++mSelectedRegionIndex % 3; //0,1 to 1,2
    }

    /**
     * onStart records the subscription and shows the spinner. On success, the cities are cached
     * under the province, shown, and the level is advanced. onComplete hides the spinner.
     */
    private void getCites(@NonNull final RegionItem2 prov) {
        ApiService.getRegionApi().getCities(prov.getCode())
                .compose(RxSchedulers.<ApiItemsResult<RegionItem2>>ioMain())
                .subscribe(new ApiItemsObserver<RegionItem2>() {
                    @Override
                    public void onComplete() {
                        hideLoadingProgress();
                    }

                    @Override
                    public void onStart(Disposable d) {
                        mRegionDisposable = d;
                        showLoadingProgress();
                    }

                    @Override
                    public void onApiSuccess(ApiItemsResult<RegionItem2> regionItems) {
                        RegionUtils.putCityList(prov, regionItems.getItems());
                        mAdapter.setNewData(regionItems.getItems());
                        changeRegionIndex();
                    }
                });
    }

    /**
     * Follows the same flow as getCites one level down. The fetched districts are cached under the
     * city, so the next visit to that city is served by RegionUtils without a request.
     */
    private void getDistricts(@NonNull final RegionItem2 city) {
        ApiService.getRegionApi().getDistricts(city.getCode())
                .compose(RxSchedulers.<ApiItemsResult<RegionItem2>>ioMain())
                .subscribe(new ApiItemsObserver<RegionItem2>() {
                    @Override
                    public void onComplete() {
                        hideLoadingProgress();
                    }

                    @Override
                    public void onStart(Disposable d) {
                        mRegionDisposable = d;
                        showLoadingProgress();
                    }

                    @Override
                    public void onApiSuccess(ApiItemsResult<RegionItem2> regionItems) {
                        RegionUtils.putDistrictList(city, regionItems.getItems());
                        mAdapter.setNewData(regionItems.getItems());
                        changeRegionIndex();
                    }
                });
    }
}
