package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;

/** Stand-in for recyclerview-flexibledivider (com.yqritc), which no registry here serves: a divider right of each column. */
public class VerticalDividerItemDecoration extends FlexibleDividerDecoration {

    VerticalDividerItemDecoration(Builder builder) {
        super(builder.color, builder.size, false);
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {

        public Builder(Context context) {
        }

        public VerticalDividerItemDecoration build() {
            return new VerticalDividerItemDecoration(this);
        }
    }
}
