/*
 * Holds a header, a description, a website URL and a minimum SDK number as an immutable value,
 * each mapped to the JSON key of the same name and returned unchanged by its getter.
 */
package app.config3;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

public final class ForceUpdateMessage {
    @SerializedName("header")
    @NotNull private final String header;
    @SerializedName("description")
    @NotNull private final String description;
    @SerializedName("websiteUrl")
    @NotNull private final String websiteUrl;
    /**
     * If Gson builds this object and the key is absent, the constructor is bypassed and this int
     * stays zero, so any check against it then sees zero.
     */
    @SerializedName("minSupportedSdk")
    private final int minSupportedSdk;

    public ForceUpdateMessage(@NotNull String header, @NotNull String description, @NotNull String websiteUrl, int minSupportedSdk) {
        this.header = header;
        this.description = description;
        this.websiteUrl = websiteUrl;
        this.minSupportedSdk = minSupportedSdk;
    }

    @NotNull
    public final String getDescription() {
        return this.description;
    }

    @NotNull
    public final String getHeader() {
        return this.header;
    }

    public final int getMinSupportedSdk() {
        return this.minSupportedSdk;
    }

    @NotNull
    public final String getWebsiteUrl() {
        return this.websiteUrl;
    }
}
