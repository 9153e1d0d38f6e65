/*
 * Robolectric tests that drive the information pages from the home screen and check what the
 * backend returns and what each tap starts. Most tests follow one path. They open a list screen,
 * wait for the first page of 10 rows and page on to the 12-row total. They then narrow the list
 * with the tab dialog and tap rows to check the Intent of the next screen, which is either a web
 * view page address or a detail screen's id. The private helpers at the end wait on the live
 * views, so each step sees the screen's asynchronous loads. Some tests read `server.store` before
 * and after a step to check what it changed on the backend.
 */
package com.dalsaren.info;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dalsaren.AppTestBase;
import com.dalsaren.R;
import com.dalsaren.component.webview.WebviewAct;
import com.dalsaren.module.common.expert.activity.CourseArticleDtlAct;
import com.dalsaren.module.common.expert.activity.CourseVideoDtlAct;
import com.dalsaren.module.common.expert.activity.ExpertListAct;
import com.dalsaren.module.common.expert.activity.TrainListAct;
import com.dalsaren.module.common.expert.activity.expertDtl.ExpertDtlAct;
import com.dalsaren.module.common.information.activity.ArticleListAct;
import com.dalsaren.module.common.information.activity.DealListAct;
import com.dalsaren.module.common.information.activity.ExampleListAct;
import com.dalsaren.module.common.information.activity.NewBreedListAct;
import com.dalsaren.module.common.standard.activity.StandardAct;
import com.dalsaren.module.common.standard.activity.StandardSearchAct;
import com.dalsaren.module.home.goods.activity.ServerDetailAct;
import com.dalsaren.module.home.goods.activity.store.ShopDtlAct;
import com.dalsaren.module.home.home.bean.FuncEntity;
import com.dalsaren.module.home.main.HomeActHelper;
import com.dalsaren.module.home.main.activity.HomeAct;
import com.dalsaren.module.home.main.activity.welcome.LoginAct;
import com.dalsaren.module.home.my.bean.UserInfoEntity;
import com.lannelor.fmh.util.file.SharedPreferenceUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.yczbj.ycvideoplayerlib.player.VideoPlayer;

import java.net.URLDecoder;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Articles, deals, examples, new breeds, standards, experts and courses, each opened from the home
 * tab against the backend stand-in.
 */
public class InfoTest extends AppTestBase {
    @Test
    public void articlesListByTypeAndOpenInTheWebView() throws Exception {
        HomeAct home = home();
        // The home tab loads its article block asynchronously, so the test waits for the headline
        // before tapping it.
        waitUntil("the headline", () -> shows(home.findViewById(R.id.article_list_item), "春耕备耕全面展开"));
        tap(home.findViewById(R.id.article_item_layout));
        // `getNextStartedActivity` removes the Intent it returns, so later checks on the same
        // activity only see starts made after this one.
        assertPage(shadowOf(home).getNextStartedActivity(), "article.html?id=1");
        tap(home.findViewById(R.id.article_btn_all));
        ArticleListAct a = next(home, ArticleListAct.class);
        RecyclerView rv = listed(a, R.id.article_list_act_rv, 10);
        // 12 is the total count, so the second page brings the last 2 rows.
        loadMore(rv, 12);
        // Tab index 2 refers to the tab dialog's list, not to the tab bar.
        pickTab(a, R.id.article_list_tab, 2);
        // The filtered reload lands in the same RecyclerView instance, so `rv` stays valid while
        // the test polls its row count.
        waitUntil("the 种植技术 articles", () -> rows(rv).size() == 6);
        assertEquals("种植技术", text(a, R.id.article_list_tab_tv));
        // The row at index 1 of the filtered list is article 4, not the second article overall.
        tap(item(rv, 1));
        assertPage(shadowOf(a).getNextStartedActivity(), "article.html?id=4");
    }

    @Test
    public void dealsAndExamplesOpenTheirShopOrService() {
        HomeAct home = home();
        tap(home.findViewById(R.id.home_deal_more));
        DealListAct d = next(home, DealListAct.class);
        RecyclerView deals = listed(d, R.id.deal_list_act_rv, 10);
        loadMore(deals, 12);
        assertTrue(shows(item(deals, 1), "洛阳 李女士购买了植保无人机喷药服务"));
        tap(item(deals, 1).findViewById(R.id.deal_shop_name));
        // A default of 0 makes a missing "id" extra fail instead of passing by chance.
        assertEquals(2, started(d, ShopDtlAct.class).getIntExtra("id", 0));

        // The home activity stays live after starting the deal list, so its views can still be
        // tapped for the next flow.
        tap(home.findViewById(R.id.home_head_example_btn_all));
        ExampleListAct e = next(home, ExampleListAct.class);
        RecyclerView examples = listed(e, R.id.example_list_act_rv, 10);
        loadMore(examples, 12);
        pickTab(e, R.id.example_list_tab, 2);
        waitUntil("the 植保 examples", () -> rows(examples).size() == 4);
        // In example rows the row itself opens the service, while its store layout opens the shop,
        // and both carry id 2.
        tap(item(examples, 0));
        assertEquals(2, started(e, ServerDetailAct.class).getIntExtra("id", 0));
        tap(item(examples, 1).findViewById(R.id.example_home_store_layout));
        assertEquals(2, started(e, ShopDtlAct.class).getIntExtra("id", 0));
    }

    @Test
    public void newBreedsByTypeOpenTheirPage() throws Exception {
        NewBreedListAct a = fromModule(home(), "newBreedTech", NewBreedListAct.class);
        RecyclerView rv = listed(a, R.id.newbreed_list_act_rv, 10);
        loadMore(rv, 12);
        pickTab(a, R.id.newbreed_list_tab, 1);
        // Picking tab 1 reorders the list rather than checking a count, so the test waits for a
        // specific title in the first row.
        waitUntil("the most read first", () -> shows(item(rv, 0), "无人机飞防技术"));
        tap(item(rv, 0));
        assertPage(shadowOf(a).getNextStartedActivity(), "newBreed.html?id=8");
    }

    @Test
    public void standardsByTypeAndByKeywordWithHistory() {
        StandardAct a = fromModule(home(), "greenStandardSearch", StandardAct.class);
        RecyclerView rv = listed(a, R.id.standard_list_rv, 10);
        loadMore(rv, 12);
        pickTab(a, R.id.standard_list_tab1, 2);
        waitUntil("the 畜禽产品 standards", () -> rows(rv).size() == 3);

        tap(a.findViewById(R.id.top_img_right));
        StandardSearchAct s = next(a, StandardSearchAct.class);
        // The search screen reuses the view id of the standard list, and it shows a first page of
        // 10 before any keyword is entered.
        RecyclerView found = listed(s, R.id.standard_list_rv, 10);
        search(s, "豆");
        waitUntil("the 豆 standards", () -> rows(found).size() == 3);
        // The history is kept in shared preferences as a JSON array string, so the stored value is
        // compared as text.
        assertEquals("[\"豆\"]", SharedPreferenceUtil.getValue(s, "standard_search_history_key"));
        assertEquals(View.GONE, s.findViewById(R.id.standard_search_his_layout).getVisibility());
        // An empty keyword searches everything but is kept out of the history.
        search(s, "");
        waitUntil("all standards", () -> rows(found).size() == 10);
        assertEquals("[\"豆\"]", SharedPreferenceUtil.getValue(s, "standard_search_history_key"));
        // The history list still holds a single entry for the earlier keyword.
        assertEquals(1, rows(s.findViewById(R.id.standard_search_his_rv)).size());
    }

    @Test
    public void expertShowsInfoAndCoursesThatPlayAndCount() {
        ExpertListAct a = fromModule(home(), "thinkTankList", ExpertListAct.class);
        RecyclerView rv = listed(a, R.id.expert_list_act_rv, 10);
        loadMore(rv, 12);
        pickTab(a, R.id.expert_list_tab_layout, 1);
        waitUntil("the 种植 experts", () -> rows(rv).size() == 5);
        tap(item(rv, 0));
        ExpertDtlAct d = next(a, ExpertDtlAct.class);
        waitUntil("the expert", () -> shows(d.findViewById(R.id.expert_dtl_frame), "张建国，长期从事种植技术研究与推广。"));
        assertTrue(shows(d.findViewById(R.id.expert_expert_dtl_top_layout), "领域类别：种植、植保"));

        tap(((ViewGroup) d.findViewById(R.id.expert_dtl_tablayout)).getChildAt(1));
        RecyclerView courses = listed(d, R.id.expert_dtl_course_rv, 3);
        // The click count is read before the tap so the check after it does not depend on the
        // seeded value.
        int clicks = server.store.byId("course", 1).getIntValue("clicks");
        tap(item(courses, 0));
        CourseVideoDtlAct v = next(d, CourseVideoDtlAct.class);
        VideoPlayer player = v.findViewById(R.id.course_dtl_player);
        // The player's URL and the course title arrive separately, so the test waits for both.
        waitUntil("the video", () -> player.getUrl() != null && shows(v.getWindow().getDecorView(), "小麦春季田间管理"));
        assertTrue(player.getUrl().endsWith("/course.mp4"));
        // The count rises when the video page loads, before any playback starts.
        waitUntil("the view counted", () -> server.store.byId("course", 1).getIntValue("clicks") == clicks + 1);
        tap(find(player, "▶"));
        assertTrue(player.isPlaying());

        // `courses` still refers to the expert screen's list, whose second course opens the text
        // page instead of the video page.
        tap(item(courses, 1));
        CourseArticleDtlAct c = next(d, CourseArticleDtlAct.class);
        waitUntil("the course text", () -> text(c, R.id.course_dtl_desc_tv).contains("玉米病虫害识别的详细图文讲解。"));
    }

    @Test
    public void trainingsByCategoryOpenTheirCourse() {
        TrainListAct a = fromModule(home(), "courseList", TrainListAct.class);
        RecyclerView rv = listed(a, R.id.train_list_act_rv, 10);
        loadMore(rv, 12);
        pickTab(a, R.id.train_list_tab_layout, 4);
        waitUntil("the 农机 courses", () -> rows(rv).size() == 2);
        tap(item(rv, 0));
        // Courses pass their id as a long, so `getLongExtra` is used here, while deals and
        // examples pass an int.
        assertEquals(8, started(a, CourseVideoDtlAct.class).getLongExtra("id", 0));
        tap(item(rv, 1));
        assertEquals(9, started(a, CourseArticleDtlAct.class).getLongExtra("id", 0));
    }

    @Test
    public void chattingWithAnExpertNeedsLoginAndIsNotAvailableHere() throws Exception {
        HomeAct home = home();
        HomeActHelper.router(home, "appscheme://app.example/thinkTankExpert?id=99");
        // The detail page for unknown id 99 is still started by the router, and it is closed at
        // once. The not-found toast it raises is awaited afterwards.
        next(home, ExpertDtlAct.class).finish();
        waitUntil("the refusal", () -> "内容不存在".equals(lastToast()));

        HomeActHelper.router(home, "appscheme://app.example/thinkTankExpert?id=2");
        ExpertDtlAct d = next(home, ExpertDtlAct.class);
        waitUntil("the expert", () -> shows(d.getWindow().getDecorView(), "李秀英"));
        tap(d.findViewById(R.id.expert_dtl_btn_tv));
        // Tapping the chat button with no one logged in starts the login screen.
        started(d, LoginAct.class);
        loginAs("13800000009");
        tap(d.findViewById(R.id.expert_dtl_btn_tv));
        assertEquals("聊天服务暂不可用", lastToast());
        // The static user info is replaced before the second login. The toast asserted next shows
        // that the screen then treats the current account as the expert itself.
        HomeActHelper.userInfoEntity = new UserInfoEntity();
        loginAs("13900000002");
        tap(d.findViewById(R.id.expert_dtl_btn_tv));
        assertEquals("该专家是本账号！", lastToast());
    }

    // ---------------------------------------------------------------------------------------------

    /** Taps the home function grid's entry that links to the page and returns the page. */
    private static <T extends Activity> T fromModule(HomeAct home, String link, Class<T> type) {
        RecyclerView rv = home.findViewById(R.id.home_head_func_gv);
        waitUntil("the home modules", () -> rows(rv).size() > 0);
        List<FuncEntity> modules = rows(rv);
        // Every match is tapped, not just the first. If none matches, nothing is tapped before
        // `next` looks for the started page.
        for (int i = 0; i < modules.size(); i++) {
            if (modules.get(i).getUrl().endsWith("/" + link)) tap(item(rv, i));
        }
        return next(home, type);
    }

    private static boolean shows(View v, String text) {
        // The list's `toString` joins texts with ", ", so a match can lie within one view's text
        // or across neighbours.
        return texts(v).toString().contains(text);
    }

    private static RecyclerView listed(Activity a, int id, int n) {
        RecyclerView rv = a.findViewById(id);
        // The wait needs exactly `n` rows, so a list that already holds more keeps waiting.
        waitUntil(n + " rows", () -> rows(rv).size() == n);
        return rv;
    }

    /** Scrolls to the end until the next page is in and the list says there is no more. */
    private static void loadMore(RecyclerView rv, int n) {
        waitUntil(n + " rows after the last page", () -> {
            // Each poll scrolls to the adapter's last position again, which makes the list ask for
            // its next page until the end label shows.
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            return rows(rv).size() == n && shows(rv, "没有更多数据");
        });
        // The list goes back to the top so later row lookups start from the first rows.
        rv.scrollToPosition(0);
    }

    /** Taps the screen's tab bar and picks the i-th entry of the tab dialog. */
    private static void pickTab(Activity a, int tabBar, int i) {
        tap(a.findViewById(tabBar));
        // The tab bar opens a dialog, and the latest dialog is the one just opened, so `i` indexes
        // its list.
        tap(item(ShadowDialog.getLatestDialog().findViewById(R.id.list_dlg_rv), i));
    }

    private static void search(StandardSearchAct s, String keyword) {
        EditText edit = s.findViewById(R.id.search_title_edit_search);
        // The field is tapped to give it focus, then filled, and an Enter key-down is sent to
        // start the search, since no button is pressed.
        tap(edit);
        edit.setText(keyword);
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    /** The web view's Intent: the page address it decodes, shown as an article (with sharing). */
    private static void assertPage(Intent i, String page) throws Exception {
        assertEquals(WebviewAct.class.getName(), i.getComponent().getClassName());
        // The page address travels URL-encoded in the extra, so it is decoded as UTF-8 before
        // being compared with the server's static path.
        assertEquals(server.url() + "static/" + page, URLDecoder.decode(i.getStringExtra("intent_content"), "UTF-8"));
        assertTrue(i.getBooleanExtra("is_article", false));
    }
}
