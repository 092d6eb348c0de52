/*
 * Binds the notes list screen, whose LinearLayout root wraps the content included under
 * notesContent. bind finds the include and delegates its widget lookups to
 * ContentNotesBinding.bind. If the include is absent, it throws with the resource name of
 * notesContent. inflate builds R.layout.activity_notes, adds it to the parent only on request, and
 * binds the result.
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
 * Binding for activity_notes: the root and the binding of its included content_notes.
 */
public final class ActivityNotesBinding implements ViewBinding
{
    private final LinearLayout rootView;
    /**
     * Binding of the included content_notes, created from the view found under notesContent.
     */
    public final ContentNotesBinding notesContent;
    
    private ActivityNotesBinding(final LinearLayout rootView, final ContentNotesBinding notesContent) {
        this.rootView = rootView;
        this.notesContent = notesContent;
    }
    
    public static ActivityNotesBinding bind(final View view) {
        final int id = R.id.notesContent;
        // Searches below the root for the include's ID; a null result leads to the exception
        // below.
        final View content = ViewBindings.findChildViewById(view, id);
        if (content != null) {
            return new ActivityNotesBinding((LinearLayout)view, ContentNotesBinding.bind(content));
        }
        final String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    public static ActivityNotesBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
    
    public static ActivityNotesBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        // attachToRoot stays false so the inflater returns this root and not the parent, which
        // would make bind search the wrong tree.
        final View inflate = layoutInflater.inflate(R.layout.activity_notes, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
