/*
 * Robolectric tests of the community page and the screens it leads to, run signed in as USER_ALL
 * against Host.server(). openCommunity is the shared entry: it builds a search result from JSON,
 * launches CommunityActivity with it, and waits until the price fragment shows a date and trend
 * entries. The tests then follow the page's 更多 link, its schools and its map into the detail,
 * school and place screens. nearby() moves the map tab to a set location and opens the nearby
 * list, which two tests check against the 500 m limit. The last test checks the placeholders shown
 * where the server has no data.
 */
package com.qualalix.huigujia2;

import static com.qualalix.huigujia2.Screens.click;
import static com.qualalix.huigujia2.Screens.clickRow;
import static com.qualalix.huigujia2.Screens.destroyLaunched;
import static com.qualalix.huigujia2.Screens.entries;
import static com.qualalix.huigujia2.Screens.follow;
import static com.qualalix.huigujia2.Screens.fragment;
import static com.qualalix.huigujia2.Screens.fromJson;
import static com.qualalix.huigujia2.Screens.grantLocation;
import static com.qualalix.huigujia2.Screens.intentWith;
import static com.qualalix.huigujia2.Screens.launch;
import static com.qualalix.huigujia2.Screens.launchStarted;
import static com.qualalix.huigujia2.Screens.openHome;
import static com.qualalix.huigujia2.Screens.rows;
import static com.qualalix.huigujia2.Screens.tab;
import static com.qualalix.huigujia2.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.baidu.mapapi.map.MapView;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.qualalix.huigujia2.model.CommunityItem2;
import com.qualalix.huigujia2.model.EnquiryResult2;
import com.qualalix.huigujia2.model.SearchItem2;
import com.qualalix.huigujia2.ui.comm.CommMoreDetailActivity;
import com.qualalix.huigujia2.ui.comm.CommPriceFragment;
import com.qualalix.huigujia2.ui.comm.CommRentFragment;
import com.qualalix.huigujia2.ui.comm.CommunityActivity;
import com.qualalix.huigujia2.ui.comm.NearbyCommunityListActivity;
import com.qualalix.huigujia2.ui.comm.NearbyPOIActivity;
import com.qualalix.huigujia2.ui.comm.SchoolActivity2;
import com.qualalix.huigujia2.ui.eval.enquiry.result.EnquiryDetailActivity;
import com.qualalix.huigujia2.ui.eval.enquiry.result.EnquiryPriceFragment;
import com.qualalix.huigujia2.ui.eval.enquiry.result.EnquiryResultActivity;
import com.qualalix.huigujia2.ui.map.MapFragment;
import com.qualalix.huigujia2.util.CityUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The community page, its surroundings and the nearby communities, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CommunityJobsTest {

    @Before
    public void setUp() {
        // Called before signIn for its effect only; its result is not used.
        Host.server();
        Host.signIn(Host.USER_ALL);
    }

    @After
    public void tearDown() {
        // Destroys the launched activities, so none carries over into the next test.
        destroyLaunched();
    }

    /** The community page opened from a search result, once its figures have arrived. */
    CommunityActivity openCommunity(String code, String name) {
        SearchItem2 found = fromJson("{\"name\":\"" + name + "\",\"code\":\"" + code + "\",\"type\":{\"code\":\"3\"}}",
                SearchItem2.class);
        CommunityActivity page = launch(CommunityActivity.class, intentWith(CommunityActivity.class, found)).get();
        View price = fragment(page, CommPriceFragment.class).getView();
        // Waits until tv_time is no longer "-" (the placeholder the last test sees for an unknown
        // code) and the trend chart has entries, so callers read loaded figures.
        Host.waitUntil(() -> !"-".equals(text(price, R.id.tv_time)) && entries(price, R.id.line_chart_unit_price_trend) > 0);
        return page;
    }

    @Test
    public void communityPageShowsPriceAndRentFiguresAndOpensMore() {
        CommunityActivity page = openCommunity("3205080001", "桐芳巷小区");
        assertEquals("桐芳巷小区", text(page.getWindow().getDecorView(), R.id.tv_title));
        View price = fragment(page, CommPriceFragment.class).getView();
        assertEquals("36800", text(price, R.id.tv_aver_price));
        assertEquals("2.80%", text(price, R.id.tv_year_increase));
        // The range is 36800 less and more 12%: 36800 × 0.88 = 32384 and 36800 × 1.12 = 41216.
        assertEquals("32384-41216", text(price, R.id.tv_price_range));
        assertEquals(12, entries(price, R.id.line_chart_unit_price_trend));
        // The ratio chart is waited for separately, since it may still be empty when the trend
        // chart has filled; it holds 24 entries.
        Host.waitUntil(() -> entries(price, R.id.line_chart_sale_rent_ratio) == 24);
        // 总价分布 and 户型结构 draw percentages of the listings, each chart's adding up to 100
        for (int id : new int[]{R.id.bar_chart_total_price_dist, R.id.bar_chart_house_type}) {
            Host.waitUntil(() -> entries(price, id) > 0);
            Chart<?> chart = price.findViewById(id);
            // The y values of the first data set must sum to 100 within 0.5, which allows for
            // rounded percentages.
            assertEquals(100, chart.getData().getDataSetByIndex(0).getValues().stream().mapToDouble(Entry::getY).sum(), 0.5);
        }

        ((ViewPager) page.findViewById(R.id.viewPager)).setCurrentItem(1);
        // The rent figures are waited for after the pager moves to its second page.
        View rent = fragment(page, CommRentFragment.class).getView();
        Host.waitUntil(() -> entries(rent, R.id.line_chart_unit_price_trend) == 12);
        assertEquals("52.0", text(rent, R.id.tv_aver_price));
        assertEquals("1.50%", text(rent, R.id.tv_year_increase));

        // The rent page's more link starts the detail screen with the community as a
        // CommunityItem2 under "serializable"; its number is the code the page was opened with.
        click(rent.findViewById(R.id.tv_more));
        Intent more = shadowOf(page).getNextStartedActivity();
        assertEquals(CommMoreDetailActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("3205080001", ((CommunityItem2) more.getSerializableExtra("serializable")).getNumber());
    }

    /** Within 3 km of 桐芳巷小区, by school level, then by distance. */
    static final String SCHOOLS = "桐芳幼儿园、南环幼儿园、桐芳实验小学、苏州市第十六中学、苏州中学、苏州大学";

    @Test
    public void surroundingsShowFactsPhotosSubwaySchoolsAndPlaces() {
        CommunityActivity page = openCommunity("3205080001", "桐芳巷小区");
        click(fragment(page, CommPriceFragment.class).getView().findViewById(R.id.tv_more));
        CommMoreDetailActivity more = follow(CommMoreDetailActivity.class);
        // The subway distance and the full school list are both waited for before the other fields
        // are read.
        Host.waitUntil(() -> text(more.getWindow().getDecorView(), R.id.tv_subway_distance).endsWith("米")
                && text(more.getWindow().getDecorView(), R.id.tv_schools).equals(SCHOOLS));
        View root = more.getWindow().getDecorView();
        assertEquals("苏州古城建设开发公司", text(root, R.id.tv_developer));
        assertEquals("420米", text(root, R.id.tv_subway_distance));
        assertEquals("30%", text(root, R.id.tv_green_ratio)); // 0.30, not 30.000001907348633
        // The first child of the photo carousel is its ViewPager; three photos are expected.
        ViewPager photos = (ViewPager) ((ViewGroup) root.findViewById(R.id.rib_simple_usage)).getChildAt(0);
        Host.waitUntil(() -> photos.getAdapter().getCount() == 3);

        click(root.findViewById(R.id.tv_schools));
        SchoolActivity2 schools = follow(SchoolActivity2.class);
        // The title is the community name followed by 周边学校.
        assertEquals("桐芳巷小区周边学校", schools.getTitle().toString());
        RecyclerView schoolList = schools.findViewById(R.id.recycler_view);
        // The rows come in the same order as SCHOOLS.
        assertEquals(Arrays.asList(SCHOOLS.split("、")), rows(schoolList, R.id.tv_school_name));

        MapView map = root.findViewById(R.id.bmapView);
        // A tap at the map's centre: down and up at the same point, 50 ms apart, sent straight to
        // the MapView.
        long now = SystemClock.uptimeMillis();
        float x = map.getWidth() / 2f;
        float y = map.getHeight() / 2f;
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        NearbyPOIActivity places = follow(NearbyPOIActivity.class);
        RecyclerView placeList = places.findViewById(R.id.recycler_view);
        Host.waitUntil(() -> rows(placeList, R.id.tv_name).contains("平江新苑"));
        // The first list holds the community itself and 平江新苑; choosing the 地铁 tab narrows it to
        // 桐芳站.
        assertEquals(Arrays.asList("桐芳巷小区", "平江新苑"), rows(placeList, R.id.tv_name));
        clickRow(places.findViewById(R.id.rv_poi_tab), R.id.tv_poi, "地铁");
        assertEquals(Arrays.asList("桐芳站"), rows(placeList, R.id.tv_name));
    }

    @Test
    public void enquiryDetailHandsTheCommunityNameToTheSchools() {
        // An enquiry result built from JSON with building 3幢; EnquiryResultActivity opens on it.
        EnquiryResult2 result = fromJson("{\"community_code\":\"3205710002\",\"name\":\"湖畔天城\",\"unit_price\":\"53000\","
                + "\"total_price\":\"6360000\",\"building_number\":\"3幢\",\"house_number\":\"1201\"}", EnquiryResult2.class);
        EnquiryResultActivity page = launch(EnquiryResultActivity.class, intentWith(EnquiryResultActivity.class, result)).get();
        View price = fragment(page, EnquiryPriceFragment.class).getView();
        // The median must be neither the "-" placeholder nor empty before 更多 is clicked.
        Host.waitUntil(() -> !"-".equals(text(price, R.id.tv_median)) && !text(price, R.id.tv_median).isEmpty());
        click(price.findViewById(R.id.tv_more));
        EnquiryDetailActivity detail = follow(EnquiryDetailActivity.class);
        View root = detail.getWindow().getDecorView();
        // Waits until six schools, separated by 、, are shown.
        Host.waitUntil(() -> text(root, R.id.tv_schools).split("、").length == 6);
        assertEquals("3幢", text(root, R.id.tv_building_num));
        assertEquals("420米", text(root, R.id.tv_subway_distance));

        click(root.findViewById(R.id.tv_schools));
        // The school screen's intent carries the community name under "community" and the six
        // schools under "serializable"; launching it shows the name in the title.
        Intent schools = shadowOf(detail).getNextStartedActivity();
        assertEquals("湖畔天城", schools.getStringExtra("community"));
        assertEquals(6, ((List<?>) schools.getSerializableExtra("serializable")).size());
        assertEquals("湖畔天城周边学校", launch(SchoolActivity2.class, schools).get().getTitle().toString());
    }

    /** The map tab's 附近楼盘, located at the point (the map centred there): the nearby list. */
    static NearbyCommunityListActivity nearby(double latitude, double longitude) {
        // The coordinates are set as system properties before the home screen opens, and cleared
        // only after the map has centred there, so later tests do not inherit them.
        System.setProperty("location.latitude", String.valueOf(latitude));
        System.setProperty("location.longitude", String.valueOf(longitude));
        // Clears the located city, so the wait below sees a city found for this location rather
        // than one kept from before.
        CityUtils.getLocCityLiveData().setValue(null);
        grantLocation();
        // The map tab is index 1 of the home screen.
        View map = tab(openHome(), 1, MapFragment.class);
        MapView mapView = map.findViewById(R.id.bmapView);
        // Waits until the map centre is within 1e-6 degrees of the latitude and the located city
        // code is 320500.
        Host.waitUntil(() -> Math.abs(mapView.getMap().getMapStatus().target.latitude - latitude) < 1e-6
                && "320500".equals(CityUtils.getLocatingCityCode()));
        System.clearProperty("location.latitude");
        System.clearProperty("location.longitude");
        // The building icon starts the nearby list, which is launched here from the started
        // intent.
        click(map.findViewById(R.id.iv_building));
        return launchStarted(NearbyCommunityListActivity.class);
    }

    @Test
    public void nearbyListHoldsTheCommunitiesWithin500MetresAndOpensOne() {
        NearbyCommunityListActivity list = nearby(31.3015, 120.7215);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // Two communities lie within 500 m; their names and average prices are checked in row
        // order.
        Host.waitUntil(() -> rows(rows, R.id.tv_building_name).size() == 2);
        assertEquals(Arrays.asList("湖畔天城", "玲珑湾"), rows(rows, R.id.tv_building_name));
        assertEquals(Arrays.asList("52600", "58300"), rows(rows, R.id.tv_aver_price));

        // Tapping 玲珑湾 opens its community page, which is waited on until it shows 58300.
        clickRow(rows, R.id.tv_building_name, "玲珑湾");
        CommunityActivity page = follow(CommunityActivity.class);
        View price = fragment(page, CommPriceFragment.class).getView();
        Host.waitUntil(() -> "58300".equals(text(price, R.id.tv_aver_price)));
        assertEquals("玲珑湾", text(page.getWindow().getDecorView(), R.id.tv_title));
    }

    /** Real distance: 玲珑湾 lies under 500 m north and under 500 m east of this point, yet 577 m away. */
    @Test
    public void nearbyListLeavesOutWhatIsFartherThan500Metres() {
        RecyclerView rows = nearby(31.3025, 120.7225).findViewById(R.id.recycler_view);
        // Waits for any row to appear; only 湖畔天城 is then expected.
        Host.waitUntil(() -> !rows(rows, R.id.tv_building_name).isEmpty());
        assertEquals(Arrays.asList("湖畔天城"), rows(rows, R.id.tv_building_name));
    }

    /** An unknown community leaves placeholders; no subway within 3 km shows none; no photos, no banner. */
    @Test
    public void pagesShowPlaceholdersWhereTheStandInHasNothing() {
        // A code for which the server has no data.
        SearchItem2 unknown = fromJson("{\"name\":\"无此小区\",\"code\":\"3205089999\",\"type\":{\"code\":\"3\"}}", SearchItem2.class);
        CommunityActivity page = launch(CommunityActivity.class, intentWith(CommunityActivity.class, unknown)).get();
        View price = fragment(page, CommPriceFragment.class).getView();
        // The page stays on the "-" placeholders, and the trend chart's parent container is
        // hidden.
        Host.waitUntil(() -> "-".equals(text(price, R.id.tv_time)));
        assertEquals("-", text(price, R.id.tv_aver_price));
        assertEquals(View.GONE, ((View) price.findViewById(R.id.line_chart_unit_price_trend).getParent()).getVisibility());

        // 流虹新村 has schools but no subway within 3 km and no photos, so the subway field shows "-"
        // and the carousel has no pages.
        CommunityActivity wujiang = openCommunity("3205090001", "流虹新村");
        click(fragment(wujiang, CommPriceFragment.class).getView().findViewById(R.id.tv_more));
        CommMoreDetailActivity more = follow(CommMoreDetailActivity.class);
        View root = more.getWindow().getDecorView();
        Host.waitUntil(() -> text(root, R.id.tv_schools).equals("流虹幼儿园、流虹实验小学、吴江中学"));
        assertEquals("-", text(root, R.id.tv_subway_distance));
        ViewPager photos = (ViewPager) ((ViewGroup) root.findViewById(R.id.rib_simple_usage)).getChildAt(0);
        assertEquals(0, photos.getAdapter().getCount());
    }
}
