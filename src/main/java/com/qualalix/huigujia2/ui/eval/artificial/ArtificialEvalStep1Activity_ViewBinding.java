/*
 * Connects ArtificialEvalStep1Activity's form to its inflated layout. The constructor finds each
 * required view under the source root, stores typed references in the activity's fields, and
 * attaches listeners. Seven edit fields each get a text watcher that passes the finished text to a
 * matching activity method. Five views get debounced click listeners. The private fields keep
 * every view that has a listener, plus its watcher, so that unbind can detach them, clear the
 * activity's references and then let the base class release its own bindings; unbind may run only
 * once per instance.
 */
package com.qualalix.huigujia2.ui.eval.artificial;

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

public class ArtificialEvalStep1Activity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the activity being bound; unbind sets it to null, and that null is the sign that the
   * bindings are already cleared.
   */
  private ArtificialEvalStep1Activity target;

  /**
   * Typed as View and cast back to TextView in unbind, because removeTextChangedListener needs the
   * TextView type.
   */
  private View etProjNameView;

  /**
   * The same watcher instance that was added must be passed to removeTextChangedListener, so it is
   * kept here rather than created inline.
   */
  private TextWatcher etProjNameWatcher;

  private View etBizNumView;

  private TextWatcher etBizNumWatcher;

  private View etReportNumView;

  private TextWatcher etReportNumWatcher;

  private View etContactNameView;

  private TextWatcher etContactNameWatcher;

  private View etContactMobileView;

  private TextWatcher etContactMobileWatcher;

  private View etBorrowerView;

  private TextWatcher etBorrowerWatcher;

  private View etBorrowerMobileView;

  private TextWatcher etBorrowerMobileWatcher;

  /**
   * Click-only views are kept only so that unbind can clear their listeners; three of them have no
   * field on the activity at all.
   */
  private View tvNextView;

  private View ivBackView;

  private View layoutChooseEvalPriorityView;

  private View layoutChooseDeadlineView;

  private View layoutChooseBizCateView;

  @UiThread
  public ArtificialEvalStep1Activity_ViewBinding(ArtificialEvalStep1Activity target) {
    // The decor view is the root of the activity's window, so every view inflated by
    // setContentView can be found under it; the layout must therefore be set before this
    // constructor runs, or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArtificialEvalStep1Activity_ViewBinding(final ArtificialEvalStep1Activity target,
      View source) {
    // The base binding is built first, so any views it binds are already in place before this
    // class binds its own.
    super(target, source);

    this.target = target;

    target.tv_eval_priority = Utils.findRequiredViewAsType(source, R.id.tv_eval_priority, "field 'tv_eval_priority'", TextView.class);
    View view;
    // findRequiredView throws when the id is absent under source, and it uses the description
    // string in the error message, so a missing view fails here at bind time rather than later as
    // a null field.
    view = Utils.findRequiredView(source, R.id.et_proj_name, "field 'et_proj_name' and method 'afterEditProjectName'");
    // castView throws if the found view is not an EditText, so a layout that declares the wrong
    // widget type also fails at bind time.
    target.et_proj_name = Utils.castView(view, R.id.et_proj_name, "field 'et_proj_name'", EditText.class);
    etProjNameView = view;
    // Only afterTextChanged forwards to the activity. It fires after every edit, and also after
    // setText calls made from code, so the activity method receives the complete current text each
    // time.
    etProjNameWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable editable) {
        target.afterEditProjectName(editable);
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }
    };
    ((TextView) view).addTextChangedListener(etProjNameWatcher);
    // Follows the same lookup, cast, store and watch sequence as the project name field, here for
    // the business number.
    view = Utils.findRequiredView(source, R.id.et_biz_num, "field 'et_biz_num' and method 'afterEditBizNumber'");
    target.et_biz_num = Utils.castView(view, R.id.et_biz_num, "field 'et_biz_num'", EditText.class);
    etBizNumView = view;
    etBizNumWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable editable) {
        target.afterEditBizNumber(editable);
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }
    };
    ((TextView) view).addTextChangedListener(etBizNumWatcher);
    view = Utils.findRequiredView(source, R.id.et_report_num, "field 'et_report_num' and method 'afterEditReportNum'");
    target.et_report_num = Utils.castView(view, R.id.et_report_num, "field 'et_report_num'", EditText.class);
    etReportNumView = view;
    etReportNumWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable editable) {
        target.afterEditReportNum(editable);
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }
    };
    ((TextView) view).addTextChangedListener(etReportNumWatcher);
    // tv_deadline is a display-only field: it is bound, but no watcher or click listener is
    // attached to it in this class.
    target.tv_deadline = Utils.findRequiredViewAsType(source, R.id.tv_deadline, "field 'tv_deadline'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_contact_name, "field 'et_contact_name' and method 'afterEditContact'");
    target.et_contact_name = Utils.castView(view, R.id.et_contact_name, "field 'et_contact_name'", EditText.class);
    etContactNameView = view;
    etContactNameWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable editable) {
        target.afterEditContact(editable);
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }
    };
    ((TextView) view).addTextChangedListener(etContactNameWatcher);
    view = Utils.findRequiredView(source, R.id.et_contact_mobile, "field 'et_contact_mobile' and method 'afterEditContactMobile'");
    target.et_contact_mobile = Utils.castView(view, R.id.et_contact_mobile, "field 'et_contact_mobile'", EditText.class);
    etContactMobileView = view;
    etContactMobileWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable editable) {
        target.afterEditContactMobile(editable);
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }
    };
    ((TextView) view).addTextChangedListener(etContactMobileWatcher);
    view = Utils.findRequiredView(source, R.id.et_borrower, "field 'et_borrower' and method 'afterEditBorrower'");
    target.et_borrower = Utils.castView(view, R.id.et_borrower, "field 'et_borrower'", EditText.class);
    etBorrowerView = view;
    etBorrowerWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable editable) {
        target.afterEditBorrower(editable);
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }
    };
    ((TextView) view).addTextChangedListener(etBorrowerWatcher);
    view = Utils.findRequiredView(source, R.id.et_borrower_mobile, "field 'et_borrower_mobile' and method 'afterEditBorrowerMobile'");
    target.et_borrower_mobile = Utils.castView(view, R.id.et_borrower_mobile, "field 'et_borrower_mobile'", EditText.class);
    etBorrowerMobileView = view;
    etBorrowerMobileWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable editable) {
        target.afterEditBorrowerMobile(editable);
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }
    };
    ((TextView) view).addTextChangedListener(etBorrowerMobileWatcher);
    // The region text and its container layout are bound without any listener in this class, so
    // any interaction with them has to be wired up elsewhere.
    target.tv_choose_region = Utils.findRequiredViewAsType(source, R.id.tv_choose_region, "field 'tv_choose_region'", TextView.class);
    target.layout_choose_region = Utils.findRequiredView(source, R.id.layout_choose_region, "field 'layout_choose_region'");
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onNextClick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    tvNextView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click has been
    // handled, so a rapid double tap calls onNextClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNextClick();
      }
    });
    target.tv_biz_cate = Utils.findRequiredViewAsType(source, R.id.tv_biz_cate, "field 'tv_biz_cate'", TextView.class);
    // iv_back is bound only for its click method, so the view reference is held here and not on
    // the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_choose_eval_priority, "method 'onClickPriority'");
    layoutChooseEvalPriorityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickPriority();
      }
    });
    // Tapping the deadline container, rather than tv_deadline itself, is what calls
    // onChooseDeadline.
    view = Utils.findRequiredView(source, R.id.layout_choose_deadline, "method 'onChooseDeadline'");
    layoutChooseDeadlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onChooseDeadline();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_choose_biz_cate, "method 'onChooseBizCate'");
    layoutChooseBizCateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onChooseBizCate();
      }
    });
  }

  @Override
  public void unbind() {
    ArtificialEvalStep1Activity target = this.target;
    // A second unbind on the same instance throws, because target was set to null by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other cleanup, so a repeated call fails at the check above
    // instead of detaching listeners twice.
    this.target = null;

    // The activity's fields are set to null so that it stops referencing the views once unbind
    // returns.
    target.tv_eval_priority = null;
    target.et_proj_name = null;
    target.et_biz_num = null;
    target.et_report_num = null;
    target.tv_deadline = null;
    target.et_contact_name = null;
    target.et_contact_mobile = null;
    target.et_borrower = null;
    target.et_borrower_mobile = null;
    target.tv_choose_region = null;
    target.layout_choose_region = null;
    target.tv_next = null;
    target.tv_biz_cate = null;
    ((TextView) etProjNameView).removeTextChangedListener(etProjNameWatcher);
    // The watcher is removed just before this, while its reference is still held, because removal
    // matches the exact instance that was added.
    etProjNameWatcher = null;
    etProjNameView = null;
    ((TextView) etBizNumView).removeTextChangedListener(etBizNumWatcher);
    etBizNumWatcher = null;
    etBizNumView = null;
    ((TextView) etReportNumView).removeTextChangedListener(etReportNumWatcher);
    etReportNumWatcher = null;
    etReportNumView = null;
    ((TextView) etContactNameView).removeTextChangedListener(etContactNameWatcher);
    etContactNameWatcher = null;
    etContactNameView = null;
    ((TextView) etContactMobileView).removeTextChangedListener(etContactMobileWatcher);
    etContactMobileWatcher = null;
    etContactMobileView = null;
    ((TextView) etBorrowerView).removeTextChangedListener(etBorrowerWatcher);
    etBorrowerWatcher = null;
    etBorrowerView = null;
    ((TextView) etBorrowerMobileView).removeTextChangedListener(etBorrowerMobileWatcher);
    etBorrowerMobileWatcher = null;
    etBorrowerMobileView = null;
    // Setting the click listener to null drops the anonymous listener, which captured the activity
    // through target.
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    layoutChooseEvalPriorityView.setOnClickListener(null);
    layoutChooseEvalPriorityView = null;
    layoutChooseDeadlineView.setOnClickListener(null);
    layoutChooseDeadlineView = null;
    layoutChooseBizCateView.setOnClickListener(null);
    layoutChooseBizCateView = null;

    // The base class unbinds last, after all of this class's listeners and references have been
    // released.
    super.unbind();
  }
}
