/*
 * Describes an HTTP GET for a Request executor: the method string is the name of the SDK's GET
 * constant, URL and headers are kept as given, and there is no body.
 */
package app.net;

import com.lorrovia.sdk.ixrarex.net.http.LorroviaHttpRequestMethod;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GetRequest implements Request {

    @NotNull
    public final String method;

    @NotNull
    public final String url;

    @NotNull
    public final HashMap<String, String> headers;

    /**
     * The headers map is stored by reference, so later changes made by the caller show up through
     * getHeaders.
     */
    public GetRequest(String url, HashMap<String, String> headers) {
        this.method = LorroviaHttpRequestMethod.GET.name();
        this.url = url;
        this.headers = headers;
    }

    @Override
    @Nullable
    public final String getBody() {
        // GET carries no payload, so this is always null.
        return null;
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
