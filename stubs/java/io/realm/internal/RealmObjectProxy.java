package io.realm.internal;

/**
 * Stand-in for Realm's RealmObjectProxy, the interface of generated managed proxies. The in-memory
 * Realm makes no proxies, so models only check for it.
 */
public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
