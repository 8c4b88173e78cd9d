/*
 * Holds a base URL, an endpoint and two placeholder strings copied from a Builder whose public
 * fields are set directly. Nothing here substitutes the placeholders.
 */
package app.config3;

import com.google.gson.annotations.SerializedName;

public final class MapEndpointConfig {
    @SerializedName("baseUrl")
    private String baseUrl;
    @SerializedName("endpoint")
    private String endpoint;
    @SerializedName("longitudePlaceHolder")
    private String longitudePlaceHolder;
    @SerializedName("latitudePlaceHolder")
    private String latitudePlaceHolder;

    /**
     * Any Builder field that was never assigned arrives here as null.
     */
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
