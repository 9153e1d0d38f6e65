/*
 * Drives the services screens from the home shell: the services tab's two-level category lists, a
 * category's service screen with its dialog for changing sub-category and sort, and the full
 * service list with paging, sorting and a category filter. Each test starts from home(), waits for
 * every list to load before reading it, and compares the first text of rows through the helpers in
 * GoodsTestBase, so the expected order is the order the backend returns.
 */
package com.dalsaren.goods;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalsaren.R;
import com.dalsaren.module.home.goods.activity.ServerCategoryAct;
import com.dalsaren.module.home.goods.activity.list.ServerListAct;
import com.dalsaren.module.home.main.HomeActHelper;
import com.dalsaren.module.home.main.activity.HomeAct;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** The services tab's categories, a category's services with the sort and tab dialog, and all services with paging. */
public class CategoryTest extends GoodsTestBase {
    @Test
    public void categoryOpensItsServicesSortedAndFiltered() {
        HomeAct home = home();
        // show(2) selects the tab whose view the test then reads from fragments[1].
        home.show(2);
        View tab = home.fragments[1].getView();
        RecyclerView left = tab.findViewById(R.id.home_frag_server_l_rv), right = tab.findViewById(R.id.home_frag_server_r_rv);
        // The left list holds top categories and the right list their children; both fill after a
        // load, so nothing is read until the left adapter has three rows.
        waitUntil("categories", () -> left.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("植保服务", "无人机飞防", "病虫害防治"), firstTexts(right, 3));
        // Tapping the second top category replaces the right list with that category's children.
        tap(item(left, 1));
        assertEquals(Arrays.asList("农机服务", "耕地整地", "收割服务"), firstTexts(right, 3));
        tap(item(right, 2));

        ServerCategoryAct act = next(home, ServerCategoryAct.class);
        RecyclerView list = act.findViewById(R.id.home_server_detail_rv);
        TextView change = act.findViewById(R.id.server_detail_change_title_tv);
        assertEquals("收割服务 ・ 最新上架", change.getText().toString());
        waitUntil("services", () -> list.getAdapter().getItemCount() >= 2);
        assertEquals(Arrays.asList("小麦联合收割", "玉米机收服务"), firstTexts(list, 2));

        // The dialog's first type row and its second sort option are picked before confirm; the
        // title then names the whole parent category with the new sort.
        tap(act.findViewById(R.id.server_detail_layout_change_1));
        RecyclerView types = dialog().findViewById(R.id.server_d_dialog_rv);
        tap(item(types, 0));
        tap(dialog().findViewById(R.id.server_d_tv_2));
        tap(dialog().findViewById(R.id.server_d_tv_confirm));
        assertEquals("全部农机服务 ・ 最多成交", change.getText().toString());
        // The count grows from two to at least four because the whole parent category replaces the
        // single sub-category.
        waitUntil("all of 农机服务", () -> list.getAdapter().getItemCount() >= 4);
        assertEquals(Arrays.asList("小麦联合收割", "玉米机收服务", "旋耕整地服务", "深松整地作业"), firstTexts(list, 4));
    }

    @Test
    public void allServicesPageToTheEndAndSortAndFilter() {
        HomeAct home = home();
        // categoryId=-1 asks the router for the full service list rather than one category.
        HomeActHelper.router(home, "appscheme://app.example/servingList?categoryId=-1");
        ServerListAct act = next(home, ServerListAct.class);
        RecyclerView list = act.findViewById(R.id.server_list_rv);
        waitUntil("page 1", () -> list.getAdapter().getItemCount() >= 10);
        // Thirteen rows after paging: rows 0 to 11 are data and row 12 is the end row, which is
        // why those two positions are read.
        scrollToEnd(list);
        assertEquals(13, list.getAdapter().getItemCount());
        assertEquals(Arrays.asList("小麦玉米无人机飞防", "没有更多数据"), Arrays.asList(
                texts(item(list, 11)).get(0), texts(item(list, 12)).get(0)));

        tap(act.findViewById(R.id.server_list_tab2));
        tap(item(dialog().findViewById(R.id.list_dlg_rv), 2));
        assertEquals("最多好评", text(act, R.id.server_list_tab2_tv));
        // The tab label changes at once, but the rows reorder only after the reload, hence the
        // wait on row 0.
        waitUntil("resorted", () -> "果园病虫害统防统治".equals(texts(item(list, 0)).get(0)));

        tap(act.findViewById(R.id.server_list_tab1));
        // The category tab opens a panel that reuses the services tab's right-list id, and that
        // view exists only once the panel is shown.
        waitUntil("categories", () -> act.findViewById(R.id.home_frag_server_r_rv) != null);
        tap(item(act.findViewById(R.id.home_frag_server_r_rv), 1));
        assertEquals("无人机飞防", text(act, R.id.server_list_tab1_tv));
        waitUntil("filtered", () -> list.getAdapter().getItemCount() == 4);
        assertEquals(Arrays.asList("水稻飞防（暂停接单）", "小麦玉米无人机飞防", "植保无人机喷药服务"), firstTexts(list, 3));
    }
}
