package com.tormebex.config.model;

import json.JsonField;

public final class PinLoginConfig {
    @JsonField("pinLoginEnabled")
    private boolean pinLoginEnabled;
    @JsonField("maxPinAttempts")
    private int maxPinAttempts;
    @JsonField("pinLogoutTime")
    private int pinLogoutTime;

    /**
     * Values are copied without range checks. Unset builder fields give false, zero attempts and a
     * zero logout time.
     */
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
