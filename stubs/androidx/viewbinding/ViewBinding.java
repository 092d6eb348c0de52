// Stand-in for androidx.viewbinding (ViewBinding): the artifact is not served in any version here,
// and the app's hand-written bindings in tadpole.pillreminder.databinding implement this interface.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
