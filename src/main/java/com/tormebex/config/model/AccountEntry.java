/*
 * Menu entry model filled by Gson or by AccountEntryBuilder. getType falls back to DEFAULT when no
 * type is set, and the destination is stored as a LocalizedString that is resolved on each
 * getDestinationUrl call.
 */
package com.tormebex.config.model;

import com.google.gson.annotations.SerializedName;

import locale.UrlResolver;

public final class AccountEntry {
    @SerializedName("destination")
    private LocalizedString destination;
    @SerializedName("iconurl")
    private String iconUrl;
    @SerializedName("title")
    private String title;
    @SerializedName("type")
    private AccountEntryType type;

    public static final class AccountEntryBuilder {
        public LocalizedString destination;
        public String iconUrl;
        public String title;
        public AccountEntryType type;

        @Deprecated
        public final void setUrl(String str) {
            // Wraps the plain string as the default text of a new LocalizedString, replacing any
            // destination already set on the builder.
            LocalizedString.LocalizedStringBuilder localizedStringBuilder = new LocalizedString.LocalizedStringBuilder();
            localizedStringBuilder.defaultString = str;
            this.destination = new LocalizedString(localizedStringBuilder);
        }
    }

    /**
     * No-argument constructor that Gson can use, leaving every field null until JSON values are
     * written in.
     */
    public AccountEntry() {
    }

    public AccountEntry(AccountEntryBuilder accountEntryBuilder) {
        this.iconUrl = accountEntryBuilder.iconUrl;
        this.title = accountEntryBuilder.title;
        this.destination = accountEntryBuilder.destination;
        this.type = accountEntryBuilder.type;
    }

    public final AccountEntryType getType() {
        AccountEntryType accountEntryType = this.type;
        // Example: JSON with no type key, or a builder whose type was never set, yields DEFAULT
        // rather than null.
        return accountEntryType == null ? AccountEntryType.DEFAULT : accountEntryType;
    }

    public final String getDestinationUrl() {
        return UrlResolver.resolveLocalized(this.destination);
    }

    public final String getIconUrl() {
        return this.iconUrl;
    }

    public final String getTitle() {
        return this.title;
    }
}
