/*
 * CommonNavigator preset to adjust mode and wired to a MyCommonNavigatorAdapter. Tab titles and
 * tab clicks are both delegated to the INavigator passed in.
 */
package com.qualalix.huigujia2.widget;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

@SuppressLint("ViewConstructor")
public class MyCommonNavigator extends CommonNavigator {

    public MyCommonNavigator(Context context, @NonNull INavigator navigator) {
        super(context);
        setAdjustMode(true);
        setAdapter(new MyCommonNavigatorAdapter(navigator));
    }


    /**
     * getTitles must not return null, and its size is the tab count. onTabSelected receives the
     * clicked tab's index.
     */
    public interface INavigator {

        @NonNull
        List<String> getTitles();

        void onTabSelected(int index);
    }
}
