/*
 * Holds one Delegate in a final field; MapDelegateHolder.getDelegate builds and caches it.
 */
package maps.bridge;

import maps.polyline.Delegate;

public final class DelegateWrapper {
  public final Delegate delegate;

  public DelegateWrapper(Delegate delegate) {
    this.delegate = delegate;
  }
}
