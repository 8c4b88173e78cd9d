/*
 * A FrameLayout that builds its MapViewDelegate with itself as the container, then marks itself
 * clickable so it consumes click events.
 */
package maps.bridge;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.maps.GoogleMapOptions;

public final class MapContainerView
extends FrameLayout {
    public final MapViewDelegate delegate;

    public MapContainerView(Context context, GoogleMapOptions googleMapOptions) {
        super(context);
        this.delegate = new MapViewDelegate(this, context, googleMapOptions);
        this.setClickable(true);
    }
}
