/*
 * Tests the house-price map tab and the risk monitor tab of MainActivity under Robolectric. Before
 * each test the device location is fixed through system properties, which are cleared after it.
 * The tests reach into the map by reflection: the markers and heat-map lists held by the map
 * object, the projection's toScreenLocation, and MapFragment's static mCityCode. Map taps are raw
 * touch down and up events at screen points. City pick and search screens are started for a
 * result, built from their intents, and their results are fed back with receiveResult.
 */
package com.qualalix.huigujia2;

import static com.qualalix.huigujia2.Screens.click;
import static com.qualalix.huigujia2.Screens.grantLocation;
import static com.qualalix.huigujia2.Screens.signedOut;
import static com.qualalix.huigujia2.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.qualalix.huigujia2.model.CommunityItem2;
import com.qualalix.huigujia2.ui.MainActivity;
import com.qualalix.huigujia2.ui.comm.CommunityActivity;
import com.qualalix.huigujia2.ui.comm.NearbyCommunityListActivity;
import com.qualalix.huigujia2.ui.common.CityPickActivity;
import com.qualalix.huigujia2.ui.common.SearchActivity;
import com.qualalix.huigujia2.ui.eval.RiskMonitorFragment;
import com.qualalix.huigujia2.ui.map.MapFragment;
import com.qualalix.huigujia2.ui.me.UserSignInActivity;
import com.qualalix.huigujia2.util.CityUtils;
import com.qualalix.huigujia2.widget.MySlidingTabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The house-price map and the risk monitor, from MainActivity's tabs, located at 湖畔天城 (Suzhou). */
@RunWith(RobolectricTestRunner.class)
public class MapJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Starts each test as a guest. Only the first test signs in, and the second test relies on
        // the guest state for its sign-in redirects.
        signedOut();
        // Clearing the located city forces a fresh lookup, which startOnTab() waits for through
        // the locating city code.
        CityUtils.getLocCityLiveData().setValue(null);
        System.setProperty("location.latitude", "31.3040");
        System.setProperty("location.longitude", "120.7250");
        grantLocation();
    }

    @After
    public void tearDown() {
        System.clearProperty("location.latitude");
        System.clearProperty("location.longitude");
    }

    /**
     * Signed in, the map is checked for its POI tab counts and community marker, then moved by a
     * city pick and by the locate button, and finally used to start search and the nearby list.
     */
    @Test
    public void houseMapShowsCommunitiesAndPoisAndMovesWithCityPickAndLocate() {
        Host.signIn(Host.USER_ALL);
        MainActivity main = startOnTab(1);
        View page = page(main, MapFragment.class);
        MapView map = page.findViewById(R.id.bmapView);
        MySlidingTabLayout tabs = page.findViewById(R.id.tabs);
        TextView city = page.findViewById(R.id.tv_loc_city);
        Host.waitUntil(() -> tabs.getTabs().contains("楼盘小区(1)") && tabs.getTabs().contains("银行(2)"));
        // Both the order and the counts of the category tabs are fixed, with communities first.
        assertEquals(Arrays.asList("楼盘小区(1)", "交通设施(2)", "教育(4)", "医疗(2)", "餐饮(1)", "购物(1)", "银行(2)"), tabs.getTabs());
        assertEquals("苏州市", city.getText().toString());
        assertEquals(Arrays.asList("湖畔天城"), communities(map));

        tapAt(map, new LatLng(31.3040, 120.7250));
        Intent community = lastStarted(CommunityActivity.class);
        assertEquals("湖畔天城", ((CommunityItem2) community.getSerializableExtra("serializable")).getName());

        // The tab strip's first child holds the tabs, so child 1 is the second category, whose two
        // POIs replace the community marker.
        click(((ViewGroup) tabs.getChildAt(0)).getChildAt(1));
        assertEquals(2, markers(map).size());

        click(city);
        // The city picker is started for a result, so its intent is taken from MainActivity's
        // result queue rather than through lastStarted().
        Intent pickIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        CityPickActivity pick = Robolectric.buildActivity(CityPickActivity.class, pickIntent).setup().get();
        ((EditText) pick.findViewById(R.id.et_search)).setText("南京");
        clickItem(pick.findViewById(R.id.rv_search_result), 0);
        shadowOf(main).receiveResult(pickIntent, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        // The map centre has moved to the picked city, and no communities are listed there.
        Host.waitUntil(() -> Math.abs(map.getMap().getMapStatus().target.latitude - 32.0603) < 1e-6
                && tabs.getTabs().contains("楼盘小区(0)"));
        assertEquals("南京市", city.getText().toString());
        long looked = System.currentTimeMillis() + 500; // 南京市's code lookup answers before locating again
        Host.waitUntil(() -> System.currentTimeMillis() > looked);

        click(page.findViewById(R.id.iv_location));
        Host.waitUntil(() -> "苏州市".equals(city.getText().toString()) && tabs.getTabs().contains("楼盘小区(1)")
                && "320500".equals(cityCode()));

        click(page.findViewById(R.id.layout_search_bar));
        // Search is scoped to the city code found by locating.
        assertEquals("320500", lastStarted(SearchActivity.class).getStringExtra("city_code"));
        click(page.findViewById(R.id.iv_building));
        // The nearby list receives the map centre, which is back at the located latitude.
        LatLng centre = lastStarted(NearbyCommunityListActivity.class).getParcelableExtra("parcelable");
        assertEquals(31.3040, centre.latitude, 1e-6);
    }

    /**
     * Zooming out below 15 clears every marker. As a guest, both the city label and the building
     * icon start sign-in instead of their own screens.
     */
    @Test
    public void houseMapClearsMarkersBelowZoom15AndSendsGuestsToSignIn() {
        MainActivity main = startOnTab(1);
        View page = page(main, MapFragment.class);
        MapView map = page.findViewById(R.id.bmapView);
        MySlidingTabLayout tabs = page.findViewById(R.id.tabs);
        Host.waitUntil(() -> tabs.getTabs().contains("楼盘小区(1)") && !markers(map).isEmpty());
        // The zoom-out control is aimed at 30 dp in from the map's bottom-right corner.
        Point zoomOut = new Point(map.getWidth() - dp(30), map.getHeight() - dp(30));
        // The loop runs four times, once per tap, and the zoom must end at 14.
        for (int zoom = 17; zoom >= 14; zoom--) {
            tap(map, zoomOut.x, zoomOut.y);
            Host.waitUntil(() -> true);
        }
        assertEquals(14f, map.getMap().getMapStatus().zoom, 0f);
        assertTrue(markers(map).isEmpty());

        // Drops the starts from the map's loading, so each lastStarted() below sees only what its
        // own tap started.
        shadowOf(app).clearNextStartedActivities();
        click(page.findViewById(R.id.tv_loc_city));
        lastStarted(UserSignInActivity.class);
        click(page.findViewById(R.id.iv_building));
        lastStarted(UserSignInActivity.class);
    }

    /**
     * The risk monitor shows the city's level and heat points, changes them when a district is
     * picked, and opens a community panel from search or a marker tap.
     */
    @Test
    public void riskMonitorShowsLevelsHeatAndTheCommunityPanel() {
        MainActivity main = startOnTab(3);
        View page = page(main, RiskMonitorFragment.class);
        MapView map = page.findViewById(R.id.bmapView);
        TextView title = page.findViewById(R.id.tv_city_risk_title);
        ViewGroup bar = page.findViewById(R.id.risk_indicator_bar);
        Host.waitUntil(() -> "3.6".equals(text(bar.getChildAt(1))) && !heat(map).isEmpty());
        assertEquals("苏州市综合风险等级", title.getText().toString());
        // The heat list holds one point, printed in "lat,lng=weight" form, with Java dropping the
        // trailing zeros of 31.3040.
        assertEquals(Arrays.asList("31.304,120.725=4.4"), heat(map));

        click(page.findViewById(R.id.layout_city));
        Intent pickIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        // The risk monitor asks the city picker for districts too, which the plain city pick on
        // the map tab does not.
        assertTrue(pickIntent.getBooleanExtra("pick_district", false));
        CityPickActivity pick = Robolectric.buildActivity(CityPickActivity.class, pickIntent).setup().get();
        ((EditText) pick.findViewById(R.id.et_search)).setText("苏州");
        clickItem(pick.findViewById(R.id.rv_search_result), 0);
        RecyclerView districts = pick.findViewById(R.id.rv_district);
        // More than five districts must be listed before the district is looked up, so itemIndex()
        // sees it among the laid-out rows.
        Host.waitUntil(() -> districts.getAdapter().getItemCount() > 5);
        clickItem(districts, itemIndex(districts, "工业园区"));
        shadowOf(main).receiveResult(pickIntent, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        Host.waitUntil(() -> "4.2".equals(text(bar.getChildAt(1))));
        assertEquals("工业园区综合风险等级", title.getText().toString());
        assertEquals(31.3177, map.getMap().getMapStatus().target.latitude, 1e-6);

        click(page.findViewById(R.id.iv_search));
        Intent searchIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        // The search is started with this boolean extra set to true, and the test requires it.
        assertTrue(searchIntent.getBooleanExtra("boolean", false));
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, searchIntent).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("玲珑湾");
        RecyclerView results = search.findViewById(R.id.recycler_view);
        Host.waitUntil(() -> itemIndex(results, "玲珑湾") >= 0);
        clickItem(results, itemIndex(results, "玲珑湾"));
        shadowOf(main).receiveResult(searchIntent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        View panel = page.findViewById(R.id.layout_community_risk);
        Host.waitUntil(() -> panel.getVisibility() == View.VISIBLE);
        // Choosing a community zooms the map to 20 and leaves only that community's marker.
        assertEquals(20f, map.getMap().getMapStatus().zoom, 0f);
        assertEquals(Arrays.asList("玲珑湾"), communities(map));
        assertEquals(View.GONE, page.findViewById(R.id.layout_city_risk).getVisibility());
        assertEquals("玲珑湾", text(page.findViewById(R.id.tv_community_name)));
        assertEquals("58300/㎡", text(page.findViewById(R.id.tv_aver_price)));
        assertEquals("4.5", text(page.findViewById(R.id.tv_comm_risk)));
        assertEquals("1.49%", text(page.findViewById(R.id.tv_month_increase)));
        assertEquals("1", text(page.findViewById(R.id.tv_risk_rank)));
        assertEquals("工业园区内风险排名", text(page.findViewById(R.id.tv_district_name)));

        // A tap near the left edge at mid-height hits no marker, so it goes to the map and hides
        // the panel.
        tap(map, dp(10), map.getHeight() / 2);
        assertEquals(View.GONE, panel.getVisibility());
        // Tapping the community marker brings the panel back without searching again.
        tapAt(map, new LatLng(31.2990, 120.7180));
        assertEquals(View.VISIBLE, panel.getVisibility());
        click(page.findViewById(R.id.tv_comm_detail));
        assertEquals("玲珑湾", ((CommunityItem2) lastStarted(CommunityActivity.class).getSerializableExtra("serializable")).getName());

        click(page.findViewById(R.id.iv_alert));
        assertEquals("风险监测说明", text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)));
    }

    private MainActivity startOnTab(int index) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab bar's first child holds one view per tab, so index picks the tab by position.
        ViewGroup items = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(0);
        click(items.getChildAt(index));
        // 320500 is the code expected for the coordinates set in setUp(), so the wait ends once
        // locating has finished.
        Host.waitUntil(() -> "320500".equals(CityUtils.getLocatingCityCode()));
        return main;
    }

    private static View page(MainActivity main, Class<? extends Fragment> type) {
        // Returns the view of the first fragment of this type in MainActivity's fragment manager,
        // and fails naming the type if there is none.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    /** The activity started last (the others since the previous call are dropped); it must be of the given class. */
    private Intent lastStarted(Class<? extends Activity> type) {
        // Keeps the first intent the queue hands back, then empties the queue so the next call
        // sees only new starts. With nothing started, the class name is null and the assertion
        // fails.
        Intent last = shadowOf(app).getNextStartedActivity();
        while (shadowOf(app).getNextStartedActivity() != null) {
            continue;
        }
        assertEquals(type.getName(), last == null ? null : last.getComponent().getClassName());
        return last;
    }

    private static int dp(int dp) {
        // Converts dp to pixels with the display density, rounded, so with a density of 2, 30 dp
        // gives 60 pixels.
        return Math.round(dp * RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density);
    }

    /**
     * Searches only the children that are laid out and returns the adapter position of the first
     * one with a text equal to the given one. Otherwise it returns -1.
     */
    private static int itemIndex(RecyclerView rv, String text) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (contains(rv.getChildAt(i), text)) {
                return rv.getChildAdapterPosition(rv.getChildAt(i));
            }
        }
        return -1;
    }

    /**
     * Matches exact text on any TextView, EditText included, searching a view group's descendants
     * depth first.
     */
    private static boolean contains(View v, String text) {
        if (v instanceof TextView) {
            return text.equals(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (contains(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void clickItem(RecyclerView rv, int position) {
        // A position of -1 from itemIndex() never has a view holder, so this condition cannot hold
        // for it.
        Host.waitUntil(() -> rv.findViewHolderForAdapterPosition(position) != null);
        click(rv.findViewHolderForAdapterPosition(position).itemView);
        Host.waitUntil(() -> true);
    }

    /** A finger's tap at the view's point: the map stand-in hands it to a marker there or to the map. */
    private static void tap(View v, int x, int y) {
        long t = SystemClock.uptimeMillis();
        // Down and up share one timestamp and one point, so the view sees a plain tap. Each event
        // is recycled after it has been dispatched.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** Taps just above a marker's anchor (its icon sits above the point). */
    private static void tapAt(MapView map, LatLng at) {
        // The projection's toScreenLocation is called by reflection, looked up by LatLng's runtime
        // class.
        Point p = (Point) call(map.getMap().getProjection(), "toScreenLocation", at);
        tap(map, p.x, p.y - dp(5));
    }

    @SuppressWarnings("unchecked")
    private static List<Overlay> markers(MapView map) {
        // Reads the map object's private markers list, which is shared with the map, not a copy
        // made here.
        return (List<Overlay>) get(map.getMap(), "markers");
    }

    private static List<String> communities(MapView map) {
        List<String> names = new ArrayList<>();
        for (Overlay m : markers(map)) {
            // Only markers with extra info carry a community, so POI markers are skipped.
            if (m.getExtraInfo() != null) {
                names.add(((CommunityItem2) m.getExtraInfo().getSerializable("serializable")).getName());
            }
        }
        return names;
    }

    /** The drawn heat points as "lat,lng=weight". */
    private static List<String> heat(MapView map) {
        List<String> points = new ArrayList<>();
        // Walks every drawn heat map's data points, reading each point's position and intensity by
        // field name.
        for (Object heatMap : (List<?>) get(map.getMap(), "heatMaps")) {
            for (Object p : (List<?>) get(heatMap, "data")) {
                LatLng at = (LatLng) get(p, "point");
                points.add(at.latitude + "," + at.longitude + "=" + get(p, "intensity"));
            }
        }
        return points;
    }

    private static Object get(Object o, String name) {
        try {
            // getDeclaredField looks only at the exact runtime class, so a field declared in a
            // superclass is not found. Any reflection failure becomes an AssertionError.
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Object call(Object o, String name, Object arg) {
        try {
            // The parameter type must equal the argument's runtime class exactly, since
            // getDeclaredMethod does no widening.
            Method m = o.getClass().getDeclaredMethod(name, arg.getClass());
            m.setAccessible(true);
            return m.invoke(o, arg);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The city code the map page has looked up for its label (it arrives after the label). */
    private static String cityCode() {
        try {
            Field field = MapFragment.class.getDeclaredField("mCityCode");
            field.setAccessible(true);
            // The field is static, so it is read with a null instance.
            return (String) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
