/* Stand-in for the Realm proxy interface generated for ProgressRecord (see Realm). */
package io.realm;

public interface al {
    int b();
    int c();
    String d();
    int e();
    String f();
    String g();
    String h();
    String i();
    int i_();
    String j();
    String k();
}
