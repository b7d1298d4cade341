/*
 * Reads the news block on Home as a user would. setUp scrolls Home until the block is in view and
 * waits for its section tabs. section taps a tab and returns that section's list, and rows turns
 * each laid-out row into one line of text so a whole list is compared at once. open follows a row
 * into WebActivity and fetches the page it loads, while count and pull read and refresh the read
 * counts. Every screen is launched through Screens, so tearDown destroys them all after each test.
 */
package com.qualalix.huigujia2;

import static com.qualalix.huigujia2.Screens.click;
import static com.qualalix.huigujia2.Screens.clickRow;
import static com.qualalix.huigujia2.Screens.destroyLaunched;
import static com.qualalix.huigujia2.Screens.grantLocation;
import static com.qualalix.huigujia2.Screens.launch;
import static com.qualalix.huigujia2.Screens.signedOut;
import static com.qualalix.huigujia2.Screens.started;
import static com.qualalix.huigujia2.Screens.text;
import static com.qualalix.huigujia2.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SlidingTabLayout;
import com.qualalix.huigujia2.model.NameCodePair;
import com.qualalix.huigujia2.ui.HomeFragment;
import com.qualalix.huigujia2.ui.MainActivity;
import com.qualalix.huigujia2.ui.news.NewsFragment;
import com.qualalix.huigujia2.ui.news.SubNewsFragment;
import com.qualalix.huigujia2.ui.web.WebActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The news on Home, its sections, items and links, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NewsJobsTest {

    /**
     * Home's news fragment, found once in setUp; tabs and section look up its views and child
     * fragments anew on each call.
     */
    private NewsFragment news;

    @Before
    public void setUp() {
        signedOut();
        grantLocation();
        // Launched through Screens so that tearDown's destroyLaunched finishes it.
        ActivityController<MainActivity> main = launch(MainActivity.class, null);
        // The sections stand on Home below its menus: the user scrolls down to them.
        View box = main.get().findViewById(R.id.layout_news);
        ((ScrollView) box.getParent().getParent()).scrollTo(0, box.getTop());
        // getLocalVisibleRect turns true once part of the block lies inside the scroll view's
        // visible area.
        Host.waitUntil(() -> box.getLocalVisibleRect(new Rect()));
        // The news fragment is a child of Home, so it is found in Home's child fragment manager by
        // its container id.
        news = (NewsFragment) Screens.fragment(main.get(), HomeFragment.class).getChildFragmentManager()
                .findFragmentById(R.id.layout_news);
        // The tabs fill in only after the sections list arrives, so tests start once at least one
        // tab exists.
        Host.waitUntil(() -> tabs().getTabCount() > 0);
    }

    @After
    public void tearDown() {
        destroyLaunched();
    }

    SlidingTabLayout tabs() {
        return news.getView().findViewById(R.id.tabs);
    }

    /** Taps the section's tab and returns its list. */
    RecyclerView section(String name) {
        SlidingTabLayout tabs = tabs();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Titles are compared exactly; the click goes to the title's parent, the tab view that
            // takes taps.
            if (name.equals(tabs.getTitleView(i).getText().toString())) {
                click((View) tabs.getTitleView(i).getParent());
            }
        }
        for (Fragment f : news.getChildFragmentManager().getFragments()) {
            if (f instanceof SubNewsFragment && name.equals(((NameCodePair) f.getArguments()
                    .getSerializable("serializable")).getName())) {
                // The section found must be the visible page, which proves the tab tap switched to
                // it.
                assertTrue(f.getUserVisibleHint());
                return f.getView().findViewById(R.id.recycler_view);
            }
        }
        // Reached when no child fragment carries a NameCodePair of that name.
        throw new AssertionError("no section " + name);
    }

    /** Each row as "title kind picture-width time read-count", once all its rows are laid out. */
    static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        // Screens.rows lays the list out tall and yields one entry per row that has a title; the
        // loop uses it only for that count, taking row i as child i.
        for (String ignored : Screens.rows(list, R.id.tv_news_title)) {
            View row = list.getChildAt(rows.size());
            ImageView cover = row.findViewById(R.id.iv_news_cover);
            // A row without a cover is NONE; a full-width cover is BIG, and any other width is
            // SMALL.
            String kind = cover == null ? "NONE" : cover.getLayoutParams().width == ViewGroup.LayoutParams.MATCH_PARENT
                    ? "BIG" : "SMALL";
            // The loaded bitmap's width follows, such as " 320"; " -" means the cover has no
            // bitmap yet, so waitForRows keeps waiting until images are in.
            String picture = cover == null ? "" : cover.getDrawable() instanceof BitmapDrawable
                    ? " " + ((BitmapDrawable) cover.getDrawable()).getBitmap().getWidth() : " -";
            // The read count's digits become '#', so "阅读量 57" reads "阅读量 #" and a changing count
            // doesn't break the comparison.
            rows.add(text(row, R.id.tv_news_title) + " " + kind + picture + " " + text(row, R.id.tv_time) + " "
                    + text(row, R.id.tv_read_count).replaceAll("\\d+", "#"));
        }
        return rows;
    }

    /** Runs the looper and Picasso's 200 ms batching until the rows match. */
    static void waitForRows(RecyclerView list, List<String> expected) {
        Host.waitUntil(() -> {
            // Each pass moves the looper's clock 100 ms before comparing.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return rows(list).equals(expected);
        });
    }

    /** Taps the row, follows the link into WebActivity and returns the page it loads. */
    String open(RecyclerView list, String title) throws Exception {
        clickRow(list, R.id.tv_news_title, title);
        // started skips any other starts still queued and waits for WebActivity's.
        Intent intent = started(WebActivity.class);
        WebActivity web = launch(WebActivity.class, intent).get();
        // The web view's last loaded URL must be the one the row put in the intent under
        // "extra_url".
        String url = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertEquals(intent.getStringExtra("extra_url"), url);
        // The URL is fetched directly, since Robolectric's web view records the URL without
        // loading the page; the body is read as UTF-8.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void j42ReadTheNewsOfTwoSections() throws Exception {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs().getTabCount(); i++) {
            names.add(tabs().getTitleView(i).getText().toString());
        }
        // The tab titles, in their shown order.
        assertEquals(Arrays.asList("楼市动态", "政策解读", "土地市场", "研究报告"), names);

        RecyclerView policy = section("政策解读");
        // These three rows cover a big cover, no cover and a small cover.
        waitForRows(policy, Arrays.asList(
                "苏州调整住房公积金贷款政策 BIG 320 2024-06-02发布 阅读量 #",
                "存量房交易资金监管细则发布 NONE 2024-05-27发布 阅读量 #",
                "人才购房补贴申领流程简化 SMALL 110 2024-05-19发布 阅读量 #"));
        // A row without a picture still opens its article.
        assertTrue(open(policy, "存量房交易资金监管细则发布").contains("二手房交易资金须存入监管账户"));

        RecyclerView land = section("土地市场");
        waitForRows(land, Arrays.asList(
                "苏州两宗宅地底价成交 SMALL 110 2024-05-31发布 阅读量 #",
                "六月土地出让计划公布 NONE 2024-05-21发布 阅读量 #"));
        assertTrue(open(land, "苏州两宗宅地底价成交").contains("<title>苏州两宗宅地底价成交</title>"));
    }

    /** A full first page asks for the next when its end is reached; a short page ends the list; no items: the empty view. */
    @Test
    public void pagingLoadsMoreUntilTheEndAndAnEmptySectionSaysSo() {
        RecyclerView market = section("楼市动态");
        // Waits for all twelve rows; a list still loading would fail the exact comparison below.
        Host.waitUntil(() -> Screens.rows(market, R.id.tv_news_title).size() == 12);
        assertEquals(Arrays.asList("苏州5月新房成交环比回升 园区领涨", "二手房挂牌量连续三月下降", "端午假期楼市看房热度上升",
                "吴中区改善型住宅去化加快", "相城区两盘同日开盘", "苏州租赁市场租金小幅回落", "高新区学区房成交均价企稳",
                "四月全市住宅库存去化周期16个月", "昆山花桥板块成交回暖", "姑苏区老旧小区改造带动周边房价",
                "一季度苏州房地产开发投资同比下降", "吴江太湖新城新盘入市"), Screens.rows(market, R.id.tv_news_title));
        // The last child is the footer text view, shown once no more pages remain.
        assertEquals("没有更多数据了", ((TextView) market.getChildAt(market.getChildCount() - 1)).getText().toString());

        RecyclerView research = section("研究报告");
        // One adapter item and one child: the list holds only its empty view.
        Host.waitUntil(() -> research.getAdapter().getItemCount() == 1 && research.getChildCount() == 1);
        assertTrue(Screens.rows(research, R.id.tv_news_title).isEmpty());
        assertTrue(texts(research.getChildAt(0)).contains("暂无数据"));
    }

    @Test
    public void tappingARowCountsTheClickInTheNextList() throws Exception {
        RecyclerView market = section("楼市动态");
        Host.waitUntil(() -> Screens.rows(market, R.id.tv_news_title).size() == 12);
        // Read counts of the tapped row (position 1) and of the row above it (position 0).
        int before = count(market, 1);
        int other = count(market, 0);
        open(market, "二手房挂牌量连续三月下降");
        // The click goes out alongside the page; pull down again until a list answer counts it.
        Host.waitUntil(() -> {
            // Pulls again on each pass; a pull during a running refresh is ignored, so repeating
            // it does no harm.
            pull(market);
            return count(market, 1) == before + 1;
        });
        // Only the tapped row's count rose; the first row's stays the same.
        assertEquals(other, count(market, 0));
    }

    /** The read count shown on the row at this position. */
    static int count(RecyclerView list, int position) {
        // Called only for its layout, so that the child at the position exists.
        Screens.rows(list, R.id.tv_news_title);
        // Keeps the digits alone, so "阅读量 57" gives 57; a text without digits would make parseInt
        // throw.
        return Integer.parseInt(text(list.getChildAt(position), R.id.tv_read_count).replaceAll("\\D", ""));
    }

    /** The pull-down of the list's refresh layout (ignored while a refresh runs). */
    static void pull(RecyclerView list) {
        ((SmartRefreshLayout) list.getParent()).autoRefresh();
    }
}
