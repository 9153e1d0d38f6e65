package com.lannelor.fmh.db;

import io.realm.Realm;
import io.realm.RealmObject;

/**
 * Realm helpers for single records: store one (replacing the record with the same primary key)
 * and look one up by the value of a named field.
 */
public class RealmOptHelper {
    private final Realm realm;

    private RealmOptHelper(Realm realm) {
        this.realm = realm;
    }

    public static RealmOptHelper getInstance(Realm realm) {
        return new RealmOptHelper(realm);
    }

    public void add(RealmObject object) {
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(object));
    }

    /**
     * @throws NoSuchFieldException when clazz declares no field of that name
     */
    public <E extends RealmObject> E queryByFieldFirst(Class<E> clazz, String field, int value) throws NoSuchFieldException {
        clazz.getDeclaredField(field);
        return realm.where(clazz).equalTo(field, value).findFirst();
    }
}
