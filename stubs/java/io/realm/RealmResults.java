/* Stand-in for Realm Java's io.realm.RealmResults: the objects a query found (see Realm). */
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {
    private final Realm realm;
    private final Class<?> clazz;
    private final List<E> found;

    RealmResults(Realm realm, Class<?> clazz, List<E> found) {
        this.realm = realm;
        this.clazz = clazz;
        this.found = found;
    }

    @Override
    public E get(int index) {
        return found.get(index);
    }

    @Override
    public int size() {
        return found.size();
    }

    /** Removes the found objects from the store; written out with the transaction's commit. */
    public boolean deleteAllFromRealm() {
        // No open transaction is needed here, unlike Realm, which throws outside one.
        boolean any = !found.isEmpty();
        realm.list(clazz).removeAll(found);
        found.clear();
        return any;
    }
}
