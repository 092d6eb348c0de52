// Stand-in for io.realm (Realm): the real library needs its Gradle bytecode transformer and an
// Android-only native library, so it cannot run on the JVM/Robolectric.
package io.realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

/** Conditions are ANDed together; every result is a fresh copy of the stored row. */
public class RealmQuery<E extends RealmModel> {
    private final Class<E> clazz;
    private final List<Predicate<Object>> conditions = new ArrayList<>();

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    private RealmQuery<E> where(String fieldName, Predicate<Object> test) {
        conditions.add(row -> test.test(Realm.value(row, fieldName)));
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return where(fieldName, v -> v instanceof Number && value != null
                ? ((Number) v).longValue() == value.longValue() : Objects.equals(v, value));
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return where(fieldName, Objects::nonNull);
    }

    public RealmQuery<E> isNotEmpty(String fieldName) {
        return where(fieldName, v -> v instanceof String && !((String) v).isEmpty());
    }

    /** The largest value of the field among matching rows, or null when none matches. */
    public Number max(String fieldName) {
        Number max = null;
        for (E row : findAll()) {
            Object v = Realm.value(row, fieldName);
            if (v instanceof Number && (max == null || ((Number) v).doubleValue() > max.doubleValue())) max = (Number) v;
        }
        return max;
    }

    public E findFirst() {
        RealmResults<E> all = findAll();
        return all.isEmpty() ? null : all.get(0);
    }

    public RealmResults<E> findAll() {
        List<E> rows = Realm.rows(clazz);
        rows.removeIf(row -> !conditions.stream().allMatch(c -> c.test(row)));
        return new RealmResults<>(rows);
    }
}
