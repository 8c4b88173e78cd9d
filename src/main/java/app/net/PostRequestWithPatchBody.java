/*
 * Sends as POST while its body is produced as for a PATCH: getMethod reports POST, but
 * LocationCallback.buildBody receives the PATCH name when the body is built at construction.
 */
package app.net;

import com.lorrovia.sdk.ixrarex.net.http.LorroviaHttpRequestMethod;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public final class PostRequestWithPatchBody implements Request {

    @NotNull
    public final String method;

    @NotNull
    public final String url;

    @NotNull
    public final HashMap<String, String> headers;

    @Nullable
    public final String body;

    public PostRequestWithPatchBody(String url, HashMap<String, String> headers, LocationCallback gateRequestListener, JSONObject event) {
        // This method string is what executors see; it is independent of the method name given to
        // buildBody below.
        this.method = LorroviaHttpRequestMethod.POST.name();
        this.url = url;
        this.headers = headers;
        // PATCH is passed here deliberately differently from the method field; switching it to
        // POST would make this class behave exactly like PostRequest.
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
