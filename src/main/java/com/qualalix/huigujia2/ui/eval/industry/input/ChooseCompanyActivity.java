/*
 * Lets the user search companies by name within a district and returns the chosen one. Typing in
 * et_search drives afterEditSearch: an empty box hides the clear button, cancels any request and
 * empties the list, and two or more characters start searchCompany. Each search cancels the
 * previous request first, so only the latest query fills the list. Tapping a row posts that
 * Company on EventBus and closes the screen; onDestroy disposes any request still running.
 */
package com.qualalix.huigujia2.ui.eval.industry.input;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.adapter.CompanyAdapter;
import com.qualalix.huigujia2.api.ApiService;
import com.qualalix.huigujia2.api.observer.ApiItemsObserver;
import com.qualalix.huigujia2.api.result.ApiItemsResult;
import com.qualalix.huigujia2.base.BaseActivity;
import com.qualalix.huigujia2.model.Company;
import com.qualalix.huigujia2.network.RxSchedulers;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

//选择公司
public class ChooseCompanyActivity extends BaseActivity {


    @BindView(R.id.rv_company)
    RecyclerView rv_company;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.iv_clear_input)
    ImageButton iv_clear_input;

    private CompanyAdapter mAdapter;
    /**
     * Read from the "string" extra and passed unchanged with every search.
     */
    private String mDistrictCode;

    @Override
    protected void initExtra(@NonNull Intent intent) {
        super.initExtra(intent);
        mDistrictCode = intent.getStringExtra("string");
    }

    @Override
    public int getLayoutId() {
        return R.layout.choose_company_activity;
    }

    @Nullable
    @Override
    public String getToolBarTitle() {
        return null;
    }

    @Override
    public void initView() {
        mAdapter = new CompanyAdapter();
        rv_company.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter.bindToRecyclerView(rv_company);
        // Results go back through EventBus rather than an activity result, so the caller must be
        // subscribed for Company events.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Company c = mAdapter.getItem(position);
                EventBus.getDefault().post(c);
                finish();
            }
        });
    }

    @OnClick(R.id.tv_cancel)
    void onCancelClick() {
        // Cancel behaves like the back button, so nothing is posted.
        onBackPressed();
    }

    @OnClick(R.id.iv_clear_input)
    void onClickClearInput() {
        // Setting empty text fires afterEditSearch, which hides this button, cancels any request
        // and empties the list.
        et_search.setText("");
        KeyboardUtils.hideSoftInput(mActivity);
    }

    @OnTextChanged(value = R.id.et_search, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterEditSearch(Editable s) {
        String sss = s.toString();
        if (TextUtils.isEmpty(sss)) {
            iv_clear_input.setVisibility(View.GONE);
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
            mAdapter.setNewData(null);
        } else {
            iv_clear_input.setVisibility(View.VISIBLE);
        }
        // Example: "a" is one character, so no request starts and the list from an earlier query
        // stays; "ab" has two characters and searches.
        if (TextUtils.isEmpty(sss) || sss.length() < 2) {
            return;
        }
        searchCompany(mDistrictCode, sss);
    }

    /**
     * Handle of the current search, set in onStart and used to cancel it when a newer query or an
     * empty box arrives.
     */
    private Disposable disposable;

    private void searchCompany(String mDistrictCode, final String text) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        ApiService.getEnquiryApi().searchCompany(mDistrictCode, text)
                .compose(RxSchedulers.ioMain())
                .subscribe(new ApiItemsObserver<Company>() {
                    @Override
                    public void onApiSuccess(ApiItemsResult<Company> result) {
                        // A company named after the typed text is always placed first, so the user
                        // can pick the raw query even with no matches.
                        Company companyAll = new Company();
                        companyAll.setName(text);
                        List<Company> tmp = new ArrayList<>();
                        tmp.add(companyAll);
                        if (result.getItems() != null) {
                            tmp.addAll(result.getItems());
                        }
                        // The query text is passed with the list to the adapter's setNewData.
                        mAdapter.setNewData(tmp, text);
                    }

                    @Override
                    public void onStart(Disposable d) {
                        // Storing the handle as the request starts lets the next keystroke cancel
                        // it before its result arrives.
                        disposable = d;
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Disposing before super keeps a late result from updating the adapter of a destroyed
        // screen.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
    }
}
