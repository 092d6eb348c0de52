/*
 * Wraps the facebook_ad_wrapper layout, whose root is a NativeAdLayout holding one FrameLayout
 * with id fl_adplaceholder. The inflate overloads create the layout and pass it to bind, which
 * finds that frame and returns the binding, or throws a NullPointerException naming the id when
 * the frame is absent. getRoot returns the NativeAdLayout type rather than a plain View.
 */
package tadpole.pillreminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.ads.NativeAdLayout;

import tadpole.pillreminder.R;

public final class FacebookAdWrapperBinding implements ViewBinding
{
    public final FrameLayout flAdplaceholder;
    private final NativeAdLayout rootView;
    
    private FacebookAdWrapperBinding(final NativeAdLayout rootView, final FrameLayout flAdplaceholder) {
        this.rootView = rootView;
        this.flAdplaceholder = flAdplaceholder;
    }
    
    /**
     * Only one lookup is needed, so the id is used directly instead of through a reassigned
     * variable; the view must be a NativeAdLayout or the cast throws ClassCastException.
     */
    public static FacebookAdWrapperBinding bind(final View view) {
        final FrameLayout frameLayout = (FrameLayout)ViewBindings.findChildViewById(view, R.id.fl_adplaceholder);
        if (frameLayout != null) {
            return new FacebookAdWrapperBinding((NativeAdLayout)view, frameLayout);
        }
        final String resourceName = view.getResources().getResourceName(R.id.fl_adplaceholder);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    public static FacebookAdWrapperBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
    
    public static FacebookAdWrapperBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        // Inflates unattached and attaches with addView below only when attachToParent is set.
        final View inflate = layoutInflater.inflate(R.layout.facebook_ad_wrapper, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    
    @Override
    public NativeAdLayout getRoot() {
        return this.rootView;
    }
}
