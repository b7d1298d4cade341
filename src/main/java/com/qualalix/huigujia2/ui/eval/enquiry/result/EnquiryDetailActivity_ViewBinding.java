/*
 * Binds the views of an enquiry detail screen into the activity's fields and wires one click
 * handler, using Butter Knife's lookup helpers. Constructing a binding looks up each view by
 * resource id under a root view, casts it, and stores it on the activity. It also attaches a
 * debounced click listener to the schools text view that calls back into the activity. Calling
 * unbind once clears every field, detaches that listener, and hands off to the base binding.
 * Construct on the UI thread after the layout is inflated, and unbind at most once.
 */
package com.qualalix.huigujia2.ui.eval.enquiry.result;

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

public class EnquiryDetailActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * Holds the bound activity until unbind runs; null afterwards, which is how a second unbind is
     * detected.
     */
    private EnquiryDetailActivity target;
    /**
     * Keeps the schools view that owns the click listener so unbind can detach it even after the
     * activity's field is cleared.
     */
    private View tvSchoolsView;

    @UiThread
    public EnquiryDetailActivity_ViewBinding(EnquiryDetailActivity target) {
        // Uses the window's decor view as the search root, so every id must exist somewhere in the
        // activity's full view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EnquiryDetailActivity_ViewBinding(EnquiryDetailActivity target, View source) {
        // The base binding runs first, so any views it binds are set before this class binds its
        // own.
        super(target, source);

        this.target = target;

        // Each required lookup throws if the id is missing under source, and the typed form also
        // fails if the view is not the given class; the quoted text only names the field in that
        // error.
        target.tv_community_name_top = Utils.findRequiredViewAsType(source, R.id.tv_community_name_top, "field 'tv_community_name_top'", TextView.class);
        target.tv_location_top = Utils.findRequiredViewAsType(source, R.id.tv_location_top, "field 'tv_location_top'", TextView.class);
        target.rating_score = Utils.findRequiredViewAsType(source, R.id.rating_score, "field 'rating_score'", AppCompatRatingBar.class);
        target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
        target.tv_aver_price = Utils.findRequiredViewAsType(source, R.id.tv_aver_price, "field 'tv_aver_price'", TextView.class);
        target.tv_aver_rent = Utils.findRequiredViewAsType(source, R.id.tv_aver_rent, "field 'tv_aver_rent'", TextView.class);
        target.tv_community_name = Utils.findRequiredViewAsType(source, R.id.tv_community_name, "field 'tv_community_name'", TextView.class);
        target.tv_building_year = Utils.findRequiredViewAsType(source, R.id.tv_building_year, "field 'tv_building_year'", TextView.class);
        target.tv_building_num = Utils.findRequiredViewAsType(source, R.id.tv_building_num, "field 'tv_building_num'", TextView.class);
        target.tv_room_num = Utils.findRequiredViewAsType(source, R.id.tv_room_num, "field 'tv_room_num'", TextView.class);
        target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
        target.tv_floor_num = Utils.findRequiredViewAsType(source, R.id.tv_floor_num, "field 'tv_floor_num'", TextView.class);
        target.tv_total_floor = Utils.findRequiredViewAsType(source, R.id.tv_total_floor, "field 'tv_total_floor'", TextView.class);
        target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
        // Kept as a plain View with no cast, so any view type with this id is accepted.
        target.layout_house_plate = Utils.findRequiredView(source, R.id.layout_house_plate, "field 'layout_house_plate'");
        target.tv_plate = Utils.findRequiredViewAsType(source, R.id.tv_plate, "field 'tv_plate'", TextView.class);
        target.tv_developer = Utils.findRequiredViewAsType(source, R.id.tv_developer, "field 'tv_developer'", TextView.class);
        target.tv_property = Utils.findRequiredViewAsType(source, R.id.tv_property, "field 'tv_property'", TextView.class);
        // Found once and shared by the field and the click handler; the description names both so
        // a missing view reports both uses.
        View schoolsView = Utils.findRequiredView(source, R.id.tv_schools, "field 'tv_schools' and method 'onSchoolClick'");
        target.tv_schools = Utils.castView(schoolsView, R.id.tv_schools, "field 'tv_schools'", TextView.class);
        tvSchoolsView = schoolsView;
        // The debouncing listener drops clicks that arrive while an earlier one is still being
        // handled, so rapid taps call onSchoolClick only once.
        tvSchoolsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View view) {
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
        EnquiryDetailActivity target = this.target;
        // Any call after the first unbind fails here instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding no longer holds the activity, even if a later
        // step throws.
        this.target = null;

        target.tv_community_name_top = null;
        target.tv_location_top = null;
        target.rating_score = null;
        target.tv_score = null;
        target.tv_aver_price = null;
        target.tv_aver_rent = null;
        target.tv_community_name = null;
        target.tv_building_year = null;
        target.tv_building_num = null;
        target.tv_room_num = null;
        target.tv_area = null;
        target.tv_floor_num = null;
        target.tv_total_floor = null;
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

        // Removing the listener drops the view's reference to the anonymous handler and, through
        // it, to the activity.
        tvSchoolsView.setOnClickListener(null);
        tvSchoolsView = null;

        // The base binding is released last, the reverse of the constructor's order.
        super.unbind();
    }
}
