package com.urbanairship.android.layout.event;

/**
 * Stand-in for the Airship SDK, which no package registry here serves.
 * An event a layout reports.
 */
public abstract class ReportingEvent {

    /** The layout was dismissed by a touch outside it, after being shown for displayTime ms. */
    public static class DismissFromOutside extends ReportingEvent {

        private final long displayTime;

        public DismissFromOutside(long displayTime) {
            this.displayTime = displayTime;
        }

        public long getDisplayTime() {
            return displayTime;
        }
    }
}
