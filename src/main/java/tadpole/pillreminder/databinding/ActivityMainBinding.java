/*
 * Binds the main screen's layout, whose LinearLayout root holds one included content layout under
 * the mainContent ID. bind finds that included view and passes it to ContentMainBinding.bind,
 * which checks the widgets inside it. A missing include therefore fails here with the ID's
 * resource name, and a missing inner widget fails in the nested bind.
 */
package tadpole.pillreminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tadpole.pillreminder.R;

/**
 * Binding for activity_main: the root and the binding of its included content_main.
 */
public final class ActivityMainBinding implements ViewBinding
{
    private final LinearLayout rootView;
    /**
     * Built from the view found under mainContent, not from the root, so its lookups stay inside
     * the include.
     */
    public final ContentMainBinding mainContent;
    
    private ActivityMainBinding(final LinearLayout rootView, final ContentMainBinding mainContent) {
        this.rootView = rootView;
        this.mainContent = mainContent;
    }
    
    public static ActivityMainBinding bind(final View view) {
        final int id = R.id.mainContent;
        final View content = ViewBindings.findChildViewById(view, id);
        if (content != null) {
            // The root cast assumes a LinearLayout root; any other root fails with
            // ClassCastException.
            return new ActivityMainBinding((LinearLayout)view, ContentMainBinding.bind(content));
        }
        final String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    public static ActivityMainBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
    
    public static ActivityMainBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        // false keeps the returned view the inflated root and not the parent; attaching follows
        // only when attachToParent is set.
        final View inflate = layoutInflater.inflate(R.layout.activity_main, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
