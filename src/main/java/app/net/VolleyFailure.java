/*
 * Adapts a Volley error to RequestFailure by copying its status code and localized message at
 * construction; headers and body are always null.
 */
package app.net;

import com.android.volley.VolleyError;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

public final class VolleyFailure implements RequestFailure {

    @Nullable
    public final Integer statusCode;
    public final String message;

    public VolleyFailure(VolleyError error) {
        // networkResponse may be null, so the status code is left null instead of being
        // dereferenced.
        this.statusCode = error.networkResponse == null ? null : error.networkResponse.statusCode;
        this.message = error.getLocalizedMessage();
    }

    @Override
    public final String getMessage() {
        return message;
    }

    @Override
    public final Map getHeaders() {
        return null;
    }

    @Override
    @Nullable
    public final String getBody() {
        return null;
    }

    @Override
    @Nullable
    public final Integer getStatusCode() {
        return statusCode;
    }

}
