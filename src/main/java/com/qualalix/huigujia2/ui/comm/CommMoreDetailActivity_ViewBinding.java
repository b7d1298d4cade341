/*
 * Binds the community detail screen's views to the activity's fields and later detaches them. The
 * two-argument constructor finds each view by resource id under source and casts it to the field's
 * type. It also routes taps on the school row to onSchoolClick. The one-argument form uses the
 * window's decor view as source. unbind reverses all of this and can run only once per binding.
 */
package com.qualalix.huigujia2.ui.comm;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatRatingBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.base.BaseActivity_ViewBinding;
import com.qualalix.huigujia2.widget.MySlidingTabLayout;
import com.qualalix.huigujia2.widget.RadiusImageBanner;

public class CommMoreDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null only between construction and unbind; the null left afterwards is how unbind detects
   * a second call.
   */
  private CommMoreDetailActivity target;

  /**
   * Kept apart from target.tv_schools so unbind can still remove the click listener after that
   * field has been set to null.
   */
  private View tvSchoolsView;

  @UiThread
  public CommMoreDetailActivity_ViewBinding(CommMoreDetailActivity target) {
    // With the decor view as source, every id must exist somewhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommMoreDetailActivity_ViewBinding(final CommMoreDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, naming the field from the quoted text, if
    // the id is absent or the view has another type, so a layout mismatch fails at bind time.
    target.tv_community_name_top = Utils.findRequiredViewAsType(source, R.id.tv_community_name_top, "field 'tv_community_name_top'", TextView.class);
    target.tv_location_top = Utils.findRequiredViewAsType(source, R.id.tv_location_top, "field 'tv_location_top'", TextView.class);
    target.rating_score = Utils.findRequiredViewAsType(source, R.id.rating_score, "field 'rating_score'", AppCompatRatingBar.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.tv_aver_price = Utils.findRequiredViewAsType(source, R.id.tv_aver_price, "field 'tv_aver_price'", TextView.class);
    target.tv_aver_rent = Utils.findRequiredViewAsType(source, R.id.tv_aver_rent, "field 'tv_aver_rent'", TextView.class);
    target.tv_community_name = Utils.findRequiredViewAsType(source, R.id.tv_community_name, "field 'tv_community_name'", TextView.class);
    target.tv_building_year = Utils.findRequiredViewAsType(source, R.id.tv_building_year, "field 'tv_building_year'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.layout_house_plate = Utils.findRequiredView(source, R.id.layout_house_plate, "field 'layout_house_plate'");
    target.tv_plate = Utils.findRequiredViewAsType(source, R.id.tv_plate, "field 'tv_plate'", TextView.class);
    target.tv_developer = Utils.findRequiredViewAsType(source, R.id.tv_developer, "field 'tv_developer'", TextView.class);
    target.tv_property = Utils.findRequiredViewAsType(source, R.id.tv_property, "field 'tv_property'", TextView.class);
    // This view is both a field and a click target, so it is found once as a plain View, cast
    // separately and stored for unbind.
    view = Utils.findRequiredView(source, R.id.tv_schools, "field 'tv_schools' and method 'onSchoolClick'");
    target.tv_schools = Utils.castView(view, R.id.tv_schools, "field 'tv_schools'", TextView.class);
    tvSchoolsView = view;
    // The debouncing listener drops further taps until the main thread has handled the current
    // one, so a quick double tap calls onSchoolClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSchoolClick();
      }
    });
    target.tv_parking_ratio = Utils.findRequiredViewAsType(source, R.id.tv_parking_ratio, "field 'tv_parking_ratio'", TextView.class);
    target.tv_green_ratio = Utils.findRequiredViewAsType(source, R.id.tv_green_ratio, "field 'tv_green_ratio'", TextView.class);
    target.tv_floor_area_ratio = Utils.findRequiredViewAsType(source, R.id.tv_floor_area_ratio, "field 'tv_floor_area_ratio'", TextView.class);
    target.tv_subway_distance = Utils.findRequiredViewAsType(source, R.id.tv_subway_distance, "field 'tv_subway_distance'", TextView.class);
    target.tabs_community_nearby = Utils.findRequiredViewAsType(source, R.id.tabs_community_nearby, "field 'tabs_community_nearby'", MySlidingTabLayout.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
    target.rib_simple_usage = Utils.findRequiredViewAsType(source, R.id.rib_simple_usage, "field 'rib_simple_usage'", RadiusImageBanner.class);
  }

  @Override
  public void unbind() {
    CommMoreDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_community_name_top = null;
    target.tv_location_top = null;
    target.rating_score = null;
    target.tv_score = null;
    target.tv_aver_price = null;
    target.tv_aver_rent = null;
    target.tv_community_name = null;
    target.tv_building_year = null;
    target.tv_location = null;
    target.layout_house_plate = null;
    target.tv_plate = null;
    target.tv_developer = null;
    target.tv_property = null;
    target.tv_schools = null;
    target.tv_parking_ratio = null;
    target.tv_green_ratio = null;
    target.tv_floor_area_ratio = null;
    target.tv_subway_distance = null;
    target.tabs_community_nearby = null;
    target.mMapView = null;
    target.rib_simple_usage = null;

    // The anonymous listener holds target, so it is removed from the stored view to stop the view
    // keeping the activity reachable.
    tvSchoolsView.setOnClickListener(null);
    tvSchoolsView = null;

    // Fields owned by the base binding are cleared last, after this class's own.
    super.unbind();
  }
}
