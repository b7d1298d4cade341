/*
 * Connects BuildingInputActivity's views to its fields and handlers. Each required view is found
 * in the source view, cast and stored on the activity; the two number fields get TextWatchers that
 * forward only afterTextChanged, and the buttons and picker rows get debounced click listeners.
 * The binding keeps its own reference to every view carrying a listener, so unbind can detach them
 * after the activity's fields are nulled. unbind may run once only.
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

public class BuildingInputActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Becomes null in unbind, which is how a second unbind is detected.
   */
  private BuildingInputActivity target;

  private View etAreaView;
  private TextWatcher etAreaWatcher;
  private View etFloorHeightView;
  private TextWatcher etFloorHeightWatcher;
  private View tv_save;
  private View tv_save_and_add;
  private View layout_structure_level;
  private View layout_choose_building_year;
  private View layout_choose_land_expired_date;

  @UiThread
  public BuildingInputActivity_ViewBinding(BuildingInputActivity target) {
    // Binds against the window's decor view, so every id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuildingInputActivity_ViewBinding(final BuildingInputActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description names the field and method and is used in the error raised when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.et_area, "field 'et_area' and method 'afterEditArea'");
    target.et_area = Utils.castView(view, R.id.et_area, "field 'et_area'", EditText.class);
    etAreaView = view;
    // Only afterTextChanged forwards, matching the AFTER_TEXT_CHANGED callback requested on
    // afterEditArea; the other two callbacks are left empty.
    etAreaWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
      }

      @Override
      public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
      }

      @Override
      public void afterTextChanged(Editable p1) {
        target.afterEditArea(p1);
      }
    };
    ((TextView) view).addTextChangedListener(etAreaWatcher);
    view = Utils.findRequiredView(source, R.id.et_floor_height, "field 'et_floor_height' and method 'afterEditHeight'");
    target.et_floor_height = Utils.castView(view, R.id.et_floor_height, "field 'et_floor_height'", EditText.class);
    etFloorHeightView = view;
    etFloorHeightWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
      }

      @Override
      public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
      }

      @Override
      public void afterTextChanged(Editable p1) {
        target.afterEditHeight(p1);
      }
    };
    ((TextView) view).addTextChangedListener(etFloorHeightWatcher);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onClickSave'");
    target.tv_save = view;
    tv_save = view;
    // DebouncingOnClickListener ignores a second tap arriving right after the first, so one tap
    // cannot post two save events.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.onClickSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_and_add, "field 'tv_save_and_add' and method 'onClickSaveAndAdd'");
    target.tv_save_and_add = view;
    tv_save_and_add = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.onClickSaveAndAdd();
      }
    });
    // These three only need fields and have no listeners, so the binding keeps no view reference
    // for them.
    target.tv_structure_level = Utils.findRequiredViewAsType(source, R.id.tv_structure_level, "field 'tv_structure_level'", TextView.class);
    target.tv_building_year = Utils.findRequiredViewAsType(source, R.id.tv_building_year, "field 'tv_building_year'", TextView.class);
    target.tv_land_expired_date = Utils.findRequiredViewAsType(source, R.id.tv_land_expired_date, "field 'tv_land_expired_date'", TextView.class);
    // These rows only carry click handlers and have no field on the activity, so the binding's own
    // reference is the only one kept.
    view = Utils.findRequiredView(source, R.id.layout_structure_level, "method 'onClickStructureLevel'");
    layout_structure_level = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.onClickStructureLevel();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_choose_building_year, "method 'onClickBuildingYear'");
    layout_choose_building_year = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.onClickBuildingYear();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_choose_land_expired_date, "method 'onClickLandExpDate'");
    layout_choose_land_expired_date = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.onClickLandExpDate();
      }
    });
  }

  @Override
  public void unbind() {
    BuildingInputActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any detaching, so a failure further down still leaves the
    // binding marked as cleared.
    this.target = null;

    target.et_area = null;
    target.et_floor_height = null;
    target.tv_save = null;
    target.tv_save_and_add = null;
    target.tv_structure_level = null;
    target.tv_building_year = null;
    target.tv_land_expired_date = null;

    ((TextView) etAreaView).removeTextChangedListener(etAreaWatcher);
    etAreaWatcher = null;
    etAreaView = null;
    ((TextView) etFloorHeightView).removeTextChangedListener(etFloorHeightWatcher);
    etFloorHeightWatcher = null;
    etFloorHeightView = null;
    // Clearing click listeners drops the anonymous listeners that hold the activity as target.
    tv_save.setOnClickListener(null);
    tv_save = null;
    tv_save_and_add.setOnClickListener(null);
    tv_save_and_add = null;
    layout_structure_level.setOnClickListener(null);
    layout_structure_level = null;
    layout_choose_building_year.setOnClickListener(null);
    layout_choose_building_year = null;
    layout_choose_land_expired_date.setOnClickListener(null);
    layout_choose_land_expired_date = null;

    // The parent binding is released last, after this class's own views are detached.
    super.unbind();
  }
}
