/*
 * Binds the three text views of LandResultActivity by id into its fields and nulls them in unbind;
 * no listeners are involved. A second unbind throws instead of clearing again.
 */
package com.qualalix.huigujia2.ui.eval.industry.result;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.base.BaseActivity_ViewBinding;

public class LandResultActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LandResultActivity target;

  @UiThread
  public LandResultActivity_ViewBinding(LandResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LandResultActivity_ViewBinding(LandResultActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView.
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    target.tv_land_expired_date = Utils.findRequiredViewAsType(source, R.id.tv_land_expired_date, "field 'tv_land_expired_date'", TextView.class);
    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
  }

  @Override
  public void unbind() {
    LandResultActivity target = this.target;
    // Rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_area = null;
    target.tv_land_expired_date = null;
    target.tv_total_price = null;

    super.unbind();
  }
}
