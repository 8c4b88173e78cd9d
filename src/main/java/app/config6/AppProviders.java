/*
 * Holds one public, reassignable ErrorReporter, which starts as a NoOpErrorReporter.
 */
package app.config6;

import error.ErrorReporter;
import error.NoOpErrorReporter;

import org.jetbrains.annotations.NotNull;

public final class AppProviders {
  @NotNull
  public static ErrorReporter provider = new NoOpErrorReporter();
}
