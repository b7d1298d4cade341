/*
 * Robolectric tests run search, voice search, city picking and the spoken-address enquiry form end
 * to end, each through its real screens. Most tests build the launcher with main(), which signs in
 * and polls until the located city, the city cache and the provinces are loaded. Taps and holds
 * are sent as touch events, and the words the speech flow yields are put in the "speech.text"
 * system property before each hold. What a screen starts is read off its shadow, and results are
 * handed back with receiveResult, because separately built activities are not linked. setUp runs
 * before each test, and tearDown clears the speech property after each one.
 */
package com.qualalix.huigujia2;

import static com.qualalix.huigujia2.Screens.click;
import static com.qualalix.huigujia2.Screens.app;
import static com.qualalix.huigujia2.Screens.drainStarted;
import static com.qualalix.huigujia2.Screens.grantLocation;
import static com.qualalix.huigujia2.Screens.nextStarted;
import static com.qualalix.huigujia2.Screens.press;
import static com.qualalix.huigujia2.Screens.settle;
import static com.qualalix.huigujia2.Screens.signedOut;
import static com.qualalix.huigujia2.Screens.tab;
import static com.qualalix.huigujia2.Screens.text;
import static com.qualalix.huigujia2.Screens.typeQuery;
import static com.qualalix.huigujia2.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.qualalix.huigujia2.model.RegionItem2;
import com.qualalix.huigujia2.model.SearchItem2;
import com.qualalix.huigujia2.ui.MainActivity;
import com.qualalix.huigujia2.ui.comm.CommunityActivity;
import com.qualalix.huigujia2.ui.common.CityPickActivity;
import com.qualalix.huigujia2.ui.common.SearchActivity;
import com.qualalix.huigujia2.ui.eval.RiskMonitorFragment;
import com.qualalix.huigujia2.ui.eval.enquiry.EnquiryInputActivity;
import com.qualalix.huigujia2.ui.map.MapFragment;
import com.qualalix.huigujia2.ui.region.city.CityDetailActivity;
import com.qualalix.huigujia2.ui.region.district.DistrictDetailActivity;
import com.qualalix.huigujia2.ui.speech.SpeechFragment;
import com.qualalix.huigujia2.util.CacheUtils;
import com.qualalix.huigujia2.util.CityUtils;
import com.qualalix.huigujia2.util.RegionUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** Search, voice search, city pick, and the enquiry form started from spoken text. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {

    /**
     * Runs in this order: signedOut, then drainStarted, then the cache is cleared, then
     * grantLocation is called with RECORD_AUDIO, the permission the talk button works under.
     */
    @Before
    public void setUp() {
        signedOut();
        drainStarted();
        CacheUtils.clearAllCache();
        grantLocation(Manifest.permission.RECORD_AUDIO);
    }

    /**
     * The speech words live in a JVM-wide property, so without this the words of one test would
     * remain set for the next.
     */
    @After
    public void tearDown() {
        System.clearProperty("speech.text");
    }

    /**
     * The same search Intent builds a fresh SearchActivity for each of the three queries, so every
     * query starts from an unused screen.
     */
    @Test
    public void homeSearchBarFindsCommunitiesDistrictsAndCities() {
        MainActivity main = main();
        click(main.findViewById(R.id.layout_search));
        Intent search = nextStarted(SearchActivity.class);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        waitFor(activity, "湖畔天城"); // a hot search

        typeQuery(activity, "湖畔");
        View row = waitFor(activity.findViewById(R.id.recycler_view), "湖畔天城");
        assertEquals("工业园区星湖街", text(row, R.id.tv_address));
        assertEquals("52600元/㎡", text(row, R.id.tv_house_price));
        press(row);
        // The community screen receives the pressed row as a SearchItem2 under the "serializable"
        // extra, and its code is what identifies the community.
        assertEquals("3205710002", ((SearchItem2) nextStarted(CommunityActivity.class).getSerializableExtra("serializable")).getCode());

        activity = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        typeQuery(activity, "姑苏");
        press(waitFor(activity.findViewById(R.id.recycler_view), "姑苏区"));
        // A district hit carries both its own code and its city's: 姑苏区 is 320508 inside 苏州市
        // 320500.
        Intent district = nextStarted(DistrictDetailActivity.class);
        assertEquals("320508", district.getStringExtra("district_code"));
        assertEquals("320500", district.getStringExtra("city_code"));

        activity = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        typeQuery(activity, "苏州");
        press(waitFor(activity.findViewById(R.id.recycler_view), "苏州市"));
        assertEquals("320500", nextStarted(CityDetailActivity.class).getStringExtra("city_code"));
    }

    /**
     * A short phrase such as "狮山" lands in the search box and lists matches, while a full address
     * with building and room goes straight to the enquiry form. The form gets the spoken text and
     * the city_code of the incoming intent, and the search screen finishes.
     */
    @Test
    public void holdToTalkAboveTheKeyboardSearchesOrOpensTheEnquiry() {
        Intent search = new Intent(app(), SearchActivity.class).putExtra("city_code", "320500");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        talk(keyboardTop(activity), R.id.tv_speech_content, "狮山");
        waitFor(activity.findViewById(R.id.recycler_view), "狮山花园");
        assertEquals("狮山", ((TextView) activity.findViewById(R.id.et_search)).getText().toString());

        talk(keyboardTop(activity), R.id.tv_speech_content, "狮山花园8幢502室");
        Intent enquiry = nextStarted(EnquiryInputActivity.class);
        assertEquals("狮山花园8幢502室", enquiry.getStringExtra("string"));
        assertEquals("320500", enquiry.getStringExtra("city_code"));
        assertTrue(activity.isFinishing());
    }

    /**
     * The search the round tab item starts carries 320500, the located city that main() waits for,
     * since no city_code is put in by the test.
     */
    @Test
    public void roundTabItemTalksToSearchOrToTheEnquiry() {
        MainActivity main = main();
        talk(speechSheet(main), R.id.tv_content, "玲珑湾");
        Intent search = nextStarted(SearchActivity.class);
        assertEquals("320500", search.getStringExtra("city_code"));
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        View row = waitFor(activity.findViewById(R.id.recycler_view), "玲珑湾");
        assertEquals("58300元/㎡", text(row, R.id.tv_house_price));

        talk(speechSheet(main), R.id.tv_content, "翠园5栋1201室");
        Intent enquiry = nextStarted(EnquiryInputActivity.class);
        assertEquals("翠园5栋1201室", enquiry.getStringExtra("string"));
        assertEquals("320500", enquiry.getStringExtra("city_code"));
    }

    /**
     * "桐芳巷小区3栋201室" gives building 3 and room 201, and the remaining "桐芳巷小区" later becomes the
     * community search input. With 330100, "5幢12层1202室" also fills the floor with 12.
     */
    @Test
    public void enquiryFormStartsFromTheSpokenAddressAndCity() {
        main();
        Intent spoken = new Intent(app(), EnquiryInputActivity.class)
                .putExtra("string", "桐芳巷小区3栋201室").putExtra("city_code", "320500");
        EnquiryInputActivity form = Robolectric.buildActivity(EnquiryInputActivity.class, spoken).setup().get();
        assertEquals("3", text(form.getWindow().getDecorView(), R.id.et_building_num));
        assertEquals("201", text(form.getWindow().getDecorView(), R.id.et_room_num));
        // The dialog shows 苏州市 because the intent's city_code is 320500, so only the district has
        // to be pressed.
        press(pickRegion(form, "苏州市"), "姑苏区");
        assertEquals("江苏省 / 苏州市 / 姑苏区", text(form.getWindow().getDecorView(), R.id.tv_choose_region));
        click(form.findViewById(R.id.layout_community));
        Intent pick = nextForResult(form);
        assertEquals("桐芳巷小区", pick.getStringExtra("search_input"));
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, pick).setup().get();
        press(waitFor(search.findViewById(R.id.recycler_view), "桐芳巷小区"));
        // The search screen's own result intent is delivered by hand; only then does the form show
        // the picked community.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        assertEquals("桐芳巷小区", text(form.getWindow().getDecorView(), R.id.tv_community));

        spoken = new Intent(app(), EnquiryInputActivity.class)
                .putExtra("string", "5幢12层1202室").putExtra("city_code", "330100");
        // The controller is kept so that recreate can simulate turning the device while the region
        // dialog is open.
        ActivityController<EnquiryInputActivity> turned = Robolectric.buildActivity(EnquiryInputActivity.class, spoken).setup();
        form = turned.get();
        assertEquals("5", text(form.getWindow().getDecorView(), R.id.et_building_num));
        assertEquals("12", text(form.getWindow().getDecorView(), R.id.et_floor_num));
        assertEquals("1202", text(form.getWindow().getDecorView(), R.id.et_room_num));
        waitFor(pickRegion(form, "杭州市"), "西湖区");
        // turned while the region dialog shows: the recreated dialog closes, a new one opens as before
        form = turned.recreate().get();
        // settle lets the recreated dialog close before the check that the fragment manager holds
        // no fragments.
        settle();
        assertTrue(form.getSupportFragmentManager().getFragments().isEmpty());
        waitFor(pickRegion(form, "杭州市"), "西湖区");
    }

    /**
     * The long sentence keeps the sheet listening while partial words arrive. The button is
     * pressed down and never released, the test sleeps so more words are queued for the old sheet,
     * and then it turns the screen. It passes when recreation and settle finish without throwing
     * and the new activity again holds a SpeechFragment with a view.
     */
    @Test
    public void turnedWhileTheSheetListensTheOldSheetDropsItsLateWords() throws InterruptedException {
        main();
        // A second launcher is built beside the one main() made, because only a controller can
        // recreate the activity.
        ActivityController<MainActivity> turned = Robolectric.buildActivity(MainActivity.class).setup();
        View sheet = speechSheet(turned.get());
        System.setProperty("speech.text", "工业园区星海街十二栋旁边的玲珑湾花园小区的房价");
        sheet.findViewById(R.id.tv_speech).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        Host.waitUntil(() -> text(sheet, R.id.tv_content).startsWith("工业"));
        Thread.sleep(400); // more words reach the old sheet's queue
        turned.recreate();
        settle();
        assertTrue(find(turned.get()) != null);
    }

    @Test
    public void cityPickReturnsTheCityOrGoesOnToDistricts() {
        MainActivity main = main();
        View map = tab(main, 1, MapFragment.class);
        click(map.findViewById(R.id.tv_loc_city));
        Intent pick = nextForResult(main);
        CityPickActivity cities = Robolectric.buildActivity(CityPickActivity.class, pick).setup().get();
        waitFor(cities.findViewById(R.id.recycler_view), "常州市");
        // Speaking on the city picker fills its search, and the matches appear in
        // rv_search_result, not in the full city list.
        talk(keyboardTop(cities), R.id.tv_speech_content, "杭州");
        press(waitFor(cities.findViewById(R.id.rv_search_result), "杭州市"));
        RegionItem2 city = (RegionItem2) shadowOf(cities).getResultIntent().getSerializableExtra("serializable");
        assertEquals("330100", city.getCode());
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        assertEquals("杭州市", text(map, R.id.tv_loc_city));

        cities = Robolectric.buildActivity(CityPickActivity.class, pick).setup().get();
        // A single character "南" matches more than one city; both 南通市 and 南京市 are awaited before
        // 南京市 is pressed.
        typeQuery(cities, "南");
        waitFor(cities.findViewById(R.id.rv_search_result), "南通市");
        press(waitFor(cities.findViewById(R.id.rv_search_result), "南京市"));
        assertEquals("320100", ((RegionItem2) shadowOf(cities).getResultIntent().getSerializableExtra("serializable")).getCode());
        // A third picker is built only to read the history after two picks: 杭州市 first, then 南京市.
        cities = Robolectric.buildActivity(CityPickActivity.class, pick).setup().get();
        View recent = cities.findViewById(R.id.rv_search_history); // recent picks, newest first
        // The first child of the history row's parent must be 南京市, the later pick, even though the
        // wait is for 杭州市.
        assertEquals("南京市", text(((ViewGroup) waitFor(recent, "杭州市").getParent()).getChildAt(0), R.id.tv_city_name));

        View risk = tab(main, 3, RiskMonitorFragment.class);
        click(risk.findViewById(R.id.layout_city));
        pick = nextForResult(main);
        // The risk tab asks for a district, so pressing a city moves on to the rv_district list
        // instead of returning the city.
        assertTrue(pick.getBooleanExtra("pick_district", false));
        cities = Robolectric.buildActivity(CityPickActivity.class, pick).setup().get();
        press(waitFor(cities.findViewById(R.id.recycler_view), "苏州市")); // the located city
        press(waitFor(cities.findViewById(R.id.rv_district), "姑苏区"));
        RegionItem2 district = (RegionItem2) shadowOf(cities).getResultIntent().getSerializableExtra("serializable");
        assertEquals("320508", district.getCode());
        // The returned district carries its parent city, so the caller needs no second lookup.
        assertEquals("苏州市", district.getCity().getName());
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        assertEquals("姑苏区", text(risk, R.id.tv_city_name));
    }

    // ---- helpers

    /** The launcher screen once the located city, the city cache and the provinces are in. */
    static MainActivity main() {
        Host.signIn(Host.USER_ALL); // a guest's permission request gets 401, which signs out
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // All three conditions must hold at once; signing in alone does not mean the located city
        // or the caches are ready.
        Host.waitUntil(() -> "320500".equals(CityUtils.getLocatingCityCode())
                && !CacheUtils.getAllCities2().isEmpty() && RegionUtils.getProvinces() != null);
        return main;
    }

    /** Opens the speech sheet from the round tab item. */
    static View speechSheet(MainActivity main) {
        // The round item is the third child of the first child of the tab bar; a change in the tab
        // layout breaks this index path.
        click(((ViewGroup) ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(0)).getChildAt(2));
        // The sheet appears some time after the click, so the test polls for it instead of reading
        // the fragments right away.
        Host.waitUntil(() -> find(main) != null);
        return find(main).getView();
    }

    /**
     * Returns the first SpeechFragment that has a view, passing over any fragment whose view is
     * gone, and returns null when there is none.
     */
    private static SpeechFragment find(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SpeechFragment && f.getView() != null) {
                return (SpeechFragment) f;
            }
        }
        return null;
    }

    /**
     * The tool view the screen puts above the soft keyboard. Robolectric has no soft keyboard, so
     * this does what the screen's keyboard listener does when one comes up.
     */
    static View keyboardTop(Activity activity) {
        // The private method is called with the three ints as given, and the popup field is read
        // only after that call.
        ReflectionHelpers.callInstanceMethod(activity, "showKeyboardTopPopupWindow",
                from(int.class, 0), from(int.class, 300), from(int.class, 400));
        return ((PopupWindow) ReflectionHelpers.getField(activity, "mSoftKeyboardTopPopupWindow")).getContentView();
    }

    /** Holds the talk button (state 1), waits for the partial text, lets go inside it (state 3). */
    static void talk(View root, int contentId, String words) {
        // The words are set before the press, so they are in place when listening starts.
        System.setProperty("speech.text", words);
        View button = root.findViewById(R.id.tv_speech);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Waits for the first two characters only, since partial text arrives in pieces; words
        // shorter than two characters make substring throw.
        Host.waitUntil(() -> text(root, contentId).startsWith(words.substring(0, 2)));
        // The release is at the same point as the press, inside the button, so it counts as
        // letting go inside (state 3) and not as a cancel.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** Opens the region dialog of the enquiry form; its city is the one given. */
    static View pickRegion(EnquiryInputActivity form, String city) {
        click(form.findViewById(R.id.layout_choose_region));
        settle();
        View dialog = null;
        // Keeps the last fragment whose view holds rv_prov, so a dialog left earlier in the list
        // is passed over for the newest one.
        for (Fragment f : form.getSupportFragmentManager().getFragments()) {
            dialog = f.getView() != null && f.getView().findViewById(R.id.rv_prov) != null ? f.getView() : dialog;
        }
        assertNotNull(dialog);
        // The city shown in the dialog proves it was preset from the form's city_code.
        assertEquals(city, text(dialog, R.id.tv_city));
        return dialog;
    }

    static Intent nextForResult(Activity activity) {
        // settle first lets the click's start be recorded; when nothing was started for result,
        // the field access on null throws.
        settle();
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }
}
