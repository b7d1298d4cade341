/*
 * Connects the city picker activity's fields to views in its layout and routes view events to the
 * activity's handler methods. The constructor looks up each required view in the source tree and
 * stores it in the matching activity field. It also installs click listeners and a text watcher
 * that call back into the activity. unbind must then run exactly once: it clears those fields and
 * detaches the same listeners before the base class unbinds its own bindings.
 */
package com.qualalix.huigujia2.ui.common;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.base.BaseActivity_ViewBinding;
import com.qualalix.huigujia2.widget.MySideIndexBar;

public class CityPickActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null in unbind, so a null value marks the bindings as released and makes a second
   * unbind throw.
   */
  private CityPickActivity target;

  /**
   * These view references are kept apart from the activity's fields so unbind can still detach
   * their listeners after those fields have been nulled.
   */
  private View etSearchView;

  private TextWatcher etSearchTextWatcher;

  private View ivClearInputView;

  private View tvCloseDistrictView;

  /**
   * The window's decor view is used as the root, so every id is searched across the whole window.
   */
  @UiThread
  public CityPickActivity_ViewBinding(CityPickActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityPickActivity_ViewBinding(final CityPickActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Fails at once if the id is missing from the layout; the quoted text names the field and
    // methods that needed it, for the error message.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'et_search', method 'onInputClick', and method 'afterInputChanged'");
    target.et_search = Utils.castView(view, R.id.et_search, "field 'et_search'", EditText.class);
    etSearchView = view;
    // The debouncing listener ignores a repeat click that comes before it re-enables itself, so a
    // quick double tap calls onInputClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInputClick();
      }
    });
    // Only afterTextChanged forwards to the activity, passing the editable after each change; the
    // other two callbacks do nothing.
    etSearchTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.afterInputChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(etSearchTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_clear_input, "field 'iv_clear_input' and method 'onClearInputClick'");
    target.iv_clear_input = Utils.castView(view, R.id.iv_clear_input, "field 'iv_clear_input'", ImageView.class);
    ivClearInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearInputClick();
      }
    });
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.cp_side_index_bar = Utils.findRequiredViewAsType(source, R.id.cp_side_index_bar, "field 'cp_side_index_bar'", MySideIndexBar.class);
    target.cp_overlay = Utils.findRequiredViewAsType(source, R.id.cp_overlay, "field 'cp_overlay'", TextView.class);
    target.rv_search_result = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'rv_search_result'", RecyclerView.class);
    target.layout_content = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layout_content'", ViewGroup.class);
    target.layout_district = Utils.findRequiredView(source, R.id.layout_district, "field 'layout_district'");
    target.rv_district = Utils.findRequiredViewAsType(source, R.id.rv_district, "field 'rv_district'", RecyclerView.class);
    // This view has a click handler but no activity field, so this reference is the only way
    // unbind can reach it.
    view = Utils.findRequiredView(source, R.id.tv_close_district, "method 'onCloseDistrictClick'");
    tvCloseDistrictView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseDistrictClick();
      }
    });
  }

  @Override
  public void unbind() {
    CityPickActivity target = this.target;
    // Guards against a second unbind, which would otherwise work on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search = null;
    target.iv_clear_input = null;
    target.recycler_view = null;
    target.cp_side_index_bar = null;
    target.cp_overlay = null;
    target.rv_search_result = null;
    target.layout_content = null;
    target.layout_district = null;
    target.rv_district = null;

    // The watcher must be removed with the same instance that was added, which is why it was kept
    // in a field.
    etSearchView.setOnClickListener(null);
    ((TextView) etSearchView).removeTextChangedListener(etSearchTextWatcher);
    etSearchTextWatcher = null;
    etSearchView = null;
    ivClearInputView.setOnClickListener(null);
    ivClearInputView = null;
    tvCloseDistrictView.setOnClickListener(null);
    tvCloseDistrictView = null;

    super.unbind();
  }
}
