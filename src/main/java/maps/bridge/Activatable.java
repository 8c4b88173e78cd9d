/*
 * Declares two no-argument callbacks, activate and deactivate, that implementers must provide.
 */
package maps.bridge;

public interface Activatable {
  void activate();
  void deactivate();
}
