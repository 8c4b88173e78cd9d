package com.urbanairship.push;

import java.util.Map;

/**
 * Stand-in for the Airship SDK, which no package registry here serves.
 * A received push: b is its data map, as received.
 */
public class PushMessage {

    public final Map<String, String> b;

    public PushMessage(Map<String, String> data) {
        this.b = data;
    }

    /** The alert text ("alert" in the data), or null. */
    public String b() {
        return b.get("alert");
    }

    /** The push id ("com.urbanairship.push.PUSH_ID" in the data), or null. */
    public String f() {
        return b.get("com.urbanairship.push.PUSH_ID");
    }

    /** The in-app message the push carries ("com.urbanairship.in_app"), empty when none. */
    public String a() {
        String inApp = b.get("com.urbanairship.in_app");
        return inApp == null ? "" : inApp;
    }
}
