package com.tormebex.config.model;

import json.JsonField;

public final class StreamConfig {
    @JsonField("lowQualityStreamUri")
    private String lowQualityStreamUri;
    @JsonField("highQualityStreamUri")
    private String highQualityStreamUri;
    @JsonField("defaultResolutionWidth")
    private int defaultResolutionWidth;
    @JsonField("defaultResolutionHeight")
    private int defaultResolutionHeight;

    /**
     * Unset dimensions stay 0, which getAspectRatio turns into NaN.
     */
    public StreamConfig(StreamConfigBuilder builder) {
        this.lowQualityStreamUri = builder.lowQualityStreamUri;
        this.highQualityStreamUri = builder.highQualityStreamUri;
        this.defaultResolutionWidth = builder.defaultResolutionWidth;
        this.defaultResolutionHeight = builder.defaultResolutionHeight;
    }

    /**
     * Width divided by height in float arithmetic, so 1280 by 720 gives about 1.78. A zero height
     * gives infinity or NaN, not an exception.
     */
    public final float getAspectRatio() {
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
