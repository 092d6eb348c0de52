/*
 * Binds the single-note screen: a LinearLayout root around the layout included under noteContent.
 * bind resolves that include and lets ContentNoteBinding.bind check the widgets inside it. A
 * missing include throws here with the ID's resource name. inflate builds the tree from
 * R.layout.activity_note, attaches it only when asked, and then binds.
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
 * Binding for activity_note: the root and the binding of its included content_note.
 */
public final class ActivityNoteBinding implements ViewBinding
{
    private final LinearLayout rootView;
    /**
     * Binding of the included content, created from the include's own view so its lookups cannot
     * match views outside it.
     */
    public final ContentNoteBinding noteContent;
    
    private ActivityNoteBinding(final LinearLayout rootView, final ContentNoteBinding noteContent) {
        this.rootView = rootView;
        this.noteContent = noteContent;
    }
    
    public static ActivityNoteBinding bind(final View view) {
        final int id = R.id.noteContent;
        final View content = ViewBindings.findChildViewById(view, id);
        if (content != null) {
            // Root and include are checked separately: the cast covers the root, and the nested
            // bind covers the content.
            return new ActivityNoteBinding((LinearLayout)view, ContentNoteBinding.bind(content));
        }
        final String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    public static ActivityNoteBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
    
    public static ActivityNoteBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        // Inflated unattached so the view given to bind is this layout's root; the parent only
        // supplies layout params.
        final View inflate = layoutInflater.inflate(R.layout.activity_note, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
