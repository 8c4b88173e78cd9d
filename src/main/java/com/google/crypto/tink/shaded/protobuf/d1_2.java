package com.google.crypto.tink.shaded.protobuf;

import bridator.BridaTorWidgetConfiguration;

/**
 * The app's own holder (under a shaded library's package name) of the racing widget's
 * configuration: set by BridaTorConfigModule, read by the widget and its updater.
 */
public final class d1_2 {
    public static BridaTorWidgetConfiguration a;

    private d1_2() {
    }
}
