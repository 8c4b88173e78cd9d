/*
 * Describes an HTTP PATCH for a Request executor: the method is the SDK's PATCH constant name, URL
 * and headers are kept as given, and the body is built once at construction by
 * LocationCallback.buildBody from the listener, method name, URL and JSON event.
 */
package app.net;

import com.lorrovia.sdk.ixrarex.net.http.LorroviaHttpRequestMethod;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public final class PatchRequest implements Request {

    @NotNull
    public final String method;

    @NotNull
    public final String url;

    @NotNull
    public final HashMap<String, String> headers;

    @Nullable
    public final String body;

    public PatchRequest(String url, HashMap<String, String> headers, LocationCallback gateRequestListener, JSONObject event) {
        this.method = LorroviaHttpRequestMethod.PATCH.name();
        this.url = url;
        this.headers = headers;
        // The body is built eagerly and stored as a final String, so getBody returns the same text
        // on every call and later changes to event are not reflected.
        this.body = LocationCallback.buildBody(gateRequestListener, LorroviaHttpRequestMethod.PATCH.name(), url, event);
    }

    @Override
    @Nullable
    public final String getBody() {
        return this.body;
    }

    @Override
    public final HashMap getHeaders() {
        return this.headers;
    }

    @Override
    @NotNull
    public final String getMethod() {
        return this.method;
    }

    @Override
    @NotNull
    public final String getUrl() {
        return this.url;
    }
}
