/*
 * Drives the industrial-property enquiry under Robolectric against the local API server. District,
 * company, building and land are each filled on a separate activity, and the tests then check the
 * prices and details the result screens show. Screens are chained with follow, which takes the
 * next started activity, and with Host.waitUntil, which runs the main looper until the network
 * answers have arrived. setUp empties both industry dictionaries so each test starts without them.
 * tearDown calls destroyLaunched and clears the login, so no screen or user carries over to the
 * next test.
 */
package com.qualalix.huigujia2;

import static com.qualalix.huigujia2.Screens.click;
import static com.qualalix.huigujia2.Screens.clickRow;
import static com.qualalix.huigujia2.Screens.controller;
import static com.qualalix.huigujia2.Screens.destroyLaunched;
import static com.qualalix.huigujia2.Screens.follow;
import static com.qualalix.huigujia2.Screens.fromHome;
import static com.qualalix.huigujia2.Screens.grantLocation;
import static com.qualalix.huigujia2.Screens.launch;
import static com.qualalix.huigujia2.Screens.pick;
import static com.qualalix.huigujia2.Screens.rows;
import static com.qualalix.huigujia2.Screens.signedIn;
import static com.qualalix.huigujia2.Screens.text;
import static com.qualalix.huigujia2.Screens.toast;
import static com.qualalix.huigujia2.Screens.type;
import static com.qualalix.huigujia2.Screens.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.qualalix.huigujia2.adapter.IndustryEnquiryHistoryAdapter;
import com.qualalix.huigujia2.ui.MainActivity;
import com.qualalix.huigujia2.ui.common.TextActivity;
import com.qualalix.huigujia2.ui.eval.enquiry.history.EnquiryHistoryActivity;
import com.qualalix.huigujia2.ui.eval.industry.input.BuildingInputActivity;
import com.qualalix.huigujia2.ui.eval.industry.input.ChooseCompanyActivity;
import com.qualalix.huigujia2.ui.eval.industry.input.IndustryEnquiryInputActivity;
import com.qualalix.huigujia2.ui.eval.industry.input.LandInputActivity;
import com.qualalix.huigujia2.ui.eval.industry.result.BuildingResultActivity;
import com.qualalix.huigujia2.ui.eval.industry.result.IndustryEnquiryResultActivity;
import com.qualalix.huigujia2.ui.eval.industry.result.LandResultActivity;
import com.qualalix.huigujia2.util.IndustryUtils;
import com.qualalix.huigujia2.util.UserUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** The industrial real-estate enquiry, its result and the industry tab of the enquiry history. */
@RunWith(RobolectricTestRunner.class)
public class IndustryJobsTest {

    /** The stand-in's industrial block of 工业园区 (data.json industry_blocks). */
    static final String PARK_BLOCK = "区片位于苏州工业园区东部";

    /**
     * Both dictionaries are set to null so no list from an earlier test is present when a form
     * opens.
     */
    @Before
    public void setUp() {
        signedIn();
        IndustryUtils.setIndustryDict(null);
        IndustryUtils.setBuildingYearDict(null);
        grantLocation();
    }

    /**
     * Launched activities are destroyed before the login is cleared, so none of them sees the
     * signed-out state while still running.
     */
    @After
    public void tearDown() {
        destroyLaunched();
        UserUtils.clearLoginInfo();
    }

    /** Home's 工业地产 entry, once the signed-in user's permission has shown it; the form once its lists have come. */
    IndustryEnquiryInputActivity openFromHome() {
        // fromHome waits for the user's permission to show the entry before opening the form. The
        // second wait holds until both structure levels and building years are non-null, because
        // the building pickers choose by index into those lists.
        IndustryEnquiryInputActivity input = fromHome(R.id.layout_industry_enq, IndustryEnquiryInputActivity.class);
        Host.waitUntil(() -> IndustryUtils.getStructureLevel() != null && IndustryUtils.getBuildingYear() != null);
        return input;
    }

    /** District (index in the list of Suzhou's districts) and a company searched by key in it; the names offered. */
    List<String> chooseDistrictAndCompany(IndustryEnquiryInputActivity input, int district, String key, String company) {
        pick(input, R.id.layout_choose_district, district);
        click(input.findViewById(R.id.layout_choose_company));
        ChooseCompanyActivity choose = follow(ChooseCompanyActivity.class);
        type(choose, R.id.et_search, key);
        RecyclerView found = choose.findViewById(R.id.rv_company);
        // The company list fills from the server after the key is typed, so the test waits until
        // the wanted name appears rather than reading an empty or stale list.
        Host.waitUntil(() -> rows(found, R.id.tv_community_name).contains(company));
        // The offered names are read before the click, because choosing a row finishes
        // ChooseCompanyActivity.
        List<String> offered = rows(found, R.id.tv_community_name);
        clickRow(found, R.id.tv_community_name, company);
        // Choosing a row must close the picker and return the choice to the form.
        assertTrue(choose.isFinishing());
        return offered;
    }

    /** Fills the building form: area, floor height, structure (type, level), year (index from the newest), land end date. */
    static void fillBuilding(BuildingInputActivity b, String area, String height, int type, int level, int year, int... end) {
        type(b, R.id.et_area, area);
        type(b, R.id.et_floor_height, height);
        // Structure is a two-level pick, type then level: (0, 1) shows 钢混结构 / 钢混二等, (3, 0) 简易结构 /
        // 简易房 and (1, 0) 钢结构 / 重型钢结构.
        pick(b, R.id.layout_structure_level, type, level);
        // The year index counts back from the newest: 10 shows 2014年, 14 shows 2010年 and 4 shows
        // 2020年, so index 0 is 2024年.
        pick(b, R.id.layout_choose_building_year, year);
        // end is year, month, day: 2054, 6, 30 shows 2054年06月30日.
        pick(b, R.id.layout_choose_land_expired_date, end);
    }

    /**
     * Saving needs both area and end date, and a successful save must finish LandInputActivity so
     * that control returns to the form.
     */
    void addLand(IndustryEnquiryInputActivity input, String area, int... end) {
        click(input.findViewById(R.id.iv_add_land));
        LandInputActivity land = follow(LandInputActivity.class);
        type(land, R.id.et_area, area);
        pick(land, R.id.layout_choose_land_expired_date, end);
        click(land.findViewById(R.id.tv_save));
        assertTrue(land.isFinishing());
    }

    @Test
    public void enquiryFromHomeWithBuildingsAndLandShowsTheComputedPrices() {
        IndustryEnquiryInputActivity input = openFromHome();
        assertEquals("工业地产询价", input.getTitle().toString());
        // the typed words first, then the companies of 工业园区 alone (not 吴中's or 昆山's 精密 ones)
        assertEquals(Arrays.asList("精密", "苏州纳米精密机械有限公司", "苏州园区精密电子有限公司"),
                chooseDistrictAndCompany(input, 5, "精密", "苏州纳米精密机械有限公司"));
        // Choosing the company fills the district, the company name and the address on the form.
        assertEquals("工业园区", text(input, R.id.tv_district));
        assertEquals("苏州纳米精密机械有限公司", text(input, R.id.tv_company));
        assertEquals("苏州工业园区若水路398号", text(input, R.id.et_address));

        click(input.findViewById(R.id.iv_add_building));
        BuildingInputActivity building = follow(BuildingInputActivity.class);
        fillBuilding(building, "2000", "9", 0, 1, 10, 2054, 6, 30);
        assertEquals("钢混结构 / 钢混二等", text(building, R.id.tv_structure_level));
        assertEquals("2014年", text(building, R.id.tv_building_year));
        // Save-and-add starts BuildingInputActivity again. Handing that intent to the open
        // instance through newIntent reuses the screen, and the empty area field shows the form
        // was reset for a second building.
        click(building.findViewById(R.id.tv_save_and_add));
        controller(building).newIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("", text(building, R.id.et_area));
        fillBuilding(building, "800", "4.5", 3, 0, 14, 2054, 6, 30);
        click(building.findViewById(R.id.tv_save));
        assertTrue(building.isFinishing());
        // Saved buildings are numbered in the order they were saved.
        assertEquals(Arrays.asList("建筑1", "建筑2"), rows(input.findViewById(R.id.rv_building), R.id.tv_title));
        // With buildings only, next stays disabled; it becomes enabled once one land row has been
        // added.
        assertFalse(input.findViewById(R.id.tv_next).isEnabled());

        addLand(input, "5000", 2054, 6, 30);
        assertTrue(input.findViewById(R.id.tv_next).isEnabled());
        click(input.findViewById(R.id.tv_next));
        // The price request is asynchronous, so the test waits until the result activity has been
        // started before following it.
        Host.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        IndustryEnquiryResultActivity result = follow(IndustryEnquiryResultActivity.class);
        // The total is the sum of the row prices in 万元: 277.20 + 15.84 + 780.00 = 1073.04.
        assertEquals("1073.04", text(result, R.id.tv_total_price));
        assertEquals("江苏省苏州市工业园区", text(result, R.id.tv_district));
        assertEquals("苏州纳米精密机械有限公司", text(result, R.id.tv_company));
        assertEquals("苏州工业园区若水路398号", text(result, R.id.tv_address));
        // Only the start of the block description is matched, against PARK_BLOCK.
        assertTrue(text(result, R.id.tv_street_desc).startsWith(PARK_BLOCK));
        assertEquals(Arrays.asList("277.20万元", "15.84万元"), rows(result.findViewById(R.id.rv_building), R.id.tv_total_price));
        assertEquals(Arrays.asList("780.00万元"), rows(result.findViewById(R.id.rv_land), R.id.tv_total_price));

        clickRow(result.findViewById(R.id.rv_building), R.id.tv_title, "建筑2");
        BuildingResultActivity b2 = follow(BuildingResultActivity.class);
        assertEquals("建筑2", b2.getTitle().toString());
        assertEquals("简易结构 / 简易房", text(b2, R.id.tv_structure_level));
        assertEquals("2010年", text(b2, R.id.tv_building_year));
        assertEquals("2054年06月30日", text(b2, R.id.tv_land_expired_date));
        // Detail screens show the bare number, while the result rows append 万元.
        assertEquals("15.84", text(b2, R.id.tv_total_price));
        clickRow(result.findViewById(R.id.rv_land), R.id.tv_title, "土地1");
        LandResultActivity l1 = follow(LandResultActivity.class);
        assertEquals("2054年06月30日", text(l1, R.id.tv_land_expired_date));
        assertEquals("780.00", text(l1, R.id.tv_total_price));
        // The street-description row opens the full text in a TextActivity titled 区片描述.
        click(result.findViewById(R.id.layout_street_desc));
        TextActivity desc = follow(TextActivity.class);
        assertEquals("区片描述", desc.getTitle().toString());
        assertTrue(text(desc, R.id.tv).startsWith(PARK_BLOCK));
    }

    @Test
    public void historyIndustryTabListsTheUsersEnquiriesNewestFirstAndReopensOne() {
        // Launched directly instead of through fromHome. Waiting for the industry entry makes sure
        // the user's permissions have loaded before the history opens.
        MainActivity main = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).get();
        Host.waitUntil(() -> main.findViewById(R.id.layout_industry_enq).isShown());
        click(main.findViewById(R.id.tv_enq_history));
        EnquiryHistoryActivity history = follow(EnquiryHistoryActivity.class);
        ((ViewPager) history.findViewById(R.id.viewPager)).setCurrentItem(1);
        // The condition already holds, so this only idles the main looper once, letting the pager
        // build the page at index 1.
        Host.waitUntil(() -> true);
        // The industry list is picked out by its adapter type because the pager can hold more than
        // one RecyclerView.
        RecyclerView industry = (RecyclerView) views(history.findViewById(R.id.viewPager)).stream().filter(v -> v instanceof RecyclerView
                && ((RecyclerView) v).getAdapter() instanceof IndustryEnquiryHistoryAdapter).findFirst().get();
        // At least two rows are needed because the assertions below read the last two.
        Host.waitUntil(() -> rows(industry, R.id.tv_location).size() >= 2);
        List<String> places = rows(industry, R.id.tv_location);
        // the seeded 吴中 (2024-06-18) then 虎丘 (2024-05-20) enquiries close the list; 李娜's is not there
        assertEquals(Arrays.asList("苏州市吴中区越溪街道友翔路8号", "苏州高新区浒墅关镇青花路66号"),
                places.subList(places.size() - 2, places.size()));
        assertFalse(places.contains("苏州市相城区澄阳街道春申湖路100号"));
        List<String> totals = rows(industry, R.id.tv_total_price);
        // Totals share the row order of places, so size - 2 is the 吴中 enquiry.
        assertEquals("总价：1677.60万元", totals.get(totals.size() - 2));
        // places.size() - 1 selects the last row, the 虎丘 enquiry.
        assertEquals("2024-05-20 10:12:30", rows(industry, R.id.tv_time).get(places.size() - 1));

        clickRow(industry, R.id.tv_location, "苏州高新区浒墅关镇青花路66号");
        // The result opens asynchronously after the row is clicked, hence the wait before
        // following it.
        Host.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        IndustryEnquiryResultActivity result = follow(IndustryEnquiryResultActivity.class);
        // 470.40 + 741.00 = 1211.40, the building row plus the land row.
        assertEquals("1211.40", text(result, R.id.tv_total_price));
        assertEquals("江苏省苏州市虎丘区", text(result, R.id.tv_district));
        assertEquals(Arrays.asList("470.40万元"), rows(result.findViewById(R.id.rv_building), R.id.tv_total_price));
        assertEquals(Arrays.asList("741.00万元"), rows(result.findViewById(R.id.rv_land), R.id.tv_total_price));
    }

    @Test
    public void saveWaitsForTheRequiredFieldsAndARowCanBeEditedOrDeleted() {
        // Launched directly, so the test does not depend on the home screen's permissions.
        IndustryEnquiryInputActivity input = launch(IndustryEnquiryInputActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IndustryEnquiryInputActivity.class)).get();
        Host.waitUntil(() -> IndustryUtils.getStructureLevel() != null && IndustryUtils.getBuildingYear() != null);
        assertFalse(input.findViewById(R.id.tv_next).isEnabled());

        click(input.findViewById(R.id.iv_add_building));
        BuildingInputActivity building = follow(BuildingInputActivity.class);
        View save = building.findViewById(R.id.tv_save);
        // Save starts disabled. After area, height, structure and year it is still disabled, and
        // it becomes enabled only once the land end date is picked.
        assertFalse(save.isEnabled());
        type(building, R.id.et_area, "1200");
        type(building, R.id.et_floor_height, "120");
        pick(building, R.id.layout_structure_level, 1, 0);
        pick(building, R.id.layout_choose_building_year, 4);
        assertFalse(save.isEnabled());
        pick(building, R.id.layout_choose_land_expired_date, 2050, 1, 1);
        assertTrue(save.isEnabled());
        click(save);
        // A height of 120 passes the enable check, but save rejects it with a toast asking for a
        // height under 100 m and the screen stays open; 12 is accepted.
        assertEquals("请设置层高低于100米", toast());
        assertFalse(building.isFinishing());
        type(building, R.id.et_floor_height, "12");
        click(save);
        assertTrue(building.isFinishing());

        click(input.findViewById(R.id.iv_add_land));
        LandInputActivity land = follow(LandInputActivity.class);
        assertFalse(land.findViewById(R.id.tv_save).isEnabled());
        type(land, R.id.et_area, "3000");
        // Area alone does not enable save; the land end date is also needed.
        assertFalse(land.findViewById(R.id.tv_save).isEnabled());
        pick(land, R.id.layout_choose_land_expired_date, 2050, 1, 1);
        click(land.findViewById(R.id.tv_save));
        assertEquals(Arrays.asList("土地1"), rows(input.findViewById(R.id.rv_land), R.id.tv_title));

        // saved from a reopened row and continued, the form is a new row with nothing to delete
        clickRow(input.findViewById(R.id.rv_building), R.id.tv_title, "建筑1");
        BuildingInputActivity more = follow(BuildingInputActivity.class);
        click(more.findViewById(R.id.tv_save_and_add));
        controller(more).newIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(more.findViewById(R.id.tv_toolbar_right).isShown());
        clickRow(input.findViewById(R.id.rv_land), R.id.tv_title, "土地1");
        LandInputActivity moreLand = follow(LandInputActivity.class);
        click(moreLand.findViewById(R.id.tv_save_and_add));
        controller(moreLand).newIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(moreLand.findViewById(R.id.tv_toolbar_right).isShown());

        // reopened, the building shows what was saved and can be deleted
        clickRow(input.findViewById(R.id.rv_building), R.id.tv_title, "建筑1");
        BuildingInputActivity edit = follow(BuildingInputActivity.class);
        assertEquals("1200", text(edit, R.id.et_area));
        // The picks (1, 0) and year index 4 come back as text, so a reopened row restores every
        // saved choice.
        assertEquals("钢结构 / 重型钢结构", text(edit, R.id.tv_structure_level));
        assertEquals("2020年", text(edit, R.id.tv_building_year));
        assertEquals("2050年01月01日", text(edit, R.id.tv_land_expired_date));
        assertTrue(edit.findViewById(R.id.tv_save).isEnabled());
        // The toolbar's right action deletes the reopened row and finishes the screen, leaving the
        // building list empty.
        click(edit.findViewById(R.id.tv_toolbar_right));
        assertTrue(edit.isFinishing());
        assertTrue(rows(input.findViewById(R.id.rv_building), R.id.tv_title).isEmpty());
        clickRow(input.findViewById(R.id.rv_land), R.id.tv_title, "土地1");
        LandInputActivity editLand = follow(LandInputActivity.class);
        // Clearing the area disables save, yet delete still works and removes the only land row.
        type(editLand, R.id.et_area, "");
        assertFalse(editLand.findViewById(R.id.tv_save).isEnabled());
        click(editLand.findViewById(R.id.tv_toolbar_right));
        assertTrue(rows(input.findViewById(R.id.rv_land), R.id.tv_title).isEmpty());
    }

    @Test
    public void theServersRefusalIsReportedAndNoResultOpens() {
        IndustryEnquiryInputActivity input = openFromHome();
        // District index 6 lies in 常熟市, for which the server has no industrial price data.
        chooseDistrictAndCompany(input, 6, "常熟纺织", "常熟纺织机械有限公司");
        click(input.findViewById(R.id.iv_add_building));
        BuildingInputActivity building = follow(BuildingInputActivity.class);
        fillBuilding(building, "1000", "6", 2, 1, 5, 2048, 3, 31);
        click(building.findViewById(R.id.tv_save));
        addLand(input, "2000", 2048, 3, 31);
        click(input.findViewById(R.id.tv_next));
        // The refusal arrives as a toast carrying the server's message. The next line checks that
        // no result activity was started.
        Host.waitUntil(() -> "常熟市暂无工业地产价格数据".equals(toast()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
