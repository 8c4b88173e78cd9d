/*
 * Extends IconNodeStub and stores the u_2 constructor argument as its public final MapFeatures
 * reference.
 */
package maps.bridge;

import com.google.maps.android.compose.u_2;

import maps.polyline.IconNodeStub;

public final class IconNode 
extends IconNodeStub {

  public final MapDelegateHolder.MapFeatures mapFeatures;
  
  public IconNode(u_2 mapFeaturesImpl) {
    super();
    this.mapFeatures = mapFeaturesImpl;
  }

}
