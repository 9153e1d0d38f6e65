/*
 * Realm record whose only field, an int version, is its primary key, so each stored version number
 * exists at most once.
 */
package com.dalsaren.utils.Guide.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class GHVerAnalysis extends RealmObject {
    @PrimaryKey
    private int ver;

    public GHVerAnalysis(){

    }

    public int getVer() {
        return ver;
    }

    public void setVer(int ver) {
        this.ver = ver;
    }
}
