/*
 * Wires SearchActivity's views and event handlers by id. It assigns the search root, input field,
 * clear button, result list, assist-search layout and the hot-search and history lists to the
 * activity's fields. It also forwards text changes and clicks to the activity's handler methods.
 * Every view that carries a listener is kept in this object, so unbind can detach those listeners
 * and the text watcher and null the activity fields. unbind may run only once.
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

public class SearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SearchActivity target;

  /**
   * Held so unbind can remove the listeners attached to these views. The history-clear and cancel
   * views are stored only here, never on the activity.
   */
  private View etSearchView;
  private TextWatcher etSearchTextWatcher;
  private View clearInputView;
  private View assistSearchView;
  private View clearHistoryView;
  private View cancelView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the activity window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.layout_search_root = Utils.findRequiredViewAsType(source, R.id.layout_search_root, "field 'layout_search_root'", ViewGroup.class);
    // findRequiredView throws when the id is missing, and its message names both the field and the
    // handler method.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'et_search' and method 'afterInputChanged'");
    target.et_search = Utils.castView(view, R.id.et_search, "field 'et_search'", EditText.class);
    etSearchView = view;
    // Only afterTextChanged forwards, passing the final Editable to afterInputChanged. The other
    // two callbacks are empty.
    etSearchTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterInputChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(etSearchTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_clear_input, "field 'iv_clear_input' and method 'onClearInputClick'");
    target.iv_clear_input = Utils.castView(view, R.id.iv_clear_input, "field 'iv_clear_input'", ImageView.class);
    clearInputView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself, so taps in
    // quick succession may reach onClearInputClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearInputClick();
      }
    });
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout_assist_search, "field 'layout_assist_search' and method 'onLayoutAssistSearchClick'");
    target.layout_assist_search = Utils.castView(view, R.id.layout_assist_search, "field 'layout_assist_search'", ViewGroup.class);
    assistSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutAssistSearchClick();
      }
    });
    target.rv_hot_search = Utils.findRequiredViewAsType(source, R.id.rv_hot_search, "field 'rv_hot_search'", RecyclerView.class);
    target.layout_search_history = Utils.findRequiredViewAsType(source, R.id.layout_search_history, "field 'layout_search_history'", ViewGroup.class);
    target.rv_search_history = Utils.findRequiredViewAsType(source, R.id.rv_search_history, "field 'rv_search_history'", RecyclerView.class);
    // Looked up only to attach the click handler, since no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.iv_clear_search_history, "method 'onClearSearchHistory'");
    clearHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearSearchHistory();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancelClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_search_root = null;
    target.et_search = null;
    target.iv_clear_input = null;
    target.recycler_view = null;
    target.layout_assist_search = null;
    target.rv_hot_search = null;
    target.layout_search_history = null;
    target.rv_search_history = null;

    ((TextView) etSearchView).removeTextChangedListener(etSearchTextWatcher);
    // The watcher is removed from the input field before these references are dropped, so later
    // edits no longer call into the activity.
    etSearchTextWatcher = null;
    etSearchView = null;
    // Each stored view has its click listener cleared before the reference is dropped.
    clearInputView.setOnClickListener(null);
    clearInputView = null;
    assistSearchView.setOnClickListener(null);
    assistSearchView = null;
    clearHistoryView.setOnClickListener(null);
    clearHistoryView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;

    super.unbind();
  }
}
