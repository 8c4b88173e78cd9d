/*
 * Holds a reassignable static auth storage, initialised to the shared default storage instance.
 */
package app.auth.state;

import auth.storage.AuthStorage;
import auth.storage.DefaultAuthStorage;

import org.jetbrains.annotations.NotNull;

public final class ServiceHolder {

    @NotNull
    public static AuthStorage service = DefaultAuthStorage.instance;

}
