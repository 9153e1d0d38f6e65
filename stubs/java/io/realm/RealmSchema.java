package io.realm;

/** Stand-in for Realm's RealmSchema; the in-memory store has no schema to edit, so it has no members. */
public class RealmSchema {
}
