/*
 * Wraps the content_note layout: a LinearLayout root with an ad placeholder frame and two text
 * views, one for a note and one for a pill type. inflate creates the view tree and passes it to
 * bind, which resolves the three children by id and builds the binding only when none is missing;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package tadpole.pillreminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tadpole.pillreminder.R;

public final class ContentNoteBinding implements ViewBinding
{
    private final LinearLayout rootView;
    public final FrameLayout adPlaceholder;
    public final TextView noteTextView;
    public final TextView pillTypeTextView;
    
    private ContentNoteBinding(final LinearLayout linearLayout, final FrameLayout adPlaceholder, final TextView noteTextView, final TextView pillTypeTextView) {
        this.rootView = linearLayout;
        this.adPlaceholder = adPlaceholder;
        this.noteTextView = noteTextView;
        this.pillTypeTextView = pillTypeTextView;
    }
    
    /**
     * Walks the ids in order adPlaceholder, noteTextView, pillTypeTextView; the error path is
     * reached as soon as one lookup yields null.
     */
    public static ContentNoteBinding bind(final View view) {
        // Holds the id of the lookup in progress, so the resource name in the exception matches
        // the view that failed, e.g. pillTypeTextView when only the last lookup fails.
        int id = R.id.adPlaceholder;
        final FrameLayout frameLayout = (FrameLayout)ViewBindings.findChildViewById(view, id);
        if (frameLayout != null) {
            id = R.id.noteTextView;
            final TextView textView = (TextView)ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = R.id.pillTypeTextView;
                final TextView textView2 = (TextView)ViewBindings.findChildViewById(view, id);
                if (textView2 != null) {
                    return new ContentNoteBinding((LinearLayout)view, frameLayout, textView, textView2);
                }
            }
        }
        final String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    public static ContentNoteBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
    
    public static ContentNoteBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        // The parent is used only for layout params here; whether the view joins it is decided by
        // attachToParent below.
        final View inflate = layoutInflater.inflate(R.layout.content_note, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
