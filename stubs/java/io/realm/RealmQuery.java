/*
 * Stand-in for Realm Java's io.realm.RealmQuery (see Realm): conditions on stored field names,
 * joined by AND, with or() starting a new group.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E> {

    private interface Condition {
        boolean matches(Object object);
    }

    private final Realm realm;
    private final Class<E> clazz;
    private final List<List<Condition>> groups = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        groups.add(new ArrayList<Condition>());
    }

    public RealmQuery<E> equalTo(String fieldName, final Integer value) {
        final Field field = field(fieldName);
        return add(new Condition() {
            @Override
            public boolean matches(Object object) {
                Object stored = read(field, object);
                // A null value never matches here, while Realm matches fields that hold null.
                return stored != null && value != null && ((Number) stored).longValue() == value.longValue();
            }
        });
    }

    public RealmQuery<E> equalTo(String fieldName, final String value, final Case casing) {
        final Field field = field(fieldName);
        return add(new Condition() {
            @Override
            public boolean matches(Object object) {
                Object stored = read(field, object);
                if (stored == null || value == null) return stored == value;
                return casing == Case.INSENSITIVE ? ((String) stored).equalsIgnoreCase(value) : stored.equals(value);
            }
        });
    }

    public RealmQuery<E> or() {
        groups.add(new ArrayList<Condition>());
        return this;
    }

    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        List<E> found = new ArrayList<>();
        for (Object object : realm.list(clazz)) {
            if (matches(object)) found.add((E) object);
        }
        // A snapshot: later changes to the store do not show in it, unlike Realm's live results.
        return new RealmResults<>(realm, clazz, found);
    }

    /** The first match, or null when nothing matches. */
    public E findFirst() {
        RealmResults<E> all = findAll();
        return all.isEmpty() ? null : all.get(0);
    }

    private boolean matches(Object object) {
        for (List<Condition> group : groups) {
            boolean all = true;
            for (Condition condition : group) all &= condition.matches(object);
            if (all) return true;
        }
        return false;
    }

    private RealmQuery<E> add(Condition condition) {
        groups.get(groups.size() - 1).add(condition);
        return this;
    }

    private Field field(String name) {
        try {
            Field field = clazz.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + clazz.getSimpleName(), e);
        }
    }

    private static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
