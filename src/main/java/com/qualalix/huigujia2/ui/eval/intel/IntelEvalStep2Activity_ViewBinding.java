/*
 * Connects the views of IntelEvalStep2Activity's layout to the activity and forwards user input to
 * its handler methods. The constructor looks up each view by id in a source view and stores
 * display views and text fields into the activity's fields. It attaches a text watcher to every
 * EditText that passes the edited text to a matching afterEdit method, and a debounced click
 * listener to the next button, the choice rows and the back icon. Each view that gets a listener
 * is kept, with its watcher, in a private field here, so that unbind can detach exactly those
 * listeners. Bind once on the UI thread and call unbind once; a second unbind throws
 * IllegalStateException.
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

public class IntelEvalStep2Activity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity being bound; non-null from construction until unbind, where setting it to null marks
   * the bindings as cleared.
   */
  private IntelEvalStep2Activity target;

  /**
   * Each listening EditText keeps a view and watcher pair, because unbind must pass the same
   * watcher instance to removeTextChangedListener and runs after the activity's own fields are
   * already nulled.
   */
  private View etBuildingAreaView;
  private TextWatcher etBuildingAreaWatcher;

  private View etBuildingNumView;
  private TextWatcher etBuildingNumWatcher;

  private View etRoomNumView;
  private TextWatcher etRoomNumWatcher;

  private View etFloorNumView;
  private TextWatcher etFloorNumWatcher;

  private View etTotalFloorNumView;
  private TextWatcher etTotalFloorNumWatcher;

  /**
   * The next button needs only a click listener, so it has no watcher partner.
   */
  private View tvNextView;

  private View etLoftAreaView;
  private TextWatcher etLoftAreaWatcher;

  private View etLoftHeightView;
  private TextWatcher etLoftHeightWatcher;

  private View etBikeGarageCountView;
  private TextWatcher etBikeGarageCountWatcher;

  private View etBikeGarageAreaView;
  private TextWatcher etBikeGarageAreaWatcher;

  private View etGarageCountView;
  private TextWatcher etGarageCountWatcher;

  private View etGarageAreaView;
  private TextWatcher etGarageAreaWatcher;

  /**
   * These views carry click listeners but are never stored in the activity, so these fields are
   * the only reference unbind has for clearing their listeners.
   */
  private View layoutChooseCommunityView;
  private View layoutChooseBuildingYearView;
  private View layoutChooseRegionView;
  private View layoutChooseHouseTypeView;
  private View layoutChooseHouseStructureView;
  private View layoutChooseHouseTowardsView;
  private View ivBackView;

  /**
   * Binds against the window's decor view, so every id is searched across the whole window
   * content; the activity's content view must already be set, or the first required lookup fails.
   */
  @UiThread
  public IntelEvalStep2Activity_ViewBinding(IntelEvalStep2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Works with any root view that contains all the ids below, which allows binding against
   * something other than the decor view.
   */
  @UiThread
  public IntelEvalStep2Activity_ViewBinding(final IntelEvalStep2Activity target, View source) {
    // The base class binds its own views first, before any of this activity's fields are set.
    super(target, source);

    this.target = target;

    // A view with no listener needs only the typed lookup; if the id is missing the lookup throws,
    // and the description string becomes part of the message.
    target.tv_community_name = Utils.findRequiredViewAsType(source, R.id.tv_community_name, "field 'tv_community_name'", TextView.class);
    // One local is reused for every view that gets a listener, so each result is copied into its
    // own private field right after lookup.
    View view;
    // The description names both the field and the handler method because this view serves both,
    // so a missing id is reported for both of them.
    view = Utils.findRequiredView(source, R.id.et_building_area, "field 'et_building_area' and method 'afterEditBuildingArea'");
    // castView checks that the view is an EditText and fails with the field description if it is
    // some other type.
    target.et_building_area = Utils.castView(view, R.id.et_building_area, "field 'et_building_area'", EditText.class);
    etBuildingAreaView = view;
    // Only afterTextChanged forwards; it also fires when the activity sets the text itself, so a
    // handler that writes back into the same field calls itself again.
    etBuildingAreaWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count,
          int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // The Editable is the field's live text buffer, not a copy, so the handler sees its
        // current content.
        target.afterEditBuildingArea(s);
      }
    };
    ((TextView) view).addTextChangedListener(etBuildingAreaWatcher);
    // The building number field follows the same find, cast, store and watch steps as the building
    // area field.
    view = Utils.findRequiredView(source, R.id.et_building_num, "field 'et_building_num' and method 'afterEditBuildingNum'");
    target.et_building_num = Utils.castView(view, R.id.et_building_num, "field 'et_building_num'", EditText.class);
    etBuildingNumView = view;
    etBuildingNumWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count,
          int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterEditBuildingNum(s);
      }
    };
    ((TextView) view).addTextChangedListener(etBuildingNumWatcher);
    view = Utils.findRequiredView(source, R.id.et_room_num, "field 'et_room_num' and method 'afterEditRoomNum'");
    target.et_room_num = Utils.castView(view, R.id.et_room_num, "field 'et_room_num'", EditText.class);
    etRoomNumView = view;
    etRoomNumWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count,
          int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterEditRoomNum(s);
      }
    };
    ((TextView) view).addTextChangedListener(etRoomNumWatcher);
    // Floor number and total floor number get separate watchers, so each handler sees only edits
    // to its own field.
    view = Utils.findRequiredView(source, R.id.et_floor_num, "field 'et_floor_num' and method 'afterEditFloorNum'");
    target.et_floor_num = Utils.castView(view, R.id.et_floor_num, "field 'et_floor_num'", EditText.class);
    etFloorNumView = view;
    etFloorNumWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count,
          int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterEditFloorNum(s);
      }
    };
    ((TextView) view).addTextChangedListener(etFloorNumWatcher);
    view = Utils.findRequiredView(source, R.id.et_total_floor_num, "field 'et_total_floor_num' and method 'afterEditTotalFloorNum'");
    target.et_total_floor_num = Utils.castView(view, R.id.et_total_floor_num, "field 'et_total_floor_num'", EditText.class);
    etTotalFloorNumView = view;
    etTotalFloorNumWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count,
          int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterEditTotalFloorNum(s);
      }
    };
    ((TextView) view).addTextChangedListener(etTotalFloorNumWatcher);
    // Building year is shown in a plain TextView with no listener; it is set from the choice row
    // bound further down.
    target.tv_building_year = Utils.findRequiredViewAsType(source, R.id.tv_building_year, "field 'tv_building_year'", TextView.class);
    // The next button is both an activity field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onNextClick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    tvNextView = view;
    // A debounced listener drops rapid repeat taps, so one burst of taps runs onNextClick once
    // instead of starting the step several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
    // These four TextViews only display values, so they need no private fields and unbind only
    // nulls them in the activity.
    target.tv_choose_region = Utils.findRequiredViewAsType(source, R.id.tv_choose_region, "field 'tv_choose_region'", TextView.class);
    target.tv_house_type = Utils.findRequiredViewAsType(source, R.id.tv_house_type, "field 'tv_house_type'", TextView.class);
    target.tv_house_structure = Utils.findRequiredViewAsType(source, R.id.tv_house_structure, "field 'tv_house_structure'", TextView.class);
    target.tv_house_towards = Utils.findRequiredViewAsType(source, R.id.tv_house_towards, "field 'tv_house_towards'", TextView.class);
    // Loft, bike garage and garage fields repeat the same pattern, each with its own watcher and
    // its own afterEdit method.
    view = Utils.findRequiredView(source, R.id.et_loft_area, "field 'et_loft_area' and method 'afterEditLoftArea'");
    target.et_loft_area = Utils.castView(view, R.id.et_loft_area, "field 'et_loft_area'", EditText.class);
    etLoftAreaView = view;
    etLoftAreaWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count,
          int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterEditLoftArea(s);
      }
    };
    ((TextView) view).addTextChangedListener(etLoftAreaWatcher);
    view = Utils.findRequiredView(source, R.id.et_loft_height, "field 'et_loft_height' and method 'afterEditLoftHeight'");
    target.et_loft_height = Utils.castView(view, R.id.et_loft_height, "field 'et_loft_height'", EditText.class);
    etLoftHeightView = view;
    etLoftHeightWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count,
          int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterEditLoftHeight(s);
      }
    };
    ((TextView) view).addTextChangedListener(etLoftHeightWatcher);
    view = Utils.findRequiredView(source, R.id.et_bike_garage_count, "field 'et_bike_garage_count' and method 'afterEditBikeGarageCount'");
    target.et_bike_garage_count = Utils.castView(view, R.id.et_bike_garage_count, "field 'et_bike_garage_count'", EditText.class);
    etBikeGarageCountView = view;
    etBikeGarageCountWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count,
          int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterEditBikeGarageCount(s);
      }
    };
    ((TextView) view).addTextChangedListener(etBikeGarageCountWatcher);
    view = Utils.findRequiredView(source, R.id.et_bike_garage_area, "field 'et_bike_garage_area' and method 'afterEditBikeGarageArea'");
    target.et_bike_garage_area = Utils.castView(view, R.id.et_bike_garage_area, "field 'et_bike_garage_area'", EditText.class);
    etBikeGarageAreaView = view;
    etBikeGarageAreaWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count,
          int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterEditBikeGarageArea(s);
      }
    };
    ((TextView) view).addTextChangedListener(etBikeGarageAreaWatcher);
    view = Utils.findRequiredView(source, R.id.et_garage_count, "field 'et_garage_count' and method 'afterEditGarageCount'");
    target.et_garage_count = Utils.castView(view, R.id.et_garage_count, "field 'et_garage_count'", EditText.class);
    etGarageCountView = view;
    etGarageCountWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count,
          int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterEditGarageCount(s);
      }
    };
    ((TextView) view).addTextChangedListener(etGarageCountWatcher);
    view = Utils.findRequiredView(source, R.id.et_garage_area, "field 'et_garage_area' and method 'afterEditGarageArea'");
    target.et_garage_area = Utils.castView(view, R.id.et_garage_area, "field 'et_garage_area'", EditText.class);
    etGarageAreaView = view;
    etGarageAreaWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count,
          int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterEditGarageArea(s);
      }
    };
    ((TextView) view).addTextChangedListener(etGarageAreaWatcher);
    // Choice rows are bound only for clicks; the description names only the method because the
    // activity has no field for them.
    view = Utils.findRequiredView(source, R.id.layout_choose_community, "method 'onChooseCommunityClick'");
    layoutChooseCommunityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseCommunityClick();
      }
    });
    // The building year row opens a chooser through onChooseBuildingYear; the result shown in
    // tv_building_year is set by the activity, not here.
    view = Utils.findRequiredView(source, R.id.layout_choose_building_year, "method 'onChooseBuildingYear'");
    layoutChooseBuildingYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseBuildingYear();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_choose_region, "method 'onChooseRegionClick'");
    layoutChooseRegionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseRegionClick();
      }
    });
    // House type, structure and orientation rows each call their own handler, matching the three
    // display TextViews bound above.
    view = Utils.findRequiredView(source, R.id.layout_choose_house_type, "method 'onClickHouseType'");
    layoutChooseHouseTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHouseType();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_choose_house_structure, "method 'onClickHouseStructure'");
    layoutChooseHouseStructureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHouseStructure();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_choose_house_towards, "method 'onClickHouseTowards'");
    layoutChooseHouseTowardsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHouseTowards();
      }
    });
    // The back icon is debounced like the other buttons, so a fast double tap calls onClickBack
    // once.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  /**
   * Runs in four steps: check and clear target, null the activity's view fields, detach every
   * listener, then unbind the base class.
   */
  @Override
  public void unbind() {
    IntelEvalStep2Activity target = this.target;
    // A second call, or a call after a failed bind, finds target null and throws instead of
    // detaching listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even if a later step throws, another call still hits the
    // check above.
    this.target = null;

    // After this, any activity code that reads these fields gets null, so handlers that run late
    // must not touch views.
    target.tv_community_name = null;
    target.et_building_area = null;
    target.et_building_num = null;
    target.et_room_num = null;
    target.et_floor_num = null;
    target.et_total_floor_num = null;
    target.tv_building_year = null;
    target.tv_next = null;
    target.tv_choose_region = null;
    target.tv_house_type = null;
    target.tv_house_structure = null;
    target.tv_house_towards = null;
    target.et_loft_area = null;
    target.et_loft_height = null;
    target.et_bike_garage_count = null;
    target.et_bike_garage_area = null;
    target.et_garage_count = null;
    target.et_garage_area = null;

    ((TextView) etBuildingAreaView).removeTextChangedListener(etBuildingAreaWatcher);
    // The watcher field is nulled only after removal, because removeTextChangedListener matches
    // this exact instance; a new watcher would leave the old one attached.
    etBuildingAreaWatcher = null;
    etBuildingAreaView = null;
    ((TextView) etBuildingNumView).removeTextChangedListener(etBuildingNumWatcher);
    etBuildingNumWatcher = null;
    etBuildingNumView = null;
    ((TextView) etRoomNumView).removeTextChangedListener(etRoomNumWatcher);
    etRoomNumWatcher = null;
    etRoomNumView = null;
    ((TextView) etFloorNumView).removeTextChangedListener(etFloorNumWatcher);
    etFloorNumWatcher = null;
    etFloorNumView = null;
    ((TextView) etTotalFloorNumView).removeTextChangedListener(etTotalFloorNumWatcher);
    etTotalFloorNumWatcher = null;
    etTotalFloorNumView = null;
    // Passing null replaces the debounced listener, so a click queued after unbind no longer
    // reaches the activity.
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    ((TextView) etLoftAreaView).removeTextChangedListener(etLoftAreaWatcher);
    etLoftAreaWatcher = null;
    etLoftAreaView = null;
    ((TextView) etLoftHeightView).removeTextChangedListener(etLoftHeightWatcher);
    etLoftHeightWatcher = null;
    etLoftHeightView = null;
    ((TextView) etBikeGarageCountView).removeTextChangedListener(etBikeGarageCountWatcher);
    etBikeGarageCountWatcher = null;
    etBikeGarageCountView = null;
    ((TextView) etBikeGarageAreaView).removeTextChangedListener(etBikeGarageAreaWatcher);
    etBikeGarageAreaWatcher = null;
    etBikeGarageAreaView = null;
    ((TextView) etGarageCountView).removeTextChangedListener(etGarageCountWatcher);
    etGarageCountWatcher = null;
    etGarageCountView = null;
    ((TextView) etGarageAreaView).removeTextChangedListener(etGarageAreaWatcher);
    etGarageAreaWatcher = null;
    etGarageAreaView = null;
    // These views are reachable only through the private fields here, so this is the one place
    // their listeners can be removed.
    layoutChooseCommunityView.setOnClickListener(null);
    layoutChooseCommunityView = null;
    layoutChooseBuildingYearView.setOnClickListener(null);
    layoutChooseBuildingYearView = null;
    layoutChooseRegionView.setOnClickListener(null);
    layoutChooseRegionView = null;
    layoutChooseHouseTypeView.setOnClickListener(null);
    layoutChooseHouseTypeView = null;
    layoutChooseHouseStructureView.setOnClickListener(null);
    layoutChooseHouseStructureView = null;
    layoutChooseHouseTowardsView.setOnClickListener(null);
    layoutChooseHouseTowardsView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    // Called last, so the base class releases its own bindings only after every listener from this
    // class has been detached.
    super.unbind();
  }
}
