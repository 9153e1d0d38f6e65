/*
 * Sets up a default Realm database and Stetho inspection when constructed. The same key encrypts
 * the database and is passed to the inspector, so both can open the file.
 */
package com.lannelor.fmh.application;

import android.content.Context;

import com.facebook.stetho.Stetho;
import com.uphyca.stetho_realm.RealmInspectorModulesProvider;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.regex.Pattern;

public class AppInit {
	private Context context;
	public AppInit(Context context, int version, byte[] key) {
		this.context = context;
		this.init(version, key);
	}
	
	private void init(int version, byte[] key) {
		Realm.init(this.context);
		// If the schema version change needs a migration, the stored data is deleted instead of
		// migrated.
		RealmConfiguration realmConfig = new RealmConfiguration.Builder()
				.name("nonglue.realm")
				.encryptionKey(key)
				.schemaVersion(version)
				.deleteRealmIfMigrationNeeded()
				.build();
		Realm.setDefaultConfiguration(realmConfig);
		// The inspector lists only files ending in .realm, shows newest rows first and returns at
		// most 1000 rows.
		RealmInspectorModulesProvider provider = RealmInspectorModulesProvider.builder(this.context)
				.withEncryptionKey("nonglue.realm", key)
				.withMetaTables()
				.withDescendingOrder()
				.withLimit(1000)
				.databaseNamePattern(Pattern.compile(".+\\.realm"))
				.build();

		Stetho.initialize(
				Stetho.newInitializerBuilder(this.context)
						.enableDumpapp(Stetho.defaultDumperPluginsProvider(this.context))
						.enableWebKitInspector(provider)
						.build());
	}
}
