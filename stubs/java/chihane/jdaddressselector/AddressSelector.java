/*
 * Builds a tabbed list view whose provider answers are posted to the main looper before they touch
 * the lists, so a provider may answer from any thread. Per-level arrays hold each level's entries
 * and its pick, and picking an entry clears every deeper level. A null or empty answer for
 * provinces leaves the list empty and never calls the listener.
 */
package chihane.jdaddressselector;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for JDAddressSelector (chihane.jdaddressselector), which no registry here serves: a
 * view with one tab per level (province, city, county, street) over a list. Picking an entry asks
 * the provider for the next level; when that level comes back null or empty, or after a street,
 * the listener gets the picks. A tab takes the list back to its level.
 */
public class AddressSelector {
    private static final int LEVELS = 4;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LinearLayout view;
    private final TextView[] tabs = new TextView[LEVELS];
    private final List<?>[] data = new List<?>[LEVELS];
    private final Object[] picked = new Object[LEVELS];
    private final ArrayAdapter<String> adapter;
    private int level;
    private AddressProvider provider;
    private OnAddressSelectedListener listener;

    public AddressSelector(Context context) {
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setBackgroundColor(0xFFFFFFFF);
        LinearLayout tabRow = new LinearLayout(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < LEVELS; i++) {
            final int tabLevel = i;
            tabs[i] = new TextView(context);
            tabs[i].setPadding(pad, pad, pad, pad);
            tabs[i].setOnClickListener(v -> show(tabLevel));
            tabRow.addView(tabs[i]);
        }
        view.addView(tabRow);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<>());
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, item, position, id) -> pick(position));
        view.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        show(0);
    }

    public View getView() {
        return view;
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    public void setAddressProvider(AddressProvider provider) {
        this.provider = provider;
        provider.provideProvinces(receiver(0));
    }

    private <T> AddressProvider.AddressReceiver<T> receiver(int forLevel) {
        return list -> handler.post(() -> {
            if (list == null || list.isEmpty()) {
                if (forLevel > 0) {
                    done();
                }
                return;
            }
            data[forLevel] = list;
            show(forLevel);
        });
    }

    private void show(int toLevel) {
        level = toLevel;
        adapter.clear();
        if (data[level] != null) {
            for (Object o : data[level]) {
                adapter.add(name(o));
            }
        }
        for (int i = 0; i < LEVELS; i++) {
            tabs[i].setVisibility(i <= level ? View.VISIBLE : View.GONE);
            tabs[i].setText(i < level ? name(picked[i]) : "请选择");
            tabs[i].setTextColor(i == level ? 0xFFE4393C : 0xFF333333);
        }
    }

    private void pick(int position) {
        Object o = data[level].get(position);
        picked[level] = o;
        for (int i = level + 1; i < LEVELS; i++) {
            picked[i] = null;
            data[i] = null;
        }
        if (o instanceof Province) {
            provider.provideCitiesWith(((Province) o).id, receiver(1));
        } else if (o instanceof City) {
            provider.provideCountiesWith(((City) o).id, receiver(2));
        } else if (o instanceof County) {
            provider.provideStreetsWith(((County) o).id, receiver(3));
        } else {
            done();
        }
    }

    private void done() {
        if (listener != null) {
            listener.onAddressSelected((Province) picked[0], (City) picked[1], (County) picked[2], (Street) picked[3]);
        }
    }

    private static String name(Object o) {
        if (o instanceof Province) {
            return ((Province) o).name;
        } else if (o instanceof City) {
            return ((City) o).name;
        } else if (o instanceof County) {
            return ((County) o).name;
        }
        return ((Street) o).name;
    }
}
