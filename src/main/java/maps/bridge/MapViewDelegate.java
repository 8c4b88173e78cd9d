/*
 * Holds what a map view needs: the container, Context and GoogleMapOptions from its constructor,
 * plus a markers list that starts empty.
 */
package maps.bridge;

import android.content.Context;
import android.view.ViewGroup;

import com.google.android.exoplayer2.source.hls.p_2;
import com.google.android.gms.maps.GoogleMapOptions;

import java.util.ArrayList;

import lifecycle.ViewDelegateBase;

public final class MapViewDelegate extends ViewDelegateBase {
  public final GoogleMapOptions options;
  public final Context context;
  /**
   * The constructor does not set this, so it stays null until assigned from outside.
   */
  public p_2 mapHolder;
  public final ViewGroup container;
  public final ArrayList markers;

  public MapViewDelegate(ViewGroup container, Context context, GoogleMapOptions options) {
    this.markers = new ArrayList<>();
    this.container = container;
    this.context = context;
    this.options = options;
  }

  
}
