/*
 * Builds one shared RadioConfiguration when the class initializes, from a fresh builder. The
 * constructor receives the builder's notification icon, radio stations, max retry attempts and
 * small notification icon, in that order.
 */
package app.defaults;

import app.radio2.RadioConfiguration;
import app.radio2.RadioStation;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("unused")
public final class DefaultAppConfig {

    @NotNull
    public static RadioConfiguration config;

    static {
        // Built from the builder's default values
        RadioConfiguration.RadioConfigurationBuilder builder = new RadioConfiguration.RadioConfigurationBuilder();
        List<RadioStation> stations = builder.getRadioStations();
        int selectedIndex = builder.getMaxRetryAttempts();
        String title = builder.getNotificationIcon();
        String description = builder.getSmallNotificationIcon();
        config = new RadioConfiguration(title, stations, selectedIndex, description);
    }
}
