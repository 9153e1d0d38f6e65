/*
 * Bundles a title view, a tag flow layout and a list of button views, so they can be passed around
 * as one public, mutable group.
 */
package com.dalsaren.module.home.goods.bean.server;

import android.widget.TextView;

import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SkuDialogViewAnalysis {

    public TextView title;
    public TagFlowLayout tagFlowLayout;
    public List<TextView> btnList = new ArrayList<>();

    public SkuDialogViewAnalysis(TextView title,
                                 TagFlowLayout tagFlowLayout,
                                 List<TextView> btnList) {
        this.title = title;
        this.tagFlowLayout = tagFlowLayout;
        // Copies the given buttons into this object's own list, so later changes to the caller's
        // list are not seen here. A null list throws NullPointerException.
        this.btnList.addAll(btnList);
    }
}
