package com.dalsaren.my;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalsaren.AppTestBase;
import com.dalsaren.module.home.main.activity.HomeAct;

import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/** The my tab's entries and the lists of the my screens. */
abstract class MyTestBase extends AppTestBase {
    HomeAct home;

    /** Logs the phone in (when given), starts the app and shows the my tab. */
    void openMyTab(String tel) throws Exception {
        if (tel != null) loginAs(tel);
        home = startHome();
        home.show(3);
    }

    /** The screen that the my tab's entry opens. */
    <T extends Activity> T entry(int id, Class<T> type) {
        while (Shadows.shadowOf(home).getNextStartedActivity() != null) ;
        tap(home.fragments[2].getView().findViewById(id));
        return next(home, type);
    }

    /** The texts of the list's first rows, one string a row. */
    static List<String> rows(RecyclerView rv, int count) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < count; i++) out.add(String.join("|", texts(item(rv, i))));
        return out;
    }

    static void waitRows(RecyclerView rv, int count) {
        waitUntil(count + " rows", () -> rv.getAdapter() != null && rows(rv).size() >= count);
    }

    /** The list under the view that shows now (of a tab layout's fragments). */
    static RecyclerView shownList(View root) {
        for (RecyclerView rv : all(root, RecyclerView.class)) if (rv.isShown()) return rv;
        return null;
    }

    /** The next activity the screen started, passing over permission requests. */
    static Intent started(Activity a) {
        Intent i;
        do {
            i = Shadows.shadowOf(a).getNextStartedActivity();
        } while (i != null && i.getComponent() == null);
        return i;
    }
}
