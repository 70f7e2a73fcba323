/* Stand-in for the Realm proxy interface generated for CountRecord (see Realm). */
package io.realm;

public interface ar {
    int b();
    int l_();
}
