package com.urbanairship;

import android.content.Context;

/**
 * Stand-in for the Airship SDK, which no package registry here serves.
 * Automatic take-off. The app takes off itself when its Application starts
 * (UrbanAirshipConfigModule), so there is nothing left to start here.
 */
public class Autopilot {

    public static void automaticTakeOff(Context context) {
    }
}
