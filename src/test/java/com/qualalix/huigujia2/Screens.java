package com.qualalix.huigujia2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.charts.Chart;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.qualalix.huigujia2.api.ApiService;
import com.qualalix.huigujia2.model.BizPermission;
import com.qualalix.huigujia2.model.LoginInfo;
import com.qualalix.huigujia2.ui.HomeFragment;
import com.qualalix.huigujia2.ui.MainActivity;
import com.qualalix.huigujia2.ui.common.SearchActivity;
import com.qualalix.huigujia2.ui.eval.report.ReportVerifyActivity;
import com.qualalix.huigujia2.ui.mortgage.CreateMortgageFragment;
import com.qualalix.huigujia2.ui.mortgage.MortgageActivity;
import com.qualalix.huigujia2.ui.mortgage.MortgageHistoryFragment;
import com.qualalix.huigujia2.ui.mortgage.ScanQRCodeActivity;
import com.qualalix.huigujia2.util.CityUtils;
import com.qualalix.huigujia2.util.IntelEvalDraftUtils;
import com.qualalix.huigujia2.util.MyPermissionUtils;
import com.qualalix.huigujia2.util.RegionUtils;
import com.qualalix.huigujia2.util.UserUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/** The helpers the test classes share: set-ups, views and their texts, taps, lists, pickers, toasts and started screens. */
public final class Screens {
    /** What the stand-in writes to stdout (its SMS codes and request lines), as a user reads it. */
    private static final ByteArrayOutputStream LOG = new ByteArrayOutputStream();
    private static boolean sTee;

    /** The screens started with {@link #launch}, destroyed by {@link #destroyLaunched}. */
    private static final Map<Activity, ActivityController<?>> LAUNCHED = new LinkedHashMap<>();

    private Screens() {
    }

    // ---- set-ups

    /** The application under test. */
    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the stand-in and signs out. */
    public static void signedOut() {
        Host.server();
        UserUtils.clearLoginInfo();
    }

    /** Starts the stand-in, signs out, then signs in as the user with every permission. */
    public static void signedIn() {
        signedOut();
        Host.signIn(Host.USER_ALL);
    }

    /** Grants the location permissions and the others given. */
    public static void grantLocation(String... others) {
        List<String> all = new ArrayList<>(Arrays.asList(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION));
        all.addAll(Arrays.asList(others));
        shadowOf(app()).grantPermissions(all.toArray(new String[0]));
    }

    /** Signed in with storage granted and no smart-valuation draft kept. */
    public static void prepareSmartValuation() {
        signedIn();
        IntelEvalDraftUtils.removeData();
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Drops the started activities not taken yet (by earlier tests or a start-up). */
    public static void drainStarted() {
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // dropped
        }
    }

    /** Starts the stand-in, tees stdout into the log once, signs out and forgets started activities. */
    public static void prepareAccounts() {
        Host.server();
        if (!sTee) {
            PrintStream out = System.out;
            try {
                System.setOut(new PrintStream(new OutputStream() {
                    @Override
                    public void write(int b) {
                        write(new byte[]{(byte) b}, 0, 1);
                    }

                    @Override
                    public void write(byte[] b, int off, int len) {
                        out.write(b, off, len);
                        synchronized (LOG) {
                            LOG.write(b, off, len);
                        }
                    }
                }, true, "UTF-8"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            sTee = true;
        }
        UserUtils.clearLoginInfo();
        shadowOf(app()).clearNextStartedActivities();
    }

    // ---- accounts

    /** A fresh mobile number nobody has registered. */
    public static String newMobile() {
        return "139" + String.format("%08d", ThreadLocalRandom.current().nextInt(100_000_000));
    }

    /** What the stand-in has written to stdout since {@link #prepareAccounts} first ran. */
    public static String log() {
        synchronized (LOG) {
            return new String(LOG.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /** The code the stand-in last "sent" to the mobile for the type, read from its log. */
    public static String code(String mobile, int type) {
        Matcher m = Pattern.compile("验证码 (\\d{6}) 已发送至 " + mobile + "（类型 " + type + "）").matcher(log());
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        assertNotNull("no code sent to " + mobile, code);
        return code;
    }

    /** A user registered through the app's own UserApi (as sign-up does), signed in when asked. */
    public static String newUser(String password, boolean signIn) {
        String mobile = newMobile();
        ApiService.getUserApi().sendCaptcha(mobile, 1).blockingFirst();
        assertTrue(ApiService.getUserApi().userSignup(mobile, password, code(mobile, 1)).blockingFirst().isSuccess());
        if (signIn) {
            UserUtils.saveLoginInfo(new Gson().fromJson(Host.server().login(mobile, password), LoginInfo.class));
        }
        return mobile;
    }

    /** Waits until the log, past the mark taken before, has the text. */
    public static void waitForLog(int mark, String text) {
        Host.waitUntil(() -> log().indexOf(text, mark) >= 0);
    }

    /** The permission of a user allowed every valuation, with or without the AI report. */
    public static BizPermission permission(boolean ai) {
        return new Gson().fromJson("{\"auto_valuation\":true,\"manual_valuation\":true,\"auto_valuation_history\":true,"
                + "\"ai_valuation_report\":" + ai + "}", BizPermission.class);
    }

    /** A model object from its JSON. */
    public static <T> T fromJson(String json, Class<T> cls) {
        return new Gson().fromJson(json, cls);
    }

    /** An intent of the screen carrying the object under "serializable". */
    public static Intent intentWith(Class<?> cls, Serializable serializable) {
        return new Intent(app(), cls).putExtra("serializable", serializable);
    }

    // ---- the main looper

    /** Runs the main looper a little (50 ms of its clock), so that layouts and posted work are done. */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Waits while the clock runs on, for work the app delays (Picasso hands images over in batches). */
    public static void waitWithClock(BooleanSupplier condition) {
        Host.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    // ---- views and their texts

    /** Every view under root, root first, depth first. */
    public static List<View> views(View root) {
        List<View> all = new ArrayList<>();
        all.add(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            all.addAll(views(((ViewGroup) root).getChildAt(i)));
        }
        return all;
    }

    /** Every view of the type under root, depth first. */
    public static <V> List<V> views(View root, Class<V> type) {
        List<V> found = new ArrayList<>();
        for (View v : views(root)) {
            if (type.isInstance(v)) {
                found.add(type.cast(v));
            }
        }
        return found;
    }

    /** The texts of the text views under root, depth first. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (TextView tv : views(root, TextView.class)) {
            texts.add(tv.getText().toString());
        }
        return texts;
    }

    /** The texts of the text views under root, each followed by a newline. */
    public static String allText(View root) {
        StringBuilder sb = new StringBuilder();
        for (String text : texts(root)) {
            sb.append(text).append('\n');
        }
        return sb.toString();
    }

    /** The texts of the dialog's views, each followed by a newline. */
    public static String allText(Dialog dialog) {
        return allText(dialog.getWindow().getDecorView());
    }

    /** The first text view under root that shows exactly the text; null if none. */
    public static View find(View root, String text) {
        for (View v : views(root)) {
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
                return v;
            }
        }
        return null;
    }

    /** The text of a text view. */
    public static String text(View textView) {
        return ((TextView) textView).getText().toString();
    }

    /** The text of the text view with the id under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the screen's text view with the id. */
    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Types the text into the text view with the id under root, then runs the main looper. */
    public static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the text into the screen's text view with the id, then runs the main looper. */
    public static void type(Activity a, int id, String text) {
        type(a.getWindow().getDecorView(), id, text);
    }

    /** Types the text into the screen's search box (et_search). */
    public static void typeQuery(Activity activity, String text) {
        ((TextView) activity.findViewById(R.id.et_search)).setText(text);
    }

    // ---- taps

    /**
     * Clicks as a user does: the main looper run before (ButterKnife ignores a click right after
     * another) and after (the bound click listeners let the next tap through only then); a view
     * hidden or disabled takes no tap, so tapping one fails.
     */
    public static void click(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTappable(v);
        v.performClick();
        Host.waitUntil(() -> true);
    }

    private static void assertTappable(View v) {
        assertTrue("a user can't tap " + v + (v.isShown() ? ": disabled" : ": not shown"), v.isShown() && v.isEnabled());
    }

    /** Clicks the screen's view with the id. */
    public static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** Clicks the view, which must take the click, and lets the main looper settle. */
    public static void press(View view) {
        assertTappable(view);
        assertTrue(view.performClick());
        settle();
    }

    /** Presses the row (the clickable holder) of the text once a view under root shows it. */
    public static void press(View root, String text) {
        press(waitFor(root, text));
    }

    /** Clicks the view under root showing exactly the text, or its nearest clickable parent; false if none shows it. */
    public static boolean clickTextIfShown(View root, String text) {
        for (TextView tv : views(root, TextView.class)) {
            if (text.equals(tv.getText().toString())) {
                View v = tv;
                while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
                    v = (View) v.getParent();
                }
                click(v);
                return true;
            }
        }
        return false;
    }

    /** Clicks the view showing exactly the text, or its nearest clickable parent. */
    public static void clickText(View root, String text) {
        if (!clickTextIfShown(root, text)) {
            throw new AssertionError("no " + text + " in " + allText(root));
        }
    }

    /** Clicks the dialog's view showing exactly the text, or its nearest clickable parent. */
    public static void clickText(Dialog dialog, String text) {
        clickText(dialog.getWindow().getDecorView(), text);
    }

    /** Waits until a shown view under root shows the text; returns the row (the clickable holder) of it. */
    public static View waitFor(View root, String text) {
        List<View> found = new ArrayList<>();
        Host.waitUntil(() -> {
            settle();
            found.clear();
            collectShown(root, text, found);
            return !found.isEmpty();
        });
        View view = found.get(0);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View && view != root) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Waits until a shown view of the screen shows the text. */
    public static void waitFor(Activity activity, String text) {
        waitFor(activity.getWindow().getDecorView(), text);
    }

    private static void collectShown(View view, String text, List<View> found) {
        if (view.isShown() && view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            found.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectShown(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }

    // ---- lists

    /** Lays the view out 1080 wide and tall enough (20000) to hold every row of a list. */
    public static void layoutTall(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 20000);
    }

    /** The list, after a run of the main looper, laid out tall enough to hold every row; its rows. */
    public static List<View> rowViews(RecyclerView list) {
        Host.waitUntil(() -> true);
        layoutTall(list);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** The text of the given view in each row of the list, laid out tall enough to hold every row. */
    public static List<String> rows(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (View row : rowViews(list)) {
            View v = row.findViewById(id);
            if (v instanceof TextView) {
                texts.add(((TextView) v).getText().toString());
            }
        }
        return texts;
    }

    /** Clicks the row of the list whose view with the id shows exactly the text. */
    public static void clickRow(RecyclerView list, int id, String text) {
        rows(list, id);
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
                click(list.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + rows(list, id));
    }

    /** The number of entries the chart with the id under root draws. */
    public static int entries(View root, int chartId) {
        Chart<?> chart = root.findViewById(chartId);
        return chart.getData() == null ? 0 : chart.getData().getEntryCount();
    }

    // ---- fragments

    /** The screen's fragment of the class, once it is there with its view. */
    public static <F extends Fragment> F fragment(FragmentActivity a, Class<F> cls) {
        Host.waitUntil(() -> find(a, cls) != null && find(a, cls).getView() != null);
        return find(a, cls);
    }

    /** The screen's fragment of the class; null if none. */
    public static <F extends Fragment> F find(FragmentActivity a, Class<F> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        return null;
    }

    // ---- dialogs, pickers and sheets

    /** The decor view of the showing dialog (latest first) with a view of the text; null if none. */
    public static View dialog(String text) {
        List<Dialog> dialogs = new ArrayList<>(ShadowDialog.getShownDialogs());
        Collections.reverse(dialogs);
        return dialogs.stream().filter(Dialog::isShowing).map(d -> d.getWindow().getDecorView())
                .filter(v -> find(v, text) != null).findFirst().orElse(null);
    }

    /** Taps the button (the text view reading the text) of the showing dialog that has it. */
    public static void answer(String button) {
        View dialog = dialog(button);
        if (dialog == null) {
            throw new AssertionError("no button " + button);
        }
        click(find(dialog, button));
    }

    /** The texts of the latest dialog, each followed by '|'. */
    public static String dialogText() {
        StringBuilder s = new StringBuilder();
        for (String text : texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())) {
            s.append(text).append('|');
        }
        return s.toString();
    }

    /** Waits for the latest dialog to show the text (its list arrives from the stand-in). */
    public static Dialog waitForDialog(String text) {
        waitWithClock(() -> ShadowDialog.getLatestDialog() != null && allText(ShadowDialog.getLatestDialog()).contains(text));
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the view until a new picker dialog shows (a picker whose list has not arrived yet opens nothing). */
    public static void openPicker(View view) {
        Dialog before = ShadowDialog.getLatestDialog();
        Host.waitUntil(() -> {
            if (ShadowDialog.getLatestDialog() == before) {
                click(view);
            }
            return ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing();
        });
    }

    /** In the latest picker, turns each column to the row showing the item given (a number if none shown), then submits. */
    public static void pick(String... items) {
        List<NumberPicker> columns = views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class);
        for (int i = 0; i < items.length; i++) {
            NumberPicker column = columns.get(i);
            String[] shown = column.getDisplayedValues();
            int value = shown == null ? Integer.parseInt(items[i]) : Arrays.asList(shown).indexOf(items[i]);
            assertTrue("no row " + items[i], value >= column.getMinValue() && value <= column.getMaxValue());
            turn(column, value);
        }
        submitPicker();
    }

    /** In the latest picker, turns each column to the given row (as a finger would), then submits. */
    public static void pickRows(int... rows) {
        List<NumberPicker> columns = views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class);
        for (int i = 0; i < rows.length; i++) {
            turn(columns.get(i), rows[i]);
        }
        submitPicker();
    }

    /** Opens the screen's picker with the id and submits the item shown in each column. */
    public static void choose(Activity a, int id, String... items) {
        openPicker(a.findViewById(id));
        pick(items);
    }

    /** Opens the screen's picker with the id and submits the given row of each column. */
    public static void pick(Activity a, int id, int... rows) {
        openPicker(a.findViewById(id));
        pickRows(rows);
    }

    private static void turn(NumberPicker column, int value) {
        int old = column.getValue();
        column.setValue(value);
        NumberPicker.OnValueChangeListener listener = shadowOf(column).getOnValueChangeListener();
        if (listener != null) {
            listener.onValueChange(column, old, column.getValue());
        }
    }

    private static void submitPicker() {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        clickText(root, find(root, "完成") != null ? "完成" : "确定");
    }

    /** Taps the item at position of the latest (action sheet) dialog. */
    public static void chooseSheetItem(int position) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (ListView list : views(dialog.getWindow().getDecorView(), ListView.class)) {
            list.performItemClick(null, position, position);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- toasts

    /** The text of the latest toast (ToastUtils shows it in a view of its own). */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t != null && t.getView() != null) {
            for (TextView v : views(t.getView(), TextView.class)) {
                return v.getText().toString();
            }
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** Whether a toast (ToastUtils' own view or a plain one) showed the text, once the main looper has run. */
    public static boolean toasted(String text) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Toast toast : shadowOf(app()).getShownToasts()) {
            if (toast.getView() != null && texts(toast.getView()).contains(text)) {
                return true;
            }
        }
        return ShadowToast.showedToast(text);
    }

    /** Waits until the latest toast's own view shows the text. */
    public static void waitForToast(String text) {
        Host.waitUntil(() -> ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null
                && find(ShadowToast.getLatestToast().getView(), text) != null);
    }

    // ---- started screens

    /** Waits for the next started activity, whatever it is. */
    public static Intent waitForStart() {
        Intent[] started = new Intent[1];
        Host.waitUntil(() -> (started[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Waits for the next started activity of that class (or action), skipping others. */
    public static Intent started(String classOrAction) {
        Intent[] found = new Intent[1];
        Host.waitUntil(() -> {
            for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; ) {
                if (classOrAction.equals(i.getAction())
                        || i.getComponent() != null && classOrAction.equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Waits for the next started activity of that class, skipping others. */
    public static Intent started(Class<? extends Activity> cls) {
        return started(cls.getName());
    }

    /** Waits for the next started activity, which must be of that class. */
    public static Intent nextStarted(Class<? extends Activity> screen) {
        Host.waitUntil(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The next started screen of that class (skipping others), started itself. */
    public static <T extends Activity> T open(Class<T> cls) {
        return Robolectric.buildActivity(cls, started(cls)).setup().get();
    }

    /** Starts the screen an app intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the screen, kept to be destroyed by {@link #destroyLaunched}. */
    public static <T extends Activity> ActivityController<T> launch(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        LAUNCHED.put(c.get(), c);
        return c;
    }

    /** The controller of a screen started with {@link #launch}. */
    public static ActivityController<?> controller(Activity screen) {
        return LAUNCHED.get(screen);
    }

    /** Pauses, stops and destroys the screens started with {@link #launch}, and forgets them. */
    public static void destroyLaunched() {
        for (ActivityController<?> c : LAUNCHED.values()) {
            c.pause().stop().destroy();
        }
        LAUNCHED.clear();
    }

    /** The screen a tap started (it must be the next started activity), launched itself. */
    public static <T extends Activity> T follow(Class<T> cls) {
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return launch(cls, next).get();
    }

    /** The next started screen of that class (skipping others), launched itself. */
    public static <T extends Activity> T launchStarted(Class<T> cls) {
        return launch(cls, started(cls)).get();
    }

    /** MainActivity on Home (launched), once Home shows the user's org city (its search and statistics pass it on). */
    public static MainActivity openHome() {
        MainActivity main = launch(MainActivity.class, new Intent(app(), MainActivity.class)).get();
        View home = fragment(main, HomeFragment.class).getView();
        Host.waitUntil(() -> !"城市".equals(text(home, R.id.tv_loc_city)));
        return main;
    }

    /** Taps MainActivity's bottom tab at the index; the view of its page. */
    public static View tab(MainActivity main, int index, Class<? extends Fragment> page) {
        click(((ViewGroup) ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(0)).getChildAt(index));
        return fragment(main, page).getView();
    }

    /** Home's entry with the given id, once the signed-in user's permission has shown it, tapped; the screen it starts. */
    public static <T extends Activity> T fromHome(int id, Class<T> cls) {
        View entry = openHome().findViewById(id);
        Host.waitUntil(entry::isShown);
        click(entry);
        return follow(cls);
    }

    /** Home's search (signed in): the query typed, the row of the name tapped; the screen the row starts, launched. */
    public static <T extends Activity> T fromSearch(String query, String name, Class<T> cls) {
        click(openHome().findViewById(R.id.layout_search));
        return searchAndOpen(started(SearchActivity.class), query, name, cls);
    }

    /** In the search screen the intent starts, the query typed and the row of the name tapped; the screen it starts, launched. */
    public static <T extends Activity> T searchAndOpen(Intent search, String query, String name, Class<T> cls) {
        SearchActivity screen = launch(SearchActivity.class, search).get();
        typeQuery(screen, query);
        press(screen.findViewById(R.id.recycler_view), name);
        return launchStarted(cls);
    }

    /** MainActivity with location granted, once a fresh permission, the provinces and the located city (苏州) are in. */
    public static Activity startMain() {
        grantLocation();
        MyPermissionUtils.setPermission(null);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.waitUntil(() -> MyPermissionUtils.getPermission() != null && RegionUtils.getProvinces() != null
                && "320500".equals(CityUtils.getLocatingCityCode()));
        return main;
    }

    // ---- mortgage declarations and report verification

    /**
     * Signed in with camera and storage granted; the album and the file picker hand back an image
     * and a PDF of a new folder, which is returned.
     */
    public static File prepareMortgage() throws IOException {
        signedIn();
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File dir = Files.createTempDirectory("mortgage").toFile();
        File album = new File(dir, "album");
        File docs = new File(dir, "docs");
        album.mkdirs();
        docs.mkdirs();
        ImageIO.write(new BufferedImage(40, 60, BufferedImage.TYPE_INT_RGB), "jpg", new File(album, "房产证.jpg"));
        Files.write(new File(docs, "估价报告.pdf").toPath(), "%PDF-1.4\n%%EOF\n".getBytes());
        System.setProperty("album.dir", album.getPath());
        System.setProperty("filepicker.dir", docs.getPath());
        return dir;
    }

    /** Destroys the launched screens, signs out and forgets what {@link #prepareMortgage} and the QR camera set. */
    public static void finishMortgage() {
        destroyLaunched();
        UserUtils.clearLoginInfo();
        System.clearProperty("qrcode.image");
        System.clearProperty("album.dir");
        System.clearProperty("filepicker.dir");
    }

    /** A PNG (in the folder) of the QR code of the text, set as what the QR camera sees. */
    public static void showQr(File dir, String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        BufferedImage image = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < m.getWidth(); x++) {
            for (int y = 0; y < m.getHeight(); y++) {
                image.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        File file = File.createTempFile("qrcode", ".png", dir);
        ImageIO.write(image, "png", file);
        System.setProperty("qrcode.image", file.getPath());
    }

    /** The new-declaration tab of 抵押申报 from Home. */
    public static View mortgageForm() {
        MortgageActivity mortgage = fromHome(R.id.layout_mortgage, MortgageActivity.class);
        return fragment(mortgage, CreateMortgageFragment.class).getView();
    }

    /** Taps the add tile and picks 图片 (the album's image) or PDF (the file picker's document) in the sheet. */
    public static void addMaterial(View form, String kind) {
        RecyclerView grid = form.findViewById(R.id.rv_image);
        List<View> tiles = rowViews(grid);
        click(tiles.get(tiles.size() - 1).findViewById(R.id.iv_add));
        Dialog sheet = ShadowDialog.getLatestDialog();
        for (ListView list : views(sheet.getWindow().getDecorView(), ListView.class)) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 2000);
            for (int i = 0; i < list.getCount(); i++) {
                if (kind.equals(list.getItemAtPosition(i))) {
                    list.performItemClick(list.getChildAt(i), i, i);
                }
            }
        }
        int before = tiles.size();
        Host.waitUntil(() -> rowViews(grid).size() == before + 1);
    }

    /** Taps 扫码 and lets the QR camera screen scan; the screen that asked gets its answer. */
    public static void scanQr(FragmentActivity host, View button) {
        click(button);
        Intent asked = shadowOf(app()).getNextStartedActivity();
        assertEquals(ScanQRCodeActivity.class.getName(), asked.getComponent().getClassName());
        ScanQRCodeActivity camera = launch(ScanQRCodeActivity.class, asked).get();
        Host.waitUntil(camera::isFinishing);
        shadowOf(host).receiveResult(asked, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        Host.waitUntil(() -> true);
    }

    /** The history tab of 抵押申报, once its first page has come. */
    public static MortgageHistoryFragment mortgageHistory(MortgageActivity mortgage) {
        ((ViewPager) mortgage.findViewById(R.id.view_pager)).setCurrentItem(1);
        MortgageHistoryFragment history = fragment(mortgage, MortgageHistoryFragment.class);
        RecyclerView list = history.getView().findViewById(R.id.rv_history);
        Host.waitUntil(() -> !rows(list, R.id.tv_report_file_num).isEmpty());
        return history;
    }

    /** Home's 报告验真: the verification screen, scanning what the QR camera sees. */
    public static ReportVerifyActivity verifyReport() {
        return fromHome(R.id.tv_verify_report, ReportVerifyActivity.class);
    }

    /** Taps the result page's scan-again button; the screen, reused, scans what the camera now sees. */
    public static void scanAgain(ReportVerifyActivity screen, Fragment page) {
        click(page.getView().findViewById(R.id.tv_next));
        Intent again = shadowOf(app()).getNextStartedActivity();
        assertEquals(ReportVerifyActivity.class.getName(), again.getComponent().getClassName());
        assertTrue((again.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        controller(screen).newIntent(again);
        Host.waitUntil(() -> true);
    }
}
