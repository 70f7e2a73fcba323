/* Stand-in for Realm Java's io.realm.RealmObject: the base class of stored records (see Realm). */
package io.realm;

public abstract class RealmObject {
}
