package app.analytics5;

import inbox.InboxMessage;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Most arguments are nullable, so implementations must accept null names, values, screens and
 * errors.
 */
public interface AnalyticsTracker {
  void trackEvent(@Nullable String name, @Nullable Integer value);

  void setTrackingEnabled(boolean flag);

  void clearSession();

  void setUserId(@NotNull String userId);

  void trackScreen(@Nullable String screen, @Nullable String screenClass);

  void trackError(@Nullable String error);

  void setDebugMode(boolean flag);

  /**
   * The message is required here, while trackItemToggled accepts a null message.
   */
  void trackItemSelected(@NotNull InboxMessage message, @Nullable Integer position);

  void setSessionTimeout(int i);

  void trackItemToggled(@Nullable InboxMessage message, boolean flag);
}
