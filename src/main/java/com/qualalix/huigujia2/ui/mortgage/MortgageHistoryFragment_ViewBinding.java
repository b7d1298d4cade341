/*
 * Connects the fragment's annotated fields and handlers to its inflated views. The constructor
 * looks up each view by id, stores it on the fragment, and attaches a debounced click listener for
 * the clear icon and a text watcher that forwards only afterTextChanged to the search handler.
 * unbind reverses this once by nulling the fragment fields and detaching both listeners. The held
 * view and watcher references exist so that those listeners can be removed.
 */
package com.qualalix.huigujia2.ui.mortgage;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.qualalix.huigujia2.R;

/**
 * @ClassName: com.qualalix.huigujia2.ui.mortgage.MortgageHistoryFragment_ViewBinding
 * @Description: butterknife
 */

public class MortgageHistoryFragment_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, which also marks the bindings as already cleared.
     */
    private MortgageHistoryFragment target;

    private View clearInputView;
    private View searchView;
    private TextWatcher searchTextWatcher;

    @UiThread
    public MortgageHistoryFragment_ViewBinding(final MortgageHistoryFragment target, View source) {
        this.target = target;

        // Each required lookup fails, naming the quoted field, when the view is missing or of the
        // wrong type.
        target.rv_history = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rv_history'", RecyclerView.class);
        target.rv_search_result = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'rv_search_result'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        View clearView = Utils.findRequiredView(source, R.id.iv_clear_input, "field 'iv_clear_input' and method 'onClickClearInput'");
        target.iv_clear_input = Utils.castView(clearView, R.id.iv_clear_input, "field 'iv_clear_input'", ImageView.class);
        clearInputView = clearView;
        // Debounced so that rapid repeated taps do not call onClickClearInput again and again.
        clearInputView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickClearInput();
            }
        });

        View editView = Utils.findRequiredView(source, R.id.et_search, "field 'et_search' and method 'afterEditSearch'");
        target.et_search = Utils.castView(editView, R.id.et_search, "field 'et_search'", EditText.class);
        searchView = editView;
        searchTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.afterEditSearch(p0);
            }
        };
        ((TextView) searchView).addTextChangedListener(searchTextWatcher);

    }

    @CallSuper
    @Override
    public void unbind() {
        // A second unbind throws instead of reaching the already-nulled view references.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        MortgageHistoryFragment temp = target;
        target = null;

        temp.rv_history = null;
        temp.rv_search_result = null;
        temp.mRefreshLayout = null;
        temp.iv_clear_input = null;
        temp.et_search = null;

        // Listeners are detached before the view references are dropped, because the views
        // themselves are needed to remove them.
        clearInputView.setOnClickListener(null);
        clearInputView = null;

        ((TextView)searchView).removeTextChangedListener(searchTextWatcher);
        searchTextWatcher = null;
        searchView = null;

    }
}
