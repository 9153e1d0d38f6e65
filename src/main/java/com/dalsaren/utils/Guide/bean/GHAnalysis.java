/*
 * Persists, through Realm, one guide-hint record per layout view name, keyed by that name: the
 * hint text and whether the hint should still be shown.
 */
package com.dalsaren.utils.Guide.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class GHAnalysis extends RealmObject {

    private boolean show;
    @PrimaryKey
    private String actViewName;//当前activity或者fragment对应的布局View
    private String actViewHint;//引导提示

    public GHAnalysis() {
        // New records start as shown, so a hint stays visible until setShow(false) is stored for
        // its view name.
        show = true;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public String getActViewName() {
        return actViewName;
    }

    public void setActViewName(String actViewName) {
        this.actViewName = actViewName;
    }

    public String getActViewHint() {
        return actViewHint;
    }

    public void setActViewHint(String actViewHint) {
        this.actViewHint = actViewHint;
    }
}
