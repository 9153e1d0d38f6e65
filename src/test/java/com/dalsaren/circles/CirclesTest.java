/*
 * Drives the community screens end to end under Robolectric, starting from the home activity and
 * checking both what the views show and what lands in the backend's tables read through
 * server.store. Each test opens the list through its router link, moves between activities with
 * next and tap, and waits with waitUntil for loads that finish asynchronously instead of asserting
 * at once. Actions that need an account are preceded by loginAs, and some tests first tap while
 * logged out to assert the redirect to LoginAct. The helpers below find rows by their visible
 * text, feed images through the real picture picker, submit report dialogs and call the backend
 * directly to set up data.
 */
package com.dalsaren.circles;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalsaren.AppTestBase;
import com.dalsaren.R;
import com.dalsaren.module.common.circles.activity.CirclesCommentAct;
import com.dalsaren.module.common.circles.activity.CirclesDtlAct;
import com.dalsaren.module.common.circles.activity.CirclesListAct;
import com.dalsaren.module.common.circles.activity.my.CirclesMyAct;
import com.dalsaren.module.common.circles.activity.post.CirclesPostAct;
import com.dalsaren.module.common.other.activity.PhotoAct;
import com.dalsaren.module.home.main.HomeActHelper;
import com.dalsaren.module.home.main.activity.HomeAct;
import com.dalsaren.module.home.main.activity.welcome.LoginAct;
import com.dalsaren.module.home.my.activity.MyFrag;
import com.dalsaren.netapi.URLConstant;
import com.flyco.tablayout.CommonTabLayout;
import com.luck.picture.lib.PictureSelectorActivity;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The community: list, detail, comment, report, post and "mine", from the app's start. */
public class CirclesTest extends AppTestBase {
    // ---- jobs ----

    @Test
    public void listPagesFiltersByTypeAndPraises() throws Exception {
        HomeAct home = startHome();
        CirclesListAct list = openList(home);
        RecyclerView rv = list.findViewById(R.id.circles_list_act_rv);
        // The first page holds ten rows. Scrolling to the last adapter position loads the next
        // page, and the wait passes once the row count equals every undeleted topic in the store,
        // whatever its type.
        assertEquals(10, rows(rv).size());
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        waitUntil("page 2", () -> rows(rv).size() == live(null));

        // The type tab filters the list. live(2) counts only undeleted topics whose typeId is 2,
        // so this tab is expected to show exactly that set.
        tap(row(list.findViewById(R.id.circles_list_act_tab_rv), "养殖交流"));
        waitUntil("the type's topics", () -> rows(rv).size() == live(2));
        assertTrue(texts(row(rv, "鸡舍冬季保温经验")).contains("养殖交流"));

        // The same row view is reused across the logout and login steps, so it must stay bound to
        // this topic, which the praise rows below identify as topicId 3.
        View row = row(rv, "鸡舍冬季保温经验");
        tap(row.findViewById(R.id.circles_item_like_btn));
        // getNextStartedActivity removes the recorded intent from the queue. A logged-out praise
        // must start LoginAct rather than send a request.
        assertEquals(LoginAct.class.getName(), Shadows.shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        loginAs("13800008001");
        tap(row.findViewById(R.id.circles_item_like_btn));
        // Each tap toggles the praise. The first adds one circlesPraise row and the counter reads
        // 1, and the second removes that row and the counter returns to 0.
        waitUntil("the praise", () -> server.store.where("circlesPraise", "topicId", 3).size() == 1);
        assertEquals("1", text(row, R.id.circles_item_like_tv));
        tap(row.findViewById(R.id.circles_item_like_btn));
        waitUntil("the unpraise", () -> server.store.where("circlesPraise", "topicId", 3).isEmpty());
        assertEquals("0", text(row, R.id.circles_item_like_tv));
    }

    @Test
    public void detailShowsImagesCommentsRepliesAndReports() throws Exception {
        HomeAct home = startHome();
        // Logging in first lets the report entry below open the form directly instead of
        // redirecting to LoginAct.
        loginAs("13800008002");
        CirclesDtlAct dtl = openDetail(openList(home), "葡萄冬剪时间");
        // The decor view's texts must include the author, the body, the type and a comment-count
        // heading for two comments, each matched as a whole string.
        assertTrue(texts(dtl.getWindow().getDecorView()).containsAll(asList(
                "李大姐", "落叶后到伤流前都可以，越冬前剪完最好。", "种植技术", "评论（2）")));
        RecyclerView imgs = dtl.findViewById(R.id.circles_dtl_nine_rv);
        assertEquals(2, imgs.getAdapter().getItemCount());
        tap(imgs.findViewHolderForAdapterPosition(0).itemView);
        // A topic image opens PhotoAct with the small-size URL, while a comment image further down
        // opens with the full-size URL from getPicUrl.
        assertEquals(URLConstant.getPicSmallUrl("circles_crop.png"), next(dtl, PhotoAct.class).getIntent().getStringExtra("intent_content"));

        RecyclerView comments = dtl.findViewById(R.id.circles_dtl_comment_rv);
        View comment = row(comments, "剪口大的要涂愈合剂。");
        // A reply row carries a reply prefix naming the author it answers, plus the replying
        // account's own name.
        assertTrue(texts(row(comments, "回复 王师傅：学到了，谢谢。")).contains("老张"));
        ViewGroup grid = comment.findViewById(R.id.circles_comment_nine_img);
        tap(grid.getChildAt(0));
        assertEquals(URLConstant.getPicUrl("circles_field.png"), next(dtl, PhotoAct.class).getIntent().getStringExtra("intent_content"));

        // The top-right icon opens a sheet with exactly three entries in this order. The third
        // layout is the report entry.
        tap(dtl.findViewById(R.id.top_img_right));
        Dialog actions = ShadowDialog.getLatestDialog();
        assertEquals(asList("微信好友", "朋友圈", "举报"), texts(actions.getWindow().getDecorView()));
        tap(actions.findViewById(R.id.share_dialog_layout_3));
        report(dtl, "广告骚扰");
        JSONObject rep = last("circlesReport");
        // Here caseId 11 is the topic reported and type is 2. The comment report below stores the
        // comment's id with type 3, so the type field tells a topic report from a comment report.
        assertEquals(asList(11, "广告骚扰", 2), asList(rep.get("caseId"), rep.get("reason"), rep.get("type")));

        // The comment's action menu opens as a MaterialDialog, and its first list entry leads to
        // the same report form.
        tap(comment.findViewById(R.id.circles_comment_action));
        MaterialDialog menu = (MaterialDialog) ShadowDialog.getLatestDialog();
        tap(menu.getRecyclerView().getChildAt(0));
        report(dtl, "侵犯版权");
        assertEquals(asList(1, 3), asList(last("circlesReport").get("caseId"), last("circlesReport").get("type")));
    }

    @Test
    public void commentsWithImagesAndReplies() throws Exception {
        HomeAct home = startHome();
        loginAs("13800008003");
        CirclesDtlAct dtl = openDetail(openList(home), "大棚草莓上市了");
        tap(dtl.findViewById(R.id.circles_dtl_comment_tv));
        CirclesCommentAct edit = next(dtl, CirclesCommentAct.class);
        // Submitting with empty text only shows a toast, and the editor stays open.
        tap(edit.findViewById(R.id.top_txt_right));
        assertEquals("请输入评论内容！", lastToast());

        type(edit, R.id.circles_comment_edit, "草莓多少钱一斤？");
        RecyclerView tiles = edit.findViewById(R.id.circles_comment_rv);
        // Tile 0 opens the picker. pick then chooses both gallery images, so the saved comment
        // holds two keys, each prefixed upload/ by the upload step.
        tap(tiles.findViewHolderForAdapterPosition(0).itemView);
        pick(edit, 0, 1);
        tap(edit.findViewById(R.id.top_txt_right));
        // The editor finishes itself only after the save succeeds, so the store is read only after
        // this wait.
        waitUntil("the editor closed", edit::isFinishing);
        JSONObject c = server.store.first("circlesComment", "content", "草莓多少钱一斤？");
        assertEquals(2, c.getJSONArray("imagesList").size());
        assertTrue(c.getJSONArray("imagesList").getString(0).startsWith("upload/"));

        RecyclerView comments = dtl.findViewById(R.id.circles_dtl_comment_rv);
        waitUntil("the comment shown", () -> row(comments, "草莓多少钱一斤？") != null);
        tap(row(comments, "草莓多少钱一斤？").findViewById(R.id.circles_comment_reply));
        CirclesCommentAct reply = next(dtl, CirclesCommentAct.class);
        // An editor opened as a reply hides the image tiles, so a reply carries text only.
        assertEquals(View.GONE, reply.findViewById(R.id.circles_comment_rv).getVisibility());
        type(reply, R.id.circles_comment_edit, "十五元。");
        tap(reply.findViewById(R.id.top_txt_right));
        waitUntil("the reply shown", () -> row(comments, "回复 用户8003：十五元。") != null);
        // rootId of the reply equals the id of the comment it answers, which ties it to that
        // thread.
        assertEquals(c.get("id"), last("circlesComment").get("rootId"));
    }

    @Test
    public void postsATopicWithImages() throws Exception {
        HomeAct home = startHome();
        CirclesListAct list = openList(home);
        // The top-right text posts a topic. While logged out it only redirects to LoginAct.
        tap(list.findViewById(R.id.top_txt_right));
        assertEquals(LoginAct.class.getName(), Shadows.shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        loginAs("13800008004");
        tap(list.findViewById(R.id.top_txt_right));
        CirclesPostAct post = next(list, CirclesPostAct.class);
        // CirclesPostAct first shows the type picker. Tapping a type shows fragments[1], the info
        // page, headed with the chosen type.
        tap(row(post.findViewById(R.id.circles_type_act_rv), "农资行情"));
        View info = post.fragments[1].getView();
        assertTrue(texts(info).contains("话题：农资行情"));
        tap(info.findViewById(R.id.top_txt_right));
        // An empty title is refused with a toast before any upload or request.
        assertEquals("请填写动态标题！", lastToast());

        type(info, R.id.circles_post_info_title_et, "复合肥哪家好");
        type(info, R.id.circles_post_info_cont_et, "求推荐。");
        RecyclerView tiles = info.findViewById(R.id.circles_post_info_img_rv);
        tap(tiles.findViewHolderForAdapterPosition(0).itemView);
        // The picker was started by the activity, not by the fragment's view, so pick must read
        // the started intent from post.
        pick(post, 0);
        tap(info.findViewById(R.id.top_txt_right));
        waitUntil("the post", () -> post.isFinishing());
        JSONObject t = last("circlesTopic");
        assertEquals("复合肥哪家好", t.getString("title"));
        // The chosen type is stored as typeId 3 on the new topic.
        assertEquals(3, t.getIntValue("typeId"));
        assertTrue(t.getJSONArray("imageList").getString(0).startsWith("upload/"));
        RecyclerView rv = list.findViewById(R.id.circles_list_act_rv);
        // Once the post activity finishes, the list reloads and the newest topic appears as the
        // first child.
        waitUntil("the list refreshed", () -> texts(rv.getChildAt(0)).contains("复合肥哪家好"));
    }

    @Test
    public void mineListsEditsAndDeletesOwnTopicsAndComments() throws Exception {
        HomeAct home = startHome();
        loginAs("13800008005");
        // Setup goes through the backend, not the UI. It creates a topic with one image, then a
        // comment on it by the same account.
        long id = postTopic("{\"topicId\":2,\"title\":\"我的鸭棚\",\"content\":\"新建的。\",\"images\":[\"circles_crop.png\"]}");
        api("POST", "farmerTopic/comment/save/" + id, "{\"comment\":true,\"content\":\"自己顶一下\"}");
        home.show(3);
        while (Shadows.shadowOf(home).getNextStartedActivity() != null) ;
        tap(((MyFrag) home.fragments[2]).getView().findViewById(R.id.my_circles_layout));
        CirclesMyAct mine = next(home, CirclesMyAct.class);
        // circlesFrag is cast to a support Fragment to reach its view and the topics list inside
        // it.
        RecyclerView topics = ((android.support.v4.app.Fragment) mine.circlesFrag).getView().findViewById(R.id.list_rv);
        waitUntil("my topics", () -> rows(topics).size() == 1);

        tap(row(topics, "我的鸭棚").findViewById(R.id.circles_item_cont_layout));
        CirclesDtlAct dtl = next(mine, CirclesDtlAct.class);
        waitUntil("the detail", () -> texts(dtl.getWindow().getDecorView()).contains("我的鸭棚"));
        // The update entry opens CirclesPostAct in edit mode, with the info page prefilled from
        // the stored topic.
        tap(dtl.findViewById(R.id.circles_dtl_comment_update_tv));
        CirclesPostAct edit = next(dtl, CirclesPostAct.class);
        tap(row(edit.findViewById(R.id.circles_type_act_rv), "养殖交流"));
        View info = edit.fragments[1].getView();
        assertEquals("新建的。", text(info, R.id.circles_post_info_cont_et));
        type(info, R.id.circles_post_info_title_et, "我的新鸭棚");
        tap(info.findViewById(R.id.top_txt_right));
        waitUntil("the update", () -> "我的新鸭棚".equals(server.store.byId("circlesTopic", id).getString("title")));
        // Only the title was edited, so the stored imageList must come back unchanged, still
        // holding the original key.
        assertEquals("[\"circles_crop.png\"]", server.store.byId("circlesTopic", id).getJSONArray("imageList").toJSONString());
        waitUntil("my list refreshed", () -> row(topics, "我的新鸭棚") != null);

        tap(row(topics, "我的新鸭棚").findViewById(R.id.circles_item_del_img));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        // Deleting a topic is soft. The row stays in the store with deleted set, and the list
        // empties.
        waitUntil("the topic deleted", () -> server.store.byId("circlesTopic", id).getBooleanValue("deleted") && rows(topics).size() == 0);

        ((CommonTabLayout) mine.findViewById(R.id.circles_my_act_tablayout)).setCurrentTab(1);
        RecyclerView comments = ((android.support.v4.app.Fragment) mine.commentFrag).getView().findViewById(R.id.list_rv);
        waitUntil("my comments", () -> rows(comments).size() == 1);
        View c = row(comments, "自己顶一下");
        // A comment whose topic was deleted is still listed, marked with a deleted-topic notice.
        assertTrue(texts(c).contains("该动态已删除"));
        tap(c.findViewById(R.id.circles_my_comment_del_img));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        // Unlike the topic, a deleted comment leaves no row in the store at all.
        waitUntil("the comment deleted", () -> server.store.where("circlesComment", "content", "自己顶一下").isEmpty() && rows(comments).size() == 0);
    }

    // ---- rules and error paths ----

    /** A deleted topic opened by its link closes the detail with the backend's reason. */
    @Test
    public void detailOfADeletedTopicCloses() throws Exception {
        HomeAct home = startHome();
        loginAs("13800008007");
        long id = postTopic("{\"topicId\":1,\"title\":\"删了\",\"content\":\"c\"}");
        // The topic is deleted through the backend first, so the detail screen loads a topic that
        // no longer exists.
        api("PUT", "farmerTopic/delete/topic/" + id, "{}");
        // The router link carries the topic id, as an outside link would.
        HomeActHelper.router(home, "appscheme://app.example/framerTopicDetail?id=" + id);
        CirclesDtlAct dtl = next(home, CirclesDtlAct.class);
        waitUntil("the detail closed", dtl::isFinishing);
        // The toast shows the reason the backend returned for the deleted topic.
        assertEquals("动态已删除", lastToast());
    }

    /** Reporting asks to log in first, and needs a reason picked. */
    @Test
    public void reportNeedsLoginAndAReason() throws Exception {
        HomeAct home = startHome();
        // No login here, so the report entry must redirect.
        CirclesDtlAct dtl = openDetail(openList(home), "麦田除草剂推荐");
        tap(dtl.findViewById(R.id.top_img_right));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.share_dialog_layout_3));
        assertEquals(LoginAct.class.getName(), Shadows.shadowOf(dtl).getNextStartedActivity().getComponent().getClassName());
        loginAs("13800008008");
        int before = server.store.all("circlesReport").size();
        // After loginAs, the share sheet is still the latest dialog, and tapping its report entry
        // now opens the form.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.share_dialog_layout_3));
        Dialog form = ShadowDialog.getLatestDialog();
        // Submitting with no reason picked shows a toast. No report is stored, and the form stays
        // open.
        tap(form.findViewById(R.id.top_txt_right));
        assertEquals("请选择举报的类型", lastToast());
        assertEquals(before, server.store.all("circlesReport").size());
        assertTrue(form.isShowing());
    }

    // ---- helpers ----

    /** The community list, opened by its link as a home entry does. */
    static CirclesListAct openList(HomeAct home) {
        // Waits for the first rows, so callers can look up rows at once.
        HomeActHelper.router(home, "appscheme://app.example/framerTopic");
        CirclesListAct list = next(home, CirclesListAct.class);
        RecyclerView rv = list.findViewById(R.id.circles_list_act_rv);
        waitUntil("the topics", () -> rows(rv).size() > 0);
        return list;
    }

    static CirclesDtlAct openDetail(CirclesListAct list, String title) {
        // The content layout is the tappable part of a list row that opens its detail.
        tap(row(list.findViewById(R.id.circles_list_act_rv), title).findViewById(R.id.circles_item_cont_layout));
        CirclesDtlAct dtl = next(list, CirclesDtlAct.class);
        // The detail loads asynchronously. The title appearing in the decor view marks the load as
        // done.
        waitUntil("the detail", () -> texts(dtl.getWindow().getDecorView()).contains(title));
        return dtl;
    }

    /** The row showing the text, scrolled into view; null when no row shows it. */
    static View row(RecyclerView rv, String text) {
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // findViewHolderForAdapterPosition returns only holders that are laid out, so each
            // position is scrolled to and given idle time before the lookup. The cost grows with
            // the item count.
            rv.scrollToPosition(i);
            idle(50);
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            // texts holds whole TextView texts, so the match is exact, not a substring. The first
            // matching position wins.
            if (h != null && texts(h.itemView).contains(text)) return h.itemView;
        }
        return null;
    }

    /** Picks these images of a gallery folder in the picker the activity started, and hands them back. */
    static void pick(Activity from, int... positions) throws Exception {
        // Copies two sample images into a fresh temporary folder, and the dalsaren.gallery
        // property names that folder. positions index the picker grid in the order it lists them.
        File dir = Files.createTempDirectory("gallery").toFile();
        for (String name : new String[]{"circles_crop.png", "circles_field.png"}) {
            Files.copy(new File("stubs/data/img", name).toPath(), new File(dir, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        System.setProperty("dalsaren.gallery", dir.getPath());
        // Takes the intent the activity started for a result, so the picker is built with the
        // options its caller chose.
        ShadowActivity.IntentForResult started = Shadows.shadowOf(from).getNextStartedActivityForResult();
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, started.intent).setup().get();
        GridView grid = find(picker.getWindow().getDecorView(), GridView.class, null);
        // Each position is clicked with a fresh item view from the adapter, since the grid may not
        // have laid out its children.
        for (int p : positions) grid.performItemClick(grid.getAdapter().getView(p, null, grid), p, p);
        tap(find(picker.getWindow().getDecorView(), TextView.class, "完成"));
        Intent result = Shadows.shadowOf(picker).getResultIntent();
        // Delivers the picker's result to the caller as RESULT_OK, matched to the same intent,
        // which runs its onActivityResult.
        Shadows.shadowOf(from).receiveResult(started.intent, Activity.RESULT_OK, result);
    }

    /** Picks the reason in the report dialog that is showing and submits it. */
    static void report(Activity from, String reason) {
        Dialog form = ShadowDialog.getLatestDialog();
        int before = server.store.all("circlesReport").size();
        tap(row(form.findViewById(R.id.circles_report_rv), reason));
        tap(form.findViewById(R.id.top_txt_right));
        // Waits for both a new report row and the form's dismissal, then checks the thank-you
        // toast.
        waitUntil("the report", () -> server.store.all("circlesReport").size() > before && !form.isShowing());
        assertEquals("感谢您的举报，我们会为您尽快处理", lastToast());
    }

    /** The topics not deleted, of one type or (null) all. */
    static int live(Integer type) {
        int n = 0;
        for (JSONObject t : server.store.all("circlesTopic")) {
            // && binds tighter than ||, so a topic counts only when it is not deleted and either
            // type is null or its typeId equals type. For example, live(2) counts an undeleted
            // topic with typeId 2 as 1 and a deleted one as 0.
            n += t.getBooleanValue("deleted") || type != null && type != t.getIntValue("typeId") ? 0 : 1;
        }
        return n;
    }

    /** Posts a topic through the backend as the account logged in last; its id. */
    static long postTopic(String form) throws Exception {
        api("POST", "farmerTopic", form);
        // Assumes the new topic is the last row of circlesTopic.
        return last("circlesTopic").getLongValue("id");
    }

    static JSONObject last(String table) {
        List<JSONObject> rows = server.store.all(table);
        // The row at the end of the table's list. An empty table makes get(-1) throw.
        return rows.get(rows.size() - 1);
    }

    /** A call to the backend with the token of the account logged in last. */
    static JSONObject api(String method, String path, String body) throws Exception {
        // The token is the one loginAs left in shared preferences under token_value.
        String token = com.lannelor.fmh.util.file.SharedPreferenceUtil.getValue(
                org.robolectric.RuntimeEnvironment.getApplication(), "token_value");
        Request.Builder b = new Request.Builder().url(server.url() + "client/api/" + path).header("x-auth-token", token);
        // A null body is passed for calls that send none.
        b.method(method, body == null ? null : RequestBody.create(MediaType.parse("application/json"), body));
        try (Response r = new OkHttpClient().newCall(b.build()).execute()) {
            // The envelope is returned parsed, for callers that need its fields.
            return JSON.parseObject(r.body().string());
        }
    }
}
