/*
 * Wraps the content_main layout: a LinearLayout root holding an ad placeholder frame, a
 * CalendarView, two buttons and a progress bar. Both inflate overloads build the view tree and
 * pass it to bind, which looks up every child by id and returns a binding only when all five are
 * found. If any is absent, bind throws a NullPointerException naming the first missing resource,
 * so callers never receive a binding with null fields.
 */
package tadpole.pillreminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.applandeo.materialcalendarview.CalendarView;

import tadpole.pillreminder.R;

public final class ContentMainBinding implements ViewBinding
{
    private final LinearLayout rootView;
    public final FrameLayout adPlaceholder;
    public final CalendarView calendarView;
    public final Button configBt;
    public final Button notesBt;
    public final ProgressBar progressBar;
    
    private ContentMainBinding(final LinearLayout linearLayout, final FrameLayout adPlaceholder, final CalendarView calendarView, final Button configBt, final Button notesBt, final ProgressBar progressBar) {
        this.rootView = linearLayout;
        this.adPlaceholder = adPlaceholder;
        this.calendarView = calendarView;
        this.configBt = configBt;
        this.notesBt = notesBt;
        this.progressBar = progressBar;
    }
    
    /**
     * Looks up the five ids in a fixed order, searching below the given view, and stops at the
     * first lookup that returns null. The view itself becomes the root, so it must be a
     * LinearLayout or the final cast throws ClassCastException.
     */
    public static ContentMainBinding bind(final View view) {
        // id is reassigned before each lookup so that after a failure it still names the view that
        // was not found; for example, if adPlaceholder and calendarView resolve but configBt does
        // not, the exception text carries the configBt resource name.
        int id = R.id.adPlaceholder;
        final FrameLayout frameLayout = (FrameLayout)ViewBindings.findChildViewById(view, id);
        if (frameLayout != null) {
            id = R.id.calendarView;
            final CalendarView calendarView = (CalendarView)ViewBindings.findChildViewById(view, id);
            if (calendarView != null) {
                id = R.id.configBt;
                final Button button = (Button)ViewBindings.findChildViewById(view, id);
                if (button != null) {
                    id = R.id.notesBt;
                    final Button button2 = (Button)ViewBindings.findChildViewById(view, id);
                    if (button2 != null) {
                        id = R.id.progressBar;
                        final ProgressBar progressBar = (ProgressBar)ViewBindings.findChildViewById(view, id);
                        if (progressBar != null) {
                            return new ContentMainBinding((LinearLayout)view, frameLayout, calendarView, button, button2, progressBar);
                        }
                    }
                }
            }
        }
        final String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    public static ContentMainBinding inflate(final LayoutInflater layoutInflater) {
        // With a null parent the inflated root gets no layout params from a container and is left
        // unattached.
        return inflate(layoutInflater, null, false);
    }
    
    public static ContentMainBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        // false is always passed to the inflater so the parent only supplies layout params;
        // attaching happens through the explicit addView below when attachToParent is set.
        final View inflate = layoutInflater.inflate(R.layout.content_main, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
