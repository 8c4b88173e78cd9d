/*
 * Holds the PIN login settings: whether PIN login is on, how many attempts are allowed and a
 * logout time. They are read from JSON under the matching keys or copied from
 * PinLoginConfigBuilder. An untouched builder keeps false and 0, which yields PIN login disabled
 * with zero attempts.
 */
package com.tormebex.config.model;

import com.google.gson.annotations.SerializedName;

public final class PinLoginConfig {
    @SerializedName("pinLoginEnabled")
    private boolean pinLoginEnabled;
    @SerializedName("maxPinAttempts")
    private int maxPinAttempts;
    @SerializedName("pinLogoutTime")
    private int pinLogoutTime;

    public PinLoginConfig(PinLoginConfigBuilder builder) {
        this.pinLoginEnabled = builder.pinLoginEnabled;
        this.maxPinAttempts = builder.maxPinAttempts;
        this.pinLogoutTime = builder.pinLogoutTime;
    }

    public final int getMaxPinAttempts() {
        return this.maxPinAttempts;
    }

    public final int getPinLogoutTime() {
        return this.pinLogoutTime;
    }

    public final boolean getPinLoginEnabled() {
        return this.pinLoginEnabled;
    }

    public static final class PinLoginConfigBuilder {
        public boolean pinLoginEnabled;
        public int maxPinAttempts;
        public int pinLogoutTime;
    }
}
