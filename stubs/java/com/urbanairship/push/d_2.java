package com.urbanairship.push;

import com.urbanairship.PrivacyManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the Airship SDK, which no package registry here serves.
 * The push manager under the names the decompiled messaging service calls: its push provider,
 * stored registration values and the executor that processes received pushes.
 */
public class d_2 extends PushManager {

    /** Processes received pushes (b_2), one at a time. */
    public static final ExecutorService B = Executors.newSingleThreadExecutor();

    /** Stored registration values, such as the registration token. */
    public final Store l = new Store();
    /** The privacy manager that enables push. */
    public final PrivacyManager p;
    /** The push provider in use. */
    public PushProvider y;

    public d_2(PrivacyManager privacyManager) {
        this.p = privacyManager;
    }

    /** Drops the stored registration token, so that the next registration takes a new one. */
    public void k() {
        l.values.remove("com.urbanairship.push.REGISTRATION_TOKEN_KEY");
    }

    /** Updates the channel registration; the stand-in has no channel server to update. */
    public void l() {
    }

    /** Stored values by key. */
    public static class Store {
        final Map<String, Object> values = new HashMap<>();

        public synchronized String getString(String key, String defaultValue) {
            Object value = values.get(key);
            return value instanceof String ? (String) value : defaultValue;
        }

        public synchronized void putString(String key, String value) {
            values.put(key, value);
        }
    }
}
