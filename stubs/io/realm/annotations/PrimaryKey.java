// Stand-in for io.realm (Realm): the real library needs its Gradle bytecode transformer and an
// Android-only native library, so it cannot run on the JVM/Robolectric.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** FIELD target makes Kotlin put it on the backing field, where Java reflection finds it. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
