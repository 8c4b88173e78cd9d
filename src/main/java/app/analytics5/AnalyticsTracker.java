/*
 * Declares the analytics calls the app makes: events with optional values, screens, errors, and
 * selecting or toggling message-center items. It also has switches for tracking, debug mode,
 * session timeout, user id and clearing the session.
 */
package app.analytics5;

import com.urbanairship.messagecenter.Message;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AnalyticsTracker {
  void trackEvent(@Nullable String name, @Nullable Integer value);

  void setTrackingEnabled(boolean flag);

  void clearSession();

  void setUserId(@NotNull String userId);

  void trackScreen(@Nullable String screen, @Nullable String screenClass);

  void trackError(@Nullable String error);

  void setDebugMode(boolean flag);

  /**
   * The message must be non-null here, while trackItemToggled accepts null.
   */
  void trackItemSelected(@NotNull Message message, @Nullable Integer position);

  void setSessionTimeout(int i);

  void trackItemToggled(@Nullable Message message, boolean flag);
}
