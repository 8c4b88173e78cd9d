package auth.token;

import org.jetbrains.annotations.NotNull;

/**
 * Holds the OAuth access and refresh tokens. An empty string means no token.
 */
public interface AuthRepository {
    void clear();

    void saveAccessToken(@NotNull String accessToken);

    void saveRefreshToken(@NotNull String refreshToken);

    @NotNull
    String getAccessToken();

    @NotNull
    String getRefreshToken();

    boolean hasRefreshToken();
}
