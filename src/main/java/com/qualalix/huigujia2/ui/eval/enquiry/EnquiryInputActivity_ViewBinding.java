/*
 * Connects an EnquiryInputActivity to the views of its layout. The constructor finds each required
 * view under a root view and stores typed references in the activity's fields. It also attaches
 * listeners that pass text edits, clicks and toggle changes on to the activity's handler methods.
 * Each view that gets a listener is also kept in a field of this object, so unbind can detach
 * exactly the listeners that were attached. Binding happens once, in the constructor; unbind then
 * clears the activity's fields and listeners before the base class does its own cleanup.
 */
package com.qualalix.huigujia2.ui.eval.enquiry;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.base.BaseActivity_ViewBinding;

/**
 * Holds the activity and every view that received a listener, so the bindings can be released
 * later; the base class binds its own part of the layout.
 */
public class EnquiryInputActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and nulled in unbind; a null value here marks the bindings as already
   * cleared, which is how a second unbind call is detected.
   */
  private EnquiryInputActivity target;

  /**
   * Each EditText is paired with the watcher added to it, because removeTextChangedListener only
   * detaches the same watcher instance that was added.
   */
  private View etBuildingNumView;
  private TextWatcher etBuildingNumWatcher;
  private View etRoomNumView;
  private TextWatcher etRoomNumWatcher;
  private View etFloorNumView;
  private TextWatcher etFloorNumWatcher;
  private View etTotalFloorNumView;
  private TextWatcher etTotalFloorNumWatcher;
  private View etAreaView;
  private TextWatcher etAreaWatcher;
  /**
   * Views whose click or check listener is cleared in unbind; the layout rows further down have no
   * activity field, so this object holds their only reference.
   */
  private View tvNextView;
  private View btnToggleView;
  private View layoutCommunityView;
  private View layoutChooseRegionView;
  private View layoutChooseBizCateView;
  private View layoutChooseCollateralCateView;
  private View layoutChooseHouseTypeView;
  private View layoutChooseHouseTowardsView;
  private View layoutChooseYearCountView;
  private View layoutChooseBuildingYearView;
  private View layoutChooseHouseStructureView;
  private View ivBackView;

  @UiThread
  public EnquiryInputActivity_ViewBinding(EnquiryInputActivity target) {
    // Uses the window's decor view as the root, so the lookup covers the whole window content and
    // not just one sub-tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnquiryInputActivity_ViewBinding(final EnquiryInputActivity target, View source) {
    // The base class binds first, so its views are already in place before this class fills in the
    // activity's remaining fields.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws with the quoted description when the id is missing or has the
    // wrong type, so a layout change that drops one of these ids fails at bind time and not later
    // as a null field.
    target.tv_community = Utils.findRequiredViewAsType(source, R.id.tv_community, "field 'tv_community'", TextView.class);
    // Reused for each view that needs both a field and a listener; after each use it is copied
    // into a dedicated field before being overwritten.
    View view;
    // The description names both the field and the handler, so a missing view reports both in the
    // error message.
    view = Utils.findRequiredView(source, R.id.et_building_num, "field 'et_building_num' and method 'onBuildingNumChanged'");
    target.et_building_num = Utils.castView(view, R.id.et_building_num, "field 'et_building_num'", EditText.class);
    etBuildingNumView = view;
    // Only afterTextChanged forwards to the activity; the other two callbacks are empty, so the
    // handler gets the Editable once per edit, after the change has been applied.
    etBuildingNumWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onBuildingNumChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etBuildingNumWatcher);
    // The room, floor, total floor and area fields follow the same pattern, each with its own
    // watcher instance and its own handler on the activity.
    view = Utils.findRequiredView(source, R.id.et_room_num, "field 'et_room_num' and method 'onRoomNumChanged'");
    target.et_room_num = Utils.castView(view, R.id.et_room_num, "field 'et_room_num'", EditText.class);
    etRoomNumView = view;
    etRoomNumWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onRoomNumChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etRoomNumWatcher);
    view = Utils.findRequiredView(source, R.id.et_floor_num, "field 'et_floor_num' and method 'onFloorNumChanged'");
    target.et_floor_num = Utils.castView(view, R.id.et_floor_num, "field 'et_floor_num'", EditText.class);
    etFloorNumView = view;
    etFloorNumWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onFloorNumChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etFloorNumWatcher);
    view = Utils.findRequiredView(source, R.id.et_total_floor_num, "field 'et_total_floor_num' and method 'onTotalFloorNumChanged'");
    target.et_total_floor_num = Utils.castView(view, R.id.et_total_floor_num, "field 'et_total_floor_num'", EditText.class);
    etTotalFloorNumView = view;
    etTotalFloorNumWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onTotalFloorNumChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etTotalFloorNumWatcher);
    view = Utils.findRequiredView(source, R.id.et_area, "field 'et_area' and method 'onAreaChanged'");
    target.et_area = Utils.castView(view, R.id.et_area, "field 'et_area'", EditText.class);
    etAreaView = view;
    etAreaWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onAreaChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etAreaWatcher);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onNextClick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    tvNextView = view;
    // DebouncingOnClickListener drops further clicks that arrive before the current one has been
    // handled, so a quick double tap calls onNextClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
    // These views are bound only as fields; no listener is attached, so unbind does nothing for
    // them except clear the field.
    target.tv_choose_region = Utils.findRequiredViewAsType(source, R.id.tv_choose_region, "field 'tv_choose_region'", TextView.class);
    target.tv_biz_cate = Utils.findRequiredViewAsType(source, R.id.tv_biz_cate, "field 'tv_biz_cate'", TextView.class);
    target.tv_collateral_cate = Utils.findRequiredViewAsType(source, R.id.tv_collateral_cate, "field 'tv_collateral_cate'", TextView.class);
    target.tv_house_type = Utils.findRequiredViewAsType(source, R.id.tv_house_type, "field 'tv_house_type'", TextView.class);
    target.tv_house_towards = Utils.findRequiredViewAsType(source, R.id.tv_house_towards, "field 'tv_house_towards'", TextView.class);
    target.tv_year_count = Utils.findRequiredViewAsType(source, R.id.tv_year_count, "field 'tv_year_count'", TextView.class);
    target.tv_building_year = Utils.findRequiredViewAsType(source, R.id.tv_building_year, "field 'tv_building_year'", TextView.class);
    target.tv_house_structure = Utils.findRequiredViewAsType(source, R.id.tv_house_structure, "field 'tv_house_structure'", TextView.class);
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.layout_more_info = Utils.findRequiredView(source, R.id.layout_more_info, "field 'layout_more_info'");
    // The check listener passes on both the button and its new checked state, so the handler does
    // not have to read the state back itself.
    view = Utils.findRequiredView(source, R.id.btn_toggle, "field 'btn_toggle' and method 'onToggleButton'");
    target.btn_toggle = Utils.castView(view, R.id.btn_toggle, "field 'btn_toggle'", ToggleButton.class);
    btnToggleView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onToggleButton(p0, p1);
      }
    });
    // The choosing rows are bound by method only: the activity gets no field for them, and this
    // object keeps the view so its click listener can be cleared in unbind.
    view = Utils.findRequiredView(source, R.id.layout_community, "method 'onChooseCommunityClick'");
    layoutCommunityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseCommunityClick();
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
    view = Utils.findRequiredView(source, R.id.layout_choose_house_type, "method 'onClickHouseType'");
    layoutChooseHouseTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHouseType();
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
    view = Utils.findRequiredView(source, R.id.layout_choose_year_count, "method 'onClickYearCount'");
    layoutChooseYearCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickYearCount();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_choose_building_year, "method 'onChooseBuildingYear'");
    layoutChooseBuildingYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseBuildingYear();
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
    // The back icon is also bound by method only and uses the same debouncing click listener.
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
    // Copies the target into a local variable, so the field can be nulled first and the activity's
    // fields can still be cleared through the copy.
    EnquiryInputActivity target = this.target;
    // A second call throws instead of silently doing nothing, because the target was nulled by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields means that after unbind it no longer holds references to the
    // views of this layout.
    target.tv_community = null;
    target.et_building_num = null;
    target.et_room_num = null;
    target.et_floor_num = null;
    target.et_total_floor_num = null;
    target.et_area = null;
    target.tv_next = null;
    target.tv_choose_region = null;
    target.tv_biz_cate = null;
    target.tv_collateral_cate = null;
    target.tv_house_type = null;
    target.tv_house_towards = null;
    target.tv_year_count = null;
    target.tv_building_year = null;
    target.tv_house_structure = null;
    target.layout_more_info = null;
    target.btn_toggle = null;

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
    ((TextView) etAreaView).removeTextChangedListener(etAreaWatcher);
    etAreaWatcher = null;
    etAreaView = null;
    // Click and check listeners are reset to null before each view reference is dropped, so the
    // views stop calling into the activity.
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    ((CompoundButton) btnToggleView).setOnCheckedChangeListener(null);
    btnToggleView = null;
    layoutCommunityView.setOnClickListener(null);
    layoutCommunityView = null;
    layoutChooseRegionView.setOnClickListener(null);
    layoutChooseRegionView = null;
    layoutChooseBizCateView.setOnClickListener(null);
    layoutChooseBizCateView = null;
    layoutChooseCollateralCateView.setOnClickListener(null);
    layoutChooseCollateralCateView = null;
    layoutChooseHouseTypeView.setOnClickListener(null);
    layoutChooseHouseTypeView = null;
    layoutChooseHouseTowardsView.setOnClickListener(null);
    layoutChooseHouseTowardsView = null;
    layoutChooseYearCountView.setOnClickListener(null);
    layoutChooseYearCountView = null;
    layoutChooseBuildingYearView.setOnClickListener(null);
    layoutChooseBuildingYearView = null;
    layoutChooseHouseStructureView.setOnClickListener(null);
    layoutChooseHouseStructureView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    // Runs last, after this class has released everything it attached in its own constructor.
    super.unbind();
  }
}
