/*
 * Robolectric tests of the house enquiry: filling the form from the home screen to a priced
 * result, the result screen's figures, charts and permission-dependent buttons, the form's rules,
 * the enquiry history list and the valuation statistics chart. Each test starts signed out. home()
 * signs a user in, grants location and waits until the located city, the regions, the permission
 * and the 询价 entry are ready; openEnquiryForm and fillRequired build on it. enquire() posts an
 * enquiry straight through the app's API client, so the result and history tests need no form.
 * bars() turns the statistics chart into one string for comparison.
 */
package com.qualalix.huigujia2;

import static com.qualalix.huigujia2.Screens.click;
import static com.qualalix.huigujia2.Screens.clickTextIfShown;
import static com.qualalix.huigujia2.Screens.destroyLaunched;
import static com.qualalix.huigujia2.Screens.fragment;
import static com.qualalix.huigujia2.Screens.fromHome;
import static com.qualalix.huigujia2.Screens.grantLocation;
import static com.qualalix.huigujia2.Screens.openPicker;
import static com.qualalix.huigujia2.Screens.pick;
import static com.qualalix.huigujia2.Screens.signedOut;
import static com.qualalix.huigujia2.Screens.started;
import static com.qualalix.huigujia2.Screens.text;
import static com.qualalix.huigujia2.Screens.toasted;
import static com.qualalix.huigujia2.Screens.type;
import static com.qualalix.huigujia2.Screens.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.BarDataSet;
import com.google.gson.JsonObject;
import com.qualalix.huigujia2.api.ApiService;
import com.qualalix.huigujia2.model.EnquiryResult2;
import com.qualalix.huigujia2.ui.MainActivity;
import com.qualalix.huigujia2.ui.comm.CommunityActivity;
import com.qualalix.huigujia2.ui.common.SearchActivity;
import com.qualalix.huigujia2.ui.eval.EvalStatisticsActivity;
import com.qualalix.huigujia2.ui.eval.enquiry.EnquiryInputActivity;
import com.qualalix.huigujia2.ui.eval.enquiry.history.EnquiryHistoryActivity;
import com.qualalix.huigujia2.ui.eval.enquiry.history.EnquiryHistoryFragment;
import com.qualalix.huigujia2.ui.eval.enquiry.result.EnquiryDetailActivity;
import com.qualalix.huigujia2.ui.eval.enquiry.result.EnquiryPriceFragment;
import com.qualalix.huigujia2.ui.eval.enquiry.result.EnquiryRentFragment;
import com.qualalix.huigujia2.ui.eval.enquiry.result.EnquiryResultActivity;
import com.qualalix.huigujia2.ui.eval.intel.IntelEvalStep1Activity;
import com.qualalix.huigujia2.network.RetrofitUtils;
import com.qualalix.huigujia2.util.CityUtils;
import com.qualalix.huigujia2.util.MyPermissionUtils;
import com.qualalix.huigujia2.util.RegionUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The enquiry, its result, the enquiry history (house tab), valuation statistics. */
@RunWith(RobolectricTestRunner.class)
public class EnquiryJobsTest {
    @Before
    public void setUp() {
        // Every test starts signed out; each one signs in as the user it needs.
        signedOut();
    }

    @After
    public void tearDown() {
        destroyLaunched();
    }

    /** Home's 询价 entry, the form filled (region, community, 栋/室/楼层/面积, "more"), a priced result. */
    @Test
    public void enquiryPricesTheHouseFromItsCommunityAndInputs() {
        EnquiryInputActivity form = openEnquiryForm();
        fillRequired(form);
        // These fields are not needed for 下一步 to be enabled; the rules test shows it enabled right
        // after fillRequired.
        type(form, R.id.et_building_num, "3");
        type(form, R.id.et_room_num, "502");
        type(form, R.id.et_floor_num, "3");
        type(form, R.id.et_total_floor_num, "6");
        type(form, R.id.et_area, "89");
        // The toggle shows the extra pickers used next.
        click(form.findViewById(R.id.btn_toggle));
        openPicker(form.findViewById(R.id.layout_choose_house_towards));
        pick("南北");
        openPicker(form.findViewById(R.id.layout_choose_building_year));
        pick("2005");
        // Both choices are shown, with 年 appended to the year.
        assertEquals("南北 2005年", text(form, R.id.tv_house_towards) + " " + text(form, R.id.tv_building_year));

        click(form.findViewById(R.id.tv_next));
        // The result is read from the started intent's "serializable" extra; the result screen
        // itself is not launched.
        Intent next = started(EnquiryResultActivity.class);
        EnquiryResult2 result = (EnquiryResult2) next.getSerializableExtra("serializable");
        // 36800 元/㎡ × 1.02 (3 of 6 floors) × 1.03 (南北) × 1.045 (built 9 years after the community)
        assertEquals("40402 3595778 姑苏区桐芳巷3幢502室", result.getUnit_price() + " " + result.getTotal_price()
                + " " + result.getLocation());
    }

    /** The result's valuation, indicators and charts of price and rent, help, more, and the valuation buttons by permission. */
    @Test
    public void enquiryResultShowsValuationMarketAndButtonsByPermission() {
        // Signed in as USER_FEW, the valuation layout stays hidden.
        home(Host.USER_FEW);
        // The enquiry goes through enquire(), and the result screen is opened on its result
        // directly.
        EnquiryResultActivity screen = resultScreen(enquire("3205080001", "桐芳巷小区", "320508", "89"));
        assertEquals("桐芳巷小区", text(screen, R.id.tv_title));
        assertEquals(View.GONE, screen.findViewById(R.id.layout_eval).getVisibility());
        View price = fragment(screen, EnquiryPriceFragment.class).getView();
        View rent = fragment(screen, EnquiryRentFragment.class).getView();
        for (int chart : new int[]{R.id.line_chart_unit_price_trend, R.id.line_chart_total_price_trend, R.id.bar_chart_total_price_dist,
                R.id.bar_chart_house_type, R.id.bar_chart_listing_total, R.id.line_chart_sale_rent_ratio}) {
            // Waits for every price chart to have data, so the figures read next are loaded.
            Host.waitUntil(() -> ((Chart<?>) price.findViewById(chart)).getData() != null);
        }
        // 328万 is the total 3275200 (36800 × 89) in units of ten thousand, rounded from 327.52.
        assertEquals("328万 36800", text(price, R.id.tv_total_price) + "万 " + text(price, R.id.tv_aver_price));
        // Selects the rent tab if it is shown, then waits for the rent trend chart.
        clickTextIfShown(screen.findViewById(R.id.building_tab_layout), "租金");
        Host.waitUntil(() -> ((Chart<?>) rent.findViewById(R.id.line_chart_unit_price_trend)).getData() != null);
        assertEquals("20 36800 52.0 16", text(price, R.id.tv_house_count) + " " + text(price, R.id.tv_median) + " "
                + text(rent, R.id.tv_aver_price) + " " + text(rent, R.id.tv_house_count));
        // Tapping the median help opens a dialog titled 中位数.
        click(price.findViewById(R.id.tv_median_desc));
        assertEquals("中位数", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
        click(price.findViewById(R.id.tv_more));
        Intent more = started(EnquiryDetailActivity.class);
        // The detail screen gets the result under "serializable2"; its total is 36800 × 89.
        assertEquals("3275200", ((EnquiryResult2) more.getSerializableExtra("serializable2")).getTotal_price());

        // Signed in as USER_ALL, both valuation buttons are shown, and the intelligent one passes
        // the result on to the first valuation step.
        home(Host.USER_ALL);
        screen = resultScreen(enquire("3205710003", "玲珑湾", "320571", "120"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_intelligent_eval).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_artificial_eval).getVisibility());
        click(screen.findViewById(R.id.tv_intelligent_eval));
        EnquiryResult2 passed = (EnquiryResult2) started(IntelEvalStep1Activity.class).getSerializableExtra("serializable");
        assertEquals("玲珑湾 58300", passed.getName() + " " + passed.getUnit_price());
    }

    /** The form's rules: required fields gate 下一步; the server's rejection is shown; no area opens the community. */
    @Test
    public void enquiryRulesRequiredFieldsRejectedFloorAndNoArea() {
        EnquiryInputActivity form = openEnquiryForm();
        View next = form.findViewById(R.id.tv_next);
        // Stays disabled until fillRequired has set the region, the community and both categories.
        assertFalse(next.isEnabled());
        fillRequired(form);
        assertTrue(next.isEnabled());

        // Floor 9 of 6 floors goes to the server, which refuses it; the refusal shows as a toast.
        type(form, R.id.et_floor_num, "9");
        type(form, R.id.et_total_floor_num, "6");
        type(form, R.id.et_area, "89");
        click(next);
        Host.waitUntil(() -> toasted("所在楼层应在1至总楼层之间"));

        type(form, R.id.et_floor_num, "1");
        // With no area, the form opens the community page instead of a result, passing a unit
        // price and a null total.
        type(form, R.id.et_area, "");
        click(next);
        EnquiryResult2 result = (EnquiryResult2) started(CommunityActivity.class).getSerializableExtra("serializable");
        assertEquals("35696 null", result.getUnit_price() + " " + result.getTotal_price());
    }

    /** The user's own enquiries, newest first, each with its price; a tap reopens the result. */
    @Test
    public void enquiryHistoryListsOwnEnquiriesNewestFirstAndReopensOne() {
        Host.signIn(Host.USER_FEW);
        // Sent in this order, so 桐芳巷小区 is the newest enquiry and the first row; the null area
        // leaves 湖畔天城 with only a unit price.
        enquire("3205710002", "湖畔天城", "320571", null);
        enquire("3205080001", "桐芳巷小区", "320508", "89");
        EnquiryHistoryActivity activity = fromHome(R.id.tv_enq_history, EnquiryHistoryActivity.class);
        View page = fragment(activity, EnquiryHistoryFragment.class).getView();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        Host.waitUntil(() -> list.getChildCount() >= 2);
        assertEquals("桐芳巷小区 姑苏区 328万（36800元/㎡）", row(list.getChildAt(0)));
        assertEquals("湖畔天城 工业园区 52600元/㎡", row(list.getChildAt(1)));

        // Tapping the first row starts the result screen with that enquiry.
        click(list.getChildAt(0));
        Intent next = started(EnquiryResultActivity.class);
        EnquiryResult2 result = (EnquiryResult2) next.getSerializableExtra("serializable");
        assertEquals("3275200", result.getTotal_price());
        assertEquals("姑苏区桐芳巷", result.getLocation());
    }

    /** Per-district counts of the valuations for the chosen city, year and type. */
    @Test
    public void valuationStatisticsCountPerDistrictForCityYearAndType() {
        Host.signIn(Host.USER_FEW);
        EvalStatisticsActivity activity = fromHome(R.id.tv_eval_statistics, EvalStatisticsActivity.class);
        HorizontalBarChart chart = activity.findViewById(R.id.bar_chart_eval_statistics);

        openPicker(activity.findViewById(R.id.tv_year));
        pick("2025");
        // For 苏州 in 2025, narrowing the type to 智能估值 lowers 姑苏区 from 4 to 3 and 工业园区 from 4 to 2.
        Host.waitUntil(() -> bars(chart).contains("姑苏区4"));
        assertEquals("虎丘区1 吴中区1 相城区0 姑苏区4 吴江区0 工业园区4 常熟市0 昆山市0", bars(chart));

        openPicker(activity.findViewById(R.id.tv_eval_type));
        pick("智能估值");
        Host.waitUntil(() -> bars(chart).contains("姑苏区3"));
        assertEquals("虎丘区0 吴中区1 相城区0 姑苏区3 吴江区0 工业园区2 常熟市0 昆山市0", bars(chart));

        openPicker(activity.findViewById(R.id.tv_city));
        pick("南京市");
        // Changing the city to 南京市 keeps the chosen year and switches the bars to that city's
        // districts.
        Host.waitUntil(() -> bars(chart).startsWith("玄武区"));
        assertEquals("玄武区1 鼓楼区0", bars(chart));
        assertEquals("2025", ((TextView) activity.findViewById(R.id.tv_year)).getText().toString());
        openPicker(activity.findViewById(R.id.tv_year)); // offers 南京's years, not 苏州's
        NumberPicker years = views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class).get(0);
        // The year picker offers exactly one value, 2025, since its max minus its min is 0.
        assertEquals(0, years.getMaxValue() - years.getMinValue());
        assertEquals("2025", years.getDisplayedValues()[years.getMinValue()]);
    }

    // ------------------------------------------------------------------------------------------

    /** MainActivity signed in as the user, once Home has its permission (the 询价 entry shows). */
    private MainActivity home(String user) {
        // Location is granted and the permission cleared before signing in, so the wait below sees
        // a permission loaded for this user.
        grantLocation();
        MyPermissionUtils.setPermission(null);
        Host.signIn(user);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View entry = main.findViewById(R.id.layout_enquiry);
        // The wait covers the located city 320500, the loaded provinces, the permission and the 询价
        // entry being shown.
        Host.waitUntil(() -> "320500".equals(CityUtils.getLocatingCityCode())
                && RegionUtils.getProvinces() != null && MyPermissionUtils.getPermission() != null && entry.isShown());
        return main;
    }

    /** The result screen as the form opens it: the enquiry's result under "serializable". */
    private static EnquiryResultActivity resultScreen(EnquiryResult2 result) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnquiryResultActivity.class)
                .putExtra("serializable", result);
        return Robolectric.buildActivity(EnquiryResultActivity.class, intent).setup().get();
    }

    /** Signed in, from MainActivity's Home tab: the 询价 entry opens the form (located city 苏州). */
    private EnquiryInputActivity openEnquiryForm() {
        // The entry's click starts the form, which is then built from the started intent.
        click(home(Host.USER_ALL).findViewById(R.id.layout_enquiry));
        return Robolectric.buildActivity(EnquiryInputActivity.class, started(EnquiryInputActivity.class)).setup().get();
    }

    /** Region 姑苏区 (province and city come from the located city), community 桐芳巷 found by search, both categories. */
    private void fillRequired(EnquiryInputActivity form) {
        click(form.findViewById(R.id.layout_choose_region));
        // Retries until some fragment shows 姑苏区 and the click lands; anyMatch stops at the first
        // fragment where the click succeeds.
        Host.waitUntil(() -> form.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f.getView() != null && clickTextIfShown(f.getView(), "姑苏区")));
        assertEquals("江苏省 / 苏州市 / 姑苏区", text(form, R.id.tv_choose_region));

        click(form.findViewById(R.id.layout_community));
        Intent searchIntent = started(SearchActivity.class);
        // The search screen is built from the intent the form started, and its result is then
        // handed back.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, searchIntent).setup().get();
        type(search, R.id.et_search, "桐芳");
        RecyclerView results = search.findViewById(R.id.recycler_view);
        Host.waitUntil(() -> clickTextIfShown(results, "桐芳巷小区"));
        // Robolectric does not carry a result between activities built apart, so the search result
        // is delivered to the form by hand, paired with the intent the form started.
        shadowOf(form).receiveResult(searchIntent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        assertEquals("桐芳巷小区", text(form, R.id.tv_community));

        openPicker(form.findViewById(R.id.layout_choose_biz_cate));
        pick();
        openPicker(form.findViewById(R.id.layout_choose_collateral_cate));
        pick();
    }

    /** Sends an enquiry as EnquiryInputActivity does (its JSON body) through the app's client. */
    private static EnquiryResult2 enquire(String community, String name, String district, String area) {
        // One biz object serves both categories, with type 1 and sub_type 11.
        JsonObject biz = new JsonObject();
        biz.addProperty("type", "1");
        biz.addProperty("sub_type", "11");
        JsonObject body = new JsonObject();
        body.add("biz_category", biz);
        body.add("collateral_category", biz);
        body.addProperty("community_number", community);
        body.addProperty("province_id", "320000");
        body.addProperty("city_id", "320500");
        body.addProperty("district_id", district);
        body.addProperty("name", name);
        // A null area becomes JSON null through Gson's addProperty.
        body.addProperty("floor_area", area);
        // blockingFirst waits for the reply on the calling thread, and getFirstItem takes the
        // result out of it.
        return ApiService.getEnquiryApi().getHouseEnquiry(RetrofitUtils.getRequestBody(body.toString()))
                .blockingFirst().getFirstItem();
    }

    private static String row(View item) {
        // One history row as text: community, district and price, separated by spaces.
        return ((TextView) item.findViewById(R.id.tv_community_name)).getText() + " "
                + ((TextView) item.findViewById(R.id.tv_district_name)).getText() + " "
                + ((TextView) item.findViewById(R.id.tv_aver_price)).getText();
    }

    /** "name count" per bar of the chart, in order. */
    private static String bars(HorizontalBarChart chart) {
        // With no data yet it returns "", so waits that use contains or startsWith keep polling
        // instead of failing.
        if (chart.getData() == null) {
            return "";
        }
        List<String> bars = new ArrayList<>();
        for (BarEntry e : ((BarDataSet) chart.getData().getDataSetByIndex(0)).getValues()) {
            // Each bar's data holds the district name, and the count is cut to an int; for example
            // 姑苏区 and 4.0 give 姑苏区4.
            bars.add(e.getData() + String.valueOf((int) e.getY()));
        }
        return String.join(" ", bars);
    }
}
