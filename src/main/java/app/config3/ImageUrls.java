package app.config3;

import app.json.JsonField;

/**
 * Both fields are copied from the builder once, so later builder changes do not reach this
 * instance.
 */
public final class ImageUrls {
    @JsonField("phones")
    private String phones;
    @JsonField("tablet")
    private String tablet;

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
