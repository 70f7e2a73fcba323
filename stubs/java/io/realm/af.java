/* Stand-in for the Realm proxy interface generated for VocabularyEntry (see Realm). */
package io.realm;

public interface af {
    int d_();
    String e_();
    String c();
    String d();
    String e();
}
