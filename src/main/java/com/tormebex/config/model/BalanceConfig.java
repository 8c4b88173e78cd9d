/*
 * Carries one setting, a balance delay in minutes, read from the JSON key balanceDelayInMinutes or
 * copied from BalanceConfigBuilder, where it stays 0 if never assigned.
 */
package com.tormebex.config.model;

import com.google.gson.annotations.SerializedName;

public final class BalanceConfig {
    @SerializedName("balanceDelayInMinutes")
    private long balanceDelayInMinutes;

    public BalanceConfig(BalanceConfigBuilder builder) {
        this.balanceDelayInMinutes = builder.balanceDelayInMinutes;
    }

    public final long getBalanceDelayInMinutes() {
        return this.balanceDelayInMinutes;
    }

    public static final class BalanceConfigBuilder {
        public long balanceDelayInMinutes;
    }
}
