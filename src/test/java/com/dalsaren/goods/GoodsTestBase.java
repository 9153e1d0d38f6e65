package com.dalsaren.goods;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalsaren.AppTestBase;
import com.dalsaren.module.home.main.activity.HomeAct;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

/** Taps, home without its start-up permission request, and reading the lists and dialogs of the services and shops screens. */
abstract class GoodsTestBase extends AppTestBase {
    /** The home screen with the permission request of its start taken off the started list. */
    static HomeAct home() {
        HomeAct home = startHome();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        while (Shadows.shadowOf(home).getNextStartedActivity() != null) {
            // the app's start asks for permissions
        }
        return home;
    }

    /** A tap after the app's 500 ms fast-click guard has passed. */
    static void click(View v) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(v.performClick());
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The row at the adapter position, brought on screen first. */
    static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        waitUntil("row " + position, () -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The first text of each bound data row, in order (load-more rows excluded). */
    static List<String> firstTexts(RecyclerView rv, int count) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < count; i++) out.add(texts(row(rv, i)).get(0));
        return out;
    }

    /** Scrolls to the end until the adapter stops growing and shows its end row. */
    static void scrollToEnd(RecyclerView rv) {
        for (int i = 0; i < 5; i++) {
            row(rv, rv.getAdapter().getItemCount() - 1);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        }
    }

    static Dialog dialog() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }
}
