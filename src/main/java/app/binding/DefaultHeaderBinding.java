/*
 * Binds the default header layout. inflate() creates the view tree and looks up seven required
 * children in a fixed order, returning a binding only if all of them are present. A missing child
 * stops the lookup there and raises NullPointerException naming that child's resource, so later
 * children are not checked.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bindings.RootBinding;

import com.tormebex.sports.android.R;

import views.ViewFinder;

public final class DefaultHeaderBinding implements RootBinding {
    public final RelativeLayout root;
    public final ImageView closeButton;
    public final LinearLayout pagerView;
    /**
     * Despite its name, this field holds the FrameLayout found under st_icon_image_view, not an
     * ImageView.
     */
    public final FrameLayout iconImageView;
    public final RelativeLayout iconTitleContainer;
    public final ImageView shareButton;
    public final TextView sponsoredText;
    public final TextView titleView;

    /**
     * Parameters must arrive in the same order in which inflate() passes the looked-up views.
     */
    public DefaultHeaderBinding(RelativeLayout root,  ImageView closeButton,LinearLayout pagerView, FrameLayout iconImageView, RelativeLayout iconTitleContainer, ImageView shareButton,  TextView sponsoredText, TextView titleView) {
        this.root = root;
        this.closeButton = closeButton;
        this.pagerView = pagerView;
        this.iconImageView = iconImageView;
        this.iconTitleContainer = iconTitleContainer;
        this.shareButton = shareButton;
        this.sponsoredText = sponsoredText;
        this.titleView = titleView;
    }

    public static DefaultHeaderBinding inflate(LayoutInflater inflater) {
        // Inflating without a parent means the root's layout parameters from a parent are not
        // applied, and the caller must add the root to its own hierarchy.
        View view = inflater.inflate(R.layout.st_default_header_view, null, false);
        // id is reassigned just before each lookup, so when a lookup returns null it still holds
        // that child's id for the error message.
        int id = R.id.st_close_button;
        ImageView imageView = (ImageView) ViewFinder.findChildViewById(view, R.id.st_close_button);
        if (imageView != null) {
            id = R.id.st_header_pager_view;
            LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(view, R.id.st_header_pager_view);
            if (linearLayout != null) {
                id = R.id.st_icon_image_view;
                FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildViewById(view, R.id.st_icon_image_view);
                if (frameLayout != null) {
                    id = R.id.st_icon_title_container;
                    RelativeLayout relativeLayout = (RelativeLayout) ViewFinder.findChildViewById(view, R.id.st_icon_title_container);
                    if (relativeLayout != null) {
                        id = R.id.st_share_button;
                        ImageView imageView2 = (ImageView) ViewFinder.findChildViewById(view, R.id.st_share_button);
                        if (imageView2 != null) {
                            id = R.id.st_sponsored_text;
                            TextView textView = (TextView) ViewFinder.findChildViewById(view, R.id.st_sponsored_text);
                            if (textView != null) {
                                id = R.id.st_title_view;
                                TextView textView2 = (TextView) ViewFinder.findChildViewById(view, R.id.st_title_view);
                                if (textView2 != null) {
                                    // The inflated root is cast to RelativeLayout, so the layout's
                                    // top element must be one.
                                    return new DefaultHeaderBinding((RelativeLayout) view, imageView, linearLayout, frameLayout, relativeLayout, imageView2, textView, textView2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message appends the full resource name from getResourceName; for example, it ends in
        // id/st_share_button when that view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
