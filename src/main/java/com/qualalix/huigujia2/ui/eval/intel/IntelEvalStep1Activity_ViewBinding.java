/*
 * Connects the views of a layout to an IntelEvalStep1Activity and routes their edit and click
 * events to its methods, then undoes all of it on unbind. The constructor finds each view by
 * resource id under the source view. It stores the views the activity reads into its fields, adds
 * text watchers that pass on each finished edit, and adds debounced click listeners that pass on
 * taps. The binding keeps its own reference to every view it attached a listener to, so unbind can
 * detach exactly those listeners before clearing the activity's fields. Unbind may run once; a
 * second call throws.
 */
package com.qualalix.huigujia2.ui.eval.intel;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.base.BaseActivity_ViewBinding;

public class IntelEvalStep1Activity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Kept so unbind can clear the activity's view fields; set to null there, which is how a
   * repeated unbind is detected.
   */
  private IntelEvalStep1Activity target;

  /**
   * Each view is paired with the watcher added to it, because removeTextChangedListener needs the
   * same watcher instance that was added.
   */
  private View etBizNumView;
  private TextWatcher etBizNumWatcher;
  private View etBorrowerView;
  private TextWatcher etBorrowerWatcher;
  private View etNetSignPriceView;
  private TextWatcher etNetSignPriceWatcher;
  private View etCollateralNumView;
  private TextWatcher etCollateralNumWatcher;
  private View etRemarkView;
  private TextWatcher etRemarkWatcher;
  /**
   * Click-only views are kept just so unbind can clear their listeners; the layout and back views
   * have no field on the activity.
   */
  private View tvNextView;
  private View layoutChooseEvalTargetView;
  private View layoutChooseCertTypeView;
  private View layoutChooseBizCateView;
  private View layoutChooseCollateralCateView;
  private View ivBackView;

  @UiThread
  public IntelEvalStep1Activity_ViewBinding(IntelEvalStep1Activity target) {
    // Uses the window's decor view as the root, so the id lookups search the activity's whole
    // window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntelEvalStep1Activity_ViewBinding(final IntelEvalStep1Activity target, View source) {
    // The base binding runs first and binds whatever views it handles before this class's views.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; the description string only feeds
    // that error message.
    view = Utils.findRequiredView(source, R.id.et_biz_num, "field 'et_biz_num' and method 'afterEditBizNum'");
    // castView checks that the found view really is an EditText before it is stored in the
    // activity's field.
    target.et_biz_num = Utils.castView(view, R.id.et_biz_num, "field 'et_biz_num'", EditText.class);
    etBizNumView = view;
    // Only afterTextChanged forwards; the other two callbacks are empty, so the activity gets the
    // full Editable once per change, after it is applied.
    etBizNumWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterEditBizNum(s);
      }
    };
    ((TextView) view).addTextChangedListener(etBizNumWatcher);
    // These four text views are only stored for the activity to read or set; they get no
    // listeners, so the binding keeps no reference of its own to them.
    target.tv_eval_target = Utils.findRequiredViewAsType(source, R.id.tv_eval_target, "field 'tv_eval_target'", TextView.class);
    target.tv_cert_type = Utils.findRequiredViewAsType(source, R.id.tv_cert_type, "field 'tv_cert_type'", TextView.class);
    target.tv_biz_cate = Utils.findRequiredViewAsType(source, R.id.tv_biz_cate, "field 'tv_biz_cate'", TextView.class);
    target.tv_collateral_cate = Utils.findRequiredViewAsType(source, R.id.tv_collateral_cate, "field 'tv_collateral_cate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_borrower, "field 'et_borrower' and method 'afterEditBorrower'");
    target.et_borrower = Utils.castView(view, R.id.et_borrower, "field 'et_borrower'", EditText.class);
    etBorrowerView = view;
    etBorrowerWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterEditBorrower(s);
      }
    };
    ((TextView) view).addTextChangedListener(etBorrowerWatcher);
    view = Utils.findRequiredView(source, R.id.et_net_sign_price, "field 'et_net_sign_price' and method 'afterEditNetSignPrice'");
    target.et_net_sign_price = Utils.castView(view, R.id.et_net_sign_price, "field 'et_net_sign_price'", EditText.class);
    etNetSignPriceView = view;
    etNetSignPriceWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterEditNetSignPrice(s);
      }
    };
    ((TextView) view).addTextChangedListener(etNetSignPriceWatcher);
    view = Utils.findRequiredView(source, R.id.et_collateral_num, "field 'et_collateral_num' and method 'afterEditCollateralNum'");
    target.et_collateral_num = Utils.castView(view, R.id.et_collateral_num, "field 'et_collateral_num'", EditText.class);
    etCollateralNumView = view;
    etCollateralNumWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterEditCollateralNum(s);
      }
    };
    ((TextView) view).addTextChangedListener(etCollateralNumWatcher);
    view = Utils.findRequiredView(source, R.id.et_remark, "field 'et_remark' and method 'afterEditRemark'");
    target.et_remark = Utils.castView(view, R.id.et_remark, "field 'et_remark'", EditText.class);
    etRemarkView = view;
    etRemarkWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterEditRemark(s);
      }
    };
    ((TextView) view).addTextChangedListener(etRemarkWatcher);
    // tv_next is both stored on the activity and given a click handler, so its view is kept in two
    // places.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onNextClick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    tvNextView = view;
    // The debouncing listener ignores a repeat click that lands before its reset runs on the main
    // thread, so a quick double tap calls onNextClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
    // This layout is bound only for its click method; the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.layout_choose_eval_target, "method 'onChooseEvalTarget'");
    layoutChooseEvalTargetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseEvalTarget();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_choose_cert_type, "method 'onChooseCertType'");
    layoutChooseCertTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseCertType();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_choose_biz_cate, "method 'onChooseBizCate'");
    layoutChooseBizCateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseBizCate();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_choose_collateral_cate, "method 'onChooseCollateralCate'");
    layoutChooseCollateralCateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseCollateralCate();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    IntelEvalStep1Activity target = this.target;
    // A second unbind fails fast instead of calling methods on views whose references are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding counts as spent even if a later step throws.
    this.target = null;

    // Nulling the activity's fields keeps it from touching views that belong to a layout it no
    // longer owns.
    target.et_biz_num = null;
    target.tv_eval_target = null;
    target.tv_cert_type = null;
    target.tv_biz_cate = null;
    target.tv_collateral_cate = null;
    target.et_borrower = null;
    target.et_net_sign_price = null;
    target.et_collateral_num = null;
    target.et_remark = null;
    target.tv_next = null;

    ((TextView) etBizNumView).removeTextChangedListener(etBizNumWatcher);
    // Each watcher has just been removed from its own view, the same instance the constructor
    // added, and both references are now dropped so neither keeps the activity reachable.
    etBizNumWatcher = null;
    etBizNumView = null;
    ((TextView) etBorrowerView).removeTextChangedListener(etBorrowerWatcher);
    etBorrowerWatcher = null;
    etBorrowerView = null;
    ((TextView) etNetSignPriceView).removeTextChangedListener(etNetSignPriceWatcher);
    etNetSignPriceWatcher = null;
    etNetSignPriceView = null;
    ((TextView) etCollateralNumView).removeTextChangedListener(etCollateralNumWatcher);
    etCollateralNumWatcher = null;
    etCollateralNumView = null;
    ((TextView) etRemarkView).removeTextChangedListener(etRemarkWatcher);
    etRemarkWatcher = null;
    etRemarkView = null;
    // Setting the listener to null detaches the anonymous listener, which holds a reference to the
    // activity through target.
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    layoutChooseEvalTargetView.setOnClickListener(null);
    layoutChooseEvalTargetView = null;
    layoutChooseCertTypeView.setOnClickListener(null);
    layoutChooseCertTypeView = null;
    layoutChooseBizCateView.setOnClickListener(null);
    layoutChooseBizCateView = null;
    layoutChooseCollateralCateView.setOnClickListener(null);
    layoutChooseCollateralCateView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    // The base binding is cleared last, which reverses the constructor's order.
    super.unbind();
  }
}
