/*
 * Station model with nine string fields, filled by Gson through the private no-argument
 * constructor or copied from RadioStationBuilder. It implements Serializable, so a whole station
 * can be written by Java serialization. Only betUrl goes through UrlResolver; every other getter
 * returns the stored value as it is.
 */
package com.tormebex.config.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

import locale.UrlResolver;

public class RadioStation implements Serializable {
    @SerializedName("autoScrollText")
    private String autoScrollText;
    @SerializedName("bannerDrawable")
    private String bannerDrawable;
    @SerializedName("betText")
    private String betText;
    @SerializedName("betUrl")
    private String betUrl;
    @SerializedName("buttonDrawable")
    private String buttonDrawable;
    @SerializedName("iconurl")
    private String iconUrl;
    @SerializedName("pictureUrl")
    private String pictureUrl;
    @SerializedName("streamUrl")
    private String streamUrl;
    @SerializedName("title")
    private String title;

    public static final class RadioStationBuilder {
        public String autoScrollText;
        public String bannerDrawable;
        public String betText;
        public String betUrl;
        public String buttonDrawable;
        public String iconUrl;
        public String pictureUrl;
        public String streamUrl;
        public String title;
    }

    /**
     * Gson can call this private constructor, leaving every field null until JSON values are set.
     */
    private RadioStation() {
    }

    public final String getAutoScrollText() {
        return this.autoScrollText;
    }

    public final String getBannerDrawable() {
        return this.bannerDrawable;
    }

    public final String getBetText() {
        return this.betText;
    }

    public final String getBetUrl() {
        // Resolved through resolveString on each call, unlike the stream, icon and picture URLs.
        return UrlResolver.resolveString(this.betUrl);
    }

    public final String getButtonDrawable() {
        return this.buttonDrawable;
    }

    public final String getIconUrl() {
        return this.iconUrl;
    }

    public final String getPictureUrl() {
        return this.pictureUrl;
    }

    public final String getStreamUrl() {
        return this.streamUrl;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * Copies all nine builder fields one by one, so later changes to the builder do not affect
     * this station.
     */
    public RadioStation(RadioStationBuilder radioStationBuilder) {
        this.streamUrl = radioStationBuilder.streamUrl;
        this.iconUrl = radioStationBuilder.iconUrl;
        this.pictureUrl = radioStationBuilder.pictureUrl;
        this.title = radioStationBuilder.title;
        this.autoScrollText = radioStationBuilder.autoScrollText;
        this.betText = radioStationBuilder.betText;
        this.betUrl = radioStationBuilder.betUrl;
        this.bannerDrawable = radioStationBuilder.bannerDrawable;
        this.buttonDrawable = radioStationBuilder.buttonDrawable;
    }
}
