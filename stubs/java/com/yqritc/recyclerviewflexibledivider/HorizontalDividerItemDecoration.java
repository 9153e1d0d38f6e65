package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;

/** Stand-in for recyclerview-flexibledivider (com.yqritc), which no registry here serves: a divider below each row. */
public class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {

    HorizontalDividerItemDecoration(Builder builder) {
        super(builder.color, builder.size, true);
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {

        public Builder(Context context) {
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
