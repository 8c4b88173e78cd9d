/*
 * Holds the AccountEntry list from the JSON key accountentries, or from a Builder.
 */
package com.tormebex.config.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class AccountEntries {
    @SerializedName("accountentries")
    private List<AccountEntry> entries;

    public static final class Builder {
        public final ArrayList entries = new ArrayList();
    }

    public AccountEntries(Builder builder) {
        // The builder's list is kept by reference, so items added to builder.entries later also
        // appear here.
        this.entries = builder.entries;
    }

    public final List<AccountEntry> getEntries() {
        List<AccountEntry> list = this.entries;
        // A missing key leaves the field null, and the immutable empty list is returned in that
        // case.
        return list == null ? Collections.emptyList() : list;
    }
}
