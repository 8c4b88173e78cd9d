/*
 * Caches the AppAuth description text for the user-cancelled authorization error as a static
 * constant, read at class load.
 */
package app.auth;

import net.openid.appauth.AuthorizationException;

import org.jetbrains.annotations.Nullable;

public final class AuthErrorHolder {
    @Nullable
    public static final String errorDescription = AuthorizationException.GeneralErrors.USER_CANCELED_AUTH_FLOW.errorDescription;
}
