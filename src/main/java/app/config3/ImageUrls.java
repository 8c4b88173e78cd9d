/*
 * Pairs a phone URL string and a tablet URL string, copied from a Builder whose public fields are
 * assigned directly.
 */
package app.config3;

import com.google.gson.annotations.SerializedName;

public final class ImageUrls {
    @SerializedName("phones")
    private String phones;
    @SerializedName("tablet")
    private String tablet;

    /**
     * A Builder field that was never assigned arrives here as null.
     */
    public ImageUrls(Builder builder) {
        this.phones = builder.phones;
        this.tablet = builder.tablet;
    }

    public final String getPhones() {
        return this.phones;
    }

    public final String getTablet() {
        return this.tablet;
    }

    public static final class Builder {
        public String phones;
        public String tablet;
    }
}
