/* Stand-in for the Realm proxy interface generated for ShortEntry (see Realm). */
package io.realm;

public interface aj {
    int b();
    String c();
    String d();
    int h_();
}
