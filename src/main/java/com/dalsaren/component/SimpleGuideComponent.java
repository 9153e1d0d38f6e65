/*
 * Describes one guide overlay component: an inflated layout showing contStr, placed by the anchor
 * and fit values with a fixed offset.
 */
package com.dalsaren.component;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsaren.R;
import com.valvodex.view.guideview.Component;

/**
 * 引导组件
 */
public class SimpleGuideComponent implements Component {
    private String contStr;
    /**
     * These defaults apply with the one-argument constructor, and the three-argument constructor
     * overrides both.
     */
    private int anchor = 4;
    private int fit = 16;

    public SimpleGuideComponent(String contStr) {
        this.contStr = contStr;
    }
    public SimpleGuideComponent(String contStr,int anchor,int fit) {
        this.contStr = contStr;
        this.anchor = anchor;
        this.fit = fit;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        // Inflating with a null root means the layout_ attributes on the layout's root element are
        // not applied here.
        LinearLayout ll = (LinearLayout) inflater.inflate(R.layout.simple_guide_layout, null);
        TextView textView = (TextView) ll.findViewById(R.id.simple_guide_title_tv);
        // 拦截点击，不做处理
        ll.setOnClickListener(view -> {

        });
        textView.setText(contStr);
        return ll;
    }
    @Override
    public int getAnchor() {
        return anchor;
    }

    @Override
    public int getFitPosition() {
        return fit;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        // The offsets are constant, 0 horizontally and 10 vertically, whatever anchor or fit is
        // chosen.
        return 10;
    }
}
