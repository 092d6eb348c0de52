/*
 * Wraps the note_renderer_row layout: a CardView root with two TextViews, one for a note's date
 * and one for its text. inflate creates a row and passes it to bind, which looks up both text
 * views by id and throws a NullPointerException naming whichever is missing first. The root
 * CardView is returned from getRoot and also exposed as noteLayout, so both refer to the same
 * view.
 */
package tadpole.pillreminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tadpole.pillreminder.R;

public final class NoteRendererRowBinding implements ViewBinding
{
    public final TextView noteDate;
    /**
     * Not looked up by id; bind fills it with the root card, so noteLayout == getRoot() always
     * holds.
     */
    public final CardView noteLayout;
    public final TextView noteText;
    private final CardView rootView;
    
    private NoteRendererRowBinding(final CardView rootView, final TextView noteDate, final CardView noteLayout, final TextView noteText) {
        this.rootView = rootView;
        this.noteDate = noteDate;
        this.noteLayout = noteLayout;
        this.noteText = noteText;
    }
    
    /**
     * Finds noteDate, then noteText, each with its own error branch, so the message names noteDate
     * when both are missing and noteText when only the second lookup fails.
     */
    public static NoteRendererRowBinding bind(final View view) {
        final int id = R.id.noteDate;
        final TextView textView = (TextView)ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            // The root is cast once and then passed twice to the constructor, as rootView and as
            // noteLayout.
            final CardView cardView = (CardView)view;
            final int id2 = R.id.noteText;
            final TextView textView2 = (TextView)ViewBindings.findChildViewById(view, id2);
            if (textView2 != null) {
                return new NoteRendererRowBinding(cardView, textView, cardView, textView2);
            }
            final String resourceName = view.getResources().getResourceName(id2);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        else {
            final String resourceName2 = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
        }
    }
    
    public static NoteRendererRowBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
    
    public static NoteRendererRowBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        // Inflated without attaching so bind receives the CardView itself; attaching follows only
        // when attachToParent is set.
        final View inflate = layoutInflater.inflate(R.layout.note_renderer_row, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    
    @Override
    public CardView getRoot() {
        return this.rootView;
    }
}
