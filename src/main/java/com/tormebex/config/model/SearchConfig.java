/*
 * Holds a search-enabled flag read from JSON or copied from SearchConfigBuilder.
 */
package com.tormebex.config.model;

import com.google.gson.annotations.SerializedName;

public final class SearchConfig {
    @SerializedName("searchEnabled")
    private boolean searchEnabled;
    @SerializedName("displayed")
    private Boolean displayed;

    public SearchConfig(SearchConfigBuilder builder) {
        this.searchEnabled = builder.searchEnabled;
        // displayed is a boxed Boolean, so unlike searchEnabled it can be null, and the builder
        // path always leaves it null.
        this.displayed = null;
    }

    public final boolean getSearchEnabled() {
        return this.searchEnabled;
    }

    public static final class SearchConfigBuilder {
        public boolean searchEnabled;
    }
}
