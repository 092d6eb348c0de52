/*
 * Gives the configuration screen typed access to its nine widgets, so they are looked up once and
 * not by repeated searches. The inflate overloads build the view tree from
 * R.layout.activity_configuration, optionally add it to a parent, and pass the root to bind. bind
 * looks up each widget ID under that root in a fixed order and builds the binding only when every
 * lookup succeeds; otherwise it throws. getRoot returns the ScrollView that every lookup ran
 * under.
 */
package tadpole.pillreminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tadpole.pillreminder.R;

/**
 * Binding for activity_configuration. Every field is non-null once bind returns.
 */
public final class ActivityConfigurationBinding implements ViewBinding
{
    /**
     * The view handed to bind, kept private and reached through getRoot. bind casts it, so a
     * layout whose root is not a ScrollView fails there with ClassCastException.
     */
    private final ScrollView rootView;
    public final Button startDateBt;
    public final EditText activeDaysEditText;
    public final EditText restDaysEditText;
    public final Spinner typeSpinner;
    public final CheckBox placeboCheckBox;
    public final CheckBox reminderCheckBox;
    public final Button reminderTimeBt;
    public final EditText repeatEditText;
    public final Button saveBt;
    
    /**
     * Private, so bind is the only way to get an instance, and bind calls it only after all nine
     * lookups succeed.
     */
    private ActivityConfigurationBinding(final ScrollView rootView, final Button startDateBt, final EditText activeDaysEditText, final EditText restDaysEditText, final Spinner typeSpinner, final CheckBox placeboCheckBox, final CheckBox reminderCheckBox, final Button reminderTimeBt, final EditText repeatEditText, final Button saveBt) {
        this.rootView = rootView;
        this.startDateBt = startDateBt;
        this.activeDaysEditText = activeDaysEditText;
        this.restDaysEditText = restDaysEditText;
        this.typeSpinner = typeSpinner;
        this.placeboCheckBox = placeboCheckBox;
        this.reminderCheckBox = reminderCheckBox;
        this.reminderTimeBt = reminderTimeBt;
        this.repeatEditText = repeatEditText;
        this.saveBt = saveBt;
    }
    
    public static ActivityConfigurationBinding bind(final View view) {
        // id holds the ID being looked up, so the exception below names the first missing view.
        int id;
        // Labeled block: any failed lookup breaks out to the throw after the block. Passing all
        // nine checks returns from inside it, so the code after the block runs only when a view is
        // absent.
        missingId: {
            id = R.id.startDateBt;
            final Button startDateBt = (Button)ViewBindings.findChildViewById(view, id);
            if (startDateBt == null) {
                break missingId;
            }
            id = R.id.activeDaysEditText;
            final EditText activeDaysEditText = (EditText)ViewBindings.findChildViewById(view, id);
            if (activeDaysEditText == null) {
                break missingId;
            }
            id = R.id.restDaysEditText;
            final EditText restDaysEditText = (EditText)ViewBindings.findChildViewById(view, id);
            if (restDaysEditText == null) {
                break missingId;
            }
            id = R.id.typeSpinner;
            final Spinner typeSpinner = (Spinner)ViewBindings.findChildViewById(view, id);
            if (typeSpinner == null) {
                break missingId;
            }
            id = R.id.placeboCheckBox;
            final CheckBox placeboCheckBox = (CheckBox)ViewBindings.findChildViewById(view, id);
            if (placeboCheckBox == null) {
                break missingId;
            }
            id = R.id.reminderCheckBox;
            final CheckBox reminderCheckBox = (CheckBox)ViewBindings.findChildViewById(view, id);
            if (reminderCheckBox == null) {
                break missingId;
            }
            id = R.id.reminderTimeBt;
            final Button reminderTimeBt = (Button)ViewBindings.findChildViewById(view, id);
            if (reminderTimeBt == null) {
                break missingId;
            }
            id = R.id.repeatEditText;
            final EditText repeatEditText = (EditText)ViewBindings.findChildViewById(view, id);
            if (repeatEditText == null) {
                break missingId;
            }
            id = R.id.saveBt;
            final Button saveBt = (Button)ViewBindings.findChildViewById(view, id);
            if (saveBt == null) {
                break missingId;
            }
            // The arguments follow the constructor's parameter order; a swap between two widgets
            // of the same type would compile but bind the wrong view.
            return new ActivityConfigurationBinding((ScrollView)view, startDateBt, activeDaysEditText, restDaysEditText, typeSpinner, placeboCheckBox, reminderCheckBox, reminderTimeBt, repeatEditText, saveBt);
        }
        // Turns the int ID into its full resource name, so the message names a view rather than a
        // bare number.
        final String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    /**
     * No parent and no attaching, so the root gets no layout params from a parent.
     */
    public static ActivityConfigurationBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
    
    public static ActivityConfigurationBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        // attachToRoot is always false here: with true the inflater returns the parent, and bind
        // would search and cast the wrong view. The parent is still passed so the root gets layout
        // params from it.
        final View inflate = layoutInflater.inflate(R.layout.activity_configuration, viewGroup, false);
        if (attachToParent) {
            // Attaching is done by hand and only when asked; this path needs a non-null viewGroup.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    
    public ScrollView getRoot() {
        return this.rootView;
    }
}
