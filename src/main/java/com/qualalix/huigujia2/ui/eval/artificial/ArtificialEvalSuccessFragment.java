/*
 * Shows the screen that follows a submitted manual evaluation and offers three buttons. Each
 * button first runs the host activity's back handling. The restart button then opens
 * ArtificialEvalStep1Activity, and the history button opens EvalHistoryActivity.
 */
package com.qualalix.huigujia2.ui.eval.artificial;

import android.os.Bundle;

import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.base.BaseFragment;
import com.qualalix.huigujia2.ui.eval.history.EvalHistoryActivity;

public class ArtificialEvalSuccessFragment extends BaseFragment {

    public static ArtificialEvalSuccessFragment newInstance() {

        Bundle args = new Bundle();

        ArtificialEvalSuccessFragment fragment = new ArtificialEvalSuccessFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public int getLayoutId() {
        return R.layout.artificial_eval_success_fragment;
    }

    @OnClick(R.id.tv_restart)
    void onRestartClick() {
        // Back handling runs before the new screen starts, so the new screen opens on top of
        // whatever the back step leaves.
        getBaseActivity().onBackPressed();
        ActivityUtils.startActivity(ArtificialEvalStep1Activity.class);
    }

    @OnClick(R.id.tv_ok)
    void onOkClick() {
        getBaseActivity().onBackPressed();
    }

    @OnClick(R.id.tv_eval_history)
    void onHistoryClick() {
        getBaseActivity().onBackPressed();
        ActivityUtils.startActivity(EvalHistoryActivity.class);
    }

}
