/*
 * Wires SearchActivity's annotated fields and its cancel handler to views found under a layout
 * root, and undoes that wiring in unbind. The one-argument constructor uses the activity window's
 * decor view as that root. Each lookup throws an exception naming the field when the id is missing
 * or the view has the wrong type.
 */
package com.dalsaren.module.common.search.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.lujun.androidtagview.TagContainerLayout;

import com.dalsaren.R;

public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;

    private View view7f090861;

    public SearchActivity_ViewBinding(SearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SearchActivity_ViewBinding(
            final SearchActivity target, View source) {
        this.target = target;

        View view;
        target.editSearch = Utils.findRequiredViewAsType(source, R.id.search_title_edit_search, "field 'editSearch'", EditText.class);
        // The cancel view fills both cancelTv and the click handler, so it is looked up once and
        // kept in view7f090861 so that unbind can detach the listener.
        view = Utils.findRequiredView(source, R.id.search_title_cancel, "field 'cancelTv' and method 'onClick'");
        target.cancelTv = Utils.castView(view, R.id.search_title_cancel, "field 'cancelTv'", TextView.class);
        view7f090861 = view;
        // DebouncingOnClickListener drops clicks that arrive too close together before forwarding
        // to onClick, which also runs its own LimitFastClick check.
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View p0) {
                                        target.onClick(p0);
                                    }
        });
        target.tagCloudLinkView = Utils.findRequiredViewAsType(source, R.id.search_act_item_tag, "field 'tagCloudLinkView'", TagContainerLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.search_act_rv, "field 'recyclerView'", RecyclerView.class);
        target.noDateHotTv = Utils.findRequiredViewAsType(source, R.id.search_act_item_tag_nodate, "field 'noDateHotTv'", TextView.class);
        target.noDateHistoryTv = Utils.findRequiredViewAsType(source, R.id.search_act_item_rv_nodate, "field 'noDateHistoryTv'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchActivity target = this.target;
        // unbind can run only once: a second call finds target null and throws. The fields are
        // cleared and the listener removed, so the views no longer reach the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editSearch = null;
        target.cancelTv = null;
        target.tagCloudLinkView = null;
        target.recyclerView = null;
        target.noDateHotTv = null;
        target.noDateHistoryTv = null;

        view7f090861.setOnClickListener(null);
        view7f090861 = null;
    }
}
