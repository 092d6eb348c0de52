// Stand-in for com.pedrogomez.renderers (ListAdapteeCollection): the served 3.3.3 is built on the
// pre-AndroidX RecyclerView, and the AndroidX release is not served. Written from this app's callers.
package com.pedrogomez.renderers;

import java.util.ArrayList;
import java.util.List;

/** The rows an adapter shows: a list copied from the given one. */
public class ListAdapteeCollection<T> extends ArrayList<T> {
    public ListAdapteeCollection(List<T> list) {
        super(list);
    }
}
