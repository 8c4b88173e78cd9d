package com.urbanairship.android.layout.reporting;

/**
 * Stand-in for the Airship SDK, which no package registry here serves.
 * Where in a layout an event happened; EMPTY names no place.
 */
public class LayoutData {

    public static final LayoutData EMPTY = new LayoutData();
}
