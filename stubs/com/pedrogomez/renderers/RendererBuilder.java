// Stand-in for com.pedrogomez.renderers (RendererBuilder): the served 3.3.3 is built on the
// pre-AndroidX RecyclerView, and the AndroidX release is not served. Written from this app's callers.
package com.pedrogomez.renderers;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Picks the prototype for a content through getPrototypeClass and hands out fresh copies of it.
 */
public abstract class RendererBuilder<T> {
    private final List<Renderer<T>> prototypes = new ArrayList<>();

    public void setPrototypes(Collection<? extends Renderer<T>> prototypes) {
        this.prototypes.clear();
        this.prototypes.addAll(prototypes);
    }

    protected abstract Class<?> getPrototypeClass(T content);

    public int getItemViewType(T content) {
        Class<?> prototypeClass = getPrototypeClass(content);
        for (int i = 0; i < prototypes.size(); i++) {
            if (prototypes.get(i).getClass() == prototypeClass) {
                return i;
            }
        }
        throw new IllegalArgumentException("No prototype for " + prototypeClass);
    }

    public Renderer<T> build(int viewType, LayoutInflater inflater, ViewGroup parent) {
        Renderer<T> renderer = prototypes.get(viewType).copy();
        renderer.create(inflater, parent);
        return renderer;
    }
}
