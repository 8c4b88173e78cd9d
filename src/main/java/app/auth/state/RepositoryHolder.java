/*
 * Holds a reassignable static login analytics listener that starts as an empty listener until
 * replaced.
 */
package app.auth.state;

import login.analytics.EmptyLoginAnalyticsListener;
import login.analytics.LoginAnalyticsListener;

import org.jetbrains.annotations.NotNull;

public final class RepositoryHolder {

    @NotNull
    public static LoginAnalyticsListener repository = new EmptyLoginAnalyticsListener();

}
