// Stand-in for io.realm (Realm): the real library needs its Gradle bytecode transformer and an
// Android-only native library, so it cannot run on the JVM/Robolectric.
package io.realm;

import java.util.Collection;
import java.util.Comparator;

/** A detached snapshot of query results. */
public class RealmResults<E> extends java.util.ArrayList<E> {

    RealmResults(Collection<? extends E> rows) {
        super(rows);
    }

    /** A new result list ordered by the field's value; nulls come first when ascending. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        Comparator<Object> byValue = Comparator.nullsFirst((a, b) -> ((Comparable) a).compareTo(b));
        Comparator<E> order = Comparator.comparing(row -> Realm.value(row, fieldName), byValue);
        RealmResults<E> sorted = new RealmResults<>(this);
        sorted.sort(sortOrder == Sort.DESCENDING ? order.reversed() : order);
        return sorted;
    }

    /** Throws IndexOutOfBoundsException when there are no results. */
    public E first() {
        if (isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return get(0);
    }
}
