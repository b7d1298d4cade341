/*
 * Connects SmartValuationFragment to its views: it looks up the image view and download button by
 * id, assigns them to the fragment's fields, and routes clicks on the download and save-to-album
 * views to the fragment's handlers. unbind undoes this once, clearing the fields and listeners; a
 * second call throws IllegalStateException.
 */
package com.qualalix.huigujia2.ui.eval.report.estate;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.album.widget.photoview.AttacherImageView;
import com.qualalix.huigujia2.R;

public class SmartValuationFragment_ViewBinding implements Unbinder {

    private SmartValuationFragment target;

    /**
     * Views kept only so unbind can remove their click listeners.
     */
    private View downloadReportView;
    private View saveToAlbumView;

    @UiThread
    public SmartValuationFragment_ViewBinding(
            final SmartValuationFragment target, View source) {
        this.target = target;

        // The findRequired lookups throw if the layout lacks the id; the description string names
        // the field or method in that error.
        target.iv_eval_result = Utils.findRequiredViewAsType(source,
                R.id.iv_eval_result, "field 'iv_eval_result'", AttacherImageView.class);
        View view = Utils.findRequiredView(source, R.id.tv_download_report,
                "field 'tv_download_report' and method 'onClickDownloadReport'");
        target.tv_download_report = Utils.castView(view, R.id.tv_download_report,
                "field 'tv_download_report'", TextView.class);
        downloadReportView = view;
        // The debouncing listener ignores rapid repeat taps, so one tap starts only one download
        // flow.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDownloadReport();
            }
        });


        view = Utils.findRequiredView(source, R.id.tv_save_to_album,
                "method 'onSaveToAlbum'");
        saveToAlbumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSaveToAlbum();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SmartValuationFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind call fail the null check above.
        this.target = null;

        target.iv_eval_result = null;
        target.tv_download_report = null;

        downloadReportView.setOnClickListener(null);
        downloadReportView = null;

        saveToAlbumView.setOnClickListener(null);
        saveToAlbumView = null;
    }
}
