/* Stand-in for the Realm proxy interface generated for DetailRecord (see Realm). */
package io.realm;

public interface at {
    int b();
    String c();
    int d();
    String e();
    String f();
    String g();
    String h();
    String i();
    String j();
    int m_();
}
