/*
 * Starts MainActivity under Robolectric with the local API server. It checks what start-up fetches
 * and caches (the located city, the city list, the provinces), the new-version dialog, the
 * location-off dialog, bottom-tab paging, and the home entries each user's permissions show. setUp
 * signs out and empties the city cache, the located city and RegionUtils' province field, so each
 * test waits on fresh fetches. tearDown clears the location.* system properties, which one test
 * sets to choose the located city. Dialogs are found through ShadowDialog's list of shown dialogs,
 * and refusals are fed straight into onRequestPermissionsResult.
 */
package com.qualalix.huigujia2;

import static com.qualalix.huigujia2.Screens.click;
import static com.qualalix.huigujia2.Screens.grantLocation;
import static com.qualalix.huigujia2.Screens.signedOut;
import static com.qualalix.huigujia2.Screens.texts;
import static com.qualalix.huigujia2.Screens.toasted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.qualalix.huigujia2.model.RegionItem2;
import com.qualalix.huigujia2.ui.HomeFragment;
import com.qualalix.huigujia2.ui.MainActivity;
import com.qualalix.huigujia2.ui.eval.RiskMonitorFragment;
import com.qualalix.huigujia2.ui.map.MapFragment;
import com.qualalix.huigujia2.ui.me.MeFragment;
import com.qualalix.huigujia2.ui.speech.SpeechFragment;
import com.qualalix.huigujia2.util.CacheUtils;
import com.qualalix.huigujia2.util.CityUtils;
import com.qualalix.huigujia2.util.RegionUtils;
import com.qualalix.huigujia2.widget.MyDialog;
import com.qualalix.huigujia2.widget.NewVersionDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Start-up, bottom tabs, home dashboard: MainActivity and its pages against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {
    private Application app;

    @Before
    public void setUp() {
        signedOut();
        app = RuntimeEnvironment.getApplication();
        CacheUtils.saveAllCities2(null);
        CityUtils.getLocCityLiveData().setValue(null);
        // The province list sits in a private static field, so it is reset by reflection; a list
        // kept from an earlier test would satisfy the waits at once.
        ReflectionHelpers.setStaticField(RegionUtils.class, "sProvinces", null);
    }

    @After
    public void tearDown() {
        System.clearProperty("location.city");
        System.clearProperty("location.latitude");
        System.clearProperty("location.longitude");
    }

    private MainActivity start() {
        // setup() drives the activity through creation, start and resume and makes it visible, so
        // the start-up requests begin.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The last shown dialog of the type (others, such as the loading HUD, may come after it). */
    private static <T extends Dialog> T dialog(Class<T> type) {
        // Every shown dialog is scanned and the last match is kept, so a later dialog of another
        // type does not hide it; the result is null when none matches.
        T found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            found = type.isInstance(d) ? type.cast(d) : found;
        }
        return found;
    }

    private static List<String> dialogTexts(Dialog dialog) {
        // A missing dialog yields an empty list, so waits can call contains before the dialog has
        // appeared.
        return dialog == null ? Collections.emptyList() : texts(dialog.getWindow().getDecorView());
    }

    /** The user refuses the app's last permission request. */
    private static void deny(MainActivity activity) {
        // PERMISSION_DENIED is filled in for every permission of the last request and delivered
        // directly. The looper is then idled so the activity's reaction runs.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startUpLocatesTheCityCachesCitiesAndProvincesWithoutUpdateForTheSameVersion() {
        Host.signIn(Host.USER_ALL);
        grantLocation();
        System.setProperty("location.city", "杭州市");
        System.setProperty("location.latitude", "30.2741");
        System.setProperty("location.longitude", "120.1551");
        start();
        // Three separate start-up fetches are awaited: the city code located from the properties,
        // the cached city list and the provinces.
        Host.waitUntil(() -> "330100".equals(CityUtils.getLocatingCityCode())
                && CacheUtils.getAllCities2() != null && RegionUtils.getProvinces() != null);
        assertEquals("杭州市", CityUtils.getLocatingCityName());
        assertEquals("330000", CityUtils.getLocationProvinceCode());
        List<String> cities = new ArrayList<>();
        for (RegionItem2 c : CacheUtils.getAllCities2()) {
            cities.add(c.getName());
        }
        assertEquals(10, cities.size());
        // Ten cities are cached, and the first four come back in this order.
        assertEquals(List.of("常州市", "杭州市", "合肥市", "嘉兴市"), cities.subList(0, 4));
        assertEquals(4, RegionUtils.getProvinces().size());
        // Waiting 500 ms first gives a late update dialog time to appear before its absence is
        // asserted.
        long settle = System.currentTimeMillis() + 500;
        Host.waitUntil(() -> System.currentTimeMillis() > settle);
        assertNull(dialog(NewVersionDialog.class));
    }

    @Test
    public void olderAppGetsTheNewVersionDialogAndAKeptCityCacheIsNotRefetched() {
        Host.signIn(Host.USER_ALL);
        grantLocation();
        // Setting the installed versionCode to 0 makes the app older than the 1.0 the server
        // reports, which brings up the dialog.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
        RegionItem2 kept = new RegionItem2();
        kept.setName("苏州市");
        // A kept cache of one city; that its size is still 1 at the end shows the list was not
        // fetched again.
        CacheUtils.saveAllCities2(new ArrayList<>(List.of(kept)));
        MainActivity activity = start();
        Host.waitUntil(() -> dialog(NewVersionDialog.class) != null);
        NewVersionDialog update = dialog(NewVersionDialog.class);
        assertTrue(dialogTexts(update).containsAll(List.of("发现新版本", "最新版本：1.0", "立即更新")));
        // Confirming starts a VIEW intent for the download link and dismisses the dialog.
        click(update.findViewById(R.id.tv_ok));
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://api.valuation.example/download/huigujia2-1.0.apk", download.getDataString());
        assertFalse(update.isShowing());
        assertEquals(1, CacheUtils.getAllCities2().size());
    }

    @Test
    public void deniedLocationShowsTheLocationOffDialogAndLocatesNothing() {
        Host.signIn(Host.USER_ALL);
        MainActivity activity = start();
        // Location is never granted in this test, and the refusal is delivered before the dialog
        // is awaited.
        deny(activity);
        Host.waitUntil(() -> dialogTexts(dialog(MyDialog.class)).contains("定位未开启"));
        assertTrue(dialog(MyDialog.class).isShowing());
        assertTrue(dialogTexts(dialog(MyDialog.class)).contains("知道了"));
        assertNull(CityUtils.getLocatingCity());
    }

    @Test
    public void tabsShowTheirPagesAndTheSpeechItemKeepsTheTabAndOpensTheVoiceSheet() {
        Host.signIn(Host.USER_ALL);
        grantLocation();
        MainActivity activity = start();
        // The tab bar's first child holds the five items, indexed like the pager's pages. Index 2
        // is the speech item, which has no page, hence null in pages.
        ViewGroup items = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tab)).getChildAt(0);
        ViewPager pager = activity.findViewById(R.id.viewPager);
        Class<?>[] pages = {HomeFragment.class, MapFragment.class, null, RiskMonitorFragment.class, MeFragment.class};
        // The visit order ends on 3, so the speech item is then pressed with the risk-monitor page
        // current.
        for (int index : new int[]{1, 3, 4, 0, 3}) {
            click(items.getChildAt(index));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(index, pager.getCurrentItem());
            Fragment page = activity.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + index);
            assertTrue(pages[index].isInstance(page) && page.isVisible());
        }
        // No microphone permission: the user refuses it, a toast says why, no sheet.
        click(items.getChildAt(2));
        deny(activity);
        assertTrue(toasted("语音搜索需要录音权限"));
        // A refused microphone request leaves the tab where it was.
        assertEquals(3, pager.getCurrentItem());
        // Granted: the voice sheet opens over the tab that stays current.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        click(items.getChildAt(2));
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet is looked up by an empty tag.
        Fragment sheet = activity.getSupportFragmentManager().findFragmentByTag("");
        assertTrue(sheet instanceof SpeechFragment && sheet.isAdded());
        assertEquals(3, pager.getCurrentItem());
    }

    private static boolean shown(HomeFragment home, int id) {
        return home.requireView().findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void homeShowsTheEntriesOfTheUsersPermissionsAndTheOrgCity() {
        int[] ids = {R.id.layout_sub_eval, R.id.layout_intel_eval, R.id.layout_arti_eval, R.id.view_group_enquiry,
                R.id.layout_enquiry, R.id.layout_industry_enq, R.id.view_group_mortgage, R.id.layout_todo, R.id.iv_todo_badge};
        // Each row is one user and its columns follow the order of ids; column 8, the to-do badge,
        // is also what the wait checks.
        boolean[][] expected = {
                {true, false, false, true, true, true, true, true, true},      // 张伟: every permission, to-dos waiting
                {false, false, false, true, true, false, false, false, false}, // 李娜: enquiry only
        };
        String[] users = {Host.USER_ALL, Host.USER_FEW};
        for (int u = 0; u < users.length; u++) {
            Host.signIn(users[u]);
            grantLocation();
            MainActivity activity = start();
            HomeFragment home = (HomeFragment) activity.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.viewPager + ":0");
            TextView city = home.requireView().findViewById(R.id.tv_loc_city);
            boolean badge = expected[u][8];
            // Waiting for the org city, the enquiry group and the badge state makes sure the
            // user's permissions and to-dos have loaded before every entry is checked.
            Host.waitUntil(() -> "苏州市".equals(city.getText().toString())
                    && shown(home, R.id.view_group_enquiry) && shown(home, R.id.iv_todo_badge) == badge);
            for (int i = 0; i < ids.length; i++) {
                // The message names the user and the view's resource name, so a failure shows
                // which entry differs.
                assertEquals(users[u] + " " + app.getResources().getResourceEntryName(ids[i]),
                        expected[u][i], shown(home, ids[i]));
            }
            // Finishing the activity before the next sign-in keeps the first user's screen from
            // sharing the loop with the second.
            activity.finish();
        }
    }

    @Test
    public void aGuestGetsNoPermissionsAndStaysOnHome() {
        grantLocation();
        MainActivity activity = start();
        // No sign-in here: the guest is still located, to the code 320500.
        Host.waitUntil(() -> "320500".equals(CityUtils.getLocatingCityCode()));
        long settle = System.currentTimeMillis() + 500;
        Host.waitUntil(() -> System.currentTimeMillis() > settle);
        // After the 500 ms settle, the activity must not be finishing and must not have started
        // any other screen.
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(app).peekNextStartedActivity());
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":0");
        // None of the permission-gated groups is shown to a guest.
        assertFalse(shown(home, R.id.layout_sub_eval) || shown(home, R.id.view_group_enquiry)
                || shown(home, R.id.layout_todo) || shown(home, R.id.view_group_mortgage));
    }
}
