// Stand-in for io.realm (Realm): the real library needs its Gradle bytecode transformer and an
// Android-only native library, so it cannot run on the JVM/Robolectric.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
