/*
 * Wraps a MapDelegate and lazily fetches its Delegate, caching it in a DelegateWrapper so the
 * remote lookup repeats only until it succeeds. It also declares the listener interfaces that most
 * node classes in this package store; most are empty, while MapEventListener, InfoWindowListener
 * and InfoContentFactory declare callbacks taking a MapHandle or MarkerHandle.
 */
package maps.bridge;

import android.os.RemoteException;

import androidx.compose.ui.platform.ComposeView;

import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.util.HashMap;

import maps.polyline.Delegate;
import maps.polyline.MapDelegate;

import model.MapHandle;
import model.MarkerHandle;

import common.Preconditions;

public final class MapDelegateHolder {
  public final MapDelegate remoteDelegate;
  public DelegateWrapper delegate;

  public MapDelegateHolder(MapDelegate delegate) {
    new HashMap<>();
    // The delegate goes through Preconditions.checkNotNull before it is kept as remoteDelegate.
    Preconditions.checkNotNull(delegate);
    this.remoteDelegate = delegate;
  }

  /**
   * Returns the cached wrapper, creating it on the first call from remoteDelegate.getDelegate(). A
   * RemoteException is rethrown unchecked as RuntimeRemoteException; because the field is assigned
   * only after the remote call returns, a failed call leaves it null and the next call tries
   * again.
   */
  public final DelegateWrapper getDelegate() {
    try {
      if(this.delegate == null) {
        Delegate d = this.remoteDelegate.getDelegate();
        this.delegate = new DelegateWrapper(d);
      }

      return this.delegate;
    } catch (RemoteException e) {
      throw new RuntimeRemoteException(e);
    }
  }

  public interface MapEventListener { 
    void onMapReady(MapHandle map);
    void onMapDestroyed();
  }
  
  public interface MapLifecycleListener { }
  public interface MapFeatures { }
  public interface MapOptionsHolder { }
  public interface MapClickListener { }
  public interface MapLongClickListener { }
  public interface CameraChangeListener { }
  public interface CameraListener { }
  public interface MarkerListener { }
  
  public interface InfoWindowListener {
    void onInfoWindowClick(MarkerHandle marker);
    void onInfoWindowLongClick(MarkerHandle marker);
    void onInfoWindowClose(MarkerHandle marker);
  }
  

  public interface CircleListener { }
  public interface PolygonListener { }
  public interface PolylineListener { }
  public interface GroundListener { }
  public interface TileListener { }
  public interface OverlayListener { }
  /**
   * Produces per-marker views: one for the info content and one for the whole info window, both as
   * ComposeView.
   */
  public interface InfoContentFactory {
    ComposeView createInfoContent(MarkerHandle marker);
    ComposeView createInfoWindow(MarkerHandle marker);
  }
  
  
  
  public interface IndoorListener { }
  public interface StreetViewListener { }
  public interface LocationListener2 { }
  public interface ClusterListener { }
}
