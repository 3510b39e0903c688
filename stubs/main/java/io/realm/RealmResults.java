// Stand-in for Realm (io.realm), written for this project: the real native core cannot run on the JVM.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * Query results as detached deep copies; changing them changes nothing stored.
 */
public class RealmResults<E extends RealmModel> extends AbstractList<E> {

    private final Realm realm;
    private final Class<E> clazz;
    // the stored objects behind the copies, to delete them
    private final List<Object> stored;
    private final List<E> copies = new ArrayList<>();

    RealmResults(Realm realm, Class<E> clazz, List<Object> stored) {
        this.realm = realm;
        this.clazz = clazz;
        this.stored = stored;
        // Copied once, so later writes never show here, unlike Realm's live, auto-updating
        // results.
        for (Object object : stored) {
            copies.add(clazz.cast(Realm.copy(object)));
        }
    }

    @Override
    public E get(int index) {
        return copies.get(index);
    }

    @Override
    public int size() {
        return copies.size();
    }

    public E first() {
        if (copies.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return copies.get(0);
    }

    /**
     * Removes the first result from the database and from these results; false when there is none.
     */
    public boolean deleteFirstFromRealm() {
        if (stored.isEmpty()) {
            return false;
        }
        realm.delete(clazz, stored.remove(0));
        copies.remove(0);
        return true;
    }
}
