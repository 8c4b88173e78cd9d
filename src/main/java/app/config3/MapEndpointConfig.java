package app.config3;

import app.json.JsonField;

/**
 * Builder values are copied once at construction. The Builder declares its fields in a different
 * order from this constructor, so match them by name.
 */
public final class MapEndpointConfig {
    @JsonField("baseUrl")
    private String baseUrl;
    @JsonField("endpoint")
    private String endpoint;
    @JsonField("longitudePlaceHolder")
    private String longitudePlaceHolder;
    @JsonField("latitudePlaceHolder")
    private String latitudePlaceHolder;

    public MapEndpointConfig(Builder builder) {
        this.baseUrl = builder.baseUrl;
        this.endpoint = builder.endpoint;
        this.longitudePlaceHolder = builder.longitudePlaceHolder;
        this.latitudePlaceHolder = builder.latitudePlaceHolder;
    }

    public static final class Builder {
        public String baseUrl;
        public String endpoint;
        public String latitudePlaceHolder;
        public String longitudePlaceHolder;
    }
}
