package com.google.firebase.perf.metrics;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Performance's trace (see FirebasePerformance): a named span between
 * start and stop, with string attributes. It keeps its times and attributes in memory.
 */
public class Trace {
    public final String name;
    private final Map<String, String> attributes = new HashMap<>();
    private long startTime = -1;
    private long endTime = -1;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        startTime = System.nanoTime();
        endTime = -1;
    }

    /** A trace that was never started, or was stopped already, does not stop again. */
    public void stop() {
        if (startTime >= 0 && endTime < 0) {
            endTime = System.nanoTime();
        }
    }

    public void putAttribute(String attribute, String value) {
        attributes.put(attribute, value);
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }
}
