package com.newrelic.agent.android;

/**
 * Stand-in for the New Relic Android agent, which no package registry here serves.
 * The app only passes lists of flags around and names no flag, so none is declared.
 */
public enum FeatureFlag {
}
