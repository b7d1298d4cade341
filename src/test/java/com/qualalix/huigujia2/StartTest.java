/*
 * Robolectric test that launches the app through its package's launcher intent after granting
 * location. It then waits until CityUtils reports the locating city code "320500" and checks that
 * the bottom tab strip holds five tabs.
 */
package com.qualalix.huigujia2;

import static com.qualalix.huigujia2.Screens.grantLocation;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.qualalix.huigujia2.ui.MainActivity;
import com.qualalix.huigujia2.util.CityUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherStartsMainActivityWithFiveTabs() {
        Host.server();
        Application app = RuntimeEnvironment.getApplication();
        grantLocation();
        // The launcher intent carries the MAIN action and LAUNCHER category into MainActivity's
        // intent, as a real launch from the home screen would.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        Host.waitUntil(() -> "320500".equals(CityUtils.getLocatingCityCode()));
        PageNavigationView tab = activity.findViewById(R.id.tab);
        // The tabs are counted as the children of the strip's first child view, not of the strip
        // itself.
        assertEquals(5, ((android.view.ViewGroup) tab.getChildAt(0)).getChildCount());
    }
}
