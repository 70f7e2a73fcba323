/* Stand-in for the Realm proxy interface generated for DetailedEntry (see Realm). */
package io.realm;

public interface ah {
    int b();
    int c();
    String d();
    String e();
    String f();
    int f_();
    String g();
    String h();
    String i();
    String j();
}
