/* Stand-in for the Realm proxy interface generated for ScoreRecord (see Realm). */
package io.realm;

public interface ap {
    int b();
    String c();
    float d();
    float e();
    int k_();
}
