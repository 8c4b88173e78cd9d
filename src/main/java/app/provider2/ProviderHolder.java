/*
 * Holds a replaceable, process-wide ConnectionListener that starts as a DefaultProvider.
 */
package app.provider2;

import connection.ConnectionListener;
import connection.DefaultProvider;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("unused")
public final class ProviderHolder {

    @NotNull
    public static ConnectionListener provider = new DefaultProvider();
}
