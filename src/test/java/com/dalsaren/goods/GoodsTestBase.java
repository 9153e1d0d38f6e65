package com.dalsaren.goods;

import android.support.v7.widget.RecyclerView;

import com.dalsaren.AppTestBase;

import java.util.ArrayList;
import java.util.List;

/** Reading the lists of the services and shops screens. */
abstract class GoodsTestBase extends AppTestBase {
    /** The first text of each bound data row, in order (load-more rows excluded). */
    static List<String> firstTexts(RecyclerView rv, int count) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < count; i++) out.add(texts(item(rv, i)).get(0));
        return out;
    }

    /** Scrolls to the end until the adapter stops growing and shows its end row. */
    static void scrollToEnd(RecyclerView rv) {
        for (int i = 0; i < 5; i++) {
            item(rv, rv.getAdapter().getItemCount() - 1);
            idle(600);
        }
    }
}
