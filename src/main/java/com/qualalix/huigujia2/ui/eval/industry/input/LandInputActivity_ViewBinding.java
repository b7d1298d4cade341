/*
 * Connects a LandInputActivity to its layout: it finds the required views by id, stores them in
 * the activity's fields, and attaches a text watcher and three click listeners that forward to the
 * activity's handler methods. The constructor does every lookup at once. Each view that gets a
 * listener is also kept in a private field so that unbind can detach that listener later. unbind
 * may run only once: it nulls the activity fields, removes each listener it added, and then hands
 * over to the base binding.
 */
package com.qualalix.huigujia2.ui.eval.industry.input;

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

public class LandInputActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set by the constructor and nulled by unbind; the null check in unbind uses this to detect a
   * second call.
   */
  private LandInputActivity target;

  private View etAreaView;
  private TextWatcher etAreaTextWatcher;
  private View tvSaveView;
  private View tvSaveAndAddView;
  private View layoutChooseLandExpiredDateView;

  @UiThread
  public LandInputActivity_ViewBinding(LandInputActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LandInputActivity_ViewBinding(final LandInputActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is absent. The description names both the field and the
    // method, so the error says which binding failed.
    view = Utils.findRequiredView(source, R.id.et_area, "field 'et_area' and method 'afterEditArea'");
    target.et_area = Utils.castView(view, R.id.et_area, "field 'et_area'", EditText.class);
    etAreaView = view;
    // Only afterTextChanged forwards anything, so the activity sees the finished Editable after
    // each edit; the other two callbacks do nothing.
    etAreaTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.afterEditArea(editable);
      }
    };
    ((TextView) view).addTextChangedListener(etAreaTextWatcher);
    target.tv_land_expired_date = Utils.findRequiredViewAsType(source, R.id.tv_land_expired_date, "field 'tv_land_expired_date'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onClickSave'");
    target.tv_save = view;
    tvSaveView = view;
    // DebouncingOnClickListener routes clicks through doClick and drops taps that arrive in quick
    // succession, so one burst of taps calls onClickSave once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_and_add, "field 'tv_save_and_add' and method 'onClickSaveAndAdd'");
    target.tv_save_and_add = view;
    tvSaveAndAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSaveAndAdd();
      }
    });
    // This layout has no field in the activity and only its click is bound, so the reference kept
    // here serves only to clear the listener in unbind.
    view = Utils.findRequiredView(source, R.id.layout_choose_land_expired_date, "method 'onClickLandExpDate'");
    layoutChooseLandExpiredDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLandExpDate();
      }
    });
  }

  @Override
  public void unbind() {
    LandInputActivity target = this.target;
    // A repeated unbind fails at once instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_area = null;
    target.tv_land_expired_date = null;
    target.tv_save = null;
    target.tv_save_and_add = null;

    ((TextView) etAreaView).removeTextChangedListener(etAreaTextWatcher);
    etAreaTextWatcher = null;
    etAreaView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvSaveAndAddView.setOnClickListener(null);
    tvSaveAndAddView = null;
    layoutChooseLandExpiredDateView.setOnClickListener(null);
    layoutChooseLandExpiredDateView = null;

    super.unbind();
  }
}
