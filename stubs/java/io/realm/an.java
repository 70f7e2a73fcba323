/* Stand-in for the Realm proxy interface generated for PairEntry (see Realm). */
package io.realm;

public interface an {
    String b();
    String j_();
}
