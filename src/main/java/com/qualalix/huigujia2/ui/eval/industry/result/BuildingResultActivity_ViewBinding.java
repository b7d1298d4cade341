/*
 * Binds the six text views of BuildingResultActivity by id into the activity's fields and clears
 * them again in unbind. No listeners are attached, so unbind only nulls the fields and then calls
 * the base unbind. Calling unbind a second time throws.
 */
package com.qualalix.huigujia2.ui.eval.industry.result;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.base.BaseActivity_ViewBinding;

public class BuildingResultActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; the guard in unbind relies on this.
   */
  private BuildingResultActivity target;

  @UiThread
  public BuildingResultActivity_ViewBinding(BuildingResultActivity target) {
    // The decor view is the root, so lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuildingResultActivity_ViewBinding(BuildingResultActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws when the id is missing or the view is not a TextView, and the message
    // names the field.
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    target.tv_structure_level = Utils.findRequiredViewAsType(source, R.id.tv_structure_level, "field 'tv_structure_level'", TextView.class);
    target.tv_floor_height = Utils.findRequiredViewAsType(source, R.id.tv_floor_height, "field 'tv_floor_height'", TextView.class);
    target.tv_building_year = Utils.findRequiredViewAsType(source, R.id.tv_building_year, "field 'tv_building_year'", TextView.class);
    target.tv_land_expired_date = Utils.findRequiredViewAsType(source, R.id.tv_land_expired_date, "field 'tv_land_expired_date'", TextView.class);
    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
  }

  @Override
  public void unbind() {
    BuildingResultActivity target = this.target;
    // Prevents a second unbind from running on cleared bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_area = null;
    target.tv_structure_level = null;
    target.tv_floor_height = null;
    target.tv_building_year = null;
    target.tv_land_expired_date = null;
    target.tv_total_price = null;

    super.unbind();
  }
}
