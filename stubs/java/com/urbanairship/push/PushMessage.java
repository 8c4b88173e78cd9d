package com.urbanairship.push;

import java.util.Map;

/**
 * Stand-in for the Airship SDK, which no package registry here serves.
 * A received push: data is its data map, as received.
 */
public class PushMessage {

    public final Map<String, String> data;

    public PushMessage(Map<String, String> data) {
        this.data = data;
    }

    /** The alert text ("alert" in the data), or null. */
    public String getAlert() {
        return data.get("alert");
    }

    /** The push id ("com.urbanairship.push.PUSH_ID" in the data), or null. */
    public String getPushId() {
        return data.get("com.urbanairship.push.PUSH_ID");
    }

    /** The in-app message the push carries ("com.urbanairship.in_app"), empty when none. */
    public String getInAppMessage() {
        String inApp = data.get("com.urbanairship.in_app");
        return inApp == null ? "" : inApp;
    }
}
