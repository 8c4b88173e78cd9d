package com.tormebex.config.model;

import json.JsonField;

public final class SearchConfig {
    @JsonField("searchEnabled")
    private boolean searchEnabled;
    @JsonField("displayed")
    private Boolean displayed;

    public SearchConfig(SearchConfigBuilder builder) {
        this.searchEnabled = builder.searchEnabled;
        // Builder-made instances always have displayed as null, because the builder has no such
        // field.
        this.displayed = null;
    }

    public final boolean getSearchEnabled() {
        return this.searchEnabled;
    }

    public static final class SearchConfigBuilder {
        public boolean searchEnabled;
    }
}
