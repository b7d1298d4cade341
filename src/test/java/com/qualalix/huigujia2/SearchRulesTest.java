/*
 * Robolectric tests of SearchActivity's rules. A one-character query is not searched, and a query
 * with no match shows the empty view, whose service link dials the number shown in its dialog.
 * Picker modes, chosen through intent extras, return the tapped item as the activity result
 * instead of opening it. Tapped items are kept in CacheUtils' fuzzy search history, newest first.
 * Each test builds SearchActivity through search with a city_code extra, types through the Screens
 * helpers and reads list contents straight from the RecyclerView adapters through data and names.
 */
package com.qualalix.huigujia2;

import static com.qualalix.huigujia2.Screens.app;
import static com.qualalix.huigujia2.Screens.drainStarted;
import static com.qualalix.huigujia2.Screens.press;
import static com.qualalix.huigujia2.Screens.settle;
import static com.qualalix.huigujia2.Screens.typeQuery;
import static com.qualalix.huigujia2.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.qualalix.huigujia2.model.SearchItem2;
import com.qualalix.huigujia2.ui.common.SearchActivity;
import com.qualalix.huigujia2.util.CacheUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The rules search rests on: short input, empty results, picker modes, the kept history. */
@RunWith(RobolectricTestRunner.class)
public class SearchRulesTest {

    @Before
    public void setUp() {
        Host.server();
        drainStarted();
        // The history is cleared before every test, so the history test's expected lists hold
        // whatever order the tests run in.
        CacheUtils.clearFuzzySearchHistory();
    }

    private static SearchActivity search(Intent intent) {
        // setup() runs the activity through create, start and resume, so its views and listeners
        // are live before any text is typed.
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    private static Intent searchIn(String city) {
        return new Intent(app(), SearchActivity.class).putExtra("city_code", city);
    }

    @Test
    public void shortInputIsNotSearchedAndNoResultShowsTheEmptyViewWithTheServiceCall() {
        SearchActivity activity = search(searchIn("320500"));
        // A single character must not trigger a search: the assist layout stays shown and the
        // result list stays empty.
        typeQuery(activity, "湖");
        settle();
        assertTrue(activity.findViewById(R.id.layout_assist_search).isShown());
        assertTrue(data(activity, R.id.recycler_view).isEmpty());

        typeQuery(activity, "西湖"); // a district of another city
        // The no-result text is awaited rather than asserted at once, since the answer to the
        // second query arrives only after the search runs.
        waitFor(activity, "没有找到相关结果");
        press(activity.getWindow().getDecorView(), "联系客服");
        // The service link opens a dialog; its decor view is searched for the number and for the
        // call button.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        waitFor(dialog, "000-00000000");
        press(dialog, "呼叫");
        // The dial intent is read from the application's started activities; ACTION_DIAL with the
        // same tel: number as the dialog opens the dialer without placing a call.
        Intent dial = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:000-00000000", dial.getDataString());
    }

    @Test
    public void pickerModesReturnTheTappedItemInsteadOfOpeningIt() {
        // as the enquiry and valuation forms ask: communities of the picked district
        SearchActivity activity = search(searchIn("320500").putExtra("int", 3).putExtra("district_code", "320571"));
        typeQuery(activity, "花园");
        press(waitFor(activity.findViewById(R.id.recycler_view), "青剑湖花园"));
        assertEquals(List.of("青剑湖花园"), names(data(activity, R.id.recycler_view)));
        assertPicked(activity, "3205710004", "3");

        // as the risk monitor asks
        activity = search(searchIn("320500").putExtra("boolean", true));
        typeQuery(activity, "吴中");
        press(waitFor(activity.findViewById(R.id.recycler_view), "吴中区"));
        assertPicked(activity, "320506", "2");
    }

    /**
     * A pick must finish with RESULT_OK and a SearchItem2 under "serializable" that carries the
     * expected code and type code, and it must start no activity, which proves the tap did not
     * open the item.
     */
    private static void assertPicked(SearchActivity activity, String code, String type) {
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        SearchItem2 item = (SearchItem2) shadowOf(activity).getResultIntent().getSerializableExtra("serializable");
        assertEquals(code, item.getCode());
        assertEquals(type, item.getTypeCode());
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void historyIsKeptInHawkShownAndCleared() {
        SearchActivity activity = search(searchIn("320500"));
        typeQuery(activity, "玲珑");
        press(waitFor(activity.findViewById(R.id.recycler_view), "玲珑湾"));
        activity = search(searchIn("320500"));
        typeQuery(activity, "姑苏");
        press(waitFor(activity.findViewById(R.id.recycler_view), "姑苏区"));
        // The history is ordered newest first: 姑苏区, tapped second, comes before 玲珑湾.
        assertEquals(List.of("姑苏区", "玲珑湾"), names(CacheUtils.getFuzzySearchHistory()));

        activity = search(searchIn("320500").putExtra("int", 3).putExtra("district_code", "320571"));
        assertEquals(List.of("姑苏区"), names(data(activity, R.id.rv_search_history))); // community pickers hide communities
        typeQuery(activity, "花园");
        press(waitFor(activity.findViewById(R.id.recycler_view), "青剑湖花园")); // and keep them in the history
        assertEquals(List.of("青剑湖花园", "姑苏区", "玲珑湾"), names(CacheUtils.getFuzzySearchHistory()));

        activity = search(searchIn("320500"));
        assertEquals(List.of("青剑湖花园", "姑苏区", "玲珑湾"), names(data(activity, R.id.rv_search_history)));
        // Clearing empties both the list on screen and the stored history.
        press(activity.findViewById(R.id.iv_clear_search_history));
        assertTrue(data(activity, R.id.rv_search_history).isEmpty());
        assertTrue(CacheUtils.getFuzzySearchHistory().isEmpty());
    }

    @SuppressWarnings("unchecked")
    private static List<SearchItem2> data(SearchActivity activity, int list) {
        RecyclerView view = activity.findViewById(list);
        return ((com.chad.library.adapter.base.BaseQuickAdapter<SearchItem2, ?>) view.getAdapter()).getData();
    }

    /**
     * Items are reduced to their names in list order, so the assertions compare order as well as
     * content.
     */
    private static List<String> names(List<SearchItem2> items) {
        List<String> names = new ArrayList<>();
        for (SearchItem2 item : items) {
            names.add(item.getName());
        }
        return names;
    }
}
