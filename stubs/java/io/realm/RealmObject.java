package io.realm;

/** Stand-in for Realm's RealmObject: the base class of the app's stored models (see Realm). */
public abstract class RealmObject {
    public static <E extends RealmObject> void deleteFromRealm(E object) {
        Realm.delete(object);
    }
}
