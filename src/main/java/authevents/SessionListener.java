/*
 * Observer contract for one authentication request, notified when it starts, when it finishes with
 * an optional LoginError, and on OAuth errors.
 */
package authevents;

import auth.login.AuthRequest;
import auth.login.LoginError;
import oauth.model.OAuthLoginResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SessionListener {
    void onStart(@NotNull AuthRequest request);

    void onFinish(@NotNull AuthRequest request, @Nullable LoginError error);

    void onError(@NotNull AuthRequest request, @NotNull OAuthLoginResult result);
}
