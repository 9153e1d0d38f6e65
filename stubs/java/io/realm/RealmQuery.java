package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for Realm's RealmQuery: equality conditions over a class's stored objects, read by reflection. */
public class RealmQuery<E extends RealmObject> {
    private final List<RealmObject> table;
    private final List<String> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(List<RealmObject> table) {
        this.table = table;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equalTo(fieldName, (Object) value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return equalTo(fieldName, (Object) value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return equalTo(fieldName, (Object) value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return equalTo(fieldName, (Object) value);
    }

    RealmQuery<E> equalTo(String fieldName, Object value) {
        fields.add(fieldName);
        values.add(value);
        return this;
    }

    @SuppressWarnings("unchecked")
    public E findFirst() {
        for (RealmObject object : table) {
            if (matches(object)) {
                return (E) object;
            }
        }
        return null;
    }

    /**
     * A field the class lacks is found only here, per stored object, so an empty table gives null
     * where Realm's equalTo throws; a value of the wrong type just fails to match instead of
     * throwing.
     */
    private boolean matches(RealmObject object) {
        try {
            for (int i = 0; i < fields.size(); i++) {
                Field field = object.getClass().getDeclaredField(fields.get(i));
                field.setAccessible(true);
                Object stored = field.get(object);
                Object value = values.get(i);
                boolean same = stored instanceof Number && value instanceof Number
                        ? ((Number) stored).longValue() == ((Number) value).longValue()
                        : stored == null ? value == null : stored.equals(value);
                if (!same) {
                    return false;
                }
            }
            return true;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Invalid query: " + e.getMessage(), e);
        }
    }
}
