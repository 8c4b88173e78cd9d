package com.urbanairship.push;

/**
 * Stand-in for the Airship SDK, which no package registry here serves.
 * The notification button a listener is told about; the app reads nothing from it.
 */
public class ActionButtonInfo {
}
