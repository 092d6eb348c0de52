// Stand-in for com.pedrogomez.renderers (Renderer): the served 3.3.3 is built on the pre-AndroidX
// RecyclerView, and the AndroidX release is not served. Written from this app's callers.
package com.pedrogomez.renderers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * One row's view: inflate, look the views up, hook the listeners once; render for each content.
 */
public abstract class Renderer<T> implements Cloneable {
    private View rootView;
    private T content;

    public void create(LayoutInflater inflater, ViewGroup parent) {
        rootView = inflate(inflater, parent);
        setUpView(rootView);
        hookListeners(rootView);
    }

    public View getRootView() {
        return rootView;
    }

    public T getContent() {
        return content;
    }

    public void setContent(T content) {
        this.content = content;
    }

    protected abstract void setUpView(View rootView);

    protected abstract void hookListeners(View rootView);

    protected abstract View inflate(LayoutInflater inflater, ViewGroup parent);

    public abstract void render();

    /** A fresh copy of this prototype, its listener included. */
    @SuppressWarnings("unchecked")
    Renderer<T> copy() {
        try {
            return (Renderer<T>) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
