/* Stand-in for Realm Java's io.realm.Case: how a String condition compares (see Realm). */
package io.realm;

public enum Case {
    SENSITIVE, INSENSITIVE
}
