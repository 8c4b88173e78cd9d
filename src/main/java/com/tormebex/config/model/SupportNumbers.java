/*
 * Holds two support phone numbers, a general one and an international one, as strings read from
 * JSON under the matching keys or copied from SupportNumbersBuilder. Both getters return the
 * stored value unchanged, so either can be null when its key or builder field was never set.
 */
package com.tormebex.config.model;

import com.google.gson.annotations.SerializedName;

public final class SupportNumbers {
    @SerializedName("supportNumber")
    private String supportNumber;
    @SerializedName("internationalSupportNumber")
    private String internationalSupportNumber;

    public SupportNumbers(SupportNumbersBuilder builder) {
        this.supportNumber = builder.supportNumber;
        this.internationalSupportNumber = builder.internationalSupportNumber;
    }

    public final String getSupportNumber() {
        return this.supportNumber;
    }

    public final String getInternationalSupportNumber() {
        return this.internationalSupportNumber;
    }

    public static final class SupportNumbersBuilder {
        public String supportNumber;
        public String internationalSupportNumber;
    }
}
