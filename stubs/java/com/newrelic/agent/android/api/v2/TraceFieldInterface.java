package com.newrelic.agent.android.api.v2;

import com.newrelic.agent.android.tracing.Trace;

/**
 * Stand-in for the New Relic Android agent, which no package registry here serves.
 * Marks classes that may be handed a trace. Nothing hands one over in the stand-in, so the
 * default keeps nothing and classes may leave it out.
 */
public interface TraceFieldInterface {
    default void _nr_setTrace(Trace trace) {
    }
}
