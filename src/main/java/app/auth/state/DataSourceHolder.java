/*
 * Holds a reassignable static logout analytics sink that defaults to a no-op listener.
 */
package app.auth.state;

import auth.logout.LogoutAnalytics;
import auth.logout.NoOpLogoutAnalyticsListener;

import org.jetbrains.annotations.NotNull;

public final class DataSourceHolder {

    @NotNull
    public static LogoutAnalytics dataSource = new NoOpLogoutAnalyticsListener();

}
