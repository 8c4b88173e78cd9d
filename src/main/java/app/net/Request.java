/*
 * HTTP request contract: URL and method are declared non-null, while body and headers may be null.
 */
package app.net;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Request {
    @NotNull
    String getUrl();

    @NotNull
    String getMethod();

    @Nullable
    String getBody();

    @Nullable
    HashMap getHeaders();
}
