package io.realm;

/** Stand-in for Realm's RealmMigration, implemented by DBUpgrade.CustomMigration. */
public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
