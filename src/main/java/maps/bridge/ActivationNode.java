/*
 * Extends ActivationNodeStub and keeps one Activatable, fixed at construction, in a public final
 * field for callers to read.
 */
package maps.bridge;

import maps.polyline.ActivationNodeStub;

public final class ActivationNode
extends ActivationNodeStub {
  
  public final Activatable activatable;
  
  public ActivationNode(Activatable activatable) {
    super();
    this.activatable = activatable;
  }
}
