package com.newrelic.agent.android.background;

/**
 * Stand-in for the New Relic Android agent, which no package registry here serves.
 * Activities report their starts and stops; the stand-in records nothing.
 */
public class ApplicationStateMonitor {
    private static final ApplicationStateMonitor INSTANCE = new ApplicationStateMonitor();

    public static ApplicationStateMonitor getInstance() {
        return INSTANCE;
    }

    public void activityStarted() {
    }

    public void activityStopped() {
    }
}
