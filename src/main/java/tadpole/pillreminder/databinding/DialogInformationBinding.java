/*
 * Wraps the dialog_information layout, whose root LinearLayout has no child views referenced by
 * id. bind only casts the given view to LinearLayout, and the inflate overloads create that view
 * first.
 */
package tadpole.pillreminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import tadpole.pillreminder.R;

public final class DialogInformationBinding implements ViewBinding
{
    private final LinearLayout rootView;
    
    private DialogInformationBinding(final LinearLayout rootView) {
        this.rootView = rootView;
    }
    
    /**
     * A null view is rejected with a NullPointerException whose message is rootView; any non-null
     * view that is not a LinearLayout fails the cast with ClassCastException.
     */
    public static DialogInformationBinding bind(final View view) {
        if (view != null) {
            return new DialogInformationBinding((LinearLayout)view);
        }
        throw new NullPointerException("rootView");
    }
    
    public static DialogInformationBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
    
    public static DialogInformationBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        // attachToParent is handled by the addView below, so the inflater is asked to attach
        // nothing.
        final View inflate = layoutInflater.inflate(R.layout.dialog_information, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
