/*
 * Holds the settings for a rating dialog: an enabled flag, whether it shows again after updates, a
 * threshold, an ExposedAction for the negative choice and a minimum event interval. The values
 * come from JSON through the SerializedName keys or are copied field for field from
 * RateDialogConfigBuilder.
 */
package com.tormebex.config.model;

import com.tormebex.util.model.ExposedAction;

import com.google.gson.annotations.SerializedName;

public final class RateDialogConfig {
    @SerializedName("rateEnabled")
    private boolean rateEnabled;
    @SerializedName("showAgainOnUpdates")
    private boolean showAgainOnUpdates;
    @SerializedName("threshold")
    private int threshold;
    @SerializedName("negativeAction")
    private ExposedAction negativeAction;
    @SerializedName("minEventInterval")
    private long minEventInterval;

    public RateDialogConfig(RateDialogConfigBuilder builder) {
        this.rateEnabled = builder.rateEnabled;
        this.showAgainOnUpdates = builder.showAgainOnUpdates;
        this.threshold = builder.threshold;
        this.negativeAction = builder.negativeAction;
        this.minEventInterval = builder.minEventInterval;
    }

    public final long getMinEventInterval() {
        return this.minEventInterval;
    }

    public final ExposedAction getNegativeAction() {
        return this.negativeAction;
    }

    public final int getThreshold() {
        return this.threshold;
    }

    public final boolean getRateEnabled() {
        return this.rateEnabled;
    }

    public final boolean getShowAgainOnUpdates() {
        return this.showAgainOnUpdates;
    }

    public static final class RateDialogConfigBuilder {
        public boolean rateEnabled;
        public boolean showAgainOnUpdates;
        public ExposedAction negativeAction;
        /**
         * Only the builder supplies the defaults of 3 for threshold and 1500 for minEventInterval.
         * Gson deserialization does not go through this builder, so a JSON config without those
         * keys gets 0 for both instead.
         */
        public int threshold = 3;
        public long minEventInterval = 1500;
    }
}
