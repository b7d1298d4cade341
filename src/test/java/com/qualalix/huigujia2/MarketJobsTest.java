/*
 * Robolectric tests that open the city and district detail screens, their price and rent tabs and
 * the ranking screens, and check the texts and chart entry counts those screens end up showing.
 * Each test reaches a screen through Home's search or the map tab, then polls with Host.waitUntil
 * until the loaded values appear before asserting. Every test starts with Host.server() and a
 * sign-in as Host.USER_ALL, and ends with destroyLaunched. pickCity runs the city picker round
 * trip by hand: it takes the intent the screen started for a result, launches CityPickActivity
 * with it, taps a row and feeds the picker's result back.
 */
package com.qualalix.huigujia2;

import static com.qualalix.huigujia2.Screens.click;
import static com.qualalix.huigujia2.Screens.clickRow;
import static com.qualalix.huigujia2.Screens.controller;
import static com.qualalix.huigujia2.Screens.destroyLaunched;
import static com.qualalix.huigujia2.Screens.entries;
import static com.qualalix.huigujia2.Screens.fragment;
import static com.qualalix.huigujia2.Screens.fromSearch;
import static com.qualalix.huigujia2.Screens.grantLocation;
import static com.qualalix.huigujia2.Screens.launch;
import static com.qualalix.huigujia2.Screens.launchStarted;
import static com.qualalix.huigujia2.Screens.openHome;
import static com.qualalix.huigujia2.Screens.rows;
import static com.qualalix.huigujia2.Screens.searchAndOpen;
import static com.qualalix.huigujia2.Screens.started;
import static com.qualalix.huigujia2.Screens.tab;
import static com.qualalix.huigujia2.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualalix.huigujia2.ui.MainActivity;
import com.qualalix.huigujia2.ui.common.CityPickActivity;
import com.qualalix.huigujia2.ui.common.SearchActivity;
import com.qualalix.huigujia2.ui.map.MapFragment;
import com.qualalix.huigujia2.ui.region.city.CityDetailActivity;
import com.qualalix.huigujia2.ui.region.city.CityHousePriceFragment;
import com.qualalix.huigujia2.ui.region.city.CityHousePriceRankActivity;
import com.qualalix.huigujia2.ui.region.city.CityHouseRentFragment;
import com.qualalix.huigujia2.ui.region.city.CityHouseRentRankActivity;
import com.qualalix.huigujia2.ui.region.district.DistrictDetailActivity;
import com.qualalix.huigujia2.ui.region.district.DistrictHousePriceFragment;
import com.qualalix.huigujia2.ui.region.district.DistrictHousePriceRankActivity;
import com.qualalix.huigujia2.ui.region.district.DistrictHouseRentFragment;
import com.qualalix.huigujia2.ui.region.district.DistrictHouseRentRankActivity;
import com.qualalix.huigujia2.ui.region.district.TownPriceRankActivity;
import com.qualalix.huigujia2.ui.region.district.TownRentRankActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

/** The city and district market pages and the rankings, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MarketJobsTest {

    @Before
    public void setUp() {
        Host.server();
        Host.signIn(Host.USER_ALL);
    }

    /**
     * JUnit runs this after every test, whether it passed or failed, so destroyLaunched is always
     * reached.
     */
    @After
    public void tearDown() {
        destroyLaunched();
    }

    /** The city page as Home's search opens it (苏州, the user's org city, holds what Home finds). */
    static CityDetailActivity openCity(String query, String name) {
        // Delegates to Screens.fromSearch with CityDetailActivity as the expected class, so
        // callers get the screen already typed.
        return fromSearch(query, name, CityDetailActivity.class);
    }

    /** The district page as Home's search opens it. */
    static DistrictDetailActivity openDistrict(String query, String name) {
        return fromSearch(query, name, DistrictDetailActivity.class);
    }

    /** Taps the page's city switcher, picks the city in CityPickActivity and hands its answer back. */
    void pickCity(Activity page, String city) {
        // Uses the switcher with id tv_city on the page itself; the map tab test passes its own
        // switcher to the three-argument form instead.
        pickCity(page, page.findViewById(R.id.tv_city), city);
    }

    /** Taps the switcher, picks the city in CityPickActivity and hands its answer back to the screen. */
    void pickCity(Activity page, View switcher, String city) {
        click(switcher);
        // Robolectric records activities started for a result instead of running them; this intent
        // is reused both to launch the picker and to route the result back.
        Intent pickIntent = shadowOf(page).getNextStartedActivityForResult().intent;
        CityPickActivity pick = launch(CityPickActivity.class, pickIntent).get();
        RecyclerView cities = pick.findViewById(R.id.recycler_view);
        // The city list fills in later, so the tap waits until the wanted name is among the rows
        // bound to tv_city_name.
        Host.waitUntil(() -> rows(cities, R.id.tv_city_name).contains(city));
        clickRow(cities, R.id.tv_city_name, city);
        // Checks that picking a row closed the picker before its result intent is read.
        assertTrue(pick.isFinishing());
        // Delivers the picker's result to the page as a RESULT_OK answer to pickIntent; without
        // this the page never learns the chosen city.
        shadowOf(page).receiveResult(pickIntent, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
    }

    /**
     * Returns the fragment's root view, which Android leaves null until the fragment has created
     * it.
     */
    static View page(androidx.fragment.app.Fragment f) {
        return f.getView();
    }

    @Test
    public void cityPageShowsIndicatorsRankCompetitionAndTrendsAndSwitchesCity() {
        CityDetailActivity city = openCity("苏州", "苏州市");
        View price = page(fragment(city, CityHousePriceFragment.class));
        // Waits for the average price and every chart's entry count together (4 competition bars,
        // 24 ratio points, 12 listing bars), so the assertions below never read a half-filled
        // page.
        Host.waitUntil(() -> "33831".equals(text(price, R.id.tv_aver_price)) && entries(price, R.id.bar_chart_city_competition) == 4
                && entries(price, R.id.line_chart_sale_rent_ratio) == 24 && entries(price, R.id.bar_chart_listing_total) == 12);
        assertEquals("全国城市排名(3)", text(price, R.id.tv_nation_rank));
        assertEquals("2.60%", text(price, R.id.tv_year_increase));
        assertEquals("15664-65296", text(price, R.id.tv_price_range));
        assertEquals("439", text(price, R.id.tv_house_count));
        assertEquals("714", text(price, R.id.tv_sale_rent_ratio));

        ((ViewPager) city.findViewById(R.id.viewPager)).setCurrentItem(1);
        // Looked up after the pager moves to index 1, the rent tab.
        View rent = page(fragment(city, CityHouseRentFragment.class));
        Host.waitUntil(() -> entries(rent, R.id.line_chart_unit_price_trend) == 12);
        assertEquals("47.4", text(rent, R.id.tv_aver_price));
        assertEquals("分析样本：楼盘小区13个", text(rent, R.id.tv_sample_count));

        // Switching city reloads both tabs in place: the price and rent views captured above must
        // show the new city's figures, which is why the wait checks both.
        pickCity(city, "杭州市");
        // Read from the window's decor view rather than a fragment view, since the switcher label
        // sits outside the tabs.
        assertEquals("杭州市", text(city.getWindow().getDecorView(), R.id.tv_city));
        Host.waitUntil(() -> "61200".equals(text(price, R.id.tv_aver_price)) && "70.0".equals(text(rent, R.id.tv_aver_price)));
        assertEquals("全国城市排名(1)", text(price, R.id.tv_nation_rank));
        assertEquals("4.50%", text(price, R.id.tv_year_increase));
    }

    @Test
    public void districtPageShowsItsFiguresAndAPickedCityReplacesIt() {
        // Kept as a controller so the intent the district page sends later can be delivered to
        // this same city activity through newIntent.
        ActivityController<?> city = controller(openCity("苏州", "苏州市"));
        DistrictDetailActivity district = openDistrict("园区", "工业园区");
        View price = page(fragment(district, DistrictHousePriceFragment.class));
        Host.waitUntil(() -> "47400".equals(text(price, R.id.tv_aver_price)) && entries(price, R.id.bar_chart_city_competition) == 4
                && entries(price, R.id.line_chart_unit_price_trend) == 12);
        assertEquals("分析样本：楼盘小区4个", text(price, R.id.tv_sample_count));
        assertEquals("29480-65296", text(price, R.id.tv_price_range));
        View rent = page(fragment(district, DistrictHouseRentFragment.class));
        Host.waitUntil(() -> "59.5".equals(text(rent, R.id.tv_aver_price)));

        pickCity(district, "杭州市");
        // On a district page a picked city is not shown in place: the page starts
        // CityDetailActivity with city_code 330100 and finishes itself.
        Intent toCity = started(CityDetailActivity.class);
        assertEquals("330100", toCity.getStringExtra("city_code"));
        assertTrue(district.isFinishing());
        // Hands the intent to the existing city activity, as a reused instance would receive it;
        // its price tab must then load the picked city.
        city.newIntent(toCity);
        CityDetailActivity cityPage = (CityDetailActivity) city.get();
        View cityPrice = page(fragment(cityPage, CityHousePriceFragment.class));
        Host.waitUntil(() -> "61200".equals(text(cityPrice, R.id.tv_aver_price)));
        assertEquals("杭州市", text(cityPage.getWindow().getDecorView(), R.id.tv_city));
    }

    @Test
    public void rankingsListRegionsHighestFirstWithTheirRanks() {
        CityDetailActivity city = openCity("苏州", "苏州市");
        View price = page(fragment(city, CityHousePriceFragment.class));
        // The rank label ends with the rank in parentheses; waiting for "(3)" means the figures
        // have loaded before the label is tapped.
        Host.waitUntil(() -> text(price, R.id.tv_nation_rank).endsWith("(3)"));
        click(price.findViewById(R.id.tv_nation_rank));
        // launchStarted brings up the ranking activity the tap started, typed as the expected
        // class.
        RecyclerView cities = launchStarted(CityHousePriceRankActivity.class).findViewById(R.id.recycler_view);
        Host.waitUntil(() -> rows(cities, R.id.tv_city_name).size() == 3);
        // Rows run highest price first with ranks from 1: 61200, 60650 and 33831 take ranks 1, 2
        // and 3, so the page's own "(3)" is the last row.
        assertEquals(Arrays.asList("杭州市", "南京市", "苏州市"), rows(cities, R.id.tv_city_name));
        assertEquals(Arrays.asList("1", "2", "3"), rows(cities, R.id.tv_num));
        assertEquals(Arrays.asList("61200", "60650", "33831"), rows(cities, R.id.tv_house_price));
        click(price.findViewById(R.id.tv_district_rank));
        List<String> districts = Arrays.asList("工业园区", "虎丘区", "姑苏区", "吴中区", "相城区", "吴江区");
        // The price and rent district rankings are expected in the same order, so one list serves
        // both.
        assertRows(launchStarted(DistrictHousePriceRankActivity.class), districts);

        ((ViewPager) city.findViewById(R.id.viewPager)).setCurrentItem(1);
        View rent = page(fragment(city, CityHouseRentFragment.class));
        Host.waitUntil(() -> text(rent, R.id.tv_nation_rank).endsWith("(3)"));
        click(rent.findViewById(R.id.tv_nation_rank));
        assertRows(launchStarted(CityHouseRentRankActivity.class), Arrays.asList("杭州市", "南京市", "苏州市"));
        click(rent.findViewById(R.id.tv_district_rank));
        assertRows(launchStarted(DistrictHouseRentRankActivity.class), districts);

        // Town rankings come from a district page; both tabs are checked against the same three
        // towns.
        DistrictDetailActivity district = openDistrict("姑苏", "姑苏区");
        View districtPrice = page(fragment(district, DistrictHousePriceFragment.class));
        click(districtPrice.findViewById(R.id.tv_town_rank));
        assertRows(launchStarted(TownPriceRankActivity.class), Arrays.asList("平江街道", "双塔街道", "金阊街道"));
        View districtRent = page(fragment(district, DistrictHouseRentFragment.class));
        click(districtRent.findViewById(R.id.tv_town_rank));
        assertRows(launchStarted(TownRentRankActivity.class), Arrays.asList("平江街道", "双塔街道", "金阊街道"));
    }

    /**
     * Shared by every ranking screen, which all use recycler_view rows with tv_city_name; it waits
     * for the row count first because rows arrive later, then compares names in order.
     */
    static void assertRows(Activity rank, List<String> names) {
        RecyclerView list = rank.findViewById(R.id.recycler_view);
        Host.waitUntil(() -> rows(list, R.id.tv_city_name).size() == names.size());
        assertEquals(names, rows(list, R.id.tv_city_name));
    }

    /** The city's rent tab, still alive under a district page, keeps the city's figures. */
    @Test
    public void cityRentTabIgnoresADistrictsIndicators() {
        CityDetailActivity city = openCity("苏州", "苏州市");
        View rent = page(fragment(city, CityHouseRentFragment.class));
        // The city's rent tab is loaded before the district page opens; once the district's own
        // figure (46.7) appears, the city's view is read again to check it still holds 47.4 and 13
        // communities.
        Host.waitUntil(() -> "47.4".equals(text(rent, R.id.tv_aver_price)));
        DistrictDetailActivity district = openDistrict("姑苏", "姑苏区");
        View districtRent = page(fragment(district, DistrictHouseRentFragment.class));
        Host.waitUntil(() -> "46.7".equals(text(districtRent, R.id.tv_aver_price)));
        assertEquals("47.4", text(rent, R.id.tv_aver_price));
        assertEquals("分析样本：楼盘小区13个", text(rent, R.id.tv_sample_count));
    }

    /**
     * A city the stand-in holds no communities of (found by the map tab's search once picked there) shows placeholders
     * and no rank; a district without towns, an empty ranking.
     */
    @Test
    public void regionsWithoutCommunitiesShowPlaceholdersAndEmptyRankings() {
        // Location is granted before Home opens; the test then waits for the map tab's city label
        // to be shown before using it as the switcher.
        grantLocation();
        MainActivity main = openHome();
        View map = tab(main, 1, MapFragment.class);
        Host.waitUntil(() -> map.findViewById(R.id.tv_loc_city).isShown());
        // The picker is started from Home's map tab, so its result goes back to MainActivity, not
        // to a detail page.
        pickCity(main, map.findViewById(R.id.tv_loc_city), "无锡市");
        click(map.findViewById(R.id.layout_search_bar));
        // Search opened from the map tab's search bar, after the city was switched there.
        CityDetailActivity wuxi = searchAndOpen(started(SearchActivity.class), "无锡", "无锡市", CityDetailActivity.class);
        View price = page(fragment(wuxi, CityHousePriceFragment.class));
        // The competition chart still gets its 4 entries for a city without communities, so the
        // wait is on that; the average price then reads "-" and the trend chart's container is
        // GONE.
        Host.waitUntil(() -> entries(price, R.id.bar_chart_city_competition) == 4);
        assertEquals("-", text(price, R.id.tv_aver_price));
        assertEquals(View.GONE, ((View) price.findViewById(R.id.line_chart_unit_price_trend).getParent()).getVisibility());

        // Opens a district without towns and taps its town ranking label in one step.
        click(page(fragment(openDistrict("常熟", "常熟市"), DistrictHousePriceFragment.class)).findViewById(R.id.tv_town_rank));
        RecyclerView list = launchStarted(TownPriceRankActivity.class).findViewById(R.id.recycler_view);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // BaseQuickAdapter reports one empty view once it shows its empty state; waiting on that
        // tells the test loading is done, and the data list must then be empty.
        Host.waitUntil(() -> adapter.getEmptyViewCount() == 1);
        assertEquals(0, adapter.getData().size());
    }
}
