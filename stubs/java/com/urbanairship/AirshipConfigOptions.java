package com.urbanairship;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Airship SDK, which no package registry here serves.
 * The options given to take-off, kept as set on the builder.
 */
public class AirshipConfigOptions {

    public final String productionAppKey;
    public final String productionAppSecret;
    public final String developmentAppKey;
    public final String developmentAppSecret;
    public final List<String> urlAllowList;
    public final boolean inProduction;
    public final int notificationIcon;
    public final int notificationLargeIcon;
    public final int notificationAccentColor;
    public final boolean v;

    private AirshipConfigOptions(Builder builder) {
        productionAppKey = builder.productionAppKey;
        productionAppSecret = builder.productionAppSecret;
        developmentAppKey = builder.developmentAppKey;
        developmentAppSecret = builder.developmentAppSecret;
        urlAllowList = new ArrayList<>(builder.urlAllowList);
        inProduction = builder.inProduction;
        notificationIcon = builder.notificationIcon;
        notificationLargeIcon = builder.notificationLargeIcon;
        notificationAccentColor = builder.notificationAccentColor;
        v = builder.v;
    }

    public static class Builder {
        /** Production app key and secret. */
        public String productionAppKey;
        public String productionAppSecret;
        /** Development app key and secret. */
        public String developmentAppKey;
        public String developmentAppSecret;
        /** URL allow list. */
        public List<String> urlAllowList = new ArrayList<>();
        /** Whether the production credentials are used. */
        public boolean inProduction;
        /** Notification small icon and large icon drawables. */
        public int notificationIcon;
        public int notificationLargeIcon;
        /** Notification accent colour. */
        public int notificationAccentColor;
        /** A flag the app turns off; kept as given. */
        public boolean v;

        public AirshipConfigOptions build() {
            return new AirshipConfigOptions(this);
        }
    }
}
