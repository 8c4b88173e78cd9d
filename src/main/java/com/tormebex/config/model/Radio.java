/*
 * Radio player settings and station list, built by Gson or through RadioBuilder; getStations
 * replaces a missing list with an immutable empty one.
 */
package com.tormebex.config.model;

import java.util.Collections;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class Radio {
    @SerializedName("maxRetryAttempts")
    private int maxRetryAttempts;
    @SerializedName("notificationIcon")
    private String notificationIcon;
    /**
     * The JSON key radioPlayerName holds the PlayerType string; for example, exoPlayer becomes
     * EXO_PLAYER.
     */
    @SerializedName("radioPlayerName")
    private PlayerType playerType;
    @SerializedName("smallNotificationIcon")
    private String smallNotificationIcon;
    @SerializedName("stations")
    private List<RadioStation> stations;

    public static final class RadioBuilder {
        public String notificationIcon;
        public PlayerType playerType;
        public List<RadioStation> stations;
    }

    public enum PlayerType {
        @SerializedName("mediaPlayer")
        MEDIA_PLAYER("mediaPlayer"),
        @SerializedName("exoPlayer")
        EXO_PLAYER("exoPlayer");
        
        private final String radioPlayerName;

        PlayerType(String str) {
            this.radioPlayerName = str;
        }

        /**
         * Returns the same text as the serialized name, so MEDIA_PLAYER.getName() gives
         * mediaPlayer.
         */
        public final String getName() {
            return this.radioPlayerName;
        }
    }

    public Radio(RadioBuilder radioBuilder) {
        this.stations = radioBuilder.stations;
        // Builder-made instances always get 3 retries and no small icon. A Gson-built instance
        // whose JSON lacks maxRetryAttempts gets 0, since no constructor runs for it.
        this.maxRetryAttempts = 3;
        this.playerType = radioBuilder.playerType;
        this.notificationIcon = radioBuilder.notificationIcon;
        this.smallNotificationIcon = null;
    }

    public final int getMaxRetryAttempts() {
        return this.maxRetryAttempts;
    }

    public final String getNotificationIcon() {
        return this.notificationIcon;
    }

    public final PlayerType getPlayerType() {
        return this.playerType;
    }

    public final String getSmallNotificationIcon() {
        return this.smallNotificationIcon;
    }

    public final List<RadioStation> getStations() {
        List<RadioStation> list = this.stations;
        return list == null ? Collections.emptyList() : list;
    }
}
