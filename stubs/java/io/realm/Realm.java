package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import io.realm.annotations.PrimaryKey;

/**
 * Stand-in for Realm Java (io.realm), whose native core runs only on Android devices, not on the
 * JVM or Robolectric. Each configuration name has an in-memory store (class -> objects) that lasts
 * for the process, so every instance opened on that name sees the same data. Queries and
 * createObject hand out the stored objects themselves, so changing them in a transaction changes
 * the stored data; copyToRealmOrUpdate stores a copy, as Realm does.
 */
public class Realm implements Closeable {
    private static final Map<String, Map<Class<?>, List<RealmObject>>> STORES = new HashMap<>();
    private static RealmConfiguration defaultConfiguration;

    private final Map<Class<?>, List<RealmObject>> store;
    private boolean closed;

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm(Map<Class<?>, List<RealmObject>> store) {
        this.store = store;
    }

    public static synchronized void init(Context context) {
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        Map<Class<?>, List<RealmObject>> store = STORES.get(defaultConfiguration.getRealmFileName());
        if (store == null) {
            store = new HashMap<>();
            STORES.put(defaultConfiguration.getRealmFileName(), store);
        }
        return new Realm(store);
    }

    public void executeTransaction(Transaction transaction) {
        transaction.execute(this);
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(table(clazz));
    }

    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        try {
            E object = clazz.getDeclaredConstructor().newInstance();
            Field key = primaryKey(clazz);
            if (where(clazz).equalTo(key.getName(), primaryKeyValue).findFirst() != null) {
                throw new IllegalArgumentException("Primary key value already exists: " + primaryKeyValue);
            }
            key.set(object, primaryKeyValue);
            table(clazz).add(object);
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Stores a copy of the object, replacing a stored one with the same primary key. */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        Class<E> clazz = (Class<E>) object.getClass();
        try {
            E copy = clazz.getDeclaredConstructor().newInstance();
            for (Field field : clazz.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    field.set(copy, field.get(object));
                }
            }
            Field key = primaryKey(clazz);
            List<RealmObject> table = table(clazz);
            table.remove(where(clazz).equalTo(key.getName(), key.get(object)).findFirst());
            table.add(copy);
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Removes the object from whichever store holds it. */
    static synchronized void delete(RealmObject object) {
        for (Map<Class<?>, List<RealmObject>> store : STORES.values()) {
            List<RealmObject> table = store.get(object.getClass());
            if (table != null) {
                table.removeIf(stored -> stored == object);
            }
        }
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        closed = true;
    }

    private List<RealmObject> table(Class<?> clazz) {
        synchronized (store) {
            List<RealmObject> table = store.get(clazz);
            if (table == null) {
                table = new CopyOnWriteArrayList<>();
                store.put(clazz, table);
            }
            return table;
        }
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : clazz.getDeclaredFields()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                field.setAccessible(true);
                return field;
            }
        }
        throw new IllegalArgumentException(clazz.getSimpleName() + " has no primary key");
    }
}
