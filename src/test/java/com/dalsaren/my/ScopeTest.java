/*
 * Checks the business scales: the list of all scales by type, editing one for the account, and the
 * tags the list shows for the account's own. Tests reach the list from the my tab and rebuild it
 * through a controller so pause and resume can reload it after each edit. edit() opens the edit
 * screen for one list row from the intent the list started, and month() reaches a month tag of
 * that screen by its month number. The save test fills a scale with months, checks the stored row,
 * the tag and the my tab, reopens the scale prefilled and deletes it; the other test checks the
 * refusals of empty and zero amounts.
 */
package com.dalsaren.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dalsaren.R;
import com.dalsaren.module.home.main.activity.HomeAct;
import com.dalsaren.module.home.my.activity.businessscale.BusiScopeAct;
import com.dalsaren.module.home.my.activity.businessscale.BusiScopeEditAct;

import co.lujun.androidtagview.TagContainerLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The business scales: all of them by type, the account's own as tags, saving and deleting one. */
public class ScopeTest extends MyTestBase {
    /**
     * The text colour of a selected month tag, as the assertions below use it.
     */
    private static final int WHITE = 0xFFFFFFFF;

    /**
     * Taps the row and builds the edit screen from the intent the list started, so it runs a full
     * setup.
     */
    private BusiScopeEditAct edit(ActivityController<BusiScopeAct> scope, int position) {
        RecyclerView rv = scope.get().findViewById(R.id.business_scope_rv);
        tap(item(rv, position));
        return Robolectric.buildActivity(BusiScopeEditAct.class, Shadows.shadowOf(scope.get()).getNextStartedActivity()).setup().get();
    }

    /**
     * Tags are numbered from 0, so month 5 is tag 4.
     */
    private static TextView month(BusiScopeEditAct e, int month) {
        return ((TagContainerLayout) e.findViewById(R.id.business_scope_dlg_tag)).getTagView(month - 1);
    }

    @Test
    public void savesAndDeletesAScale() throws Exception {
        String tel = "13800000611";
        openMyTab(tel);
        BusiScopeAct first = entry(R.id.my_scope_layout, BusiScopeAct.class);
        // Rebuilt as a controller, so pause().resume() can be called to make the list reload.
        ActivityController<BusiScopeAct> scope = Robolectric.buildActivity(BusiScopeAct.class, first.getIntent()).setup();
        RecyclerView rv = scope.get().findViewById(R.id.business_scope_rv);
        // Type headers, groups and items are rows of one flat list: twelve rows in all.
        waitRows(rv, 12);
        assertEquals("[种植业, 粮食作物, 小麦, 玉米, 水稻, 经济作物, 棉花, 花生, 养殖业, 畜禽, 生猪, 肉鸡]", rows(rv, 12).toString());
        assertEquals(View.GONE, scope.get().findViewById(R.id.business_scope_tag).getVisibility());

        // Row 2 is 小麦, as the row list above shows.
        BusiScopeEditAct e = edit(scope, 2);
        // Title, the two hints and the amount field, which is empty for a new scale.
        assertEquals("小麦|小麦：|亩|", text(e, R.id.top_txt) + "|" + text(e, R.id.business_scope_dlg_hint1) + "|"
                + text(e, R.id.business_scope_dlg_hint2) + "|" + text(e, R.id.business_scope_dlg_et));
        // A scale not yet saved has no delete button.
        assertEquals(View.GONE, e.findViewById(R.id.business_scope_delete_btn).getVisibility());
        type(e, R.id.business_scope_dlg_et, "120.5");
        // Months 5 and 10 are tapped once, month 6 twice, so the selection ends as 5 and 10.
        tap(month(e, 5));
        tap(month(e, 6));
        tap(month(e, 6));
        tap(month(e, 10));
        tap(e.findViewById(R.id.business_scope_confirm_btn));
        waitUntil("the save", e::isFinishing);
        List<JSONObject> mine = server.store.where("userScale", "userId", account(tel).get("id"));
        assertEquals(1, mine.size());
        // A TreeSet sorts the stored months, so their stored order does not matter.
        assertEquals("小麦|120.5|[5, 10]", mine.get(0).getString("name") + "|" + mine.get(0).getString("scale") + "|"
                + new TreeSet<>(mine.get(0).getJSONArray("onMarketMonthList").toJavaList(Integer.class)));

        // Pause and resume make the list load the account's scales again.
        scope.pause().resume();
        waitUntil("the tag", () -> scope.get().findViewById(R.id.business_scope_tag).getVisibility() == View.VISIBLE);
        // Tag text: name, two spaces, amount and unit.
        assertEquals("[小麦  120.5亩]", texts(scope.get().findViewById(R.id.business_scope_tag)).toString());
        // A new home reads the account again and shows the scale's name on the my tab.
        HomeAct h = startHome();
        h.show(3);
        waitUntil("the my tab's scales", () -> "小麦".equals(((TextView) h.fragments[2].getView().findViewById(R.id.my_scope_tv)).getText().toString()));

        // Reopening the same row shows the saved scale.
        BusiScopeEditAct again = edit(scope, 2);
        assertEquals("120.5", text(again, R.id.business_scope_dlg_et));
        assertEquals(View.VISIBLE, again.findViewById(R.id.business_scope_delete_btn).getVisibility());
        // Saved months show white text; the month tapped twice does not.
        assertTrue(month(again, 5).getCurrentTextColor() == WHITE && month(again, 10).getCurrentTextColor() == WHITE);
        assertFalse(month(again, 6).getCurrentTextColor() == WHITE);
        tap(again.findViewById(R.id.business_scope_delete_btn));
        waitUntil("the delete", again::isFinishing);
        assertTrue(server.store.where("userScale", "userId", account(tel).get("id")).isEmpty());
        scope.pause().resume();
        // With no scales the tag area is hidden again.
        waitUntil("no tags", () -> scope.get().findViewById(R.id.business_scope_tag).getVisibility() == View.GONE);
    }

    /**
     * Empty and zero amounts are refused by toast, the screen stays and nothing is stored.
     */
    @Test
    public void refusesAnEmptyOrZeroScale() throws Exception {
        String tel = "13800000612";
        openMyTab(tel);
        BusiScopeAct first = entry(R.id.my_scope_layout, BusiScopeAct.class);
        ActivityController<BusiScopeAct> scope = Robolectric.buildActivity(BusiScopeAct.class, first.getIntent()).setup();
        waitRows(scope.get().findViewById(R.id.business_scope_rv), 12);
        // Row 10 is 生猪.
        BusiScopeEditAct e = edit(scope, 10);
        assertEquals("生猪", text(e, R.id.top_txt));
        // Each pair is the text typed and the toast expected: empty asks for an amount, while '.'
        // and '0.04' both get the zero refusal.
        for (String[] bad : new String[][]{{"", "请填写经营规模"}, {".", "数量不能为0！"}, {"0.04", "数量不能为0！"}}) {
            type(e, R.id.business_scope_dlg_et, bad[0]);
            tap(e.findViewById(R.id.business_scope_confirm_btn));
            assertEquals(bad[1], lastToast());
        }
        // None of the refusals closes the screen.
        assertFalse(e.isFinishing());
        assertTrue(server.store.where("userScale", "userId", account(tel).get("id")).isEmpty());
    }
}
