package com.uphyca.stetho_realm;

import android.content.Context;

import com.facebook.stetho.InspectorModulesProvider;
import com.facebook.stetho.Stetho;
import com.facebook.stetho.inspector.protocol.ChromeDevtoolsDomain;

import java.util.regex.Pattern;

/**
 * Stand-in for stetho-realm (com.uphyca.stetho_realm), which no registry here serves. The Realm
 * stand-in keeps its data in memory, with no database file for an inspector to open, so this
 * provides stetho's default inspector modules and the Realm options have nothing to act on.
 */
public class RealmInspectorModulesProvider implements InspectorModulesProvider {
    private final Context context;

    private RealmInspectorModulesProvider(Context context) {
        this.context = context;
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    @Override
    public Iterable<ChromeDevtoolsDomain> get() {
        return Stetho.defaultInspectorModulesProvider(context).get();
    }

    public static class Builder {
        private final Context context;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder withEncryptionKey(String databaseName, byte[] key) {
            return this;
        }

        public Builder withMetaTables() {
            return this;
        }

        public Builder withDescendingOrder() {
            return this;
        }

        public Builder withLimit(long limit) {
            return this;
        }

        public Builder databaseNamePattern(Pattern pattern) {
            return this;
        }

        public RealmInspectorModulesProvider build() {
            return new RealmInspectorModulesProvider(context);
        }
    }
}
