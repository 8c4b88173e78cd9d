package com.newrelic.agent.android.tracing;

/**
 * Stand-in for the New Relic Android agent, which no package registry here serves.
 * The app only passes traces around (as null); it reads nothing from one.
 */
public class Trace {
}
