package com.newrelic.agent.android.tracing;

import java.util.ArrayList;

/**
 * Stand-in for the New Relic Android agent, which no package registry here serves.
 * Traced methods report entry and exit; the stand-in records nothing.
 */
public class TraceMachine {

    public static void startTracing(String name) {
    }

    public static void enterMethod(Trace trace, String name, ArrayList<String> annotationParams) {
    }

    public static void exitMethod() {
    }
}
