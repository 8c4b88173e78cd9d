package com.tormebex.config.model;

import json.JsonField;

public final class BalanceConfig {
    @JsonField("balanceDelayInMinutes")
    private long balanceDelayInMinutes;

    public BalanceConfig(BalanceConfigBuilder builder) {
        this.balanceDelayInMinutes = builder.balanceDelayInMinutes;
    }

    /**
     * Delay in minutes. It is 0 when the builder leaves it unset, and no lower bound is enforced.
     */
    public final long getBalanceDelayInMinutes() {
        return this.balanceDelayInMinutes;
    }

    public static final class BalanceConfigBuilder {
        public long balanceDelayInMinutes;
    }
}
