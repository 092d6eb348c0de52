/*
 * Wraps the content_notes layout: a LinearLayout root containing an ad placeholder, an emptyView
 * LinearLayout, a RecyclerView for the notes list and a SwipeRefreshLayout. inflate turns the
 * layout into views and delegates to bind, which fetches each of the four children by id. The
 * binding is built only once every lookup succeeds; the first null result ends the search with a
 * NullPointerException whose message carries that view's resource name.
 */
package tadpole.pillreminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tadpole.pillreminder.R;

public final class ContentNotesBinding implements ViewBinding
{
    private final LinearLayout rootView;
    public final FrameLayout adPlaceholder;
    /**
     * A second LinearLayout, distinct from the root, found by its own id.
     */
    public final LinearLayout emptyView;
    public final RecyclerView notesRV;
    public final SwipeRefreshLayout swipeRefreshLayout;
    
    private ContentNotesBinding(final LinearLayout linearLayout, final FrameLayout adPlaceholder, final LinearLayout emptyView, final RecyclerView notesRV, final SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = linearLayout;
        this.adPlaceholder = adPlaceholder;
        this.emptyView = emptyView;
        this.notesRV = notesRV;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }
    
    /**
     * Checks ids in the order adPlaceholder, emptyView, notesRV, swipeRefreshLayout, so an error
     * always reports the earliest one missing from the tree, and casts the passed view to
     * LinearLayout as the root.
     */
    public static ContentNotesBinding bind(final View view) {
        // Updated before every lookup; if emptyView and notesRV were both missing, id would still
        // be R.id.emptyView when the throw runs, since the search stops there.
        int id = R.id.adPlaceholder;
        final FrameLayout frameLayout = (FrameLayout)ViewBindings.findChildViewById(view, id);
        if (frameLayout != null) {
            id = R.id.emptyView;
            final LinearLayout linearLayout = (LinearLayout)ViewBindings.findChildViewById(view, id);
            if (linearLayout != null) {
                id = R.id.notesRV;
                final RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(view, id);
                if (recyclerView != null) {
                    id = R.id.swipeRefreshLayout;
                    final SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout)ViewBindings.findChildViewById(view, id);
                    if (swipeRefreshLayout != null) {
                        return new ContentNotesBinding((LinearLayout)view, frameLayout, linearLayout, recyclerView, swipeRefreshLayout);
                    }
                }
            }
        }
        final String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    public static ContentNotesBinding inflate(final LayoutInflater layoutInflater) {
        // Delegates with no parent and no attaching, so the returned root has no
        // container-supplied layout params.
        return inflate(layoutInflater, null, false);
    }
    
    public static ContentNotesBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        // Inflating with attachToParent false and adding the view afterwards lets bind run on the
        // inflated root rather than on the parent the inflater would otherwise return.
        final View inflate = layoutInflater.inflate(R.layout.content_notes, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
