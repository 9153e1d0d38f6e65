/*
 * Exercises the search screen reached from the services tab: hot-word tags, rejection of blank
 * input, a result screen whose tab labels carry the service and shop counts, and the saved search
 * history. Queries are submitted through enter, which types into the search field and sends an
 * Enter key-down. history reads the saved list back from shared preferences as a JSON array, so
 * the assertions check what is stored as well as what is shown.
 */
package com.dalsaren.goods;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.dalsaren.R;
import com.dalsaren.module.common.search.activity.SearchActivity;
import com.dalsaren.module.common.search.activity.SearchResultListAct;
import com.dalsaren.module.home.main.activity.HomeAct;
import com.lannelor.fmh.util.file.SharedPreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Searching from the services tab: hot words, history, and the counted service and shop results. */
public class SearchTest extends GoodsTestBase {
    /**
     * The search is submitted by an Enter key-down on the field rather than a button, so the
     * field's key handling is what runs; no key-up is sent.
     */
    static void enter(SearchActivity a, String text) {
        EditText edit = a.findViewById(R.id.search_title_edit_search);
        edit.setText(text);
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    /**
     * The search screen is reached through the head search area of the services tab and returned
     * as the activity started from home.
     */
    static SearchActivity openSearch() {
        HomeAct home = home();
        home.show(2);
        tap(home.fragments[1].getView().findViewById(R.id.home_head_layout_search));
        return next(home, SearchActivity.class);
    }

    @Test
    public void searchShowsCountsServicesAndShops() {
        SearchActivity search = openSearch();
        ViewGroup hot = search.findViewById(R.id.search_act_item_tag);
        waitUntil("hot words", () -> hot.getChildCount() > 0);
        assertEquals(Arrays.asList("无人机飞防", "土壤检测", "收割", "种植技术"), texts(hot));
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_act_item_rv_nodate).getVisibility());
        // Input of only spaces must start no result screen.
        enter(search, "  ");
        assertNull(Shadows.shadowOf(search).getNextStartedActivity());

        enter(search, "服务");
        SearchResultListAct result = next(search, SearchResultListAct.class);
        ViewGroup tabs = result.findViewById(R.id.search_result_tablayout);
        // The tab strip's texts are flattened so that label and count alternate; four texts mean
        // both counts have arrived.
        waitUntil("counts", () -> texts(tabs).size() == 4);
        assertEquals(Arrays.asList("服务", "3", "店铺", "2"), texts(tabs));
        // Fragments are looked up by index in the support fragment manager: 0 holds services and 1
        // holds shops, and both use the same list_rv id.
        RecyclerView services = result.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.list_rv);
        waitUntil("services", () -> services.getAdapter().getItemCount() >= 3);
        assertEquals(Arrays.asList("旋耕整地服务", "玉米机收服务", "植保无人机喷药服务"), firstTexts(services, 3));
        tap(tabs.getChildAt(1));
        RecyclerView shops = result.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.list_rv);
        waitUntil("shops", () -> shops.getAdapter().getItemCount() >= 2);
        assertEquals(Arrays.asList("丰收农业服务有限公司", "京郊农机服务站"), firstTexts(shops, 2));

        // Tapping the third hot word starts a search carrying that word in intent_content, while
        // the history assertion shows only the typed query was recorded.
        tap(((ViewGroup) hot).getChildAt(2));
        assertEquals("收割", Shadows.shadowOf(search).getNextStartedActivity().getStringExtra("intent_content"));
        assertEquals(Arrays.asList("服务"), history());
    }

    /**
     * Parses the value saved under search_history_key as a JSON array of strings.
     */
    static List<String> history() {
        return JSON.parseArray(SharedPreferenceUtil.getValue(RuntimeEnvironment.getApplication(), "search_history_key"), String.class);
    }

    /** Typed searches go first in the history, which keeps the newest ten on screen and on disk. */
    @Test
    public void historyKeepsTheNewestTen() {
        // k0 is entered on a first screen and k1 to k10 on a freshly built one; with ten kept, k0
        // is the entry dropped, so the expected list runs from k10 down to k1.
        SearchActivity first = openSearch();
        enter(first, "k0");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView rv = search.findViewById(R.id.search_act_rv);
        for (int i = 1; i <= 10; i++) enter(search, "k" + i);
        List<String> expected = new ArrayList<>();
        for (int i = 10; i >= 1; i--) expected.add("k" + i);
        assertEquals(expected, history());
        // The second screen's history list fills after its setup, so row 0 is read only once it
        // has ten rows.
        waitUntil("the list", () -> rv.getAdapter().getItemCount() == 10);
        assertEquals("k10", texts(item(rv, 0)).get(0));
        // The row's image button deletes that entry, which moves k9 to the top.
        tap(item(rv, 0).findViewById(R.id.top_search_history_item_imgbtn));
        assertEquals("k9", texts(item(rv, 0)).get(0));
    }
}
