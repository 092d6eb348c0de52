/*
 * Binds the pill-taken screen: a LinearLayout root and the layout included under pillTakenContent.
 * bind resolves the include and lets ContentPillTakenBinding.bind check the widgets inside it. A
 * missing include raises an exception naming pillTakenContent. The inflate overloads build
 * R.layout.activity_pill_taken, attach it to a parent only when asked, and then bind.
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
 * Binding for activity_pill_taken: the root and the binding of its included content_pill_taken.
 */
public final class ActivityPillTakenBinding implements ViewBinding
{
    private final LinearLayout rootView;
    /**
     * Nested binding built from the include's view, so widget lookups stay inside the pill-taken
     * content.
     */
    public final ContentPillTakenBinding pillTakenContent;
    
    private ActivityPillTakenBinding(final LinearLayout rootView, final ContentPillTakenBinding pillTakenContent) {
        this.rootView = rootView;
        this.pillTakenContent = pillTakenContent;
    }
    
    public static ActivityPillTakenBinding bind(final View view) {
        final int id = R.id.pillTakenContent;
        final View content = ViewBindings.findChildViewById(view, id);
        if (content != null) {
            // The root is cast to LinearLayout, and the include's widgets are checked by the
            // nested bind.
            return new ActivityPillTakenBinding((LinearLayout)view, ContentPillTakenBinding.bind(content));
        }
        final String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    public static ActivityPillTakenBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
    
    public static ActivityPillTakenBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        // Inflated without attaching so bind gets this layout's root; attaching to viewGroup
        // happens below when requested.
        final View inflate = layoutInflater.inflate(R.layout.activity_pill_taken, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
