package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for FlowLayout (com.zhy.view.flowlayout), which no registry here serves: makes the tag
 * views of a TagFlowLayout, names the tags that start selected and hears selection changes.
 */
public abstract class TagAdapter<T> {

    private final List<T> datas;
    final Set<Integer> preChecked = new HashSet<>();
    TagFlowLayout layout;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void onSelected(int position, View view) {
    }

    public void unSelected(int position, View view) {
    }

    /** Whether the tag at this position starts selected. */
    public boolean setSelected(int position, T t) {
        return false;
    }

    public void setSelectedList(Set<Integer> positions) {
        preChecked.clear();
        preChecked.addAll(positions);
        notifyDataChanged();
    }

    public void notifyDataChanged() {
        if (layout != null) {
            layout.changeAdapter();
        }
    }
}
