package io.realm;

/** Stand-in for Realm's DynamicRealm, the handle a RealmMigration gets; only its schema is offered. */
public class DynamicRealm {
    private final RealmSchema schema = new RealmSchema();

    public RealmSchema getSchema() {
        return schema;
    }
}
