/*
 * Realm migration hook: for any old and new version it only reads the schema and changes nothing.
 */
package com.dalsaren.db;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

/**
 * Realm数据库更新Schema的逻辑
 */
public class DBUpgrade {
    public class CustomMigration implements RealmMigration {
        @Override
        public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {

            realm.getSchema();
        }


    }
}
