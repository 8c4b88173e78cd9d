/*
 * Holds a URI's scheme, host, path and query map, filled either by Gson from the JSON names below
 * or through the Builder. Getters for host and path turn null into values callers can use
 * directly. Scheme and query come back exactly as stored.
 */
package app.config3;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public final class UriDefinition {
    @SerializedName("scheme")
    private String scheme;
    @SerializedName("host")
    private String host;
    @SerializedName("path")
    private String path;
    @SerializedName("query")
    private Map<String, String> query;

    /**
     * Leaves every field null; only reflection, such as Gson using the serialized names, fills
     * them afterwards.
     */
    public UriDefinition() {
    }

    public UriDefinition(Builder builder) {
        this.scheme = builder.scheme;
        this.host = builder.host;
        this.path = builder.path;
        this.query = builder.query;
    }

    // A missing host becomes "" except for tel: and mailto: URIs, which stay null.
    public final String getHost() {
        String str = this.host;
        // Example: scheme "https" with no host gives "", while scheme "tel" with no host gives
        // null.
        return (str == null && !("tel".equals(this.scheme) || "mailto".equals(this.scheme))) ? "" : str;
    }

    // Relative paths get a leading slash unless the URI has neither scheme nor host.
    public final String getPath() {
        String str = this.path;
        if (str == null) {
            return ("tel".equals(this.scheme) || "mailto".equals(this.scheme)) ? null : "";
        } else if (str.startsWith("/")) {
            return this.path;
        } else {
            // Example: path "a/b" with no scheme and no host stays "a/b"; with host "x.com" it
            // becomes "/a/b".
            if (this.scheme == null && this.host == null) {
                return this.path;
            }
            return "/" + this.path;
        }
    }

    public final Map<String, String> getQuery() {
        return this.query;
    }

    public final String getScheme() {
        return this.scheme;
    }

    public static final class Builder {
        public String host;
        public String path;
        public String scheme;
        /**
         * Starts empty, so a builder-made instance never returns a null query, unlike one read
         * from JSON without "query".
         */
        public final HashMap query = new HashMap<>();

        public static Builder create() {
            return new Builder();
        }

        public final UriDefinition build() {
            return new UriDefinition(this);
        }

        public final void setHost(String str) {
            this.host = str;
        }

        public final void setPath(String str) {
            this.path = str;
        }

        /**
         * Replaces the current entries rather than merging; a null map makes putAll throw.
         */
        public final Builder setQuery(Map query) {
            this.query.clear();
            this.query.putAll(query);
            return this;
        }

        /**
         * The with methods return the builder for chaining, while the set methods return nothing.
         */
        public final Builder withHost(String str) {
            setHost(str);
            return this;
        }

        public final Builder withPath(String str) {
            setPath(str);
            return this;
        }

        public final Builder withScheme(String str) {
            setScheme(str);
            return this;
        }

        public final void setScheme(String str) {
            this.scheme = str;
        }
    }
}
