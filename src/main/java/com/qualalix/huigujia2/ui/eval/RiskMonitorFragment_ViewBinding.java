/*
 * Binds the risk monitor fragment's views inside the given root: the text labels, the two risk
 * containers, the indicator bar and the map view. It also sets click listeners on the city layout,
 * the search icon and the alert icon, which call onCityClick, onSearchClick and onAlertClick on
 * the fragment. unbind clears every bound field and removes those listeners, after which the
 * binding cannot be used again.
 */
package com.qualalix.huigujia2.ui.eval;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.widget.MyRiskIndicatorBar;

/**
 * 风控监控
 */

public class RiskMonitorFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind, which uses null to detect a repeated call.
     */
    private RiskMonitorFragment target;

    /**
     * The three click views are not stored on the fragment; they are kept here only so unbind can
     * detach their listeners.
     */
    private View cityClickView;

    private View searchClickView;

    private View alertClickView;

    @UiThread
    public RiskMonitorFragment_ViewBinding(final RiskMonitorFragment target, View source){
        this.target = target;

        target.tv_city_name = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tv_city_name'", TextView.class);
        target.tv_city_risk_title = Utils.findRequiredViewAsType(source, R.id.tv_city_risk_title, "field 'tv_city_risk_title'", TextView.class);
        target.layout_city_risk = Utils.findRequiredViewAsType(source, R.id.layout_city_risk, "field 'layout_city_risk'", ViewGroup.class);
        target.layout_community_risk = Utils.findRequiredViewAsType(source, R.id.layout_community_risk, "field 'layout_community_risk'", ViewGroup.class);
        target.risk_indicator_bar = Utils.findRequiredViewAsType(source, R.id.risk_indicator_bar, "field 'risk_indicator_bar'", MyRiskIndicatorBar.class);

        // The map view is bound to the fragment's mMapView field although its layout id is
        // bmapView.
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);


        target.tv_community_name = Utils.findRequiredViewAsType(source, R.id.tv_community_name, "field 'tv_community_name'", TextView.class);
        target.tv_aver_price = Utils.findRequiredViewAsType(source, R.id.tv_aver_price, "field 'tv_aver_price'", TextView.class);
        target.tv_month_increase = Utils.findRequiredViewAsType(source, R.id.tv_month_increase, "field 'tv_month_increase'", TextView.class);
        target.tv_comm_risk = Utils.findRequiredViewAsType(source, R.id.tv_comm_risk, "field 'tv_comm_risk'", TextView.class);
        target.tv_risk_rank = Utils.findRequiredViewAsType(source, R.id.tv_risk_rank, "field 'tv_risk_rank'", TextView.class);


        target.tv_district_name = Utils.findRequiredViewAsType(source, R.id.tv_district_name, "field 'tv_district_name'", TextView.class);

        target.tv_comm_detail = Utils.findRequiredViewAsType(source, R.id.tv_comm_detail, "field 'tv_comm_detail'", TextView.class);


        View view;
        // The city layout is bound only for its click, so the description names the method and no
        // field.
        view = Utils.findRequiredView(source, R.id.layout_city, "method 'onCityClick'");
        cityClickView = view;
        // Debouncing drops quick repeat taps across these listeners, so a double tap on search or
        // alert calls its handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v){
                target.onCityClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_search, "method 'onSearchClick'");
        searchClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v){
                target.onSearchClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_alert, "method 'onAlertClick'");
        alertClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v){
                target.onAlertClick();
            }
        });
    }

    /**
     * CallSuper requires subclasses that override unbind to call this implementation.
     */
    @CallSuper
    @Override
    public void unbind(){
        RiskMonitorFragment target = this.target;
        // Calling unbind a second time throws rather than clearing twice.
        if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
        this.target = null;

        target.tv_city_name = null;
        target.tv_city_risk_title = null;
        target.layout_city_risk = null;
        target.layout_community_risk = null;
        target.risk_indicator_bar = null;

        target.mMapView = null;

        target.tv_community_name = null;
        target.tv_aver_price = null;
        target.tv_month_increase = null;
        target.tv_comm_risk = null;
        target.tv_risk_rank = null;

        target.tv_district_name = null;

        target.tv_comm_detail = null;

        // Listeners are removed before the stored views are dropped, so the views no longer refer
        // back to the fragment through these listeners.
        cityClickView.setOnClickListener(null);
        cityClickView = null;

        searchClickView.setOnClickListener(null);
        searchClickView = null;

        alertClickView.setOnClickListener(null);
        alertClickView = null;
    }

}
