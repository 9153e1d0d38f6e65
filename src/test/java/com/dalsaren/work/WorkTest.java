/*
 * Drives the work tab's job and resume screens end to end against the local backend's store. It
 * covers listing near jobs and resumes, posting, taking down and editing jobs, creating and
 * editing a resume, and calls and maps. The static helpers deal with the asynchronous UI: pause
 * idles the main looper for wall-clock time, pick and pickRegion choose entries in the latest
 * dialogs, rows and names turn a RecyclerView's entities into comparable strings, and await and
 * started wait for the next started activity and take it. Two tests undo their store changes at
 * the end, so that lists checked by other tests stay as seeded.
 */
package com.dalsaren.work;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.SupportMapFragment;
import com.dalsaren.AppTestBase;
import com.dalsaren.R;
import com.dalsaren.component.webview.WebviewAct;
import com.dalsaren.module.home.main.HomeActHelper;
import com.dalsaren.module.home.main.activity.HomeAct;
import com.dalsaren.module.home.main.activity.welcome.LoginAct;
import com.dalsaren.module.work.activity.resume.ResumeDtlAct;
import com.dalsaren.module.work.activity.resume.ResumeFrag;
import com.dalsaren.module.work.activity.resume.ResumeMapAct;
import com.dalsaren.module.work.activity.resume.ResumePostAct;
import com.dalsaren.module.work.activity.work.NearWorkFrag;
import com.dalsaren.module.work.activity.work.WorkDtlAct;
import com.dalsaren.module.work.activity.work.WorkMapAct;
import com.dalsaren.module.work.activity.work.WorkMyAct;
import com.dalsaren.module.work.activity.work.WorkPostAct;
import com.dalsaren.module.work.bean.ResumeDtlEntity;
import com.dalsaren.module.work.bean.WorkDtlEntity;
import com.haibin.calendarview.CalendarView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Jobs and resumes from the work tab. The located position is AmapUtils' default (海口, 20.044,
 * 110.199); the data file's seed recruits and resumes lie around it, and the account 13900000301
 * has a company there ("丰收农业科技有限公司").
 */
public class WorkTest extends AppTestBase {
    /**
     * Account with a company near the located position; the tests that post jobs or call resumes
     * log it in through loginCertified.
     */
    static final String BOSS = "13900000301";

    @Before
    public void grantPermissions() {
        // Grants the location, storage, call-log, log and phone permissions to the application
        // before each test, so the screens under test run without waiting on a permission request.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CALL_LOG,
                Manifest.permission.READ_LOGS, Manifest.permission.CALL_PHONE);
    }

    /** Runs the main looper for a while, so answers of the local backend arrive. */
    static void pause(long ms) {
        // Calls idle(50) repeatedly until the wall-clock deadline passes. A zero or negative ms
        // returns at once, and the total can overrun by up to one step.
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            idle(50);
        }
    }

    /** Picks an item of the latest list dialog by its text. */
    static void pick(String item) {
        // Expects the latest dialog to be a MaterialDialog list; any other dialog fails the cast.
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        RecyclerView rv = d.getRecyclerView();
        // Waits 100 ms first, so the rows are laid out. Only attached children are searched, so an
        // item scrolled out of view is reported as missing.
        pause(100);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (find(rv.getChildAt(i), item) != null) {
                tap(rv.getChildAt(i));
                return;
            }
        }
        // The message lists the dialog's items, to show what was actually offered.
        throw new AssertionError(item + " not in " + d.getItems());
    }

    /** Picks province, city and area in the address dialog's list, each once the list shows it. */
    static void pickRegion(String... names) {
        Dialog d = ShadowDialog.getLatestDialog();
        // In the address dialog's layout, the list is the second child of the first child of the
        // content view.
        ListView list = (ListView) ((ViewGroup) ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        for (String name : names) {
            // Each level loads asynchronously, so the wait holds until the name is offered before
            // its index is clicked.
            waitUntil(name, () -> items(list).contains(name));
            List<Object> before = items(list);
            // Clicks by adapter position, with no view. A name repeated across levels, such as 北京市
            // as both province and city, still works: the previous step's wait has already
            // required the list to change.
            list.performItemClick(null, before.indexOf(name), 0);
            // The last level may close the dialog instead of changing the list, so either outcome
            // ends the wait.
            waitUntil("the next level", () -> !items(list).equals(before) || !d.isShowing());
        }
    }

    static List<Object> items(ListView list) {
        List<Object> out = new ArrayList<>();
        // Copies the adapter's items, so the list before a click can be compared with the list
        // after it.
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.add(list.getAdapter().getItem(i));
        return out;
    }

    static <T> List<T> rows(View root, int rvId) {
        return rows((RecyclerView) root.findViewById(rvId));
    }

    static List<String> names(List<?> rows) {
        List<String> out = new ArrayList<>();
        // Any row that is not a job entity is cast as a resume entity, so rows of another type
        // fail with ClassCastException.
        for (Object o : rows) out.add(o instanceof WorkDtlEntity ? ((WorkDtlEntity) o).getRecruitName() : ((ResumeDtlEntity) o).getName());
        return out;
    }

    static HomeAct workTab() {
        HomeAct home = startHome();
        // Tab index 4 is the work tab.
        home.show(4);
        return home;
    }

    /** Logs in an account whose company the certification form has confirmed. */
    static void loginCertified(String tel) throws Exception {
        // The first login lets account(tel) find the store row. After the certification flag is
        // set there, the second login makes the app load the flag.
        loginAs(tel);
        account(tel).put("certification", true);
        loginAs(tel);
        // The reload is asynchronous, so this waits until the app's shared user info reports
        // certification.
        waitUntil("the certified user", () -> HomeActHelper.userInfoEntity.isCertification());
    }

    static Activity await(Activity a) {
        // Peeking leaves the intent queued, so that started, or next, can then take it.
        waitUntil("an activity", () -> Shadows.shadowOf(a).peekNextStartedActivity() != null);
        return a;
    }

    static Intent started(Activity a) {
        return Shadows.shadowOf(await(a)).getNextStartedActivity();
    }

    @Test
    public void workTabListsNearJobsAndFiltersResumes() {
        HomeAct home = workTab();
        View near = fragment(home, NearWorkFrag.class).getView();
        // At least three rows, because more seed jobs may follow; only the first three are
        // compared, in the order the list shows them.
        waitUntil("near jobs", () -> rows(near, R.id.near_work_rv).size() >= 3);
        List<String> jobs = names(rows(near, R.id.near_work_rv));
        assertEquals(Arrays.asList("槟榔分拣包装工", "芒果采摘工", "对虾养殖饲喂员"), jobs.subList(0, 3));
        // One seed job must be absent from the near list.
        assertFalse(jobs.contains("荔枝套袋工"));
        // A short pause lets the rows bind their texts before they are read.
        pause(100);
        // The first row's distance, pay, head count, company and area labels, as computed from the
        // default located position.
        assertTrue(texts(near).containsAll(Arrays.asList("7.4km", "15-20元/小时", "招5-10人", "绿源果蔬种植合作社", "海口市-龙华区")));

        // The tab layout's second tab switches to resumes and relabels the top-left action.
        tap(((ViewGroup) home.findViewById(R.id.home_work_tablayout)).getChildAt(1));
        assertEquals("我的简历", text(home, R.id.top_txt_left));
        View resumes = fragment(home, ResumeFrag.class).getView();
        waitUntil("resumes", () -> rows(resumes, R.id.resume_work_rv).size() >= 3);
        assertEquals(Arrays.asList("陈小军", "王秀英", "李建国"), names(rows(resumes, R.id.resume_work_rv)).subList(0, 3));
        tap(resumes.findViewById(R.id.resume_work_tab));
        // The skill-type dialog fills its entries from the backend, so the test waits for an entry
        // before tapping it.
        waitUntil("the skill types", () -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "养殖类") != null);
        // The tap goes to the text view's parent, the clickable row.
        tap((View) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "养殖类").getParent());
        assertEquals("养殖类", text(resumes, R.id.resume_work_tv));
        // Only one seed resume carries that skill type, so the filtered list is exactly one name.
        waitUntil("filtered resumes", () -> names(rows(resumes, R.id.resume_work_rv)).equals(Arrays.asList("李建国")));
    }

    @Test
    public void postingAJobNeedsALoginAndACompany() throws Exception {
        HomeAct home = workTab();
        // Without a login, the post action starts LoginAct.
        tap(home.findViewById(R.id.top_txt_left));
        assertEquals(LoginAct.class.getName(), started(home).getComponent().getClassName());

        // A logged-in account without certification gets a dialog instead. Its negative button
        // opens the certification form as a WebviewAct titled through intent_title.
        loginAs("13900000302");
        tap(home.findViewById(R.id.top_txt_left));
        waitUntil("the licence dialog", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(d.getWindow().getDecorView()).contains("您还未完成企业认证，认证后即可发布用工需求"));
        tap(d.getActionButton(DialogAction.NEGATIVE));
        Intent form = started(home);
        assertEquals(WebviewAct.class.getName(), form.getComponent().getClassName());
        assertEquals("企业认证", form.getStringExtra("intent_title"));
    }

    @Test
    public void companyPostsAJob() throws Exception {
        loginCertified(BOSS);
        HomeAct home = workTab();
        tap(home.findViewById(R.id.top_txt_left));
        // await comes first because WorkPostAct is started only after the app has handled the tap
        // for the certified user.
        WorkPostAct post = next(await(home), WorkPostAct.class);
        View v = post.getWindow().getDecorView();
        assertEquals("发布需求", text(v, R.id.top_txt));
        type(v, R.id.work_post_cont_1, "玉米收割工");
        type(v, R.id.work_post_cont_2, "玉米");
        type(v, R.id.work_post_et_10_1, "200");
        type(v, R.id.work_post_et_10_2, "260");
        type(v, R.id.work_post_et_5_1, "20");
        type(v, R.id.work_post_et_5_2, "55");
        type(v, R.id.work_post_cont_8, "赵经理");
        type(v, R.id.work_post_cont_9, BOSS);
        type(v, R.id.work_post_cont_et, "会开收割机优先");
        // Gives pending answers time to arrive before the choice dialogs open.
        pause(500);
        tap(v.findViewById(R.id.work_post_layout_4));
        pick("10-20");
        tap(v.findViewById(R.id.work_post_layout_13));
        pick("天");
        tap(v.findViewById(R.id.work_post_layout_11));
        pick("男");

        tap(v.findViewById(R.id.work_post_layout_6));
        pause(100);
        // The address picker is a fragment inside WorkPostAct, not a separate activity.
        View addr = fragment(post, com.dalsaren.module.work.activity.SelectAddrFrag.class).getView();
        tap(addr.findViewById(R.id.work_addr_layout_6));
        pickRegion("河南省", "郑州市", "金水区");
        type(addr, R.id.work_addr_cont_1, "农业路20号");
        tap(addr.findViewById(R.id.top_txt_right));
        pause(100);
        // The label joins province, city, area and street with hyphens.
        assertEquals("河南省-郑州市-金水区-农业路20号", text(v, R.id.work_post_cont_6));

        tap(v.findViewById(R.id.work_post_layout_12));
        pause(100);
        View cal = fragment(post, com.dalsaren.module.base.fragment.SelectCalendarFrag.class).getView();
        CalendarView calendar = cal.findViewById(R.id.work_calendarView);
        // find returns the first view with that text. Tapping day 10 and then day 20 of the shown
        // month selects the start and end of the range.
        tap(find(calendar, "10"));
        tap(find(calendar, "20"));
        tap(cal.findViewById(R.id.work_calendarView_btn));
        pause(100);
        // Built from the calendar's current year and month without zero padding, the same form
        // that the label and the stored start time are expected to use.
        String start = calendar.getCurYear() + "-" + calendar.getCurMonth() + "-10";
        assertEquals(start + "至" + calendar.getCurYear() + "-" + calendar.getCurMonth() + "-20", text(v, R.id.work_post_cont_12));

        tap(v.findViewById(R.id.top_txt_right));
        waitUntil("the post", post::isFinishing);
        assertEquals("提交成功", lastToast());
        // The posted row is found in the store by its name.
        JSONObject job = server.store.where("recruit", "recruitName", "玉米收割工").get(0);
        assertEquals(account(BOSS).get("id"), job.get("userId"));
        // sex 1 goes with the 男 pick, and status 1 is the value the take-down refusal later checks
        // as unchanged. companyId 3 is the boss's company, the same id the next test gives the
        // boss's jobs.
        assertEquals(Arrays.asList("郑州市", "金水区", start, 1, 1, 3), Arrays.asList(job.get("cityName"), job.get("areaName"),
                job.get("recruitStartTime"), job.get("sex"), job.get("status"), job.get("companyId")));
        View near = fragment(home, NearWorkFrag.class).getView();
        // The near list must pick up the new job without the tab being reopened.
        waitUntil("the new job in the list", () -> names(rows(near, R.id.near_work_rv)).contains("玉米收割工"));
    }

    /** Job: the jobs a company posted, from the my tab; one is taken down, the other edited. */
    @Test
    public void ownerListsTakesDownAndEditsTheirJobs() throws Exception {
        loginCertified(BOSS);
        JSONObject mine = null;
        for (String name : new String[]{"荔枝套袋工（自营）", "芒果采摘工（自营）"}) {
            // Each copy starts from seed job 1 without its id and lat, and is then owned by the
            // boss's account and company. After the loop, mine is the second copy.
            mine = (JSONObject) server.store.byId("recruit", 1).clone();
            mine.remove("id");
            mine.put("userId", account(BOSS).get("id"));
            mine.put("companyId", 3);
            mine.put("recruitName", name);
            mine.remove("lat");
            server.store.insert("recruit", mine);
        }
        HomeAct home = workTab();
        // Tab index 3 is the my tab, whose fragment is fragments[2].
        home.show(3);
        tap(home.fragments[2].getView().findViewById(R.id.my_work_layout));
        WorkMyAct list = next(await(home), WorkMyAct.class);
        RecyclerView rv = list.findViewById(R.id.work_my_rv);
        waitUntil("my jobs", () -> rv.getAdapter().getItemCount() >= 2);
        // The second copy is listed first, and each row starts with its name and status label.
        assertEquals(Arrays.asList("芒果采摘工（自营）", "招聘中"), texts(item(rv, 0)).subList(0, 2));
        assertEquals(Arrays.asList("荔枝套袋工（自营）", "招聘中"), texts(item(rv, 1)).subList(0, 2));

        View near = fragment(home, NearWorkFrag.class).getView();
        waitUntil("the public list", () -> names(rows(near, R.id.near_work_rv)).contains("荔枝套袋工（自营）"));
        tap(item(rv, 1));
        WorkDtlAct gone = next(list, WorkDtlAct.class);
        // For an owned job the distance field shows the status, so a matching text means the job
        // has loaded.
        waitUntil("the job", () -> text(gone.getWindow().getDecorView(), R.id.work_dtl_act_distance).equals("招聘中"));
        // btn2 takes the job down. The detail finishes, and the job then shows as taken down in
        // the owner's list and drops out of the public list.
        tap(gone.findViewById(R.id.work_dtl_act_opt_btn2));
        waitUntil("the take-down", gone::isFinishing);
        waitUntil("the list again", () -> texts(item(rv, 1)).contains("已下架"));
        waitUntil("the public list without it", () -> !names(rows(near, R.id.near_work_rv)).contains("荔枝套袋工（自营）"));

        tap(item(rv, 0));
        WorkDtlAct dtl = next(list, WorkDtlAct.class);
        waitUntil("the job", () -> text(dtl.getWindow().getDecorView(), R.id.work_dtl_act_distance).equals("招聘中"));
        // The owner sees the edit and take-down buttons, while the call button stays gone.
        assertEquals(Arrays.asList(View.VISIBLE, View.VISIBLE, View.GONE), Arrays.asList(dtl.findViewById(R.id.work_dtl_act_opt_btn1).getVisibility(),
                dtl.findViewById(R.id.work_dtl_act_opt_btn2).getVisibility(), dtl.findViewById(R.id.work_dtl_act_opt_btn3).getVisibility()));

        tap(dtl.findViewById(R.id.work_dtl_act_opt_btn1));
        WorkPostAct edit = next(dtl, WorkPostAct.class);
        View v = edit.getWindow().getDecorView();
        // The edit form reopens prefilled with the copy's title, minimum pay, pay unit and joined
        // address.
        assertEquals(Arrays.asList("重新编辑需求", "芒果采摘工（自营）", "150", "天", "海南省-海口市-龙华区-遵谭镇芒果基地"), Arrays.asList(text(v, R.id.top_txt),
                text(v, R.id.work_post_cont_1), text(v, R.id.work_post_et_10_1), text(v, R.id.work_post_cont_13), text(v, R.id.work_post_cont_6)));
        // Each row holds a field id as text, an invalid value, the toast the value must raise, and
        // a valid value restored before the next row. For example, a maximum of 100 below the 150
        // minimum gives the first toast, and after the maximum is reset to 200, a minimum of 0.01
        // counts as not filled in.
        String[][] faults = {{"" + R.id.work_post_et_10_2, "100", "最高待遇不能低于最低待遇", "200"},
                {"" + R.id.work_post_et_10_1, "0.01", "请填写待遇水平", "150"},
                {"" + R.id.work_post_et_5_2, "17", "最高年龄不能低于最低年龄", "18"},
                {"" + R.id.work_post_cont_9, "12345", "请填写正确的联系人电话", "13800000101"}};
        for (String[] f : faults) {
            // Ids are kept as strings to fit the String array and are parsed back here.
            type(v, Integer.parseInt(f[0]), f[1]);
            tap(v.findViewById(R.id.top_txt_right));
            assertEquals(f[2], lastToast());
            type(v, Integer.parseInt(f[0]), f[3]);
        }
        type(v, R.id.work_post_cont_1, "芒果采摘工（急招）");
        tap(v.findViewById(R.id.top_txt_right));
        waitUntil("the edit", edit::isFinishing);
        // Reads mine directly: the store keeps the inserted object itself, so the edit's changes
        // show on it. maxAge 18 is the value the age row restored.
        assertEquals(Arrays.asList("芒果采摘工（急招）", 18), Arrays.asList(mine.get("recruitName"), mine.get("maxAge")));
        waitUntil("the reloaded job", () -> text(dtl.getWindow().getDecorView(), R.id.work_dtl_act_title).equals("芒果采摘工（急招）"));
        waitUntil("the list again", () -> texts(item(rv, 0)).contains("芒果采摘工（急招）"));

        // intent_type 2 with id 1 opens seed job 1, which the boss is not allowed to change.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WorkDtlAct.class).putExtra("intent_type", 2).putExtra("id", 1);
        WorkDtlAct other = Robolectric.buildActivity(WorkDtlAct.class, i).setup().get();
        tap(other.findViewById(R.id.work_dtl_act_opt_btn2));
        waitUntil("the refusal", () -> "无权操作".equals(lastToast()));
        // The refused take-down leaves the seed job's status at 1.
        assertEquals(1, server.store.byId("recruit", 1).getIntValue("status"));
        // The edit placed the job near the located position; it leaves the store, so the near lists stay as seeded.
        server.store.remove("recruit", mine.get("id"));
    }

    @Test
    public void jobDetailShowsPlaceAndCallsTheCompany() throws Exception {
        loginAs("13900000303");
        // The posting's own contact number, not the company's.
        server.store.byId("recruit", 3).put("tel", "13800000133");
        HomeAct home = workTab();
        View near = fragment(home, NearWorkFrag.class).getView();
        waitUntil("near jobs", () -> rows(near, R.id.near_work_rv).size() >= 3);
        pause(100);
        // The first row is seed job 3, whose posting number was changed above.
        tap(((RecyclerView) near.findViewById(R.id.near_work_rv)).getChildAt(0));
        WorkDtlAct dtl = next(home, WorkDtlAct.class);
        View v = dtl.getWindow().getDecorView();
        waitUntil("the job", () -> text(v, R.id.work_dtl_act_title).equals("槟榔分拣包装工"));
        // Pay, age range with sex, distance, work period, company, full address and contact, all
        // on one screen.
        assertTrue(texts(v).containsAll(Arrays.asList("15-20元/小时", "18-60岁 | 女", "7.4km", "用工时间：2025-6-10至2025-8-10",
                "绿源果蔬种植合作社", "海南省海口市龙华区城西路加工厂", "企业联系人：张经理")));

        tap(v.findViewById(R.id.work_dtl_act_workplace));
        WorkMapAct map = next(dtl, WorkMapAct.class);
        // The map screen's label is the city followed by the address, without province and area.
        assertEquals("海口市城西路加工厂", text(map.getWindow().getDecorView(), R.id.work_map_addr_tv));
        assertTrue(map.getSupportFragmentManager().findFragmentById(R.id.work_map_fragment) instanceof SupportMapFragment);

        tap(v.findViewById(R.id.work_dtl_act_opt_btn3));
        // ACTION_DIAL only opens the dialer with the number filled in; no call is placed.
        Intent dial = started(dtl);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000133", dial.getDataString());
        // Dialing also stores a call row for this user in the backend's recruitTel table.
        waitUntil("the call record", () -> !server.store.where("recruitTel", "userId", account("13900000303").get("id")).isEmpty());
        // Puts the seed number back for the other tests.
        server.store.byId("recruit", 3).put("tel", "13800000101");
    }

    @Test
    public void personCreatesAndEditsTheirResume() throws Exception {
        loginAs("13900000304");
        HomeAct home = workTab();
        tap(((ViewGroup) home.findViewById(R.id.home_work_tablayout)).getChildAt(1));
        tap(home.findViewById(R.id.top_txt_left));
        ResumePostAct post = next(home, ResumePostAct.class);
        View v = post.getWindow().getDecorView();
        type(v, R.id.resume_post_cont_1, "刘春花");
        type(v, R.id.resume_post_et_10_1, "36");
        type(v, R.id.resume_post_cont_9, "13900000304");
        type(v, R.id.resume_post_cont_2, "蔬菜大棚种植");
        type(v, R.id.resume_post_cont_14, "大棚种菜、采收");
        tap(v.findViewById(R.id.resume_post_layout_11));
        pick("女");
        tap(v.findViewById(R.id.resume_post_layout_13));
        pick("月");
        tap(v.findViewById(R.id.resume_post_layout_6));
        pick("市/县内");
        tap(v.findViewById(R.id.resume_post_layout_3));
        pick("种植类");
        // The skill dialog is multiple-choice. Both picks stay selected until the positive button
        // confirms them, and the label joins them with a full-width comma.
        pick("手工类");
        tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        assertEquals("种植类，手工类", text(v, R.id.resume_post_cont_3));

        tap(v.findViewById(R.id.resume_post_layout_15));
        pause(100);
        View salary = fragment(post, com.dalsaren.module.work.activity.resume.SelectSalaryFrag.class).getView();
        // A decimal minimum is kept as typed: 3000.1 reappears unchanged in the label, the detail
        // and the edit form.
        type(salary, R.id.resume_post_et_5_1, "3000.1");
        type(salary, R.id.resume_post_et_5_2, "5000");
        tap(salary.findViewById(R.id.resume_post_layout_15));
        pick("月");
        tap(salary.findViewById(R.id.top_txt_right));
        pause(100);
        assertEquals("3000.1-5000元/月", text(v, R.id.resume_post_cont_15));

        tap(v.findViewById(R.id.resume_post_layout_12));
        pause(100);
        View addr = fragment(post, com.dalsaren.module.work.activity.SelectAddrFrag.class).getView();
        tap(addr.findViewById(R.id.work_addr_layout_6));
        pickRegion("北京市", "北京市", "朝阳区");
        type(addr, R.id.work_addr_cont_1, "来广营");
        tap(addr.findViewById(R.id.top_txt_right));
        // The tag choices appear only after the address step, so the test waits for them before
        // tapping one.
        waitUntil("the tags", () -> find(v, "吃苦耐劳") != null);
        tap(find(v, "吃苦耐劳"));

        tap(v.findViewById(R.id.top_txt_right));
        waitUntil("the resume", post::isFinishing);
        JSONObject mine = server.store.first("resume", "userId", account("13900000304").get("id"));
        // sex 2 goes with the 女 pick, while skill types and personal tags are stored as lists, in
        // the order they were picked.
        assertEquals(Arrays.asList("刘春花", 2, Arrays.asList("种植类", "手工类"), Arrays.asList("吃苦耐劳"), "朝阳区", "来广营"), Arrays.asList(mine.get("name"),
                mine.get("sex"), mine.get("skillTypes"), mine.get("personalTags"), mine.get("areaName"), mine.get("address")));
        // The account's row in the store now has its resume flag set.
        assertTrue(account("13900000304").getBooleanValue("resume"));

        // 我的简历 now opens the posted resume, without loading the user again.
        tap(home.findViewById(R.id.top_txt_left));
        ResumeDtlAct dtl = next(home, ResumeDtlAct.class);
        View d = dtl.getWindow().getDecorView();
        waitUntil("the own resume", () -> text(d, R.id.resume_dtl_name).equals("刘春花"));
        // The detail joins city and area, and the 市/县内 choice reads as the city name followed by
        // 内.
        assertTrue(texts(d).containsAll(Arrays.asList("女", "36", "北京市朝阳区", "3000.1-5000元/月", "期望工作区域：北京市内", "种植类", "手工类")));
        assertEquals(View.VISIBLE, d.findViewById(R.id.resume_dtl_btn2).getVisibility());
        tap(d.findViewById(R.id.resume_dtl_btn2));
        ResumePostAct edit = next(dtl, ResumePostAct.class);
        View e = edit.getWindow().getDecorView();
        assertEquals("修改", text(e, R.id.top_txt_right));
        tap(e.findViewById(R.id.resume_post_layout_15));
        pause(100);
        View salaryAgain = fragment(edit, com.dalsaren.module.work.activity.resume.SelectSalaryFrag.class).getView();
        // The salary form reopens holding the stored minimum.
        assertEquals("3000.1", text(salaryAgain, R.id.resume_post_et_5_1));
        tap(salaryAgain.findViewById(R.id.top_txt_right));
        type(e, R.id.resume_post_cont_2, "蔬菜大棚种植、嫁接");
        tap(e.findViewById(R.id.top_txt_right));
        waitUntil("the update", edit::isFinishing);
        // Finishing the edit makes the open detail reload, so it shows the new skill text.
        waitUntil("the reloaded resume", () -> text(d, R.id.resume_dtl_skill).equals("技能：蔬菜大棚种植、嫁接"));
    }

    @Test
    public void callingAResumeNeedsACertifiedLogin() throws Exception {
        HomeAct home = workTab();
        tap(((ViewGroup) home.findViewById(R.id.home_work_tablayout)).getChildAt(1));
        View resumes = fragment(home, ResumeFrag.class).getView();
        waitUntil("resumes", () -> rows(resumes, R.id.resume_work_rv).size() >= 3);
        pause(100);
        tap(((RecyclerView) resumes.findViewById(R.id.resume_work_rv)).getChildAt(0));
        ResumeDtlAct dtl = next(home, ResumeDtlAct.class);
        View v = dtl.getWindow().getDecorView();
        waitUntil("the resume", () -> text(v, R.id.resume_dtl_name).equals("陈小军"));
        assertTrue(texts(v).containsAll(Arrays.asList("20-25元/小时", "技能：会开叉车和拖拉机", "证书：叉车操作证", "期望工作区域：龙华区内")));

        tap(v.findViewById(R.id.resume_dtl_btn1));
        // The same call button has three outcomes, depending on the user: logged out, it starts
        // LoginAct; logged in but not certified, it shows a dialog; certified, it dials the
        // resume's number.
        assertEquals(LoginAct.class.getName(), started(dtl).getComponent().getClassName());
        loginAs("13900000305");
        tap(v.findViewById(R.id.resume_dtl_btn1));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请先进行企业认证"));
        loginCertified(BOSS);
        tap(v.findViewById(R.id.resume_dtl_btn1));
        assertEquals("tel:13800000203", started(dtl).getDataString());
        // The call is stored as a resumeTel row under the boss's user id.
        waitUntil("the call record", () -> !server.store.where("resumeTel", "userId", account(BOSS).get("id")).isEmpty());
    }

    @Test
    public void resumeMapShowsResumesAroundThePosition() {
        HomeAct home = workTab();
        tap(((ViewGroup) home.findViewById(R.id.home_work_tablayout)).getChildAt(1));
        pause(200);
        tap(fragment(home, ResumeFrag.class).getView().findViewById(R.id.resume_work_fab));
        ResumeMapAct map = next(home, ResumeMapAct.class);
        // A loading dialog shows while the resumes near the position are fetched.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("正在加载附近的薪农人..."));
        AMap aMap = ((SupportMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.resume_map_fragment)).getMap();
        // Zooming out to level 9 brings the seed resumes around the position onto the screen,
        // because only markers on screen are counted.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(9));
        // The centre marker and one per seed resume near 海口.
        waitUntil("the resume markers", () -> aMap.getMapScreenMarkers().size() >= 4);
    }
}
