/*
 * Holds stream settings: a low and a high quality URI plus a default resolution. They are read
 * from JSON or copied unchanged from StreamConfigBuilder. getAspectRatio derives width divided by
 * height from that resolution.
 */
package com.tormebex.config.model;

import com.google.gson.annotations.SerializedName;

public final class StreamConfig {
    @SerializedName("lowQualityStreamUri")
    private String lowQualityStreamUri;
    @SerializedName("highQualityStreamUri")
    private String highQualityStreamUri;
    @SerializedName("defaultResolutionWidth")
    private int defaultResolutionWidth;
    @SerializedName("defaultResolutionHeight")
    private int defaultResolutionHeight;

    public StreamConfig(StreamConfigBuilder builder) {
        this.lowQualityStreamUri = builder.lowQualityStreamUri;
        this.highQualityStreamUri = builder.highQualityStreamUri;
        this.defaultResolutionWidth = builder.defaultResolutionWidth;
        this.defaultResolutionHeight = builder.defaultResolutionHeight;
    }

    public final float getAspectRatio() {
        // Both sides are cast to float before dividing, so 1920 by 1080 gives about 1.778 rather
        // than the integer 1. A height of 0 gives Infinity, or NaN when the width is also 0,
        // rather than throwing.
        int width = this.defaultResolutionWidth;
        int height = this.defaultResolutionHeight;
        return ((float) width) / ((float) height);
    }

    public final String getLowQualityStreamUri() {
        return this.lowQualityStreamUri;
    }

    public static final class StreamConfigBuilder {
        public String highQualityStreamUri;
        public int defaultResolutionHeight;
        public int defaultResolutionWidth;
        public String lowQualityStreamUri;
    }
}
