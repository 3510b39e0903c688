// Stand-in for Realm (io.realm), written for this project: the real native core cannot run on the JVM.
package io.realm;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

/**
 * Filters the stored objects of one class by field values (all conditions must hold) and sorts them.
 */
public class RealmQuery<E extends RealmModel> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<String> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();
    private String sortField;
    private Sort sortOrder;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String field, Integer value) {
        fields.add(field);
        values.add(value);
        return this;
    }

    public RealmQuery<E> sort(String field, Sort order) {
        sortField = field;
        sortOrder = order;
        return this;
    }

    public RealmResults<E> findAll() {
        List<Object> found = new ArrayList<>();
        for (Object stored : realm.table(clazz)) {
            if (matches(stored)) {
                found.add(stored);
            }
        }
        if (sortField != null) {
            Comparator<Object> comparator = (a, b) -> compare(Realm.get(a, sortField), Realm.get(b, sortField));
            found.sort(sortOrder == Sort.DESCENDING ? comparator.reversed() : comparator);
        }
        return new RealmResults<>(realm, clazz, found);
    }

    /**
     * Returns null when nothing matches.
     */
    public E findFirst() {
        RealmResults<E> results = findAll();
        // Gives a detached copy here, unlike Realm, whose findFirst returns a live managed object.
        return results.isEmpty() ? null : results.get(0);
    }

    private boolean matches(Object stored) {
        for (int i = 0; i < fields.size(); i++) {
            if (!Objects.equals(Realm.get(stored, fields.get(i)), values.get(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Ascending order puts nulls first.
     */
    @SuppressWarnings("unchecked")
    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        return ((Comparable<Object>) a).compareTo(b);
    }
}
