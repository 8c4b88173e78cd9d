/*
 * Holds a replaceable, process-wide FlowObserver that starts as a NoOpAnalyticsListener, and
 * returns whichever instance is currently stored.
 */
package app.provider;

import app.analytics.NoOpAnalyticsListener;

import app.flow.FlowObserver;

import org.jetbrains.annotations.NotNull;

public final class ComponentHolder {
   public @NotNull
   static FlowObserver defaultComponent = new NoOpAnalyticsListener();

   public static @NotNull FlowObserver getDefaultComponent() {
      return defaultComponent;
   }
}
