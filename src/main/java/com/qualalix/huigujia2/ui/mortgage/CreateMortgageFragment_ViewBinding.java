/*
 * Connects CreateMortgageFragment to its layout: it looks up the grid, the next button and the
 * report-number field, stores them in the fragment's fields, and sends next and scan clicks and
 * finished edits of the number field to the fragment's handlers. Every lookup is required, so a
 * missing view makes construction fail. unbind undoes this once, clearing the fields and
 * listeners, and a second call throws.
 */
package com.qualalix.huigujia2.ui.mortgage;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualalix.huigujia2.R;

public class CreateMortgageFragment_ViewBinding implements Unbinder {
    private CreateMortgageFragment target;
    /**
     * Views and the watcher are kept so unbind can detach exactly the listeners installed here.
     */
    private View tvNextView;
    private View reportNumView;

    private TextWatcher reportNumTextWatcher;

    private View scanView;

    @UiThread
    public CreateMortgageFragment_ViewBinding(final CreateMortgageFragment target, View source) {
        this.target = target;
        target.rv_image = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rv_image'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onClickNext'");
        target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
        tvNextView = view;
        // Debounced, so a quick double tap does not run onClickNext twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickNext();
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.et_report_num, "field 'et_report_num' and method 'afterEditReportNum'");
        target.et_report_num = Utils.castView(view2, R.id.et_report_num, "field 'et_report_num'", EditText.class);
        reportNumView = view2;
        // Only afterTextChanged forwards to the fragment, matching the AFTER_TEXT_CHANGED callback
        // the fragment asks for.
        reportNumTextWatcher = new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                target.afterEditReportNum();
            }
        };
        ((TextView) view2).addTextChangedListener(reportNumTextWatcher);
        // The scan button is not stored on the fragment; only its click listener is wired.
        View view3 = Utils.findRequiredView(source, R.id.btn_scan, "method 'onClickScan'");
        scanView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickScan();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target first makes any repeated unbind reach the exception below.
        CreateMortgageFragment target = this.target;
        if (target != null) {
            this.target = null;
            target.rv_image = null;
            target.tv_next = null;
            target.et_report_num = null;
            this.tvNextView.setOnClickListener(null);
            this.tvNextView = null;
            ((TextView) this.reportNumView).removeTextChangedListener(this.reportNumTextWatcher);
            this.reportNumTextWatcher = null;
            this.reportNumView = null;
            this.scanView.setOnClickListener(null);
            this.scanView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
