/*
 * Read-only view of a failed request: message, response headers, body and HTTP status code, each
 * optional.
 */
package app.net;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

public interface RequestFailure {
    @Nullable
    String getMessage();

    @Nullable
    Map<String, String> getHeaders();

    @Nullable
    String getBody();

    @Nullable
    Integer getStatusCode();
}
