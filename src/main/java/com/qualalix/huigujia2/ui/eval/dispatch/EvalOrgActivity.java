/*
 * Lets the user pick an evaluation organisation and dispatch a bank order to it. Intent extras
 * supply an ArtificialEvalDetail and a bank order id, and initView builds an EvalOrgBody from the
 * detail's project location and category, then fetches the candidate organisations into mEvalOrgs.
 * Typing in the search box filters that cached list by name, and tapping a row opens a confirm
 * dialog. Confirming sends a DispatchBody; on success an event is posted, MainActivity is brought
 * back to the front and a success result screen is opened.
 */
package com.qualalix.huigujia2.ui.eval.dispatch;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.adapter.EvalOrgAdapter;
import com.qualalix.huigujia2.api.ApiService;
import com.qualalix.huigujia2.api.body.DispatchBody;
import com.qualalix.huigujia2.api.observer.ApiItemsObserver;
import com.qualalix.huigujia2.api.result.ApiItemsResult;
import com.qualalix.huigujia2.base.BaseActivity;
import com.qualalix.huigujia2.event.OnDispatchOrderEvent;
import com.qualalix.huigujia2.model.ActionResultEnum;
import com.qualalix.huigujia2.model.ArtificialEvalDetail;
import com.qualalix.huigujia2.model.EvalOrg;
import com.qualalix.huigujia2.model.EvalOrgBody;
import com.qualalix.huigujia2.network.RxSchedulers;
import com.qualalix.huigujia2.ui.MainActivity;
import com.qualalix.huigujia2.ui.common.ActionResultActivity;
import com.qualalix.huigujia2.util.ListUtils;
import com.qualalix.huigujia2.widget.MyDialog;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import java8.util.function.Predicate;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc 选择评估机构并派单
 */

public class EvalOrgActivity extends BaseActivity {

  @BindView(R.id.iv_clear_input)
  ImageView iv_clear_input;
  @BindView(R.id.et_search)
  EditText et_search;
  @BindView(R.id.recycler_view)
  RecyclerView recycler_view;

  /**
   * Bank order id from the "string" extra; it is sent with both the organisation query and the
   * dispatch request.
   */
  private String mBankOrderId;
  /**
   * Null unless the "serializable" extra is an ArtificialEvalDetail; while it is null no
   * organisations are loaded and confirming a dispatch does nothing.
   */
  private ArtificialEvalDetail mEvalDetail;
  /**
   * Full unfiltered server result. Search filtering builds new lists from it and never changes it,
   * so clearing the search restores every organisation.
   */
  private List<EvalOrg> mEvalOrgs;
  private EvalOrgAdapter mAdapter;

  @Override
  protected void initExtra(@NonNull Intent extra) {
    super.initExtra(extra);
    Serializable serializable = extra.getSerializableExtra("serializable");
    if (serializable instanceof ArtificialEvalDetail) {
      mEvalDetail = (ArtificialEvalDetail) serializable;
    }

    mBankOrderId = extra.getStringExtra("string");
  }

  @Override
  public int getLayoutId() {
    return R.layout.eval_org_activity;
  }

  @Override
  public void initView() {
    // The adapter must exist before the fetch starts, because the fetch's success callback fills
    // it.
    initRecyclerView();
    if (mEvalDetail != null) {
      EvalOrgBody body = new EvalOrgBody();
      body.setBank_order_id(mBankOrderId);
      body.setProvince_id(mEvalDetail.getProject_province_id());
      body.setProvince_name(mEvalDetail.getProject_province_name());
      body.setCity_id(mEvalDetail.getProject_city_id());
      body.setCity_name(mEvalDetail.getProject_city_name());
      body.setDistrict_id(mEvalDetail.getProject_district_id());
      body.setDistrict_name(mEvalDetail.getProject_district_name());
      // The detail holds a single category, so the query carries a one-element sub-category list.
      body.setSub_category_ids(Arrays.asList(mEvalDetail.getCategory_id()));
      getEvalOrg(body);
    }
  }

  @OnClick(R.id.iv_clear_input)
  void onClearInputClick() {
    et_search.setText("");
    KeyboardUtils.hideSoftInput(mActivity);
  }

  @OnTextChanged(value = R.id.et_search, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
  void afterInputChanged(Editable s) {
    final String text = s.toString();
    // The keywords go to the adapter on every change, including when the text is empty.
    mAdapter.setKeywords(text);

    if (TextUtils.isEmpty(text)) {
      iv_clear_input.setVisibility(View.GONE);
      // Empty text hides the clear icon and shows the whole cached list again.
      mAdapter.setNewData(mEvalOrgs);
    } else {
      iv_clear_input.setVisibility(View.VISIBLE);
      List<EvalOrg> newDatas = null;
      if (ListUtils.notEmpty(mEvalOrgs)) {
        // Keeps organisations whose name contains the typed text as a case-sensitive substring,
        // and drops null entries and entries with an empty name. For example, with names "Alpha
        // Co" and "Beta Co", typing "Beta" keeps only the second and typing "beta" keeps none.
        newDatas = StreamSupport.stream(mEvalOrgs)
            .filter(new Predicate<EvalOrg>() {
              @Override
              public boolean test(EvalOrg evalOrg) {
                return evalOrg != null
                    && !TextUtils.isEmpty(evalOrg.getOrg_name())
                    && evalOrg.getOrg_name().contains(text);
              }
            })
            .collect(Collectors.toList());
      }
      // If nothing has been loaded yet, newDatas is still null and the adapter receives null
      // instead of a list.
      mAdapter.setNewData(newDatas);
    }
  }

  private void initRecyclerView() {
    recycler_view.setLayoutManager(new LinearLayoutManager(mActivity));
    mAdapter = new EvalOrgAdapter();
    mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // getItem reads the adapter's current, possibly filtered, data, so the position matches
        // the row the user actually sees.
        EvalOrg item = mAdapter.getItem(position);
        if (item != null) {
          showDialog(item);
        }
      }
    });
    mAdapter.bindToRecyclerView(recycler_view);
  }

  private void showDialog(@NonNull final EvalOrg evalOrg) {
    final MyDialog dialog = new MyDialog(mActivity);
    // The message asks to confirm dispatch to the organisation, with its name on a new line; the
    // buttons are cancel, then confirm.
    dialog.content("确定派单给：\n" + evalOrg.getOrg_name())
        .btnText("取消", "确定");
    dialog.setOnBtnClickL(new OnBtnClickL() {
      @Override
      public void onBtnClick() {
        dialog.dismiss();
      }
    }, new OnBtnClickL() {
      @Override
      public void onBtnClick() {
        dialog.dismiss();
        if (mEvalDetail != null) {
          DispatchBody body = new DispatchBody();
          body.setGroup_code(evalOrg.getGroup_code());
          body.setOrg_code(evalOrg.getOrg_code());
          body.setOrg_name(evalOrg.getOrg_name());
          // Area codes are sent as an ordered list: province, city, district.
          body.setProject_area_codes(Arrays.asList(
              mEvalDetail.getProject_province_id(),
              mEvalDetail.getProject_city_id(),
              mEvalDetail.getProject_district_id()
          ));
          body.setSub_category_ids(Arrays.asList(mEvalDetail.getCategory_id()));
          body.setBank_order_id(mBankOrderId);
          dispatchOrder(body);
        }
      }
    });
    dialog.show();
  }

  private void getEvalOrg(@NonNull EvalOrgBody body) {
    // A loading indicator is shown when the request subscribes and hidden in onComplete;
    // bindUntilDestroy ties the request to this activity's lifetime.
    ApiService.getEvalApi().getEvalOrg(body)
        .compose(RxSchedulers.ioMain())
        .compose(bindUntilDestroy())
        .subscribe(new ApiItemsObserver<EvalOrg>() {
          @Override
          public void onApiSuccess(ApiItemsResult<EvalOrg> result) {
            // The result is cached for later search filtering as well as displayed.
            mEvalOrgs = result.getItems();
            mAdapter.setNewData(mEvalOrgs);
          }

          @Override
          public void onStart(Disposable d) {
            showLoadingProgress();
          }

          @Override
          public void onComplete() {
            hideLoadingProgress();
          }
        });
  }

  private void dispatchOrder(@NonNull DispatchBody body) {
    ApiService.getEvalApi().dispatchOrder(body)
        .compose(RxSchedulers.ioMain())
        .compose(bindUntilDestroy())
        .subscribe(new ApiItemsObserver<Object>() {
          @Override
          public void onApiSuccess(ApiItemsResult<Object> result) {
            EventBus.getDefault().post(new OnDispatchOrderEvent());
            Intent intent = new Intent(mActivity, MainActivity.class);
            // CLEAR_TOP with SINGLE_TOP returns to an existing MainActivity in the task and closes
            // the activities above it, including this one, instead of creating a new copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            ActivityUtils.startActivity(intent);

            Bundle bundle = new Bundle();
            bundle.putSerializable("serializable", ActionResultEnum.DISPATCH_SUCCESS);
            // Started after MainActivity so the success screen sits above it; DISPATCH_SUCCESS is
            // passed under the "serializable" key.
            ActivityUtils.startActivity(bundle, ActionResultActivity.class);
          }

          @Override
          public void onStart(Disposable d) {
            showLoadingProgress();
          }

          @Override
          public void onComplete() {
            hideLoadingProgress();
          }
        });
  }

  @Nullable
  @Override
  public String getToolBarTitle() {
    return "选择评估公司";
  }

}
