/*
 * Extends ClusterNodeStub and keeps the m_2 argument as an InfoWindowListener, which handles
 * click, long click and close for a marker.
 */
package maps.bridge;

import maps.polyline.ClusterNodeStub;

import com.google.maps.android.compose.m_2;

public final class ClusterNode 
extends ClusterNodeStub {

  public final MapDelegateHolder.InfoWindowListener infoWindowListener;
  
  public ClusterNode(m_2 infoWindowListener) {
    super();
    this.infoWindowListener = infoWindowListener;
  }

}
