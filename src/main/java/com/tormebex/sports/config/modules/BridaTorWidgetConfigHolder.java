package com.tormebex.sports.config.modules;

import bridator.BridaTorWidgetConfiguration;

/**
 * The app's own holder of the racing widget's configuration: set by BridaTorConfigModule, read
 * by the widget and its updater.
 */
public final class BridaTorWidgetConfigHolder {
    public static BridaTorWidgetConfiguration configuration;

    private BridaTorWidgetConfigHolder() {
    }
}
