/*
 * Wraps the content_pill_taken layout: a LinearLayout root with an ad placeholder, an EditText for
 * a note, a CheckBox for the taken state and a save button. Either inflate overload creates the
 * views and passes the root to bind, which resolves all four children by id. A binding comes back
 * only when every one is present; otherwise bind throws a NullPointerException naming the first
 * missing view.
 */
package tadpole.pillreminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tadpole.pillreminder.R;

public final class ContentPillTakenBinding implements ViewBinding
{
    private final LinearLayout rootView;
    public final FrameLayout adPlaceholder;
    public final EditText pillNoteEditText;
    public final CheckBox pillTakenCheckBox;
    public final Button saveBt;
    
    private ContentPillTakenBinding(final LinearLayout linearLayout, final FrameLayout adPlaceholder, final EditText pillNoteEditText, final CheckBox pillTakenCheckBox, final Button saveBt) {
        this.rootView = linearLayout;
        this.adPlaceholder = adPlaceholder;
        this.pillNoteEditText = pillNoteEditText;
        this.pillTakenCheckBox = pillTakenCheckBox;
        this.saveBt = saveBt;
    }
    
    /**
     * Resolves adPlaceholder, pillNoteEditText, pillTakenCheckBox and saveBt in that order; the
     * given view must be a LinearLayout because it is cast to one for the root.
     */
    public static ContentPillTakenBinding bind(final View view) {
        // Tracks the id of the current lookup so the exception message points at the exact view
        // missing; a layout lacking only saveBt yields its resource name.
        int id = R.id.adPlaceholder;
        final FrameLayout frameLayout = (FrameLayout)ViewBindings.findChildViewById(view, id);
        if (frameLayout != null) {
            id = R.id.pillNoteEditText;
            final EditText editText = (EditText)ViewBindings.findChildViewById(view, id);
            if (editText != null) {
                id = R.id.pillTakenCheckBox;
                final CheckBox checkBox = (CheckBox)ViewBindings.findChildViewById(view, id);
                if (checkBox != null) {
                    id = R.id.saveBt;
                    final Button button = (Button)ViewBindings.findChildViewById(view, id);
                    if (button != null) {
                        return new ContentPillTakenBinding((LinearLayout)view, frameLayout, editText, checkBox, button);
                    }
                }
            }
        }
        final String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    public static ContentPillTakenBinding inflate(final LayoutInflater layoutInflater) {
        // Convenience form: no parent, nothing attached.
        return inflate(layoutInflater, null, false);
    }
    
    public static ContentPillTakenBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        // The inflater never attaches here, so the value it returns is the new root itself, which
        // is what bind needs; addView below performs the attach on request.
        final View inflate = layoutInflater.inflate(R.layout.content_pill_taken, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
