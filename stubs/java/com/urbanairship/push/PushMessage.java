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
}
