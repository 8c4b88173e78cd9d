/*
 * Supplies extra request headers reporting the push channel's opt-in and background state, read
 * from the push manager each time headers are requested.
 */
package app.push.permission;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import network.RequestSession;

public final class HeadersProvider implements RequestSession.HeaderProvider {
    public final com.urbanairship.push.PushManager pushManager;

    public HeadersProvider(com.urbanairship.push.PushManager pushManager) {
        this.pushManager = pushManager;
    }

    @Override
    public Map getHeaders() {
        Map headers;
        // Both d() and privacy feature 4 must be enabled; otherwise an empty map is returned and
        // no headers are added.
        if (!pushManager.d() || !pushManager.privacyManager.isEnabled(new int[]{4})) {
            return Collections.emptyMap();
        }
        headers = new HashMap();
        headers.put("X-UA-Channel-Opted-In", Boolean.toString(pushManager.n()));
        headers.put("X-UA-Channel-Background-Enabled", Boolean.toString(pushManager.o()));
        return headers;

    }

}
