package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Firebase Performance Monitoring, which no package registry here serves.
 * Only the calls the app makes. There is no Firebase project to report to: traces keep their
 * timings and attributes in memory, listed in the order made, and nothing is sent.
 */
public final class FirebasePerformance {
    private static FirebasePerformance instance;
    public final List<Trace> traces = new ArrayList<>();

    private FirebasePerformance() {
    }

    /** One instance per process, made on first use. */
    public static synchronized FirebasePerformance getInstance() {
        if (instance == null) {
            instance = new FirebasePerformance();
        }
        return instance;
    }

    public Trace newTrace(String name) {
        Trace trace = new Trace(name);
        traces.add(trace);
        return trace;
    }
}
