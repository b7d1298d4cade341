package com.qualalix.huigujia2;

import android.app.Application;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.blankj.utilcode.util.Utils;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.qualalix.huigujia2.event.OnReceiveLocationEvent;
import com.qualalix.huigujia2.model.RegionItem2;
import com.qualalix.huigujia2.util.CityUtils;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;

public class App extends Application {

    /**
     * Started by MainActivity once the location permissions are granted.
     */
    public LocationClient locationService;

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        Hawk.init(this).build();
        // Picasso's own provider (from its manifest, not merged here) would give it the context.
        // An Application created again in this process (each test) keeps the first instance.
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(this).build());
        } catch (IllegalStateException alreadySet) {
            Logger.w("Picasso already set up");
        }
        Logger.addLogAdapter(new AndroidLogAdapter());

        locationService = new LocationClient(this);
        locationService.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // The located city has no code yet; MainActivity looks it up by name.
                RegionItem2 city = new RegionItem2();
                city.setBdLocation(location);
                CityUtils.getLocCityLiveData().postValue(city);
                EventBus.getDefault().post(new OnReceiveLocationEvent(location));
            }
        });
    }
}
