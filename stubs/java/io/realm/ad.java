/* Stand-in for the Realm proxy interface generated for LessonItem (see Realm). */
package io.realm;

public interface ad {
    int b_();
    String c();
    int c_();
    String d();
    String e();
}
